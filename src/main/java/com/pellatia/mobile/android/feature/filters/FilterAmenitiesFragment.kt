/*
 * Binds an amenities filter screen, made of ten checkboxes and a keyword field, to the shared
 * search criteria on MainActivityViewModel, where amenities are a Long bit mask built from
 * AmenityType values. The screen is filled from the criteria by testing bits. Every checkbox
 * change rebuilds the mask by OR-ing the checked types, writes it back, and asks the
 * activity-scoped FilterPillsViewModel to reload listings when the mask differs from the last one
 * acted on. A companion snapshot of amenities and keywords, taken in onCreate and refreshed by the
 * companion shouldUpdate, lets callers outside the fragment detect changes.
 */
package com.pellatia.mobile.android.feature.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.models.search.criteria.AmenityType
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.normalize
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.InputFilterUtil

class FilterAmenitiesFragment : Fragment() {

    private var cbWasherDryer: CheckBox? = null
    private var cbAirCondition: CheckBox? = null
    private var cbParking: CheckBox? = null
    private var cbDishWasher: CheckBox? = null
    private var cbUtilitiesIncluded: CheckBox? = null
    private var cbWasherDryerHookup: CheckBox? = null
    private var cbPool: CheckBox? = null
    private var cbFitnessCenter: CheckBox? = null
    private var cbLaundryFacilities: CheckBox? = null
    private var cbWheelchairAccess: CheckBox? = null
    private var grpViewAll: Group? = null
    /**
     * Mask last used for a listing request, seeded from the companion snapshot in onViewCreated;
     * the instance shouldUpdate compares against it, so an unchanged mask triggers no reload.
     */
    private var savedAmenities: Long? = null
    private var btnViewAll : Button? = null

    /*Labels*/
    private var tvInUnitWasherDryer: TextView? = null
    private var tvAirCondition: TextView? = null
    private var tvParking: TextView? = null
    private var tvDishWasher: TextView? = null
    private var tvUtilitiesIncluded: TextView? = null
    private var tvWasherDryerHookup: TextView? = null
    private var tvPool: TextView? = null
    private var tvFitnessCenter: TextView? = null
    private var tvLaundryFacilities: TextView? = null
    private var tvWheelchairAccess: TextView? = null
    private var etFilterKeywordSearch: EditText? = null
    private var groupKeywords: Group? = null

    /**
     * Activity-scoped, so other fragments of the same activity get the same instance from
     * ViewModelProvider; it stays null until setViewModelObservers runs.
     */
    private var viewModel: FilterPillsViewModel? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and outlives any single
         * fragment; captureCurrentState fills it, and the companion shouldUpdate both reads and
         * refreshes it.
         */
        private var amenities: Long? = null
        private var keywords: String? = null

        /**
         * Each helper ANDs the mask with one AmenityType bit. A null mask gives false and any
         * nonzero result gives true, so a mask holding only the Pool bit makes isPoolAvailable
         * return true.
         */
        private fun isWasherDryerAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.WasherDryer.value)?.let { result -> return result > 0L }
                ?: false
        }

        private fun isAirConditioningAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.AirConditioning.value)
                ?.let { result -> return result > 0L }
                ?: false
        }

        private fun isParkingAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.Parking.value)?.let { result -> return result > 0L }
                ?: false
        }

        private fun isDishWasherAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.Dishwasher.value)?.let { result -> return result > 0L }
                ?: false
        }

        private fun isUtilitiesAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.Utilities.value)?.let { result -> return result > 0L }
                ?: false
        }

        private fun isWasherDryerHookupAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.WasherDryerHookup.value)
                ?.let { result -> return result > 0L }
                ?: false
        }

        private fun isPoolAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.Pool.value)?.let { result -> return result > 0L }
                ?: false
        }

        /**
         * The fitness checkbox maps to the Gym bit.
         */
        private fun isFitnessAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.Gym.value)?.let { result -> return result > 0L }
                ?: false
        }

        private fun isLaundryFacilitiesAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.LaundryFacilities.value)
                ?.let { result -> return result > 0L }
                ?: false
        }

        private fun isWheelchairAccessAvailable(amenitiesBit: Long?): Boolean {
            return amenitiesBit?.and(AmenityType.WheelchairAccess.value)
                ?.let { result -> return result > 0L }
                ?: false
        }

        @JvmStatic
        fun newInstance() = FilterAmenitiesFragment()

        /**
         * Copies the live values into the snapshot; if searchCriteria is null, both snapshot
         * fields become null.
         */
        fun captureCurrentState() {
            amenities = MainActivityViewModel.searchCriteria?.amenities
            keywords = MainActivityViewModel.searchCriteria?.keywords
        }

        /**
         * Runs both masks through normalize before comparing and writes the normalized mask back
         * into the live criteria. It recaptures the snapshot before returning, so the next call
         * measures changes from this point.
         */
        fun shouldUpdate(): Boolean {
            amenities = amenities?.normalize()
            MainActivityViewModel.searchCriteria?.amenities = MainActivityViewModel.searchCriteria?.amenities?.normalize()

            val result =
                amenities != MainActivityViewModel.searchCriteria?.amenities || keywords != MainActivityViewModel.searchCriteria?.keywords
            captureCurrentState()
            return result
        }

        val TAG: String = FilterAmenitiesFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The snapshot is taken before the view exists, so onViewCreated can seed savedAmenities
        // from it.
        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_filter_for_amenities, container, false)
    }

    /**
     * The checkbox fields are still held after the view goes away; detaching the shared listener
     * keeps any later state change on them from writing to the criteria or requesting data.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cbWasherDryer?.setOnCheckedChangeListener(null)
        cbAirCondition?.setOnCheckedChangeListener(null)
        cbParking?.setOnCheckedChangeListener(null)
        cbDishWasher?.setOnCheckedChangeListener(null)
        cbUtilitiesIncluded?.setOnCheckedChangeListener(null)
        cbWasherDryerHookup?.setOnCheckedChangeListener(null)
        cbPool?.setOnCheckedChangeListener(null)
        cbFitnessCenter?.setOnCheckedChangeListener(null)
        cbLaundryFacilities?.setOnCheckedChangeListener(null)
        cbWheelchairAccess?.setOnCheckedChangeListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            cbWasherDryer = findViewById(R.id.cb_washer_dryer)
            tvInUnitWasherDryer = findViewById(R.id.tv_in_unit_washer_dryer)
            cbAirCondition = findViewById(R.id.cb_ac)
            tvAirCondition = findViewById(R.id.tv_ac)
            cbParking = findViewById(R.id.cb_parking)
            tvParking = findViewById(R.id.tv_parking)
            cbDishWasher = findViewById(R.id.cb_dishwasher)
            tvDishWasher = findViewById(R.id.tv_dishwasher)
            cbUtilitiesIncluded = findViewById(R.id.cb_utilities_included)
            tvUtilitiesIncluded = findViewById(R.id.tv_utilities_included)
            cbWasherDryerHookup = findViewById(R.id.cb_washer_dryer_hookup)
            tvWasherDryerHookup = findViewById(R.id.tv_washer_dryer_hookup)
            cbPool = findViewById(R.id.cb_pool)
            tvPool = findViewById(R.id.tv_pool)
            cbFitnessCenter = findViewById(R.id.cb_fitness_center)
            tvFitnessCenter = findViewById(R.id.tv_fitness_center)
            cbLaundryFacilities = findViewById(R.id.cb_laundry_facilities)
            tvLaundryFacilities = findViewById(R.id.tv_laundry_facilities)
            cbWheelchairAccess = findViewById(R.id.cb_wheelchair_access)
            tvWheelchairAccess = findViewById(R.id.tv_wheelchair_access)
            btnViewAll = findViewById(R.id.btn_view_all)
            grpViewAll = findViewById(R.id.grp_view_all)
            etFilterKeywordSearch = findViewById(R.id.et_filter_keyword_search)
            groupKeywords = findViewById(R.id.group_keywords)
        }
        // The first checkbox change reloads listings only if the new mask differs from the
        // companion snapshot.
        savedAmenities = amenities

        // Hiding the group removes the keyword field from view, but setValuesToViewModels still
        // reads its text.
        if (CostarLocale.isSpanishLocale) {
            // In Spanish mode, there is no Keywords filter.
            groupKeywords?.visibility = View.GONE
        }

        // Disallow entering emojis
        etFilterKeywordSearch?.filters = arrayOf(InputFilterUtil.EMOJI_FILTER)


        // Order matters: values are applied before setUpListener attaches amenitiesListener, so
        // filling the checkboxes here does not fire listing requests.
        setValuesFromViewModel()
        setUpListener()
        setViewModelObservers()
        setLabels()
    }

    /**
     * With listeners attached, each checkbox that actually changes fires amenitiesListener, so
     * clearing three checked boxes runs it three times; unchecked boxes fire nothing.
     */
    fun onClearAll() {
        onClear()
        etFilterKeywordSearch?.setText("")
    }

    private fun onClear() {
        cbWasherDryer?.isChecked = false
        cbAirCondition?.isChecked = false
        cbParking?.isChecked = false
        cbDishWasher?.isChecked = false
        cbUtilitiesIncluded?.isChecked = false
        cbWasherDryerHookup?.isChecked = false
        cbPool?.isChecked = false
        cbFitnessCenter?.isChecked = false
        cbLaundryFacilities?.isChecked = false
        cbWheelchairAccess?.isChecked = false
    }

    /**
     * Builds the resource label followed by the count in parentheses, formatted with the pattern
     * ###,###,###, and sets it on the given TextView when one is present.
     */
    private fun setLabel(count: Int, labelResId: Int, tv : TextView? )=
        "${getString(labelResId)} (${FormatUtils.formatDecimal(count, "###,###,###")})".let {
            tv?.text = it
        }

    private fun setLabels() {

        // Counts come from MainActivityViewModel; within this fragment the labels are set only
        // here, when the view is created.
        with(MainActivityViewModel) {
            getAmenitiesListingCount()
            setLabel(getWasherDryerListingCount(), R.string.filter_amenities_in_unit_washer_and_dryer, tvInUnitWasherDryer)
            setLabel(getAirConditionListingCount(), R.string.filter_amenities_air_conditioning, tvAirCondition)
            setLabel(getParkingListingCount(), R.string.filter_amenities_parking,tvParking )
            setLabel(getDishWasherListingCount(), R.string.filter_amenities_dishwasher, tvDishWasher)
            setLabel(getUtilitiesListingCount(), R.string.filter_amenities_utilities_included, tvUtilitiesIncluded)
            setLabel(getWasherDryerHookupListingCount(), R.string.filter_amenities_washer_and_dryer_hookups, tvWasherDryerHookup)
            setLabel(getPoolListingCount(), R.string.filter_amenities_pool,tvPool)
            setLabel(getFitnessCenterListingCount(), R.string.filter_amenities_fitness_center, tvFitnessCenter)
            setLabel(getLaundryFacilitiesListingCount(), R.string.filter_amenities_laundary_facilities, tvLaundryFacilities)
            setLabel(getWheelchairAccessListingCount(), R.string.filter_amenities_wheelchair_access, tvWheelchairAccess)
        }
    }

    /**
     * Shared by all ten checkboxes, it ignores which one changed and rebuilds the whole mask and
     * keywords through setValuesToViewModels. The shouldUpdate call resolves to the private
     * instance method, not the companion one, because the instance receiver takes priority. It
     * compares only the mask against savedAmenities, and on a difference it remembers the new mask
     * and requests listing data.
     */
    private val amenitiesListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            setValuesToViewModels()
            if (shouldUpdate()) {
                savedAmenities = MainActivityViewModel.searchCriteria?.amenities
                viewModel?.requestListingData()
            }
        }

    private fun setUpListener() {

        cbWasherDryer?.setOnCheckedChangeListener(amenitiesListener)
        cbAirCondition?.setOnCheckedChangeListener(amenitiesListener)
        cbParking?.setOnCheckedChangeListener(amenitiesListener)
        cbDishWasher?.setOnCheckedChangeListener(amenitiesListener)
        cbUtilitiesIncluded?.setOnCheckedChangeListener(amenitiesListener)
        cbWasherDryerHookup?.setOnCheckedChangeListener(amenitiesListener)
        cbPool?.setOnCheckedChangeListener(amenitiesListener)
        cbFitnessCenter?.setOnCheckedChangeListener(amenitiesListener)
        cbLaundryFacilities?.setOnCheckedChangeListener(amenitiesListener)
        cbWheelchairAccess?.setOnCheckedChangeListener(amenitiesListener)

        // Toggles the extra amenities group; the button text names what the next tap will do.
        btnViewAll?.setOnClickListener {
            if (grpViewAll?.isGone == true) {
                btnViewAll?.text = getString(R.string.filter_btn_view_less)
                grpViewAll?.visibility = View.VISIBLE
            } else {
                btnViewAll?.text = getString(R.string.filter_btn_view_all)
                grpViewAll?.visibility = View.GONE
            }
        }

        // Gaining focus asks the view model to start a scroll, passing this fragment's TAG.
        etFilterKeywordSearch?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel?.setOnStartScrollLiveData(TAG)
            }
        }

    }

    /**
     * Copies the mask into the checkboxes bit by bit; a null criteria or null mask unchecks every
     * box through onClear. When this runs after setUpListener, as it does from the LiveData
     * observer, each box that changes fires amenitiesListener.
     */
    private fun setValuesFromViewModel() {
        MainActivityViewModel.searchCriteria?.amenities?.let {
            cbWasherDryer?.isChecked = isWasherDryerAvailable(it)
            cbAirCondition?.isChecked = isAirConditioningAvailable(it)
            cbParking?.isChecked = isParkingAvailable(it)
            cbDishWasher?.isChecked = isDishWasherAvailable(it)
            cbUtilitiesIncluded?.isChecked = isUtilitiesAvailable(it)
            cbWasherDryerHookup?.isChecked = isWasherDryerHookupAvailable(it)
            cbPool?.isChecked = isPoolAvailable(it)
            cbFitnessCenter?.isChecked = isFitnessAvailable(it)
            cbLaundryFacilities?.isChecked = isLaundryFacilitiesAvailable(it)
            cbWheelchairAccess?.isChecked = isWheelchairAccessAvailable(it)
        } ?: onClear()

        // A null or empty keyword clears the field.
        MainActivityViewModel.searchCriteria?.keywords?.let { keywords ->
            if (keywords.isNotEmpty()) {
                etFilterKeywordSearch?.setText(keywords)
            } else {
                etFilterKeywordSearch?.setText("")
            }
        } ?: run {
            etFilterKeywordSearch?.setText("")
        }
    }

    /**
     * Rebuilds the mask from 0, so unchecked boxes drop their bits. For example, with only air
     * conditioning and pool checked, the mask becomes AirConditioning.value OR Pool.value, and
     * with none checked it is 0, not null. The washer and dryer step assigns instead of OR-ing,
     * which gives the same result because it runs first, on 0.
     */
    fun setValuesToViewModels() {
        var amenitiesValue = 0L

        // Set values to master values
        if (cbWasherDryer?.isChecked == true) {
           AmenityType.WasherDryer.value.toLong().let { amenitiesValue = it }
        }
        if (cbAirCondition?.isChecked == true) {
           AmenityType.AirConditioning.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbParking?.isChecked == true) {
            AmenityType.Parking.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbDishWasher?.isChecked == true) {
            AmenityType.Dishwasher.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbUtilitiesIncluded?.isChecked == true) {
            AmenityType.Utilities.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbWasherDryerHookup?.isChecked == true) {
            AmenityType.WasherDryerHookup.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbPool?.isChecked == true) {
            AmenityType.Pool.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbFitnessCenter?.isChecked == true) {
            AmenityType.Gym.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbLaundryFacilities?.isChecked == true) {
            AmenityType.LaundryFacilities.value.let { amenitiesValue = amenitiesValue.or(it) }
        }
        if (cbWheelchairAccess?.isChecked == true) {
            AmenityType.WheelchairAccess.value.let { amenitiesValue = amenitiesValue.or(it) }
        }

        // Written only when searchCriteria is non-null; otherwise the built mask is dropped.
        MainActivityViewModel.searchCriteria?.amenities = amenitiesValue

        val typedText: String = etFilterKeywordSearch?.text.toString()
        // Any write leaves keywords non-null, with empty text stored as an empty string.
        MainActivityViewModel.searchCriteria?.keywords = if (typedText.isEmpty()) "" else typedText

    }

    private fun setViewModelObservers() {
        viewModel =
            ViewModelProvider(
                requireActivity()
            ).get(FilterPillsViewModel::class.java)

        // The LiveData carries a handled flag. The first delivery reapplies the criteria to the UI
        // and marks the event handled, so the same event delivered again to a recreated view is
        // ignored.
        viewModel?.valuesFromViewModelLiveData()?.observe(viewLifecycleOwner) {
            if (it.hasBeenHandled) return@observe

            setValuesFromViewModel()
            it.hasBeenHandled = true
        }

        // Collects only while the view lifecycle is at least started. Every user event writes the
        // current UI state to the criteria, and a ClearAll event first empties the checkboxes and
        // keyword field so that the cleared state is what gets written.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.userEvents?.collect {
                if (it == FilterPillsViewModel.UserEventType.ClearAll) {
                    onClearAll()
                }
                setValuesToViewModels()
            }
        }
    }

    /**
     * Compares only the amenities mask, so keyword edits on their own never trigger the reload in
     * amenitiesListener.
     */
    private fun shouldUpdate(): Boolean {
        return savedAmenities != MainActivityViewModel.searchCriteria?.amenities
    }
}
