package com.pellatia.mobile.android.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.shared.models.search.save.criteria.GeographyFilter
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.viewmodel.geography.GeographyViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.text.NumberFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    val LOG_TAG: String = MainActivity::class.java.simpleName

    companion object {
        const val PLACARD_FRAGMENT = "PlacardFragment"
        const val LOCATION_ERROR_TOAST = "Unable to find your location."
    }


    private var geographyViewModel: GeographyViewModel? = null
    var searchViewHelper: SearchViewHelper? = null
    private var fabOpenFilters: ExtendedFloatingActionButton? = null
    var searchViewModel: SearchViewModel? = null
    private var tvGoToMapView: AppCompatTextView? = null
    private var tvGoToListView: AppCompatTextView? = null
    private var tvMaptools: AppCompatTextView? = null
    private var tvResultCount: AppCompatTextView? = null
    private var listTvResultCount: AppCompatTextView? = null
    var ignoreMapMovedEvent = true
        private set
    lateinit var mainActivityToolbarFragment: MainActivityToolbarFragment
    private val tileProviderNeighborhoodsList = ArrayList<Pair<Int, Int>>()
    private val tileProviderTransitsList = ArrayList<Pair<Int, Int>>()
    private val tileProviderCampusesList = ArrayList<Pair<Int, Int>>()

    lateinit var mapFragment : MapFragment2

    internal var listFragment: ResultsListFragment? = null

    private var locationHelper: LocationHelper? = null

    override var splitLayout: SplitLayout? = null

    var inputMethodManager: InputMethodManager? = null
        private set

    /**
     * Applies a type-ahead result found by city and state. A non-null item replaces the geography
     * filter with its bounding box, type and ID, then searches by city. A null item falls back to
     * the pending restore or to the stored location.
     */
    private fun typeAheadItemByCityAndStateObserver(
        activity: MainActivity,
        item: MultiFamilyTypeAheadResponseItem?
    ) {
        if (item != null) {

            LoggingUtility.d(TAG, "typeAheadItemByCityAndState, reverse geocode is $item")
            with(MainActivityViewModel) {
                geoLocationText = item.description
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
                // The flag is cleared before the search runs, so a restore only ever replays once.
                if (isRestoreCurrentState) {
                    isRestoreCurrentState = false
                    activity.executeSearch()
                } else {
                    // Moves the map to the last stored location and searches the bounds the map
                    // reports once it has moved.
                    activity.mapFragment.onLocationFoundMoveMap(latLng) { mapBounds ->
                        activity.handleMapMovedEvent(mapBounds, true)
                    }
                }
            }
        }
    }

    /**
     * Favorites are read once and pushed to the map, the list and the placard, so all three show
     * the same set. The placard is updated only when it is showing and holds a listing key.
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
     * Refreshes each enabled overlay. Exceptions are logged and not rethrown, so a failing overlay
     * does not stop the caller.
     */
    fun updateOverlays() {
        try {
            with(MainActivityViewModel) {
                if (overlayNeighborhoods) {
                    // The cached tile pairs are cleared before the overlay is set again, so tiles
                    // are rebuilt instead of reused.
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
                    // Each call starts a new non-daemon Timer that fires once after 1500 ms.
                    // TimerTask runs on the timer's own thread, so the update is posted back to
                    // the UI thread.
                    Timer("UpdateRestaurants", false).schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread(UpdateRestaurantsRunnable(this@MainActivity))
                        }
                    }, 1500)
                }
            }

        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTrace.contentToString())
        }
    }

    /**
     * Counts are grouped by the default locale, so 12345 shows as "12,345" in a US locale. A call
     * with no argument shows 0.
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

        // With no criteria the pill shows the plain filters label and the empty icon. Otherwise it
        // shows the criteria count and the has-filters icon. Colours are the same in both
        // branches.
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

    override val layoutResource: Int
        @LayoutRes
        get() = R.layout.activity_main

    private fun updateVisibilityOfMapAndList(
        showMap: Boolean?,
        isFoldFlatDevice: Boolean? = false,
        isHideBoth: Boolean? = false
    ) {
        // On large screens, flat foldables, or when both are hidden, all three toggles are
        // removed. A null showMap counts as false, which shows the list toggle and map tools.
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

    /**
     * Visited pins are read on the IO dispatcher and applied on the main dispatcher.
     */
    fun updateVisitedPins(loggedOut: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            val localListingKeys = getVisitedPins()
            withContext(Dispatchers.Main) {
                MainActivity().updatePinsOnMainThread(
                    localListingKeys,
                    this@MainActivity
                )
            }
        }
    }

    fun cancelShapeRequest() {
        // Cancels only the pending request tagged "getShape".
        geographyViewModel?.cancelForTag("getShape")
    }

    /**
     * Either fine or coarse location is enough. Only when both are denied is permission requested,
     * and the method returns before any progress is shown.
     */
    fun goToCurrentLocation(shouldSearchByReverseGeo: Boolean) {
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
                // This is set before the map is moved to the new location.
                setIgnoreMapMovedEvent(true)
                val latLng = CSLatLng(location.latitude, location.longitude)
                MainActivityViewModel.latLng = latLng
                // Either reverse-geocodes the position, or moves the map there and searches the
                // resulting bounds.
                if (shouldSearchByReverseGeo) {
                    searchByReverseGeo(location)
                } else {
                    mapFragment.onLocationFoundMoveMap(latLng) { mapBounds ->
                        handleMapMovedEvent(mapBounds, true)
                    }
                }
            }

            // Whatever the reason, results are first restored or searched for the current map
            // bounds, and only then is reason-specific handling done.
            override fun onLocationFailed(failedReason: Int) {
                LoggingUtility.d(LOG_TAG, "onLocationFailed - $failedReason")
                showProgress(false)
                with(MainActivityViewModel) {
                    if (isRestoreCurrentState) {
                        isRestoreCurrentState = false
                        executeSearch()
                    } else {
                        val mapBounds = mapFragment.mapBounds
                        onMapMovedToBounds(mapBounds)
                    }
                    when (failedReason) {

                        2 -> {
                            val locationSettingsIntent =
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        }

                        // Reason 1 asks for permission again.
                        1 -> {
                            requestPermission(this@MainActivity)
                        }

                        else -> {
                            // Reasons other than 1 and 2 show a short toast and clear the list
                            // results.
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
}
