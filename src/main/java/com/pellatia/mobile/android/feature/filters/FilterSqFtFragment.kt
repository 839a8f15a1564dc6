/*
 * Edits a square-footage range filter through two text fields and a range slider, keeping them in
 * step with the shared MainActivityViewModel.searchCriteria. Typed text is debounced into flows
 * that parse the number, store it only when it lies in 400..4500, show value or min/max order
 * errors, reposition the slider and ask FilterPillsViewModel for listings. Dragging the slider
 * writes rounded numbers back into the fields. The busyTyping flag stops slider callbacks from
 * writing back while a typed value is being applied. Apply and clear requests arrive as user
 * events from FilterPillsViewModel, and the companion keeps a snapshot taken in onCreate so
 * shouldUpdate can report whether the range changed.
 */
package com.pellatia.mobile.android.feature.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.afterTextChanged
import com.pellatia.shared.normalize
import com.pellatia.shared.roundToClosest100
import com.pellatia.shared.toNumericString
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A simple [Fragment] subclass.
 */
class FilterSqFtFragment : Fragment() {
    /**
     * These flags mark that the error now shown on that layout came from the min/max order check,
     * so isValidRentRange clears only errors it set itself and leaves value errors such as the 400
     * or 4500 limits in place.
     */
    private var minHasRangeError = false
    private var maxHasRangeError = false
    private var viewModel: FilterPillsViewModel? = null

    /**
     * True while a text flow is storing a typed value and moving the slider. The slider listeners
     * check it so that the thumb moves made by setSliderRangeValues are not written back into the
     * fields.
     */
    private var busyTyping = false
    /**
     * Last non-empty field text with "$" and "," removed. It is reset to "" by the clear helpers
     * and set from the criteria in setValuesFromViewModel.
     */
    private var compareMinSqrFootage: String = ""
    private var compareMaxSqrFootage: String = ""

    /**
     * Bound in onViewCreated and null before that, which is why every access goes through a safe
     * call.
     */
    private var sqrFootageFilterMin: TextInputEditText? = null
    private var sqrFootageFilterMax: TextInputEditText? = null
    private var textInputLayoutMin: TextInputLayout? = null
    private var textInputLayoutMax: TextInputLayout? = null
    private var rangeSlider: RangeSlider? = null

    /**
     * Copies each field's stripped text into its compare value when the field is non-empty and the
     * text differs. An empty field leaves its compare value as it was.
     */
    private fun checkTextEntryAnalytics() {
        if (sqrFootageFilterMin?.text.toString().isNotEmpty()) {
            val squareFootageAnalytic = sqrFootageFilterMin?.text?.toString()?.replace("$", "")?.replace(",", "")
            if (squareFootageAnalytic != null && squareFootageAnalytic != compareMinSqrFootage) {
                compareMinSqrFootage = squareFootageAnalytic
            }
        }

        if (sqrFootageFilterMax?.text.toString().isNotEmpty()) {
            val squareFootageAnalytic = sqrFootageFilterMax?.text?.toString()?.replace("$", "")?.replace(",", "")
            if (squareFootageAnalytic != null && squareFootageAnalytic != compareMaxSqrFootage) {
                compareMaxSqrFootage = squareFootageAnalytic
            }
        }
    }

    /**
     * Empties the field, restores the "no max" hint and resets the compare value, so the next
     * entry counts as a change.
     */
    private fun clearFilterMax() {
        sqrFootageFilterMax?.setText("")
        textInputLayoutMax?.hint = getString(R.string.filter_no_max)
        compareMaxSqrFootage = ""
    }

    private fun clearFilterMin() {
        sqrFootageFilterMin?.setText("")
        textInputLayoutMin?.hint = getString(R.string.filter_no_min)
        compareMinSqrFootage = ""
    }

    /**
     * Both the error text and the error flag are reset, so the layout stops showing the error and
     * no longer reserves space for it.
     */
    private fun clearMaxError() {
        textInputLayoutMax?.error = null
        textInputLayoutMax?.isErrorEnabled = false
    }

    private fun clearMinError() {
        textInputLayoutMin?.error = null
        textInputLayoutMin?.isErrorEnabled = false
    }

    /**
     * Re-runs all validation for display: both errors are cleared first, then each non-empty field
     * gets its own limit error. An empty field parses to EMPTY (-1) and is skipped. The order
     * check runs for min only if min has no limit error, and for max only if nothing was flagged
     * so far. For example, min 3000 with max 1000 marks only the min field.
     */
    private fun displayError() {
        clearMinError()
        clearMaxError()

        val textMin = sqrFootageFilterMin?.text.toString()
        val textMax = sqrFootageFilterMax?.text.toString()
        var numericValue = textMin.replace("$", "").replace(",", "")
        numericValue = numericValue.ifEmpty {
            "${EMPTY}"
        }

        var minValue = numericValue.toInt()
        if (minValue != EMPTY) showValueError(minValue, textInputLayoutMin)

        numericValue = textMax.replace("$", "").replace(",", "")
        numericValue = numericValue.ifEmpty {
            "${EMPTY}"
        }

        val maxValue = numericValue.toInt()
        if (maxValue != EMPTY) showValueError(maxValue, textInputLayoutMax)
        var rangeError = false

        if (textInputLayoutMin?.error == null) {
            rangeError = !isValidRentRange(true)
        }

        if (!rangeError && textInputLayoutMax?.error == null) {
            rangeError = !isValidRentRange(false)
        }
    }

    /**
     * Returns the message of the first failing rule, or "" if all pass, so only one problem is
     * reported. For example, min 300 with max 5000 yields only the "min less than" message. An
     * empty side becomes EMPTY (-1) and is excluded from the lower-limit and order rules; it can
     * never exceed MAX_SQFT. onApply compares the result against the max-less-than-min string to
     * choose a swap.
     */
    private fun hasError(min: String, max: String) : String {
        var errorMessage = ""
        var numericValue = min.replace("$", "").replace(",", "")
        numericValue = numericValue.ifEmpty {
            "${EMPTY}"
        }

        val minValue = numericValue.toInt()

        numericValue = max.replace("$", "").replace(",", "")
        numericValue = numericValue.ifEmpty {
            "${EMPTY}"
        }

        val maxValue = numericValue.toInt()

        when {
            minValue < MIN_SQFT && minValue != EMPTY -> {
                errorMessage = getString(R.string.min_less_than_sqft_error_message)
            }
            maxValue < MIN_SQFT && maxValue != EMPTY -> {
                errorMessage = getString(R.string.max_less_than_sqft_error_message)
            }
            minValue > MAX_SQFT -> {
                errorMessage = getString(R.string.min_greater_than_sqft_error_message)
            }
            maxValue > MAX_SQFT -> {
                errorMessage = getString(R.string.max_greater_than_sqft_error_message)
            }
            // Reached only when both sides are within 400..4500, because the earlier branches win
            // first. For example, min 3000 with max 1000 lands here.
            maxValue < minValue && minValue != EMPTY && maxValue != EMPTY -> {
                errorMessage = getString(R.string.sq_ft_max_less_than_min_error_message)
            }
        }

        return errorMessage
    }

    /**
     * Hides the thumb value labels, then places the thumbs from the stored criteria.
     */
    private fun initRangeSlider() {
        with(rangeSlider) {
            this?.labelBehavior = LabelFormatter.LABEL_GONE
        }
        setSliderRangeValues()
    }

    /**
     * Checks min <= max only when both fields hold text. On failure it flags and shows the error
     * on the side named by isMinEditText. On success it clears whichever side carries a
     * range-error flag. For example, min 3000 with max 1000 flags min; lowering min to 500 later
     * clears that error here.
     */
    @Suppress("SameParameterValue")
    private fun isValidRentRange(isMinEditText: Boolean): Boolean {
        var isValid = true
        val textMin = sqrFootageFilterMin?.text.toString()
        val textMax = sqrFootageFilterMax?.text.toString()
        if (textMin != "" && textMax != "") {
            val min = textMin.replace("$", "").replace(",", "").toInt()
            val max = textMax.replace("$", "").replace(",", "").toInt()
            if (min > max) {
                isValid = false
                if (isMinEditText) {
                    minHasRangeError = true
                    showMinHigherMaxError()
                } else {
                    maxHasRangeError = true
                    showMaxLessMinError()
                }
            }
        }

        if (isValid) {
            if (minHasRangeError) {
                minHasRangeError = false
                clearMinError()
            }
            if (maxHasRangeError) {
                maxHasRangeError = false
                clearMaxError()
            }
        }
        return isValid
    }

    /**
     * Moves the thumbs to match the stored criteria. A missing side sits at its "clear" position:
     * 300 below the range or 4600 above it.
     */
    private fun setSliderRangeValues() {
        fun isInRange(x: Int) : Boolean {
            return (RANGE_MIN_SIZE <= x && x <= RANGE_MAX_SIZE)
        }

        // Stored values outside 400..4500, for example 5000, are replaced by the clear position of
        // their own side before rounding.
        var minValue: Int? = MainActivityViewModel.searchCriteria?.minSquareFeet
        var maxValue: Int? = MainActivityViewModel.searchCriteria?.maxSquareFeet
        // Out of range values move the thumbs to the "clear" positions
        if (minValue != null && !isInRange(minValue)) {
            minValue = minSquareFeetToClearText
        }
        if (maxValue != null && !isInRange(maxValue)) {
            maxValue = maxSquareFeetToClearText
        }
        // Default when both sides are null: the thumbs sit at 300 and 4600, outside the valid
        // range.
        var list: List<Float?> = listOf(minSquareFeetToClearText.toFloat(), maxSquareFeetToClearText.toFloat())

        val minRule: Int? = minValue?.roundToClosest100()
        val maxRule: Int? = maxValue?.roundToClosest100()

        rangeSlider?.let {
            // Traced example: min null and max 2000 gives [300, max rounded]. Min 800 and max null
            // gives [min rounded, 4600]. When both are set, both rounded values are used.
            if (minValue != null || maxValue != null) {
                if (minValue == null) {
                    if (maxValue != null && (minSquareFeetToClearText until maxSquareFeetToClearText ).contains(maxValue)) {
                        list = listOf(minSquareFeetToClearText.toFloat(), maxRule!!.toFloat())
                    }
                } else if (maxValue == null) {
                    if ((minSquareFeetToClearText until maxSquareFeetToClearText ).contains(minValue)) {
                        list = listOf(minRule?.toFloat(), maxSquareFeetToClearText.toFloat())
                    }
                } else {
                    list = listOf(minRule?.toFloat(), maxRule?.toFloat())
                }
            }
            it.values = list
        }
    }

    /**
     * Calls OnStartScroll LiveData when the user taps on the edit-text.
     * On focus change listeners are added and the hint text is updated appropriately when focused or not
     */
    private fun setUpListener() {
        // Handles the min field. Emissions whose text is only "," are dropped. After 500 ms
        // without change, the latest text is parsed. Collection is tied to the view lifecycle, so
        // it stops when the view is destroyed.
        sqrFootageFilterMin?.afterTextChanged()
                ?.filterNot { it.toString() == "," }
                ?.debounce(DEBOUNCE_TIMEOUT)
                ?.onEach { charSequence ->
                    val value: Int? = try {
                        // Null for an empty field. Text that does not parse is logged and that
                        // emission is skipped without touching the criteria.
                        toNumericValue(charSequence)
                    } catch (e: NumberFormatException) {
                        LoggingUtility.e(TAG, e.stackTraceToString())
                        return@onEach
                    }
                    // An unchanged value does nothing, so text written from the criteria, which
                    // already matches, triggers no new request.
                    if (value != MainActivityViewModel.searchCriteria?.minSquareFeet) {
                        // Set before the slider is moved below, so the slider listeners ignore the
                        // resulting value changes.
                        busyTyping = true
                        value?.run {
                            // Out-of-range input is shown with an error but stored as null. For
                            // example, typing 350 stores null and displays the 400 message.
                            MainActivityViewModel.searchCriteria?.minSquareFeet = if (isInValidRange(this)) this else null
                            showValueError(this, textInputLayoutMin)
                            val minHasError = textInputLayoutMin?.error != null
                            if (!minHasError) {
                                isValidRentRange(true)
                            }
                        } ?: run {
                            // The field was emptied, so the stored min is cleared along with any
                            // error.
                            MainActivityViewModel.searchCriteria?.minSquareFeet = null
                            clearMinError()
                        }

                        // Moves the thumbs from the updated criteria, then requests listings for
                        // the new range.
                        setSliderRangeValues()
                        viewModel?.requestListingData()

                        busyTyping = false
                    } else if (value == null) {
                        clearMinError()
                        setSliderRangeValues()
                    }
                }?.catch {
                    // Logs any other exception from handling the text; the flow then completes.
                    LoggingUtility.e(TAG, it.stackTraceToString())
                }?.launchIn(viewLifecycleOwner.lifecycleScope)

        // Same pipeline as the min field, applied to the stored max and the max layout. Its order
        // check runs for the max side.
        sqrFootageFilterMax?.afterTextChanged()
                ?.filterNot { it.toString() == "," }
                ?.debounce(DEBOUNCE_TIMEOUT)
                ?.onEach { charSequence ->
                    val value = try {
                        toNumericValue(charSequence)
                    } catch (e: NumberFormatException) {
                        LoggingUtility.e(TAG, e.stackTraceToString())
                        return@onEach
                    }
                    // An unchanged value is ignored. Otherwise the value is stored only inside
                    // 400..4500, and the slider and listings are refreshed.
                    if (value != MainActivityViewModel.searchCriteria?.maxSquareFeet) {
                        busyTyping = true
                        value?.run {
                            MainActivityViewModel.searchCriteria?.maxSquareFeet = if (isInValidRange(this)) this else null
                            showValueError(this, textInputLayoutMax)
                            val maxHasError = textInputLayoutMax?.error != null
                            if (!maxHasError) {
                                isValidRentRange(false)
                            }
                        } ?: run {
                            MainActivityViewModel.searchCriteria?.maxSquareFeet = null
                            clearMaxError()
                        }

                        setSliderRangeValues()
                        viewModel?.requestListingData()

                        busyTyping = false
                    } else if (value == null) {
                        // An emptied field drops its error, and the slider is reset to the stored
                        // bounds.
                        clearMaxError()
                        setSliderRangeValues()
                    }
                }?.catch {
                    LoggingUtility.e(TAG, it.stackTraceToString())
                }?.launchIn(viewLifecycleOwner.lifecycleScope)

            // When a drag ends, handles thumbs left in the clear zones. A max thumb below 400
            // clears both fields; a min thumb above 4500 clears min and keeps max. Any other
            // position writes both thumbs unless a typed value is being applied.
            rangeSlider?.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: RangeSlider) {
                }

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    val values = slider.values
                    // For example, both thumbs dragged down to 300 empty both fields and restore
                    // the "no" hints.
                    if (values[1].toInt() < RANGE_MIN_SIZE) {
                        setValuesFromRangeSlider(minSquareFeetToClearText, maxSquareFeetToClearText)
                    } else if (values[0].toInt() > RANGE_MAX_SIZE) {
                        setValuesFromRangeSlider(minSquareFeetToClearText, values[1].toInt() )
                    } else {
                        if (!busyTyping) {
                            setValuesFromRangeSlider(values[0].toInt(), values[1].toInt() )
                        }
                    }

                }
            })

            // Writes the fields live while dragging. Programmatic moves report fromUser false, and
            // busyTyping covers moves made from a text flow, so neither writes back.
            rangeSlider?.addOnChangeListener(object :RangeSlider.OnChangeListener {
                @SuppressLint("RestrictedApi")
                override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
                    val values = slider.values
                    if (!busyTyping && fromUser) {
                        setValuesFromRangeSlider(values[0].toInt(), values[1].toInt() )
                    }
                }
            })

            // Focusing a field reports TAG to the view model's start-scroll signal and switches
            // the hint to the unit label.
            sqrFootageFilterMin?.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    viewModel?.setOnStartScrollLiveData(TAG)
                    textInputLayoutMin?.hint = getString(R.string.filter_sq_ft_range_min_sq_ft)
                } else {
                    // Restore the no min hint if no value in field
                    if (sqrFootageFilterMin?.text?.length == 0) {
                        textInputLayoutMin?.hint = getString(R.string.filter_no_min)
                    }
                }
            }

            sqrFootageFilterMax?.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    viewModel?.setOnStartScrollLiveData(TAG)
                    textInputLayoutMax?.hint = getString(R.string.filter_sq_ft_range_max_sq_ft)
                } else {
                    // Restore the no max hint if no value in field
                    if (sqrFootageFilterMax?.text?.length == 0) {
                        textInputLayoutMax?.hint = getString(R.string.filter_no_max)
                    }
                }
            }
        }

    /**
     * Each thumb value is rounded with roundToClosest100. A null value, or one that rounds to that
     * side's clear position, empties the field and shows the "no min"/"no max" hint; any other
     * value is written as digits. For example, a min thumb at 300 clears the min field.
     */
    private fun setValuesFromRangeSlider(minValue: Int?, maxValue: Int?) {
        val minRule: Int? = minValue?.roundToClosest100()
        val maxRule: Int? = maxValue?.roundToClosest100()

        if (minRule == null || minRule == minSquareFeetToClearText) {
            sqrFootageFilterMin?.setText("")
            textInputLayoutMin?.hint = getString(R.string.filter_no_min)
        } else {
            sqrFootageFilterMin?.setText("$minRule")
            textInputLayoutMin?.hint = getString(R.string.filter_sq_ft_range_min_sq_ft)
        }
        if (maxRule == null || maxRule == maxSquareFeetToClearText) {
            sqrFootageFilterMax?.setText("")
            textInputLayoutMax?.hint = getString(R.string.filter_no_max)
        } else {
            sqrFootageFilterMax?.setText("$maxRule")
            textInputLayoutMax?.hint = getString(R.string.filter_sq_ft_range_max_sq_ft)
        }
    }

    /**
     * Sets the min/max entries in the EditTexts from the current search criteria.
     */
    private fun setValuesFromViewModel() {
        // Fills each field from the stored criteria, or clears it when that side is null. The
        // compare values are set to match.
        when {
            MainActivityViewModel.searchCriteria?.minSquareFeet != null -> {
                val minRange = (MainActivityViewModel.searchCriteria?.minSquareFeet).toString()
                sqrFootageFilterMin?.setText(minRange)
                textInputLayoutMin?.hint = getString(R.string.filter_sq_ft_range_min_sq_ft)
                compareMinSqrFootage = minRange
            }
            else -> {
                clearFilterMin()
            }
        }

        when {
            MainActivityViewModel.searchCriteria?.maxSquareFeet != null -> {
                val maxRange = (MainActivityViewModel.searchCriteria?.maxSquareFeet).toString()
                sqrFootageFilterMax?.setText(maxRange)
                textInputLayoutMax?.hint = getString(R.string.filter_sq_ft_range_max_sq_ft)
                compareMaxSqrFootage = maxRange

            }
            else -> {
                clearFilterMax()
            }
        }
    }

    /**
     * Ensures that the filter values coming from the UI are valid.  Given the following scenarios:
     * 1. Empty values are passed in.
     * 2. Only one of Min and Max has a value; it is kept only if it is in the valid range.
     * 3. Both have values and the Min value is in an invalid range.
     * 4. Both Min and Max are in the valid range, but Max is less than Min.
     * 5. Both have values and Max is in an invalid range.
     * 6. Both Min and Max are in the valid range and Max is not less than Min.
     *
     * Set the valid filter values into the ViewModel.
     */
    private fun setValuesInViewModel() {
        // Reads both fields and stores only valid values. Each side is numeric-stripped and
        // parsed, and an empty field counts as null.
        val textMin = sqrFootageFilterMin?.text.toString()
        val textMax = sqrFootageFilterMax?.text.toString()

        var min: Int? = if (textMin.isNotEmpty()) textMin.toNumericString().toInt() else null
        var max: Int? = if (textMax.isNotEmpty()) textMax.toNumericString().toInt() else null

        when {
            //Scenario 1
            min == null && max == null -> {
                setValuesInViewModel(null, null)
            }
            //Scenario 2 - only max
            min == null && max != null -> {
                // A lone value outside 400..4500, for example 5000, is stored as null.
                setValuesInViewModel(null, if (isInValidRange(max)) max else null)
            }
            //Scenario 2 - only min
            max == null && min != null -> {
                setValuesInViewModel(if (isInValidRange(min)) min else null, null)
            }
            else -> {
                // Both sides are present here, because the null cases were handled above.
                if (isInValidRange(min!!) && isInValidRange(max!!)) {
                    // When both are valid but reversed, the stored criteria get them in order
                    // while the fields keep their text. For example, fields 3000/1000 store min
                    // 1000 and max 3000.
                    if (max < min) {
                        //Scenario 4
                        setValuesInViewModel(max, min)
                    } else {
                        //Scenario 6
                        setValuesInViewModel(min, max)
                    }
                } else {
                    //Scenario 3 - min has an error
                    //Scenario 5 - max has an error
                    min = if (isInValidRange(min)) min else null
                    // Each invalid side is dropped independently. For example, 300/2000 stores min
                    // null and max 2000.
                    max = if (max != null && isInValidRange(max)) max else null
                    setValuesInViewModel(min, max)
                }
            }
        }
    }

    /**
     * Fills in the entries when the view model signals new values, and applies or clears
     * the filter on user events from the view model.
     */
    private fun setViewModelObservers() {
        // Scoped to the activity, so this fragment shares the instance with others using that
        // activity. It must be assigned before the text flows run, since they call
        // requestListingData on it.
        viewModel = ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)
        // Events are marked handled after use, so re-observing with a new view does not refill the
        // fields from an old event.
        viewModel?.valuesFromViewModelLiveData()?.observe(viewLifecycleOwner) { event ->
            if (event.hasBeenHandled) {
                return@observe
            } else {
                setValuesFromViewModel()
                event.hasBeenHandled = true
            }
        }

        with(viewLifecycleOwner) {
            // Collection is suspended while the view is below the started state.
            lifecycleScope.launchWhenStarted {
                viewModel?.userEvents?.collect() { userEvent ->
                    when (userEvent) {
                        // ApplyAll validates with errors shown. ClearAll resets everything. Any
                        // other event applies without showing errors, dropping invalid values
                        // instead.
                        FilterPillsViewModel.UserEventType.ApplyAll -> {
                            onApply(true)
                        }
                        FilterPillsViewModel.UserEventType.ClearAll -> {
                            onClear()
                        }
                        else -> {
                            onApply(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Error shown on the max field when the order check fails for the max side.
     */
    private fun showMaxLessMinError() {
        textInputLayoutMax?.isErrorEnabled = true
        textInputLayoutMax?.error = getString(R.string.txt_filter_error_rent_max_less_min)
    }

    private fun showMinHigherMaxError() {
        textInputLayoutMin?.isErrorEnabled = true
        textInputLayoutMin?.error = getString(R.string.txt_filter_error_rent_min_higher_max)
    }

    /**
     * Shows the limit message for a value below 400 or above 4500. Otherwise it removes the error
     * and disables the error state. For example, 350 gets the 400 message and 5000 gets the 4500
     * message.
     */
    private fun showValueError(value: Int, textInputLayout: TextInputLayout?) {
        textInputLayout?.isErrorEnabled = true
        textInputLayout?.error = when {
            value < MIN_SQFT -> {
                getString(R.string.txt_filter_error_sq_ft_min_400)
            }
            value > MAX_SQFT -> {
                getString(R.string.txt_filter_error_sq_ft_max_4500)
            }
            else -> {
                textInputLayout?.isErrorEnabled = false
                null
            }
        }
    }

    /**
     * Exchanges the two fields' text. onApply uses it when max is below min.
     */
    private fun swapMinMaxValues(){
        val minEdit = sqrFootageFilterMin?.text
        val maxEdit = sqrFootageFilterMax?.text

        sqrFootageFilterMin?.setText(maxEdit)
        sqrFootageFilterMax?.setText(minEdit)
    }

    /**
     * Snapshots the current criteria before any editing, as the baseline for shouldUpdate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_filter_for_sqft, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are bound first, because every setup step below reads them.
        sqrFootageFilterMin = view.findViewById(R.id.filter_sqr_footage_min)
        sqrFootageFilterMax = view.findViewById(R.id.filter_sqr_footage_max)
        textInputLayoutMin = view.findViewById(R.id.text_input_layout_sqr_footage_min)
        textInputLayoutMax = view.findViewById(R.id.text_input_layout_sqr_footage_max)
        rangeSlider = view.findViewById(R.id.range_slider_for_sqr_footage)

        // Order matters: the view model is obtained before the listeners that use it, and the
        // fields are filled before the slider is placed.
        setViewModelObservers()
        setValuesFromViewModel()
        setUpListener()
        initRangeSlider()
    }

    /**
     * Validates the field text and applies it. A reversed range is swapped and stored. Any other
     * error either shows the errors and returns, or, when showError is false, clears both stored
     * sides. Valid input is stored as typed.
     */
    internal fun onApply(showError: Boolean = true) {
        val min = sqrFootageFilterMin?.text.toString()
        val max = sqrFootageFilterMax?.text.toString()
        val errorMessage = hasError(min, max)

        when {
            // Additional for Square Footage only.
            // Swap the values and set them into the model
            errorMessage == getString(R.string.sq_ft_max_less_than_min_error_message) -> {
                // After the swap the fields read in order, for example 1000/3000, and
                // setValuesInViewModel reads them back from the fields.
                swapMinMaxValues()
                setValuesInViewModel()
            }
            // This will trigger an error prompt
            errorMessage.isNotEmpty() -> {
                if (showError) {
                    displayError()
                    return
                } else {
                    // Both sides are dropped even if only one is invalid. For example, min 300
                    // with max 2000 stores null for both.
                    setValuesInViewModel(null, null)
                }
            }
            // Normal operation, set values into the model
            else -> {
                setValuesInViewModel()
            }
        }

        // Reached on every path except the early return, so the compare values follow what was
        // applied.
        checkTextEntryAnalytics()
    }

    /**
     * Clears both fields, hints and focus, then stores null for both sides, resets the thumbs to
     * the clear positions 300 and 4600, and removes any errors.
     */
    internal fun onClear() {
        clearFilterMin()
        sqrFootageFilterMin?.clearFocus()
        clearFilterMax()
        sqrFootageFilterMax?.clearFocus()
        setValuesInViewModel(null, null)
        this.rangeSlider?.values = listOf(minSquareFeetToClearText.toFloat(), maxSquareFeetToClearText.toFloat())
        clearMinError()
        clearMaxError()
    }

    companion object {
        /**
         * Used as the log tag and as the identifier passed to setOnStartScrollLiveData.
         */
        val TAG: String = FilterSqFtFragment::class.java.simpleName

        // Private constants
        private const val DEBOUNCE_TIMEOUT = 500L
        /**
         * Valid entry range, inclusive on both ends, checked by isInValidRange, hasError and
         * showValueError.
         */
        private const val MIN_SQFT = 400
        private const val MAX_SQFT = 4500
        /**
         * Marker for an empty field after parsing. It is below MIN_SQFT, so every rule that uses
         * it excludes it explicitly.
         */
        private const val EMPTY = -1

        // Range values for slider
        private const val RANGE_MIN_SIZE = 400
        private const val RANGE_MAX_SIZE = 4500
        private const val RANGE_STEP_SIZE = 100

        /**
         * Thumb positions that mean "no limit": 400 - 100 = 300 and 4500 + 100 = 4600, one step
         * outside the valid range on each side.
         */
        private const val minSquareFeetToClearText = RANGE_MIN_SIZE - RANGE_STEP_SIZE
        private const val maxSquareFeetToClearText = RANGE_MAX_SIZE + RANGE_STEP_SIZE

        /**
         * The snapshot is held in the companion, so it is shared by all instances and outlives any
         * single fragment.
         */
        private var minimumSquareFeet: Int? = null
        private var maximumSquareFeet: Int? = null

        private fun isInValidRange(x: Int) : Boolean {
            return (MIN_SQFT <= x && x <= MAX_SQFT)
        }

        /**
         * Empty text gives null. Other text is stripped with toNumericString and parsed; a
         * NumberFormatException reaches the caller.
         */
        private fun toNumericValue(inputChars: Editable?) : Int? {
            val textValue = inputChars.toString()
            return if (textValue.isNotEmpty()) textValue.toNumericString().toInt() else null
        }

        fun captureCurrentState() {
            minimumSquareFeet = MainActivityViewModel.searchCriteria?.minSquareFeet
            maximumSquareFeet = MainActivityViewModel.searchCriteria?.maxSquareFeet
        }

        /**
         * Writes both sides directly. Nothing happens if searchCriteria is null.
         */
        private fun setValuesInViewModel(min:Int?, max:Int?) {
            MainActivityViewModel.searchCriteria?.minSquareFeet = min
            MainActivityViewModel.searchCriteria?.maxSquareFeet = max
        }
        /**
         * A new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): FilterSqFtFragment {
            return FilterSqFtFragment()
        }

        /**
         * Check to see if there are valid changes from when the Filter fragment was initially
         * loaded.
         */
        fun shouldUpdate() : Boolean {
            // normalize the current filter ranges before testing
            minimumSquareFeet = minimumSquareFeet?.normalize()
            maximumSquareFeet = maximumSquareFeet?.normalize()

            // The stored criteria themselves are overwritten with their normalized values, so this
            // check changes the shared state as well as reading it.
            MainActivityViewModel.searchCriteria?.minSquareFeet = MainActivityViewModel.searchCriteria?.minSquareFeet?.normalize()
            MainActivityViewModel.searchCriteria?.maxSquareFeet = MainActivityViewModel.searchCriteria?.maxSquareFeet?.normalize()

            // Determine if the ranges have changed.
            val isUpdated = minimumSquareFeet != MainActivityViewModel.searchCriteria?.minSquareFeet
                    || maximumSquareFeet != MainActivityViewModel.searchCriteria?.maxSquareFeet

            // set new current filter ranges
            captureCurrentState()
            // The snapshot was just refreshed, so a second call returns false unless the criteria
            // change in between.
            return isUpdated
        }
    }
}
