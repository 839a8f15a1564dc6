/*
 * Handles the beds and baths filter: a row of five bed buttons (studio through 4+) where the user
 * picks a contiguous range, and three bath buttons where at most one minimum is picked. The
 * selection lives in companion state and is written into MainActivityViewModel.searchCriteria as
 * minBeds, maxBeds and minBath. It is restored from searchCriteria when the view is created or
 * when the pills view model posts an unhandled event. The companion also builds the pill label,
 * sets the pill's active flag, and tells the caller through shouldUpdate whether the criteria
 * changed since the last snapshot.
 */
package com.pellatia.mobile.android.feature.filters

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.pellatia.shared.normalize
import com.pellatia.shared.setButtonState
import com.pellatia.shared.setButtonStateLeftSideRounded
import com.pellatia.shared.setButtonStateNoRounded
import com.pellatia.shared.setButtonStateRightSideRounded
import com.pellatia.shared.setButtonStateWithLeftMargin

/**
 * Button views belong to each fragment instance, but selection flags and snapshots live in the
 * companion, so they are shared by every instance and outlive view recreation.
 */
class FilterBedBathFragment : Fragment() {

    companion object {
        /**
         * The flag is stored in the arguments, read back in onCreate, and decides whether the
         * section title stays visible.
         */
        @JvmStatic
        fun newInstance(isFilterPill: Boolean = false) =
            FilterBedBathFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_BEDS_AND_BATH_FILTER_PILL, isFilterPill)
                }
            }

        /**
         * Index 0 is studio and 4 is "4+", the same positions as btnBeds and selectedBedsArray. It
         * is lateinit and filled by initBedBathFilters.
         */
        lateinit var filtersBedArray: List<String>
        /**
         * Indexed directly by minBath (1..3), not by bath button position.
         */
        lateinit var filtersBathArray: List<String>
        private var selectedBedsIndex = NO_BEDS_SELECTED
        /**
         * Position of the chosen bath button (0..2), or -1 when none is chosen.
         */
        private var selectedBathsIndex = NO_BATHS_SELECTED

        /**
         * One flag per bed button. processSelection keeps the set flags contiguous so the first
         * and last set flags define the range.
         */
        private var selectedBedsArray = arrayListOf(false, false, false, false, false)

        private const val NO_BEDS_SELECTED: Int = -1
        private const val NO_BATHS_SELECTED: Int = -1
        const val ARG_BEDS_AND_BATH_FILTER_PILL = "beds_and_bath_filter_pill"
        private const val MIN_BED_FOUR_PLUS_SELECTED = 4
        private const val MAX_BED_STUDIO_SELECTED = 0

        // Values stored by captureCurrentState()
        private var minBeds: Int? = null
        private var maxBeds: Int? = null
        private var minBath: Int? = null

        /**
         * Inside apply, the names resolve to searchCriteria's own properties, not to the companion
         * snapshots of the same name. If searchCriteria is null, only the local flags are cleared.
         */
        private fun resetBedValuesInViewModel() {

            MainActivityViewModel.searchCriteria?.apply {
                minBeds = null
            }

            MainActivityViewModel.searchCriteria?.apply {
                maxBeds = null
            }

            selectedBedsArray.fill(false)
        }

        /**
         * Leaves selectedBathsIndex alone; onClear resets it separately.
         */
        private fun resetBathValuesInViewModel() {
            MainActivityViewModel.searchCriteria?.apply {
                minBath = null
            }

            MainActivityViewModel.searchCriteria?.apply {
                maxBath = null
            }
        }

        /**
         * Snapshots only the three values that shouldUpdate compares.
         */
        fun captureCurrentState() {
            minBeds = MainActivityViewModel.searchCriteria?.minBeds
            maxBeds = MainActivityViewModel.searchCriteria?.maxBeds
            minBath = MainActivityViewModel.searchCriteria?.minBath
        }


        /**
         * Verifies the current values in the ViewModel
         * Returns true if one of the values changed since the last capture, then captures them again
         */
        fun shouldUpdate(): Boolean {
            // Starts as true and turns false only when minBeds, the normalized maxBeds and minBath
            // all match the snapshot. For example, a snapshot of (1, 3, 2) against criteria of (1,
            // 3, null) returns true.
            var changed = true;
            if (minBeds == MainActivityViewModel.searchCriteria?.minBeds) {
                if (maxBeds?.normalize() == MainActivityViewModel.searchCriteria?.maxBeds?.normalize()) {
                    if (minBath != MainActivityViewModel.searchCriteria?.minBath) {
                        changed = true
                    } else {
                        changed = false
                    }
                }
            }

            // The snapshot is always refreshed, so a second call with nothing changed in between
            // returns false.
            captureCurrentState()
            return changed
        }

        /**
         * The order matters: beds and baths are written first, so the pill flag is computed from
         * the new values.
         */
        fun setValuesToViewModel() {
            setBedValuesInViewModel()
            setBathValuesInViewModel()
            updateBedBathButtonState()
        }

        private fun setBedValuesInViewModel() {
            // Passing the full size scans every position. For example, flags [F,T,T,T,F] give min
            // 1 and max 3, while [F,F,T,T,T] give min 2 and max 4, and the max then becomes null
            // below.
            val minSelectedBedIndex = getMinSelected(selectedBedsArray.size)
            var maxSelectedBedIndex = getMaxSelected(MAX_BED_STUDIO_SELECTED)

            if (maxSelectedBedIndex != null && maxSelectedBedIndex == MIN_BED_FOUR_PLUS_SELECTED) {
                // FOUR is the MAX selected but we want NO LIMIT
                maxSelectedBedIndex = null
            }

            MainActivityViewModel.searchCriteria?.apply {
                minBeds = minSelectedBedIndex
            }

            MainActivityViewModel.searchCriteria?.apply {
                maxBeds = maxSelectedBedIndex
            }
        }

        private fun setBathValuesInViewModel()  {
            MainActivityViewModel.searchCriteria?.apply {
                // Bath button position 0..2 maps to minBath 1..3. For example, the second button
                // gives 2.
                minBath = if (selectedBathsIndex != NO_BATHS_SELECTED) selectedBathsIndex + 1 else null
            }

            MainActivityViewModel.searchCriteria?.apply {
                // maxBath is always cleared, so the bath filter is only a lower bound.
                maxBath = null
            }
        }

        /**
         * Scans positions 0 up to maxIndex, excluding maxIndex, and returns the first set flag, or
         * null if none is set. With the tapped index as the limit, only positions below the tap
         * are searched.
         */
        private fun getMinSelected(maxIndex: Int): Int? {
            val minBedsAux = (0 until maxIndex).find {
                selectedBedsArray[it]
            }

            return minBedsAux
        }

        /**
         * Scans from the last position down to minLimit, including it, and returns the highest set
         * flag, or null.
         */
        private fun getMaxSelected(minLimit: Int): Int? {
            val maxBedsAux = (selectedBedsArray.size - 1 downTo minLimit).find {
                selectedBedsArray[it]
            }

            return maxBedsAux
        }

        /**
         * The flag is keyed by the localized section title and is true when any bed bound or
         * minBath is set.
         */
        fun updateBedBathButtonState() {
            val minBedsVM = MainActivityViewModel.searchCriteria?.minBeds
            val maxBedsVM = MainActivityViewModel.searchCriteria?.maxBeds
            val minBathVM = MainActivityViewModel.searchCriteria?.minBath

            val bedsSelected = minBedsVM != null || maxBedsVM != null
            val bathSelected = minBathVM != null
            val key = ApartmentsApp.context.getString(R.string.filter_title_beds_and_baths)
            FilterPillsFragment.filterButtonState[key] = bedsSelected || bathSelected
        }

        /**
         * Logged on every onClear, including when the baths are cleared too.
         */
        private fun trackClearEvent() {
            EventLogger.getInstance(ApartmentsApp.context)
                .trackEvent(FilterPillEvent(FilterPillEvent.EventType.ClearBeds))
        }

        /**
         * Turns a bed range into text using filtersBedArray, so initBedBathFilters must have run
         * before this.
         */
        private fun buildBedsLabel(minBeds: Int, maxBeds: Int, previousSelection: Boolean = false): String {
            val bedLabel = ApartmentsApp.context.getString(R.string.filter_pills_bed)
            val bedsLabel = ApartmentsApp.context.getString(R.string.filter_pills_beds)
            var bedsSelected: String
            // Equal bounds show a single entry, for example (2, 2) shows filtersBedArray[2].
            // Studio through 4+ uses a dedicated string and returns early.
            if (minBeds == maxBeds) {
                bedsSelected = filtersBedArray[maxBeds]
            } else if (minBeds == 0 && maxBeds == 4) {
                bedsSelected = ApartmentsApp.context.getString(R.string.filter_pills_studio_4plus)
                return bedsSelected
            } else if (minBeds == 0) {
                bedsSelected = "${filtersBedArray[minBeds]} - ${filtersBedArray[maxBeds]}"
            } else {
                // A minimum of at least 1 with a maximum of 4 reads like "2+ beds" and returns
                // before the suffix step below.
                if (maxBeds == 4) {
                    bedsSelected = "$minBeds+ ${ApartmentsApp.context.getString(R.string.filter_pills_beds)}"
                    return bedsSelected
                } else {
                    // Takes the smaller bound as a bare number and the larger bound from
                    // filtersBedArray, whichever way round they arrive.
                    bedsSelected = if (minBeds < maxBeds) {
                        "$minBeds - ${filtersBedArray[maxBeds]}"
                    } else {
                        "$maxBeds - ${filtersBedArray[minBeds]}"
                    }
                }
            }


            // Studio alone (0, 0) gets no suffix. When both bounds are at most 1, for example (0,
            // 1) or (1, 1), the singular label is appended; otherwise the plural one is.
            if (minBeds != 0 || maxBeds != 0) {
                val tempBuilder = StringBuilder()
                bedsSelected = if (minBeds <= 1 && maxBeds <= 1) {
                    tempBuilder.append(bedsSelected)
                    tempBuilder.append(" ")
                    tempBuilder.append(bedLabel)
                    tempBuilder.toString()
                } else {
                    tempBuilder.append(bedsSelected)
                    tempBuilder.append(" ")
                    tempBuilder.append(bedsLabel)
                    tempBuilder.toString()
                }
            }

            return bedsSelected
        }

        val TAG: String = FilterBedBathFragment::class.java.simpleName

        /**
         * Builds the pill text from searchCriteria, so the label reflects what was written, not
         * the unsaved button state.
         */
        fun buildBedBathLabel(): String {
            val minBedsVM = MainActivityViewModel.searchCriteria?.minBeds
            val maxBedsVM = MainActivityViewModel.searchCriteria?.maxBeds
            val minBathVM = MainActivityViewModel.searchCriteria?.minBath

            LoggingUtility.d(TAG, "minBeds=$minBedsVM - maxBeds=$maxBedsVM")

            // The single-bound flags require the other bed bound to be null, and the bath flag
            // decides which variant applies.
            val noBedsSelected = minBedsVM == null && maxBedsVM == null
            val bathSelected = minBathVM != null
            val bedsSelected = minBedsVM != null && maxBedsVM == null && !bathSelected
            val maxBedsSelected = maxBedsVM != null && minBedsVM == null && !bathSelected
            val minBedsAndBathSelected = minBedsVM != null && maxBedsVM == null && bathSelected
            val maxBedsAndBathSelected = maxBedsVM != null && minBedsVM == null && bathSelected
            val nonSelectedLabelJoin = ApartmentsApp.context.getString(R.string.filter_pills_beds_and)
            val bathsJoinLabel = ApartmentsApp.context.getString(R.string.filter_pills_and_beds)
            val bathTitle = ApartmentsApp.context.getString(R.string.filter_title_and_baths)
            val bathLabel = ApartmentsApp.context.getString(R.string.filter_title_baths)

            try {
                // Branch order matters. The earlier branches remove the one-bound and no-bed
                // cases, so the later ones can use !! on the values they need.
                return when {
                    noBedsSelected && !bathSelected -> ApartmentsApp.context.getString(
                        R.string.filter_title_beds_and_baths
                    )

                    bedsSelected -> {
                        LoggingUtility.d("DEBUG", "minBedsOnly")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_only_beds_selected,
                            "${filtersBedArray[minBedsVM!!]} $bathTitle"
                        )
                    }

                    maxBedsSelected -> {
                        LoggingUtility.d("DEBUG", "maxBedsOnly")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_only_beds_selected,
                            "${filtersBedArray[maxBedsVM!!]} $bathTitle"
                        )
                    }

                    // Reached only when both bed bounds are set and no bath is chosen, so
                    // buildBedsLabel gets two non-null values.
                    !bathSelected -> {
                        LoggingUtility.d("DEBUG", "noBaths")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_only_beds_selected,
                            buildBedsLabel(minBedsVM!!, maxBedsVM!!)
                        )
                    }

                    // Reached only with a bath chosen and no bed bounds.
                    noBedsSelected -> {
                        LoggingUtility.d("DEBUG", "noBeds")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_only_baths_selected,
                            "${filtersBathArray[minBathVM!!]} $bathLabel"
                        )
                    }

                    minBedsAndBathSelected -> {
                        LoggingUtility.d("DEBUG", "minBedsPlusBaths")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_beds_and_baths_selected,
                            "${filtersBedArray[minBedsVM!!]} $bathsJoinLabel",
                            "${filtersBathArray[minBathVM!!]} $bathLabel"
                        )
                    }

                    maxBedsAndBathSelected -> {
                        LoggingUtility.d("DEBUG", "maxBedsPlusBaths")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_beds_and_baths_selected,
                            "${filtersBedArray[maxBedsVM!!]} $nonSelectedLabelJoin ",
                            "${filtersBathArray[minBathVM!!]} $bathLabel"
                        )
                    }

                    else -> {
                        // The remaining case: both bed bounds set and a bath chosen.
                        LoggingUtility.d("DEBUG", "else")
                        ApartmentsApp.context.getString(
                            R.string.filter_pills_beds_and_baths_selected,
                            buildBedsLabel(minBedsVM!!, maxBedsVM!!, true),
                            "${filtersBathArray[minBathVM!!]} $bathLabel"
                        )
                    }
                }

            } catch (exc: Exception) {
                // Any exception, such as an out-of-range index or the lateinit arrays not yet
                // being filled, is logged, and the default title below is returned.
                LoggingUtility.e(TAG, exc.stackTraceToString())
            }

            return ApartmentsApp.context.getString(R.string.filter_title_beds_and_baths)
        }

        /**
         * Must run before either label builder. It reads the strings through the application
         * context.
         */
        fun initBedBathFilters() {
            filtersBedArray = listOf(
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_studio),
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_1),
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_2),
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_3),
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_4_plus)
            )

            // The first slot only pads the list so that minBath 1..3 indexes its own label.
            filtersBathArray = listOf(
                "",
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_1_plus),
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_2_plus),
                ApartmentsApp.context.getString(R.string.filter_beds_and_bath_3_plus)
            )
        }
    }

    /**
     * Touches the button views, so it needs onViewCreated to have run. It resets the shared
     * indices and the search criteria together.
     */
    fun onClear() {
        resetBedsButtons()
        selectedBedsIndex = NO_BEDS_SELECTED
        resetBedValuesInViewModel()

        resetBathsButtons()
        selectedBathsIndex = NO_BATHS_SELECTED
        resetBathValuesInViewModel()

        trackClearEvent()
    }

    /**
     * Assigned in onViewCreated. The listeners, the restore step and onClear all rely on it.
     */
    private lateinit var btnBeds: List<Button?>
    private lateinit var btnBaths: List<Button?>
    private var tvTitleBedsAndBath: TextView? = null
    private var isFilterPill = false

    /**
     * Activity-scoped, and assigned in setViewModelObservers.
     */
    var viewModel: FilterPillsViewModel? = null

    /**
     * Tapping a selected bed clears the whole range. Tapping an unselected bed extends the range
     * to reach it. For example, with {1} selected, tapping 3 fills 1 and 2 through the lower
     * search, the upper search finds nothing, and 3 gets the right-rounded style, giving 1..3.
     */
    private fun processSelection(btn: Button) {
        for (index in btnBeds.indices) {
            val buttonAtIndex = btnBeds[index]
            if (btn == buttonAtIndex) {
                if (selectedBedsArray[index]) {
                    // FILL WITH FALSE
                    selectedBedsArray.fill(false)
                    resetBedsButtons()
                } else {
                    // Searches only below the tap and fills from the lowest set flag up to the
                    // position just before the tap.
                    val minIndex = getMinSelected(index)
                    if (minIndex != null && selectedBedsArray[minIndex]) {
                        // The loop variable shadows the tapped index; the tapped index is used
                        // again after the loop.
                        for (index in minIndex until index) {
                            if (index == minIndex) {
                                selectedBedsArray[index] = true
                                btnBeds[index]?.setButtonStateLeftSideRounded(context!!, true)
                            } else {
                                selectedBedsArray[index] = true
                                btnBeds[index]?.setButtonStateNoRounded(context!!, true)
                            }
                        }
                    }

                    // Searches from 4 down to the tap and fills from the highest set flag down to
                    // the tap, rounding only the top end.
                    val maxIndex = getMaxSelected(index)
                    if (maxIndex != null && selectedBedsArray[maxIndex]) {
                        for (index in maxIndex downTo index) {
                            selectedBedsArray[index] = true
                            if (index == maxIndex) {
                                btnBeds[index]?.setButtonStateRightSideRounded(
                                    context!!,
                                    true
                                )
                            } else {
                                btnBeds[index]?.setButtonStateNoRounded(context!!, true)
                            }
                        }
                    }

                    selectedBedsArray[index] = true
                    // The tapped button's rounded side depends on which neighbours were found. It
                    // is styled last, so this overrides any style the fill loops gave it.
                    if (minIndex == null && maxIndex == null) {
                        buttonAtIndex?.setButtonStateWithLeftMargin(context!!, true)
                    } else if (minIndex == null) {
                        buttonAtIndex?.setButtonStateLeftSideRounded(context!!, true)
                    } else if (maxIndex == null) {
                        buttonAtIndex?.setButtonStateRightSideRounded(context!!, true)
                    } else {
                        buttonAtIndex?.setButtonStateWithLeftMargin(context!!, true)
                    }
                }

                break
            }
        }
    }

    /**
     * Each tap writes straight into searchCriteria and asks the view model for fresh listings. The
     * pill label and flag are not updated here.
     */
    private fun setUpListener() {
        for (button in btnBeds) {
            button?.setOnClickListener {
                processSelection(button)
                setBedValuesInViewModel()
                viewModel?.requestListingData()
            }
        }

        for (button in btnBaths) {
            button?.setOnClickListener {
                // Tapping the already selected bath deselects it. Otherwise all bath buttons are
                // reset and only the tapped one is highlighted.
                var selectedIndex = btnBaths.indexOf(button)
                resetBathsButtons()
                if (selectedBathsIndex != selectedIndex) {
                    button!!.setButtonState(context!!, true)
                } else {
                    selectedIndex = NO_BATHS_SELECTED
                }

                selectedBathsIndex = selectedIndex

                setBathValuesInViewModel()
                viewModel?.requestListingData()
            }
        }
    }

    /**
     * context!! requires the fragment to be attached.
     */
    private fun resetBedsButtons() {
        for (button in btnBeds) {
            button?.setButtonStateWithLeftMargin(context!!, false)
        }
    }

    private fun resetBathsButtons() {
        for (button in btnBaths) {
            button?.setButtonState(context!!, false)
        }
    }

    /**
     * Takes the snapshot at creation, so shouldUpdate compares against the criteria as they were
     * when this fragment appeared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFilterPill = it.getBoolean(ARG_BEDS_AND_BATH_FILTER_PILL)
        }

        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_filter_for_beds_and_baths, container, false)
        return fragmentView
    }

    /**
     * Rebuilds the button styles and the shared flags from searchCriteria.
     */
    private fun setValuesFromViewModel() {
        resetBedsButtons()

        val minBedsVMIndex = MainActivityViewModel.searchCriteria?.minBeds
        // For example, min 2 with a null max restores buttons 2..4.
        val maxBedsVMIndex = MainActivityViewModel.searchCriteria?.maxBeds
            ?: if (minBedsVMIndex != null) MIN_BED_FOUR_PLUS_SELECTED else null

        // A null max with a min set means the range ends at "4+". The bed range is restored only
        // when both bounds are known. Otherwise the shared selection is cleared. Indices must be
        // in 0..4 to match btnBeds.
        if (minBedsVMIndex != null && maxBedsVMIndex != null) {
            for (index in minBedsVMIndex..maxBedsVMIndex) {
                selectedBedsArray[index] = true
                if (index == minBedsVMIndex && index == maxBedsVMIndex) {
                    btnBeds[index]?.setButtonStateWithLeftMargin(context!!, true)
                } else if (index == minBedsVMIndex) {
                    btnBeds[index]?.setButtonStateLeftSideRounded(context!!, true)
                } else if (index == maxBedsVMIndex) {
                    btnBeds[index]?.setButtonStateRightSideRounded(context!!, true)
                } else {
                    btnBeds[index]?.setButtonStateNoRounded(context!!, true)
                }
            }
        } else {
            selectedBedsArray.fill(false)
        }


        selectedBathsIndex = NO_BATHS_SELECTED

        resetBathsButtons()
        selectedBathsIndex = NO_BATHS_SELECTED

        // minBath 2 gives index 1, the second button. The bounds check skips values that have no
        // button.
        MainActivityViewModel.searchCriteria?.minBath?.let {
            selectedBathsIndex = it - 1
            if (selectedBathsIndex != NO_BATHS_SELECTED && selectedBathsIndex < btnBaths.size) {
                btnBaths[selectedBathsIndex]?.setButtonState(context!!, true)
            }
        }

        // Keeps the pill flag in step with the restored criteria.
        updateBedBathButtonState()
    }

    /**
     * ViewModelProvider on requireActivity() returns the same instance for every fragment of that
     * activity.
     */
    private fun setViewModelObservers() {
        viewModel = ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)
            .apply {
                valuesFromViewModelLiveData()?.observe(viewLifecycleOwner, Observer {
                    // Each event is acted on once; replays after a view is recreated are ignored.
                    if (it.hasBeenHandled) {
                        return@Observer
                    }

                    this@FilterBedBathFragment.setValuesFromViewModel()
                    it.hasBeenHandled = true
                })
            }

        // Collection is tied to the view lifecycle and suspends while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.userEvents?.collect { event ->
                when (event) {
                    // Writes the current selection, then reports this fragment's TAG through
                    // setOnApply.
                    FilterPillsViewModel.UserEventType.Apply,
                    FilterPillsViewModel.UserEventType.Close -> {
                        setValuesToViewModel()
                        viewModel?.setOnApply(TAG)
                    }

                    FilterPillsViewModel.UserEventType.Clear -> {
                        onClear()
                        viewModel?.setOnApply(TAG)
                    }

                    // Clears without calling setOnApply, unlike Clear.
                    FilterPillsViewModel.UserEventType.ClearAll -> {
                        onClear()
                    }

                    else -> {
                        // Any other event still writes the current selection into searchCriteria.
                        setValuesToViewModel()
                    }
                }
            }

        }

    }

    /**
     * The buttons must be found before the observers, the restore step and the listeners run,
     * because all three use btnBeds and btnBaths.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order must match the indices 0..4 used by selectedBedsArray and filtersBedArray.
        btnBeds = listOf(
            view.findViewById(R.id.btn_studio),
            view.findViewById(R.id.btn_one_bed),
            view.findViewById(R.id.btn_two_beds),
            view.findViewById(R.id.btn_three_beds),
            view.findViewById(R.id.btn_four_beds)
        )
        btnBaths = listOf(
            view.findViewById(R.id.btn_one_bath),
            view.findViewById(R.id.btn_two_baths),
            view.findViewById(R.id.btn_three_baths)
        )

        tvTitleBedsAndBath = view.findViewById(R.id.tv_label_beds_and_baths)

        // The title is shown only in the filter pill variant.
        if (!isFilterPill) {
            tvTitleBedsAndBath?.visibility = View.GONE
        }

        for (button in btnBeds) {
            button?.gravity = Gravity.CENTER
        }

        for (button in btnBaths) {
            button?.gravity = Gravity.CENTER
        }

        // Observers are set first, then the state is restored, and the listeners are attached
        // last, so the restore does not trigger listing requests.
        setViewModelObservers()
        setValuesFromViewModel()
        setUpListener()
    }
}
