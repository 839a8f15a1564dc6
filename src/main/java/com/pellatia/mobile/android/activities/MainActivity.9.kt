package com.pellatia.mobile.android.activities

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.feature.appconfigmanager.ForceUpdate
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filters.FilterDialogFragment
import com.pellatia.mobile.android.feature.filters.FilterSearchViewModel
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.InAppReviewManager
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.map.CSPolygon
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.search.response.ListingPlacardResponse
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.models.search.save.CommutePolygon
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Timer
import java.util.TimerTask

// This file is an excerpt of MainActivity: the part that handles placard responses, bottom tabs,
// filters and rent fit navigation, map callbacks and lifecycle hooks. The members it uses from
// the other parts are listed here, one signature per line:
// private fun executeSearch(clearPOIMarkers: Boolean, searchFromTypeAheadItem: Boolean, request: ListingSearchRequest)
// fun executeSearch(clearPOIMarkers: Boolean, searchFromTypeAheadItem: Boolean)
// fun executeSearch()
// private fun clearSavedSearch()
// private fun dismissOverlayPlacard()
// private fun dismissPlacard()
// private fun findResultItemByListingKey(listingKey: String): ResultListItem?
// fun goToCurrentLocation(animate: Boolean = false)
// private fun removeListeners()
// private fun restoreAppState(savedInstanceState: Bundle?)
// private fun searchWithinUserDrawnPolygon()
// private fun setItemState(item: Int, isSelected: Boolean)
// private fun setUpWithSavedView()
// private fun setVisibilityOfSearchMapButton(isShow: Boolean)
// private fun setupMapView()
// private fun showMapPlacard(listingKey: String?)
// private fun showOverlayPlacardForItem(overlayItem: OverlayItem?)
// private fun trackMarkerClick(listingKey: String?)
// val mainActivityToolbarFragment: MainActivityToolbarFragment
// val mapFragment: MapFragment2
// protected fun getSplitLayout(): SplitLayout?
// fun showProgress(isShow: Boolean)
class MainActivity : BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch,
    IPlacard, ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {


    private var shareDataViewModel: ShareDataViewModel? = null
    @JvmField
    var filterPillsFragment: FilterPillsFragment? = null
    @JvmField
    var listFragment: ResultsListFragment? = null
    private lateinit var forceUpdate: ForceUpdate
    private var inputMethodManager: InputMethodManager? = null
    private var searchViewHelper: SearchViewHelper? = null
    private var isKeyBoardVisible = false
    private var isMapLoaded: Boolean = false
    private var selectedSavedTab = 0
    private var btnSearchView: AppCompatButton? = null
    private var tvCityStateHeader: AppCompatTextView? = null
    private var cityStateSeparator: View? = null
    private var fabDrawPolygon: FloatingActionButton? = null
    private var fabClearPolygon: FloatingActionButton? = null
    private var tvDrawToSearchView: TextView? = null
    private var fabOpenFilters: ExtendedFloatingActionButton? = null
    private var triggeredMapMoveSearch: Boolean = false
    private var splitLayout: SplitLayout? = null
    private var allowFragmentCommit: Boolean = false
    @JvmField
    var bottomNavigationView: BottomNavigationView? = null
    private var inAppReviewManager: InAppReviewManager? = null
    @JvmField
    val LOG_TAG: String = MainActivity::class.java.simpleName
    /**
     * Starts true so the map's first move after launch does not show the search map button. It is
     * set again before a commute search moves the map.
     */
    private var ignoreMapMovedEvent = true

    // Passes the filter dialog's changes on to onFilterChanged
    private val onFiltersChangeListener = object : FilterDialogFragment.FilterChangeListener {
        override fun onFilterChanged(
            filterSearchViewModel: FilterSearchViewModel?,
            commutes: MutableList<CommuteCriteria?>?,
        ) {
            this@MainActivity.onFilterChanged(filterSearchViewModel, commutes)
        }
    }

    enum class BottomTab {
        SEARCH,
        SAVED,
        ACCOUNT
    }

    private var bottomTab: BottomTab = BottomTab.SEARCH

    fun hideClearPolygon() {
        fabClearPolygon?.visibility = View.GONE
    }

    fun onMapTapped(location: CSLatLng?) {
        dismissOverlayPlacard()
    }

    fun onMapZoomed() {
        MainActivityViewModel.isZoomedMap = true
    }

    fun onMarkerTappedForListingKey(listingKey: String?) {
        dismissOverlayPlacard()
        trackMarkerClick(listingKey)
        // On tablets and flat foldables the list shows the selection instead of a map placard.
        if (isTablet) {
            // Mark the list item selected as well
            listFragment?.markSelected(listingKey)
        } else if (MainActivityViewModel.isFoldFlatDevice) {
            listFragment?.markSelected(listingKey)
        } else {
            showMapPlacard(listingKey)
        }
    }

    fun onOverlayPinTapped(item: OverlayItem?, screenPosition: Point) {
        dismissOverlayPlacard()
        showOverlayPlacardForItem(item)
    }

    /**
     * Each placard is attached to the result item with the same listing key; placards with no
     * matching item are skipped. An open placard is then refreshed with the first placard whose
     * key matches its listing.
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
                    // Elements are null-checked here even though the first loop reads them
                    // directly.
                    if (placard != null && placard.listingKey == listingKey) {
                        placardFragment.updatePlacard(placard)
                        return
                    }
                }
            }
        }
    }

    /**
     * Restoring state and a saved search both go to the current location. isRestoreCurrentState is
     * cleared so this happens once. Otherwise a pending rent fit request takes priority over the
     * current location.
     */
    fun onMapLoaded() {
        isMapLoaded = true
        if (MainActivityViewModel.isRestoreCurrentState || MainActivityViewModel.isSavedSearch) {
            MainActivityViewModel.isRestoreCurrentState = false
            goToCurrentLocation()
        } else if (MainActivityViewModel.isSavedSearch) {
            executeSearch()
        } else {
            val rentfitSearchRequest = MainActivityViewModel.rentfitSearchRequest
            if (rentfitSearchRequest != null) {
                LoggingUtility.d(LOG_TAG, "On Map loaded in rent fit request ")
                // Clears POI markers and is not treated as a type-ahead search.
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
     * searches with the current criteria.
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
        btnSearchView?.setOnClickListener {
            setVisibilityOfSearchMapButton(false)
            triggeredMapMoveSearch = false
            executeSearch()
        }
    }

    /**
     * The shape is drawn and drawing stopped before the criteria are rebuilt from it. Commute
     * criteria are cleared so the search uses only the drawn polygons.
     */
    fun onFinishedDrawingPolygons(multiPolygon: List<CSPolygon>?) {
        searchViewHelper?.clearTypeAheadText()
        mapFragment.drawPolygons(multiPolygon, true)
        fabClearPolygon?.visibility = View.VISIBLE
        fabDrawPolygon?.visibility = View.GONE
        mapFragment.stopDrawing(false)
        SearchRequestHelper(MainActivityViewModel.searchCriteria)
            .buildWithPolygons(multiPolygon, mapFragment.mapBounds)
        MainActivityViewModel.clearCommuteCriteria()
        searchWithinUserDrawnPolygon()
        MainActivityViewModel.searchName =
            baseContext?.getString(com.pellatia.mobile.android.R.string.search_this_area_title)
        tvDrawToSearchView?.visibility = View.GONE
        AnalyticsTracker.trackEvent("shape", "shape_draw", "map", this)
    }

    /**
     * A null model applies nothing. Any applied filter change drops the rent fit request, so a
     * later map load does not run it again. An empty new name keeps the current search name.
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
        // For a saved search the criteria are already updated, and clearSavedSearch runs instead
        // of a search from here.
        if (MainActivityViewModel.isSavedSearch) {
            clearSavedSearch()
            return
        }
        // clearFilter is a one-shot flag: it is reset before the criteria are cleared and the
        // search runs.
        if (MainActivityViewModel.clearFilter) {
            MainActivityViewModel.clearFilter = false
            MainActivityViewModel.clearSearchCriteria()
            executeSearch()
            return
        }
        executeSearch(true, false)
    }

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
        // requireView throws IllegalStateException when the fragment has no view, so this must
        // only be called while the pills view exists.
        filterPillsFragment!!.requireView().getGlobalVisibleRect(rect)
        // Compares against the full display size from system resources, not the window size.
        return rect.intersect(
            Rect(
                0, 0, Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
        )
    }

    fun isKeyBoardVisible(): Boolean = isKeyBoardVisible

    /**
     * Check if the current bottom tab selected is saved.
     * @return true if the current bottom tab is selected to Saved
     */
    fun isSavedTabSelected(): Boolean = bottomTab == BottomTab.SAVED


    fun navigateToFilters() {
        // Stops a second filter dialog from opening while one is shown.
        if (FilterDialogFragment.shown) {
            return
        }
        val filterDialogFragment = FilterDialogFragment.newInstance()
        // The listener is set before show so changes from the new dialog reach onFilterChanged.
        filterDialogFragment.setFilterChangeListener(onFiltersChangeListener)
        filterDialogFragment.show(supportFragmentManager, FilterDialogFragment.TAG)
        filterPillsFragment?.updateFilterPillButtons()
    }

    fun navigateToRentFit() {
        val intent = Intent(this, RentFitActivity::class.java)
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
        setItemState(com.pellatia.mobile.android.R.id.bottom_nav_saved, true)
    }

    fun hideBottomFabFilter() {
        fabOpenFilters?.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 30495 runs the same search for both result codes, 1500 ms later. TimerTask runs
        // on the timer's own thread, so the search is posted back to the UI thread.
        if (requestCode == 30495 && resultCode == 19239) {
            Timer("InitFragment", false).schedule(object : TimerTask() {
                override fun run() {
                    this@MainActivity.runOnUiThread { executeSearch() }
                }
            }, 1500)
        } else if (requestCode == 30495 && resultCode == 19240) {
            Timer("InitFragment", false).schedule(object : TimerTask() {
                override fun run() {
                    this@MainActivity.runOnUiThread { executeSearch() }
                }
            }, 1500)
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            val listingKey = data?.getStringExtra("listing_key")
            listFragment?.scrollToPlacard(listingKey)
        }
    }

    /**
     * A visible placard only deselects its marker; nothing is popped. The exit prompt appears only
     * when this is the task root with an empty back stack. dismissPlacard runs after every branch.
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
        // toggleSoftInput would show the keyboard if it were hidden, so it is only called while
        // tracked as visible.
        if (isKeyBoardVisible) {
            inputMethodManager?.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }

        // on flat foldables in landscape the keyboard is hidden again after a short delay
        if (MainActivityViewModel.isFoldFlatDevice && (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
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
     * The activity reference and foldable status are set before restoreAppState, and appStarted is
     * set only after restoring finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        forceUpdate = ForceUpdate(this, applicationContext) { }

        allowFragmentCommit = true

        MainActivityViewModel.mainActivityReference = this
        inAppReviewManager = InAppReviewManager(this)
        UserSession.loadAppFeatureFlags()

        shareDataViewModel =
            ViewModelProvider(this)[ShareDataViewModel::class.java]
        shareDataViewModel?.setFoldableStatus(getSplitLayout()?.isFoldFlatDeviceLiveData)
        restoreAppState(savedInstanceState)
        MainActivityViewModel.appStarted = true
    }

    override fun onPause() {
        super.onPause()
        // Hides the progress indicator when the activity pauses.
        showProgress(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        removeListeners()
        // storing the current search
        MainActivityViewModel.storeCurrentSearch()
    }

    override fun onCommuteCriteriaUpdated(
        commutes: List<CommuteCriteria>?,
        commutePolygon: CommutePolygon?,
    ) {

        // A null list means the user cleared the commute. The clear only happens when criteria
        // exist and a polygon is supplied; otherwise nothing changes. After clearing, the search
        // falls back to the visible map bounds.
        if (commutes == null) { // user selected clear
            if (MainActivityViewModel.commuteCriteria != null && commutePolygon != null) {
                MainActivityViewModel.clearCommuteCriteria()
                mapFragment.clearPolygons()
                fabClearPolygon?.visibility = View.GONE
                searchViewHelper?.clearTypeAheadText()
                // ensure the search is made
                val srh = SearchRequestHelper(MainActivityViewModel.searchCriteria)
                srh.buildWithBoundingBox(mapFragment.mapBounds, true, false)
                executeSearch()
            }
            return
        }

        // Set before the commute polygons move the map, so the move this causes is swallowed by
        // onMapMovedToBounds instead of showing the search map button.
        ignoreMapMovedEvent = true

        val commutePolygons = GeographyUtility.fromEncodedPolygons(
            commutePolygon?.getEncodedMultiPolygon()
        )

        // The first commute's destination names the search; an empty list would throw here.
        mainActivityToolbarFragment.setSearchName(commutes[0].destination)
        searchViewHelper?.setSearchViewText(commutes[0].destination, false)
        searchViewHelper?.setEditCommute(true)

        MainActivityViewModel.setupCommuteCriteria(commutes)

        // build() throws IllegalStateException when no point was included, so the encoded polygon
        // must decode to at least one point.
        val builder = LatLngBounds.Builder()

        for (polygon in commutePolygons) {
            for (lng in polygon.getPoints()) {
                // Converted because the Maps bounds builder takes LatLng, not CSLatLng.
                val ll = LatLng(lng.latitude, lng.longitude)
                builder.include(ll)
            }
        }

        val srh = SearchRequestHelper(MainActivityViewModel.searchCriteria)
        srh.buildWithCommutePolygon(commutePolygon, builder.build())
        // The search runs before the polygons are drawn and the map is fitted to them.
        executeSearch()

        mapFragment.drawPolygons(commutePolygons, true)
        mapFragment.stopDrawing(true)
        mapFragment.moveMapToFitPolygons(true)
        setupMapView()
    }
}
