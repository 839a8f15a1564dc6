/*
 * Runs the app's main screen: a map and result list for listing searches, plus Saved and Account
 * tabs behind a bottom navigation bar, with filters, overlays, drawn polygons, commutes and
 * placards layered on top. Most search state lives in the shared MainActivityViewModel object,
 * which SearchRequestHelper edits before a search. executeSearch stores the actual request in
 * executeSearchTask and calls getShape, which either fetches the geography outline first or runs
 * the task at once. The SearchViewModel's LiveData then feeds handleSearchResponse and
 * processSearchResponse, which build list items and map pins on an IO coroutine and hand them back
 * on the main thread. setupView must find the views, create fragments and create view models
 * before any observer or listener can touch mapFragment, and fragment transactions are gated by
 * allowFragmentCommit.
 */
package com.pellatia.mobile.android.activities

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.util.Pair
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.appconfigmanager.AppConfigManager
import com.pellatia.mobile.android.feature.appconfigmanager.ForceUpdate
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filters.FilterDialogFragment
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel
import com.pellatia.mobile.android.feature.filters.studenthousing.StudentFiltersFragment
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileActivity
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.feature.sortoptions.SortOptionsFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.AccountFragment
import com.pellatia.mobile.android.fragments.home.AddANoteFragment
import com.pellatia.mobile.android.fragments.home.BasePOIFragment
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.home.MapToolsBottomSheetFragment
import com.pellatia.mobile.android.fragments.home.OverlayPlacardFragment
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFavoritesFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedMyApplicationsFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.AppSurveyManager
import com.pellatia.mobile.android.helpers.Counters
import com.pellatia.mobile.android.helpers.InAppReviewManager
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.PlacardUtils
import com.pellatia.mobile.android.helpers.ResultListMaker
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.ContactedPropertyModel
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.PlacardImpressionPageType
import com.pellatia.mobile.android.models.map.BoundingBox
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.map.CSPolygon
import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.overlays.Geometry
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.overlays.POIDetail
import com.pellatia.mobile.android.models.school.School
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse
import com.pellatia.mobile.android.models.search.request.ListingPlacardRequest
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingKeysResponse
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.search.response.ListingPlacardResponse
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.search.studenthousing.CollegesItem
import com.pellatia.mobile.android.models.search.studenthousing.CollegesRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListItemRowType
import com.pellatia.mobile.android.models.view.ResultListPin
import com.pellatia.mobile.android.ui.searchview.SearchResult
import com.pellatia.mobile.android.utils.EventBus
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.overlays.OverlaysViewModel
import com.pellatia.mobile.android.viewmodels.school.SchoolsViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.cache.dao.CacheDatabaseDAL
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.IResponse
import com.pellatia.shared.Constants
import com.pellatia.shared.NetworkStatus
import com.pellatia.shared.NetworkStatusHelper
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.models.search.save.CommutePolygon
import com.pellatia.shared.models.search.save.criteria.GeographyFilter
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria
import com.pellatia.shared.models.shapes.ShapeResponse
import com.pellatia.shared.redirectToAppPermissions
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.utils.ConversionUtility
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.shared.viewmodel.geography.GeographyViewModel
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.State

/**
 * Implements the commute, saved-search, placard and EventBus callbacks, so child fragments and bus
 * events report back here and the activity decides what to search or show next.
 */
@Suppress("TooManyFunctions")
class MainActivity: BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard, ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    /**
     * Created in onCreate and checked in every onResume, so onResume relies on onCreate having
     * assigned it first.
     */
    private lateinit var forceUpdate: ForceUpdate
    /**
     * Assigned in setUpFragmentTags, which must run before addFragments adds the result list
     * fragment under this tag; it is reassigned whenever the fold state changes.
     */
    private lateinit var resultListFragmentTag: String

    /**
     * Exposed as a plain field through JvmField and used as the tag for this activity's own debug
     * logs.
     */
    @JvmField
    val LOG_TAG: String = MainActivity::class.java.simpleName
    /**
     * Holds the view model object itself, with no constructor call; getContactedProperties reads
     * contacted listings from it.
     */
    private val contactedPropertiesViewModel = ContactedPropertiesViewModel
    // Flag to track if the user's current intent is the map or the list view
    var isMapSelected: Boolean = true
        /**
         * Only setUpWithMapView and setUpWithListView change it. The phone and email handlers pass
         * it to setLocationForAnalytics, and setupMapView shows the draw and location buttons only
         * while it is true.
         */
        private set
    /**
     * This starts true, and executeSearch() sets it to true again before each explicit search.
     * Starting true means the map's first move after launch does not show the search map button.
     * It is set again before a commute search moves the map.
     */
    var ignoreMapMovedEvent = true
    /**
     * Holds the (x, y) tiles already requested for the neighborhood overlay. The zoom is not part
     * of the key, so the same x and y at another zoom is skipped until setTileOverlay or
     * updateOverlays clears the list.
     */
    private val tileProviderNeighborhoodsList = arrayListOf<Pair<Int, Int>>()
    /**
     * Same per-tile memory as the neighborhoods list, for the transit overlay.
     */
    private val tileProviderTransitsList = arrayListOf<Pair<Int, Int>>()
    /**
     * Same per-tile memory as the neighborhoods list, for the campus overlay.
     */
    private val tileProviderCampusesList = arrayListOf<Pair<Int, Int>>()
    /**
     * Read from a string resource in setUpFragmentTags and used both to add the pills fragment and
     * to find it again after recreation.
     */
    private lateinit var filterPillsFragmentTag: String

    /**
     * Records which result pages have already sent their placard impressions.
     * processResultsPageForTracking sets an entry, and prepareForSearch and onBeforeSavedSearch
     * clear the array so a new search tracks its pages again.
     */
    private val pageArray = SparseBooleanArray()
    /**
     * Created in createTypeAheadViewModels. It resolves a city and state into a geography for
     * searchByReverseGeo, and its LiveData drives onTypeAheadItemByCityAndState.
     */
    private var typeAheadViewModel: TypeAheadViewModel? = null
    private var shareDataViewModel: ShareDataViewModel? = null
    private var attachmentsViewModel: AttachmentsViewModel? = null
    private var geographyViewModel: GeographyViewModel? = null
    /**
     * The tab that is showing now. saveBottomTabState stores its ordinal, and
     * restoreBottomTabState maps 1 to SAVED, 2 to ACCOUNT and anything else to SEARCH.
     */
    private var bottomTab: BottomTab = BottomTab.SEARCH

    /**
     * Passes the activity in explicitly, so onTypeAheadItemByCityAndState works on the instance it
     * is given rather than reaching for fields.
     */
    private val typeAheadItemByCityAndStateObserver =
        Observer { response: MultiFamilyTypeAheadResponseItem? ->
            onTypeAheadItemByCityAndState(
                this,
                response
            )
        }

    /**
     * The pair's first value is the response status and its second the search body; a status of
     * 429 (too many requests) brings up the IP block dialog.
     */
    private var listingResponseObserver: Observer<Pair<Int, ListingSearchResponse>?> =
        object: Observer<Pair<Int, ListingSearchResponse>?> {
                override fun onChanged(response: Pair<Int, ListingSearchResponse>?) {
                    // A null pair or a null status skips the dialog check.
                    response?.first?.let {
                        if (it == 429) {
                            MainActivityViewModel.showIPBlockDialog(this@MainActivity, supportFragmentManager)
                        }
                    }
                    // Runs after the dialog check as well, so a 429 with a null body still goes
                    // down the empty-result path of handleSearchResponse.
                    handleSearchResponse(response?.second)

                }
            }

    /**
     * Opens the listing profile for the first key of a key lookup. An empty list shows the error
     * toast here, and a null response or null items list falls to the run block below.
     */
    private val listingKeysObserver = Observer<ListingKeysResponse?> { response ->
        response?.items?.let { items ->
            when {
                items.isEmpty() -> {
                    Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show()
                    showProgress(false)
                }

                else -> {
                    // A null first item or key skips navigation without a toast. The list item is
                    // found only when the key has an index among the current results, and
                    // otherwise null is passed.
                    items[0]?.key?.let { key ->
                        val index = MainActivityViewModel.getIndexForListingKey(key)
                        val selectedListItem = if (index != null) MainActivityViewModel.resultListItems?.get(index.toInt()) else null
                        NavigationUtility.showListingProfile(
                            this@MainActivity,
                            this,
                            ListingProfileParameters.Builder().setListingKey(key).build(),
                            MainActivityViewModel.isFoldFlatDevice,
                            selectedListItem
                        )
                    }
                    // Makes the let block return a non-null Unit. Without it a null from the inner
                    // let would trigger the run block below, and an error toast would show after a
                    // successful navigation.
                    Unit
                }
            }
        }
            ?: run {
                // Reached only when the response or its items list is null.
                Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show()
                showProgress(false)
            }
    }
    /**
     * Handle campus request
     */
    private var campusObserver: Observer<GPlacesResponse?> = Observer { response ->
        if (null == response) return@Observer
        // Each place in the response is turned into a campus building marker. The loop changes the
        // response items in place rather than copying them.
        val overlayItems: MutableList<OverlayItem> = ArrayList()
        var overlayItem: OverlayItem
        var i = 0
        for (item in response.results) {
            overlayItem = item
            overlayItem.iconType = OverlayTypeIcon.CampusBuilding
            // An empty coordinate list is filled in longitude, latitude order. That is the same
            // order in which centroids are read elsewhere here, with index 1 as latitude.
            if (item.l.isEmpty()) {
                item.l.add(item.geometry.location.lng)
                item.l.add(item.geometry.location.lat)
            }
            // Ids restart at 0 for each response. For example, three results get ids 0, 1 and 2.
            item.id = i++
            overlayItems.add(item)
        }
        // Hands the whole batch to the map at once, with the campus building pin image.
        mapFragment.addCampusBuildingOverlayMarkers(
            overlayItems,
            OverlayTypeIcon.CampusBuilding.mapPinRes
        )
    }
    /**
     * Assigned only in addFragments. Every observer and listener that reaches it is registered
     * later in setupView, because reading it earlier throws.
     */
    lateinit var mapFragment: MapFragment2

    /**
     * Draws the schools returned for a district lookup that setSchoolsInDistrictPins started. A
     * null value draws nothing.
     */
    private var schoolDistrictObserver: Observer<SchoolDistrictResponse?> =
        object: Observer<SchoolDistrictResponse?> {
            override fun onChanged(schoolDistrict: SchoolDistrictResponse?) {
                if (schoolDistrict != null) {
                    mapFragment.setSchoolsInDistrictPins(schoolDistrict)
                }
            }
        }

    /**
     * Delivers the geography outline that getShape asked for. A null value is ignored and leaves
     * executeSearchTask untouched.
     */
    private var shapeObserver: Observer<ShapeResponse?> = object: Observer<ShapeResponse?> {
            override fun onChanged(shapeResponse: ShapeResponse?) {
                if (shapeResponse != null) {
                    handleShapeResponse(shapeResponse, shapeResponse.type)
                }

            }
        }

    private val favoritesUpdatedObserver =
        Observer { favoritesUpdated: Boolean -> 
        onFavoritesUpdated(favoritesUpdated) }

    /**
     * Saved-search results take the same path as normal search results, but without the status
     * check that listingResponseObserver makes.
     */
    private var savedSearchObserver: Observer<ListingSearchResponse?> = object: Observer<ListingSearchResponse?> {
        override fun onChanged(savedSearchResponse: ListingSearchResponse?) {
            handleSearchResponse(savedSearchResponse)
        }
    }

    /**
     * hideKeyBoard toggles the input method only while this is true; the value is public so code
     * outside this class can set it.
     */
    var isKeyBoardVisible = false
    /**
     * Index of the sub-tab inside the Saved screen. setUpWithSavedView maps 0 to favorites and any
     * other value to contacted, and 2 also flags the applications dashboard.
     */
    var selectedSavedTab = 0
    private var inAppReviewManager: InAppReviewManager? = null
    private var locationHelper: LocationHelper? = null
    /**
     * Becomes true at the end of setUpSearchTabForFoldableDevice. onResumeFragments refreshes
     * favorites only after that, because the refresh needs the list and map fragments in place.
     */
    private var setUpSearchTab = false
    private var fabCurrentLocation: FloatingActionButton? = null
    private var fabOpenFilters: ExtendedFloatingActionButton? = null
    private var fabClearPolygon: FloatingActionButton? = null
    private var fabDrawPolygon: FloatingActionButton? = null
    private var progressBar: ProgressBar? = null
    /**
     * Read from the "appReset" intent extra in restoreAppState. The next onResume clears it after
     * reselecting the restored tab.
     */
    private var isAppReset = false
    /**
     * Set by onMapLoaded. setTileOverlay does nothing until then.
     */
    private var isMapLoaded = false
    private var btnSearchView: AppCompatButton? = null
    var inputMethodManager: InputMethodManager? = null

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
    @JvmField
    var filterPillsFragment: FilterPillsFragment? = null
    /**
     * Cleared in restoreAppState, and set when the intent carries a rent-fit extra whose value is
     * false.
     */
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
    /**
     * Remembers that the map was moved by the user since the last search. setUpWithMapView and the
     * large-screen list view use it to bring back the search-this-area button after a tab switch.
     */
    private var triggeredMapMoveSearch: Boolean = false
    private var llFabGroup: LinearLayout? = null
    private var flFilterPillsContainer: FrameLayout? = null
    private var allInPriceCoachMarkView: ComposeView? = null
    /**
     * This flag starts false. It gates fragment transactions, e.g. adding the map placard, and
     * while false the dismiss methods return without touching fragments. It is true only between
     * onResumeFragments and onSaveInstanceState. Anything that commits through the fragment
     * manager should check it first.
     */
    private var allowFragmentCommit = false
    lateinit var mainActivityToolbarFragment: MainActivityToolbarFragment
    @JvmField
    var listFragment: ResultsListFragment? = null
    private var splitLayout: SplitLayout? = null
    @JvmField
    var bottomNavigationView: BottomNavigationView? = null
    private var cityStateSeparator: View? = null
    var searchViewHelper: SearchViewHelper? = null
    private var schoolsViewModel: SchoolsViewModel? = null
    var searchViewModel: SearchViewModel? = null
    private var visitedPinsViewModel: VisitedPinsViewModel? = null
    /**
     * Holds one pending search, which the no-argument executeSearchTask() runs once and then
     * clears. Assigning a new task before the old one has run replaces it, so only the latest
     * search goes out.
     */
    private var executeSearchTask: (() -> Unit)? = null
    private var overlaysViewModel: OverlaysViewModel? = null
    // Search result when clicked on by user as a geography from the typeAhead
    private var isSearchFromTypeAheadItem = false
    /**
     * Set when the activity is recreated from saved state. The first tap on the Search tab after
     * that goes straight to the map view and clears it.
     */
    private var restartAfterFoldableEvent = false


    /**
     * Used by the rent-fit snackbar's sign-in link. On success, launchWhenResumed holds the save
     * until the activity is resumed again, after the sign-in screen has closed.
     */
    private var signInCallbackToSaveSearch: SignInFragment.SignInCallBack =
        object : SignInFragment.SignInCallBack {
            override fun onSignIn(success: Boolean) {
                if (success) {

                    this@MainActivity.lifecycleScope.launchWhenResumed {
                        this@MainActivity.saveSearchAfterSignIn()
                    }
                }
            }
        }

    /**
     * For a logged-in user the first visited-pin read syncs with the server, and every later read
     * uses the local store.
     */
    private var isFirstSearch: Boolean = true

    /**
     * Posts the request to the UI thread, so callers on other threads can ask for overlay places.
     */
    private fun addOverlay(type: OverlayTypeIcon, center: CSLatLng) {
        runOnUiThread { addOverlayPlaces(type, center) }
    }

    /**
     * The three bottom navigation tabs. SEARCH is the tab selected at start.
     * Ordinals double as bottom navigation menu indexes. Reordering entries changes which tab the
     * intent extras open.
     */
    enum class BottomTab {
        /**
         * Ordinals are written to and read from shared preferences, so they must keep these
         * positions: 0, 1 and 2.
         */
        SEARCH, SAVED, ACCOUNT
    }


    /**
     * Fires when the split layout reports a change between folded and flat. It updates the shared
     * flags, rebuilds the current tab's layout on flat devices, and always sets up the search tab
     * again.
     */
    private val flatFoldDeviceObserver = Observer<Boolean> { isFoldFlatDevice ->

        LoggingUtility.d(BaseActivity.TAG, "isFoldFlatDevice $isFoldFlatDevice")
        MainActivityViewModel.apply {
            this.isFoldFlatDevice = isFoldFlatDevice
            // For example, a device that opens flat gets true and false, so the search tab stops
            // defaulting to the list-only view.
            shouldShowResultInList = !isFoldFlatDevice
        }
        if (isFoldFlatDevice) {
            when (bottomTab) {
                BottomTab.SAVED -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Saved))
                    setUpWithSavedView()
                }

                BottomTab.ACCOUNT -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Account))
                    setUpWithAccountView()
                }

                BottomTab.SEARCH -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SearchOpen))
                    setUpWithMapView()
                }
            }
        }
        // Called with no saved state, so the pills fragment is replaced in its container on every
        // fold change.
        setUpSearchTabForFoldableDevice()
    }

    /**
     * Used by saveCurrentSearch when the user is signed out: a successful sign-in reopens the
     * save-search flow.
     */
    private var signInCallback = object : SignInFragment.SignInCallBack {
        override fun onSignIn(success: Boolean) {
            if (success) {
                saveCurrentSearch()
            }
        }
    }

    /**
     * The pills fragment's changes never carry commutes, so null is passed on and onFilterChanged
     * searches with the criteria the pills changed.
     */
    private val onFilterPillsChangeListener = object : FilterPillsFragment.OnFiltersChangeListener {
        override fun onFiltersChanged(
            filterSearchViewModel: FilterSearchViewModel?,
            commutes: List<CommuteCriteria?>?
        ) {
            onFilterChanged(filterSearchViewModel, null)
        }
    }

    // Passes the filter dialog's changes on to onFilterChanged
    private val onFiltersChangeListener = object : FilterPillsFragment.OnFiltersChangeListener {
        override fun onFiltersChanged(
            filterSearchViewModel: FilterSearchViewModel?,
            commutes: List<CommuteCriteria?>?,
        ) {
            this@MainActivity.onFilterChanged(filterSearchViewModel, commutes?.toMutableList())
        }
    }

    /**
     * The map-tools and sort sheets hold their listeners only weakly, so the activity keeps them.
     */
    private val mapToolsCallback = MainActivityMapToolsSelectionListener(this)
    private val sortOptionsCallback = SortTypeSelectionHandler(this)

    /**
     * Runs after a location fix. It clears a leftover search name unless polygons are drawn, skips
     * the search when the map already shows the searched box, and otherwise rebuilds the criteria
     * from the map bounds.
     */
    private fun handleMapMovedEvent(mapBounds: CSLatLngBounds, isCurrentLocation: Boolean) {
        locationHelper?.cancel()
        val searchRequestHelper = SearchRequestHelper(MainActivityViewModel.searchCriteria)
        val mainActivityViewModel: MainActivityViewModel = MainActivityViewModel
        val hasPolygons = mapFragment.hasPolygons()
        // A typed or saved search name no longer describes the area once the map moves elsewhere,
        // unless a drawn polygon still defines the search.
        if (mainActivityViewModel.searchName != null && !hasPolygons) {
            mainActivityViewModel.searchName = null
            mainActivityViewModel.geoLocationText = null
        }
        val geographyFilterBoundBox = MainActivityViewModel.searchCriteria?.geography?.boundingBox
        // Skip the search when the map still shows the bounding box already searched
        if (geographyFilterBoundBox != null && GeographyUtility.compare(geographyFilterBoundBox, GeographyUtility.toDoubleList(mapBounds))) {
            return
        }

        // While the user is drawing a polygon the map moves freely, and no bounding-box search is
        // made.
        if(!MainActivityViewModel.isInPolygonDrawMode){
            searchRequestHelper.buildWithBoundingBox(mapBounds, true, false)
            mainActivityViewModel.isCurrentLocation = isCurrentLocation
            // The current-location flag is also passed as clearPOIMarkers, so only a move to the
            // user's location clears POI markers.
            executeSearch(isCurrentLocation, false)
        }

    }

    /**
     * Used by the search-this-area button. It always drops drawn shapes and the geography label,
     * and it skips the box comparison the other overload makes, so the visible area is searched
     * even if it did not change.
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

    /**
     * A pin needs at least a latitude and a longitude. The school, when known, is handed to the
     * listener together with its location.
     */
    private fun setSchoolPin(location: List<Double>?, id: Int, school: School?) {
        if (location != null && location.size > 1) {
            schoolsViewModel?.getSchoolInfo(id, MainActivitySchoolPinListener(school, this, location))

        }
    }

    private fun setSchoolPin(location: List<Double>?, id: Int) {
        setSchoolPin(location, id, null)
    }

    /**
     * Called per map tile for each overlay type. Each new tile is remembered before it is
     * requested, so a repeat call for (3, 5) on the same type sends nothing; types other than
     * these three are ignored.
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
        runOnUiThread { addOverlayTiles(type, x, y, zoom) }
    }

    /**
     * A call without a type or a center does nothing.
     */
    fun onTileProviderOptionsChange(type: OverlayTypeIcon?, center: CSLatLng?) {
        if (type != null && center != null) {
            addOverlay(type, center)
        }

    }

    /**
     * Prepares the map and paging for a new search, then stores the request as a task and lets
     * getShape decide when it runs.
     */
    internal fun executeSearch(
        clearPOIMarkers: Boolean,
        searchFromTypeAheadItem: Boolean,
        request: ListingSearchRequest
    ) {
        // The all-in-price coach mark is hidden before every search.
        searchViewModel?.hideAllInPriceCoachMark()
        this.isSearchFromTypeAheadItem = searchFromTypeAheadItem
        mapFragment.clearPOIMarkersAndOverlays(clearPOIMarkers)
        // Clears saved-search mode, the list, the page tracking and the search-area button before
        // the request is sent.
        prepareForSearch()
        // The search runs once the shape response arrives
        executeSearchTask = { runSearch(request) }
        // Must come after the task is assigned, because getShape can run the task synchronously
        // when no outline is needed.
        getShape()
    }

    /**
     * The request is built from MainActivityViewModel's criteria at call time, so criteria changes
     * must be made before this call.
     */
    fun executeSearch(clearPOIMarkers: Boolean, searchFromTypeAheadItem: Boolean) {
        executeSearch(
            clearPOIMarkers,
            searchFromTypeAheadItem,
            MainActivityViewModel.buildListingSearchRequest()
        )
    }

    /**
     * Clears POI markers and treats the search as not coming from a type-ahead pick.
     */
    fun executeSearch() {
        ignoreMapMovedEvent = true
        executeSearch(clearPOIMarkers = true, searchFromTypeAheadItem = false)
    }

    /**
     * Runs the stored search request, the way searchWithinUserDrawnPolygon does for polygons:
     * colleges are requested for the box the map gives, and progress shows until the response.
     */
    private fun runSearch(request: ListingSearchRequest) {
        // The map decides the area for the colleges query that is sent with the listing search.
        val collegesRequest = CollegesRequest(
            box = mapFragment.shouldRequestColleges(),
        )

        // Sent under EXECUTE_SEARCH_TAG, the same string that cancelAllRequests cancels.
        searchViewModel?.executeSearch(request, collegesRequest, tag = EXECUTE_SEARCH_TAG)

        // Shown after the request is sent. processSearchResponse or handleSearchResponse hides it
        // again.
        showProgress(true)
    }

    /**
     * On a fresh start it creates the toolbar, map, list, saved and account fragments and adds
     * them in one transaction. After recreation it finds the restored ones by tag instead of
     * adding duplicates.
     */
    private fun addFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            mainActivityToolbarFragment = MainActivityToolbarFragment()
            mapFragment = MapFragment2()
            listFragment = ResultsListFragment()
            savedFragment = SavedFragment()
            accountFragment = AccountFragment()
            // commit is asynchronous, so a findFragmentByTag made before this transaction runs
            // still finds nothing; the lookup in setUpSearchTabForFoldableDevice allows for that.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_toolbar_container,
                    mainActivityToolbarFragment,
                    MainActivityToolbarFragment.TAG
                )
                .add(R.id.fl_map_container, mapFragment, MapFragment2.TAG)
                .add(R.id.list_fcv_result_list, listFragment!!, resultListFragmentTag)
                .add(R.id.fl_saved_container, savedFragment, SavedFragment.TAG)
                .add(R.id.fl_account_container, accountFragment, AccountFragment.TAG)
                .commit()
        } else {
            // These casts need the fragment manager to have restored each tag. The list fragment
            // is not looked up here; setUpSearchTabForFoldableDevice finds it under
            // resultListFragmentTag.
            mainActivityToolbarFragment =
                supportFragmentManager.findFragmentByTag(MainActivityToolbarFragment.TAG) as MainActivityToolbarFragment
            mapFragment =
                supportFragmentManager.findFragmentByTag(MapFragment2.TAG) as MapFragment2
            savedFragment =
                supportFragmentManager.findFragmentByTag(SavedFragment.TAG) as SavedFragment
            accountFragment =
                supportFragmentManager.findFragmentByTag(AccountFragment.TAG) as AccountFragment
        }
        // Tablets set up the search tab right away and pass the saved state along, so the pills
        // fragment is found again rather than replaced.
        if (isTablet()) setUpSearchTabForFoldableDevice(savedInstanceState)
    }

    /**
     * Add listeners
     */
    private fun addListeners() {
        // Subscribes to note events from the add-a-note screen; update() receives them. onDestroy
        // removes the subscription through removeListeners.
        EventBus.registerSubscriber(AddANoteFragment.EVENT_BUS_NOTE_ID, this)
    }

    /**
     * Add google places ovelays
     * @param type  OverlayTypeIcon type
     * @param center CSLatLng center point for the search
     */
    private fun addOverlayPlaces(type: OverlayTypeIcon, center: CSLatLng) {
        // The map fragment decides whether this overlay type is switched on, and the search radius
        // in meters comes from the map around the given center.
        if (!mapFragment.shouldLoadOverlays(type)) {
            return
        }
        val meters = mapFragment.calculateRadius(center)
        overlaysViewModel?.getOverlayItemsPlaces(
            center,
            meters,
            PlacesOverlayMarkersHandler(this, type)
        )
    }

    /**
     * Add overlay tiles
     * @param type OverlayTypeIcon type
     * @param x Int x coordinate
     * @param y Int y Coordinate
     * @param z Int z Coordinate
     */
    private fun addOverlayTiles(type: OverlayTypeIcon, x: Int, y: Int, z: Int) {
        if (!mapFragment.shouldLoadOverlays(type)) {
            return
        }
        // A quadkey has one digit per zoom level, so its length equals z. For example, z of 4
        // gives four digits and is skipped, while z of 12 gives twelve and is requested.
        val quadkey = ConversionUtility.getQuadKey(x, y, z)
        if (quadkey.length <= 4) { // don't request overlays for zoom levels <=4
            return
        }
        overlaysViewModel?.getOverlayItems(
            type,
            quadkey,
            TileOverlayMarkersHandler(this, type)
        )
    }

    /**
     * Cancel location request
     */
    private fun cancelAll() {
        // Stops any pending location fix and hides the progress bar.
        locationHelper?.cancel()
        showProgress(false)
    }

    /**
     * Cancels all previous requests
     */
    private fun cancelAllRequests() {
        // The tag strings must match the ones the requests were sent with; "executeSearch" is the
        // same value as EXECUTE_SEARCH_TAG.
        cancelAll()
        searchViewModel?.cancelForTag("executeSearch")
        attachmentsViewModel?.cancelForTag("Attachments3D")
        geographyViewModel?.cancelForTag("getShape")
        searchViewModel?.cancelForTag("SearchPlacards")
        searchViewModel?.cancelForTag("campus_building")
    }

    /**
     * Cancel draw mode
     */
    private fun cancelDrawMode() {
        // Returns the draw controls to their idle state and forgets the drawn area and its names.
        // It runs no search by itself.
        fabDrawPolygon?.visibility = View.VISIBLE
        fabClearPolygon?.visibility = View.GONE
        tvDrawToSearchView?.visibility = View.GONE
        mapFragment.stopDrawing(true)
        MainActivityViewModel.isInPolygonDrawMode = false
        MainActivityViewModel.searchName = null
        MainActivityViewModel.geoLocationText = null
        mapFragment.clearPolygons()
    }

    /**
     * Clear overlay markers
     * @param type OverlayTypeIcon type
     */
    fun clearOverlaysPins(type: OverlayTypeIcon?) {
        // Cancels that type's in-flight overlay request by its tag, then removes its markers and
        // tiles. A null or other type cancels nothing and is passed to the map unchanged.
        when (type) {
            OverlayTypeIcon.Neighborhoods -> overlaysViewModel?.cancelForTag("neighborhood")
            OverlayTypeIcon.Transits -> overlaysViewModel?.cancelForTag("transit_tag")
            OverlayTypeIcon.Campuses -> overlaysViewModel?.cancelForTag("campus")
            OverlayTypeIcon.Restaurants -> overlaysViewModel?.cancelForTag("restaurant")
            else -> { }
        }
        mapFragment.clearOverlayMarkersAndTiles(type)
        dismissOverlayPlacard()
    }

    /**
     * Clear polygons
     */
    private fun clearPolygon() {
        // Removes the drawn area and runs a new search over the visible map bounds.
        fabDrawPolygon?.visibility = View.VISIBLE
        fabClearPolygon?.visibility = View.GONE
        dismissOverlayPlacard()
        mapFragment.clearPolygons()
        mapFragment.clearMarkers()
        // Shows the last stored results again at once, so pins reappear before the new search
        // returns.
        processSearchResponse(MainActivityViewModel.resultSearchResponse)
        cancelDrawMode()
        SearchRequestHelper(
            MainActivityViewModel.searchCriteria,
        ).buildWithBoundingBox(
            mapFragment.getMapBounds(),
            true, false
        )
        // Runs after the criteria were rebuilt from the map bounds, so the new search covers
        // exactly what is on screen.
        executeSearch()

        // Analytics
        AnalyticsTracker.trackEvent(
            "shape",
            "shape_clear",
            "map",
            this
        )
    }

    /**
     * Clear saved search
     */
    private fun clearSavedSearch() {
        // Saved-search criteria are cleared in the view model first, so this search uses the plain
        // criteria.
        MainActivityViewModel.clearSavedSearch()
        executeSearch()
    }

    private fun createAttachmentsViewModel() {
        attachmentsViewModel = AttachmentsViewModel(this)
    }

    private fun createGeographyViewModel() {
        geographyViewModel = GeographyViewModel(this)
        // The observer is bound to this activity's lifecycle, so shape responses stop arriving
        // after it is destroyed.
        geographyViewModel?.shape?.observe(this, shapeObserver)
    }

    private fun createOverlaysViewModel() {
        overlaysViewModel = OverlaysViewModel(this)
    }

    private fun createSchoolsViewModel() {
        schoolsViewModel = SchoolsViewModel(this)
        schoolsViewModel?.schoolDistricts?.observe(this, schoolDistrictObserver)
    }

    /**
     * Create searchViewModel and make observers
     */
    private fun createSearchViewModel(): SearchViewModel? {
        // Wires saved-search results, listing results, campus places and listing-key lookups to
        // their observers. Each observer follows this activity's lifecycle.
        searchViewModel = SearchViewModel(this).apply {
            savedSearch?.observe(this@MainActivity, savedSearchObserver)
            listingResponse?.observe(this@MainActivity, listingResponseObserver)
            campusResponse?.observe(this@MainActivity, campusObserver)
            listingKeys?.observe(this@MainActivity, listingKeysObserver)
        }
        return searchViewModel
    }

    private fun createTypeAheadViewModels() {
        typeAheadViewModel = TypeAheadViewModel(this)
    }

    /**
     * Runs from setupView after addFragments, so by the time any observer here fires, mapFragment
     * is already assigned.
     */
    private fun createViewModels() {
        createSearchViewModel()
        createSchoolsViewModel()
        createGeographyViewModel()
        createOverlaysViewModel()
        createAttachmentsViewModel()
        createTypeAheadViewModels()
    }

    /**
     * Dismiss the add-a-note fragment
     */
    fun dismissNotesFragment() {
        // popBackStack only queues the pop, so a note fragment can still be visible right after
        // it. In that case it is popped again, removed with state loss allowed, and the pending
        // work is run so the fragment is gone before this returns.
        if (!allowFragmentCommit) return
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isDestroyed) return
        fragmentManager.popBackStack(AddANoteFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val addANoteFragment =
            fragmentManager.findFragmentByTag(AddANoteFragment.TAG) as AddANoteFragment?
        if (null != addANoteFragment && addANoteFragment.isVisible) {
            fragmentManager.popBackStack(
                AddANoteFragment.TAG,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            fragmentManager.beginTransaction().remove(addANoteFragment).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
    }

    /**
     * Removes the POI placard the same way dismissNotesFragment removes a note, then always moves
     * on to the listing placard.
     */
    private fun dismissOverlayPlacard() {
        if (!allowFragmentCommit) return
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed) {
            fragmentManager.popBackStack(
                "placard_overlay",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            val overlayPlacardFragment =
                supportFragmentManager.findFragmentByTag("placard_overlay") as OverlayPlacardFragment?
            if (null != overlayPlacardFragment && overlayPlacardFragment.isVisible) {
                fragmentManager.popBackStack(
                    "placard_overlay",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
                fragmentManager.beginTransaction().remove(overlayPlacardFragment)
                    .commitAllowingStateLoss()
                fragmentManager.executePendingTransactions()
            }
        }
        dismissPlacard()
    }

    /**
     * Dismiss placard
     */
    private fun dismissPlacard() {
        // Same pop, remove and execute sequence for the listing placard. It ends by showing the
        // bottom navigation that showMapPlacard hid on phones.
        if (!allowFragmentCommit) return
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isDestroyed) return
        fragmentManager.popBackStack("PlacardFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val placardFragment =
            supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (null != placardFragment && placardFragment.isVisible) {
            fragmentManager.popBackStack(
                "PlacardFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )

            fragmentManager.beginTransaction().remove(placardFragment)
                .commitAllowingStateLoss()

            fragmentManager.executePendingTransactions()
        }
        // Reached only when commits are allowed and the fragment manager is alive, because the
        // early returns above skip it.
        showBottomNavigation()
    }

    /**
     * Draw polygon on map
     */
    private fun drawPolygon() {
        // Swaps the draw button for the clear button, stops every request in flight and turns off
        // commute editing, so no result can land on the map while the user draws.
        fabClearPolygon?.visibility = View.VISIBLE
        fabDrawPolygon?.visibility = View.GONE
        tvDrawToSearchView?.visibility = View.VISIBLE
        cancelShapeRequest()
        cancelAllRequests()
        searchViewHelper?.setEditCommute(false)
        startDrawMode()
    }

    /**
     * Execute a search based on the current bounding box.
     */
    private fun executeBoundingBoxSearch() {
        // Drops commute, names and drawn polygons, and searches the visible map bounds.
        MainActivityViewModel.clearFilter = false
        cancelShapeRequest()
        searchViewHelper?.setEditCommute(false)
        SearchRequestHelper(
            MainActivityViewModel.searchCriteria,
        ).buildWithBoundingBox(
            mapFragment.getMapBounds(),
            true, false
        )
        MainActivityViewModel.commuteCriteria = null
        MainActivityViewModel.searchName = null
        MainActivityViewModel.geoLocationText = null
        mapFragment.clearPolygons()
        executeSearch()
    }

    /**
     * Criteria missing from a saved search shows the no-results toast. Only a signed-in user can
     * run one; otherwise nothing happens.
     */
    private fun executeSavedSearch(savedSearch: SavedSearchSummary) {
        if (savedSearch.searchCriteria == null) {
            Toast.makeText(
                this,
                R.string.search_no_results_toaster, Toast.LENGTH_LONG
            ).show()
            return
        }
        if (Repository.isLoggedIn()) {
            // The saved criteria are applied before onBeforeSavedSearch, which reads
            // MainActivityViewModel.searchCriteria.
            MainActivityViewModel.updateSearchCriteria(savedSearch)
            onBeforeSavedSearch(savedSearch)
            // The task resets paging and asks for page 1 with 20 results per page. getShape below
            // decides whether an outline is drawn before it runs.
            executeSearchTask = {
                searchViewModel?.initializePages()
                searchViewModel?.executeSavedSearch(
                    savedSearch.savedSearchKey,
                    1,
                    20
                )
            }
            getShape()
        }
    }

    // 2 for tablets, 1 otherwise
    private fun getDeviceMode(): Int {
        // The values equal the PHONE and TABLET constants. onSaveInstanceState stores the result
        // under "device" for restoreAppState to compare.
        return if (isTablet()) {
            2

        } else 1
    }

    /**
     * Has three outcomes: a listed geography type fetches its outline and the shape observer runs
     * the task, an unlisted type runs it at once, and no usable geography runs it at once through
     * the elvis.
     */
    private fun getShape() {
        val searchCriteria = MainActivityViewModel.searchCriteria
        searchCriteria?.geography?.let { filter ->
            filter.geographyId?.let { geographyId ->
                mapFragment.clearPolygons()
                val geographyType = filter.geographyType
                // Only these geography types have a shape to draw before the search runs
                if (geographyType == GeographyViewModel.POSTAL_CODE
                    || geographyType == GeographyViewModel.CITY
                    || geographyType == GeographyViewModel.RESEARCH_MARKET
                    || geographyType == GeographyViewModel.COUNTY
                    || geographyType == GeographyViewModel.SUBDIVISION
                    || geographyType == GeographyViewModel.POSTAL_CODE_GROUP
                    || geographyType == GeographyViewModel.REGION
                    || geographyType == GeographyViewModel.SUBMARKET
                    || geographyType == GeographyViewModel.CLUSTER
                    || geographyType == GeographyViewModel.UNIVERSITY
                    || geographyType == GeographyViewModel.SCHOOL_DISTRICT
                ) {

                    val geography = geographyId
                    // A null type cannot reach this line, because every type in the list above is
                    // non-null; the 0 only satisfies the parameter type.
                    val shapeType = geographyType ?: 0
                    geographyViewModel?.getShape(geography, shapeType, object : IErrorHandler {
                        override fun onError(error: Exception) {
                            showProgress(false)
                            // A failed outline fetch still runs the search, just without the
                            // outline.
                            executeSearchTask()
                        }
                    })
                } else {
                    executeSearchTask()
                }
            }
        } ?: executeSearchTask()
    }

    /**
     * The outline is drawn and the map fitted to it before the search runs, so results arrive on
     * the area they belong to.
     */
    private fun handleShapeResponse(response: ShapeResponse?, shapeGeographyType: Int) {
        response?.let { result ->
            mapFragment.apply {
                drawPolylines(result)
                moveMapToFitPolylines(true)
            }
            executeSearchTask()
        }
    }

    /**
     * True only on the Saved tab's first sub-tab; tracking then uses the favorites page types.
     */
    private fun isFavoritesSelected(): Boolean {
        if (bottomTab == BottomTab.SAVED) {
            if (savedFragment.getCurrentTab() == 0) return true
        }
        return false
    }

    /**
     * Cleared after running, so a second shape response or an error callback for the same search
     * finds nothing to run.
     */
    private fun executeSearchTask() {
        this.executeSearchTask?.invoke()
        this.executeSearchTask = null
    }

    /**
     * Contacted properties are loaded only when the criteria include listings, newest contact
     * first. Any other case returns null.
     */
    private fun getContactedProperties(): List<ContactedPropertyModel>? {
        MainActivityViewModel.searchCriteria?.let { filter ->
            return if (filter.hasListings() == true) {
                contactedPropertiesViewModel.getAllOrderedByLastContacted()
            } else
                null
        }
        return null
    }

    /**
     * Linear scan of the current results; the first item with this key wins, and null means the
     * listing is not among them.
     */
    private fun findResultItemByListingKey(listingKey: String): ResultListItem? {
        return MainActivityViewModel.resultListItems?.firstOrNull { it.listingKey == listingKey }
    }

    /**
     * Tries three sources in order: a usable bounding box, then the result pins, then the
     * geography centroid. If none applies the map stays where it is.
     */
    private fun fitSearchResultsInBoundingBox(searchCriteria: ListingSearchCriteria, pins: List<ResultListPin>) {
        // A box holding any 0.0 value counts as unset; for example, all zeros skips this branch.
        if (searchCriteria.geography?.boundingBox != null && searchCriteria.geography?.boundingBox?.contains(0.0) == false) {
            val box = BoundingBox.fromDoubles(searchCriteria.geography?.boundingBox)
            val bounds: CSLatLngBounds = GeographyUtility.boundsFromBoundingBox(box)
            mapFragment.moveMapToFitResults(true, bounds)
        } else if (pins.isNotEmpty()) {
            mapFragment.moveMapToFitResults(true)
        } else if (searchCriteria.geography?.centroid != null) {
            val centroid = searchCriteria.geography?.centroid!!
            // Centroids are stored longitude first, so index 1 is the latitude.
            mapFragment.centerMapOnLocation(CSLatLng(centroid[1], centroid[0]), false)
        }
    }

    // The list view shows at most the first 700 results
    private fun getListViewItems(resultListItems: List<ResultListItem>): ArrayList<ResultListItem> {
        // For example, 1000 results give items 0 to 698 from the loop plus item 699, which makes
        // 700; 5 results give all 5.
        val size = resultListItems.size
        val listViewItems = arrayListOf<ResultListItem>()
        for (i in 0 until size) {
            if (i < 699) {
                listViewItems.add(resultListItems[i])
            }
        }
        if (resultListItems.size >= 700) {
            listViewItems.add(resultListItems[699])
        }
        return listViewItems
    }

    /**
     * A body updates the page counts and is processed. A null body shows a count of 0 and an empty
     * default list and hides progress. In both cases a missing network shows a toast.
     */
    private fun handleSearchResponse(response: ListingSearchResponse?) {
        response?.let {
            searchViewModel?.updatePageCounts(response)
            processSearchResponse(it)
        } ?: run {
            updateResultCount()
            val pageType = ClickThroughPageType.ResultListPlacard

            MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Default
            listFragment?.setResults(pageType, pageType, ArrayList(), true)
            showProgress(false)
        }
        MainActivityViewModel.showToastIfNoNetwork(this)
    }

    /**
     * In draw mode nothing is searched. Otherwise the search is marked as a type-ahead search, so
     * a single result opens its profile through showListingProfile.
     */
    private fun handleMapMovedEventByCity(mapRegionState: Boolean) {
        locationHelper?.cancel()
        when {
            MainActivityViewModel.isInPolygonDrawMode -> return
        }
        executeSearch(clearPOIMarkers = true, searchFromTypeAheadItem = true)
    }

    private fun handleNotificationAlarm(listingKey: String, placard: ResultListItem) {
        // Builds the alarm's address as "line one, line two".
        val addressLineOne =
            placard.placard.listingAddress.addressLineOne + ", " + placard.placard.listingAddress.addressLineTwo
        // The favorite state is read again here. A favorite listing gets a new alarm, and a
        // listing no longer favorite has its alarm updated; a missing image is sent as an empty
        // string.
        placard.isFavorite = FavoritesViewModel.isFavorite(listingKey)
        if (placard.isFavorite) {
            MainActivityViewModel.addNotificationAlarm(
                listingKey, placard.placard.propertyName,
                addressLineOne,
                placard.placard?.primaryImage?.uri ?: ""
            )
        } else {
            MainActivityViewModel.updateNotificationAlarm(
                listingKey,
                placard.placard.propertyName,
                addressLineOne,
                placard.placard?.primaryImage?.uri ?: ""
            )
        }
    }

    private fun initDrawControls() {
        fabDrawPolygon = findViewById(R.id.fab_draw_polygon)
        fabClearPolygon = findViewById(R.id.fab_clear_polygon)
        fabCurrentLocation = findViewById(R.id.fab_current_location)
        flBottomIcons = findViewById(R.id.fl_bottom_fab_icons)
        llFabGroup = findViewById(R.id.ll_fab_group)
    }

    private fun initHelpers() {
        // LocationHelper serves the current-location requests. SearchViewHelper gets the local
        // cache and the no-matches text with id -1.
        locationHelper = LocationHelper(this)
        searchViewHelper = SearchViewHelper(
            this,
            LocalCache(CacheDatabaseDAL.getCacheDao(this), LocalCache.defaultGson),
            SearchResult(getString(R.string.search_result_no_matches), -1)
        )
    }

    /**
     * Prefers the geography centroid, read as latitude at index 1 and longitude at index 0, and
     * otherwise asks the map for its center.
     */
    private fun getMapCenter(): CSLatLng? {
        val criteria = MainActivityViewModel.searchCriteria
        criteria?.geography?.centroid?.let {
            return CSLatLng(it[1], it[0])
        }
        return mapFragment.getMapCenter()
    }

    /**
     * Stands in for a null response, with no pins, no placards and a total of 0, so
     * processSearchResponse handles both cases the same way.
     */
    private fun getEmptyListingSearchResponse(): ListingSearchResponse {
        val response = ListingSearchResponse()
        response.pins = arrayListOf()
        response.placards = arrayListOf()
        response.unitTotalCount = 0
        return response
    }

    /**
     * Suspends, so callers run it inside a coroutine on the IO dispatcher.
     */
    private suspend fun getVisitedPins(): List<String>? {
        return if (Repository.isLoggedIn()) {
            // Only the very first read for a signed-in user syncs and flips the flag; every later
            // read, and every read while signed out, selects from the local store.
            if (isFirstSearch) {
                isFirstSearch = false
                return getVisitedPinsVM()?.syncVisitedPins()
            } else {
                getVisitedPinsVM()?.selectAll()
            }
        } else {
            return getVisitedPinsVM()?.selectAll()
        }
    }

    /**
     * Created on first use and then reused.
     */
    private fun getVisitedPinsVM(): VisitedPinsViewModel? {
        if (visitedPinsViewModel == null) visitedPinsViewModel = VisitedPinsViewModel(this)
        return visitedPinsViewModel
    }

    /**
     * Places the camera after results arrive. The polyline and polygon fits always run after the
     * result or geography fit.
     */
    internal fun moveMap(searchCriteria: ListingSearchCriteria, pins: List<ResultListPin>) {
        val isGeographySearch = searchCriteria.isGeographySearch

        // Raised when the map is moved in code below, so the camera change these calls cause is
        // flagged as not coming from the user. A search of the area the map shows moves nothing.
        ignoreMapMovedEvent = (searchCriteria.hasListings() && searchCriteria.map == null) || isGeographySearch || mapFragment.hasPolygons()

        // Without a map filter fit the map to the results, otherwise fit it to the searched geography
        if (searchCriteria.hasListings() && searchCriteria.map == null) {
            mapFragment.moveMapToFitResults(true)
        } else if (isGeographySearch) {
            fitSearchResultsInBoundingBox(searchCriteria, pins)
        }

        mapFragment.moveMapToFitPolylines(true)
        mapFragment.moveMapToFitPolygons(true)
    }

    private fun onBackPressedNoOp(view: View) {
    }

    private fun onBackPressedFinish(activity: MainActivity, view: View) {
        activity.finish()
    }

    private fun onBeforeSavedSearch(savedSearch: SavedSearchSummary) {
        // Clear everything off the map
        mapFragment.clearPolygonsAndPolylines()

        // If the current search has a multipolygon, preserve the areas polygon
        val searchAreasPreserved =
            MainActivityViewModel.searchCriteria?.map?.encodedMultiPolygon != null

        // Preserve the multipolygon if needed
        if (searchAreasPreserved) {
            // The areas polygon is decoded from the encoded multipolygon held in the current
            // criteria.
            val polygons = GeographyUtility.fromEncodedPolygons(
                MainActivityViewModel.searchCriteria?.map?.encodedMultiPolygon!!
            )

            // Redraw the current search's polygons
            mapFragment.drawPolygons(polygons, false)

            // Set the maps boundaries to the polygons
            ignoreMapMovedEvent = true
            mapFragment.moveMapToFitPolygons(true)
        }

        // Move the map to the saved searches bounding box if it exists
        if (savedSearch.searchCriteria.map != null && savedSearch.searchCriteria.map.boundingBox != null) {
            // Set before the camera move, so the move to the saved box is not read as the user's
            // own.
            ignoreMapMovedEvent = true

            val box = BoundingBox.fromDoubles(savedSearch.searchCriteria.map.boundingBox)
            val bbox = GeographyUtility.boundsFromBoundingBox(box)
            mapFragment.moveMapToBounds(bbox, false)
        }

        // Cancel any drawing
        mapFragment.stopDrawing(true)

        // Stay in polygon draw mode only when the areas polygon was preserved and this is not a commute search
        MainActivityViewModel.isInPolygonDrawMode = searchAreasPreserved && savedSearch.commutes == null

        // Clear everything off the map
        mapFragment.clearMarkers()
        mapFragment.clearSchoolMarkers()
        mapFragment.removePOIIcon()

        // Clear the list
        listFragment?.clearResults(false)
        locationHelper?.cancel()

        // Impression tracking starts over, and any listing placard is closed, before the saved
        // results arrive.
        pageArray.clear()
        dismissPlacard()

        // Update the filter pills
        filterPillsFragment?.updateFilterPills()
    }

    private fun onCreateNoOp() {
    }

    /**
     * Hides the search-this-area button. When the map reports bounds it names the search after the
     * visible area and searches it; null bounds only hide the button.
     */
    private fun onMapMovedToBoundsClick(activity: MainActivity, view: View) {
        activity.triggeredMapMoveSearch = false
        activity.setVisibilityOfSearchMapButton(false)
        val bounds = activity.mapFragment.getMapBounds()
        if (bounds != null) {
            MainActivityViewModel.searchName = activity.baseContext.getString(R.string.search_this_area_title)
            activity.handleMapMovedEvent(bounds)
        }
    }

    /**
     * Opens this app's system permission screen for the package the application reports.
     */
    private fun onRequestPermissionsResultOpenSettings(activity: MainActivity, view: View) {
        val packageName = ApartmentsApp.getInstance().packageName
        activity.redirectToAppPermissions(packageName)
    }

    private fun onRequestPermissionsResultNoOp(view: View) {
    }

    /**
     * Every new search leaves saved-search mode, empties the list, forgets tracked pages and stops
     * a location fix. Paging then starts from the beginning.
     */
    private fun prepareForSearch() {
        MainActivityViewModel.isSavedSearch = false
        MainActivityViewModel.savedSearchKey = null

        listFragment?.clearResults(false)
        pageArray.clear()
        locationHelper?.cancel()
        dismissOverlayPlacard()
        triggeredMapMoveSearch = false
        setVisibilityOfSearchMapButton(false)
        searchViewModel?.initializePages()
    }

    /**
     * Logs one impression per placard of a results page, using list positions that start at 1.
     */
    private fun processResultsPageForTracking(
        page: Int, placardPage: List<ListingPlacard>,
    ) {
        // Each results page is tracked only once
        if (pageArray.get(page)) return
        val actions = ArrayList<Pair<String?, Int>>(20)

        for (placard in placardPage) {
            // Placards whose listing is not among the current results are skipped.
            val item = findResultItemByListingKey(placard.listingKey) ?: continue
            actions.add(
                Pair(
                    item.listingKey,
                    (listFragment?.getItemPosition(item) ?: 0) + 1,
                ),
            )
        }

        ActivityLogger.getInstance().trackListPlacardImpressions(
            actions,
            if (isFavoritesSelected()) PlacardImpressionPageType.ResultListPlacardFavorite else PlacardImpressionPageType.ResultListPlacard,
        )

        // Marked only after the impressions were sent, so a page with no matching items is still
        // marked and never retried.
        pageArray.append(page, true)
    }

    /**
     * Builds list items and map pins on the IO dispatcher, stores them in the view model, and
     * passes them back to the main thread to be shown.
     */
    private fun processSearchResponse(response: ListingSearchResponse?) {
        // If the search returned null return an empty response
        val searchResponse = response ?: getEmptyListingSearchResponse()

        searchViewModel?.onSearchResultsUpdated()

        // Visited pins, favorites and contacted properties are all read on the IO dispatcher,
        // because getVisitedPins can reach the server.
        lifecycleScope.launch(Dispatchers.IO) {
            val resultListMaker = ResultListMaker()
            val visitedPins = getVisitedPins()
            val favorites = FavoritesViewModel.selectAllActiveListingKeys()
            val contacted = getContactedProperties()

            // regular search
            val resultListItems = resultListMaker.convertResults(
                searchResponse,
                MainActivityViewModel.searchCriteria,
                favorites,
                contacted,
                MainActivityViewModel.isSavedSearch,
            )

            // Needs convertResults to return a list; the list view gets at most 700 items, while
            // the full list is stored.
            val resultsListViewItems = getListViewItems(resultListItems!!)

            // convert again for map
            val resultListPinsForMap = resultListMaker.convertResults(
                searchResponse.pins,
                favorites,
                visitedPins,
            )

            MainActivityViewModel.storeResults(searchResponse, resultListItems, resultListPinsForMap!!)
            withContext(Dispatchers.Main) {
                // Runs the overload that takes the four built values, on the main thread, after
                // the results were stored.
                this@MainActivity.processSearchResponse(resultListPinsForMap, resultsListViewItems, resultListItems, searchResponse)
            }
        }

        // Runs as soon as the coroutine is launched, before the results are built.
        showProgress(false)
    }

    /**
     * Tells the applications tab over the EventBus to reload its data.
     */
    private fun refreshMyApplicationsDashboard() {
        val bundle = Bundle()
        bundle.putInt("actionCode", Constants.ACTION_REFRESH_APPLICATIONS)
        EventBus.send(SavedMyApplicationsFragment.EVENT_BUS_ID, bundle)
    }

    /**
     * A note change is applied to the list, to an open map placard, and over the EventBus to the
     * favorites tab. A null key does nothing.
     */
    internal fun refreshNotes(listingKey: String?, note: String?) {
        listingKey ?: return
        listFragment?.refreshNotes(listingKey, note)

        val placardFragment = supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (null != placardFragment) {
            placardFragment.refreshNotes(note)
        }

        val bundle = Bundle()
        bundle.putInt("actionCode", Constants.ACTION_REFRESH_NOTES)
        bundle.putString("listingKey", listingKey)
        bundle.putString("note", note)
        EventBus.send(SavedFavoritesFragment.ID, bundle)
    }

    private fun removeListeners() {
        EventBus.removeSubscriber(this)
    }

    /**
     * Restores the tab and sub-tab after an app reset or a recreation, works out whether the
     * device became flat, then restores the last search.
     */
    private fun restoreAppState(savedInstanceState: Bundle?) {
        isAppReset = intent.extras?.getBoolean("appReset") ?: false
        if (isAppReset) {
            restoreBottomTabState()
            restoreSelectedSavedTab()
            UserSession.loadAppFeatureFlags()
        }

        if (savedInstanceState != null) {
            restoreBottomTabState()
            restoreSelectedSavedTab()
            restartAfterFoldableEvent = true
            // For example, a saved 1 (phone) now on a tablet, or a saved 2 (tablet) now on a
            // non-tablet, means the fold state changed and the device is treated as flat. The
            // default of 0 never matches.
            val restoredDeviceType = savedInstanceState.getInt("device", 0)
            // The device type changed across the restart, so the foldable is now unfolded flat
            MainActivityViewModel.isFoldFlatDevice =
                (restoredDeviceType == 1 && isTablet()) ||
                        (restoredDeviceType == 2 && !isTablet())
        }

        MainActivityViewModel.restoreCurrentSearch()

        // The list is the default result view on every start; flatFoldDeviceObserver turns it off
        // for flat devices.
        MainActivityViewModel.shouldShowResultInList = true

        isShowMapFromRentFit = false
    }

    private fun restoreBottomTabState() {
        // Reads the ordinal that saveBottomTabState wrote. A missing key gives 0, which is SEARCH.
        bottomTab = when (SharedPreferencesCache.read(BOTTOM_TAB_KEY, 0)) {
            1 -> BottomTab.SAVED
            2 -> BottomTab.ACCOUNT
            else -> BottomTab.SEARCH
        }
    }

    private fun restoreSelectedSavedTab() {
        selectedSavedTab = SharedPreferencesCache.read(SELECTED_SAVED_TAB_KEY, 0)
    }

    private fun saveBottomTabState() {
        // Written only from onSaveInstanceState.
        SharedPreferencesCache.write(BOTTOM_TAB_KEY, bottomTab.ordinal)
    }

    /**
     * Signed-in users get the save dialog. Signed-out users get the sign-in screen first, and
     * signInCallback calls this again on success.
     */
    internal fun saveCurrentSearch() {
        if (Repository.isLoggedIn()) {
            MainActivityViewModel.showSaveSearch(supportFragmentManager)
        } else {
            SignInFragment.openSignIn(this, supportFragmentManager, signInCallback)
        }
    }

    /**
     * Marks a listing as visited both on the map and in storage. A null key does nothing.
     */
    private fun markPinAsVisited(listingKey: String?) {
        listingKey ?: return
        val placardFragment = supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (null != placardFragment) {
            // The map is marked only while a map placard with an item is showing, and it is the
            // given key that gets marked.
            placardFragment.resultListItem?.listingKey?.let { mapFragment.setVisited(listingKey) }
        }
        // Waits until the activity is resumed, then stores the key only if it is not already among
        // the visited pins, so no duplicate is written.
        lifecycleScope.launchWhenResumed {
            val previouslyVisited = getVisitedPins()?.find { it == listingKey }
            if (previouslyVisited == null) {
                VisitedPinsViewModel(this@MainActivity).create(listingKey)
            }
        }
    }

    /**
     * Turns a location into a city and state search. When that fails it either runs the restored
     * search or searches the area around the location.
     */
    @Suppress("ComplexMethod")
    private fun searchByReverseGeo(mLatLng: LatLng) {
        val geoCoder = Geocoder(applicationContext, Locale.getDefault())
        // Pull from current latlong
        var addressList: List<Address>? = null
        try {
            // Asks for at most one address; any exception leaves the list null and falls through
            // to the fallback.
            addressList = geoCoder.getFromLocation(mLatLng.latitude, mLatLng.longitude, 1)
        } catch (e: Exception) {
            // Geocoder failures fall through to the fallback below
        }
        val cityName = addressList?.firstOrNull()?.locality
        val state = addressList?.firstOrNull()?.adminArea
        // For example, "New York" becomes "NEW_YORK" before the abbreviation lookup.
        val mState = state?.uppercase(Locale.ROOT)
            ?.replace(" ", "_")
        val strState = mState?.let { State.getAbbrevationForState(it) }

        if (cityName == null || strState == null) {
            LoggingUtility.d(LOG_TAG, "searchByReverseGeo failed - could not extract cityName and State using GeoCoder")
            // A restore run still in progress just searches the restored criteria, and the flag is
            // cleared so this happens once.
            if (MainActivityViewModel.isRestoreCurrentState) {
                MainActivityViewModel.isRestoreCurrentState = false
                executeSearch()
            } else {
                LoggingUtility.d(
                    LOG_TAG, "searchByReverseGeo failed - could not extract cityName and State using GeoCoder",
                )

                mapFragment.onLocationFoundMoveMap(
                    CSLatLng(
                        lat = mLatLng.latitude,
                        lng = mLatLng.longitude,
                    ),
                ) {
                    // The move is flagged as the user's current location, which also clears POI
                    // markers.
                    this.handleMapMovedEvent(it, true)
                }
            }
        } else {
            // The type-ahead answer arrives through typeAheadItemByCityAndStateObserver and
            // continues in onTypeAheadItemByCityAndState.
            typeAheadViewModel?.getTypeAheadByReverseGeoData(cityName, strState)
        }
    }

    @Suppress("MagicNumber")
    private fun setSchoolsInDistrictPins(districtId: Int) {
        schoolsViewModel?.getSchoolsForDistrict(
            districtId,
            object : IErrorHandler {
                override fun onError(error: Exception) {
                    LoggingUtility.d(LOG_TAG, "Error: ", error.cause)
                }
            },
        )
    }

    /**
     * Clears overlays, campus markers, school markers and the POI icon, then queues a search over
     * the polygons just drawn; getShape decides when it runs.
     */
    private fun searchWithinUserDrawnPolygon() {
        ignoreMapMovedEvent = true
        isSearchFromTypeAheadItem = false
        mapFragment.clearOverlayMarkersAndTiles()
        mapFragment.clearCampusBuildingOverlayMarker()
        mapFragment.clearSchoolMarkers()
        mapFragment.removePOIIcon()
        prepareForSearch()
        // The search is stored here rather than run; it is assigned before getShape() so it is
        // already set when that call finishes.
        executeSearchTask = {
            val searchRequest = MainActivityViewModel.buildListingSearchRequest()

            val collegesRequest = CollegesRequest(
                box = mapFragment.shouldRequestColleges(),
            )

            searchViewModel?.executeSearch(searchRequest, collegesRequest, tag = "polygonExecuteSearch")

            showProgress(true)
        }
        getShape()
    }

    @Suppress("MagicNumber")
    internal fun setComposeContent() {
        // The composition is disposed when the view tree's lifecycle is destroyed, so the coach
        // mark does not outlive the activity's views.
        allInPriceCoachMarkView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        allInPriceCoachMarkView?.setContent {
            CoStarTheme {
                MainActivityComposeContent(this@MainActivity)
            }
        }
    }

    /**
     * Android shows a check only on a checkable item, so checkable is set before checked.
     */
    private fun setItemState(item: Int, isSelected: Boolean = false) {
        val menu = bottomNavigationView?.menu
        val menuItem = menu?.findItem(item)
        menuItem?.let {
            it.isCheckable = isSelected
            it.isChecked = isSelected
        }
    }

    private fun setKeyboardVisibilityListener(contentView: View) {
        // Listens for global layout changes on the content view to track whether the keyboard is
        // showing.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(MainActivityKeyboardVisibilityListener(contentView, this))
    }

    @Suppress("MagicNumber", "CognitiveComplexMethod", "ComplexMethod", "LongMethod")
    private fun setUpFragmentTags() {
        // Tablets are tested first, so only a flat non-tablet device gets the foldable list tag;
        // every other device shares the phone and tablet tag.
        resultListFragmentTag = if (isTablet()) {
            getString(R.string.search_list_view_for_phone_and_tablet)
        } else if (MainActivityViewModel.isFoldFlatDevice) {
            getString(R.string.search_list_view_for_foldable)
        } else {
            getString(R.string.search_list_view_for_phone_and_tablet)
        }
        filterPillsFragmentTag = getString(R.string.filter_pills_fragment_tag)
    }

    @Suppress("CognitiveComplexMethod", "ComplexMethod", "LongMethod")
    private fun setUpListeners() {
        // The listener returns true for every item, so the tapped item always becomes selected.
        bottomNavigationView?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottom_nav_search -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SearchOpen))
                    // Checked first, so the first search tap after recreation always opens the map
                    // regardless of the list settings.
                    if (restartAfterFoldableEvent) {
                        restartAfterFoldableEvent = false
                        setUpWithMapView()
                    } else if (MainActivityViewModel.shouldShowMapAndList()) {
                        setUpWithListView()
                        setUpWithMapView()
                    } else if (MainActivityViewModel.shouldShowResultInList) {
                        setUpWithListView()
                    } else {
                        setUpWithMapView()
                    }
                }

                R.id.bottom_nav_saved -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Saved))
                    setUpWithSavedView()
                }

                R.id.bottom_nav_account -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Account))
                    setUpWithAccountView()
                }
            }
            true
        }

        // The same button enters and leaves draw mode, depending on the shared flag.
        fabDrawPolygon?.setOnClickListener {
            if (MainActivityViewModel.isInPolygonDrawMode) {
                cancelDrawMode()
            } else {
                drawPolygon()
            }
        }

        fabCurrentLocation?.setOnClickListener {
            // A second tap while already at the current location moves the map to its default
            // location instead, and the flag stays true.
            if (MainActivityViewModel.isCurrentLocation) {
                mapFragment.moveMapToDefaultLocation()
            } else {
                goToCurrentLocation(false)
                MainActivityViewModel.isCurrentLocation = true
            }
            // Any drawn area's clear button is hidden, and the search is named as the current
            // location in the toolbar and the header.
            hideClearPolygon()
            MainActivityViewModel.searchName = getString(R.string.search_view_option_text_current_location)
            mainActivityToolbarFragment.setSearchName(
                getString(R.string.search_view_option_text_current_location),
            )
            tvCityStateHeader?.text = getString(R.string.search_view_option_text_current_location)
        }

        fabClearPolygon?.setOnClickListener {
            clearPolygon()
        }

        // One handler serves both the map header and the list header. The sheet keeps its listener
        // only weakly, hence the field the activity holds.
        val mapToolsClicked: () -> Unit = {
            val mapToolsBottomSheetFragment: MapToolsBottomSheetFragment = MapToolsBottomSheetFragment.newInstance()
            mapToolsBottomSheetFragment.setCallback(mapToolsCallback)
            mapToolsBottomSheetFragment.show(supportFragmentManager, MapToolsBottomSheetFragment.TAG)
        }

        tvMaptools?.setOnClickListener { mapToolsClicked() }
        listTvMapTools?.setOnClickListener { mapToolsClicked() }

        val sortClicked: () -> Unit = {
            val sortOptionsFragment: SortOptionsFragment = SortOptionsFragment.newInstance()
            sortOptionsFragment.setCallback(sortOptionsCallback)
            sortOptionsFragment.show(supportFragmentManager, "SortOptionsFragment")
        }

        tvSort?.setOnClickListener { sortClicked() }
        listTvSort?.setOnClickListener { sortClicked() }

        tvSaveSearch?.setOnClickListener {
            saveCurrentSearch()
        }

        // Opens the test results screen; setupView shows this button only when the feature flag is
        // on.
        tvNewSrp?.setOnClickListener{
            val intent = Intent(this, NewSRPTestActivity::class.java)
            startActivity(intent)
        }

        listTvSaveSearch?.setOnClickListener {
            saveCurrentSearch()
        }

        tvGoToListView?.setOnClickListener {
            MainActivityViewModel.shouldShowResultInList = true
            setUpWithListView()
            EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.List))
        }

        tvGoToMapView?.setOnClickListener { view ->
            onMapTabClicked(view)
        }
    }

    /**
     * The current-location flag takes priority over any stored search name. The count is reset
     * through updateResultCount's default of 0.
     */
    internal fun setSearchNameAndResultCount() {
        if (MainActivityViewModel.isCurrentLocation) {
            mainActivityToolbarFragment.setSearchName(getString(R.string.my_current_location))
            tvCityStateHeader?.text = getString(R.string.my_current_location)
        } else {
            mainActivityToolbarFragment.setSearchName(MainActivityViewModel.searchName)
            tvCityStateHeader?.text = MainActivityViewModel.searchName
        }
        updateResultCount()
    }

    @Suppress("MagicNumber")
    internal fun setTileOverlay(iconType: OverlayTypeIcon) {
        if (!isMapLoaded) return
        dismissOverlayPlacard()
        clearOverlaysPins(iconType)

        tileProviderNeighborhoodsList.clear()
        tileProviderTransitsList.clear()
        tileProviderCampusesList.clear()
        mapFragment.setTileOverlay(iconType)
    }

    private fun setUpObserverForFoldable() {
        splitLayout?.isFoldFlatDeviceLiveData?.observe(this, flatFoldDeviceObserver)
    }

    private fun setUpObserverForNetwork() {
        // When the network comes back, remote config is fetched unless the feature flags were
        // already fetched.
        val networkStatusHelper = NetworkStatusHelper(this, lifecycleScope)
        networkStatusHelper.observe(this) { status ->
            when (status) {
                NetworkStatus.Available -> {
                    if (!UserSession.featureFlagFetch) {
                        AppConfigManager().fetchRemoteConfig()
                    }
                }

                NetworkStatus.Unavailable -> {
                    // Nothing to do.
                }
            }
        }
    }

    /**
     * Sets up the search tab for the current fold state: split view and header visibility, fab
     * padding, the pills fragment, the result list fragment, the header views and the filter
     * button.
     */
    private fun setUpSearchTabForFoldableDevice(savedInstanceState: Bundle? = null) {
        if (MainActivityViewModel.isFoldFlatDevice) {
            if (bottomTab == BottomTab.SEARCH) {
                setUpVisibilityOfSplitView(true)
                updateVisibilityOfMapAndList(true, MainActivityViewModel.isFoldFlatDevice)
                tvResultCount?.visibility = View.GONE
                flFilterPillsContainer?.visibility = View.GONE
                tvSaveSearch?.visibility = View.GONE
                viewSeparatorForPillAndCount?.visibility = View.GONE
                appBarLayoutForHeader?.setExpanded(true, true)
            }
        } else {
            setUpVisibilityOfSplitView(false)
        }

        if (bottomTab == BottomTab.SEARCH) {
            if (MainActivityViewModel.isFoldFlatDevice) {
                // The padding matches BOTTOM_PADDING_FOR_FOLDABLE (180) on flat devices and
                // BOTTOM_PADDING_FOR_PHONE (500) otherwise, and it is applied only on the Search
                // tab.
                flBottomIcons?.setPadding(0, 0, 0, 180)
            } else {
                flBottomIcons?.setPadding(0, 0, 0, 500)
            }
        }

        setUpFragmentTags()
        // Only a flat non-tablet device uses the foldable pills container.
        val flFilterPillsContainerId =
            if (MainActivityViewModel.isFoldFlatDevice && !isTablet()) {
                R.id.fl_filter_pills_container_for_foldable
            } else {
                R.id.fl_filter_pills_container
            }

        // On a fresh start, and on each fold change, the pills fragment replaces any in its
        // container. After recreation the fragment manager has already restored it, so it is found
        // by tag rather than added twice.
        if (savedInstanceState == null) {
            filterPillsFragment = FilterPillsFragment()
            supportFragmentManager.beginTransaction()
                .replace(flFilterPillsContainerId, filterPillsFragment!!, filterPillsFragmentTag)
                .commit()
        } else {
            filterPillsFragment =
                supportFragmentManager.findFragmentByTag(filterPillsFragmentTag) as? FilterPillsFragment
        }

        filterPillsFragment?.setFilterChangeListener(onFilterPillsChangeListener)
        // addFragments adds the list fragment under this tag. Until that transaction has run the
        // lookup finds nothing, and the instance already held is kept.
        listFragment =
            supportFragmentManager.findFragmentByTag(resultListFragmentTag) as? ResultsListFragment ?: listFragment

        // Flat devices and tablets use the tablet header views; phones use the phone ones.
        if (MainActivityViewModel.isFoldFlatDevice || isTablet()) {
            cityStateSeparator =
                findViewById(R.id.separator_for_city_state_tablet)
            tvCityStateHeader =
                findViewById(R.id.tv_city_state_header_for_tablet)
        } else {
            cityStateSeparator =
                findViewById(R.id.separator_for_city_state)
            tvCityStateHeader =
                findViewById(R.id.tv_city_state_header_for_phone)
        }

        // On flat devices the foldable filter button is used, and updateResultCount styles
        // whichever one is held here.
        fabOpenFilters = if (MainActivityViewModel.isFoldFlatDevice) {
            findViewById(R.id.filter_button_for_foldable)
        } else {
            findViewById<ExtendedFloatingActionButton>(R.id.filter_button)
        }

        fabOpenFilters?.setOnClickListener {
            navigateToFilters()
        }

        // Needs mapFragment to be assigned, which holds on both call paths: addFragments on
        // tablets and the fold observer later.
        updateFavorites()
        setUpSearchTab = true
    }

    /**
     * Child 1 of the split layout is shown only in split mode, and the separator takes the
     * opposite state.
     */
    private fun setUpVisibilityOfSplitView(isShow: Boolean) {
        splitLayout?.let {
            it[1]?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
        viewSeparatorForPillAndCount?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * The search-area button comes back only if a user map move is still unsearched, and the list
     * type goes back to Default.
     */
    private fun setUpWithMapView() {
        showDrawPolygonMode(false)
        setVisibilityOfPolygonIcon(true)
        updateVisibilityOfMapAndList(false)
        bottomTab = BottomTab.SEARCH
        isMapSelected = true
        flToolBarContainer?.visibility = View.VISIBLE
        setupFragmentForView(flMapContainer, true)
        // Sort shows on the map only on large screens; map tools show on every screen.
        if (ApartmentsApp.isLargeScreen()) {
            tvSort?.visibility = View.VISIBLE
            tvMaptools?.visibility = View.VISIBLE
        } else {
            tvSort?.visibility = View.GONE
            tvMaptools?.visibility = View.VISIBLE
        }
        llFabGroup?.visibility = View.VISIBLE
        setVisibilityOfSearchMapButton(triggeredMapMoveSearch)
        MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Default
        allInPriceCoachMarkView?.visibility = View.VISIBLE
    }

    internal fun setUpWithListView() {
        // When map and list share the screen the polygon controls stay, because the map is still
        // visible.
        if (!MainActivityViewModel.shouldShowMapAndList()) {
            showDrawPolygonMode(false)
            setVisibilityOfPolygonIcon(false)
        }

        updateVisibilityOfMapAndList(true)
        bottomTab = BottomTab.SEARCH
        isMapSelected = false
        tvDrawToSearchView?.visibility = View.GONE
        if (isTablet()) {
            llFabGroup?.visibility = View.VISIBLE
        } else {
            llFabGroup?.visibility = View.GONE
        }
        // Closes any map placard and deselects its marker, since the list replaces the map on this
        // path.
        dismissOverlayPlacard()
        mapFragment.deselectSelectedMarker()

        flToolBarContainer?.visibility = View.VISIBLE
        setupFragmentForView(llListContainer, true)
        if (ApartmentsApp.isLargeScreen()) {
            tvSort?.visibility = View.VISIBLE
            tvMaptools?.visibility = View.VISIBLE
            // Large screens keep the map beside the list, so the search-area button keeps its
            // state; phones hide it.
            setVisibilityOfSearchMapButton(triggeredMapMoveSearch)
        } else {
            tvSort?.visibility = View.VISIBLE
            tvMaptools?.visibility = View.GONE
            setVisibilityOfSearchMapButton(false)
        }
        MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Default
        allInPriceCoachMarkView?.visibility = View.VISIBLE
    }

    /**
     * Shows the Saved screen on the stored sub-tab and refreshes favorites and applications.
     */
    private fun setUpWithSavedView() {
        showDrawPolygonMode(false)
        setVisibilityOfPolygonIcon(false)
        setVisibilityOfSearchMapButton(false)
        updateVisibilityOfMapAndList(false, null, true)
        savedFragment.setSelectedTab(selectedSavedTab)
        bottomTab = BottomTab.SAVED
        // Saved tab index 2 is the applications dashboard
        MyApplicationsDashboardFragment.update = selectedSavedTab == 2

        flToolBarContainer?.visibility = View.GONE
        setupFragmentForView(flSavedContainer, false)
        FavoritesViewModel.notifyObserversToUpdateFavorites()
        refreshMyApplicationsDashboard()
        llFabGroup?.visibility = View.GONE
        // For example, sub-tab 0 uses the Favorites list type, and 1 or 2 use Contacted.
        if (selectedSavedTab == 0) {
            MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Favorites
        } else {
            MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Contacted
        }

        allInPriceCoachMarkView?.visibility = View.GONE
        // The app survey dialog may come up each time this tab is shown.
        AppSurveyManager.showAppSurveyDialog(this, supportFragmentManager)
    }

    /**
     * Hides the search controls and coach mark, shows the account container and refreshes the user
     * info.
     */
    private fun setUpWithAccountView() {
        showDrawPolygonMode(false)
        setVisibilityOfPolygonIcon(false)
        setVisibilityOfSearchMapButton(false)

        updateVisibilityOfMapAndList(false, null, true)
        bottomTab = BottomTab.ACCOUNT

        flToolBarContainer?.visibility = View.GONE
        allInPriceCoachMarkView?.visibility = View.GONE
        setupFragmentForView(flAccountContainer, false)
        accountFragment.updateVisibilityAndUserInfo()
    }

    private fun onMapTabClicked(view: View) {
        // The map becomes the preferred search view, so later search-tab taps open it instead of
        // the list.
        MainActivityViewModel.shouldShowResultInList = false
        setUpWithMapView()
        EventLogger.getInstance(this).trackEvent(
            FlatNavEvent(FlatNavEvent.EventType.Map)
        )
    }

    /**
     * Switches the whole search header together: sort, tools, pills, count, save link and overlay
     * placard container.
     */
    private fun setVisibilityOfHeader(isShow: Boolean) {
        tvSort?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvMaptools?.visibility = if (isShow) View.VISIBLE else View.GONE
        flFilterPillsContainer?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvResultCount?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvSaveSearch?.visibility = if (isShow) View.VISIBLE else View.GONE
        flOverlayPlacardContainer?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setVisibilityOfPolygonIcon(isShow: Boolean) {
        fabDrawPolygon?.visibility = if (isShow) View.VISIBLE else View.GONE
        fabCurrentLocation?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setVisibilityOfSearchMapButton(isShow: Boolean) {
        btnSearchView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Hides the map, saved and account containers first, then shows what the device needs. Tablets
     * keep the header and the map, flat devices show the map in split view without the header, and
     * other devices show only the given layout.
     */
    private fun setupFragmentForView(layout: ViewGroup?, isSearchSelected: Boolean) {
        flMapContainer?.setVisibility(View.GONE)
        flSavedContainer?.setVisibility(View.GONE)
        flAccountContainer?.setVisibility(View.GONE)

        // For example, a phone opening the list passes llListContainer, which shows with the
        // header while the map stays hidden.
        if (isSearchSelected && isTablet()) {
            // Do not hide menu on Search/Map view
            setVisibilityOfHeader(true)
            flMapContainer?.setVisibility(View.VISIBLE)
        } else if (isSearchSelected && (MainActivityViewModel.isFoldFlatDevice)) {
            setVisibilityOfHeader(false)
            flMapContainer?.setVisibility(View.VISIBLE)
            setUpVisibilityOfSplitView(true)
        } else {
            setVisibilityOfHeader(isSearchSelected)
            layout?.setVisibility(View.VISIBLE)
            setUpVisibilityOfSplitView(false)
        }
    }

    private fun setupMapView() {
        // The draw and location buttons show only while the map is the chosen view.
        if (isMapSelected) {
            fabDrawPolygon?.setVisibility(View.VISIBLE)
            fabCurrentLocation?.setVisibility(View.VISIBLE)
        }
    }

    private fun setupObserverForFavorites() {
        // Setup Observer to track favorite listing for Favorites
        FavoritesViewModel.favoritesUpdated.observe(this, favoritesUpdatedObserver)
    }

    private fun setupObserverForTypeAheadItemByCityAndState() {
        typeAheadViewModel?.typeAheadItemByCityAndStateLiveData?.observe(
            this,
            typeAheadItemByCityAndStateObserver
        )
    }

    /**
     * Places an icon at the geography's centroid and, for a university, makes sure student
     * criteria exist. A geography without a type does nothing.
     */
    internal fun setupPOI(searchCriteria: ListingSearchCriteria) {
        if (searchCriteria.geography?.geographyType == null) {
            return
        }

        val geographyType = searchCriteria.geography?.geographyType!!.toInt()
        val coordinate = searchCriteria.geography?.centroid
        //Place a marker at the center of poly
        if (coordinate != null) {
            //Set POI icon for neighborhood or campus (geography type 26)
            val iconId = mapFragment.pickDrawableFromSearchGeographyType(geographyType)
            // A university gets a tappable overlay item that carries its id and the campus icon
            // type. Other types get a plain icon only when the map returns an id above 0.
            if (geographyType == GeographyViewModel.UNIVERSITY) {
                val poiId = searchCriteria.geography?.geographyId!!.toInt()
                val poiDetail = OverlayItem(
                    id = poiId,
                    l = ArrayList(coordinate),
                    icon = null,
                    name = null,
                    geometry = Geometry(),
                )
                poiDetail.geographyType = GeographyViewModel.UNIVERSITY
                poiDetail.iconType = OverlayTypeIcon.Campuses
                mapFragment.setOverlayPOIIcon(iconId, CSLatLng(coordinate[1], coordinate[0]), poiDetail)
            } else if (iconId > 0) {
                val coordinates = CSLatLng(coordinate[1], coordinate[0])

                mapFragment.setPOIIcon(iconId, coordinates)
            }
        } else {
            mapFragment.removePOIIcon()
        }

        if (geographyType == GeographyViewModel.UNIVERSITY) {
            // Missing student criteria are created with zeros and the university's id as the
            // college.
            if (MainActivityViewModel.searchCriteria?.studentCriteria == null) {
                MainActivityViewModel.searchCriteria?.studentCriteria =
                    StudentHousingSearchCriteria(0, 0, 0, MainActivityViewModel.searchCriteria?.geography?.geographyId)
            }
        }
    }

    /**
     * Setting selectedItemId runs the navigation listener, which already shows the Saved screen
     * with the old sub-tab. The direct call after selectedSavedTab becomes 2 shows the
     * applications.
     */
    internal fun showApplications() {
        //Track Applications click on FlatNav
        EventLogger.getInstance(this@MainActivity)
            .trackEvent(FlatNavEvent(FlatNavEvent.EventType.Applications))
        // Show Applications in SavedView
        bottomNavigationView?.selectedItemId = R.id.bottom_nav_saved
        selectedSavedTab = 2
        setUpWithSavedView()
    }

    /**
     * Asks for campus buildings only for a university geography search that has a student filter,
     * centered on the centroid or else on the map center.
     */
    internal fun showCampusBuildings(searchCriteria: ListingSearchCriteria) {
        if (searchCriteria.geography?.geographyType == GeographyViewModel.UNIVERSITY && searchCriteria.isGeographySearch() && searchCriteria.hasStudentFilter()) {
            var mapMarkerCenter: CSLatLng? = null
            if (MainActivityViewModel.searchCriteria?.geography?.centroid == null) {
                mapMarkerCenter = mapFragment.getMapCenter()
            } else {
                mapMarkerCenter = CSLatLng(
                    searchCriteria.geography?.centroid?.get(1)!!,
                    searchCriteria.geography?.centroid?.get(0)!!
                )
            }

            if (mapMarkerCenter != null) {
                searchViewModel?.getCampusBuildings(mapMarkerCenter, mapFragment.calculateRadius(mapMarkerCenter))
            }
        }
    }

    /**
     * Only changes the clear button, and only while draw mode is on; every caller here passes
     * false to hide it.
     */
    private fun showDrawPolygonMode(show: Boolean) {
        if (MainActivityViewModel.isInPolygonDrawMode) {
            // clear polygon fab appear
            fabClearPolygon?.setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Same double setup as showApplications, ending on sub-tab 0.
     */
    internal fun showFavorites() {
        bottomNavigationView?.selectedItemId = R.id.bottom_nav_saved
        selectedSavedTab = 0
        setUpWithSavedView()
    }

    internal fun showListingProfile(resultListItems: List<ResultListItem>) {
        // Only show profile view if isSearchFromTypeAheadItem is true i.e. users clicked on typeAhead items to search
        if (isSearchFromTypeAheadItem) {
            isSearchFromTypeAheadItem = false
            // For example, a type-ahead pick with exactly one result opens its profile with source
            // 0 and position 0, while zero or several results only clear the flag.
            if (resultListItems.size == 1) {
                val params = ListingProfileParameters.Builder().apply {
                    setListingKey(resultListItems[0].listingKey)
                    setSearchCriteria(MainActivityViewModel.searchCriteria)
                    setSource(0)
                    setAdLevel(resultListItems[0].placard.adType)
                    setPosition(0)
                }.build()

                // launch listing profile view with filtered params
                NavigationUtility.showListingProfile(
                    this,
                    this,
                    params,
                    MainActivityViewModel.isFoldFlatDevice,
                    resultListItems[0]
                )
            }
        }
    }

    /**
     * Shows the listing placard over the map for a tapped pin. The placard type follows the
     * favorite state, and the click is tracked even if the commit is skipped.
     */
    private fun showMapPlacard(listingKey: String) {
        findResultItemByListingKey(listingKey)?.let {
            LoggingUtility.d(LOG_TAG, "findResultItemByListingKey: $it")
            val placardType = if (it.isFavorite) {
                ClickThroughPageType.MapPlacardFavorite
            } else {
                ClickThroughPageType.MapPlacard
            }

            val fragment = PlacardFragment.newInstance(placardType, placardType, it)
            val supportFragmentManager: FragmentManager = supportFragmentManager
            if (!supportFragmentManager.isDestroyed && allowFragmentCommit) {
                if (ApartmentsApp.isLargeScreen().not()) {
                    // hide bottom navigation when placard shows up if it is not a tablet and notFoldflat
                    if (MainActivityViewModel.isFoldFlatDevice.not()) {
                        hideBottomNavigation()
                    }
                }
                // Added with a back stack entry under the same tag, so back and dismissPlacard can
                // pop it.
                supportFragmentManager.beginTransaction()
                    .add(R.id.fl_overlay_placard_container, fragment, "PlacardFragment")
                    .addToBackStack("PlacardFragment").commitAllowingStateLoss()
            }

            //analytics
            AnalyticsTracker.trackPropertyClickCard(
                listingKey,
                it.rowType.value,
                null,
                this
            )
        }
    }

    /**
     * Shows a POI placard. Its "search nearby" action turns the POI into a neighborhood search.
     */
    private fun showOverlayPlacardForItem(overlayItem: OverlayItem?) {
        overlayItem ?: return

        val fragment = OverlayPlacardFragment.newInstance(overlayItem).setCallback(
            object : BasePOIFragment.SearchNearbyCallback {
                override fun onSearchNearbyClicked(detailDetail: POIDetail) {
                    // Build the search name from the POI
                    val searchName = getString(
                        R.string.neighborhood_search_name,
                        detailDetail.name,
                        detailDetail.city
                    )
                    // Update the search result title
                    MainActivityViewModel.searchName = searchName
                    // Update the search parameters to use the neighborhood
                    val requestHelper = SearchRequestHelper(MainActivityViewModel.searchCriteria)
                    // The criteria are replaced with ones built from the POI detail, and the
                    // search keeps the existing POI markers.
                    MainActivityViewModel.searchCriteria = requestHelper.buildWithNeighborhoodDetail(detailDetail)

                    // Update the recently selected POIs
                    searchViewHelper?.saveRecentSearch(detailDetail)

                    // Perform the search
                    executeSearch(false, false)
                }
            })

        val fm = supportFragmentManager
        fragment.show(fm, "placard_overlay")
    }

    /**
     * Sets the flag before the map starts drawing, so map moves during drawing are not searched.
     */
    private fun startDrawMode() {
        MainActivityViewModel.isInPolygonDrawMode = true
        mapFragment.startDrawing()
    }

    @SuppressLint("RestrictedApi")
    private fun signInCustomSnackBar() {

        val snackbar = Snackbar.make(
            findViewById<BottomNavigationView>(R.id.main_bottom_navigation),
            "",
            5000
        )

        val snackBarlayout = (snackbar.view as FrameLayout) as Snackbar.SnackbarLayout
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.rent_fit_snack_bar_bg_color
            )
        )

        val textView =
            snackBarlayout.findViewById(R.id.snackbar_text) as TextView
        // The default text is hidden, and the inflated layout added below carries all the content.
        textView.visibility = View.INVISIBLE

        val layout = layoutInflater.inflate(R.layout.snackbar_sign_in, null)
        val title = layout.findViewById<TextView>(R.id.title)
        val signIn = layout.findViewById<TextView>(R.id.btn_sign_in)
        signIn.paintFlags = signIn.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        val saveSearch = layout.findViewById<TextView>(R.id.btn_save_your_search)
        saveSearch.paintFlags = signIn.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG

        if (Repository.isLoggedIn()) {
            title.visibility = View.GONE
            signIn.visibility = View.GONE
            saveSearch.visibility = View.VISIBLE
        } else {
            title.visibility = View.VISIBLE
            signIn.visibility = View.VISIBLE
            saveSearch.visibility = View.GONE
        }

        saveSearch.setOnClickListener {
            AnalyticsTracker.trackParameterEvent("RF_Toast", "save_search", null, null, this)
            saveCurrentSearch()
        }

        signIn.setOnClickListener {
            AnalyticsTracker.trackParameterEvent("RF_Toast", "sign_in", null, null, this)
            SignInFragment.openSignIn(
                this,
                this@MainActivity.supportFragmentManager,
                signInCallbackToSaveSearch
            )
            snackbar.dismiss()
        }

        if (ApartmentsApp.isLargeScreen()) {
            val rlp = snackBarlayout.layoutParams
            // Matches RENT_FIT_SNACK_BAR_HEIGHT_FOR_TABLET.
            rlp.height = 180
            snackBarlayout.layoutParams = rlp
        }

        snackBarlayout.addView(layout)
        snackbar.show()

        // 100 ms after showing, the bar slides up by 200 pixels over 200 ms.
        Handler().postDelayed({
            // Slide the snackbar up
            val mView = snackBarlayout

            val animator =
                ObjectAnimator.ofFloat(mView, "translationY", -200f)
            animator.duration = 200
            // start the animation
            animator.start()
        }, 100)
    }

    /**
     * Map Marker tracking
     */
    private fun trackMarkerClick(listingKey: String) {
        // Logs a map impression at the listing's list position, which is 0 when there is no list
        // fragment.
        findResultItemByListingKey(listingKey)?.let {
            val index = listFragment?.getItemPosition(it.listingKey) ?: 0
            val pageType = if (isFavoritesSelected()) {
                PlacardImpressionPageType.MapPlacardFavorite
            } else {
                PlacardImpressionPageType.MapPlacard
            }
            ActivityLogger.getInstance().trackSinglePlacardImpression(listingKey, index, pageType)
        }
    }

    /**
     * Continues searchByReverseGeo. A found item becomes the geography filter and name, and a null
     * item falls back to the restored search or to the stored location.
     */
    private fun onTypeAheadItemByCityAndState(
        activity: MainActivity,
        item: MultiFamilyTypeAheadResponseItem?
    ) {
        if (item != null) {

            LoggingUtility.d(TAG, "typeAheadItemByCityAndState, reverse geocode is $item")
            with(MainActivityViewModel) {
                geoLocationText = item.description
                // A new filter replaces the old geography entirely, so fields such as the centroid
                // are not carried over.
                val geographyFilter = GeographyFilter()
                geographyFilter.boundingBox = item.boundingBox
                geographyFilter.geographyType = item.geographyTypeID
                geographyFilter.geographyId = item.geographyID
                searchCriteria?.geography = geographyFilter
                searchName = item.description
                geoLocationText = item.description
                activity.handleMapMovedEventByCity(false)
            }
        } else {
            LoggingUtility.d(TAG, "typeAheadItemByCityAndState, reverse geocode is null")
            with(MainActivityViewModel) {
                if (isRestoreCurrentState) {
                    isRestoreCurrentState = false
                    activity.executeSearch()
                } else {
                    // latLng is the location that goToCurrentLocation stored before starting the
                    // reverse geocode.
                    activity.mapFragment.onLocationFoundMoveMap(latLng) { mapBounds ->
                        activity.handleMapMovedEvent(mapBounds, true)
                    }
                }
            }
        }
    }

    /**
     * Pushes the current active favorite keys to the map, the list and any open map placard.
     */
    fun updateFavorites() {
        val favorites = FavoritesViewModel.selectAllActiveListingKeys()
        mapFragment.updateFavoritesWithFavoritesList(favorites)
        listFragment?.updateFavoritesWithFavoritesList(favorites)
        (supportFragmentManager.findFragmentByTag(PLACARD_FRAGMENT) as PlacardFragment?)?.let {
            it.resultListItem?.listingKey?.let { key ->
                it.updateFavoriteToggle(favorites.contains(key))
            }
        }
    }

    /**
     * Reloads each overlay that is switched on. Tile overlays forget their requested tiles first,
     * and restaurants reload on the UI thread after 1500 ms.
     */
    fun updateOverlays() {
        try {
            with(MainActivityViewModel) {
                if (overlayNeighborhoods) {
                    tileProviderNeighborhoodsList.clear()
                    mapFragment.setTileOverlay(OverlayTypeIcon.Neighborhoods)
                }
                if (overlayTransits) {
                    tileProviderTransitsList.clear()
                    mapFragment.setTileOverlay(OverlayTypeIcon.Transits)
                }
                if (overlayCampuses) {
                    tileProviderCampusesList.clear()
                    mapFragment.setTileOverlay(OverlayTypeIcon.Campuses)
                }
                if (overlayRestaurants) {
                    Timer("UpdateRestaurants", false).schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread(RestaurantsOverlayRunnable(this@MainActivity))
                        }
                    }, 1500)
                }
            }

        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTrace.contentToString())
        }
    }

    /**
     * For example, 1234 in an English locale is inserted as "1,234" into the count format for both
     * the map and list headers.
     */
    fun updateResultCount(unitTotalCount: Int = 0) {
        // Update the total count
        tvResultCount?.text = String.format(
            getString(R.string.available_result_count_format), NumberFormat.getNumberInstance(
                Locale.getDefault()
            )
                .format(unitTotalCount.toLong())
        )
        listTvResultCount?.text = String.format(
            getString(R.string.available_result_count_format), NumberFormat.getNumberInstance(
                Locale.getDefault()
            )
                .format(unitTotalCount.toLong())
        )
        var filter_str = String.format(
            getString(R.string.available_result_count_format_for_filter_pill),
            MainActivityViewModel.countCriteria().toString())
        Log.e(TAG,MainActivityViewModel.countCriteria().toString())

        // With no filters the button shows the plain title and the empty-filters icon; otherwise
        // it shows the formatted filter count and the has-filters icon.
        if (MainActivityViewModel.countCriteria() == 0) {
            fabOpenFilters?.text = getText(R.string.filter_title_filters)
            fabOpenFilters?.setBackgroundColor(resources.getColor(R.color.green_600))
            fabOpenFilters?.setTextColor(resources.getColor(R.color.white))
            fabOpenFilters?.setIconTintResource(R.color.white)
            fabOpenFilters?.setIconResource(R.drawable.ic_empty_filters)
            fabOpenFilters?.setStrokeColorResource(R.color.green_600)
        } else {
            fabOpenFilters?.text = filter_str
            fabOpenFilters?.setBackgroundColor(resources.getColor(R.color.green_600))
            fabOpenFilters?.setTextColor(resources.getColor(R.color.white))
            fabOpenFilters?.setIconTintResource(R.color.white)
            fabOpenFilters?.setIconResource(R.drawable.ic_has_filters)
            fabOpenFilters?.setStrokeColorResource(R.color.green_600)
        }
    }

    @LayoutRes
    override fun getLayoutResource(): Int = R.layout.activity_main

    /**
     * showMap true means the list is on screen, so the go-to-map link shows and the list link and
     * map tools hide. Large screens, flat devices or isHideBoth hide all three.
     */
    private fun updateVisibilityOfMapAndList(
        showMap: Boolean?,
        isFoldFlatDevice: Boolean? = false,
        isHideBoth: Boolean? = false
    ) {
        if (isHideBoth == true || ApartmentsApp.isLargeScreen() || isFoldFlatDevice == true) {
            // Hide Map & List buttons
            tvGoToListView?.visibility = View.GONE
            tvGoToMapView?.visibility = View.GONE
            tvMaptools?.visibility = View.GONE
        } else {
            tvGoToMapView?.visibility = if (showMap == true) View.VISIBLE else View.GONE
            tvGoToListView?.visibility = if (showMap == true) View.GONE else View.VISIBLE
            tvMaptools?.visibility = if (showMap == true) View.GONE else View.VISIBLE
        }
    }

    fun updateVisitedPins(loggedOut: Boolean) {
        // Reads visited pins on the IO dispatcher and shows them on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val localListingKeys = getVisitedPins()
            withContext(Dispatchers.Main) {
                this@MainActivity.showVisitedPins(localListingKeys)
            }
        }
    }

    fun cancelShapeRequest() {
        geographyViewModel?.cancelForTag("getShape")
    }

    /**
     * With both fine and coarse location denied it asks for permission and stops. Otherwise it
     * requests a fix and either reverse-geocodes it or searches the area around it.
     */
    fun goToCurrentLocation(shouldSearchByReverseGeo: Boolean = false) {
        // Need location permissions for this button
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
        ) {
            // Ask for permission and return
            MainActivityViewModel.requestPermission(this)
            return
        }
        showProgress(true)
        locationHelper?.requestLocation(object :
            LocationHelper.LocationRequestCallback {
            override fun onLocationFound(location: LatLng) {
                showProgress(false)

                // Clear the search text and any geo or map restriction before loading result items
                searchViewHelper?.clearTypeAheadText()
                MainActivityViewModel.searchName = null
                MainActivityViewModel.geoLocationText = null
                SearchRequestHelper(MainActivityViewModel.searchCriteria)
                    .clearMapGeoAndListings()
                ignoreMapMovedEvent = true
                val latLng = CSLatLng(location.latitude, location.longitude)
                MainActivityViewModel.latLng = latLng
                if (shouldSearchByReverseGeo) {
                    searchByReverseGeo(location)
                } else {
                    mapFragment.onLocationFoundMoveMap(latLng) { mapBounds ->
                        handleMapMovedEvent(mapBounds, true)
                    }
                }
            }

            // A failed fix first resumes the search: the restored one, or the map's current
            // bounds. Then the failure reason picks a follow-up.
            override fun onLocationFailed(failedReason: Int) {
                LoggingUtility.d(LOG_TAG, "onLocationFailed - $failedReason")
                showProgress(false)
                with(MainActivityViewModel) {
                    if (isRestoreCurrentState) {
                        isRestoreCurrentState = false
                        executeSearch()
                    } else {
                        val mapBounds = mapFragment.getMapBounds()
                        // This only offers the search-area button, or is swallowed if the ignore
                        // flag is set; it starts no search.
                        onMapMovedToBounds(mapBounds)
                    }
                    when (failedReason) {

                        LocationHelper.REQUEST_FAILED_GPS_IS_OFF -> {
                            val locationSettingsIntent =
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            this@MainActivity.startActivity(locationSettingsIntent)
                        }

                        LocationHelper.REQUEST_FAILED_PERMISSION -> {
                            requestPermission(this@MainActivity)
                        }

                        else -> {
                            // Any other reason shows the fixed error toast and clears the list.
                            Toast.makeText(
                                this@MainActivity,
                                LOCATION_ERROR_TOAST,
                                Toast.LENGTH_SHORT
                            ).show()
                            listFragment?.apply {
                                clearResults(true)
                            }
                        }
                    }
                }
            }
        })
    }

    fun hideClearPolygon() {
        fabClearPolygon?.visibility = View.GONE
    }

    fun onMapTapped(location: CSLatLng?) {
        dismissOverlayPlacard()
    }

    fun onMapZoomed() {
        MainActivityViewModel.zoomedMap = true
    }

    /**
     * Tablets and flat devices scroll the list to the listing; phones open the map placard.
     */
    fun onMarkerTappedForListingKey(listingKey: String) {
        dismissOverlayPlacard()
        trackMarkerClick(listingKey)
        if (isTablet()) {
            // Mark the list item selected as well
            listFragment?.scrollToPlacard(listingKey)
        } else if (MainActivityViewModel.isFoldFlatDevice) {
            listFragment?.scrollToPlacard(listingKey)
        } else {
            showMapPlacard(listingKey)
        }
    }

    fun onOverlayPinTapped(item: OverlayItem?, screenPosition: Point) {
        dismissOverlayPlacard()
        showOverlayPlacardForItem(item)
    }

    /**
     * Swaps the fresh placard data into the stored result items and the list page. An open map
     * placard is updated when its key is in the response, and the first match ends the method.
     */
    fun handlePlacardResponse(response: ListingPlacardResponse) {
        val placards = response.getPlacards()
        for (placard in placards) {
            val item = findResultItemByListingKey(placard.listingKey)
            item?.placard = placard
        }
        listFragment?.updateResultsPage(placards)
        val placardFragment =
            supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (placardFragment != null) {
            val item = placardFragment.resultListItem
            val listingKey = item?.listingKey
            if (listingKey != null) {
                val size = placards.size
                for (i in 0 until size) {
                    val placard = placards[i]
                    if (placard != null && placard.listingKey == listingKey) {
                        placardFragment.updatePlacard(placard)
                        return
                    }
                }
            }
        }
    }

    /**
     * Restoring state goes to the current location. isRestoreCurrentState is cleared so this
     * happens once. A saved search runs its search. Otherwise a pending rent fit request takes
     * priority over the current location.
     */
    fun onMapLoaded() {
        isMapLoaded = true
        if (MainActivityViewModel.isRestoreCurrentState) {
            MainActivityViewModel.isRestoreCurrentState = false
            goToCurrentLocation()
        } else if (MainActivityViewModel.isSavedSearch) {
            executeSearch()
        } else {
            val rentfitSearchRequest = MainActivityViewModel.rentfitSearchRequest
            if (rentfitSearchRequest != null) {
                LoggingUtility.d(LOG_TAG, "On Map loaded in rent fit request ")
                // The rent-fit request is sent with POI markers cleared. It stays stored until
                // onFilterChanged clears it.
                executeSearch(true, false, rentfitSearchRequest)
            } else {
                goToCurrentLocation()
            }
        }
    }

    /**
     * The first move after ignoreMapMovedEvent is set is swallowed and the flag cleared, so only
     * later moves offer the search-this-area button. That swallowed move only fills in a default
     * name when none is set. Each later move replaces the button's click listener, and a click
     * searches the area the map shows.
     */
    fun onMapMovedToBounds(mapBounds: CSLatLngBounds?) {
        if (ignoreMapMovedEvent) {
            ignoreMapMovedEvent = false
            val searchName = MainActivityViewModel.searchName
            if (searchName.isNullOrEmpty()) {
                MainActivityViewModel.searchName =
                    baseContext.getString(com.pellatia.mobile.android.R.string.my_current_location)
            }
            return
        }
        triggeredMapMoveSearch = true
        setVisibilityOfSearchMapButton(true)
        // Each later move sets the listener again, replacing the previous one rather than adding
        // another.
        btnSearchView?.setOnClickListener { onMapMovedToBoundsClick(this, it) }
    }

    /**
     * Draws the finished polygons, leaves draw mode while keeping them, rebuilds the criteria from
     * the polygons and the map bounds, drops any commute, and queues the polygon search. The
     * search name is set after the search call.
     */
    fun onFinishedDrawingPolygons(multiPolygon: List<CSPolygon>?) {
        searchViewHelper?.clearTypeAheadText()
        mapFragment.drawPolygons(multiPolygon, true)
        fabClearPolygon?.visibility = View.VISIBLE
        fabDrawPolygon?.visibility = View.GONE
        mapFragment.stopDrawing(false)
        SearchRequestHelper(MainActivityViewModel.searchCriteria)
            .buildWithPolygons(multiPolygon, mapFragment.getMapBounds())
        MainActivityViewModel.clearCommuteCriteria()
        searchWithinUserDrawnPolygon()
        MainActivityViewModel.searchName =
            baseContext?.getString(com.pellatia.mobile.android.R.string.search_this_area_title)
        tvDrawToSearchView?.visibility = View.GONE
        AnalyticsTracker.trackEvent("shape", "shape_draw", "map", this)
    }

    /**
     * Applies filter changes to the shared criteria and searches. A null model does nothing, and
     * any pending rent-fit request is dropped.
     */
    fun onFilterChanged(
        filterSearchViewModel: FilterSearchViewModel?,
        commutes: MutableList<CommuteCriteria?>?,
    ) {
        if (filterSearchViewModel == null) {
            return
        }
        MainActivityViewModel.rentfitSearchRequest = null
        filterSearchViewModel.updateSearchCriteria(MainActivityViewModel.searchCriteria)
        // no worries if the search area is empty
        if (!filterSearchViewModel.newSearchName.isEmpty()) {
            MainActivityViewModel.searchName = filterSearchViewModel.newSearchName
        }
        mapFragment.clearCampusBuildingOverlayMarker()
        // A saved search stops being one as soon as filters change.
        if (MainActivityViewModel.isSavedSearch) {
            clearSavedSearch()
            return
        }
        // A clear-all request resets the criteria and searches once, and the flag is cleared
        // first.
        if (MainActivityViewModel.clearFilter) {
            MainActivityViewModel.clearFilter = false
            MainActivityViewModel.clearSearchCriteria()
            executeSearch()
            return
        }
        executeSearch(true, false)
    }

    /**
     * True only when the view exists and is VISIBLE.
     */
    fun isBottomNavigationVisible(): Boolean {
        return bottomNavigationView != null && (bottomNavigationView!!.visibility == View.VISIBLE)
    }

    /**
     * other users of the class can detect if the filter pills toolbar is on screen
     * @return true when it is visible, false otherwise
     */
    fun isFilterPillsToolbarVisible(): Boolean {
        if (filterPillsFragment == null) {
            return false
        }
        val rect = Rect()
        // Needs the fragment to have a view, because requireView throws otherwise.
        filterPillsFragment!!.requireView().getGlobalVisibleRect(rect)
        // For example, pills scrolled fully off screen give a rectangle that does not meet the
        // display, so the result is false.
        return rect.intersect(
            Rect(
                0, 0, Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
        )
    }

    /**
     * Check if the current bottom tab selected is saved.
     * @return true if the current bottom tab is selected to Saved
     */
    val isSavedTabSelected: Boolean get() = bottomTab == BottomTab.SAVED


    fun navigateToFilters() {
        // The dialog's own shown flag stops a second filter dialog from opening on top of the
        // first.
        if (FilterDialogFragment.shown) {
            return
        }
        val filterDialogFragment = FilterDialogFragment.newInstance()
        filterDialogFragment.setFilterChangeListener(onFiltersChangeListener)
        filterDialogFragment.show(supportFragmentManager, FilterDialogFragment.TAG)
        filterPillsFragment?.updateFilterPillButtons()
    }

    fun navigateToRentFit() {
        val intent = Intent(this, RentFitActivity::class.java)
        // Brings an existing rent-fit screen to the front, clearing anything above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * is used to navigate the saved tab with provided selected Item
     * @param selectedTab tab index
     */
    fun navigationToSavedTab(selectedTab: Int) {
        selectedSavedTab = selectedTab;
        setUpWithSavedView()
        // Selects the Saved item in the bottom navigation without going through its listener.
        setItemState(com.pellatia.mobile.android.R.id.bottom_nav_saved, true)
    }

    fun hideBottomFabFilter() {
        fabOpenFilters?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 30495 (online leasing), 1500 ms later: 19239 shows the applications, 19240 runs
        // the search again. TimerTask runs on the timer's own thread, so the work is posted back
        // to the UI thread.
        if (requestCode == OnlineLeasingActivity.REQUEST_CODE && resultCode == OnlineLeasingActivity.VIEW_APPLICATIONS) {
            Timer("InitFragment", false).schedule(object : TimerTask() {
                override fun run() {
                    this@MainActivity.runOnUiThread(ShowApplicationsRunnable(this@MainActivity))
                }
            }, 1500)
        } else if (requestCode == OnlineLeasingActivity.REQUEST_CODE && resultCode == OnlineLeasingActivity.START_SEARCH) {
            Timer("InitFragment", false).schedule(object : TimerTask() {
                override fun run() {
                    this@MainActivity.runOnUiThread { executeSearch() }
                }
            }, 1500)
        } else if (requestCode == ListingDetailedProfileActivity.SCROLL_TO_PLACARD_REQUEST_CODE && resultCode == RESULT_OK) {
            // A null key is passed on unchanged to scrollToPlacard.
            val listingKey = data?.getStringExtra("listing_key")
            listFragment?.scrollToPlacard(listingKey)
        }
    }

    /**
     * A visible placard only deselects its marker, and the call at the end removes the placard. A
     * back stack is popped. At the task root with nothing stacked, the user is asked before
     * leaving.
     */
    override fun onBackPressed() {
        val placardFragment: PlacardFragment? =
            supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (placardFragment != null && placardFragment.isVisible) {
            mapFragment.deselectSelectedMarker()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            mapFragment.deselectSelectedMarker()
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.backStackEntryCount == 0 && isTaskRoot) {
            // Handle exit app
            DialogUtils.showAlertDialog(
                this,
                this.supportFragmentManager,
                com.pellatia.mobile.android.R.string.dialog_leave_app_title,
                com.pellatia.mobile.android.R.string.dialog_leave_app_message,
                com.pellatia.mobile.android.R.string.dialog_leave_app_leave,
                com.pellatia.mobile.android.R.string.dialog_leave_app_stay,
                // Positive Button
                { finish() },
                // Negative Button
                { }
            )
        } else {
            super.onBackPressed()
        }
        // Runs on every branch, so any open placard goes away on back.
        dismissPlacard()
    }

    fun hideBottomNavigation() {
        bottomNavigationView?.visibility = View.GONE
    }

    fun hideCityStateHeader() {
        if (cityStateSeparator != null) cityStateSeparator!!.visibility = View.GONE
        if (tvCityStateHeader != null) tvCityStateHeader!!.visibility = View.GONE
    }

    fun hideKeyBoard() {
        if (isKeyBoardVisible) {
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not opened explicitly.
            inputMethodManager?.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }

        // on flat foldables in landscape the keyboard is hidden again after a short delay
        if (MainActivityViewModel.isFoldFlatDevice && (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            // The delayed hide runs on a timer thread, so the call is posted back to the UI
            // thread.
            Timer("hideKeyboard", false).schedule(object :
                TimerTask() {
                override fun run() {
                    this@MainActivity.runOnUiThread {
                        inputMethodManager?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                    }
                }
            }, 300)
        }
    }

    /**
     * Enables fragment commits, gives MainActivityViewModel a reference to this activity, loads
     * feature flags, and links the fold status to the shared view model before state is restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        forceUpdate = ForceUpdate(this, applicationContext) { }

        allowFragmentCommit = true

        MainActivityViewModel.setMainActivityReference(this)
        inAppReviewManager = InAppReviewManager(this)
        UserSession.loadAppFeatureFlags()

        // Obtained through ViewModelProvider, so the same instance survives configuration changes.
        shareDataViewModel =
            ViewModelProvider(this)[ShareDataViewModel::class.java]
        shareDataViewModel?.foldableStatus = getSplitLayout()?.isFoldFlatDeviceLiveData
        restoreAppState(savedInstanceState)
        MainActivityViewModel.appStarted = true
    }

    override fun onPause() {
        super.onPause()
        // A request still running when the activity pauses leaves no progress bar on screen.
        showProgress(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unsubscribes from the EventBus and stores the current search, so the next start can
        // restore it.
        removeListeners()
        // storing the current search
        MainActivityViewModel.storeCurrentSearch()
    }

    override fun onCommuteCriteriaUpdated(
        commutes: List<CommuteCriteria>?,
        commutePolygon: CommutePolygon?,
    ) {

        // A null list means the user cleared the commute (the dialog's Clear sends no polygon).
        // The clear only happens when criteria exist; otherwise nothing changes. After clearing,
        // the search falls back to the visible map bounds.
        if (commutes == null) { // user selected clear
            if (MainActivityViewModel.commuteCriteria != null) {
                MainActivityViewModel.clearCommuteCriteria()
                mapFragment.clearPolygons()
                fabClearPolygon?.visibility = View.GONE
                searchViewHelper?.clearTypeAheadText()
                // ensure the search is made
                val srh = SearchRequestHelper(MainActivityViewModel.searchCriteria)
                srh.buildWithBoundingBox(mapFragment.getMapBounds(), true, false)
                executeSearch()
            }
            return
        }

        // Set before the commute search and the camera moves that follow.
        ignoreMapMovedEvent = true

        val commutePolygons = GeographyUtility.fromEncodedPolygons(
            commutePolygon?.getEncodedMultiPolygon()
        )

        // Needs a non-empty commute list, because the first commute's destination names the
        // search.
        mainActivityToolbarFragment.setSearchName(commutes[0].destination)
        searchViewHelper?.setSearchViewText(commutes[0].destination, false)
        searchViewHelper?.setEditCommute(true)

        MainActivityViewModel.setupCommuteCriteria(commutes)

        // LatLngBounds.Builder.build() throws when no point was included, so the commute polygon
        // must decode to at least one point.
        val builder = LatLngBounds.Builder()

        for (polygon in commutePolygons) {
            for (lng in polygon.getPoints()) {
                val ll = LatLng(lng.latitude, lng.longitude)
                builder.include(ll)
            }
        }

        val srh = SearchRequestHelper(MainActivityViewModel.searchCriteria)
        srh.buildWithCommutePolygon(commutePolygon, builder.build())
        // The search is queued before the polygons are drawn and the map is fitted to them.
        executeSearch()

        mapFragment.drawPolygons(commutePolygons, true)
        mapFragment.stopDrawing(true)
        mapFragment.moveMapToFitPolygons(true)
        setupMapView()
    }

    @RequiresApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // REQUEST_LOCATION offers the settings screen after a denial. REQUEST_LOCATION_SERVICES
        // moves the map on a grant, or resumes loading on a refusal.
        when (requestCode) {
            REQUEST_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PermissionChecker.PERMISSION_DENIED)) {
                    val openSettingsListener = View.OnClickListener {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.setData(uri)
                        startActivity(intent)
                    }
                    if (allowFragmentCommit) {
                        DialogUtils.showAlertDialog(this, supportFragmentManager, R.string.lbl_permission_header, R.string.lbl_permission_body, R.string.lbl_permission_settings, R.string.lbl_permission_cancel, openSettingsListener) { }
                    }
                }
            }

            REQUEST_LOCATION_SERVICES -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                    mapFragment.moveMapToDefaultLocation(true)
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    if (MainActivityViewModel.isRestoreCurrentState) {
                        MainActivityViewModel.isRestoreCurrentState = false
                        executeSearch()
                    } else {
                        mapFragment.mapLoaded()
                    }
                } else {
                    mapFragment.mapLoaded()
                }
            }
        }
    }

    /**
     * Toggles the favorite and reads the new state back. A new favorite may prompt for a review.
     * The list, map and open placard are updated, and so is the notification alarm.
     */
    override fun resultItemSelectedFavorite(
        origin: ClickThroughPageType?,
        item: ResultListItem?
    ) {
        if (item == null) return

        val listingKey = item.listingKey ?: return
        val searchCriteria =
            MainActivityViewModel.searchCriteria
        // Needs search criteria to exist, because the favorite is stored with them.
        FavoritesViewModel.addOrRemoveFavorite(listingKey, searchCriteria!!)

        item.isFavorite = FavoritesViewModel.isFavorite(listingKey)

        if(item.isFavorite) inAppReviewManager?.launchReview()

        listFragment?.updateFavoriteToggle(item.listingKey, item.isFavorite)
        mapFragment.updateFavoriteToggle(item.listingKey, item.isFavorite)

        val placardFragment =
            supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        placardFragment?.updateFavoriteToggle(item.isFavorite)

        handleNotificationAlarm(listingKey, item)
    }

    override fun resultItemSelected3D(
        listingKey: String?,
        title: String?,
        attachments: ArrayList<ListingAttachment>?,
        showDisclaimer: Boolean
    ) {
        // The listing counts as visited before the 3D tour opens.
        markPinAsVisited(listingKey)
        PlacardUtils.resultItemSelected3D(this, listingKey, attachments, title, showDisclaimer)
    }

    override fun resultItemSelectedVideo(
        listingKey: String?,
        title: String?,
        attachments: ArrayList<ListingAttachment>?,
        showDisclaimer: Boolean
    ) {
        // The listing counts as visited before the video opens.
        markPinAsVisited(listingKey)
        PlacardUtils.resultItemSelectedVideo(this, listingKey, title, attachments, showDisclaimer)
    }

    override fun resultItemSelectedPhone(
        origin: ClickThroughPageType?,
        item: ResultListItem?
    ) {
        // The analytics location is set from the map or list view and the device type before the
        // phone action runs.
        MainActivityViewModel.setLocationForAnalytics(isMapSelected, isTablet())
        PlacardUtils.resultItemSelectedPhone(origin, this, item)
    }

    override fun resultItemSelectedShare(placard: ListingPlacard?) {
      // intentionally empty.
    }

    override fun resultItemSelectedApply(placard: ListingPlacard?) {
        if (placard == null) return
        // One case opens the listing profile with the matching result item, if any; the other goes
        // straight to online leasing with a ListingInfo built from the placard.
        if (placard.isShowUnitDetail(2)) {
            val builder = ListingProfileParameters.Builder()
            builder.setListingKey(placard.listingKey).setAdLevel(placard.adType).setPosition(0)
            // look up the result list item for this listing, if it is in the current results
            val item = MainActivityViewModel.getIndexForListingKey(placard.listingKey)?.let { index ->
                MainActivityViewModel.resultListItems?.get(index)
            }
            NavigationUtility.showListingProfile(
                this,
                this,
                builder.build(),
                MainActivityViewModel.isFoldFlatDevice,
                item
            )
        } else {
            val info = ListingInfo(
                placard.propertyName,
                placard.listingAddress.addressLineOne,
                placard.listingAddress.addressLineTwo,
                placard.primaryImage.uri,
                "",
                placard.listingKey,
                null,
                0,
                placard.unitNumber,
                null,
                placard.listingType,
                Listing(),
                null,
                true,
                ""
            )
            NavigationUtility.gotoOnlineLeasingActivity(this, placard.listingKey, placard.unitNumber, info)
        }
    }

    /**
     * Added with a back stack entry under AddANoteFragment.TAG, which dismissNotesFragment pops. A
     * null key does nothing.
     */
    override fun resultItemSelectedAddANote(listingKey: String?, note: String?) {
        if (listingKey == null) return
        val addANoteFragment = AddANoteFragment.newInstance(listingKey, note)
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed) {
            fragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_container_add_a_note,
                    addANoteFragment,
                    AddANoteFragment.TAG
                )
                .addToBackStack(AddANoteFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun resultItemSelectedOpenFilters() {
        navigateToFilters()
    }

    // IPlacard Code here
    override fun resultItemSelectedEmail(
        origin: ClickThroughPageType?,
        item: ResultListItem?,
        position: Int
    ) {
        MainActivityViewModel.setLocationForAnalytics(isMapSelected, isTablet())
        PlacardUtils.resultItemSelectedEmail(
            origin,
            supportFragmentManager,
            item,
            MainActivityViewModel.searchCriteria,
            position
        )
    }

    /**
     * Runs as each result row loads. It tracks impressions, then loads the placard page the row
     * belongs to when that page has not been loaded yet.
     */
    override fun onResultLoaded(item: ResultListItem?, position: Int, isFromList: Boolean) {
        if (listFragment?.items == null) return

        // Rows past the end of the list are ignored, and item must be non-null here.
        if (listFragment?.items?.size!! > position) {
            if (item!!.rowType == ResultListItemRowType.Advertisement) {
                if (!listFragment!!.isReloaded(position)) {
                    ActivityLogger.getInstance().trackSinglePlacardImpression(
                        item.listingKey,
                        position,
                        PlacardImpressionPageType.ReinforcementAd
                    )
                }
            }

            // The contacted sub-tab of Saved has its own tracking. Elsewhere only rows loaded from
            // the list trigger page impressions.
            if (bottomTab == BottomTab.SAVED && savedFragment.getCurrentTab() == 1) {
                MainActivityViewModel.trackContacted(item, position)
            } else {

                if (isFromList) {
                    val pageNumber = searchViewModel?.pageNumberForPosition(position)
                    pageNumber?.let {
                        val placardPage = searchViewModel?.getResultPage(it)
                        placardPage?.let { page ->
                            processResultsPageForTracking(it, page)
                        }
                    }
                }
            }

            // Pages are counted over the pin order, so the row's index among the pins replaces its
            // list position. For example, list row 5 whose pin is at index 47 uses index 47, and a
            // key with no pin keeps 5.
            var updatedPosition = position
            MainActivityViewModel.resultListPins?.let { pins ->
                for ((index, pin) in pins.withIndex()) {
                    if (pin.listingKey == item.listingKey) {
                        updatedPosition = index
                        break
                    }
                }
            }

            val pageNumber = searchViewModel?.pageNumberForPosition(updatedPosition) ?: return
            Counters.logPlacardsViewed(1)
            // A page already loading, loaded or otherwise refused by canLoadPage sends nothing.
            if (searchViewModel?.canLoadPage(pageNumber) == false) return
            val request = ListingPlacardRequest()
            request.keys =
                searchViewModel?.getListingKeysForPage(
                    updatedPosition,
                    pageNumber,
                    MainActivityViewModel.resultSearchResponse ?: ListingSearchResponse()
                )
            request.searchCriteria = MainActivityViewModel.searchCriteria
            searchViewModel?.markPageLoading(pageNumber)
            searchViewModel?.placardsRequest(request, object : IResponse {
                override fun onSuccess(response: Any) {
                    response as ListingPlacardResponse

                    // An empty answer is treated as a failure, so the page is marked failed rather
                    // than loaded.
                    if (response.placards.size == 0) {
                        onError(Exception("No Results Found"))
                        return
                    }

                    Counters.logPlacardsLoaded(response.placards.size)
                    searchViewModel?.markPageLoaded(pageNumber)
                    searchViewModel?.appendPlacards(pageNumber, response.placards)

                    handlePlacardResponse(response)
                }

                override fun onError(exception: Exception) {
                    searchViewModel?.markPageFailed(pageNumber)
                }
            })
        }
    }

    /**
     * Marks the listing visited, takes a screenshot, hides the coach mark and opens the listing.
     * Opening from the favorites placard passes source 1, and any other origin passes 0.
     */
    override fun resultItemSelectedWithID(
        origin: ClickThroughPageType?,
        resultListItem: ResultListItem?,
        position: Int?
    ) {
        resultListItem?.listingKey?.let {
            markPinAsVisited(it)
            mapFragment.setVisited(it)
        }
        MainActivityViewModel.takeScreenShot(this)
        val isFavorite =
            origin == ClickThroughPageType.ResultListPlacardFavorite

        searchViewModel?.hideAllInPriceCoachMark()

        PlacardUtils.resultItemSelectedWithID(
            this,
            this,
            origin,
            resultListItem,
            MainActivityViewModel.searchCriteria,
            if (isFavorite) 1 else 0,
            position,
            Repository.isLoggedIn(),
            MainActivityViewModel.isFoldFlatDevice
        )
    }

    fun onSchoolInfoTapped(school: School) {
        setSchoolPin(school.location, school.id, school)
    }

    /**
     * Names the search after the first commute if there is one, draws school pins for school or
     * district geographies, cancels any outline fetch, then runs the saved search.
     */
    override fun onSavedSearchSelected(savedSearch: SavedSearchSummary) {
        hideKeyBoard()
        val commutes = savedSearch.getCommutes()
        if (commutes != null && commutes.isNotEmpty()) {
            MainActivityViewModel.searchName = commutes[0].destination
            searchViewHelper?.setSearchViewText(commutes[0].destination, false)
            searchViewHelper?.setEditCommute(true)
        }

        val geography = savedSearch.searchCriteria.geography
        geography?.let {
            val item = MultiFamilyTypeAheadResponseItem()
            item.description = savedSearch.criteriaDesc
            item.boundingBox = geography.boundingBox
            item.geographyID = geography.geographyId
            item.geographyTypeID = geography.geographyType
            item.location = geography.centroid
            updateSchoolsPins(item)
        }

        cancelShapeRequest()

        executeSavedSearch(savedSearch)
    }

    /**
     * After an app reset, selecting the stored tab's item runs its listener and rebuilds that tab;
     * SEARCH needs nothing. The force-update check runs on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isAppReset) {
            isAppReset = false
            when (bottomTab) {
                BottomTab.SAVED -> {
                    bottomNavigationView?.setSelectedItemId(R.id.bottom_nav_saved)
                    showProgress(false)
                }

                BottomTab.ACCOUNT -> {
                    bottomNavigationView?.setSelectedItemId(R.id.bottom_nav_account)
                    showProgress(false)
                }

                else -> {}
            }
        }
        forceUpdate.checkCurrentVersion()
    }

    /**
     * Commits are allowed again before super resumes the fragments, so commits made during their
     * resume are not refused.
     */
    override fun onResumeFragments() {
        allowFragmentCommit = true
        if (this.listFragment != null && setUpSearchTab) {
            updateFavorites()
        }
        super.onResumeFragments()
    }

    /**
     * Commits are refused first, then the search, tab, feature flags and device mode are stored
     * before super saves the fragments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        allowFragmentCommit = false
        MainActivityViewModel.storeCurrentSearch()
        saveBottomTabState()
        UserSession.saveAppFeatureFlags()
        outState.putInt("device", getDeviceMode())
        super.onSaveInstanceState(outState)
    }

    override fun getSplitLayout(): SplitLayout? {
        return splitLayout
    }

    override fun setSplitLayout(splitLayout: SplitLayout?) {
        this.splitLayout = splitLayout
    }

    override fun setupToolbar() {

    }

    /**
     * Finds views, creates helpers and fragment tags before addFragments, then view models,
     * observers and listeners, and finally reacts to intent extras. Observers come after
     * addFragments because they touch mapFragment.
     */
    override fun setupView(savedInstanceState: Bundle?) {

        btnSearchView = findViewById(R.id.search_button)
        tvDrawToSearchView = findViewById(R.id.tv_draw_to_search)
        tvSort = findViewById(R.id.tv_sort)
        tvMaptools = findViewById(R.id.tv_map_tools)
        tvGoToListView = findViewById(R.id.tv_go_to_list_view)
        tvGoToMapView = findViewById(R.id.tv_go_to_map_view)
        tvSaveSearch = findViewById(R.id.tv_save_search)
        tvNewSrp = findViewById(R.id.tv_new_srp)
        // The test results button shows only when the new-SRP feature flag is on.
        tvNewSrp?.let {
            if (UserSession.getFlagBoolValue(FeatureFlag.NEW_SRP) == true) {
                tvNewSrp?.visibility = View.VISIBLE
            } else {
                tvNewSrp?.visibility = View.GONE
            }
        }
        listTvSaveSearch = findViewById(R.id.list_tv_save_search)
        listTvSort = findViewById(R.id.list_tv_sort)
        listTvMapTools = findViewById(R.id.list_tv_tools)

        var textColor = ContextCompat.getColor(this, R.color.link_blue)
        tvSort?.setTextColor(textColor)
        tvMaptools?.setTextColor(textColor)
        tvGoToListView?.setTextColor(textColor)
        tvGoToMapView?.setTextColor(textColor)
        tvSaveSearch?.setTextColor(textColor)
        listTvSaveSearch?.setTextColor(textColor)
        listTvSort?.setTextColor(textColor)
        listTvMapTools?.setTextColor(textColor)

        progressBar = findViewById(R.id.progress)
        flProgressBar = findViewById(R.id.fl_progress)
        bottomNavigationView = findViewById(R.id.main_bottom_navigation)
        tvResultCount = findViewById(R.id.tv_result_count)
        listTvResultCount = findViewById(R.id.list_tv_result_count)

        flFilterPillsContainer = findViewById(R.id.fl_filter_pills_container)
        flOverlayPlacardContainer = findViewById(R.id.fl_overlay_placard_container)
        flToolBarContainer = findViewById(R.id.fl_toolbar_container)
        flMapContainer = findViewById(R.id.fl_map_container)
        llListContainer = findViewById(R.id.ll_list_container)
        flSavedContainer = findViewById(R.id.fl_saved_container)
        flAccountContainer = findViewById(R.id.fl_account_container)
        splitLayout = findViewById(R.id.split_layout_map_or_list)
        viewSeparatorForPillAndCount = findViewById(R.id.view_separator_for_fills_and_count)
        appBarLayoutForHeader = findViewById(R.id.appbar_layout_pills_count)
        allInPriceCoachMarkView = findViewById(R.id.compose_view_all_in_price_coach_mark)

        initHelpers()
        setUpFragmentTags()
        addFragments(savedInstanceState)

        initDrawControls()
        createViewModels()
        setupObserverForFavorites()
        setUpObserverForNetwork()
        setUpObserverForFoldable()
        setupObserverForTypeAheadItemByCityAndState()
        setUpListeners()
        addListeners()

        // Only one branch runs, and none runs when the intent has no extras. An absent key reads
        // as 0 or false; the last branch is a rent-fit start whose extra is false.
        intent.extras?.let {
            if (it.getInt("NavigateToMyApp") == 2) {
                // Tab selection is delayed 1500 ms on a non-daemon Timer thread. View changes must
                // go back through runOnUiThread. The applications are in the Saved tab.
                Timer("InitFragment", false).schedule(1500) {
                    runOnUiThread(ShowApplicationsRunnable(this@MainActivity))
                }
            } else if (it.getBoolean("favorites")) {
                Timer("InitFragmentForFavorites", false).schedule(1500) {
                    runOnUiThread {
                        bottomNavigationView?.let { navigation ->
                            navigation.selectedItemId = navigation.menu.getItem(BottomTab.SAVED.ordinal).itemId
                        }
                    }
                }
            } else if (it.getBoolean("EXTRA_FROM_RENT_FIT")) {
                // A rent-fit start shows the go-to-map link and the snackbar, and takes over the
                // rent-fit criteria when a request is stored.
                updateVisibilityOfMapAndList(true)
                signInCustomSnackBar()
                val model = MainActivityViewModel
                if (model.rentfitSearchRequest != null) {
                    model.searchCriteria = model.rentfitSearchRequest?.searchCriteria
                }
            } else if (it.containsKey("EXTRA_FROM_RENT_FIT")) {
                isShowMapFromRentFit = true
                setUpWithMapView()
                setUpSearchTabForFoldableDevice()
            }
        }

        //Turning off nav item color tinting
        bottomNavigationView?.itemIconTintList = null

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        val constraintLayout = findViewById<View>(R.id.cl_main_content)
        setKeyboardVisibilityListener(constraintLayout)
        // The progress bar starts hidden until a search or location request shows it.
        flProgressBar?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showBottomFabFilter() {
        fabOpenFilters?.visibility = View.VISIBLE
    }

    fun showBottomNavigation() {
        bottomNavigationView?.visibility = View.VISIBLE
    }

    fun showCityStateHeader() {
        cityStateSeparator?.visibility = View.VISIBLE
        tvCityStateHeader?.visibility = View.VISIBLE
    }

    /**
     * Leaves draw mode and opens the commute dialog at the current center. A center of exactly 0,
     * 0 is replaced with the stored location.
     */
    fun showCommuteFragment(): CommuteFragment {
        cancelShapeRequest()
        MainActivityViewModel.isInPolygonDrawMode = false
        mapFragment.stopDrawing(true)

        var initLatLng = getMapCenter()
        // Fall back to the view model's location when the map center is 0,0
        if (initLatLng != null) {
            if (initLatLng.latitude == 0.0 && initLatLng.longitude == 0.0) {
                initLatLng = CSLatLng(
                    MainActivityViewModel.latLng.latitude,
                    MainActivityViewModel.latLng.longitude
                )
            }
        }

        val fragment =
            CommuteFragment.newInstance(MainActivityViewModel.commuteCriteria, initLatLng)
        fragment.show(supportFragmentManager, "CommuteFragment")

        return fragment
    }

    fun showProgress(isShow: Boolean) {
        flProgressBar?.visibility = if (isShow) View.VISIBLE else View.GONE
        progressBar?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Opens the student filters with the last response's facets and colleges. A chosen college
     * replaces the student criteria and runs a new search.
     */
    fun showStudentFilters() {
        val model = MainActivityViewModel

        model.searchCriteria?.let { criteria ->
            criteria.geography?.let { geography ->
                model.searchCriteria?.studentCriteria?.let {
                    // Runs only when student criteria already exist, and sets their college to the
                    // geography id.
                    model.searchCriteria?.studentCriteria?.collegeId = geography.geographyId
                }
            }
        }

        val fragmentManager = supportFragmentManager
        val facets = model.resultSearchResponse?.listingFacets
        val colleges = model.resultSearchResponse?.colleges
        val listener = object : StudentFiltersFragment.StudentFilter {
            // The college passed in can be null

            override fun setStudentFilter(college: CollegesItem?, pers: Int, amens: Int) {
                mapFragment.clearCampusBuildingOverlayMarker()
                // With no college the search name becomes empty.
                MainActivityViewModel.searchName = college?.name ?: ""
                MainActivityViewModel.searchCriteria?.studentCriteria =
                    StudentHousingSearchCriteria(
                        0, pers, amens, college?.id
                    )
                filterPillsFragment?.updateFilterPills()
                SearchRequestHelper(MainActivityViewModel.searchCriteria).buildWithStudentCriteria(
                    college, pers, amens
                )
                this@MainActivity.executeSearch(false, false)
            }
        }
        val pills = model.searchCriteria?.studentCriteria
        NavigationUtility.showStudentFilters(fragmentManager, facets, colleges, listener, pills)
    }

    fun showTypeAheadOverlay() {
        mainActivityToolbarFragment.showTypeAheadOverlay()
    }

    /**
     * The EventBus callback for note events. The work waits until the activity is resumed, and
     * handleUpdate reads the action code.
     */
    override fun update(data: Bundle?) {
        // The note events wait until the activity is resumed; handleUpdate reads their action code.
        lifecycleScope.launchWhenResumed {
            handleUpdate(data)
        }
    }

    /**
     * A school match draws one pin, a district match draws its schools, and any other type draws
     * nothing. A null item does nothing.
     */
    fun updateSchoolsPins(item: MultiFamilyTypeAheadResponseItem?) {
        if (item == null) return
        when (item.geographyTypeID) {
            // school
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeSchool -> {
                setSchoolPin(item.location, item.geographyID)
            }
            // school district
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeSchoolDistrict -> {
                setSchoolsInDistrictPins(item.geographyID)
            }
        }
    }

    companion object {
        /**
         * Same string that runSearch sends with and cancelAllRequests cancels.
         */
        const val EXECUTE_SEARCH_TAG = "executeSearch"
        const val POLYGON_EXECUTE_SEARCH_TAG = "polygonExecuteSearch"
        /**
         * Same string as BOTTOM_TAB_KEY.
         */
        const val BOTTOM_BAR = "bottomTab"
        private const val SNACK_BAR_DURATION = 5000
        private const val DEVICE_MODE = "device"

        /**
         * Device Type
         */
        private const val UNKNOWN = 0
        /**
         * getDeviceMode returns literals equal to PHONE and TABLET. UNKNOWN equals the default
         * that restoreAppState reads.
         */
        private const val PHONE = 1
        private const val TABLET = 2

        private const val RENT_FIT_SNACK_BAR_HEIGHT_FOR_TABLET = 180
        /**
         * Equal to the literal padding that setUpSearchTabForFoldableDevice applies on non-flat
         * devices.
         */
        const val BOTTOM_PADDING_FOR_PHONE = 500
        const val BOTTOM_PADDING_FOR_FOLDABLE = 180
        /**
         * Preference key for the bottom tab ordinal.
         */
        private const val BOTTOM_TAB_KEY = "bottomTab"
        private const val SELECTED_SAVED_TAB_KEY = "selectedSavedTab"
        /**
         * Equal to the literal "PlacardFragment" tag used when adding and finding the map placard.
         */
        const val PLACARD_FRAGMENT = "PlacardFragment"
        const val LOCATION_ERROR_TOAST = "Unable to find your location."

        /**
         * Matched against the request code handed back to onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION_SERVICES = 999
        private const val REQUEST_LOCATION = 5
    }

}
