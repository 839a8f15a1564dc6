/*
 * Lets the renter pick a desired start date from a date picker dialog and a lease length from a
 * spinner, and checks that both have been filled in. onViewReady makes the date field open
 * showDatePicker when tapped and fills the spinner. validate runs the required-field check on each
 * input. The datePickerShowing flag is set just before the dialog is shown and cleared when a date
 * is set or the dialog is dismissed, so repeated taps do not stack dialogs. desiredDate keeps the
 * last picked date and seeds the next picker.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat
import android.text.Editable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.shared.utils.TimeUtils
import com.pellatia.shared.validation.ValidationUtility
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

/**
 * Online Leasing - Lease Terms step
 */

class LeaseTermsFragment : BaseOnlineLeasingFragment() {
    // Views, looked up from the current view each time
    private val etDesiredDate: EditText get() = view?.findViewById<View>(R.id.et_desired_date) as EditText
    private val spinnerMonths: Spinner get() = view?.findViewById<View>(R.id.spinner_months) as Spinner
    private val tilDesiredDate: TextInputLayout get() = view?.findViewById<View>(R.id.til_desired_date) as TextInputLayout
    private val tvRequired: TextView get() = view?.findViewById<View>(R.id.tv_required) as TextView

    // DATA
    private var desiredDate: Date = Calendar.getInstance().time
    private var datePickerShowing = false

    companion object {
        /**
         * Tag of the date picker dialog
         */
        val dialogTag = "TAG_FRAGMENT_DATE_TIME_DIALOG"
    }

    override fun getLayoutResource(): Int = R.layout.fragment_lease_terms

    override fun getSubtitleRes(): Int = R.string.online_leasing_leaseterms_title

    override fun onViewReady(view: View?) {
        if (view != null) {
            // Setup date field
            initDesiredDateField()
            // Setup months spinner
            setupMonthsSpinner()
        }
    }

    override fun validate(): Boolean {
        // Each check runs into its own value before they are combined, so both fields show their
        // error in one pass even when the first one fails.
        val isDesiredDateValid = ValidationUtility.validateEmpty(tilDesiredDate, getString(R.string.required_field))
        val isMonthsInLeaseValid = ValidationUtility.validateSpinnerSelection(spinnerMonths, getString(R.string.required_field), tvRequired)

        return isDesiredDateValid and isMonthsInLeaseValid
    }

    /**
     * Init desired date field
     */
    private fun initDesiredDateField() {
        etDesiredDate.setOnClickListener {
            showDatePicker()
        }
        // With no key listener the field cannot be typed into, so its text only ever comes from
        // the picker's formatted date.
        etDesiredDate.keyListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Months of lease fields spinner
     */
    private fun setupMonthsSpinner() {
        // Populate spinner
        val adapter = ArrayAdapter(context, R.layout.custom_spinner_item, requireContext().resources.getStringArray(R.array.months_number_array))
        // Open dropdown rows use a separate layout from the closed spinner's item.
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)

        spinnerMonths.adapter = adapter
    }

    private fun showDatePicker() {
        if (datePickerShowing) {
            return
        }
        val currentDateTime = Calendar.getInstance()
        // The picker opens on the last chosen date. Before any pick, that is the time the fragment
        // was created.
        currentDateTime.time = desiredDate

        val dialog = DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // monthOfYear is zero-based like Calendar.MONTH, so March arrives as 2 and is set
                // unchanged.
                val cInstance = Calendar.getInstance()
                cInstance.set(Calendar.YEAR, year)
                cInstance.set(Calendar.MONTH, monthOfYear)
                cInstance.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                desiredDate = cInstance.time

                etDesiredDate.text = Editable.Factory.getInstance().newEditable(TimeUtils.getFormattedDateTime(desiredDate, "MMMM dd, yyyy"))
                // Clears an error left by an earlier failed validate.
                tilDesiredDate.error = null
                datePickerShowing = false
            }
        }, currentDateTime.get(Calendar.YEAR), currentDateTime.get(Calendar.MONTH), currentDateTime.get(Calendar.DAY_OF_MONTH))

        // Cancelling without picking also resets the flag, so the next tap can open the picker
        // again.
        dialog.setOnDismissListener {
            datePickerShowing = false
        }

        // set min value
        val minDateCal = Calendar.getInstance()
        // add carries over month ends, so on January 31 the minimum becomes February 1.
        minDateCal.add(Calendar.DAY_OF_MONTH, 1) // Set it to be tomorrow at minimum
        dialog.minDate = minDateCal

        dialog.accentColor = ContextCompat.getColor(requireContext(), R.color.primaryColor)

        // Setting the flag before show makes a second tap return early before the dialog appears.
        datePickerShowing = true
        dialog.show(requireActivity().supportFragmentManager, dialogTag)
    }
}
