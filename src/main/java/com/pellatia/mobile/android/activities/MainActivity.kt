package com.pellatia.mobile.android.activities

import android.util.Pair
import android.util.SparseBooleanArray
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.mobile.android.feature.appconfigmanager.ForceUpdate
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.AccountFragment
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.InAppReviewManager
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.school.School
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingKeysResponse
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.overlays.OverlaysViewModel
import com.pellatia.mobile.android.viewmodels.school.SchoolsViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.models.shapes.ShapeResponse
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.shared.viewmodel.geography.GeographyViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainActivity: BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard, ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    private lateinit var forceUpdate: ForceUpdate
    private lateinit var resultListFragmentTag: String

    val LOG_TAG = MainActivity::class.java.simpleName
    private val contactedPropertiesViewModel = ContactedPropertiesViewModel
    private var isMapSelected = true
    /**
     * This starts true, and executeSearch() sets it to true again before each explicit search.
     */
    private var ignoreMapMovedEvent = true
    /**
     * Each list keeps one entry per (x, y) tile so an overlay is requested once per tile. Zoom is
     * not part of the key, so the same x and y at another zoom is skipped.
     */
    private val tileProviderNeighborhoodsList = arrayListOf<Pair<Int, Int>>()
    private val tileProviderTransitsList = arrayListOf<Pair<Int, Int>>()
    private val tileProviderCampusesList = arrayListOf<Pair<Int, Int>>()
    private lateinit var filterPillsFragmentTag: String

    private val pageArray = SparseBooleanArray()
    private var typeAheadViewModel: TypeAheadViewModel? = null
    private var shareDataViewModel: ShareDataViewModel? = null
    private var attachmentsViewModel: AttachmentsViewModel? = null
    private var geographyViewModel: GeographyViewModel? = null
    private var bottomTab: BottomTab = BottomTab.SEARCH

    private val typeAheadItemByCityAndStateObserver =
        Observer { response: MultiFamilyTypeAheadResponseItem? ->
            onTypeAheadItemByCityAndState(
                this,
                response
            )
        }

    private var listingResponseObserver: Observer<Pair<Int, ListingSearchResponse>> =
        object: Observer<Pair<Int, ListingSearchResponse>> {
                // A 429 status shows the IP block dialog, but the response body is still handled
                // right after, so a blocked request also reaches handleSearchResponse.
                override fun onChanged(response: Pair<Int, ListingSearchResponse>) {
                    // The fields of android.util.Pair come from Java and may be null, so the
                    // status is checked through a safe call.
                    response.first?.let {
                        if (it == 429) {
                            MainActivityViewModel.showIPBlockDialog(this@MainActivity, supportFragmentManager)
                        }
                    }
                    handleSearchResponse(response.second)

                }
            }
    private var listingKeysObserver: Observer<ListingKeysResponse> = Observer { response: ListingKeysResponse? -> 
        onListingKeysResponse(this, response) }
    private var campusObserver: Observer<GPlacesResponse> = Observer { response: GPlacesResponse? -> 
        onCampusResponse(this, response) }
    lateinit var mapFragment: MapFragment2

    private var schoolDistrictObserver: Observer<SchoolDistrictResponse> =
        object: Observer<SchoolDistrictResponse> {
            override fun onChanged(schoolDistrict: SchoolDistrictResponse?) {
                // A null school district response is ignored, so any pins already shown stay on
                // the map.
                if (schoolDistrict != null) {
                    mapFragment.setSchoolsInDistrictPins(schoolDistrict)
                }
            }
        }

    private var shapeObserver: Observer<ShapeResponse> = object: Observer<ShapeResponse> {
            override fun onChanged(shapeResponse: ShapeResponse?) {
                // A null shape response is dropped, so no shape is handled for it.
                if (shapeResponse != null) {
                    handleShapeResponse(shapeResponse, shapeResponse.type)
                }

            }
        }

    private val favoritesUpdatedObserver =
        Observer { favoritesUpdated: Boolean -> 
        onFavoritesUpdated(this, favoritesUpdated) }

    private var savedSearchObserver: Observer<ListingSearchResponse> = object: Observer<ListingSearchResponse> {
        override fun onChanged(savedSearchResponse: ListingSearchResponse?) {
            // Unlike the other observers, a null saved-search response is still passed on to
            // handleSearchResponse.
            handleSearchResponse(savedSearchResponse)
        }
    }

    private var isKeyBoardVisible = false
    private var selectedSavedTab = 0
    private var inAppReviewManager: InAppReviewManager? = null
    private var locationHelper: LocationHelper? = null
    private var setUpSearchTab = false
    private var fabCurrentLocation: FloatingActionButton? = null
    private var fabOpenFilters: ExtendedFloatingActionButton? = null
    private var fabClearPolygon: FloatingActionButton? = null
    private var fabDrawPolygon: FloatingActionButton? = null
    private var progressBar: ProgressBar? = null
    private var isAppReset = false
    private var isMapLoaded = false
    private var btnSearchView: AppCompatButton? = null
    private var inputMethodManager: InputMethodManager? = null

    private var flMapContainer: FrameLayout? = null
    private var flOverlayPlacardContainer: FrameLayout? = null
    private var flToolBarContainer: FrameLayout? = null
    private var flAccountContainer: FrameLayout? = null
    private var flSavedContainer: FrameLayout? = null
    private var flBottomIcons: FrameLayout? = null
    private var flProgressBar: FrameLayout? = null
    private var tvMaptools: AppCompatTextView? = null
    private var tvSort: AppCompatTextView? = null
    private var tvResultCount: AppCompatTextView? = null
    private var listTvMapTools: AppCompatTextView? = null
    private var listTvSort: AppCompatTextView? = null
    private var listTvResultCount: AppCompatTextView? = null
    private var listTvSaveSearch: AppCompatTextView? = null
    private var tvSaveSearch: AppCompatTextView? = null
    private var tvCityStateHeader: AppCompatTextView? = null
    var filterPillsFragment: FilterPillsFragment? = null
    var isShowMapFromRentFit = false
    private var tvGoToMapView: AppCompatTextView? = null
    private var tvGoToListView: AppCompatTextView? = null
    private var tvNewSrp: AppCompatTextView? = null
    private var viewSeparatorForPillAndCount: View? = null
    private var tvDrawToSearchView: TextView? = null
    private var appBarLayoutForHeader: AppBarLayout? = null
    private var llListContainer: LinearLayout? = null
    private lateinit var savedFragment: SavedFragment
    private lateinit var accountFragment: AccountFragment
    private var triggeredMapMoveSearch: Boolean = false
    private var llFabGroup: LinearLayout? = null
    private var flFilterPillsContainer: FrameLayout? = null
    private var allInPriceCoachMarkView: ComposeView? = null
    /**
     * This flag starts false.
     */
    private var allowFragmentCommit = false
    lateinit var mainActivityToolbarFragment: MainActivityToolbarFragment
    var listFragment: ResultsListFragment? = null
    private var splitLayout: SplitLayout? = null
    var bottomNavigationView: BottomNavigationView? = null
    private var cityStateSeparator: View? = null
    private var searchViewHelper: SearchViewHelper? = null
    private var schoolsViewModel: SchoolsViewModel? = null
    private var searchViewModel: SearchViewModel? = null
    private var visitedPinsViewModel: VisitedPinsViewModel? = null
    private var executeSearchTask: (() -> Unit)? = null
    private var overlaysViewModel: OverlaysViewModel? = null
    private var isSearchFromTypeAheadItem = false
    private var restartAfterFoldableEvent = false


    private var signInCallbackToSaveSearch: SignInFragment.SignInCallBack =
        object : SignInFragment.SignInCallBack {
            override fun onSignIn(success: Boolean) {
                if (success) {

                    // The save is put off until the activity is resumed, so it does not run while
                    // another screen is on top. A failed sign-in saves nothing.
                    this@MainActivity.lifecycleScope.launchWhenResumed {
                        onSignInSaveSearch(this@MainActivity)
                    }
                }
            }
        }

    private var isFirstSearch: Boolean = true

    private fun addOverlay(type: OverlayTypeIcon, center: CSLatLng) {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so the
        // overlay is always applied on the main thread.
        runOnUiThread { applyOverlay(this, type, center) }
    }

    /**
     * The three bottom navigation tabs. SEARCH is the tab selected at start.
     */
    enum class BottomTab {
        SEARCH, SAVED, ACCOUNT
    }

    private val flatFoldDeviceObserver: Observer<Boolean> =
        Observer { foldable: Boolean -> onFlatFoldDeviceChanged(this, foldable) }

    /**
     * Unlike signInCallbackToSaveSearch, this saves the current search straight away, with no wait
     * for the resumed state.
     */
    private var signInCallback = object : SignInFragment.SignInCallBack {
        override fun onSignIn(success: Boolean) {
            if (success) {
                saveCurrentSearch()
            }
        }
    }

    private val onFiltersChangeListener = object : FilterPillsFragment.OnFiltersChangeListener {
        override fun onFiltersChanged(
            filterSearchViewModel: FilterSearchViewModel?,
            commutes: List<CommuteCriteria>?
        ) {
            // The commute criteria are not passed on. onFilterChanged always receives null for
            // them here.
            onFilterChanged(filterSearchViewModel, null)
        }
    }

    /**
     * Runs a bounding-box search for the new map bounds unless the bounds match the last searched
     * box or polygon draw mode is on. Any pending location request is cancelled first.
     */
    private fun handleMapMovedEvent(mapBounds: CSLatLngBounds, isCurrentLocation: Boolean) {
        locationHelper?.cancel()
        val searchRequestHelper = SearchRequestHelper(MainActivityViewModel.searchCriteria)
        val mainActivityViewModel: MainActivityViewModel = MainActivityViewModel
        val hasPolygons = mapFragment.hasPolygons()
        // A saved search name only stays while a polygon is on the map. Moving the map without one
        // means the results no longer match that name, so the name and location text are cleared.
        if (mainActivityViewModel.searchName != null && !hasPolygons) {
            mainActivityViewModel.searchName = null
            mainActivityViewModel.geoLocationText = null
        }
        val geographyFilterBoundBox = MainActivityViewModel.searchCriteria?.geography?.boundingBox
        // Skip the search when the map still shows the bounding box already searched
        if (geographyFilterBoundBox != null && GeographyUtility.compare(geographyFilterBoundBox, GeographyUtility.toDoubleList(mapBounds))) {
            return
        }

        // In draw mode nothing is searched and isCurrentLocation keeps its old value.
        if(!MainActivityViewModel.isInPolygonDrawMode){
            searchRequestHelper.buildWithBoundingBox(mapBounds, true, false)
            mainActivityViewModel.isCurrentLocation = isCurrentLocation
            executeSearch(isCurrentLocation, false)
        }

    }

    /**
     * Unlike the overload above, this always clears polygons, polylines and the location text, and
     * searches with no bounding-box comparison and isCurrentLocation false.
     */
    private fun handleMapMovedEvent(mapBounds: CSLatLngBounds) {
        locationHelper?.cancel()
        val searchRequestHelper = SearchRequestHelper(MainActivityViewModel.searchCriteria)
        mapFragment.clearPolygonsAndPolylines()
        MainActivityViewModel.geoLocationText = null
        if(!MainActivityViewModel.isInPolygonDrawMode){
            searchRequestHelper.buildWithBoundingBox(mapBounds, true, false)
            executeSearch(false, false)
        }
    }

    private fun setSchoolPin(location: List<Double>?, id: Int, school: School?) {
        // The location must hold at least two values, read as a coordinate pair, before school
        // info is fetched. Otherwise nothing happens.
        if (location != null && location.size > 1) {
            schoolsViewModel?.getSchoolInfo(id, schoolInfoCallback(school, this, location))

        }
    }

    private fun setSchoolPin(location: List<Double>?, id: Int) {
        setSchoolPin(location, id, null)
    }

    /**
     * Neighborhood, transit and campus tiles each have their own list, so one tile can carry all
     * three overlays. Other icon types are ignored.
     */
    fun onTileProviderOptionsChange(iconType: OverlayTypeIcon, x: Int, y: Int, zoom: Int) {
        when (iconType) {
            OverlayTypeIcon.Neighborhoods -> {
                val pair = Pair(x, y)
                if (!tileProviderNeighborhoodsList.contains(pair)) {
                    tileProviderNeighborhoodsList.add(pair)
                    addOverlay(iconType, x, y, zoom)
                }

            }
            OverlayTypeIcon.Transits -> {
                val pair = Pair(x, y)
                if (!tileProviderTransitsList.contains(pair)) {
                    tileProviderTransitsList.add(pair)
                    addOverlay(iconType, x, y, zoom)
                }

            }
            OverlayTypeIcon.Campuses -> {
                val pair = Pair(x, y)
                if (!tileProviderCampusesList.contains(pair)) {
                    tileProviderCampusesList.add(pair)
                    addOverlay(iconType, x, y, zoom)
                }

            }
            else -> {
            }
        }
    }

    private fun addOverlay(type: OverlayTypeIcon, x: Int, y: Int, zoom: Int) {
        runOnUiThread { applyOverlay(this, type, x, y, zoom) }
    }

    fun onTileProviderOptionsChange(type: OverlayTypeIcon?, center: CSLatLng?) {
        // Both the type and the center are needed. If either is null, no overlay is added.
        if (type != null && center != null) {
            addOverlay(type, center)
        }

    }

    /**
     * The order matters: the coach mark is hidden and the markers cleared before the search is
     * prepared, and the task is stored before getShape so it is ready when the shape comes back.
     */
    private fun executeSearch(
        clearPOIMarkers: Boolean,
        searchFromTypeAheadItem: Boolean,
        request: ListingSearchRequest
    ) {
        searchViewModel?.hideAllInPriceCoachMark()
        this.isSearchFromTypeAheadItem = searchFromTypeAheadItem
        mapFragment.clearPOIMarkersAndOverlays(clearPOIMarkers)
        prepareForSearch()
        // The search runs once the shape response arrives
        executeSearchTask = { runSearch(this, request) }
        getShape()
    }

    /**
     * The request is built from MainActivityViewModel's state at the moment of the call.
     */
    fun executeSearch(clearPOIMarkers: Boolean, searchFromTypeAheadItem: Boolean) {
        executeSearch(
            clearPOIMarkers,
            searchFromTypeAheadItem,
            MainActivityViewModel.buildListingSearchRequest()
        )
    }

    /**
     * Sets ignoreMapMovedEvent before searching and always clears POI markers, with the search not
     * counted as coming from a type-ahead item.
     */
    fun executeSearch() {
        ignoreMapMovedEvent = true
        executeSearch(clearPOIMarkers = true, searchFromTypeAheadItem = false)
    }

    companion object {
        const val EXECUTE_SEARCH_TAG = "executeSearch"
        const val POLYGON_EXECUTE_SEARCH_TAG = "polygonExecuteSearch"
        const val BOTTOM_BAR = "bottomTab"
        private const val SNACK_BAR_DURATION = 5000
        private const val DEVICE_MODE = "device"

        /**
         * Device Type
         */
        private const val UNKNOWN = 0
        private const val PHONE = 1
        private const val TABLET = 2

        private const val RENT_FIT_SNACK_BAR_HEIGHT_FOR_TABLET = 180
        const val BOTTOM_PADDING_FOR_PHONE = 500
        const val BOTTOM_PADDING_FOR_FOLDABLE = 180
    }

}
