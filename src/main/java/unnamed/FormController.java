package unnamed;

import android.view.View;

import com.pellatia.mobile.android.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Runs the older contact form (lead_form): Send checks the answers and, when they are valid, tells
 * the listener; the move-in date field asks the listener to show a date picker. Its presenter
 * holds the answers.
 */
public class FormController {

    public interface FormControllerListener {
        void showDatePicker(DatePickerDialog dialog);

        void onSubmitClicked(View v);
    }

    private FormControllerListener listener;
    private LeadFormPresenter presenter;
    private LeadFormBinding binding;

    public int getLayoutRes() {
        return R.layout.lead_form;
    }

    public void setListener(FormControllerListener listener) {
        this.listener = listener;
    }

    public void setPresenter(LeadFormPresenter presenter) {
        this.presenter = presenter;
    }

    public void bind(LeadFormBinding binding) {
        this.binding = binding;
        binding.sendButton.setOnClickListener(v -> submit());
        binding.moveInDate.setOnClickListener(v -> pickMoveInDate());
    }

    /** Sends the form when every answer is valid; nothing happens before the form is bound. */
    public void submit() {
        if (binding == null || presenter == null) return;
        if (presenter.validate() && listener != null) {
            listener.onSubmitClicked(binding.sendButton);
        }
    }

    /** The listing's questions arrived: the presenter has them, the form shows them. */
    public void onFormLoaded() {
        if (binding != null && presenter != null) {
            presenter.getForm();
            presenter.bind(binding);
        }
    }

    private void pickMoveInDate() {
        if (listener == null) return;
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = DatePickerDialog.newInstance((view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day, 0, 0, 0);
            presenter.setMoveInDate(picked.getTime());
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setMinDate(today);
        listener.showDatePicker(dialog);
    }
}
