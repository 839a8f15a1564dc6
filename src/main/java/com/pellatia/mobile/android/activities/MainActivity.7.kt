package com.pellatia.mobile.android.activities

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.BasePOIFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.home.OverlayPlacardFragment
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.PlacardImpressionPageType
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.overlays.Geometry
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.overlays.POIDetail
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.Repository
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class MainActivity : BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {
    companion object

    private val LOG_TAG = MainActivity::class.java.simpleName

    private var searchViewModel: SearchViewModel? = null
    private var typeAheadViewModel: TypeAheadViewModel? = null
    private var searchViewHelper: SearchViewHelper? = null

    var bottomNavigationView: BottomNavigationView? = null

    lateinit var mapFragment: MapFragment2
    var listFragment: ResultsListFragment? = null

    private var flMapContainer: FrameLayout? = null
    private var flSavedContainer: FrameLayout? = null
    private var flAccountContainer: FrameLayout? = null

    private var fabDrawPolygon: FloatingActionButton? = null
    private var fabClearPolygon: FloatingActionButton? = null
    private var fabCurrentLocation: FloatingActionButton? = null

    private var selectedSavedTab: Int = 0

    // Flag to track if the user's current intent is the map or the list view
    private var isMapSelected: Boolean = true

    /**
     * Gates fragment transactions, e.g. adding the map placard.
     */
    private var allowFragmentCommit = false

    // Search result when clicked on by user as a geography from the typeAhead
    private var isSearchFromTypeAheadItem = false

    /**
     * All containers are hidden first so that at most one is visible afterwards.
     */
    private fun setupFragmentForView(layout: ViewGroup?, isSearchSelected: Boolean) {
        flMapContainer?.setVisibility(View.GONE)
        flSavedContainer?.setVisibility(View.GONE)
        flAccountContainer?.setVisibility(View.GONE)

        // Tablets keep the header and the map; fold-flat devices hide the header and use the split
        // view; otherwise the header shows only for search.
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
            // When layout is null, no container is made visible.
            layout?.setVisibility(View.VISIBLE)
            setUpVisibilityOfSplitView(false)
        }
    }

    private fun setupMapView() {
        // This only shows the buttons; it never hides them when the list is selected.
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

    internal fun setupPOI(searchCriteria: ListingSearchCriteria) {
        if (searchCriteria.geography?.geographyType == null) {
            return
        }

        // The early return above guarantees geographyType is non-null here, so the `!!` cannot
        // throw at this point.
        val geographyType = searchCriteria.geography?.geographyType!!.toInt()
        val coordinate = searchCriteria.geography?.centroid
        //Place a marker at the center of poly
        if (coordinate != null) {
            //Set POI icon for neighborhood or campus (geography type 26)
            val iconId = mapFragment.pickDrawableFromSearchGeographyType(geographyType)
            if (geographyType == 26) {
                // A campus geography must carry a geographyId; a null id throws here.
                val poiId = searchCriteria.geography?.geographyId!!.toInt()
                val poiDetail = OverlayItem(
                    uniqueId = poiId,
                    lngLat = coordinate,
                    resId = 0,
                    geographyType = 26,
                    pin = null,
                    icon = null,
                    subType = null,
                    name = null,
                    geometry = Geometry(),
                    tag = null,
                    address = null,
                    phoneNumber = null,
                    distance = 0.0,
                    propertyCount = 0
                )
                poiDetail.iconType = OverlayTypeIcon.Campuses
                // The centroid is stored longitude first, so the indices are swapped for CSLatLng;
                // a centroid of [-84.39, 33.75] becomes CSLatLng(33.75, -84.39).
                mapFragment.setOverlayPOIIcon(iconId, CSLatLng(coordinate[1], coordinate[0]), poiDetail)
            } else if (iconId > 0) {
                val coordinates = CSLatLng(coordinate[1], coordinate[0])

                mapFragment.setPOIIcon(iconId, coordinates)
            }
        } else {
            mapFragment.removePOIIcon()
        }

        if (geographyType == 26) {
            // Student criteria are created only when absent, so filters the user already set are
            // kept; the new criteria take the geographyId of the global search criteria, not of
            // the parameter.
            if (MainActivityViewModel.searchCriteria?.studentCriteria == null) {
                MainActivityViewModel.searchCriteria?.studentCriteria =
                    StudentHousingSearchCriteria(0, 0, 0, MainActivityViewModel.searchCriteria?.geography?.geographyId)
            }
        }
    }

    internal fun showApplications() {
        //Track Applications click on FlatNav
        EventLogger.getInstance(this@MainActivity)
            .trackEvent(FlatNavEvent(FlatNavEvent.EventType.Applications))
        // Show Applications in SavedView
        bottomNavigationView?.selectedItemId = R.id.bottom_nav_saved
        // 2 selects Applications within the saved view, as 0 selects favorites in showFavorites.
        selectedSavedTab = 2
        setUpWithSavedView()
    }

    internal fun showCampusBuildings(searchCriteria: ListingSearchCriteria) {
        // All three conditions must hold: a campus geography, a geography search, and an active
        // student filter.
        if (searchCriteria.geography?.geographyType == 26 && searchCriteria.isGeographySearch() && searchCriteria.hasStudentFilter()) {
            var mapMarkerCenter: CSLatLng? = null
            // Falls back to the current map center when no centroid is known.
            if (MainActivityViewModel.searchCriteria?.geography?.centroid == null) {
                mapMarkerCenter = mapFragment.getMapCenter()
            } else {
                mapMarkerCenter = CSLatLng(
                    searchCriteria.geography?.centroid?.get(1)!!,
                    searchCriteria.geography?.centroid?.get(0)!!
                )
            }

            // No campus building request is made when the map center cannot be determined.
            if (mapMarkerCenter != null) {
                searchViewModel?.getCampusBuildings(mapMarkerCenter, mapFragment.calculateRadius(mapMarkerCenter))
            }
        }
    }

    private fun showDrawPolygonMode(show: Boolean) {
        // Only the clear-polygon button is affected, and only while polygon draw mode is on.
        if (MainActivityViewModel.isInPolygonDrawMode) {
            // clear polygon fab appear
            fabClearPolygon?.setVisibility(if (show) View.VISIBLE else View.GONE)
        }
    }

    internal fun showFavorites() {
        bottomNavigationView?.selectedItemId = R.id.bottom_nav_saved
        selectedSavedTab = 0
        setUpWithSavedView()
    }

    internal fun showListingProfile(resultListItems: List<ResultListItem>) {
        // Only show profile view if isSearchFromTypeAheadItem is true i.e. users clicked on typeAhead items to search
        if (isSearchFromTypeAheadItem) {
            // The flag is cleared before the size check, so one typeahead search opens a profile
            // at most once, even when it returns zero or several results.
            isSearchFromTypeAheadItem = false
            // A profile is opened only when exactly one listing matched.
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
            // Committing is skipped once the manager is destroyed or while commits are not
            // allowed; commitAllowingStateLoss still lets the transaction run after state has been
            // saved.
            if (!supportFragmentManager.isDestroyed && allowFragmentCommit) {
                // The bottom navigation is hidden only on screens that are neither large nor
                // fold-flat.
                if (ApartmentsApp.isLargeScreen().not()) {
                    // hide bottom navigation when placard shows up if it is not a tablet and notFoldflat
                    if (MainActivityViewModel.isFoldFlatDevice.not()) {
                        hideBottomNavigation()
                    }
                }
                // The placard is pushed on the back stack so that Back removes it.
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

    private fun showOverlayPlacardForItem(overlayItem: OverlayItem?) {
        overlayItem ?: return

        val fragment = OverlayPlacardFragment.newInstance(overlayItem).setCallback_2(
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
                    // The global criteria are replaced before executeSearch so that the search
                    // runs against the chosen neighborhood.
                    MainActivityViewModel.searchCriteria = requestHelper.buildWithNeighborhoodDetail(detailDetail)

                    // Update the recently selected POIs
                    getSearchViewHelper()?.saveRecentSearch(detailDetail)

                    // Perform the search
                    executeSearch(false, false)
                }
            })

        val fm = supportFragmentManager
        fragment.show(fm, "placard_overlay")
    }

    private fun startDrawMode() {
        // The mode flag is set before drawing starts.
        MainActivityViewModel.isInPolygonDrawMode = true
        mapFragment.startDrawing()
    }

    @SuppressLint("RestrictedApi")
    private fun signInCustomSnackBar() {

        // The text is empty and the duration is 5000 ms, because the content comes from the custom
        // layout added below.
        val snackbar = Snackbar.make(
            findViewById<BottomNavigationView>(R.id.main_bottom_navigation),
            "",
            5000
        )

        // Casting to SnackbarLayout uses a restricted API, which the annotation suppresses.
        val snackBarlayout = (snackbar.view as FrameLayout) as Snackbar.SnackbarLayout
        snackbar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.rent_fit_snack_bar_bg_color
            )
        )

        val textView =
            snackBarlayout.findViewById(R.id.snackbar_text) as TextView
        // INVISIBLE rather than GONE keeps the default text's space in the layout.
        textView.visibility = View.INVISIBLE

        val layout = layoutInflater.inflate(R.layout.snackbar_sign_in, null)
        val title = layout.findViewById<TextView>(R.id.title)
        val signIn = layout.findViewById<TextView>(R.id.btn_sign_in)
        signIn.paintFlags = signIn.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
        val saveSearch = layout.findViewById<TextView>(R.id.btn_save_your_search)
        saveSearch.paintFlags = signIn.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG

        // Signed-in users see only the save-search link; others see the title and the sign-in
        // link.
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
            // The snackbar is dismissed when sign-in opens; the save-search click leaves it
            // showing.
            snackbar.dismiss()
        }

        if (ApartmentsApp.isLargeScreen()) {
            val rlp = snackBarlayout.layoutParams
            // The height is 180 pixels, applied only on large screens.
            rlp.height = 180
            snackBarlayout.layoutParams = rlp
        }

        snackBarlayout.addView(layout)
        snackbar.show()

        // After 100 ms the snackbar slides up by 200 px over 200 ms.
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
        findResultItemByListingKey(listingKey)?.let {
            // Position 0 is reported when there is no list fragment.
            val index = listFragment?.getItemPosition(it.listingKey) ?: 0
            // The page type follows the favorites selection, so favorite placards are tracked
            // separately.
            val pageType = if (isFavoritesSelected()) {
                PlacardImpressionPageType.MapPlacardFavorite
            } else {
                PlacardImpressionPageType.MapPlacard
            }
            ActivityLogger.getInstance().trackSinglePlacardImpression(listingKey, index, pageType)
        }
    }

    // Observer for typeAhead item
    private val typeAheadItemByCityAndStateObserver =
        Observer<MultiFamilyTypeAheadResponseItem> { result ->
            if (result != null) {
                // succussful to get geoCenter by city and state
                executeSearch(false, true)
            }
        }

    // Observer to  notify the list to refresh items when favorite selection status has been changed
    private val favoritesUpdatedObserver = Observer<Boolean> {
        // The list is refreshed only while the saved tab shows favorites (selectedSavedTab 0), not
        // applications.
        if (MainActivityViewModel.currentTabScreen == R.id.bottom_nav_saved) {

            if (selectedSavedTab == 0)
                listFragment?.notifyFavoriteSelectionChanged()
        }

        // The snack bar is updated on every favorites change, whatever tab is shown.
        getSearchViewHelper()?.updateSnackBarUiIfGeographyFavorite(false)
    }
}
