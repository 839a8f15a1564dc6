package com.pellatia.mobile.android.activities

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.feature.sortoptions.SortOptionsFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.MapToolsBottomSheetFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.search.studenthousing.CollegesRequest
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.school.SchoolsViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Locale
import unnamed.State

class MainActivity : BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard, ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    private val LOG_TAG: String = MainActivity::class.java.simpleName
    private var searchViewModel: SearchViewModel? = null
    private var typeAheadViewModel: TypeAheadViewModel? = null
    private var schoolsViewModel: SchoolsViewModel? = null
    private val tileProviderNeighborhoodsList = ArrayList<Pair<Int, Int>>()
    private val tileProviderTransitsList = ArrayList<Pair<Int, Int>>()
    private val tileProviderCampusesList = ArrayList<Pair<Int, Int>>()
    private var ignoreMapMovedEvent = true
    private var isMapLoaded = false
    private var allInPriceCoachMarkView: ComposeView? = null
    private var executeSearchTask: (() -> Unit)? = null
    private var isSearchFromTypeAheadItem = false
    private lateinit var resultListFragmentTag: String
    private lateinit var filterPillsFragmentTag: String
    private var tvSort: AppCompatTextView? = null
    private var tvMaptools: AppCompatTextView? = null
    private var tvCityStateHeader: AppCompatTextView? = null
    private var tvSaveSearch: AppCompatTextView? = null
    private var tvNewSrp: AppCompatTextView? = null
    private var listTvSaveSearch: AppCompatTextView? = null
    private var listTvSort: AppCompatTextView? = null
    private var listTvMapTools: AppCompatTextView? = null
    private var fabCurrentLocation: FloatingActionButton? = null
    private var fabDrawPolygon: FloatingActionButton? = null
    private var fabClearPolygon: FloatingActionButton? = null
    internal var bottomNavigationView: BottomNavigationView? = null
    private var restartAfterFoldableEvent: Boolean = false

    private var tvGoToMapView: AppCompatTextView? = null
    private var tvGoToListView: AppCompatTextView? = null

    @Suppress("ComplexMethod")
    private fun searchByReverseGeo(mLatLng: LatLng) {
        val geoCoder = Geocoder(applicationContext, Locale.getDefault())
        // Pull from current latlong
        var addressList: List<Address>? = null
        try {
            addressList = geoCoder.getFromLocation(mLatLng.latitude, mLatLng.longitude, 1)
        } catch (e: Exception) {
            // Geocoder failures fall through to the fallback below
        }
        // firstOrNull covers both a null list (the lookup threw) and an empty one (no match), so
        // either ends in the fallback below.
        val cityName = addressList?.firstOrNull()?.locality
        val state = addressList?.firstOrNull()?.adminArea
        // Casing uses Locale.ROOT so a device locale cannot change the letters, then spaces become
        // underscores to match the lookup key: "New York" becomes "NEW_YORK".
        val mState = state?.uppercase(Locale.ROOT)
            ?.replace(" ", "_")
        val strState = mState?.let { State.getAbbrevationForState(it) }

        // A reverse-geo typeahead needs both city and state abbreviation; if either is missing,
        // the search cannot be named by place.
        if (cityName == null || strState == null) {
            LoggingUtility.d(LOG_TAG, "searchByReverseGeo failed - could not extract cityName and State using GeoCoder")
            // Restoring is one-shot: the flag is cleared before searching, so a later failed
            // lookup moves the map instead of searching again.
            if (MainActivityViewModel.isRestoreCurrentState) {
                MainActivityViewModel.isRestoreCurrentState = false
                executeSearch()
            } else {
                LoggingUtility.d(
                    LOG_TAG, "searchByReverseGeo failed - could not extract cityName and State using GeoCoder",
                )

                // With no place name, the map is moved to the raw coordinates and the move is
                // handled as a map-moved event, passing true.
                getMapFragment().onLocationFoundMoveMap(
                    CSLatLng(
                        lat = mLatLng.latitude,
                        lng = mLatLng.longitude,
                    ),
                ) {
                    this.handleMapMovedEvent(it, true)
                }
            }
        } else {
            typeAheadViewModel?.getTypeAheadByReverseGeoData(cityName, strState)
        }
    }

    @Suppress("MagicNumber")
    private fun setSchoolsInDistrictPins(districtId: Int) {
        schoolsViewModel?.getSchoolsForDistrict(
            districtId,
            object : IErrorHandler {
                override fun onError(error: Exception) {
                    // Failures are only logged, and only the cause is passed rather than the
                    // exception itself; no pins are placed.
                    LoggingUtility.d(LOG_TAG, "Error: ", error.cause)
                }
            },
        )
    }

    private fun searchWithinUserDrawnPolygon() {
        ignoreMapMovedEvent = true
        isSearchFromTypeAheadItem = false
        getMapFragment().clearOverlayMarkersAndTiles()
        getMapFragment().clearCampusBuildingOverlayMarker()
        getMapFragment().clearSchoolMarkers()
        getMapFragment().removePOIIcon()
        prepareForSearch()
        // The search is stored here rather than run; it is assigned before getShape() so it is
        // already set when that call finishes. Filters are not pushed to the server for polygon
        // searches.
        executeSearchTask = {
            val searchRequest = MainActivityViewModel.buildListingSearchRequest()

            val collegesRequest = CollegesRequest(
                shouldRequestColleges = getMapFragment().shouldRequestColleges(),
            )

            searchViewModel?.executeSearch(searchRequest, collegesRequest, pushFiltersToServer = false, tag = "polygonExecuteSearch")

            showProgress(true)
        }
        getShape()
    }

    @Suppress("MagicNumber")
    internal fun setComposeContent() {
        // Ties the composition to the view tree's lifecycle rather than to window attachment, so
        // it survives the view being detached and reattached.
        allInPriceCoachMarkView?.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        allInPriceCoachMarkView?.setContent {
            CoStarTheme {
                ComposeContentBody(this)
            }
        }
    }

    private fun setItemState(item: Int, isSelected: Boolean = false) {
        val menu = bottomNavigationView?.menu
        val menuItem = menu?.findItem(item)
        menuItem?.let {
            // Clearing isCheckable together with isChecked keeps an unselected item from showing
            // as checked; the default clears both.
            it.isCheckable = isSelected
            it.isChecked = isSelected
        }
    }

    private fun setKeyboardVisibilityListener(contentView: View) {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(contentView, this))
    }

    @Suppress("MagicNumber", "CognitiveComplexMethod", "ComplexMethod", "LongMethod")
    private fun setUpFragmentTags() {
        // The tablet check comes first, so a tablet always gets the phone/tablet tag; only a
        // non-tablet in fold-flat mode gets the foldable tag.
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
        bottomNavigationView?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.bottom_nav_search -> {
                    EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SearchOpen))
                    // The restart flag is one-shot: the first search tab after a fold change shows
                    // only the map, then later selections follow the normal layout choice.
                    if (restartAfterFoldableEvent) {
                        restartAfterFoldableEvent = false
                        setUpWithMapView()
                    } else if (MainActivityViewModel.shouldShowMapAndList()) {
                        // When both are shown, the list is set up before the map.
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
            // Returning true for every item, including unmatched ids, lets the navigation view
            // mark the tapped item as selected.
            true
        }

        fabDrawPolygon?.setOnClickListener {
            if (MainActivityViewModel.isInPolygonDrawMode) {
                cancelDrawMode()
            } else {
                drawPolygon()
            }
        }

        fabCurrentLocation?.setOnClickListener {
            // A second tap while already at the current location sends the map to the default
            // location; the flag is set only when moving to the current location.
            if (MainActivityViewModel.isCurrentLocation) {
                getMapFragment().moveMapToDefaultLocation()
            } else {
                goToCurrentLocation(false)
                MainActivityViewModel.isCurrentLocation = true
            }
            hideClearPolygon()
            MainActivityViewModel.searchName = getString(R.string.search_view_option_text_current_location)
            getMainActivityToolbarFragment().setSearchName(
                getString(R.string.search_view_option_text_current_location),
            )
            tvCityStateHeader?.text = getString(R.string.search_view_option_text_current_location)
        }

        fabClearPolygon?.setOnClickListener {
            clearPolygon()
        }

        // One handler serves both the map and list buttons, and each tap shows a new bottom sheet
        // instance.
        val mapToolsClicked: () -> Unit = {
            val mapToolsBottomSheetFragment: MapToolsBottomSheetFragment = MapToolsBottomSheetFragment.newInstance()
            val mapToolsCallback = MapToolsCallback(this)
            mapToolsBottomSheetFragment.callback = mapToolsCallback
            mapToolsBottomSheetFragment.show(supportFragmentManager, MapToolsBottomSheetFragment.TAG)
        }

        tvMaptools?.setOnClickListener { mapToolsClicked() }
        listTvMapTools?.setOnClickListener { mapToolsClicked() }

        val sortClicked: () -> Unit = {
            val sortOptionsFragment: SortOptionsFragment = SortOptionsFragment.newInstance()
            val sortOptionsCallback = SortOptionsCallback(this)
            sortOptionsFragment.callback = sortOptionsCallback
            sortOptionsFragment.show(supportFragmentManager, "SortOptionsFragment")
        }

        tvSort?.setOnClickListener { sortClicked() }
        listTvSort?.setOnClickListener { sortClicked() }

        tvSaveSearch?.setOnClickListener {
            saveCurrentSearch()
        }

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
            onGoToMapViewClicked(view)
        }
    }

    internal fun setSearchNameAndResultCount() {
        // The current-location case uses the my_current_location string, which differs from the
        // resource the location button writes into searchName.
        if (MainActivityViewModel.isCurrentLocation) {
            getMainActivityToolbarFragment().setSearchName(getString(R.string.my_current_location))
            tvCityStateHeader?.text = getString(R.string.my_current_location)
        } else {
            getMainActivityToolbarFragment().setSearchName(MainActivityViewModel.searchName)
            tvCityStateHeader?.text = MainActivityViewModel.searchName
        }
        updateResultCount()
    }

    @Suppress("MagicNumber")
    internal fun setTileOverlay(iconType: OverlayTypeIcon) {
        // Does nothing until the map has loaded, so no placard is dismissed and no pins are
        // cleared early.
        if (!isMapLoaded) return
        dismissOverlayPlacard()
        clearOverlaysPins(iconType)

        // All three tile lists are emptied whatever the icon type, before the map fragment applies
        // the new overlay.
        tileProviderNeighborhoodsList.clear()
        tileProviderTransitsList.clear()
        tileProviderCampusesList.clear()
        getMapFragment().setTileOverlay(iconType)
    }

    companion object
}
