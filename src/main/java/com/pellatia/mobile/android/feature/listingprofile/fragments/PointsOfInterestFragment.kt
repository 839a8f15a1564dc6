/*
 * Shows a map around one listing, with the listing's pin and pill buttons that toggle categories
 * of nearby places. setupUi binds the layout, loads the listing from DataHolder, and builds the
 * per-button state: a PoiGroup keyed by button id, an on/off entry in poiStates, the click
 * listener and the view models. onCreateView attaches a SupportMapFragment. Once the map has
 * loaded, onMapReady places the listing pin, creates hidden tile overlays for transit and
 * campuses, and turns on transit, schools and groceries. A tap either flips the visibility of
 * markers a group already holds, or requests pins for the visible region; the LiveData observer
 * turns those pins into markers on the group last requested. Every tap that completes also flips
 * the button's colour state.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.FragmentPointsOfInterestBinding
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.helpers.map.MarkerUtility
import com.pellatia.mobile.android.models.map.BoundingBox
import com.pellatia.mobile.android.models.nearbyplaces.PointsOfInterestRequest
import com.pellatia.mobile.android.models.nearbyplaces.PointsOfInterestResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.ui.SchoolCardMapWindowAdapter
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.listingprofile.PointsOfInterestViewModel
import com.pellatia.mobile.android.viewmodels.overlays.OverlaysViewModel
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.DataHolder
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.School
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment
import com.pellatia.shared.utils.ConversionUtility
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import java.lang.ref.WeakReference

/**
 * Serves as its own map-ready callback and as the single click handler for all nine category
 * buttons.
 */
class PointsOfInterestFragment : BaseToolbarDialogFragment(), OnMapReadyCallback, View.OnClickListener {
    /**
     * Bound in setupUi. Every use goes through ?. or let, so code that runs before binding, or
     * with a missing button, does nothing.
     */
    private var fragmentBinding: FragmentPointsOfInterestBinding? = null
    private var listingDetail: ListingDetail? = null
    /**
     * Set only when the host context implements the callback. If it does not, or the reference has
     * been cleared, phone taps in a school card go nowhere.
     */
    private var windowAdapterCallback: WeakReference<SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback>? = null
    private var googleMap: GoogleMap? = null
    /**
     * The listing's own pin, tagged CurrentLocation; moveMapToFitMarkers does nothing until it
     * exists.
     */
    private var propertyMarker: Marker? = null
    /**
     * Both pin icons are created in the map-loaded callback, before the listing pin that uses one
     * of them.
     */
    private var pinIconSelected: BitmapDescriptor? = null
    private var favoriteSelectedIcon: BitmapDescriptor? = null
    /**
     * Largest property-to-marker distance in meters seen by moveMapToFitMarkers. It only grows and
     * is never reset, so a later fit is never tighter than an earlier one.
     */
    private var maxDistance = 0.0
    private var transitTileProviderOptions: TileOverlayOptions? = null
    private var transitTileOverlay: TileOverlay? = null
    private var pointsOfInterestViewModel: PointsOfInterestViewModel? = null
    private var overlaysViewModel: OverlaysViewModel? = null
    /**
     * PoiGroups keyed by button view id; the capacity of nine is only a size hint.
     */
    private val poiGroupMap: SparseArrayCompat<PoiGroup> = SparseArrayCompat<PoiGroup>(POI_CATEGORIES)
    /**
     * Marker ids of school pins, which the marker click listener uses to pick the school card info
     * window.
     */
    private val schoolMarkers: MutableSet<String> = HashSet()
    /**
     * Keys, made by tileKey, of transit tiles already passed to addOverlay. A key stays recorded
     * even when addOverlay then skips the load.
     */
    private val tileProviderTransitsList: MutableList<Pair<Int?, Int?>?> = ArrayList()
    /**
     * Maps an overlay item id to its type and marker, shared by transit and campuses.
     * addOverlayMarkers checks and fills it, so an item returned for several tiles gets only one
     * marker.
     */
    private val overlaysMarkers: HashMap<Int, Pair<OverlayTypeIcon, Marker>> = HashMap()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_points_of_interest

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback) {
            windowAdapterCallback = WeakReference(context as SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // After recreation the child fragment manager already holds the map fragment under
        // MAP_TAG, so it is reused rather than added twice.
        var mapFragment = childFragmentManager.findFragmentByTag(MAP_TAG) as SupportMapFragment?
        if (mapFragment == null) {
            childFragmentManager.beginTransaction().apply {
                mapFragment = SupportMapFragment()
                // The map fragment goes into the binding's mapView container only when the binding
                // and its id exist. commitNow attaches it before getMapAsync below.
                fragmentBinding?.mapView?.id?.let {
                    add(it, mapFragment!!, MAP_TAG)
                    commitNow()
                }
            }
        }
        mapFragment?.getMapAsync(this)
        setCenterTitle(this.resources.getString(R.string.bottom_nav_map))
        return view
    }

    /**
     * Stores the map and installs the click listener right away, but defers all marker and overlay
     * setup to the map-loaded callback.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        fragmentBinding?.mapView?.let { mapView ->
            mapView.init(
                    map,
                    MapFragment2.getPixelsFromDp(requireActivity(), 59F)
            )
        }
        // Runs after the map has rendered, so the visible region read by moveMapToFitMarkers and
        // requestPointsOfInterest reflects the camera move below. The overlays must exist before
        // displayTransitMarkersOnStart shows transit. The grocery request uses the region of the
        // camera at zoom 15 around the listing.
        googleMap?.setOnMapLoadedCallback {
            // The !! throws if getBitmap returns null for either drawable.
            pinIconSelected = BitmapDescriptorFactory.fromBitmap(MainActivityViewModel.getBitmap(R.drawable.icon_pin_select, requireContext())!!)
            favoriteSelectedIcon = BitmapDescriptorFactory.fromBitmap(MainActivityViewModel.getBitmap(R.drawable.icon_pin_heart_select, requireContext())!!)

            val coarseLocation = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val fineLocation = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            // Either permission is enough. Enabling the my-location layer without one of them throws a
            // SecurityException.
            if (coarseLocation || fineLocation) {
                googleMap?.isMyLocationEnabled = true
            }

            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle_standard))
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            googleMap?.uiSettings?.isZoomControlsEnabled = false
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            googleMap?.uiSettings?.isIndoorLevelPickerEnabled = false
            // Listing coordinates are read as longitude at index 0 and latitude at index 1. An
            // empty or missing list uses the fixed fallback point.
            val location = listingDetail?.location ?: emptyList()

            val latLon = if (location.isEmpty()) {
                // set the latitude and longitude to be the center of the US
                LatLng(39.8283, -98.5795)
            } else {
                LatLng(location[1], location[0])
            }

            val loc: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLon, 15f)
            googleMap?.moveCamera(loc)
            val markerOptions = MarkerOptions()
                .position(latLon)
                .icon(if (listingDetail?.listingKey?.let { FavoritesViewModel.isFavorite(it) } == true) favoriteSelectedIcon else pinIconSelected)
                .title(listingDetail?.name)
                .snippet(listingDetail?.oneLineAddress)
            propertyMarker = googleMap?.addMarker(markerOptions)
            // The click listener uses this tag to recognise the listing pin.
            propertyMarker?.tag = PoiTag.CurrentLocation
            propertyMarker?.showInfoWindow()
            // Order matters: the overlays are created first, then the three start-up categories,
            // which also light their pills.
            initTransitTileOverlayOptions()
            initCampusTileOverlayOptions()
            displayTransitMarkersOnStart()
            displaySchoolMarkersOnStart()
            displayGroceryMarkersOnStart()
        }
        // Sets the info window adapter before showInfoWindow, because the adapter in place at that
        // moment draws the window. Returning true consumes the click, so the map's default camera
        // move and info window do not run.
        googleMap?.setOnMarkerClickListener { marker ->
            if (marker.tag == PoiTag.CurrentLocation) {
                val addressLine1 = listingDetail?.address?.addressLineOne ?: ""
                val addressLine2 = listingDetail?.address?.addressLineTwo ?: ""
                // A tap on the listing pin opens the directions sheet with both address lines,
                // each empty when missing.
                POIMapDialogFragment.newInstance(addressLine1, addressLine2).show(childFragmentManager, TAG)
            } else if (schoolMarkers.contains(marker.id)) {
                fragmentBinding?.mapView?.let {
                    // School pins get the school card adapter, whose phone taps are forwarded
                    // through the weak host reference. All other pins fall back to the default
                    // window through the null adapter.
                    googleMap?.setInfoWindowAdapter(SchoolCardMapWindowAdapter(it).setCallback(object : SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback {
                        override fun onPhoneNumberClick(phoneNumber: String) {
                            windowAdapterCallback?.get()?.onPhoneNumberClick(phoneNumber)
                        }
                    }))
                }
            } else {
                googleMap?.setInfoWindowAdapter(null)
            }
            marker.showInfoWindow()
            // Category pins switch to their selected icon. School pins carry a School object as
            // their tag, and transit, campus and listing pins have no case here, so all of these
            // keep their icons.
            when (marker.tag) {
                PoiTag.Restaurant -> {
                    setMarkerIcon(R.drawable.poi_map_pin_restaurants_selected, marker)
                }
                PoiTag.Grocery -> {
                    setMarkerIcon(R.drawable.poi_map_pin_grocery_selected, marker)
                }
                PoiTag.Coffee -> {
                    setMarkerIcon(R.drawable.poi_map_pin_coffee_selected, marker)
                }
                PoiTag.Banks -> {
                    setMarkerIcon(R.drawable.poi_map_pin_banks_selected, marker)
                }
                PoiTag.Shopping -> {
                    setMarkerIcon(R.drawable.poi_map_pin_shopping_selected, marker)
                }
                PoiTag.Fitness -> {
                    setMarkerIcon(R.drawable.poi_map_pin_fitness_selected, marker)
                }
                else -> {}
            }
            // Installed again on every marker click. When any info window closes, it restores the
            // unselected icon for the same six categories.
            googleMap?.setOnInfoWindowCloseListener { closedMarker ->
                closedMarker.hideInfoWindow()
                when (closedMarker.tag) {
                    PoiTag.Restaurant -> {
                        setMarkerIcon(R.drawable.poi_map_pin_restaurants, closedMarker)
                    }
                    PoiTag.Grocery -> {
                        setMarkerIcon(R.drawable.poi_map_pin_grocery, closedMarker)
                    }
                    PoiTag.Coffee -> {
                        setMarkerIcon(R.drawable.poi_map_pin_coffee, closedMarker)
                    }
                    PoiTag.Banks -> {
                        setMarkerIcon(R.drawable.poi_map_pin_banks, closedMarker)
                    }
                    PoiTag.Shopping -> {
                        setMarkerIcon(R.drawable.poi_map_pin_shopping, closedMarker)
                    }
                    PoiTag.Fitness -> {
                        setMarkerIcon(R.drawable.poi_map_pin_fitness, closedMarker)
                    }
                    else -> {}
                }
            }
            true
        }
    }

    override fun setUpCenterToolbar(toolbar: Toolbar) {
        super.setUpCenterToolbar(toolbar)
        setCenterTitle(this.resources.getString(R.string.bottom_nav_map))
    }

    /**
     * Builds school pins once from the listing's nested school lists, marking the group retrieved
     * first, then fits the camera to them. The button flip at the end runs whether or not pins
     * were built.
     */
    private fun displaySchoolMarkersOnStart() {
        fragmentBinding?.let { fbdng ->
            fbdng.btnPoiSchools?.let { btnPoiSchools ->
                val group = poiGroupMap[btnPoiSchools.id] ?: return
                if (!group.mMarkersRetrieved) {
                    val poiGroupIdToUpdate = fragmentBinding?.btnPoiSchools?.id ?: return
                    group.mMarkersRetrieved = true
                    listingDetail?.schools?.forEach { school ->
                        school.schools?.let { schools ->
                            for (s in schools) {
                                // School locations use the same order: index 1 is latitude and
                                // index 0 is longitude.
                                val location2 = LatLng(s.location[1], s.location[0])
                                googleMap?.let {
                                    val marker = it.addMarker(createSchoolMarkerOptions(s, location2))
                                    if (marker != null) {
                                        // Tagging with the School object leaves school pins out of
                                        // the PoiTag icon swaps.
                                        marker.tag = s
                                        marker.id?.let { markerId ->
                                            schoolMarkers.add(markerId)
                                            poiGroupMap[poiGroupIdToUpdate]?.mMarkers?.add(marker)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    moveMapToFitMarkers(group.mMarkers)
                }
                updateButtonState(fragmentBinding?.btnPoiSchools)
            }
        }
    }

    /**
     * zIndex 2 draws school pins above markers left at the default zIndex of 0, such as the
     * listing pin.
     */
    private fun createSchoolMarkerOptions(school: School, location: LatLng): MarkerOptions {
        return MarkerOptions()
                .position(location)
                .icon(getMarkerIconFromDrawable(R.drawable.poi_map_pin_school))
                .zIndex(2F)
                .snippet(school.address)
                .title(school.name)
    }

    /**
     * Making the transit overlay visible starts its tile callbacks, which load transit items for
     * the tiles in view. The flip turns the Transit pill on.
     */
    private fun displayTransitMarkersOnStart() {
        transitTileProviderOptions?.visible(true)
        transitTileOverlay?.isVisible = true
        updateButtonState(fragmentBinding?.btnPoiTransit)
    }

    /**
     * The pill is flipped before the group check, so it turns on even when no grocery group
     * exists; only the request needs the group.
     */
    private fun displayGroceryMarkersOnStart() {
        fragmentBinding?.btnPoiGrocery?.let { btnPoiGrocery ->
            val poiGroupIdToUpdate = btnPoiGrocery.id
            val group = poiGroupMap[poiGroupIdToUpdate]
            updateButtonState(fragmentBinding?.btnPoiGrocery)
            group ?: return
            requestPointsOfInterest(group)
        }
    }

    /**
     * Maps a button id to its poiStates key. Any other id gives a key that initPoiStates never
     * adds, so updateButtonState leaves that view unchanged.
     */
    private fun getPoiStateId(view: View): String {
        var poiStateId = ""
        when (view.id) {
            R.id.btn_poi_restaurant -> poiStateId = "Restaurants"
            R.id.btn_poi_grocery -> poiStateId = "Groceries"
            R.id.btn_poi_coffee -> poiStateId = "Coffee"
            R.id.btn_poi_fitness -> poiStateId = "Fitness"
            R.id.btn_poi_bank -> poiStateId = "Banks"
            R.id.btn_poi_shopping -> poiStateId = "Shops"
            R.id.btn_poi_schools -> poiStateId = "Schools"
            R.id.btn_poi_transit -> poiStateId = "Transit"
            R.id.btn_poi_campuses -> poiStateId = "Campuses"
        }
        return poiStateId
    }

    /**
     * Falls back to the application context when the fragment is not attached, because
     * addOverlayMarkers runs from network responses that may return after detachment.
     */
    private fun getMarkerIconFromDrawable(@DrawableRes resID: Int): BitmapDescriptor {
        return if (!isAdded || context == null) {
            MarkerUtility.getMarkerFromDrawable(resID, ApartmentsApp.getAppContext())
        } else {
            MarkerUtility.getMarkerFromDrawable(resID, requireContext())
        }
    }

    /**
     * All categories start off. The three start-up calls in the map-loaded callback turn schools,
     * transit and groceries on.
     */
    private fun initPoiStates() {
        poiStates["Schools"] = false
        poiStates["Groceries"] = false
        poiStates["Restaurants"] = false
        poiStates["Coffee"] = false
        poiStates["Banks"] = false
        poiStates["Shops"] = false
        poiStates["Fitness"] = false
        poiStates["Transit"] = false
        poiStates["Campuses"] = false
    }

    /**
     * Each group starts not retrieved and with an empty marker list. append is cheapest when ids
     * arrive in increasing order but accepts any order.
     */
    private fun initAndCachePoiGroup(view: View, category: Int, @DrawableRes drawableResId: Int) {
        val group = PoiGroup()
        group.mMarkersRetrieved = false
        group.mView = view
        group.mCategory = category
        group.mDrawableResId = drawableResId
        group.mMarkers = ArrayList()
        poiGroupMap.append(view.id, group)
    }

    /**
     * The category numbers are what requestPointsOfInterest sends. The drawable matters twice: it
     * is each pin's icon, and processPointsOfInterestResponse picks the marker's PoiTag from it.
     */
    private fun initGroupMap() {
        fragmentBinding?.let { fb ->
            fb.btnPoiSchools?.let {
                initAndCachePoiGroup(it, 0, R.drawable.poi_map_pin_school)
            }
            fb.btnPoiRestaurant?.let {
                initAndCachePoiGroup(it, 6, R.drawable.poi_map_pin_restaurants)
            }
            fb.btnPoiGrocery?.let {
                initAndCachePoiGroup(it, 5, R.drawable.poi_map_pin_grocery)
            }
            fb.btnPoiCoffee?.let {
                initAndCachePoiGroup(it, 3, R.drawable.poi_map_pin_coffee)
            }
            fb.btnPoiBank?.let {
                initAndCachePoiGroup(it, 1, R.drawable.poi_map_pin_banks)
            }
            fb.btnPoiShopping?.let {
                initAndCachePoiGroup(it, 7, R.drawable.poi_map_pin_shopping)
            }
            fb.btnPoiFitness?.let {
                initAndCachePoiGroup(it, 4, R.drawable.poi_map_pin_fitness)
            }
            fb.btnPoiTransit?.let {
                initAndCachePoiGroup(it, 8, R.drawable.poi_transit_circle)
            }
            fb.btnPoiCampuses?.let {
                initAndCachePoiGroup(it, 9, R.drawable.poi_university)
            }
        }
    }

    private fun setOnClickListeners() {
        fragmentBinding?.let { fb ->
            fb.btnPoiSchools?.setOnClickListener(this)
            fb.btnPoiRestaurant?.setOnClickListener(this)
            fb.btnPoiGrocery?.setOnClickListener(this)
            fb.btnPoiCoffee?.setOnClickListener(this)
            fb.btnPoiBank?.setOnClickListener(this)
            fb.btnPoiShopping?.setOnClickListener(this)
            fb.btnPoiFitness?.setOnClickListener(this)
            fb.btnPoiTransit?.setOnClickListener(this)
            fb.btnPoiCampuses?.setOnClickListener(this)
        }
    }

    /**
     * The observer is tied to the view lifecycle, and launchWhenResumed holds the UI work until
     * the fragment is resumed. A null result shows an error toast and an empty one a no-results
     * toast. Both leave the group not retrieved, so the next tap requests again. Any other result
     * goes to poiGroupSelected, the group of the latest request.
     */
    private fun initViewModels() {
        overlaysViewModel = OverlaysViewModel(requireContext())

        pointsOfInterestViewModel = PointsOfInterestViewModel(requireActivity()).apply {
            pointsOfInterestLiveData?.observe(viewLifecycleOwner) { result ->
                lifecycleScope.launchWhenResumed {
                    showProgress(false, false)

                    if (result == null) {
                        showToast(getString(R.string.error_retrieving_poi), Toast.LENGTH_LONG)

                    } else {
                        if (result.items.isEmpty()) {
                            showToast(getString(R.string.poi_no_results), Toast.LENGTH_SHORT)
                        } else {
                            poiGroupSelected?.mMarkersRetrieved = true
                            poiGroupSelected?.mView?.let { trackPoiButtonToggles(it as AppCompatButton) }
                            processPointsOfInterestResponse(result, poiGroupSelected)
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips the category's on/off entry and recolours the button to match; a view with no entry is
     * left alone. For example, Groceries goes from false to true at start-up, and the pill turns
     * to white text on the enabled background.
     */
    private fun updateButtonState(button: View?) {
        if (button == null) return
        val poiStateId = getPoiStateId(button)
        if (poiStates[poiStateId] != null) {
            poiStates[poiStateId] = !poiStates[poiStateId]!!
            val poiButtonState = poiStates[poiStateId] ?: return
            setButtonState(button as Button, poiButtonState)
        }
    }

    /**
     * Sends the same toggle event for every known button, labelled on or off from the view's
     * isSelected flag. Any other id sends nothing.
     */
    internal fun trackPoiButtonToggles(btnPoi: View?) {
        btnPoi ?: return

        when (btnPoi.id) {
            R.id.btn_poi_restaurant -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_grocery -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_coffee -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_bank -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_shopping -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_fitness -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_schools -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_transit -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
            R.id.btn_poi_campuses -> {
                AnalyticsTracker.trackEvent("links", "profile", if(btnPoi.isSelected) "map_poi_toggle_on" else "map_poi_toggle_off",this.context)
            }
        }
    }

    override fun getGuideLinePercentage(): Float = 0F
    override fun getTitle(): Int = 0

    /**
     * On/off state per category name. It sets button colours and, in onClick, decides whether
     * transit or campuses are being turned off.
     */
    private val poiStates = HashMap<String, Boolean>()

    /**
     * Keys of campus tiles already handed to addOverlay; the list is cleared whenever the campus
     * layer is turned on.
     */
    private val tileProviderCampusesList = mutableListOf<Pair<Int?, Int?>?>()
    private var campusTileProviderOptions: TileOverlayOptions? = null
    private var campusTileOverlay: TileOverlay? = null

    /**
     * Calls addOverlay only the first time a tile key is seen, and records the key even if
     * addOverlay then skips the load. The overlay starts hidden, so loads are skipped until the
     * campus button makes it visible.
     */
    private fun initCampusTileOverlayOptions() {
        // Used only to learn which tiles come into view; no tile image is drawn
        campusTileProviderOptions = TileOverlayOptions().tileProvider { x, y, zoom ->
            if (!tileProviderCampusesList.contains(tileKey(x, y, zoom))) {
                tileProviderCampusesList.add(tileKey(x, y, zoom))
                addOverlay(OverlayTypeIcon.Campuses, x, y, zoom)
            }
            null
        }
        campusTileProviderOptions?.visible(false)
        campusTileOverlay = googleMap?.addTileOverlay(campusTileProviderOptions!!)
        campusTileOverlay?.isVisible = false
    }

    /**
     * Uses the same scheme as the campus overlay, but this layer is made visible at start-up by
     * displayTransitMarkersOnStart.
     */
    private fun initTransitTileOverlayOptions() {
        // Used only to learn which tiles come into view; no tile image is drawn
        transitTileProviderOptions = TileOverlayOptions().tileProvider { x, y, zoom ->
            if (!tileProviderTransitsList.contains(tileKey(x, y, zoom))) {
                // Keys from different zooms never collide: at zoom z, x lies from 0 to 2^z − 1, so
                // the key's first value lies from 2^z to 2^(z+1) − 1. Tile (3, 5) is stored as
                // (19, 5) at zoom 4 and as (35, 5) at zoom 5.
                tileProviderTransitsList.add(tileKey(x, y, zoom))
                addOverlay(OverlayTypeIcon.Transits, x, y, zoom)
            }
            null
        }
        transitTileProviderOptions?.visible(false)
        transitTileOverlay = googleMap?.addTileOverlay(transitTileProviderOptions!!)
        transitTileOverlay?.isVisible = false
    }

    /**
     * Loads happen only while the matching overlay is visible; any other type never loads.
     */
    private fun shouldLoadOverlays(icon: OverlayTypeIcon): Boolean {
        return when (icon) {
            OverlayTypeIcon.Transits -> this.transitTileOverlay?.isVisible ?: false
            OverlayTypeIcon.Campuses -> this.campusTileOverlay?.isVisible ?: false
            else -> false
        }
    }

    // Offsetting x by 2^zoom keeps tiles with equal x and y at different zoom levels apart.
    private fun tileKey(x: Int, y: Int, zoom: Int): Pair<Int?, Int?> = Pair(x + (1 shl zoom), y)

    /**
     * The work is posted to the UI thread, where overlay visibility and the view model are used.
     * Tiles whose quad key has four characters or fewer are skipped.
     */
    private fun addOverlay(type: OverlayTypeIcon, x: Int, y: Int, zoom: Int) {
        activity?.runOnUiThread {

            if (!shouldLoadOverlays(type)) return@runOnUiThread
            val quadKey = ConversionUtility.getQuadKey(x, y, zoom)
            if (quadKey.length <= 4) return@runOnUiThread

            overlaysViewModel?.getOverlayItems(type, quadKey, object : IResponseHandler<List<OverlayItem>> {
                override fun handleResponse(response: List<OverlayItem>?) {
                    if (response != null) {
                        when (type) {
                            OverlayTypeIcon.Transits -> {
                                // Visibility is checked again when the response arrives, because
                                // the layer may have been hidden while the request was out.
                                if (transitTileOverlay?.isVisible == true) {
                                    // Passing overlaysMarkers lets addOverlayMarkers skip items
                                    // already placed for earlier tiles.
                                    addOverlayMarkers(type, overlaysMarkers, response, type.mapPinRes)
                                }
                            }
                            OverlayTypeIcon.Campuses -> {
                                if (campusTileOverlay?.isVisible == true) {
                                    addOverlayMarkers(type, overlaysMarkers, response, type.mapPinRes)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }

                override fun handleError(statusCode: Int, error: Exception) {
                    LoggingUtility.e(
                            TAG,
                            "Overlays error: ",
                            error.cause
                    )
                }
            })
        }
    }

    /**
     * true gives white text on the enabled pill; false gives the selected-colour text on the
     * disabled pill.
     */
    private fun setButtonState(button: Button, enabled: Boolean) {
        if (enabled) {
            button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
            button.background = ContextCompat.getDrawable(button.context, R.drawable.filter_pills_enabled_button)
        } else {
            button.setTextColor(ContextCompat.getColor(button.context, R.color.filter_pills_selected_color))
            button.background = ContextCompat.getDrawable(button.context, R.drawable.filter_pills_disabled_button)
        }
    }

    /**
     * Runs the setup in dependency order. The binding comes first, because the groups and
     * listeners read its buttons. poiStates and the groups are filled before any tap or map
     * callback can flip them.
     */
    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        fragmentBinding = DataBindingUtil.bind(view)
        // The listing comes from the holder entry written by newInstance. Without it,
        // listingDetail stays null, the map uses the fallback point and no school pins are made.
        if (DataHolder.INSTANCE.containsKey(KEY_LISTING)) {
            listingDetail = DataHolder.INSTANCE.get(KEY_LISTING) as ListingDetail
        }
        showProgress(false, true)
        initPoiStates()
        initGroupMap()
        setOnClickListeners()
        initViewModels()

        if (ApartmentsApp.isLargeScreen){
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Adds a map marker for each overlay item that has a location
     * and is not yet in [markersMap], and adds it to the
     * transit or campus POI group.
     *
     * @param type              OverlayTypeIcon
     * @param markersMap        Markers already shown, by item id
     * @param items             List<OverlayItem>s
     * @param drawableResource  Drawable resources to be used
     * as a map marker icon
     */
    internal fun addOverlayMarkers(type: OverlayTypeIcon, markersMap: Map<Int, Pair<OverlayTypeIcon, Marker>>, items: List<OverlayItem>, @DrawableRes drawableResource: Int, ) {
            // markersMap is only read; new markers are written to overlaysMarkers, which callers
            // pass in as markersMap. Items with no coordinates, or with an id already present, are
            // skipped.
            items.forEach {
                if (it.l.isEmpty() || markersMap.containsKey(it.id)) {
                    return@forEach
                }

                it.iconType = type
                // Coordinates again in longitude, latitude order.
                val latLng = LatLng(it.l[1], it.l[0])

                val markerOpt = MarkerOptions()
                        .position(latLng)
                        .icon(getMarkerIconFromDrawable(drawableResource))
                        .zIndex(2F)

                val marker = googleMap?.addMarker(markerOpt)
                marker?.let { mark ->
                    when(type) {
                        // Any type other than Transits is tagged as a campus pin.
                        OverlayTypeIcon.Transits -> { mark.tag = PoiTag.Transit }
                        else -> { mark.tag = PoiTag.Campuses }
                    }

                    this.overlaysMarkers[it.id] = Pair(type, mark)

                    // Flag success
                    val id = when (type) {
                            OverlayTypeIcon.Transits -> this.fragmentBinding?.btnPoiTransit?.id
                            else -> this.fragmentBinding?.btnPoiCampuses?.id
                        }

                    // Adding the marker to the transit or campus group lets that button's onClick
                    // hide and show it.
                    id?.let { poiGroupMap[it]?.mMarkersRetrieved = true }
                    id?.let { poiGroupMap[it]?.mMarkers?.add(mark) }

                }
            }
    }

    /**
     * Places one pin per item that has at least two coordinates, with the item's address as
     * snippet and its location name as title. It then fits the camera to the whole group, earlier
     * pins included.
     */
    private fun processPointsOfInterestResponse(result: PointsOfInterestResponse, poiGroup: PoiGroup?) {
        if (poiGroup == null) { return }
        result.items.forEach { it ->
            val address = it.component2()
            val location = it.component9()
            val locationName = it.component10()

            if (location.size >= 2) {
                val location2 = LatLng(location[1], location[0])
                val markerOptions = MarkerOptions()
                        .position(location2)
                        .title(locationName)
                        .snippet(address)
                        .icon(BitmapDescriptorFactory.fromBitmap(MainActivityViewModel.getBitmap(poiGroup.mDrawableResId, requireContext())!!))
                val marker = googleMap?.addMarker(markerOptions)
                // The group's drawable decides the PoiTag, which the marker click listener uses to
                // swap in the selected icon.
                when (poiGroup.mDrawableResId) {
                    R.drawable.poi_map_pin_restaurants -> {
                        marker?.tag = PoiTag.Restaurant
                    }
                    R.drawable.poi_map_pin_grocery -> {
                        marker?.tag = PoiTag.Grocery
                    }
                    R.drawable.poi_map_pin_coffee -> {
                        marker?.tag = PoiTag.Coffee
                    }
                    R.drawable.poi_map_pin_banks -> {
                        marker?.tag = PoiTag.Banks
                    }
                    R.drawable.poi_map_pin_shopping -> {
                        marker?.tag = PoiTag.Shopping
                    }
                    R.drawable.poi_map_pin_fitness -> {
                        marker?.tag = PoiTag.Fitness
                    }
                    R.drawable.poi_transit_circle -> {
                        marker?.tag = PoiTag.Transit
                    }
                    R.drawable.poi_university -> {
                        marker?.tag = PoiTag.Campuses
                    }
                }

                marker?.let { poiGroup.mMarkers?.add(it) }
            }
        }
        moveMapToFitMarkers(poiGroup.mMarkers)
    }

    /**
     * True for a null or empty list; false as soon as one marker lies outside the bounds.
     */
    private fun isWithinBounds(bounds: LatLngBounds, markers: List<Marker>?): Boolean {
        if (markers == null) { return true }
        for (marker in markers) {
            if (!bounds.contains(marker.position)) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing without a listing pin, without markers, or when every marker is already in
     * view. Otherwise maxDistance grows to the farthest marker, and bounds built from the listing
     * pin with that distance plus 500 m are applied. The camera is then set to their center at
     * zoom 15. With markers at 800 m and 1200 m and maxDistance at 0, toBounds receives 1700.
     */
    private fun moveMapToFitMarkers(markers: List<Marker>?) {
        if (propertyMarker == null) { return }
        if (markers == null || markers.isEmpty()) { return }

        // Get current viewing region
        val visibleRegion = googleMap?.projection?.visibleRegion ?: return
        val currBounds = visibleRegion.latLngBounds ?: return

        if (!isWithinBounds(currBounds, markers)) {
            val mPropertyLatLng = propertyMarker?.position
            for (marker in markers) {
                val markerLatLng = marker.position
                val distMeters = GeographyUtility.distanceInMetersBetween(mPropertyLatLng, markerLatLng)
                if (distMeters > maxDistance) {
                    maxDistance = distMeters
                }
            }
            // Increase region
            val bounds = GeographyUtility.toBounds(mPropertyLatLng, maxDistance + 500)
            val padding = 0 // Offset from edges of the map in pixels
            fragmentBinding?.mapView?.let { mapView ->
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, padding)
                val u = CameraUpdateFactory.newLatLngZoom(bounds.center, 15F)
                googleMap?.moveCamera(cu)
                googleMap?.moveCamera(u)
            }
        }

    }

    /**
     * A fresh bitmap is decoded on every icon swap; the !! throws if getBitmap returns null.
     */
    private fun setMarkerIcon(resourceID: Int, marker: Marker) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(MainActivityViewModel.getBitmap(resourceID, requireContext())!!))
    }

    /**
     * Sends one category together with the visible region, as south-west longitude, south-west
     * latitude, north-east longitude, north-east latitude. poiGroupSelected is set before the
     * call, so the observer attaches whatever comes back to the latest group. A second request
     * made before the first returns redirects the first's pins as well.
     */
    private fun requestPointsOfInterest(poiGroup: PoiGroup) {
        showProgress(true, false)
        val cameraBounds = googleMap?.projection?.visibleRegion?.latLngBounds
        val boundingBox = BoundingBox.fromDoubles(listOf(
                cameraBounds?.southwest?.longitude,
                cameraBounds?.southwest?.latitude,
                cameraBounds?.northeast?.longitude,
                cameraBounds?.northeast?.latitude))

        poiGroupSelected = poiGroup

        val pointsOfInterestRequest = PointsOfInterestRequest(listOf(poiGroup.mCategory), boundingBox.toDoubleList())
        pointsOfInterestViewModel?.getPinsForCategory(pointsOfInterestRequest)

    }

    /**
     * Marker tags for the six place categories, the listing pin, transit and campuses; the click
     * and close listeners switch icons only for the six categories.
     */
    enum class PoiTag(val value: Int) {
        Restaurant(1),
        Grocery(2),
        Coffee(3),
        Banks(4),
        Shopping(5),
        Fitness(6),
        CurrentLocation(7),
        Transit(8),
        Campuses(9)
    }

    /**
     * Each branch reads the current on/off state before updateButtonState flips it at the end.
     * Branches that return early leave the button as it was.
     */
    override fun onClick(view: View?) {
        view ?: return
        when (view.id) {
            // Schools are built at start-up from the listing, so a tap only flips each pin's
            // visibility one by one.
            R.id.btn_poi_schools -> {
                val btnPoi = fragmentBinding?.btnPoiSchools ?: return
                trackPoiButtonToggles(btnPoi)
                val group = poiGroupMap[btnPoi.id] ?: return
                if (!group.mMarkers.isNullOrEmpty()) {
                    for (marker in group.mMarkers!!) {
                        marker.isVisible = !marker.isVisible
                    }
                }
            }
            R.id.btn_poi_transit -> {
                val btnPoi = fragmentBinding?.btnPoiTransit ?: return
                trackPoiButtonToggles(btnPoi)
                val poiStateId = getPoiStateId(view)
                val group = poiGroupMap[view.id]
                // A true state means transit is on, so this tap turns it off and hides both the
                // overlay and the pins.
                when(poiStates[poiStateId]){
                    true -> {
                        // Disable
                        transitTileProviderOptions?.visible(false)
                        transitTileOverlay?.isVisible = false
                        group?.mMarkers?.forEach { it.isVisible = false }
                    }
                    else -> {
                        // Enable
                        group?.mMarkers?.forEach { it.isVisible = true }
                        transitTileProviderOptions?.visible(true)
                        transitTileOverlay?.isVisible = true
                    }
                }
            }
            R.id.btn_poi_campuses -> {
                val btnPoi = fragmentBinding?.btnPoiCampuses ?: return
                trackPoiButtonToggles(btnPoi)
                val poiStateId = getPoiStateId(view)
                val group = poiGroupMap[view.id]
                when(poiStates[poiStateId]){
                    true -> {
                        // Disable
                        campusTileProviderOptions?.visible(false)
                        campusTileOverlay?.isVisible = false
                        group?.mMarkers?.forEach { it.isVisible = false }
                    }
                    else -> {
                        // Enable
                        group?.mMarkers?.forEach { it.isVisible = true }
                        campusTileProviderOptions?.visible(true)
                        campusTileOverlay?.isVisible = true
                        // Tiles seen while the layer was hidden were skipped, so they are requested again.
                        tileProviderCampusesList.clear()
                        // Clearing the tile cache makes the map ask the provider again for the
                        // tiles in view, and the cleared key list lets those calls reach
                        // addOverlay.
                        campusTileOverlay?.clearTileCache()
                    }
                }
            }
            else -> {
                // Covers the place categories. Once a group is retrieved, a tap flips pin
                // visibility, but an empty retrieved group returns before the pill changes.
                // Otherwise the tap requests pins, and the pill flips at once, before any
                // response.
                val group = poiGroupMap[view.id] ?: return
                if (group.mMarkersRetrieved) {
                    if (group.mMarkers.isNullOrEmpty()) {
                        return
                    }
                    trackPoiButtonToggles(view)
                    for (marker in group.mMarkers!!) {
                        marker.isVisible = !marker.isVisible
                    }
                } else {
                    requestPointsOfInterest(group)
                }
            }
        }

        updateButtonState(view)
    }

    /**
     * newInstance hands the listing over through the shared DataHolder under one fixed key.
     * Creating another instance therefore replaces the listing that this one will read in setupUi.
     */
    companion object {
        const val TAG = "POIFragment"
        private const val KEY_LISTING = "KEY_LISTING"
        private const val MAP_TAG = "TAG_MAP_FRAGMENT"
        private const val POI_CATEGORIES = 9
        @JvmStatic
        fun newInstance(detail: ListingDetail?): PointsOfInterestFragment {
            DataHolder.INSTANCE.put(KEY_LISTING, detail)
            return PointsOfInterestFragment()
        }
    }

    /**
     * Per-category state: the button, the category number sent in requests, the pin drawable and
     * the markers placed so far. Once mMarkersRetrieved is true, taps toggle markers instead of
     * requesting them.
     */
    private class PoiGroup {
        var mView: View? = null
        var mCategory = 0
        var mMarkers: MutableList<Marker>? = null

        @DrawableRes
        var mDrawableResId = 0
        var mMarkersRetrieved = false
    }

    /**
     * Group of the most recent requestPointsOfInterest call; the LiveData observer adds results to
     * it.
     */
    private var poiGroupSelected: PoiGroup? = null
}

// Define the coordinates of the center of the States
private const val DEFAULT_LATITUDE = 39.8283
private const val DEFAULT_LONGITUDE = -98.5795
