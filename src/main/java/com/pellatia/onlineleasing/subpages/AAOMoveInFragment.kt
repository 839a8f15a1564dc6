/*
 * Shows a move-in step that collects a preferred move-in date and a lease term in months, and
 * keeps both in step with an AAOMoveInViewModel. onViewCreated binds the views, registers
 * updateDataObserver, asks the view model for form data and wires the date field. When
 * moveInDataReady fires, the observer copies the stored date text and term into the field and
 * spinner. Going the other way, setValuesInViewModel writes the field text and spinner months back
 * to the view model; it runs on onPause and at the start of checkForErrors, which then validates
 * and marks the invalid fields.
 */
package com.pellatia.onlineleasing.subpages

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.pellatia.R
import com.pellatia.onlineleasing.subpages.viewmodels.AAOMoveInViewModel
import com.pellatia.shared.utils.TimeUtils
import com.pellatia.shared.utils.helpers.DrawableHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

class AAOMoveInFragment : Fragment() {
    /* ###################################### Properties ###################################### */
    companion object {
        /**
         * Tag the date picker dialog is shown under in the activity's fragment manager.
         */
        const val TAG_DATE_PICKER = "movein_date"
    }

    /**
     * Must be assigned before the view is created, because onViewCreated reads it through
     * setUpObserver and setUpValues.
     */
    lateinit var viewModel: AAOMoveInViewModel

    var fragmentView: View? = null
    private var tilPreferredDate: TextInputLayout? = null
    private var etPreferredDate: TextInputEditText? = null
    private var spinnerMonths: AppCompatSpinner? = null
    /**
     * Starting date for the picker; it holds the creation time until the user picks a date.
     */
    private var moveInDate: Date = Calendar.getInstance().time
    /**
     * Set while a picker is showing, because a click and a focus gain can both ask for one at the
     * same time.
     */
    private var isDatePickerOpen = false
    private var title:TextView? = null
/* ###################################### Process ###################################### */

    /***
     * Get months based on selected position
     */
    private fun getMonthsFromSpinner(): Int? {
        // Position 0 means no term chosen and gives null, the same as any unknown position; for
        // example, position 4 gives 12 months. This table must stay the exact inverse of
        // positionFromMonths.
        return when (spinnerMonths?.selectedItemPosition) {
            0 -> null
            1 -> 3
            2 -> 6
            3 -> 9
            4 -> 12
            5 -> 18
            6 -> 24
            7 -> 36
            else -> null
        }
    }
    /***
     * Get position for given months
     */
    private fun positionFromMonths(months:Int): Int {
        // Any month count not in the table, such as 15, falls back to position 0, the no-term
        // entry.
        return when (months) {
            3 -> 1
            6 -> 2
            9 -> 3
            12 -> 4
            18 -> 5
            24 -> 6
            36 -> 7
            else -> 0
        }
    }
    /***
     * Set up layout listeners
     */
    private fun setUpListener() {
        etPreferredDate?.setOnClickListener {
            showDatePicker()
        }

        // Gaining focus opens the picker only while the field is empty, so focusing a filled field
        // does not reopen it; a click still does.
        etPreferredDate?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (etPreferredDate?.text.toString().isEmpty()) {
                    showDatePicker()
                }
            }
        }
        // With no key listener the keyboard cannot edit the text, so the value only ever comes
        // from the picker.
        etPreferredDate?.keyListener = null
        val drawable =
            VectorDrawableCompat.create(requireContext().resources, R.drawable.ic_calendar, null)
        val tintedDrawable = DrawableHelper.tint(
            drawable,
            ContextCompat.getColor(requireContext(), R.color.gray_dark)
        )
        // The icon stays gray until a date is picked; the picker callback turns it to the primary
        // color.
        etPreferredDate?.setCompoundDrawablesWithIntrinsicBounds(null, null, tintedDrawable, null)
    }
    /***
     * Set up data observer
     */
    val updateDataObserver = Observer<Boolean> {
        // The stored term is converted with toInt and mapped to a position; for example, 18
        // selects position 5.
        etPreferredDate?.setText(viewModel.moveInDate?.text)
        viewModel.term?.selectedItem?.let { months ->
            spinnerMonths?.setSelection(positionFromMonths(months.toInt()))
        }
    }
    /***
     * Set up observers
     */
    private fun setUpObserver() {
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed,
        // even if the fragment lives on.
        viewModel.moveInDataReady.observe(this.viewLifecycleOwner, updateDataObserver)
    }
    /***
     * Setup show values
     */
    private fun setUpValues() {
        title?.text = getString(R.string.online_leasing_move_in_title)
        viewModel.getFormData()
    }

    /***
     * Show date picker for move in date
     */
    @SuppressLint("WrongConstant")
    private fun showDatePicker()
    {
        if (isDatePickerOpen) {
            return
        }

        val cal = Calendar.getInstance()
        cal.time = moveInDate

        // With no date entered yet, the picker opens one day past moveInDate; for example, day 10
        // opens on day 11, which matches the minimum date set below.
        if (etPreferredDate?.text.toString().isEmpty()) {
            cal.add(Calendar.DATE, 1)
        }

        // The callback gets a zero-based month, the same convention as Calendar.MONTH, so it is
        // stored as is. The time of day comes from the moment of picking.
        val dpd = DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                moveInDate = calendar.time

                // This formatted text, not the Date, is what setValuesInViewModel later stores in
                // the view model.
                etPreferredDate?.setText(TimeUtils.getFormattedDateTime(moveInDate, "MMMM dd, yyyy").toString())

                val drawable =
                    VectorDrawableCompat.create(requireContext().resources, R.drawable.ic_calendar, null)
                val tintedDrawable = DrawableHelper.tint(
                    drawable,
                    ContextCompat.getColor(requireContext(), R.color.primary_color)
                )
                etPreferredDate?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    tintedDrawable,
                    null
                )

                // A new pick clears any earlier validation error on both the edit text and its
                // layout.
                etPreferredDate?.error = null
                tilPreferredDate?.error = null
                isDatePickerOpen = false
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )

        // Dismissing without a pick also resets the flag, so the picker can open again.
        dpd.setOnDismissListener {
            isDatePickerOpen = false
        }

        val now = Calendar.getInstance()
        now.add(Calendar.DATE, 1)

        // The minimum is tomorrow as of now, so today and earlier days cannot be chosen.
        dpd.minDate = now
        dpd.setStyle(R.style.DatePickerDialogCustom, R.style.DatePickerTheme)
        dpd.accentColor = ContextCompat.getColor(requireContext(), R.color.primary_color)
        // Set before show so that a focus event raised while the dialog opens cannot start a
        // second picker.
        isDatePickerOpen = true
        dpd.show(requireActivity().supportFragmentManager, TAG_DATE_PICKER)
    }
    /***
     * Show or clear the validation errors
     */
    private fun showOrClearErrors() {
        // The keys must match the ones the view model puts in hashMapErrors; a missing key leaves
        // that field's error as it was.
        viewModel.hashMapErrors["MoveInDate"]?.let {
            tilPreferredDate?.error = it.errorMsg
            tilPreferredDate?.isErrorEnabled = !it.isValid
        }
        viewModel.hashMapErrors["Term"]?.let {
            // The term is only marked when it is invalid; nothing here clears the red text once
            // the term becomes valid.
            if(!it.isValid) {
                (spinnerMonths?.selectedView as TextView).setError("", null)
                (spinnerMonths?.selectedView as TextView).setTextColor(requireContext().getColor(R.color.warning_red))
            }
        }
    }
    /* ###################################### Triggers ###################################### */
    /***
     * Check for errors
     */
    fun checkForErrors(): Boolean
    {
        // The current inputs are pushed first so that validation runs on what the screen shows,
        // and errors are drawn only after the result is known.
        setValuesInViewModel()
        val isSuccess = viewModel.isFormValid()
        showOrClearErrors()
        return isSuccess
    }
    /* ###################################### LifeCycle Events ###################################### */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container, which adds the view itself.
        return inflater.inflate(R.layout.fragment_aao_move_in, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Saves the inputs whenever the page leaves the foreground, so they are not lost on
        // navigation.
        setValuesInViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView = view
        // Views are looked up before the observer and listeners are set, because both use them.
        title = view.findViewById(R.id.tvSubPageTitle)
        etPreferredDate = view.findViewById(R.id.etPreferredDate)
        tilPreferredDate = view.findViewById(R.id.tilPreferredDate)
        spinnerMonths = view.findViewById(R.id.spinnerMonths)
        setUpObserver()
        setUpValues()
        setUpListener()
    }
    /***
     * Update values in view model
     */
    fun setValuesInViewModel()
    {
        // Stores the display text as the picker formatted it, or whatever the observer put in the
        // field.
        viewModel.moveInDate?.text = etPreferredDate?.text.toString()
        // Stores null when the spinner is on the no-term position.
        viewModel.term?.selectedItem = getMonthsFromSpinner()
    }
}
