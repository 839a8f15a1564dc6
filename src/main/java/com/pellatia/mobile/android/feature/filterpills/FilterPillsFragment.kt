/*
 * Shows a horizontal row of filter pills and opens a dialog for one filter when its pill is
 * tapped, while the "all filters" and "more filters" pills open the full filter screen instead.
 * Pill labels, titles and highlight flags are kept in companion-object lists shared by every
 * instance, and positions in those lists match FilterPillType values. A dialog's apply arrives
 * through FilterPillsViewModel LiveData. If any filter reports a change, the labels are rebuilt
 * and the listener is told. Otherwise, the criteria snapshot taken when the pill was tapped is
 * restored. onViewCreated fills the shared lists before the adapter is built on them.
 */
package com.pellatia.mobile.android.feature.filterpills

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FilterPillEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.filters.FilterAmenitiesFragment
import com.pellatia.mobile.android.feature.filters.FilterBedBathFragment
import com.pellatia.mobile.android.feature.filters.FilterLifeStyleFragment
import com.pellatia.mobile.android.feature.filters.FilterMoveInFragment
import com.pellatia.mobile.android.feature.filters.FilterPetsFragment
import com.pellatia.mobile.android.feature.filters.FilterRentFragment
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel
import com.pellatia.mobile.android.feature.filters.FilterSqFtFragment
import com.pellatia.mobile.android.feature.filters.FilterStyleTypeFragment
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.shared.adapters.decorators.SpacesItemDecorationLinear
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.utils.RecyclerViewBuilder
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment hosting the pill row; it is also the adapter's click listener, so taps come back to
 * onItemClick.
 */
class FilterPillsFragment : Fragment(), FilterPillsRecyclerViewAdapter.ItemClickListener {

    /**
     * Created in setupAdapter. Until then, every adapter?. call here does nothing.
     */
    private var adapter: FilterPillsRecyclerViewAdapter? = null
    private lateinit var recyclerView: RecyclerView
    private var filterPillsViewModel: FilterPillsViewModel? = null
    private var filterSearchViewModel: FilterSearchViewModel? = null
    private var searchViewModel: SearchViewModel? = null
    /**
     * Receives the updated FilterSearchViewModel after an apply that changed something; if no
     * listener is set, the change is not reported.
     */
    private var filterChangeListener: OnFiltersChangeListener? = null

    /**
     * The dialog is shown on the child fragment manager under the same tag it was built with. The
     * open event is logged only while the fragment is attached, since context is null otherwise.
     */
    private fun addFragment(fragmentTag: String, eventType: FilterPillEvent.EventType) {
        val dialog = FilterPillsDialogFragment.newInstance(fragmentTag)
        dialog.show(childFragmentManager, fragmentTag)
        // Track FilterPill events
        context?.let {
            EventLogger.getInstance(it).trackEvent(
                FilterPillEvent(eventType)
            )
        }
    }

    /**
     * Pill titles in display order: index 0 is all filters, 1 to 5 follow FilterPillType, and 6 is
     * more filters.
     */
    private fun initFilterButtonIds() {
        filterButtonIds.clear()
        filterButtonIds.add(getString(R.string.filter_title_all_filters))
        filterButtonIds.add(getString(R.string.filter_title_price))
        filterButtonIds.add(getString(R.string.filter_title_beds_and_baths))
        filterButtonIds.add(getString(R.string.filter_title_move_in_date))
        filterButtonIds.add(getString(R.string.filter_title_type))
        filterButtonIds.add(getString(R.string.filter_title_pets))
        filterButtonIds.add(getString(R.string.filter_title_more_filters))
    }

    /**
     * Rebuilds the shared labels and state map from scratch. State keys are the label strings, so
     * the first pill's key is the empty string.
     */
    private fun initFilterButtons() {
        filterButtonLabels.clear()
        filterButtonState.clear()

        // Placeholder at index 0 so that price lands at index 1, matching FilterPillType.Price.
        filterButtonLabels.add("")
        filterButtonState[""] = false

        var filterName = getString(R.string.filter_title_price)
        filterButtonLabels.add(filterName)
        filterButtonState[filterName] = false

        filterName = getString(R.string.filter_title_beds_and_baths)
        filterButtonLabels.add(filterName)
        filterButtonState[filterName] = false

        filterName = getString(R.string.filter_title_move_in_date)
        filterButtonLabels.add(filterName)
        filterButtonState[filterName] = false

        filterName = getString(R.string.filter_title_type)
        filterButtonLabels.add(filterName)
        filterButtonState[filterName] = false

        filterName = getString(R.string.filter_title_pets)
        filterButtonLabels.add(filterName)
        filterButtonState[filterName] = false

        filterName = getString(R.string.filter_title_more_filters)
        filterButtonLabels.add(filterName)
        filterButtonState[filterName] = false

        initFilterButtonIds()

        // This runs before initViewModels and setupAdapter, so the view-model and adapter calls
        // inside updateFilterPills are skipped by their safe calls; labels and filter state are
        // still computed from the static filter fragments.
        updateFilterPills()
        updatePriceLabel()
        updateBedBathLabel()
        updateMoveInDateLabel()
        updatePetsLabel()
    }

    /**
     * The pills view model is scoped to the activity, so it survives this fragment's view.
     * FilterSearchViewModel is constructed directly, so it is not retained by a ViewModelProvider.
     */
    private fun initViewModels() {
        filterPillsViewModel = ViewModelProvider(requireActivity())[FilterPillsViewModel::class.java]
        filterSearchViewModel = FilterSearchViewModel()

        // Requires the host activity to be a MainActivity; the weak reference is created and read
        // at once.
        searchViewModel = WeakReference(activity as MainActivity).get()?.searchViewModel
    }

    /**
     * Returns true and already handles the tap for the two navigation pills: it opens the filter
     * screen, clears the open-pill highlight and refreshes the pill states.
     */
    private fun isFilterToggleType(title: String): Boolean {
        if (title == getString(R.string.filter_title_all_filters)
            || title == getString(R.string.filter_title_more_filters)
        ) {
            WeakReference(activity as MainActivity).get()?.navigateToFilters()
            adapter?.openedFragmentId = ""
            updateFilterPillsButtonState()
            return true
        }
        return false
    }

    /**
     * fragment is the tag sent with the apply event and is used only for analytics. The highlight
     * is cleared first so the refreshed pills show no open dialog.
     */
    private fun onApply(fragment: String) {
        adapter?.openedFragmentId = ""
        if (shouldUpdate()) {
            updateLabels()

            filterSearchViewModel?.updateFromSearchCriteria(MainActivityViewModel.searchCriteria)
            // Commutes are always passed as null from the pill row.
            filterChangeListener?.onFiltersChanged(filterSearchViewModel, null)
        } else {
            // Nothing changed, so the snapshot from copySearchCriteria in onItemClick is put back
            // and the progress indicator is hidden.
            FilterPillsViewModel.restoreSearchCriteria()
            updateFilterPillsButtonState()
            WeakReference(activity as MainActivity).get()?.showProgress(false)
        }

        // Track FilterPill events
        trackEvent(fragment)
    }

    private fun requestListingData() {
        LoggingUtility.d("DEBUG", "requestListingData")
        // Runs on the IO dispatcher in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val listingSearchRequest: ListingSearchRequest = MainActivityViewModel.buildListingSearchRequest(0)
            val response = searchViewModel?.fetchListings(listingSearchRequest, "executeSearch")
            if(response is ApiResponse.Success) {
                // A success whose payload is not a ListingSearchResponse yields null, which is
                // stored and forwarded as a null count.
                val listings = response.response as? ListingSearchResponse
                MainActivityViewModel.resultSearchResponse = listings
                filterPillsViewModel?.listingDataReceived(listings?.unitTotalCount)
                LoggingUtility.d("DEBUG", "listings?.unitTotalCount = " + listings?.unitTotalCount)
            } else if(response is ApiResponse.Error) {
                LoggingUtility.d("DEBUG", "statusCode = " + response.statusCode)
            }
        }
    }

    private fun setViewModelObservers() {

        // LiveData replays its last value to a new view's observer. The hasBeenHandled flag, set
        // only after handling, keeps one apply from running twice.
        filterPillsViewModel?.onApplyLiveData?.observe(viewLifecycleOwner) {
            if (it.hasBeenHandled) return@observe
            it.data?.let { fragment -> onApply(fragment) }
            it.hasBeenHandled = true
        }

        // Each new request event triggers exactly one listing fetch, using the same replay guard.
        filterPillsViewModel?.listingSearchRequestLiveData?.observe(viewLifecycleOwner) {
            if (it.hasBeenHandled) return@observe
            LoggingUtility.d("DEBUG", "filterPillsViewModel?.getListingSearchRequestLiveData()")
            requestListingData()
            it.hasBeenHandled = true
        }
    }

    private fun setupAdapter() {
        val spaceVertical = resources.getDimension(R.dimen.filter_pills_button_margin).toInt()
        val spaceLeft = resources.getDimension(R.dimen.filter_pills_button_margin_start_end).toInt()
        // Dimensions are truncated to whole pixels before being passed as spacing.
        val decoration = SpacesItemDecorationLinear(0,
            spaceLeft, spaceVertical, spaceLeft)
        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The adapter gets the shared label list itself, not a copy made here, so later label
        // writes need only a notify to show.
        adapter = FilterPillsRecyclerViewAdapter(requireContext(), filterButtonLabels)
        adapter?.setClickListener(this)
        adapter?.openedFragmentId = ""
        RecyclerViewBuilder(recyclerView)
            .setAdapter(adapter)
            .setLayoutManager(layoutManager)
            .setDecoration(decoration)
            .build()
    }

    private fun trackEvent(fragment: String) {
        // Maps a dialog tag to its analytics event. Any unlisted tag, including the style-type
        // dialog's, falls to CloseStyle.
        val event = when (fragment) {
            FilterRentFragment.TAG -> {
                FilterPillEvent.EventType.CloseRent
            }
            FilterBedBathFragment.TAG -> {
                FilterPillEvent.EventType.ClearBeds
            }
            FilterMoveInFragment.TAG -> {
                FilterPillEvent.EventType.ClearMoveInDate
            }
            FilterPetsFragment.TAG -> {
                FilterPillEvent.EventType.ClosePets
            }
            else -> {
                FilterPillEvent.EventType.CloseStyle
            }
        }

        // Track FilterPill events
        context?.let {
            EventLogger.getInstance(it).trackEvent(
                FilterPillEvent(event)
            )
        }
    }

    private fun updateBedBathLabel() {
        // Writes at index 2, the beds and baths pill.
        filterButtonLabels[FilterPillType.BedBath.value] = FilterBedBathFragment.buildBedBathLabel()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateFilterPillsButtonState() {
        FilterRentFragment.updateRentButtonState()
        FilterBedBathFragment.updateBedBathButtonState()
        FilterMoveInFragment.updateMoveInDateButtonState()
        FilterStyleTypeFragment.updateTypeButtonState()
        FilterPetsFragment.updatePetsButtonState()
        updateMoreButtonState()
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateLabels() {
        updatePriceLabel()
        updateBedBathLabel()
        updateMoveInDateLabel()
        updatePetsLabel()
        // Redraw is requested before rebinding so the pills pick up changed states along with the
        // new labels.
        recyclerView.refreshDrawableState()
        adapter?.notifyDataSetChanged()
    }

    private fun updateMoveInDateLabel() {
        filterButtonLabels[FilterPillType.MoveInDate.value] = FilterMoveInFragment.buildMoveInDateLabel()
    }

    private fun updatePetsLabel() {
        filterButtonLabels[FilterPillType.Pets.value] = FilterPetsFragment.buildPetsLabel()
    }

    private fun updatePriceLabel() {
        filterButtonLabels[FilterPillType.Price.value] = FilterRentFragment.buildPriceLabel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.filter_pills_fragment, container, false)
    }

    override fun onItemClick(view: View?, position: Int) {
        // The title comes from the tag of the Button that is the item layout's first child. A null
        // view gives the string "null", which matches no pill title below.
        val title: String = ((view as LinearLayout?)?.getChildAt(0) as Button?)?.tag.toString()

        if(isFilterToggleType(title)) {
            return
        }
        // Highlight the tapped pill while the dialog is open. It is reset when the dialog applies.
        adapter?.openedFragmentId = title
        updateFilterPillsButtonState()
        // Snapshot taken before the dialog opens, so onApply can restore it when nothing changed.
        FilterPillsViewModel.copySearchCriteria()
        if (title == getString(R.string.filter_title_price)) {
            addFragment(FilterRentFragment.TAG, FilterPillEvent.EventType.OpenRent)
        } else if (title == getString(R.string.filter_title_beds_and_baths)) {
            addFragment(FilterBedBathFragment.TAG, FilterPillEvent.EventType.OpenBeds)
        } else if (title == getString(R.string.filter_title_move_in_date)) {
            addFragment(FilterMoveInFragment.TAG, FilterPillEvent.EventType.OpenMoveInDate)
        } else if (title == getString(R.string.filter_title_pets)) {
            addFragment(FilterPetsFragment.TAG, FilterPillEvent.EventType.OpenPets)
        } else if (title == getString(R.string.filter_title_type)) {
            addFragment(FilterStyleTypeFragment.TAG, FilterPillEvent.EventType.OpenStyle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bed and bath filters are initialized before labels are built, since the bed and bath
        // label is computed from them.
        initFilters()
        initFilterButtons()

        initViewModels()
        setViewModelObservers()
        // recyclerView is lateinit and must be assigned before setupAdapter reads it.
        recyclerView = view.findViewById(R.id.rvButtons)
        setupAdapter()
    }

    fun setFilterChangeListener(filterChangeListener: OnFiltersChangeListener?) {
        this.filterChangeListener = filterChangeListener
    }

    /**
     * Lets callers clear the open-pill highlight and refresh the pill states from outside.
     */
    fun updateFilterPillButtons() {
        adapter?.openedFragmentId = ""
        updateFilterPillsButtonState()
    }

    /**
     * Pulls values from the view model, relabels the pills, refreshes their states, then records
     * each filter's current state through captureCurrentState.
     */
    fun updateFilterPills() {
        filterPillsViewModel?.setValuesFromViewModel()
        updatePriceLabel()
        updateBedBathLabel()
        updateMoveInDateLabel()
        updatePetsLabel()

        updateFilterPillsButtonState()
        captureCurrentState()
    }

    companion object {
        const val TAG = "FilterPillsFragment"

        /**
         * Static fields, so every instance shares them for the life of the process. Both init
         * methods clear them before refilling.
         */
        var filterButtonLabels = ArrayList<String>()
        var filterButtonIds = ArrayList<String>()
        var filterButtonState = HashMap<String, Boolean>()

        @JvmStatic
        fun newInstance(): FilterPillsFragment {
            return FilterPillsFragment()
        }

        /**
         * All eight checks run before the OR, so each filter's shouldUpdate is called every time.
         * For example, if only square footage changed, the result is still true. Lifestyle,
         * amenities and square footage have no pill of their own.
         */
        fun shouldUpdate(): Boolean {
            val updateRent = FilterRentFragment.shouldUpdate()
            val updateBedBath = FilterBedBathFragment.shouldUpdate()
            val updateMoveInDate = FilterMoveInFragment.shouldUpdate()
            val updateType = FilterStyleTypeFragment.shouldUpdate()
            val updateLifeStyle = FilterLifeStyleFragment.shouldUpdate()
            val updatePets = FilterPetsFragment.shouldUpdate()
            val updateAmenities = FilterAmenitiesFragment.shouldUpdate()
            val updateSqFt = FilterSqFtFragment.shouldUpdate()

            return updateRent || updateBedBath || updateMoveInDate || updateType || updateLifeStyle || updatePets || updateAmenities || updateSqFt
        }

        private fun initFilters() {
            FilterBedBathFragment.initBedBathFilters()
        }

        private fun updateMoreButtonState() {
            val filterName: String =
                ApartmentsApp.Companion.appContext.getString(R.string.filter_title_more_filters)
            // The more-filters pill is marked active whenever any search criteria exist.
            filterButtonState[filterName] = MainActivityViewModel.hasSearchCriteria()
        }

        fun captureCurrentState() {
            FilterRentFragment.captureCurrentState()
            FilterBedBathFragment.captureCurrentState()
            FilterMoveInFragment.captureCurrentState()
            FilterStyleTypeFragment.captureCurrentState()
            FilterLifeStyleFragment.captureCurrentState()
            FilterPetsFragment.captureCurrentState()
            FilterAmenitiesFragment.captureCurrentState()
            FilterSqFtFragment.captureCurrentState()
        }
    }

    interface OnFiltersChangeListener {
        fun onFiltersChanged(filterSearchViewModel: FilterSearchViewModel?, commutes: List<CommuteCriteria?>?)
    }

    /**
     * Each value is an index into filterButtonLabels. All filters (0) and more filters (6) have no
     * entry here, and Styles has no label updater.
     */
    enum class FilterPillType(val value: Int) {
        None(0),
        Price(1),
        BedBath(2),
        MoveInDate(3),
        Styles(4),
        Pets(5),
    }
}
