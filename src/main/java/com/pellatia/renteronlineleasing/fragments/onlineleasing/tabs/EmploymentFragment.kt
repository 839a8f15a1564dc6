/*
 * Collects an applicant's employer, job title, city and employment start and end dates as one tab
 * of the leasing flow. Once the host calls onViewReady, bindListeners makes the two date fields
 * read-only and sends taps and focus on them to a date picker. The picker stores its result in
 * selectedStartDate or selectedEndDate and writes it back to the field as formatted text. Each
 * picker limits its range by the other date once that field holds text, and the pickerOpen flag
 * keeps only one picker open at a time. The current-job check box hides the end date, and validate
 * checks only employer name and job title.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs

import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatCheckBox
import android.text.Editable
import android.view.View
import android.widget.EditText
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.onlineleasing.LeaseTermsFragment
import com.pellatia.shared.utils.TimeUtils
import com.pellatia.shared.validation.ValidationUtility
import com.pellatia.shared.utils.KeyboardUtil
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

class EmploymentFragment : TabFragment() {

    /**
     * Each lookup reads the current view; reading before the view exists casts null and throws,
     * so these must only be used from onViewReady on.
     */
    private val etEmployerName get() = view?.findViewById<View>(R.id.et_employer_name) as EditText
    private val etjobtitle get() = view?.findViewById<View>(R.id.et_job_title) as EditText
    private val etCity get() = view?.findViewById<View>(R.id.et_city) as EditText
    private val etStartDate get() = view?.findViewById<View>(R.id.et_start_date) as EditText
    private val etEndDate get() = view?.findViewById<View>(R.id.et_end_date) as EditText
    private val cbCurrent get() = view?.findViewById<View>(R.id.cb_current) as AppCompatCheckBox

    private val tilStartDate get() = view?.findViewById<View>(R.id.til_start_date) as TextInputLayout
    private val tilEndDate get() = view?.findViewById<View>(R.id.til_end_date) as TextInputLayout

    private val tilEmployerName get() = view?.findViewById<View>(R.id.til_employer_name) as TextInputLayout
    private val tilJobTitle get() = view?.findViewById<View>(R.id.til_job_title) as TextInputLayout

    /**
     * Set just before a picker is shown and cleared when a date is set or the dialog is dismissed.
     * A tap on an unfocused date field can fire both the focus and the click listener, and this
     * flag makes the second call return early instead of opening a second dialog.
     */
    private var pickerOpen: Boolean = false

    /**
     * Whether the applicant's current job is given already, which hides the "I currently work
     * here" box. No host sets it, so the box shows.
     */
    var isEmployed: Boolean = false

    /**
     * Both dates start as the moment the fragment is built, so their values do not show that the
     * user chose anything; the pickers check whether the field text is empty instead.
     */
    private var selectedStartDate: Date = Calendar.getInstance().time
    private var selectedEndDate: Date = Calendar.getInstance().time

    override fun getLayoutResource(): Int = R.layout.fragment_employment

    override fun onViewReady(view: View?) {
        if (view != null) {
            // isEmployed is read only here, so it must be set before the view is ready; changing
            // it later does not hide or show the check box.
            if (isEmployed) {
                cbCurrent.visibility = View.GONE
            }
            bindListeners()
        }
    }

    private fun bindListeners() {
        etStartDate.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onStartDateClicked()
            }
        }
        etEndDate.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                onEndDateClicked()
            }
        }
        etStartDate.setOnClickListener {
            onStartDateClicked()
        }
        etEndDate.setOnClickListener {
            onEndDateClicked()
        }
        // Removing the key listener stops typing into the date fields, so their text only comes
        // from the pickers' formatted output.
        etStartDate.keyListener = null
        etEndDate.keyListener = null
        // Checking hides the end-date field and resets selectedEndDate to now; unchecking only
        // shows the field again and keeps whatever text it held.
        cbCurrent.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tilEndDate.visibility = View.GONE
                selectedEndDate = Calendar.getInstance().time
            } else {
                tilEndDate.visibility = View.VISIBLE
            }
        }
    }

    private fun onStartDateClicked() {
        // Hides any soft keyboard the focused field may have raised before the dialog opens.
        KeyboardUtil.hideKeyboard(activity)
        showStartDatePickerDialog()
    }

    private fun onEndDateClicked() {
        KeyboardUtil.hideKeyboard(activity)
        showEndDatePickerDialog()
    }

    private fun showStartDatePickerDialog() {
        if (pickerOpen) {
            return
        }

        val currentDateTime = Calendar.getInstance()
        // The picker opens on the last chosen start date, or on the fragment's creation date if
        // none was chosen.
        currentDateTime.time = selectedStartDate

        val datePickerDialog = DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { _: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val cInstance = Calendar.getInstance()
                // A fresh Calendar keeps the current time of day and takes only year, month and
                // day from the picker. The month index passes through unchanged, so the picker's
                // numbering must match Calendar's zero-based months, where 2 means March.
                cInstance[Calendar.YEAR] = year
                cInstance[Calendar.MONTH] = monthOfYear
                cInstance[Calendar.DAY_OF_MONTH] = dayOfMonth
                selectedStartDate = cInstance.time
                etStartDate.text = Editable.Factory.getInstance()
                    .newEditable(
                        TimeUtils.getFormattedDateTime(selectedStartDate, "MMM dd, yyyy")
                    )
                // Clears any error message set on the layout earlier.
                tilStartDate.error = null
                pickerOpen = false
            },
            currentDateTime[Calendar.YEAR],
            currentDateTime[Calendar.MONTH],
            currentDateTime[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setOnDismissListener { pickerOpen = false }
        // The start date may not be later than an end date that is already chosen
        val max = Calendar.getInstance()
        // Example: with an end date of Mar 10 chosen, the latest start is Mar 10; with the end
        // field empty, the latest start is today.
        if (etEndDate.text.isNotEmpty()) {
            max.time = selectedEndDate
        }
        datePickerDialog.setMaxDate(max)
        val p = ContextCompat.getColor(requireContext(), R.color.primaryColor)
        datePickerDialog.setAccentColor(p)

        pickerOpen = true
        // Both pickers show under the same dialog tag, taken from LeaseTermsFragment.
        datePickerDialog.show(requireActivity().supportFragmentManager, LeaseTermsFragment.dialogTag)
    }

    private fun showEndDatePickerDialog() {
        if (pickerOpen) {
            return
        }

        val currentDateTime = Calendar.getInstance()
        currentDateTime.time = selectedEndDate
        val datePickerDialog = DatePickerDialog.newInstance(
            DatePickerDialog.OnDateSetListener { _: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val cInstance = Calendar.getInstance()
                cInstance[Calendar.YEAR] = year
                cInstance[Calendar.MONTH] = monthOfYear
                cInstance[Calendar.DAY_OF_MONTH] = dayOfMonth
                selectedEndDate = cInstance.time
                etEndDate.text =
                        Editable.Factory.getInstance()
                            .newEditable(
                                TimeUtils.getFormattedDateTime(selectedEndDate, "MMM dd, yyyy")
                            )
                tilEndDate.error = null
                pickerOpen = false
            },
            currentDateTime[Calendar.YEAR],
            currentDateTime[Calendar.MONTH],
            currentDateTime[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.setOnDismissListener { pickerOpen = false }
        // The end date may not be earlier than a start date that is already chosen
        if (etStartDate.text.isNotEmpty()) {
            val min = Calendar.getInstance()
            min.time = selectedStartDate
            datePickerDialog.setMinDate(min)
        }
        val max = Calendar.getInstance()
        datePickerDialog.setMaxDate(max)
        val p = ContextCompat.getColor(requireContext(), R.color.primaryColor)
        datePickerDialog.setAccentColor(p)
        pickerOpen = true
        datePickerDialog.show(requireActivity().supportFragmentManager, LeaseTermsFragment.dialogTag)
    }

    /**
     * The infix and evaluates both checks even when the first fails, so both fields show their
     * errors at once. City and the dates are not checked.
     */
    override fun validate(): Boolean =
        ValidationUtility.validateEmpty(tilEmployerName, getString(R.string.required_field)) and
                ValidationUtility.validateEmpty(tilJobTitle, getString(R.string.required_field))
}
