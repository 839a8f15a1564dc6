/*
 * Keeps five lifestyle check boxes in step with bits of the shared specialties mask on
 * MainActivityViewModel.searchCriteria. When the view is created, the boxes are set from the mask,
 * then listeners and observers are attached, and then the count labels are filled. Any box change
 * writes all five bits back and asks FilterPillsViewModel for listing data, and events from that
 * view model re-read or clear the boxes. The companion keeps a snapshot of the five bits so that
 * shouldUpdate can report whether the mask changed since the last capture.
 */
package com.pellatia.mobile.android.feature.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterLiveDataWrapper
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.utils.FormatUtils

class FilterLifeStyleFragment : Fragment() {

    companion object {

        val TAG: String = FilterLifeStyleFragment::class.java.simpleName

        /**
         * Slots in selectedTypes, one per LifeStyleType, independent of each type's bit position.
         */
        const val STUDENT_IDX = 0
        const val SENIOR_HOUSING_IDX = 1
        const val MILITARY_HOUSING_IDX = 2
        const val CORPORATE_IDX = 3
        const val SHORT_TERM_IDX = 4

        /**
         * Lives in the companion, so the snapshot is shared by every instance of this fragment and
         * survives view recreation.
         */
        private var selectedTypes: ArrayList<Boolean> = arrayListOf(false, false, false, false, false)

        // Each lifestyle type is a bit in the specialties mask, at (position - 1)
        private fun isEnabled(position: Int): Boolean {
            // Example: position 3 gives 1 shl 2 = 4. A mask of 5 (binary 101) and 4 is 4, so the
            // type counts as enabled. A null searchCriteria or a null mask falls back to 0,
            // meaning disabled.
            val value = 1.shl(position - 1)

            return (MainActivityViewModel.searchCriteria?.specialties
                ?.and(value) ?: 0) > 0
        }

        private fun setPosition(position: Int, isEnabled: Boolean) {
            // Same bit as isEnabled uses, so writing and reading a position agree.
            val value = 1.shl(position - 1)

            // Starts a missing mask at 0 so the bit operations below have a value to work on. If
            // searchCriteria itself is null, every step here does nothing.
            if (MainActivityViewModel.searchCriteria?.specialties == null) {
                MainActivityViewModel.searchCriteria?.specialties = 0
            }

            val prevValue = MainActivityViewModel.searchCriteria?.specialties
            // Clearing ANDs with the inverted bit, so other bits are kept. Example: mask 5 with
            // position 1 off gives 5 and ...11110 = 4. Setting ORs the bit in: 4 with position 1
            // on gives 5.
            val newValue = if (!isEnabled) {
                MainActivityViewModel.searchCriteria?.specialties?.and(value.inv())
            } else {
                MainActivityViewModel.searchCriteria?.specialties?.or(value)
            }

            MainActivityViewModel.searchCriteria?.specialties = newValue ?: prevValue
        }

        /**
         * Records the current mask bits as the baseline that shouldUpdate compares against.
         */
        fun captureCurrentState() {
            selectedTypes[STUDENT_IDX] = isEnabled(LifeStyleType.STUDENT.position)
            selectedTypes[SENIOR_HOUSING_IDX] = isEnabled(LifeStyleType.SENIOR_HOUSING.position)
            selectedTypes[MILITARY_HOUSING_IDX] = isEnabled(LifeStyleType.MILITARY_HOUSING.position)
            selectedTypes[CORPORATE_IDX] = isEnabled(LifeStyleType.CORPORATE.position)
            selectedTypes[SHORT_TERM_IDX] = isEnabled(LifeStyleType.SHORT_TERM.position)
        }

        @JvmStatic
        fun newInstance(): FilterLifeStyleFragment {
            return FilterLifeStyleFragment()
        }

        /**
         * Reports true if any of the five bits differs from the last snapshot. It also re-captures
         * the state before returning, so a second call with no mask change returns false.
         */
        fun shouldUpdate(): Boolean {
            val shouldUpdate = (selectedTypes[STUDENT_IDX] != isEnabled(LifeStyleType.STUDENT.position) ||
                selectedTypes[SENIOR_HOUSING_IDX] != isEnabled(LifeStyleType.SENIOR_HOUSING.position) ||
                selectedTypes[MILITARY_HOUSING_IDX] != isEnabled(LifeStyleType.MILITARY_HOUSING.position) ||
                selectedTypes[CORPORATE_IDX] != isEnabled(LifeStyleType.CORPORATE.position) ||
                selectedTypes[SHORT_TERM_IDX] != isEnabled(LifeStyleType.SHORT_TERM.position))

            captureCurrentState()

            return shouldUpdate
        }

    }

    /**
     * Any single box change rewrites all five bits from the boxes, not just the one that changed,
     * and then requests new listing data.
     */
    private val lifeStyleSelectedListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            setValuesInViewModel()
            viewModel?.requestListingData()
        }

    private var cbLifestyleStudent: CheckBox? = null
    private var tvLifestyleStudent: TextView? = null
    private var cbLifestyleSenior: CheckBox? = null
    private var tvLifestyleSenior: TextView? = null
    private var cbLifestyleMilitary: CheckBox? = null
    private var tvLifestyleMilitary: TextView? = null
    private var cbLifestyleCorporate: CheckBox? = null
    private var tvLifestyleCorporate: TextView? = null
    private var cbLifestyleShortTerm: CheckBox? = null
    private var tvLifestyleShortTerm: TextView? = null

    private var viewModel: FilterPillsViewModel? = null

    /**
     * Once setUpListener has run, each box that goes from checked to unchecked here fires the
     * listener, which rewrites the mask and requests data.
     */
    internal fun clearAllOptions() {
        cbLifestyleStudent?.isChecked = false
        cbLifestyleSenior?.isChecked = false
        cbLifestyleMilitary?.isChecked = false
        cbLifestyleCorporate?.isChecked = false
        cbLifestyleShortTerm?.isChecked = false
    }

    private fun setLabel(count: Int, resourceId: Int, view: View?) {
        // Appends the formatted count in parentheses after the resource text. A null view or a
        // non-TextView is ignored.
        val countValue = FormatUtils.formatDecimal(count, "###,###,###")
        val label = "${getString(resourceId)} ($countValue)"
        (view as? TextView)?.text = label
    }

    private fun setLabels() {
        // Called before the counts are read below, so the labels use whatever values the companion
        // fields hold after this call returns.
        MainActivityViewModel.getLifeStyleListingCount()

        setLabel(
            MainActivityViewModel.studentCount,
            R.string.filter_lifestyle_student,
            tvLifestyleStudent
        )
        setLabel(
            MainActivityViewModel.seniorCount,
            R.string.filter_lifestyle_senior_housing,
            tvLifestyleSenior
        )
        setLabel(
            MainActivityViewModel.militaryCount,
            R.string.filter_lifestyle_military_housing,
            tvLifestyleMilitary
        )
        setLabel(
            MainActivityViewModel.corporateCount,
            R.string.filter_lifestyle_corporate_housing,
            tvLifestyleCorporate
        )
        setLabel(
            MainActivityViewModel.shortTermCount,
            R.string.filter_lifestyle_short_term,
            tvLifestyleShortTerm
        )
    }

    private fun setUpListener() {
        cbLifestyleStudent?.setOnCheckedChangeListener(lifeStyleSelectedListener)
        cbLifestyleSenior?.setOnCheckedChangeListener(lifeStyleSelectedListener)
        cbLifestyleMilitary?.setOnCheckedChangeListener(lifeStyleSelectedListener)
        cbLifestyleCorporate?.setOnCheckedChangeListener(lifeStyleSelectedListener)
        cbLifestyleShortTerm?.setOnCheckedChangeListener(lifeStyleSelectedListener)
    }

    private fun setValuesFromViewModel() {
        // With no mask at all, every box is unchecked rather than read bit by bit.
        if(MainActivityViewModel.searchCriteria?.specialties == null){
            clearAllOptions()
        }
        else{
            // Reads all five bits before touching any box. This runs before setUpListener in
            // onViewCreated, so the first fill does not trigger data requests.
            val student = isEnabled(LifeStyleType.STUDENT.position)
            val senior = isEnabled(LifeStyleType.SENIOR_HOUSING.position)
            val military = isEnabled(LifeStyleType.MILITARY_HOUSING.position)
            val corporate = isEnabled(LifeStyleType.CORPORATE.position)
            val shortTerm = isEnabled(LifeStyleType.SHORT_TERM.position)
            cbLifestyleStudent?.isChecked = student
            cbLifestyleSenior?.isChecked = senior
            cbLifestyleMilitary?.isChecked = military
            cbLifestyleCorporate?.isChecked = corporate
            cbLifestyleShortTerm?.isChecked = shortTerm
        }
    }

    /**
     * A box reference that is null, such as before onViewCreated, counts as unchecked, so its bit
     * is cleared.
     */
    internal fun setValuesInViewModel() {
        setPosition(
            LifeStyleType.STUDENT.position,
            cbLifestyleStudent?.isChecked ?: false
        )
        setPosition(
            LifeStyleType.SENIOR_HOUSING.position,
            cbLifestyleSenior?.isChecked ?: false
        )
        setPosition(
            LifeStyleType.MILITARY_HOUSING.position,
            cbLifestyleMilitary?.isChecked ?: false
        )
        setPosition(
            LifeStyleType.CORPORATE.position,
            cbLifestyleCorporate?.isChecked ?: false
        )
        setPosition(
            LifeStyleType.SHORT_TERM.position,
            cbLifestyleShortTerm?.isChecked ?: false
        )
    }

    private fun setViewModelObservers() {
        // Scoped to the activity, so this fragment shares the same FilterPillsViewModel instance
        // with other fragments of that activity.
        viewModel =
            ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)
        viewModel?.valuesFromViewModelLiveData()
            ?.observe(viewLifecycleOwner, Observer<FilterLiveDataWrapper<Boolean?>> { wrapper ->
                if (wrapper.hasBeenHandled) {
                    return@Observer
                }
                setValuesFromViewModel()
                wrapper.hasBeenHandled = true
            })

        // Collection runs only while the view is at least started and ends with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.let { viewModel ->
                viewModel.userEvents?.collect { uiEvent ->
                    if (uiEvent == FilterPillsViewModel.UserEventType.ClearAll) {
                        // For ClearAll the boxes are cleared first. Every event, ClearAll or not,
                        // then pushes the current box states into the mask.
                        clearAllOptions()
                    }
                    setValuesInViewModel()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the baseline when the fragment is created, before any box can change the mask.
        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_filter_housing_life_style, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are looked up before any helper below runs, because those helpers skip null
        // views silently.
        cbLifestyleStudent = view.findViewById(R.id.cb_lifestyle_student)
        tvLifestyleStudent = view.findViewById(R.id.tv_lifestyle_student)
        cbLifestyleSenior = view.findViewById(R.id.cb_lifestyle_senior)
        tvLifestyleSenior = view.findViewById(R.id.tv_lifestyle_senior)
        cbLifestyleMilitary = view.findViewById(R.id.cb_lifestyle_military)
        tvLifestyleMilitary = view.findViewById(R.id.tv_lifestyle_military)
        cbLifestyleCorporate = view.findViewById(R.id.cb_lifestyle_corporate)
        tvLifestyleCorporate = view.findViewById(R.id.tv_lifestyle_corporate)
        cbLifestyleShortTerm = view.findViewById(R.id.cb_lifestyle_short_term)
        tvLifestyleShortTerm = view.findViewById(R.id.tv_lifestyle_short_term)

        // Order matters: the boxes are filled before the listeners exist, so no request fires for
        // the initial state. The observers come after, so their callbacks find the boxes bound.
        setValuesFromViewModel()
        setUpListener()
        setViewModelObservers()
        setLabels()
    }



}
