package com.pellatia.mobile.android.activities

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.AccountFragment
import com.pellatia.mobile.android.fragments.home.AddANoteFragment
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.home.OverlayPlacardFragment
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.overlays.GPlacesResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse
import com.pellatia.mobile.android.models.search.response.ListingKeysResponse
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.EventBus
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.overlays.OverlaysViewModel
import com.pellatia.mobile.android.viewmodels.school.SchoolsViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.Repository
import com.pellatia.shared.models.shapes.ShapeResponse
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.utils.ConversionUtility
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.shared.viewmodel.geography.GeographyViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainActivity : BaseActivity(),
    CommuteFragment.ICommute,
    SavedSearchesFragment.ISavedSearch,
    IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback,
    Subscriber {

    var listFragment: ResultsListFragment? = null
    private lateinit var savedFragment: SavedFragment
    private lateinit var accountFragment: AccountFragment

    private lateinit var listingResponseObserver: Observer<Pair<Int, ListingSearchResponse?>?>

    private var searchViewHelper: SearchViewHelper? = null

    private var fabDrawPolygon: FloatingActionButton? = null

    private var fabClearPolygon: FloatingActionButton? = null

    /**
     * Holds a search to run later; executeSavedSearch fills it before calling getShape.
     */
    private var executeSearchTask: (() -> Unit)? = null

    private lateinit var listingKeysObserver: Observer<ListingKeysResponse?>

    /**
     * Handle campus request
     */
    private var campusObserver: Observer<GPlacesResponse?> = Observer { response ->
        if (null == response) return@Observer
        val overlayItems: MutableList<OverlayItem> = ArrayList()
        var overlayItem: OverlayItem
        var i = 0
        for (item in response.getResults()) {
            overlayItem = item
            overlayItem.setIconType(OverlayTypeIcon.CampusBuilding)
            // Coordinates are added only when l is empty, longitude first and latitude second.
            // Results that already carry l keep their own values.
            if (item.l.isEmpty()) {
                item.l.add(item.getGeometry().getLocation().getLng())
                item.l.add(item.getGeometry().getLocation().getLat())
            }
            // Ids restart at 0 for every response, so an id is the item's index within that
            // response, e.g. 0, 1, 2 for three results.
            item.setId(i++)
            overlayItems.add(item)
        }
        mapFragment.addCampusBuildingOverlayMarkers(
            overlayItems,
            OverlayTypeIcon.CampusBuilding.getMapPinRes()
        )
    }

    private lateinit var schoolDistrictObserver: Observer<SchoolDistrictResponse?>

    private lateinit var shapeObserver: Observer<ShapeResponse?>

    private lateinit var savedSearchObserver: Observer<ListingSearchResponse?>

    /**
     * While false, the dismiss methods return without touching fragments.
     */
    private var allowFragmentCommit = false

    private var searchViewModel: SearchViewModel? = null

    private var schoolsViewModel: SchoolsViewModel? = null

    private var geographyViewModel: GeographyViewModel? = null

    private var overlaysViewModel: OverlaysViewModel? = null

    private var attachmentsViewModel: AttachmentsViewModel? = null

    private var typeAheadViewModel: TypeAheadViewModel? = null

    private var tvDrawToSearchView: TextView? = null

    private var locationHelper: LocationHelper? = null

    private fun addFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            mainActivityToolbarFragment = MainActivityToolbarFragment()
            mapFragment = MapFragment2()
            listFragment = ResultsListFragment()
            savedFragment = SavedFragment()
            accountFragment = AccountFragment()
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_toolbar_container,
                    mainActivityToolbarFragment,
                    MainActivityToolbarFragment.TAG
                )
                .add(R.id.fl_map_container, mapFragment, MapFragment2.TAG)
                .add(R.id.fl_saved_container, savedFragment, SavedFragment.TAG)
                .add(R.id.fl_account_container, accountFragment, AccountFragment.TAG)
                .commit()
        } else {
            // On recreation the fragments are taken back by tag, not rebuilt. Each cast assumes
            // the fragment was added under that tag in the first branch and throws if it is
            // absent.
            mainActivityToolbarFragment =
                supportFragmentManager.findFragmentByTag(MainActivityToolbarFragment.TAG) as MainActivityToolbarFragment
            mapFragment =
                supportFragmentManager.findFragmentByTag(MapFragment2.TAG) as MapFragment2
            savedFragment =
                supportFragmentManager.findFragmentByTag(SavedFragment.TAG) as SavedFragment
            accountFragment =
                supportFragmentManager.findFragmentByTag(AccountFragment.TAG) as AccountFragment
        }
        if (isTablet) setUpSearchTabForFoldableDevice(savedInstanceState)
    }

    /**
     * Add listeners
     */
    private fun addListeners() {
        // Events sent under the note event id reach this activity as a Subscriber.
        EventBus.registerSubscriber(AddANoteFragment.EVENT_BUS_NOTE_ID, this)
    }

    /**
     * Add google places ovelays
     * @param type  OverlayTypeIcon type
     * @param center CSLatLng center point for the search
     */
    private fun addOverlayPlaces(type: OverlayTypeIcon, center: CSLatLng) {
        if (!mapFragment.shouldLoadOverlays(type)) {
            return
        }
        val meters = mapFragment.calculateRadius(center)
        overlaysViewModel?.getOverlayItemsPlaces(
            center,
            meters,
            OverlayPlacesResponseHandler(this, type)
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
        val quadkey = ConversionUtility.getQuadKey(x, y, z)
        // With z = 5 the key has five digits and tiles are requested; z = 4 gives four digits and
        // nothing is loaded.
        if (quadkey.length <= 4) { // don't request overlays for zoom levels <=4
            return
        }
        overlaysViewModel?.getOverlayItems(
            type,
            quadkey,
            OverlayTilesResponseHandler(this, type)
        )
    }

    /**
     * Cancel location request
     */
    private fun cancelAll() {
        locationHelper?.cancel()
        showProgress(false)
    }

    /**
     * Cancels all previous requests
     */
    private fun cancelAllRequests() {
        cancelAll()
        // These tag strings must match the tags the view models use when issuing requests, or the
        // cancel has no effect. Campus requests are cancelled here under "campus_building" on
        // searchViewModel, while clearOverlaysPins uses "campus" on overlaysViewModel.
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
        fabDrawPolygon?.visibility = View.VISIBLE
        fabClearPolygon?.visibility = View.GONE
        tvDrawToSearchView?.visibility = View.GONE
        mapFragment.stopDrawing(true)
        // These are shared values on MainActivityViewModel, so clearing them affects every reader,
        // not only this activity.
        MainActivityViewModel.inPolygonDrawMode = false
        MainActivityViewModel.searchName = null
        MainActivityViewModel.geoLocationText = null
        mapFragment.clearPolygons()
    }

    /**
     * Clear overlay markers
     * @param type OverlayTypeIcon type
     */
    fun clearOverlaysPins(type: OverlayTypeIcon?) {
        // Pending requests are cancelled only for these four types, and always before the markers
        // are cleared. Any other type, or null, goes straight to clearing.
        when (type) {
            OverlayTypeIcon.Neighborhood -> overlaysViewModel?.cancelForTag("neighborhood")
            OverlayTypeIcon.TransitTag -> overlaysViewModel?.cancelForTag("transit_tag")
            OverlayTypeIcon.CampusBuilding -> overlaysViewModel?.cancelForTag("campus")
            OverlayTypeIcon.Restaurant -> overlaysViewModel?.cancelForTag("restaurant")
            else -> { }
        }
        mapFragment.clearOverlayMarkersAndTiles(type)
        dismissOverlayPlacard()
    }

    /**
     * Clear polygons
     */
    private fun clearPolygon() {
        fabDrawPolygon?.visibility = View.VISIBLE
        fabClearPolygon?.visibility = View.GONE
        dismissOverlayPlacard()
        mapFragment.clearPolygons()
        mapFragment.clearMarkers()
        // The last stored response is redrawn first, then draw mode ends and a new search runs on
        // the visible map bounds.
        processSearchResponse(MainActivityViewModel.resultSearchResponse)
        cancelDrawMode()
        // The value returned by buildWithBoundingBox is not kept.
        SearchRequestHelper(
            MainActivityViewModel.searchCriteria,
        ).buildWithBoundingBox(
            mapFragment.mapBounds,
            true, false
        )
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
        MainActivityViewModel.clearSavedSearch()
        executeSearch()
    }

    private fun createAttachmentsViewModel() {
        attachmentsViewModel = AttachmentsViewModel(this)
    }

    private fun createGeographyViewModel() {
        geographyViewModel = GeographyViewModel(this)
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
        // The lateinit observers must already be assigned before this runs, or observe() fails
        // with an uninitialized-property error. campusObserver is set at declaration and needs no
        // setup.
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
     * The same precondition applies to the schools and geography view models, which attach
     * schoolDistrictObserver and shapeObserver.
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
        // Fragment transactions are skipped entirely while allowFragmentCommit is false; when
        // destroyed, the manager cannot take new transactions, hence the next check.
        if (!allowFragmentCommit) return
        val fragmentManager = supportFragmentManager
        if (fragmentManager.isDestroyed) return
        // popBackStack is asynchronous, so the fragment can still be found by tag right after this
        // call. The visible case below is therefore removed directly and the queue flushed so it
        // is gone before returning.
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

    private fun dismissOverlayPlacard() {
        if (!allowFragmentCommit) return
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed) {
            // Same pattern as dismissNotesFragment: the asynchronous pop is followed by a direct
            // remove and executePendingTransactions when the fragment is still visible.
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
        // Runs even when the manager is destroyed; dismissPlacard repeats its own guards.
        dismissPlacard()
    }

    /**
     * Dismiss placard
     */
    private fun dismissPlacard() {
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
        // Reached only when commits are allowed and the manager is alive, so an early return
        // leaves the bottom navigation as it was.
        showBottomNavigation()
    }

    /**
     * Draw polygon on map
     */
    private fun drawPolygon() {
        fabClearPolygon?.visibility = View.VISIBLE
        fabDrawPolygon?.visibility = View.GONE
        tvDrawToSearchView?.visibility = View.VISIBLE
        // Outstanding searches and shape requests are cancelled before draw mode starts.
        cancelShapeRequest()
        cancelAllRequests()
        searchViewHelper?.setEditCommute(false)
        startDrawMode()
    }

    /**
     * Execute a search based on the current bounding box.
     */
    private fun executeBoundingBoxSearch() {
        MainActivityViewModel.clearFilter = false
        cancelShapeRequest()
        searchViewHelper?.setEditCommute(false)
        SearchRequestHelper(
            MainActivityViewModel.searchCriteria,
        ).buildWithBoundingBox(
            mapFragment.mapBounds,
            true, false
        )
        // Commute criteria, search name, location text and polygons are cleared so that only the
        // map bounds define this search.
        MainActivityViewModel.commuteCriteria = null
        MainActivityViewModel.searchName = null
        MainActivityViewModel.geoLocationText = null
        mapFragment.clearPolygons()
        executeSearch()
    }

    private fun executeSavedSearch(savedSearch: SavedSearchSummary) {
        if (savedSearch.searchCriteria == null) {
            Toast.makeText(
                this,
                R.string.search_no_results_toaster, Toast.LENGTH_LONG
            ).show()
            return
        }
        // When not logged in, nothing happens and no message is shown; only a missing
        // searchCriteria shows the toast.
        if (Repository.isLoggedIn()) {
            MainActivityViewModel.updateSearchCriteria(savedSearch)
            onBeforeSavedSearch(savedSearch)
            // The saved search is not run here; it is stored in executeSearchTask and getShape is
            // called next. Paging starts from initializePages each time the task runs.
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

}
