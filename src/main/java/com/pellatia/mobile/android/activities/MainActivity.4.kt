package com.pellatia.mobile.android.activities

import android.os.Bundle
import android.util.Pair
import android.util.SparseBooleanArray
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFavoritesFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedMyApplicationsFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.ResultListMaker
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.PlacardImpressionPageType
import com.pellatia.mobile.android.models.map.BoundingBox
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListPin
import com.pellatia.mobile.android.utils.EventBus
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.redirectToAppPermissions
import com.pellatia.shared.ui.activities.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity(),
    CommuteFragment.ICommute,
    SavedSearchesFragment.ISavedSearch, IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    internal var isShowMapFromRentFit: Boolean = false
    internal var filterPillsFragment: FilterPillsFragment? = null
    internal var listFragment: ResultsListFragment? = null

    private var isAppReset: Boolean = false
    private var locationHelper: LocationHelper? = null
    private var restartAfterFoldableEvent: Boolean = false
    private var searchViewModel: SearchViewModel? = null
    private var selectedSavedTab: Int = 0
    private var triggeredMapMoveSearch: Boolean = false
    private var ignoreMapMovedEvent: Boolean = true
    private val pageArray = SparseBooleanArray()
    private var bottomTab: BottomTab = BottomTab.SEARCH

    internal fun moveMap(searchCriteria: ListingSearchCriteria, pins: List<ResultListPin>) {
        val isGeographySearch = searchCriteria.isGeographySearch

        // Raised before the map is moved in code, so the camera change these calls cause is
        // flagged as not coming from the user.
        ignoreMapMovedEvent = true

        // Without a map filter fit the map to the results, otherwise fit it to the searched geography
        if (searchCriteria.hasListings() && searchCriteria.map == null) {
            mapFragment.moveMapToFitResults(true)
        } else if (isGeographySearch) {
            fitSearchResultsInBoundingBox(searchCriteria, pins)
        }

        // Polylines and polygons are fitted on every call, after whichever results or geography
        // fit ran above.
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
            // The encoded multipolygon was just checked for null above.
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
            // Raised before the move to the saved search's box, like the polygon fit above.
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

        // Cleared so the pages of the next search are tracked again from the start.
        pageArray.clear()
        dismissPlacard()

        // Update the filter pills
        filterPillsFragment?.updateFilterPills()
    }

    private fun onCreateNoOp() {
    }

    private fun onMapMovedToBoundsClick(activity: MainActivity, view: View) {
        activity.triggeredMapMoveSearch = false
        // The button is hidden even when there are no bounds, in which case no search runs.
        activity.setVisibilityOfSearchMapButton(false)
        val bounds = activity.mapFragment.mapBounds
        if (bounds != null) {
            // The name is set before the search so it appears as "search this area".
            MainActivityViewModel.setSearchName(activity.baseContext.getString(R.string.search_this_area_title))
            activity.handleMapMovedEvent(bounds)
        }
    }

    private fun onRequestPermissionsResultOpenSettings(activity: MainActivity, view: View) {
        val packageName = ApartmentsApp.getInstance().packageName
        redirectToAppPermissions(activity, packageName)
    }

    private fun onRequestPermissionsResultNoOp(view: View) {
    }

    private fun prepareForSearch() {
        // A fresh search is no longer tied to a saved search.
        MainActivityViewModel.setSavedSearch(false)
        MainActivityViewModel.setSavedSearchKey(null)

        listFragment?.clearResults(false)
        // Cleared so the pages of the new search are tracked again.
        pageArray.clear()
        locationHelper?.cancel()
        dismissOverlayPlacard()
        triggeredMapMoveSearch = false
        setVisibilityOfSearchMapButton(false)
        // Paging restarts for the new result set.
        searchViewModel?.initializePages()
    }

    private fun processResultsPageForTracking(
        page: Int, placardPage: List<ListingPlacard>,
    ) {
        // Each results page is tracked only once
        if (pageArray.get(page)) return
        // 20 is only the starting capacity; the list grows if a page holds more placards.
        val actions = ArrayList<Pair<String?, Int>>(20)

        for (placard in placardPage) {
            // A placard with no matching item in the list is left out of the impression log.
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

        // The page is marked only after logging, and an empty page is still marked, so it is never
        // logged again.
        pageArray.append(page, true)
    }

    private fun processSearchResponse(response: ListingSearchResponse?) {
        // If the search returned null return an empty response
        val searchResponse = response ?: getEmptyListingSearchResponse()

        searchViewModel?.onSearchResultsUpdated()

        // Building result items reads pins, favorites and contacted listings, so it runs off the
        // main thread.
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

            // Throws if convertResults returns null; the response is never null here because of
            // the fallback above.
            val resultsListViewItems = getListViewItems(resultListItems!!)

            // convert again for map
            val resultListPinsForMap = resultListMaker.convertResults(
                searchResponse.pins,
                favorites,
                visitedPins,
            )

            // Results are stored before the UI update so the view model already holds them when
            // the screen redraws.
            MainActivityViewModel.storeResults(searchResponse, resultListItems, resultListPinsForMap!!)
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                processSearchResponseUpdate(resultListPinsForMap, this@MainActivity, resultsListViewItems, resultListItems, searchResponse)
            }
        }

        // This runs as soon as the coroutine is launched, so the spinner is hidden before the
        // background conversion and UI update finish.
        showProgress(false)
    }

    private fun refreshMyApplicationsDashboard() {
        val bundle = Bundle()
        bundle.putInt("actionCode", 2)
        EventBus.send(SavedMyApplicationsFragment.EVENT_BUS_ID, bundle)
    }

    internal fun refreshNotes(listingKey: String?, note: String?) {
        listingKey ?: return
        listFragment?.refreshNotes(listingKey, note)

        // The placard may not be showing, in which case only the list and favorites are updated.
        val placardFragment = supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (null != placardFragment) {
            placardFragment.refreshNotes(note)
        }

        val bundle = Bundle()
        bundle.putInt("actionCode", 1)
        bundle.putString("listingKey", listingKey)
        bundle.putString("note", note)
        EventBus.send(SavedFavoritesFragment.ID, bundle)
    }

    private fun removeListeners() {
        EventBus.removeSubscriber(this)
    }

    private fun restoreAppState(savedInstanceState: Bundle?) {
        // A missing extra counts as no reset.
        isAppReset = intent.extras?.getBoolean("appReset") ?: false
        if (isAppReset) {
            restoreBottomTabState()
            restoreSelectedSavedTab()
            UserSession.loadAppFeatureFlags()
        }

        if (savedInstanceState != null) {
            restoreBottomTabState()
            restoreSelectedSavedTab()
            // Set whenever saved state exists, which covers any recreation and not only fold
            // changes.
            restartAfterFoldableEvent = true
            // A missing key gives 0, which matches neither 1 nor 2, so the fold-flat flag ends up
            // false.
            val restoredDeviceType = savedInstanceState.getInt("device", 0)
            // The device type changed across the restart, so the foldable is now unfolded flat
            MainActivityViewModel.setFoldFlatDevice(
                (restoredDeviceType == 1 && isTablet()) ||
                        (restoredDeviceType == 2 && !isTablet()),
            )
        }

        MainActivityViewModel.restoreCurrentSearch()

        MainActivityViewModel.setShouldShowResultInList(true)

        isShowMapFromRentFit = false
    }

    private fun restoreBottomTabState() {
        // Reads the ordinal written by saveBottomTabState: 0 is SEARCH, 1 SAVED, 2 ACCOUNT. Any
        // other value falls back to SEARCH.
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
        // The ordinal is stored, so reordering BottomTab changes what earlier saved values restore
        // to.
        SharedPreferencesCache.write(BOTTOM_TAB_KEY, bottomTab.ordinal)
    }

    internal fun saveCurrentSearch() {
        if (Repository.isLoggedIn()) {
            MainActivityViewModel.showSaveSearch(supportFragmentManager)
        } else {
            // Saving needs a signed-in user, so logged-out users are sent to sign in.
            SignInFragment.openSignIn(this, supportFragmentManager, signInCallback)
        }
    }

    companion object {
        private const val BOTTOM_TAB_KEY = "bottomTab"
        private const val SELECTED_SAVED_TAB_KEY = "selectedSavedTab"
    }

    enum class BottomTab {
        SEARCH,
        SAVED,
        ACCOUNT,
    }

    private fun markPinAsVisited(listingKey: String?) {
        listingKey ?: return
        val placardFragment = supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        if (null != placardFragment) {
            // The map is updated only when the open placard's item has a listing key; the key
            // marked is the argument.
            placardFragment.resultListItem?.listingKey?.let { mapFragment.setVisited(listingKey) }
        }
        // Suspended until the activity is resumed; the record is created only when the key is not
        // already among the visited pins.
        lifecycleScope.launchWhenResumed {
            val previouslyVisited = getVisitedPins()?.find { it == listingKey }
            if (previouslyVisited == null) {
                VisitedPinsViewModel(this@MainActivity).create(listingKey)
            }
        }
    }
}
