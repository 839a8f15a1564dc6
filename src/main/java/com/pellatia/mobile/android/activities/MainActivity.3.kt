package com.pellatia.mobile.android.activities

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.models.ContactedPropertyModel
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.map.BoundingBox
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.search.response.ListingKeysResponse
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListPin
import com.pellatia.mobile.android.ui.searchview.SearchResult
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.cache.dao.CacheDatabaseDAL
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.shapes.ShapeResponse
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.viewmodel.geography.GeographyViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainActivity : BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard,
  ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

  enum class BottomTab {
    SEARCH, SAVED, ACCOUNT
  }

  companion object

  private var bottomTab = BottomTab.SEARCH
  private var listFragment: ResultsListFragment? = null
  private lateinit var savedFragment: SavedFragment

  private var executeSearchTask: (() -> Unit)? = null
  private var flBottomIcons: FrameLayout? = null
  private var llFabGroup: LinearLayout? = null
  private var fabDrawPolygon: FloatingActionButton? = null
  private var fabClearPolygon: FloatingActionButton? = null
  private var fabCurrentLocation: FloatingActionButton? = null
  private var locationHelper: LocationHelper? = null
  private var isFirstSearch = false

  private var searchViewHelper: SearchViewHelper? = null
  private var searchViewModel: SearchViewModel? = null
  private var visitedPinsViewModel: VisitedPinsViewModel? = null
  private val contactedPropertiesViewModel = ContactedPropertiesViewModel
  private var geographyViewModel: GeographyViewModel? = null

  // 2 for tablets, 1 otherwise
  private fun getDeviceMode(): Int {
    return if (isTablet()) {
      2

    } else 1
  }

  /**
   * Every path must end in executeSearchTask. A null geographyId, or a null geographyViewModel
   * (the safe call yields null), falls through to the elvis and searches at once. Listed shape
   * types search only after the shape arrives or fails.
   */
  private fun getShape() {
    val searchCriteria = MainActivityViewModel.searchCriteria
    searchCriteria?.geography?.let { filter ->
      filter.geographyId?.let { geographyId ->
        getMapFragment().clearPolygons()
        val geographyType = filter.geographyType
        // Only these geography types have a shape to draw before the search runs
        if (geographyType == 2
          || geographyType == 3
          || geographyType == 7
          || geographyType == 10
          || geographyType == 11
          || geographyType == 16
          || geographyType == 17
          || geographyType == 5
          || geographyType == 21
          || geographyType == 26
          || geographyType == 39
        ) {

          val geography = geographyId
          // geographyType matched one of the listed values to get here, so the fallback to 0 only
          // satisfies the nullable type.
          val shapeType = geographyType ?: 0
          geographyViewModel?.getShape(geography, shapeType, object : IErrorHandler {
            override fun onError(error: Exception) {
              // A failed shape request must not block the search, so progress is hidden and the
              // search runs without a drawn shape.
              showProgress(false)
              executeSearchTask()
            }
          })
        } else {
          executeSearchTask()
        }
      }
    } ?: executeSearchTask()
  }

  private fun handleShapeResponse(response: ShapeResponse?, shapeGeographyType: Int) {
    // A null response leaves the pending search task unrun.
    response?.let { result ->
      getMapFragment().apply {
        drawPolylines(result)
        moveMapToFitPolylines(true)
      }
      // Searches only after the polylines are drawn and the map is fitted to them.
      executeSearchTask()
    }
  }

  private fun isFavoritesSelected(): Boolean {
    // savedFragment is read only on the SAVED tab, so it must be initialised before that tab can
    // be selected.
    if (bottomTab == BottomTab.SAVED) {
      if (savedFragment.currentTab == 0) return true
    }
    return false
  }

  /**
   * Runs the pending search at most once: the field is cleared after invoking, so a second call
   * (for example after a shape error) does nothing until a new task is set.
   */
  private fun executeSearchTask() {
    this.executeSearchTask?.invoke()
    this.executeSearchTask = null
  }

  private fun getContactedProperties(): List<ContactedPropertyModel>? {
    MainActivityViewModel.searchCriteria?.let { filter ->
      return if (filter.hasListings() == true) {
        contactedPropertiesViewModel.allOrderedByLastContacted
      } else
        null
    }
    return null
  }

  private fun findResultItemByListingKey(listingKey: String): ResultListItem? {
    return MainActivityViewModel.resultListItems?.firstOrNull { it.listingKey == listingKey }
  }

  private fun fitSearchResultsInBoundingBox(searchCriteria: ListingSearchCriteria, pins: List<ResultListPin>) {
    // A bounding box holding any 0.0 coordinate counts as unset. The fallbacks are the result
    // pins, then the centroid, else the map stays put.
    if (searchCriteria.geography?.boundingBox != null && searchCriteria.geography?.boundingBox?.contains(0.0) == false) {
      val box = BoundingBox.fromDoubles(searchCriteria.geography?.boundingBox)
      val bounds: CSLatLngBounds = GeographyUtility.boundsFromBoundingBox(box)
      getMapFragment().moveMapToFitResults(true, bounds)
    } else if (pins.isNotEmpty()) {
      getMapFragment().moveMapToFitResults(true)
    } else if (searchCriteria.geography?.centroid != null) {
      val centroid = searchCriteria.geography?.centroid!!
      // The centroid is indexed longitude first, so the two are swapped for CSLatLng. getMapCenter
      // does the same.
      getMapFragment().centerMapOnLocation(CSLatLng(centroid[1], centroid[0]), false)
    }
  }

  // The list view shows at most the first 700 results
  private fun getListViewItems(resultListItems: List<ResultListItem>): ArrayList<ResultListItem> {
    val size = resultListItems.size
    val listViewItems = arrayListOf<ResultListItem>()
    // 699 items come from this loop and index 699 is added below, giving 700. For 1000 results the
    // list holds 700; for 650 it holds all 650.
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
   * A null response or null items shows the generic error, as does an empty list. Otherwise only
   * the first key opens a profile. If that item or its key is null, nothing happens and progress
   * stays shown.
   */
  private val listingKeysObserver = Observer<ListingKeysResponse?> { response ->
    response?.items?.let { items ->
      when {
        items.isEmpty() -> {
          Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show()
          showProgress(false)
        }

        else -> {
          items[0]?.key?.let { key ->
            val index = MainActivityViewModel.getIndexForListingKey(key)
            // A key with no known index still opens the profile, just without a preselected list
            // item.
            val selectedListItem = if (index != null) MainActivityViewModel.resultListItems?.get(index.toInt()) else null
            NavigationUtility.showListingProfile(
              this@MainActivity as BaseActivity,
              this,
              ListingProfileParameters.Builder().setListingKey(key).build(),
              MainActivityViewModel.isFoldFlatDevice,
              selectedListItem
            )
          }
          // Gives both when branches the same type.
          Unit
        }
      }
    }
      ?: run {
        Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_LONG).show()
        showProgress(false)
      }
  }

  private fun handleSearchResponse(response: ListingSearchResponse?) {
    response?.let {
      searchViewModel?.updatePageCounts(response)
      processSearchResponse(it)
    } ?: run {
      updateResultCount()
      val pageType = ClickThroughPageType.ResultListPlacard

      MainActivityViewModel.setResultListType(ResultsListFragment.ResultsListType.Default)
      listFragment?.setResults(pageType, pageType, ArrayList(), true)
      showProgress(false)
    }
    MainActivityViewModel.showToastIfNoNetwork(this)
  }

  private fun handleMapMovedEventByCity(mapRegionState: Boolean) {
    // Location lookup is cancelled even when polygon draw mode then skips the search.
    locationHelper?.cancel()
    when {
      MainActivityViewModel.isInPolygonDrawMode() -> return
    }
    executeSearch(clearPOIMarkers = true, searchFromTypeAheadItem = true)
  }

  private fun handleNotificationAlarm(listingKey: String, placard: ResultListItem) {
    val addressLineOne =
      placard.placard.listingAddress.addressLineOne + ", " + placard.placard.listingAddress.addressLineTwo
    // Favorite state is refreshed first because it decides whether an alarm is added or updated.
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

  private val favoritesUpdatedObserver = Observer<Boolean> {
    // The routine runs only while the activity is resumed.
    lifecycleScope.launchWhenResumed(
      favoritesUpdatedRoutine(
        this@MainActivity,
        it
      )
    )
  }

  private fun initDrawControls() {
    fabDrawPolygon = findViewById(R.id.fab_draw_polygon)
    fabClearPolygon = findViewById(R.id.fab_clear_polygon)
    fabCurrentLocation = findViewById(R.id.fab_current_location)
    flBottomIcons = findViewById(R.id.fl_bottom_fab_icons)
    llFabGroup = findViewById(R.id.ll_fab_group)
  }

  private fun initHelpers() {
    locationHelper = LocationHelper(this)
    searchViewHelper = SearchViewHelper(
      this,
      LocalCache(CacheDatabaseDAL.getCacheDao(this), LocalCache.getDefaultGson()),
      SearchResult(getString(R.string.search_result_no_matches), -1)
    )
  }

  private fun getMapCenter(): CSLatLng {
    val criteria = MainActivityViewModel.searchCriteria
    criteria?.geography?.centroid?.let {
      return CSLatLng(it[1], it[0])
    }
    return getMapFragment().mapCenter
  }

  private fun getEmptyListingSearchResponse(): ListingSearchResponse {
    val response = ListingSearchResponse()
    response.pins = arrayListOf()
    response.placards = arrayListOf()
    response.unitTotalCount = 0
    return response
  }

  private suspend fun getVisitedPins(): List<String>? {
    return if (Repository.isLoggedIn()) {
      // Only the first logged-in search syncs with the server; later calls read local pins. The
      // flag is cleared before the sync, so a failed sync is not retried. Logged-out calls never
      // clear it.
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

  private fun getVisitedPinsVM(): VisitedPinsViewModel? {
    // Created lazily on first use and then reused.
    if (visitedPinsViewModel == null) visitedPinsViewModel = VisitedPinsViewModel(this)
    return visitedPinsViewModel
  }

  private val flatFoldDeviceObserver = Observer<Boolean> { isFoldFlatDevice ->

    LoggingUtility.d(BaseActivity.TAG, "isFoldFlatDevice $isFoldFlatDevice")
    MainActivityViewModel.apply {
      this.isFoldFlatDevice = isFoldFlatDevice
      // Flat fold devices show results on the map instead of the list.
      shouldShowResultInList = !isFoldFlatDevice
    }
    // Tab-specific layout and flat-nav events apply only when flat. The search tab setup below
    // runs in both states.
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
    setUpSearchTabForFoldableDevice()
  }
}
