package com.pellatia.shared.ui.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pellatia.shared.validation.ValidationUtility;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * This class is responsible to generate the number mask of out the inputText field.
 */

public class NumberMaskedTextWatcher implements TextWatcher {
    public static final String DEFAULT_DECIMAL_FORMAT = "###,###,###";
    public static final String DEFAULT_TWO_DECIMAL_FORMAT = "###,###,###.##";
    public static final String CURRENCY_DECIMAL_FORMAT = "$###,###,###";
    public static final String CURRENCY_TWO_DECIMAL_FORMAT = "$###,###,###.##";


    private final String mPatternDecimalFormat;
    private String inputText;
    private final WeakReference<EditText> mEditTextReference;
    private WeakReference<TextInputLayout> mInputLayoutReference = new WeakReference<>(null);

    /**
     * Constructor with just edittext parameter
     *
     * @param editText edittext
     */
    public NumberMaskedTextWatcher(EditText editText) {
        this.mEditTextReference = new WeakReference<>(editText);
        mPatternDecimalFormat = DEFAULT_DECIMAL_FORMAT;
    }

    /**
     * Constructor with edittext and decimal format parameter
     *
     * @param editText             edittext
     * @param patternDecimalFormat decimal Format
     */
    public NumberMaskedTextWatcher(EditText editText, String patternDecimalFormat) {
        this.mEditTextReference = new WeakReference<>(editText);
        this.mPatternDecimalFormat = patternDecimalFormat;
    }

    /**
     * Constructor with edittext and textinputlayout parameter
     *
     * @param editText    edittext
     * @param inputLayout textinputlayout
     */
    public NumberMaskedTextWatcher(EditText editText, TextInputLayout inputLayout) {
        this.mEditTextReference = new WeakReference<>(editText);
        this.mInputLayoutReference = new WeakReference<>(inputLayout);
        mPatternDecimalFormat = DEFAULT_DECIMAL_FORMAT;
    }

    /**
     * Constructor with edittext and decimal format, textinputlayout parameter
     *
     * @param editText             edittext
     * @param patternDecimalFormat decimal Format
     * @param inputLayout          textinputlayout
     */
    public NumberMaskedTextWatcher(EditText editText, String patternDecimalFormat, TextInputLayout inputLayout) {
        this.mEditTextReference = new WeakReference<>(editText);
        this.mInputLayoutReference = new WeakReference<>(inputLayout);
        this.mPatternDecimalFormat = patternDecimalFormat;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextInputLayout textInputLayout = mInputLayoutReference.get();
        if (textInputLayout != null && textInputLayout.getError() != null) {
            textInputLayout.setError(null);
        }

        EditText editText = mEditTextReference.get();
        if (editText == null) {
            return;
        }

        editText.removeTextChangedListener(this);

        inputText = ValidationUtility.cleanMaskedText(s);

        if (inputText.length() > 0) {
            int price = 0;
            try {
                price = Integer.parseInt(inputText);
            } catch (NumberFormatException e) {
                // not a valid int, leave the typed text as is
                editText.addTextChangedListener(this);
                return;
            }

            String formattedString = new DecimalFormat(mPatternDecimalFormat).format(price);
            editText.setText(formattedString);
            editText.setSelection(formattedString.length());
        } else {
            editText.setText("");
        }

        editText.addTextChangedListener(this);


    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public String getInputText() {
        return inputText;
    }
}
