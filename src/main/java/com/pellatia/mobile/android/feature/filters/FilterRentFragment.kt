/*
 * Lets the user pick a minimum and maximum rent with two text fields and a range slider, and
 * writes the result into the shared MainActivityViewModel.searchCriteria and into the rent entry
 * of FilterPillsFragment.filterButtonState. Edits to either field pass through a debounced flow
 * that validates the value, updates the criteria, moves the slider to match and asks
 * FilterPillsViewModel for new listing data. Slider drags write rounded values back into the
 * fields, and user events from the view model call onApply or onClear. The companion keeps a
 * static snapshot of the rent bounds, which shouldUpdate compares against the current criteria.
 * onViewCreated must bind the views before observers, listeners and slider setup run.
 */
package com.pellatia.mobile.android.feature.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FilterPillEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.ui.search.AllInPriceNote
import com.pellatia.shared.afterTextChanged
import com.pellatia.shared.normalize
import com.pellatia.shared.roundToClosest100
import com.pellatia.shared.toNumericString
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A simple [Fragment] subclass.
 * Use the [FilterRentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FilterRentFragment : Fragment() {
    private var rangeSliderForRent: RangeSlider? = null
    private var rentFilterMin: TextInputEditText? = null
    private var rentFilterMax: TextInputEditText? = null
    private var textInputLayoutRentMin: TextInputLayout? = null
    private var textInputLayoutRentMax: TextInputLayout? = null
    /**
     * Set only when isValidRentRange shows a range error on the min field, so that a later valid
     * check clears that error and leaves value errors alone.
     */
    private var minHasRangeError = false
    private var maxHasRangeError = false
    /**
     * True while a text-field flow is updating the criteria; both slider listeners skip writing to
     * the fields while it is set.
     */
    private var busyTyping = false
    /**
     * Last min value sent to analytics, with "$" and "," removed; it lets checkTextEntryAnalytics
     * log only changes, and the clear helpers reset it so the same value can be logged again.
     */
    private var compareMinRent: String = ""
    private var compareMaxRent: String = ""
    private var tvRentTitle: TextView? = null
    private var composeAllInPriceNote: ComposeView? = null
    /**
     * Read from the arguments in onCreate; it decides whether the title is shown and whether the
     * all-in price note is composed.
     */
    private var isFilterPill: Boolean = false

    /**
     * Activity-scoped instance set in setViewModelObservers; the text flows call
     * requestListingData on it after they change the criteria.
     */
    var viewModel: FilterPillsViewModel? = null

    /**
     * For each non-empty field, "$" and "," are removed (so "$1,200" becomes "1200"), and a
     * MinRent or MaxRent event is tracked only when the result differs from the last tracked
     * value.
     */
    private fun checkTextEntryAnalytics() {
        if (rentFilterMin?.text.toString().isNotEmpty()) {
            val value = rentFilterMin?.text?.toString()?.replace("$", "")?.replace(",", "")
            if (value != null) {
                if (value != compareMinRent) {
                    compareMinRent = value
                    context?.let { EventLogger.getInstance(it).trackEvent(FilterPillEvent(FilterPillEvent.EventType.MinRent(value))) }
                }
            }
        }
        if (rentFilterMax?.text.toString().isNotEmpty()) {
            val value = rentFilterMax?.text?.toString()?.replace("$", "")?.replace(",", "")
            if (value != null) {
                if (value != compareMaxRent) {
                    compareMaxRent = value
                    context?.let { EventLogger.getInstance(it).trackEvent(FilterPillEvent(FilterPillEvent.EventType.MaxRent(value))) }
                }
            }
        }
    }

    private fun clearRentFilterMax() {
        rentFilterMax?.setText("")
        compareMaxRent = ""
    }

    private fun clearRentFilterMin() {
        rentFilterMin?.setText("")
        compareMinRent = ""
    }

    private fun clearRentMaxError() {
        textInputLayoutRentMax?.error = null
        textInputLayoutRentMax?.isErrorEnabled = false
    }

    private fun clearRentMinError() {
        textInputLayoutRentMin?.error = null
        textInputLayoutRentMin?.isErrorEnabled = false
    }

    /**
     * Clears both errors, then shows a value error on each field whose parsed number is below
     * MIN_RENT or above MAX_RENT. After that, the range check runs.
     */
    private fun displayError() {
        clearRentMinError()
        clearRentMaxError()
        val sMin = rentFilterMin?.text.toString()
        val sMax = rentFilterMax?.text.toString()
        var min = sMin.replace("$", "").replace(",", "")
        val minRentValue = if (min.isNotEmpty()) parseRent(min) else EMPTY
        // This will display error only if error EXISTS
        showRentsValueError(minRentValue, textInputLayoutRentMin)
        var max = sMax.replace("$", "").replace(",", "")
        val maxRentValue = if (max.isNotEmpty()) parseRent(max) else EMPTY
        showRentsValueError(maxRentValue, textInputLayoutRentMax)
        // The range check only runs when no value error is shown and stops at the first invalid range
        if (textInputLayoutRentMin?.error != null || isValidRentRange(true)) {
            if (textInputLayoutRentMax?.error == null) {
                isValidRentRange(false)
            }
        }
    }

    /**
     * When toIntOrNull fails but every character is a digit, the number is too long for Int and
     * reads as Int.MAX_VALUE. So "99999999999" counts as above MAX_RENT. Any other non-numeric
     * text reaches toInt and throws NumberFormatException, so callers strip "$" and "," first.
     */
    private fun parseRent(value: String): Int =
        value.toIntOrNull() ?: if (value.all { it.isDigit() }) Int.MAX_VALUE else value.toInt()

    /**
     * Returns the message of the first rule that matches, or "" when none does. The order is: min
     * below 400, max below 400, min above 100000, max above 100000, max below min. With "$300" and
     * "200", the min-below-400 message wins, even though max is also below min. EMPTY is -1, so
     * the != EMPTY guards keep empty fields from matching the below-400 rules.
     */
    private fun hasError(sMin: String, sMax: String): String {
        var min = sMin.replace("$", "").replace(",", "")
        val minRentValue = if (min.isNotEmpty()) parseRent(min) else EMPTY
        var max = sMax.replace("$", "").replace(",", "")
        val maxRentValue = if (max.isNotEmpty()) parseRent(max) else EMPTY
        val errorMessage =
            when {
                minRentValue < MIN_RENT && minRentValue != EMPTY ->
                    getString(R.string.min_less_than_400_error_message)
                maxRentValue < MIN_RENT && maxRentValue != EMPTY ->
                    getString(R.string.max_less_than_400_error_message)
                minRentValue > MAX_RENT && minRentValue != EMPTY ->
                    getString(R.string.min_greater_than_100000_error_message)
                maxRentValue > MAX_RENT && maxRentValue != EMPTY ->
                    getString(R.string.max_greater_than_100000_error_message)
                maxRentValue < minRentValue && minRentValue != EMPTY && maxRentValue != EMPTY ->
                    getString(R.string.max_less_than_min_error_message)
                else -> ""
            }

        return errorMessage
    }

    /**
     * Hides the value labels on the thumbs, then places the thumbs from the current criteria.
     */
    private fun initRentRangeSlider() {
        rangeSliderForRent?.setLabelBehavior(LabelFormatter.LABEL_GONE)
        setSliderRangeValues()
    }

    // Shows or clears the range error depending on whether min is above max
    private fun isValidRentRange(isMinEditText: Boolean): Boolean {
        var min = rentFilterMin?.text.toString()
        var max = rentFilterMax?.text.toString()
        // Compares only when both fields have text. Only "$" and "," are stripped, so other
        // characters make parseRent throw.
        if (min != "" && max != "") {
            min = min.replace("$", "").replace(",", "")
            max = max.replace("$", "").replace(",", "")
            // Example: min "3,000" and max "2500" compare as 3000 > 2500, so the error goes on
            // whichever field is being checked, and that field's flag is set.
            if (parseRent(min) > parseRent(max)) {
                if (isMinEditText) {
                    minHasRangeError = true
                    showRentMinHigherMaxError()
                } else {
                    maxHasRangeError = true
                    showRentMaxLessMinError()
                }

                return false
            }
        }

        // This point is reached when there is no range conflict. Each field's error is cleared
        // only if this method set it, so an out-of-range value error shown by showRentsValueError
        // stays visible.
        if (minHasRangeError) {
            minHasRangeError = false
            clearRentMinError()
        }
        if (maxHasRangeError) {
            maxHasRangeError = false
            clearRentMaxError()
        }

        return true
    }

    /**
     * The max-less-than-min message can only come back when both values are within 400..100000,
     * because hasError checks the range rules first. In that case the fields are swapped and
     * saved. Any other error either shows the errors and saves nothing (showError true) or clears
     * both rent bounds in the criteria (showError false). Analytics run only on the swap and
     * no-error paths.
     */
    fun onApply(showError: Boolean = true) {
        val sMin = rentFilterMin?.text.toString()
        val sMax = rentFilterMax?.text.toString()
        val error = hasError(sMin, sMax)
        // Example: min "3000" and max "1500" become min "1500" and max "3000" before
        // setValuesInViewModel() parses them.
        if (error == getString(R.string.max_less_than_min_error_message)) {
            swapMinMaxValues()
            setValuesInViewModel()
        } else if (error.isNotEmpty()) {
            if (showError) {
                displayError()
                return
            } else {
                setValuesInViewModel(null, null)
                return
            }
        } else {
            setValuesInViewModel()
        }
        checkTextEntryAnalytics()
    }

    /**
     * Empties both fields and their analytics baselines, removes both bounds from the criteria,
     * and moves the thumbs to the 200 and 5200 ends, which stand for no bound. It then tracks
     * ClearRent and removes any error text.
     */
    fun onClear() {
        clearRentFilterMin()
        rentFilterMin?.clearFocus()
        clearRentFilterMax()
        rentFilterMax?.clearFocus()
        setValuesInViewModel(null, null)

        // Reset slider
        rangeSliderForRent?.values = listOf(minRentToClearText.toFloat(), maxRentToClearText.toFloat())
        context?.let { EventLogger.getInstance(it).trackEvent(FilterPillEvent(FilterPillEvent.EventType.ClearRent)) }

        clearRentMinError()
        clearRentMaxError()
    }

    /**
     * Composes the all-in price note only in filter-pill mode; the composition is disposed when
     * the view tree's lifecycle is destroyed.
     */
    private fun setNoteView() {
        if (isFilterPill) {
            composeAllInPriceNote?.apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    // Wraps the note in CoStarTheme so it draws with the app theme.
                    CoStarTheme {
                        AllInPriceNote()
                    }
                }
            }
        }
    }

    /**
     * The members here are static, so minimumRent and maximumRent are shared by every instance of
     * this fragment.
     */
    companion object {
        val TAG: String = FilterRentFragment::class.java.simpleName
        const val ARG_RENT_FILTER_PILL = "rent_filter_pill"

        /**
         * Marks an empty field among the parsed values. Because -1 is below MIN_RENT, comparisons
         * against the range must exclude it explicitly.
         */
        private const val EMPTY = -1
        /**
         * Slider ends outside RANGE_MIN_SIZE..RANGE_MAX_SIZE; a thumb there means no bound, and
         * setRentValuesFromRangeSlider turns it into empty text.
         */
        private const val minRentToClearText = 200
        private const val maxRentToClearText = 5200
        /**
         * The slider's own meaningful range, which is narrower than the 400..100000 range accepted
         * from typed text.
         */
        private const val RANGE_MIN_SIZE = 400
        private const val RANGE_MAX_SIZE = 5000
        private const val RANGE_STEP_SIZE = 100
        /**
         * Inclusive bounds that a typed rent must fall within to be stored in the criteria.
         */
        private const val MIN_RENT = 400
        private const val MAX_RENT = 100000

        private const val DEBOUNCE_TIMEOUT = 500L

        /**
         * Snapshot taken by captureCurrentState and compared by shouldUpdate.
         */
        private var minimumRent: Int? = null
        private var maximumRent: Int? = null

        /**
         * The flag is stored in the arguments so that onCreate can read it back.
         */
        @JvmStatic
        fun newInstance(isFilterPill: Boolean = false) =
            FilterRentFragment().apply {
                arguments =
                    Bundle().apply {
                        putBoolean(ARG_RENT_FILTER_PILL, isFilterPill)
                    }
            }

        private fun isInValidRange(x: Int): Boolean {
            return x in MIN_RENT..MAX_RENT
        }

        /**
         * Writes both bounds, then sets the rent pill state: false first, then from min when min
         * is non-null, then from max when max is non-null, so a non-null max decides. Example: min
         * 300 and max 2000 give true; min 2000 and max null give true; both null give false.
         */
        private fun setValuesInViewModel(
            min: Int?,
            max: Int?,
        ) {
            MainActivityViewModel.searchCriteria?.minRent = min
            MainActivityViewModel.searchCriteria?.maxRent = max

            val rentTitle = ApartmentsApp.context.getString(R.string.filter_title_price)
            FilterPillsFragment.filterButtonState[rentTitle] = false

            min?.let {
                FilterPillsFragment.filterButtonState[rentTitle] = min in 400..100000
            }

            max?.let {
                FilterPillsFragment.filterButtonState[rentTitle] = max in 400..100000
            }
        }

        /**
         * Empty text gives null. Otherwise toInt can throw, and the try block in the calling flow
         * catches that.
         */
        private fun toNumericValue(inputChars: Editable?): Int? {
            val inputString = inputChars.toString()
            return if (inputString.isNotEmpty()) {
                inputString.toNumericString().toInt()
            } else {
                null
            }
        }

        /**
         * Examples: min 800 and max 2000 give "$800-$2000", only max 2000 gives "$2000", only min
         * 800 gives "$800", and neither gives the plain price title.
         */
        fun buildPriceLabel(): String {
            val min = MainActivityViewModel.searchCriteria?.minRent
            val max = MainActivityViewModel.searchCriteria?.maxRent

            return when {
                min == null && max == null -> ApartmentsApp.context.getString(R.string.filter_title_price)
                min == null -> "$$max"
                max == null -> "$$min"
                else -> "$$min-\$$max"
            }
        }

        /**
         * Called in onCreate and at the end of shouldUpdate, so each comparison is against the
         * state at the previous check.
         */
        fun captureCurrentState() {
            minimumRent = MainActivityViewModel.searchCriteria?.minRent
            maximumRent = MainActivityViewModel.searchCriteria?.maxRent
        }

        /**
         * Normalizes the snapshot and also the live criteria in place, then reports whether either
         * bound differs. The snapshot is then retaken, so a second call with no change in between
         * returns false.
         */
        fun shouldUpdate(): Boolean {
            minimumRent = minimumRent?.normalize()
            maximumRent = maximumRent?.normalize()
            MainActivityViewModel.searchCriteria?.minRent = MainActivityViewModel.searchCriteria?.minRent?.normalize()
            MainActivityViewModel.searchCriteria?.maxRent = MainActivityViewModel.searchCriteria?.maxRent?.normalize()

            val result =
                minimumRent != MainActivityViewModel.searchCriteria?.minRent ||
                    maximumRent != MainActivityViewModel.searchCriteria?.maxRent
            captureCurrentState()

            return result
        }

        /**
         * True when either bound is set, without the range check that setValuesInViewModel
         * applies.
         */
        fun updateRentButtonState() {
            val rentTitle = ApartmentsApp.context.getString(R.string.filter_title_price)
            FilterPillsFragment.filterButtonState[rentTitle] = MainActivityViewModel.searchCriteria?.minRent != null || MainActivityViewModel.searchCriteria?.maxRent != null
        }
    }

    /**
     * A null input, or a value that rounds to outside 400..5000, leaves the field empty. This way
     * the 200 and 5200 slider ends clear the bound instead of writing a number.
     */
    private fun setRentValuesFromRangeSlider(
        sMin: Int?,
        sMax: Int?,
    ) {
        val roundMin = sMin?.roundToClosest100()
        LoggingUtility.d("DEBUG", "roundMin = $roundMin")
        if (roundMin in RANGE_MIN_SIZE..RANGE_MAX_SIZE) {
            rentFilterMin?.setText(roundMin.toString())
        } else {
            rentFilterMin?.setText("")
        }

        val roundMax = sMax?.roundToClosest100()
        LoggingUtility.d("DEBUG", "roundMax = $roundMax")
        if (roundMax in RANGE_MIN_SIZE..RANGE_MAX_SIZE) {
            rentFilterMax?.setText(roundMax.toString())
        } else {
            rentFilterMax?.setText("")
        }
    }

    /**
     * A bound outside 400..5000 is moved to the matching slider end: min to 200, max to 5200. With
     * only min set, the thumbs become the rounded min and 5200. With only max set, they become 200
     * and the rounded max. With both set, both are rounded; with neither, the defaults of 200 and
     * 5200 remain. Example: min 7000 and max 1000 give the thumbs 200 and the rounded 1000.
     */
    private fun setSliderRangeValues() {
        fun isInRange(value: Int): Boolean {
            return value in RANGE_MIN_SIZE..RANGE_MAX_SIZE
        }

        var min = MainActivityViewModel.searchCriteria?.minRent
        var max = MainActivityViewModel.searchCriteria?.maxRent
        LoggingUtility.d("DEBUG", "min = $min and max = $max")

        min?.let {
            min = if (!isInRange(it)) {
                minRentToClearText
            } else {
                it
            }
        }

        max?.let {
            max = if (!isInRange(it)) {
                maxRentToClearText
            } else {
                it
            }
        }

        var rangeValues: List<Float?> = listOf(minRentToClearText.toFloat(), maxRentToClearText.toFloat())
        val roundMin: Int? = min?.let { it.roundToClosest100() }
        val roundMax: Int? = max?.let { it.roundToClosest100() }

        rangeSliderForRent?.let {
            when {
                min == null && max == null -> {}
                min != null && max == null -> {
                    if (min!! in minRentToClearText until maxRentToClearText) {
                        rangeValues = listOf(roundMin?.toFloat(), maxRentToClearText.toFloat())
                    }
                }
                min == null && max != null -> {
                    if (max!! in minRentToClearText until maxRentToClearText) {
                        rangeValues = listOf(minRentToClearText.toFloat(), roundMax!!.toFloat())
                    }
                }
                else -> {
                    rangeValues = listOf(roundMin?.toFloat(), roundMax?.toFloat())
                }
            }
            it.values = rangeValues
        }
    }

    private fun setUpListener() {
        // A lone "," is dropped, and the rest waits 500 ms for typing to pause. The flow runs in
        // the view lifecycle scope, so it stops with the view.
        rentFilterMin?.afterTextChanged()
            ?.filter { it.toString() != "," }
            ?.debounce(DEBOUNCE_TIMEOUT)
            ?.onEach { inputValues ->
                try {
                val minVal = toNumericValue(inputValues)
                // Returns early when the parsed value already matches the criteria and no error
                // is shown, so text written back from the slider or from setValuesFromViewModel
                // does not start another listing request.
                if (minVal == MainActivityViewModel.searchCriteria?.minRent && textInputLayoutRentMin?.error == null) return@onEach
                // Blocks the slider listeners from overwriting the field while the criteria and
                // slider are being updated from this value.
                busyTyping = true
                // Update the search criteria min rent
                when (minVal) {
                    null -> {
                        MainActivityViewModel.searchCriteria?.minRent = null
                        clearRentMinError()
                    }

                    else -> {
                        // An out-of-range value is not stored, but its error is still shown.
                        // Example: "250" sets minRent to null and shows the below-400 message, and
                        // the range check is skipped because an error is present.
                        MainActivityViewModel.searchCriteria?.minRent =
                            if (isInValidRange(minVal)) {
                                minVal
                            } else {
                                null
                            }
                        showRentsValueError(minVal, textInputLayoutRentMin)
                        if (textInputLayoutRentMin?.error == null) {
                            isValidRentRange(true)
                        }
                    }
                }
                // The slider is moved only after the criteria change, because setSliderRangeValues
                // reads the thumb positions from the criteria.
                setSliderRangeValues()
                viewModel?.requestListingData()
                busyTyping = false
                } catch (exception: Exception) {
                    // Resetting the flag here stops a failed parse, such as text toInt rejects,
                    // from leaving the slider listeners blocked.
                    busyTyping = false
                    LoggingUtility.e(TAG, exception.stackTraceToString())
                }
            }
            ?.catch { exception ->
                // Log errors instead of propagating them
                LoggingUtility.e(TAG, exception.stackTraceToString())
            }?.launchIn(viewLifecycleOwner.lifecycleScope)

        rentFilterMax?.afterTextChanged()
            ?.filter { it.toString() != "," }
            ?.debounce(DEBOUNCE_TIMEOUT)
            ?.onEach { inputValues ->
                try {
                val maxVal = toNumericValue(inputValues)
                // Same early return as for min. When both bounds are already null, the thumbs are
                // also reset to 200 and 5200 before returning.
                if (maxVal == MainActivityViewModel.searchCriteria?.maxRent && textInputLayoutRentMax?.error == null) {
                    if (MainActivityViewModel.searchCriteria?.minRent == null && maxVal == null) {
                        setSliderRangeValues()
                    }
                    return@onEach
                }
                busyTyping = true
                // Update the search criteria max rent
                when (maxVal) {
                    null -> {
                        MainActivityViewModel.searchCriteria?.maxRent = null
                        clearRentMaxError()
                    }

                    else -> {
                        MainActivityViewModel.searchCriteria?.maxRent =
                            if (isInValidRange(maxVal)) {
                                maxVal
                            } else {
                                null
                            }
                        // The error message depends on the value, not on the field, so a max of
                        // 300 shows the below-400 message.
                        showRentsValueError(maxVal, textInputLayoutRentMax)
                        if (textInputLayoutRentMax?.error == null) {
                            isValidRentRange(false)
                        }
                    }
                }
                setSliderRangeValues()
                viewModel?.requestListingData()
                busyTyping = false
                } catch (exception: Exception) {
                    busyTyping = false
                    LoggingUtility.e(TAG, exception.stackTraceToString())
                }
            }
            ?.catch { exception ->
                // Log errors instead of propagating them
                LoggingUtility.e(TAG, exception.stackTraceToString())
            }?.launchIn(viewLifecycleOwner.lifecycleScope)

        // When a drag ends, a max thumb below 400 clears both fields. A min thumb above 5000
        // clears min and takes max from its thumb. Otherwise both thumbs are copied, unless typing
        // is in progress.
        rangeSliderForRent?.addOnSliderTouchListener(
            @SuppressLint("RestrictedApi")
            object : RangeSlider.OnSliderTouchListener {
                @SuppressLint("RestrictedApi")
                override fun onStartTrackingTouch(slider: RangeSlider) {}

                @SuppressLint("RestrictedApi")
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    val values = slider.getValues()
                    // Update the Editext field with slider's collapsed range
                    if (values[1].toInt() < RANGE_MIN_SIZE) {
                        // Max thumb below the minimum rent, the range is set corresponding
                        // to 200 and 5200
                        setRentValuesFromRangeSlider(minRentToClearText, maxRentToClearText)
                    } else if (values[0].toInt() > RANGE_MAX_SIZE) {
                        setRentValuesFromRangeSlider(
                            minRentToClearText,
                            values[1].toInt(),
                        )
                    } else if (!busyTyping) {
                        setRentValuesFromRangeSlider(
                            values[0].toInt(),
                            values[1].toInt(),
                        )
                    }
                }
            },
        )

        // Copies the thumbs into the fields while dragging, but only for changes made by the user.
        // Programmatic moves from setSliderRangeValues or onClear report fromUser false and are
        // ignored.
        rangeSliderForRent?.addOnChangeListener(
            @SuppressLint("RestrictedApi")
            object : RangeSlider.OnChangeListener {
                @SuppressLint("RestrictedApi")
                override fun onValueChange(
                    slider: RangeSlider,
                    value: Float,
                    fromUser: Boolean,
                ) {
                    val values = slider.getValues()
                    if (fromUser && !busyTyping) {
                        setRentValuesFromRangeSlider(
                            values[0].toInt(),
                            values[1].toInt(),
                        )
                    }
                }
            },
        )
    }

    /**
     * Also sets the analytics baselines, so values loaded from the criteria are not tracked again
     * as user entries on the next apply.
     */
    private fun setValuesFromViewModel() {
        if (MainActivityViewModel.searchCriteria?.minRent != null) {
            rentFilterMin?.setText(MainActivityViewModel.searchCriteria?.minRent.toString())
            compareMinRent = MainActivityViewModel.searchCriteria?.minRent.toString()
        } else {
            clearRentFilterMin()
        }
        if (MainActivityViewModel.searchCriteria?.maxRent != null) {
            rentFilterMax?.setText(MainActivityViewModel.searchCriteria?.maxRent.toString())
            compareMaxRent = MainActivityViewModel.searchCriteria?.maxRent.toString()
        } else {
            clearRentFilterMax()
        }
        updateRentButtonState()
    }

    /**
     * Parses both fields. A single bound is kept only if it is within 400..100000. When both are
     * valid and reversed, they are swapped; when either is invalid, each is kept only if it is
     * valid itself. Example: "5000" and "900" store min 900 and max 5000; "300" and "2000" store
     * min null and max 2000.
     */
    private fun setValuesInViewModel() {
        val textValueMin = rentFilterMin?.text.toString()
        val textValueMax = rentFilterMax?.text.toString()
        var valueMin = if (textValueMin.isNotEmpty()) {
            textValueMin.toNumericString().toInt()
        } else {
            null
        }

        var valueMax = if (textValueMax.isNotEmpty()) {
            textValueMax.toNumericString().toInt()
        } else {
            null
        }
        when {
            valueMin == null && valueMax == null -> {
                valueMax = null
                valueMin = null
            }
            valueMin == null && valueMax != null -> {
                valueMax = if (isInValidRange(valueMax)) valueMax else null
                valueMin = null
            }
            valueMin != null && valueMax == null -> {
                valueMin = if (isInValidRange(valueMin)) valueMin else null
                valueMax = null
            }
            else -> {
                if (isInValidRange(valueMin!!) && isInValidRange(valueMax!!)) {
                    if (valueMax < valueMin) {
                        val tmpMin = valueMin
                        valueMin = valueMax
                        valueMax = tmpMin
                    }
                } else {
                    valueMin = if (isInValidRange(valueMin)) valueMin else null
                    valueMax = if (valueMax != null && isInValidRange(valueMax)) valueMax else null
                }
            }
        }
        setValuesInViewModel(valueMin, valueMax)
    }

    /**
     * The hasBeenHandled flag makes each wrapped value from the LiveData load the fields once,
     * even when it is observed again. The event collector runs only while the view lifecycle is at
     * least STARTED.
     */
    private fun setViewModelObservers() {
        viewModel = ViewModelProvider(requireActivity())[FilterPillsViewModel::class.java]
        viewModel?.valuesFromViewModelLiveData()?.observe(
            viewLifecycleOwner,
        ) { wrapper ->
            if (wrapper.hasBeenHandled) return@observe
            setValuesFromViewModel()
            wrapper.hasBeenHandled = true
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.userEvents?.collect { event ->
                when (event) {
                    // ClearAll only clears. Clear, Apply and Close also report to the view model
                    // with setOnApply(TAG), and Close applies without showing errors.
                    FilterPillsViewModel.UserEventType.ClearAll -> {
                        onClear()
                    }

                    FilterPillsViewModel.UserEventType.Clear -> {
                        onClear()
                        viewModel?.setOnApply(TAG)
                    }

                    FilterPillsViewModel.UserEventType.Apply -> {
                        onApply()
                        viewModel?.setOnApply(TAG)
                    }

                    FilterPillsViewModel.UserEventType.Close -> {
                        onApply(false)
                        viewModel?.setOnApply(TAG)
                    }

                    else -> {
                        onApply()
                    }
                }
            }
        }
    }

    private fun showRentMaxLessMinError() {
        textInputLayoutRentMax?.isErrorEnabled = true
        textInputLayoutRentMax?.error =
            getString(R.string.txt_filter_error_rent_max_less_min)
    }

    private fun showRentMinHigherMaxError() {
        textInputLayoutRentMin?.isErrorEnabled = true
        textInputLayoutRentMin?.error =
            getString(R.string.txt_filter_error_rent_min_higher_max)
    }

    /**
     * Example: 150000 shows the above-100000 message, 300 shows the below-400 message, and 2000
     * removes the error and disables the error display.
     */
    private fun showRentsValueError(
        value: Int,
        textInputLayout: TextInputLayout?,
    ) {
        textInputLayout?.isErrorEnabled = true
        textInputLayout?.error =
            when {
                value < MIN_RENT -> getString(R.string.txt_filter_error_rent_min_400)
                value > MAX_RENT -> getString(R.string.txt_filter_error_rent_max_100000)
                else -> {
                    textInputLayout?.isErrorEnabled = false
                    null
                }
            }
    }

    /**
     * Exchanges the text of the two fields; onApply calls it only when hasError reports max below
     * min.
     */
    private fun swapMinMaxValues() {
        val min = rentFilterMin?.text
        val max = rentFilterMax?.text
        rentFilterMin?.text = max
        rentFilterMax?.text = min
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isFilterPill = it.getBoolean(ARG_RENT_FILTER_PILL)
        }
        // Takes the snapshot at creation, so the first shouldUpdate compares against the rent
        // bounds that were set when this fragment was created.
        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_filter_for_rent, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Every later step reaches the views only through these nullable fields, and while they
        // are null its calls on them are skipped, so binding must come first.
        rentFilterMin = view.findViewById(R.id.rent_filter_min)
        rentFilterMax = view.findViewById(R.id.rent_filter_max)
        textInputLayoutRentMin = view.findViewById(R.id.text_input_layout_rent_min)
        textInputLayoutRentMax = view.findViewById(R.id.text_input_layout_rent_max)
        rangeSliderForRent = view.findViewById(R.id.range_slider_for_rent)
        tvRentTitle = view.findViewById(R.id.tv_rent_price)
        composeAllInPriceNote = view.findViewById(R.id.compose_view_all_in_price_note)

        // The rent title is shown only in filter-pill mode.
        if (!isFilterPill) {
            tvRentTitle?.visibility = View.GONE
        }

        // setViewModelObservers and setUpListener use viewLifecycleOwner, which exists once the
        // view has been created. The slider is set up after the fields are filled, and both read
        // the same criteria.
        setViewModelObservers()
        setValuesFromViewModel()
        setUpListener()
        initRentRangeSlider()
        setNoteView()
    }
}
