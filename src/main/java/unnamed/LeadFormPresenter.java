package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.availability.DynamicLeadForm;
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm;
import com.pellatia.repository.authentication.models.UserContext;
import com.pellatia.shared.validation.ValidationUtility;

import java.text.DateFormat;
import java.util.Date;

/**
 * The older contact form's state: the renter's answers (a UserAvailabilityForm) and the questions
 * the listing's lead form asks (a DynamicLeadForm: whether max rent is asked, which answers are
 * required). It shows the answers in the bound form and reads them back.
 */
public class LeadFormPresenter {
    /** The key of the form it edits: the app keeps one saved contact form (LeadViewModel). */
    private static final String KEY = "LeadModel";

    private final Context context;
    private final UserAvailabilityForm form;
    private DynamicLeadForm dynamicForm;
    private LeadFormBinding binding;

    public LeadFormPresenter(Context context, UserAvailabilityForm form, DynamicLeadForm dynamicForm) {
        this.context = context;
        this.form = form != null ? form : new UserAvailabilityForm();
        this.dynamicForm = dynamicForm;
    }

    public String getKey() {
        return KEY;
    }

    /** Shows the answers and the questions asked in the form. */
    public void bind(LeadFormBinding binding) {
        this.binding = binding;
        setText(binding.firstNameLayout, form.getFirstName());
        setText(binding.lastNameLayout, form.getLastName());
        setText(binding.emailLayout, form.getEmail());
        setText(binding.phoneLayout, form.getPhone());
        setText(binding.messageLayout, form.getMessage());
        setText(binding.maxRentLayout, form.getMaxRent() != null ? String.valueOf(form.getMaxRent()) : null);
        binding.mayEmail.setChecked(form.isMayEmail());
        showMoveInDate();
        applyDynamicForm();
    }

    /** The questions of the listing's lead form, once fetched. */
    public void setForm(DynamicLeadForm dynamicForm) {
        this.dynamicForm = dynamicForm;
        applyDynamicForm();
    }

    public void setMoveInDate(Date date) {
        form.setMoveInDate(date);
        showMoveInDate();
    }

    /** Fills the name, email and phone the renter has not given from the signed-in user. */
    public void fillFrom(UserContext user) {
        getForm();
        if (TextUtils.isEmpty(form.getFirstName())) form.setFirstName(user.getFirstName());
        if (TextUtils.isEmpty(form.getLastName())) form.setLastName(user.getLastName());
        if (TextUtils.isEmpty(form.getEmail())) form.setEmail(user.getEmail());
        if (TextUtils.isEmpty(form.getPhone())) form.setPhone(user.getPhoneNumber());
        if (binding != null) bind(binding);
    }

    /** The answers as the form shows them now. */
    public UserAvailabilityForm getForm() {
        if (binding != null) {
            form.setFirstName(text(binding.firstNameLayout));
            form.setLastName(text(binding.lastNameLayout));
            form.setEmail(text(binding.emailLayout));
            form.setPhone(text(binding.phoneLayout));
            form.setMessage(text(binding.messageLayout));
            String maxRent = text(binding.maxRentLayout).replaceAll("[^0-9]", "");
            form.setMaxRent(maxRent.isEmpty() || binding.maxRentLayout.getVisibility() != View.VISIBLE ? null : Integer.valueOf(maxRent));
            form.setMayEmail(binding.mayEmail.isChecked());
        }
        return form;
    }

    /** Checks every answer (showing each error) and tells whether all are valid. */
    boolean validate() {
        boolean valid = ValidationUtility.validateEmpty(binding.firstNameLayout, context.getString(R.string.error_message_first_name_required));
        valid &= ValidationUtility.validateEmpty(binding.lastNameLayout, context.getString(R.string.error_message_last_name_required));
        valid &= ValidationUtility.validateEmail(binding.emailLayout);
        valid &= ValidationUtility.validatePhone(binding.phoneLayout, dynamicForm != null && dynamicForm.isPhoneRequired(),
                context.getString(R.string.error_message_phone));
        if (binding.maxRentLayout.getVisibility() == View.VISIBLE && dynamicForm != null && dynamicForm.isMaxRentRequired()) {
            valid &= ValidationUtility.validateEmpty(binding.maxRentLayout, context.getString(R.string.lead_form_max_rent_label));
        }
        return valid;
    }

    private void applyDynamicForm() {
        if (binding == null || dynamicForm == null) return;
        binding.maxRentLayout.setVisibility(dynamicForm.isHasMaxRent() ? View.VISIBLE : View.GONE);
    }

    private void showMoveInDate() {
        if (binding == null) return;
        binding.moveInDate.setText(form.getMoveInDate() != null
                ? DateFormat.getDateInstance(DateFormat.LONG).format(form.getMoveInDate()) : "");
    }

    private static void setText(TextInputLayout layout, String text) {
        EditText editText = layout.getEditText();
        if (editText != null) editText.setText(text);
    }

    private static String text(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return editText != null ? editText.getText().toString().trim() : "";
    }
}
