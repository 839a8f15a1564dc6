package unnamed;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Formats a US phone number as it is typed, as (555) 123-4567, and clears the field's error once
 * it is edited. getPhoneNumber gives the digits alone.
 */
public class PhoneNumberTextWatcher extends PhoneNumberFormattingTextWatcher {

    private final EditText editText;
    private final TextInputLayout inputLayout;

    public PhoneNumberTextWatcher(EditText editText, TextInputLayout inputLayout) {
        super("US");
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (inputLayout != null) {
            inputLayout.setError(null);
        }
    }

    public String getPhoneNumber() {
        return editText.getText().toString().replaceAll("[^0-9]", "");
    }
}
