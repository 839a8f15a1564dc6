package com.pellatia.mobile.android.fragments.map

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.view.ResultListPin
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class FavoritesMapFragment : Fragment() {

    private var mMapWrapperLayout: MapWrapperLayout? = null
    private var mapView: MapView? = null
    private var mMap: GoogleMap? = null
    private var shareDataViewModel: ShareDataViewModel? = null
    private var selectedListingKey: String? = null
    private var pins: List<ResultListPin>? = null
    private val markerMap: MutableMap<String?, Marker> = HashMap()    //ListingID -> marker
    private val markerIDMap: MutableMap<String?, String?> = HashMap()    // markerID -> ListingID

    private var bitmapIcon: BitmapDescriptor? = null // default
    private var bitmapIconSelected: BitmapDescriptor? = null // selected
    private var favoriteIcon: BitmapDescriptor? = null // favorite
    private var favoriteSelectedIcon: BitmapDescriptor? = null // favorite Selected
    private var tier2Icon: BitmapDescriptor? = null //tier 2
    private var tier2VisitedIcon: BitmapDescriptor? = null //tier 2 visited
    private var tier2SelectedIcon: BitmapDescriptor? = null //tier 2 selected
    private var latitude = 0.0
    private var longitude = 0.0

    companion object {
        const val TAG = "MapFragment"
        private const val FIVE_DIGITS_PRECISION = 100000.0
        const val marginFromMapEdgeAsRatio = 0.1f
        const val centerZoomLevel = 12.0f

        fun getPixelsFromDp(context: Context, dp: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to nearest. For example, 59 dp at density 2.625
            // is 154.875 + 0.5, which gives 155 px.
            return (dp * scale + 0.5f).toInt()
        }
    }

    private fun centerMapOnLocation(coordinate: CSLatLng?, instant: Boolean) {
        val update = CameraUpdateFactory.newLatLngZoom(
            GeographyUtility.convert(coordinate),
            centerZoomLevel
        )
        if (instant) {
            mMap?.moveCamera(update)
        } else {
            mMap?.animateCamera(update)
        }
    }

    private fun findPin(listingKey: String?): ResultListPin? {
        // A linear search where the first pin with a matching key wins.
        if (pins == null) return null // check for null object

        // find matching pin
        for (pin in pins!!) {
            if (pin.listingKey == listingKey) {
                return pin
            }
        }
        return null // no pin found
    }

    /**
     * Selection picks the icon set first. Within each set, favorite outranks tier 2.
     */
    private fun getIconForState(pin: ResultListPin?): BitmapDescriptor? {
        if (null == pin) {
            return null
        }
        if (pin.isSelected) {
            return if (pin.isFavorite) {
                favoriteSelectedIcon
            } else {
                if (pin.isTier2) tier2SelectedIcon else bitmapIconSelected
            }
        }
        return if (pin.isFavorite) {
            favoriteIcon
        } else {
            if (pin.isTier2) tier2Icon else bitmapIcon
        }
    }

    // Returns the lat/long x 2 bounds of the current visible map
    private fun getMapBounds(): CSLatLngBounds? {
        if (mMap == null) {
            return null
        }
        val mapBounds = mMap?.projection?.visibleRegion?.latLngBounds
        return GeographyUtility.convert(mapBounds)
    }

    // Return the number of pixels of padding that should be applied to
    // map paddings and border edges.
    //
    // Padding is defined as a ratio of the minimum of the window
    // width and height.
    private fun getPadding(): Int {
        val w = resources.displayMetrics.widthPixels
        val h = resources.displayMetrics.heightPixels
        val minDimension = w.coerceAtMost(h)
        // The padding ratio applies to the smaller screen side. For example, 1080x1920 gives 1080
        // * 0.1 = 108 px.
        return (minDimension * marginFromMapEdgeAsRatio).toInt()
    }

    private fun setupMap() {
        try {
            // Only exceptions thrown while registering are caught here. The lambda runs later,
            // outside this try.
            mapView?.getMapAsync { googleMap: GoogleMap ->
                mMap = googleMap
                val mapOptions = MapStyleOptions.loadRawResourceStyle(
                    requireContext(), R.raw.mapstyle_standard
                )
                mMap?.setMapStyle(mapOptions)

                mMapWrapperLayout?.init(mMap, getPixelsFromDp(requireActivity(), 59.0f))
                bitmapIcon = BitmapDescriptorFactory.fromBitmap(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin)!!
                        .toBitmap()
                )
                bitmapIconSelected = BitmapDescriptorFactory.fromBitmap(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_select)!!
                        .toBitmap()
                )
                favoriteIcon = BitmapDescriptorFactory.fromBitmap(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_heart)!!
                        .toBitmap()
                )
                favoriteSelectedIcon = BitmapDescriptorFactory.fromBitmap(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.icon_pin_heart_select
                    )!!
                        .toBitmap()
                )
                tier2Icon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin)
                tier2VisitedIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_visited)
                tier2SelectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_active)
                setPins(pins) // draw any pins cached before the map was ready
                // Gestures, UI settings and marker taps are set up only once the map has loaded.
                // Taps before then get default handling.
                mMap?.setOnMapLoadedCallback {
                    mMap?.uiSettings?.setAllGesturesEnabled(true)
                    mMap?.uiSettings?.isMyLocationButtonEnabled = false // my location button
                    mMap?.uiSettings?.isZoomControlsEnabled = false
                    mMap?.uiSettings?.isMapToolbarEnabled = false
                    mMap?.uiSettings?.isCompassEnabled = false
                    mMap?.uiSettings?.isRotateGesturesEnabled = false
                    setupMarkerListener()
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            Toast.makeText(context, "Problem loading Google Maps", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTrace.toString())
            Toast.makeText(context, "Problem loading Google Maps", Toast.LENGTH_LONG).show()
        }
    }

    private fun setupMarkerListener() {
        mMap?.setOnMarkerClickListener { marker: Marker ->
            deselectSelectedMarker() // deselects if already selected

            // find object model for pin
            val listingKey = markerIDMap[marker.id] // find listing key of selected marker
            // Markers not created by setPins have no entry here and are ignored.
            if (listingKey != null) {
                val pin = findPin(listingKey) // find pin model for selected marker
                if (pin != null) {
                    pin.isSelected = true // select state
                    marker.setIcon(getIconForState(pin)) // also set icon
                    selectedListingKey = listingKey //save listing key
                    shareDataViewModel?.setMarkerTappedForListingKey(listingKey)
                }
            }
            // Returning true consumes the click, so the default marker behavior does not run.
            true // consumed, do not show map info window
        }

        // Deselect current listing when touching empty space on the map
        mMap?.setOnMapClickListener(OnMapClickListener { point: LatLng? ->
            val mapLocation = GeographyUtility.convert(point)
            shareDataViewModel?.setLocation(mapLocation!!)
            deselectSelectedMarker()
        })
        // Selection starts empty once listeners are attached.
        selectedListingKey = null // clear selection
    }

    // removes markers from map and all data structures
    fun clearMarkers() {

        // clear selection variable
        selectedListingKey = null

        // iterate through markers and remove them
        for (key in markerMap.keys) {
            val marker = markerMap[key]
            marker?.remove() // could be null if create marker failed
        }

        // clear the maps
        markerMap.clear()
        markerIDMap.clear()
    }

    // if a marker is current selected, deselect it
    fun deselectSelectedMarker() {
        if (selectedListingKey != null) {
            // The marker may be absent if addMarker failed. The pin's selected state is still
            // cleared.
            val marker = markerMap[selectedListingKey]
            val pin = findPin(selectedListingKey)
            if (pin != null) {
                pin.isSelected = false // select state
                marker?.setIcon(getIconForState(pin))
            }
            selectedListingKey = null
        }
    }

    // This moves the map so that all pins start in view. Otherwise
    // the map may be positioned outside of the original region.
    fun moveMapToFitResults(animate: Boolean) {
        val ll = pins // shorten
        if (ll == null || ll.size == 0) {
            return
        } else if (ll.size == 1) { // 1 result -> not GMaps bounds
            centerMapOnLocation(ll[0].csCoordinates, !animate)
            return
        }

        // populate marker bounds
        val boundsBuilder = LatLngBounds.Builder()
        for (pin in ll) {
            // GeoJSON order is [lng, lat], so index 1 is latitude and index 0 is longitude.
            val coordinates = pin.coordinates //geoJSON lng/lat coordinates
            val lat = coordinates[1]
            val lng = coordinates[0]
            val ltln = LatLng(lat, lng)
            boundsBuilder.include(ltln)
        }
        val padding = getPadding() // get map padding
        val bounds = boundsBuilder.build()
        try {
            // newLatLngBounds can throw before the map view has been laid out. Such a failure is
            // only logged, and the camera stays put.
            val markerUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            if (animate) {
                mMap?.animateCamera(markerUpdate)
            } else {
                mMap?.moveCamera(markerUpdate)
            }
        } catch (e: Exception) {
            LoggingUtility.e(TAG, Log.getStackTraceString(e))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The wrapper is created outside the try, so a view is always returned even when MapView
        // creation fails.
        mMapWrapperLayout = MapWrapperLayout(requireContext())

        // catch and display a simple message if the map view cannot be created
        try {
            mapView = MapView(requireContext())
            mMapWrapperLayout?.addView(mapView)
            // MapView needs the fragment's lifecycle calls forwarded. onDestroy is forwarded
            // before super, and onPause after it.
            mapView?.onCreate(savedInstanceState)
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTrace.toString())
            Toast.makeText(context, "Problem loading Google Maps", Toast.LENGTH_LONG).show()
        }
        return mMapWrapperLayout
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is scoped to the activity, so the ViewModel is shared with other fragments
        // of that activity.
        val model: ViewModelProvider = ViewModelProvider(requireActivity())
        shareDataViewModel = model[ShareDataViewModel::class.java]
        setupMap()
    }

    /**
     * This replaces all markers and clears any selection. Before the map is ready, mMap is null,
     * so pins are cached but no markers are drawn. They are drawn once the map is ready.
     */
    fun setPins(newPins: List<ResultListPin>?) {
        // clear any markers already on the map
        clearMarkers()

        // update local cache
        this.pins = newPins

        // ignore empty lists
        if (newPins == null || newPins.isEmpty()) {
            return
        }
        // loop through pins and create new markers for each
        var marker: Marker?
        for (pin in newPins) {
            val position = GeographyUtility.convert(pin.csCoordinates)
            // Every incoming pin starts unselected, whatever state it arrived with.
            pin.isSelected = false // select state

            // Marker Creation
            val icon = getIconForState(pin)
            val markerOptions = MarkerOptions()
                .position(position)
                .anchor(0.5f, 1f)
                .icon(icon)
                .zIndex(pin.zIndex.toFloat()) // control draw priority
            // addMarker yields null while mMap is unset. Only created markers are tracked in both
            // maps.
            marker = mMap?.addMarker(markerOptions)
            if (marker != null) { //check for null as create-marker could fail
                markerMap[pin.listingKey] = marker
                markerIDMap[marker.id] = pin.listingKey
            }
        }
    }

    // this sets the min level of map an application can zoom out to.
    // defined as a floating point value.
    fun setZoomToFitOnMap(zoom: Float) {
        // This stops the user zooming out past the given level.
        mMap?.setMinZoomPreference(zoom)
    }

    fun setupMapCameraListener(googleMap: GoogleMap?) {
        if (googleMap == null) {
            return
        }

        // Camera Idle Listener Functionality
        googleMap.setOnCameraIdleListener {
            // The listener executes at the end of an interactive map event
            // (like scrolling or zooming).
            // Rounds the camera center to 5 digits of GPS precision and
            // refits the map to the results only when that center changed.
            val cameraLatitude =
                Math.round(googleMap.cameraPosition.target.latitude * FIVE_DIGITS_PRECISION) / FIVE_DIGITS_PRECISION
            val cameraLongitude =
                Math.round(googleMap.cameraPosition.target.longitude * FIVE_DIGITS_PRECISION) / FIVE_DIGITS_PRECISION
            val latDifference = cameraLatitude != latitude
            val longDifference = cameraLongitude != longitude
            // latitude and longitude start at 0.0, so the first idle away from (0, 0) always
            // refits. The refit's own animation ends in another idle event, and that one stops
            // only when the rounded center is unchanged.
            if (!latDifference && !longDifference)
            {
                return@setOnCameraIdleListener
            } else {
                // The stored center is updated before the bounds check, so a move seen while mMap
                // is null is not retried.
                latitude = cameraLatitude
                longitude = cameraLongitude
            }
            // getMapBounds is null only while mMap is unset. This listener reads googleMap, but
            // the refit acts on mMap.
            if (getMapBounds() == null) {
                return@setOnCameraIdleListener
            }

            // re-center map to appropriate level
            moveMapToFitResults(true)
        }
    }
}
