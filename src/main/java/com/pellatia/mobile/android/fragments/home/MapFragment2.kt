/*
 * Shows a Google map inside a MapWrapperLayout and keeps listing pins, school markers, overlay
 * markers, tile overlays, drawn polygons and route polylines on it in step with calls from
 * MainActivity. The MapView is created in onCreateView, but the GoogleMap only arrives later
 * through getMapAsync in onActivityCreated, so most public methods return early while mMap is
 * null. Listing pins are kept as ResultListPin objects, and markerMap and markerIDMap link listing
 * keys and marker ids in both directions, so that selection, visited and favorite changes can be
 * redrawn through getIconForState. Camera idle events, marker taps and finished freehand drawings
 * are passed back through a weak MainActivity reference. Pins, the selected key and polygons are
 * carried across recreation in the saved-instance Bundle and are redrawn once the map has loaded.
 */
package com.pellatia.mobile.android.fragments.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.helpers.map.MarkerUtility
import com.pellatia.mobile.android.models.map.BoundingBox
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.map.CSLatLngBounds
import com.pellatia.mobile.android.models.map.CSPolygon
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.school.School
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse
import com.pellatia.mobile.android.models.school.SchoolSearchResponse
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListPin
import com.pellatia.mobile.android.ui.SchoolCardMapWindowAdapter
import com.pellatia.mobile.android.ui.SchoolRating
import com.pellatia.shared.models.shapes.ShapeResponse
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil

import java.lang.ref.WeakReference

import kotlin.math.sqrt

class MapFragment2 : Fragment() {
    private var mapView: MapView? = null
    /**
     * Null until the getMapAsync callback in onActivityCreated assigns it, which is why nearly
     * every method checks it before touching the map.
     */
    private var mMap: GoogleMap? = null
    /**
     * Listing-pin icons are built in the map-ready callback and stay null before it runs;
     * getIconForState chooses among them from the pin's selected, favorite, tier2 and visited
     * flags and the current map type.
     */
    private var bitmapIcon: BitmapDescriptor? = null
    private var bitmapIconSelected: BitmapDescriptor? = null
    private var bitmapIconVisited: BitmapDescriptor? = null
    private var bitmapIconSatellite: BitmapDescriptor? = null
    private var bitmapIconVisitedSatellite: BitmapDescriptor? = null
    private var favoriteIcon: BitmapDescriptor? = null
    private var favoriteSelectedIcon: BitmapDescriptor? = null
    private var favoriteIconSatellite: BitmapDescriptor? = null
    /**
     * Unlike the pin icons above, which are rendered from drawables into bitmaps, the tier2 icons
     * are loaded with BitmapDescriptorFactory.fromResource and have no satellite variants.
     */
    private var tier2Icon: BitmapDescriptor? = null
    private var tier2SelectedIcon: BitmapDescriptor? = null
    private var tier2VisitedIcon: BitmapDescriptor? = null
    /**
     * Stays true until the first camera idle with a changed target, or until mapLoaded() is
     * called; while it is true, moveMapToFitResults, moveMapToBounds and moveMapToFitPolylines
     * skip their camera moves.
     */
    private var isFirstLoad = true
    // last camera target, rounded to five decimal places
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Holds polygons read back from the Bundle in onCreate until the map-loaded callback draws
     * them, after which it is reset to null so they are drawn only once.
     */
    private var tempBundlePolygons: List<CSPolygon>? = null

    private val drawLineWidth = 6f
    /**
     * Both colors are read from resources in onActivityCreated; before that they are 0, and any
     * shape styled with them would be fully transparent.
     */
    private var lineColor = 0
    private var fillColor = 0
    private var locationManager: LocationManager? = null
    /**
     * Starting camera target at zoom 4 and fallback target for moveMapToDefaultLocation; it is
     * replaced by the last known network location whenever one is available.
     */
    private var defaultLocation = LatLng(38.3411566, -98.298001)
    /**
     * Listing key to marker, filled by setPins; markerIDMap below holds the reverse lookup from
     * marker id to listing key, which the marker click listener uses. clearMarkers empties both
     * together.
     */
    private val markerMap = HashMap<String, Marker>()
    private val markerIDMap = HashMap<String, String>()
    /**
     * Marker id to the school object attached to that marker, either a School or a
     * SchoolSearchResponse; the info-window click listener acts only on School values.
     */
    private val schoolsInDistrictMap = HashMap<String, Any>()
    private val schoolsInDistrictMarkerSet = HashSet<Marker>()
    /**
     * Keyed by OverlayItem.id, each value pairs the overlay type with its marker;
     * campusBuildingMarkers has the same shape but is cleared separately, so clearing the regular
     * overlays leaves campus buildings on the map.
     */
    private val overlaysMarkers = HashMap<Int, Pair<OverlayTypeIcon, Marker?>>()
    private val campusBuildingMarkers = HashMap<Int, Pair<OverlayTypeIcon, Marker?>>()
    /**
     * Preview segments drawn during a drag in drawing mode; they are removed when the polygon is
     * finished or the gesture is discarded as a tap.
     */
    private val tempLines = ArrayList<Polyline>()
    /**
     * Live shapes on the map; polygonPoints and polylinePoints keep their vertex lists keyed by
     * shape id, so isMarkerInsideStoredShapes can test containment without reading points back
     * from the map objects.
     */
    private val polygons = ArrayList<Polygon>()
    private val polyline = ArrayList<Polyline>()
    private val polygonPoints = HashMap<String, List<LatLng>>()
    private val polylinePoints = HashMap<String, List<LatLng>>()
    /**
     * The polygon being drawn by the current gesture, created on ACTION_DOWN and extended on each
     * ACTION_MOVE; null when no drawing has started.
     */
    private var tempRectOptions: PolygonOptions? = null
    /**
     * The single point-of-interest marker; setPOIIcon and setOverlayPOIIcon each remove the
     * previous one before adding a new one.
     */
    private var poiMarker: Marker? = null
    /**
     * The overlay marker currently showing its selected icon; deselectSelectedMarker puts its
     * normal icon back and clears this field.
     */
    private var selectedOverlayMarker: Marker? = null
    var mainActivity: WeakReference<MainActivity>? = null
    /**
     * Read by the drag listener set up in onActivityCreated; drag events reach handleMapDrag only
     * while this is true.
     */
    internal var canDraw = false
    /**
     * Starts at -1 so that the first camera idle after the first load never equals it and reports
     * a zoom change.
     */
    var previousZoomLevel = -1f
    private var mMapWrapperLayout: MapWrapperLayout? = null
    /**
     * Listing key of the selected pin, or null when no listing pin is selected.
     */
    private var selectedListingKey: String? = null
    private var pins: List<ResultListPin>? = null
    /**
     * Time of the ACTION_DOWN that started the current drawing, used on ACTION_UP to discard
     * gestures shorter than 450 ms.
     */
    private var startTimeDraw: Long = 0
    /**
     * Each tile type keeps the options built once in initAndLoadTileOverlayOptions and the live
     * overlay returned by addTileOverlay; the overlay's isVisible flag decides whether markers of
     * that type may be added.
     */
    private var transitTileOverlay: TileOverlay? = null
    private var transitTileProviderOptions: TileOverlayOptions? = null
    private var neighborhoodTileOverlay: TileOverlay? = null
    private var neighborhoodTileProviderOptions: TileOverlayOptions? = null
    private var campusTileOverlay: TileOverlay? = null
    private var campusTileProviderOptions: TileOverlayOptions? = null

    /**
     * Set in onAttach when the host context implements the callback; school info windows forward
     * phone-number clicks to it.
     */
    private var windowAdapterCallback: WeakReference<SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback>? = null

    /**
     * Clear OverlayMarkers
     * @param type (OverlayTypeIcon?) Type of OverlayTypeIcon want to remove from map
     */
    private fun clearOverlayMarkers(type: OverlayTypeIcon?) {
        selectedOverlayMarker = null
        // Removes from the map only the markers whose stored type equals type; afterwards every
        // entry is dropped from overlaysMarkers and the selected overlay marker reference is
        // cleared.
        for ((type1, marker) in overlaysMarkers.values) {
            if (type == type1 && marker != null) {
                marker.remove()
            }
        }
        overlaysMarkers.clear()
    }

    /**
     * Add OverlayMarkers
     * @param type (OverlayTypeIcon?) Type of OverlayTypeIcon want to add from map
     */
    fun addOverlayMarkers(items: List<OverlayItem>, @DrawableRes drawableRes: Int, type: OverlayTypeIcon?) {
        // Transits, Neighborhoods and Campuses markers are added only while the matching tile
        // overlay exists and is visible, Restaurants markers are always added, and any other type,
        // such as CampusBuilding, is ignored here; campus buildings use
        // addCampusBuildingOverlayMarkers.
        if (type == null) return    // Ignore invalid OverlayTypeIcon
        when (type) {
            OverlayTypeIcon.Transits -> {
                if (transitTileOverlay != null && transitTileOverlay!!.isVisible) {
                    addAllOverlayMarkers(type, items, drawableRes)
                }
            }
            OverlayTypeIcon.Neighborhoods -> {
                if (neighborhoodTileOverlay != null && neighborhoodTileOverlay!!.isVisible) {
                    addAllOverlayMarkers(type, items, drawableRes)
                }
            }
            OverlayTypeIcon.Campuses -> {
                if (campusTileOverlay != null && campusTileOverlay!!.isVisible) {
                    addAllOverlayMarkers(type, items, drawableRes)
                }
            }
            OverlayTypeIcon.Restaurants -> {
                addAllOverlayMarkers(type, items, drawableRes)
            }
            else -> {}
        }
    }

    /**
     * Clear and remove the Tile Overlay and it's markers depends on OverlayTypeIcon type
     * @param type (OverlayTypeIcon?) Type of OverlayTypeIcon want to clear
     */
    fun clearOverlayMarkersAndTiles(type: OverlayTypeIcon?) {
        // Hides the tile options and then hides and removes the live overlay; isVisible is set to
        // false before remove(), so the field, which keeps its reference, reports not visible and
        // shouldLoadOverlays and addOverlayMarkers then treat this type as switched off.
        when (type) {
            OverlayTypeIcon.Transits -> {
                if (transitTileProviderOptions != null) {
                    transitTileProviderOptions!!.visible(false)
                }
                if (transitTileOverlay != null) {
                    transitTileOverlay!!.isVisible = false
                    transitTileOverlay!!.remove()
                }
            }
            OverlayTypeIcon.Neighborhoods -> {
                if (neighborhoodTileProviderOptions != null) {
                    neighborhoodTileProviderOptions!!.visible(false)
                }
                if (neighborhoodTileOverlay != null) {
                    neighborhoodTileOverlay!!.isVisible = false
                    neighborhoodTileOverlay!!.remove()
                }
            }
            OverlayTypeIcon.Campuses -> {
                if (campusTileProviderOptions != null) {
                    campusTileProviderOptions!!.visible(false)
                }
                if (campusTileOverlay != null) {
                    campusTileOverlay!!.isVisible = false
                    campusTileOverlay!!.remove()
                }
            }
            else -> {}
        }
        // Keys are collected first and removed after the loop, because removing entries from a
        // HashMap while iterating over it throws ConcurrentModificationException.
        val toRemove: MutableList<Int?> = ArrayList()
        selectedOverlayMarker = null
        for ((key, value) in overlaysMarkers) {
            val (type1, marker) = value
            if (type == type1) {
                marker?.remove()
                toRemove.add(key)
            }
        }
        for (index in toRemove) {
            overlaysMarkers.remove(index)
        }
        toRemove.clear()
    }

    /**
     * @description Moves the map to fit a specific CSLatLngBounds.
     * @param csBounds The bounds to fit in the map.
     */
    fun moveMapToBounds(csBounds: CSLatLngBounds?, instant: Boolean) {
        // Converts the shared CSLatLngBounds model into the Google LatLngBounds and hands it to
        // the private overload, which does nothing while isFirstLoad is true.
        val bounds = GeographyUtility.convert(csBounds)!!
        moveMapToBounds(bounds, instant)
    }

    /**
     * Moves the map to fit the entire set of results
     *
     * @param animated true if should animate the map, instant otherwise
     */
    fun moveMapToFitResults(animated: Boolean) {
        // Passing no bounding box means the fit is computed from the current pins alone.
        moveMapToFitResults(animated, null)
    }

    /**
     * A null or empty list does nothing; each key is handled by the single-key overload, which
     * updates every matching pin's icon.
     */
    fun setVisited(listingKeys: List<String>?) {
        if (listingKeys != null && listingKeys.isNotEmpty()) {
            for (key in listingKeys) {
                setVisited(key)
            }
        }
    }

    /**
     * Nothing happens without a map or when there are neither pins nor a bounding box. Exactly one
     * pin centers the map on it with animation, keeping the zoom, and skips the bounds fit.
     * Otherwise a given bounding box wins and its two corners are fitted, ignoring the pins;
     * without one, every pin position is included. The camera update is built with getPadding()
     * pixels of margin on each side.
     */
    fun moveMapToFitResults(animated: Boolean, includedBoundingBox: CSLatLngBounds?) {
        if (mMap == null) return

        if (!pins.isNullOrEmpty() || includedBoundingBox != null) {
            // This single-pin case runs even during the first load, unlike the bounds fit further
            // down.
            if (pins != null && pins!!.size == 1) {
                centerMapOnLocation(pins!![0].getCSCoordinates(), false)
                return
            }
            val builder = LatLngBounds.Builder()
            if (includedBoundingBox != null) {
                val northeast = includedBoundingBox.northeast
                builder.include(LatLng(northeast.latitude, northeast.longitude))
                val southwest = includedBoundingBox.southwest
                builder.include(LatLng(southwest.latitude, southwest.longitude))
            } else {
                // getCoordinates is read as longitude first and latitude second, so the LatLng
                // takes index 1 as latitude and index 0 as longitude.
                for (pin in pins!!) {
                    val cords = pin.getCoordinates()
                    builder.include(LatLng(cords[1], cords[0]))
                }
            }
            // The bounds are collected before this check, but during the first load the method
            // returns without moving the camera.
            if (isFirstLoad) {
                return
            }
            val padding = getPadding()
            val bounds = builder.build()
            // Any exception from building or applying the camera update is logged and the camera
            // stays where it was.
            try {
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
                if (animated) {
                    mMap?.animateCamera(cu)
                } else {
                    mMap?.moveCamera(cu)
                }
            } catch (e: Exception) {
                LoggingUtility.e(TAG, "moveMapToFitResults exception: $e")
            }
        }
    }

    /**
     * Note that the flag here is instant, the opposite sense of the animated flag in
     * moveMapToFitResults: true jumps, false animates. The whole move is skipped while isFirstLoad
     * is true.
     */
    private fun moveMapToBounds(bounds: LatLngBounds, instant: Boolean) {
        if (mMap == null) return

        if (!isFirstLoad) {
            val padding = getPadding()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            if (instant) {
                mMap?.moveCamera(cu)
            } else {
                mMap?.animateCamera(cu)
            }
        }
    }

    /**
     * Marks that a property has been visited.
     *
     * @param listingKey listing key of the property that has been visited
     */
    fun setVisited(listingKey: String) {
        // Every pin whose key matches is marked visited, and its isSelected is recomputed from
        // selectedListingKey so the new icon still shows the selection; a pin without a marker
        // only has its flags changed.
        if (!pins.isNullOrEmpty()) {
            for (i in 0 until pins!!.size) {
                val pin = pins!![i]
                if (pin.listingKey == listingKey) {
                    pin.isVisited = true
                    val marker = markerMap[pin.listingKey]
                    pin.isSelected = selectedListingKey != null && (selectedListingKey == pin.listingKey)
                    if (marker != null) {
                        marker.setIcon(getIconForState(pin))
                    }
                }
            }
        }
    }

    /**
     * Removes every regular overlay marker regardless of type; campus building markers and the POI
     * marker are not touched.
     */
    private fun clearOverlayMarkers() {
        selectedOverlayMarker = null
        for ((_, marker) in overlaysMarkers.values) {
            marker?.remove()
        }
        overlaysMarkers.clear()
    }

    /**
     * Items are skipped when they have no coordinates, when they are the item already shown by the
     * POI marker, when their id is already present in markersMap, or when shapes are drawn and the
     * item falls outside all of them. New markers get zIndex 2, below the POI marker's 3.
     */
    private fun addOverlayMarkers(type: OverlayTypeIcon, markersMap: Map<Int, Pair<OverlayTypeIcon, Marker?>>, items: List<OverlayItem>, @DrawableRes drawableRes: Int) {
        for (item in items) {
            if (item.l.isEmpty()) continue

            if (poiMarker != null && poiMarker?.tag is OverlayItem) {
                val tag = poiMarker?.tag as OverlayItem
                if (tag.id == item.id) continue
            }

            if (!markersMap.containsKey(item.id) && isMarkerInsideStoredShapes(item)) {
                item.iconType = type
                // Overlay item coordinates are stored longitude first, so index 1 is latitude and
                // index 0 longitude.
                val position = LatLng(item.l[1], item.l[0])
                val markerOptions = MarkerOptions().position(position).icon(getMarkerIconFromDrawable(drawableRes)).zIndex(2f)
                if (mMap != null) {
                    val marker = mMap?.addMarker(markerOptions)
                    if (marker != null) {
                        // The tag lets the marker click listener recognise overlay taps and lets
                        // deselectSelectedMarker find the item's normal icon; markersMap is cast
                        // to a mutable map because both callers pass a HashMap field.
                        marker.tag = item
                        (markersMap as MutableMap<Int, Pair<OverlayTypeIcon, Marker?>>)[item.id] = Pair(type, marker)
                    }
                }
            }
        }
    }

    /**
     * Removes all three tile overlays and every regular overlay marker, whatever their type;
     * campus building markers stay.
     */
    fun clearOverlayMarkersAndTiles() {
        clearTiles()
        clearOverlayMarkers()
    }

    private fun addAllOverlayMarkers(type: OverlayTypeIcon, items: List<OverlayItem>, @DrawableRes drawableRes: Int) {
        addOverlayMarkers(type, overlaysMarkers, items, drawableRes)
    }

    private fun clearPolylines() {
        // Each shape's stored points are dropped by id before the shape is removed from the map,
        // and both collections are emptied afterwards.
        if (!polyline.isEmpty()) {
            for (polyline in polyline) {
                polylinePoints.remove(polyline.id)
                polyline.remove()
            }
            polylinePoints.clear()
            polyline.clear()
        }
    }

    private fun clearTempLines() {
        // Removes the preview segments drawn during a drag and forgets them.
        for (line in tempLines) {
            line.remove()
        }
        tempLines.clear()
    }

    /**
     * Clear All Tiles Overlay.
     */
    private fun clearTiles() {
        // Same steps as the per-type branches of clearOverlayMarkersAndTiles, applied to transit,
        // neighborhood and campus tiles at once, without touching any markers.
        if (transitTileProviderOptions != null) {
            transitTileProviderOptions!!.visible(false)
        }
        if (neighborhoodTileProviderOptions != null) {
            neighborhoodTileProviderOptions!!.visible(false)
        }
        if (campusTileProviderOptions != null) {
            campusTileProviderOptions!!.visible(false)
        }
        if (neighborhoodTileOverlay != null) {
            neighborhoodTileOverlay!!.isVisible = false
            neighborhoodTileOverlay!!.remove()
        }
        if (transitTileOverlay != null) {
            transitTileOverlay!!.isVisible = false
            transitTileOverlay!!.remove()
        }
        if (campusTileOverlay != null) {
            campusTileOverlay!!.isVisible = false
            campusTileOverlay!!.remove()
        }
    }

    /**
     * The preview segments are removed first so only the finished polygon remains; the polygon and
     * its points are recorded so it can later be cleared, saved and used for containment tests.
     */
    private fun drawPolygon(options: PolygonOptions): Polygon? {
        if (mMap == null) return null

        clearTempLines()
        val polygon = mMap!!.addPolygon(options)
        if (polygon != null) {
            polygons.add(polygon)
            polygonPoints[polygon.id] = polygon.points
        }

        return polygon
    }

    /**
     * Draws only the newest segment, between the last two points of the polygon being drawn, so
     * each ACTION_MOVE adds a single short polyline; with fewer than two points nothing is drawn.
     */
    private fun drawTempLines() {
        if (mMap == null) {
            return
        }
        if (tempRectOptions != null) {
            val points = tempRectOptions!!.points
            if (points != null) {
                if (points.size < 2) return

                val line = mMap!!.addPolyline(PolylineOptions().add(points[points.size - 2], points[points.size - 1]).width(drawLineWidth).color(lineColor))
                if (line != null) {
                    tempLines.add(line)
                }
            }
        }
    }

    /**
     * Linear search over the current pins; true only if a pin with this key is also marked
     * favorite, and false when there are no pins.
     */
    private fun findIsFavorite(listingKey: String?): Boolean {
        if (pins == null) return false

        for (pin in pins!!) {
            if (pin.listingKey == listingKey && pin.isFavorite) {
                return true
            }
        }

        return false
    }

    /**
     * Linear search like findIsFavorite, but checking the visited flag.
     */
    private fun findIsVisited(listingKey: String?): Boolean {
        if (pins == null) return false

        for (pin in pins!!) {
            if (pin.listingKey == listingKey && pin.isVisited) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the first pin with a matching listing key, or null when there is no match or no
     * pins.
     */
    private fun findPin(listingKey: String?): ResultListPin? {
        if (pins == null) return null

        for (pin in pins!!) {
            if (pin.listingKey == listingKey) {
                return pin
            }
        }

        return null
    }

    /**
     * Prefers the map bounding box of the search criteria, then the geography bounding box, and
     * falls back to the visible map bounds converted to a list of doubles.
     */
    private val boundingBox: List<Double>
        get() {
            return if (MainActivityViewModel.searchCriteria?.map?.boundingBox != null) {
                MainActivityViewModel.searchCriteria?.map?.boundingBox!!
            } else if (MainActivityViewModel.searchCriteria?.geography?.boundingBox != null) {
                MainActivityViewModel.searchCriteria?.geography?.boundingBox!!
            } else {
                GeographyUtility.toDoubleList(getMapBounds())!!
            }
        }

    /**
     * Selection is checked first, then favorite, then tier2, then visited. Satellite variants are
     * used whenever the map type is not MAP_TYPE_NORMAL or the map is null; selected and tier2
     * icons have no satellite variant. For example, an unselected favorite on a MAP_TYPE_SATELLITE
     * map gets favoriteIconSatellite, while the same pin when selected gets favoriteSelectedIcon.
     * A null pin gives a null icon.
     */
    private fun getIconForState(pin: ResultListPin?): BitmapDescriptor? {
        return if (pin == null) {
            null
        } else {
            if (pin.isSelected) {
                if (pin.isFavorite) {
                    favoriteSelectedIcon
                } else {
                    if (pin.isTier2) {
                        tier2SelectedIcon
                    } else {
                        bitmapIconSelected
                    }
                }
            } else {
                if (pin.isFavorite) {
                    if (mMap != null && mMap!!.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                        favoriteIcon
                    } else {
                        favoriteIconSatellite
                    }
                } else {
                    if (pin.isTier2) {
                        if (pin.isVisited) tier2VisitedIcon else tier2Icon
                    } else if (pin.isVisited) {
                        if (mMap != null && mMap!!.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                            bitmapIconVisited
                        } else {
                            bitmapIconVisitedSatellite
                        }
                    } else {
                        if (mMap != null && mMap!!.mapType == GoogleMap.MAP_TYPE_NORMAL) {
                            bitmapIcon
                        } else {
                            bitmapIconSatellite
                        }
                    }
                }
            }
        }
    }

    /**
     * @param id The resource ID of the drawable
     * @return The marker icon made from the drawable
     */
    private fun getMarkerIconFromDrawable(@DrawableRes id: Int): BitmapDescriptor {
        // Uses the fragment's own context while attached and falls back to the application
        // context, so overlay icons can still be built when the fragment is detached.
        return if (isAdded && context != null) {
            MarkerUtility.getMarkerFromDrawable(id, requireContext())
        } else {
            MarkerUtility.getMarkerFromDrawable(id, ApartmentsApp.appContext)
        }
    }

    /**
     * Calculates the amount of padding to have around a fit bounds operation as 1% of the smaller screen dimension
     */
    private fun getPadding(): Int {
        // Takes 1% of the smaller screen dimension: on a 1080 by 2340 pixel screen, min is 1080
        // and 1080 × 0.01 = 10.8, truncated to 10 pixels. If reading the display metrics fails, 50
        // is returned instead.
        return try {
            val padding: Int
            padding = try {
                resources.displayMetrics.widthPixels.coerceAtMost(resources.displayMetrics.heightPixels)
            } catch (e: Exception) {
                LoggingUtility.e(TAG, "getPadding exception: $e")
                return 50
            }

            (padding * 0.01).toInt()
        } catch (e: Throwable) {
            50
        }
    }

    /**
     * Logic used to draw the desired polygon in the map based on motion events on the map.
     *
     * @param motionEvent The touch event from the map surface that wraps the map fragment
     */
    internal fun handleMapDrag(motionEvent: MotionEvent) {
        // ACTION_DOWN starts a new styled polygon at the touched point, ACTION_MOVE adds a point
        // and draws a preview segment, and ACTION_UP either discards a short gesture as a tap or
        // draws the polygon and hands it to MainActivity as a one-element list.
        if (mMap == null) {
            return
        }
        val x = motionEvent.x
        val y = motionEvent.y
        // Touch coordinates are rounded to whole pixels because Point takes integers; the
        // projection then turns the screen pixel into a map position.
        val x_co = Math.round(x)
        val y_co = Math.round(y)
        val point = Point(x_co, y_co)
        val point_LatLang = mMap?.projection?.fromScreenLocation(point)
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val coord = GeographyUtility.convert(point_LatLang)
                startTimeDraw = System.currentTimeMillis()
                tempRectOptions = PolygonOptions().strokeColor(lineColor).fillColor(fillColor).strokeWidth(drawLineWidth)
                tempRectOptions?.add(point_LatLang)
            }
            MotionEvent.ACTION_MOVE -> {
                if (tempRectOptions != null) {
                    tempRectOptions!!.add(point_LatLang)
                    drawTempLines()
                }
            }
            MotionEvent.ACTION_UP -> {
                // A gesture held for less than 450 ms counts as a tap: for example, down at 1000
                // ms and up at 1300 ms gives 300 ms, so the preview lines are removed and nothing
                // is drawn.
                if (System.currentTimeMillis() - startTimeDraw < 450) {
                    clearTempLines()
                    tempRectOptions = null
                }
                if (tempRectOptions == null) {
                    return
                }
                val polygon = drawPolygon(tempRectOptions!!)
                val polygons = ArrayList<CSPolygon>()
                val polygon_CS = GeographyUtility.convert(polygon)
                polygons.add(polygon_CS)
                if (mainActivity != null) {
                    val activity = mainActivity!!.get()
                    activity?.onFinishedDrawingPolygons(polygons)
                }
            }
        }
    }

    /**
     * Init TileOverlay Options.
     */
    private fun initAndLoadTileOverlayOptions() {

        // Initialize TileOverlay Options with related OverlayTypeIcon Transits in Overlays valueType
        transitTileProviderOptions = TileOverlayOptions().tileProvider { x, y, z ->
            val activity = mainActivity?.get()
            // The tile provider never returns a tile image; it only tells the activity which tile
            // x, y and zoom z the map asked for, so the activity can load overlay markers for that
            // area.
            activity?.onTileProviderOptionsChange(OverlayTypeIcon.Transits, x, y, z)
            null
        }

        // Initialize TileOverlay Options with related OverlayTypeIcon Neighborhoods in Overlays valueType
        neighborhoodTileProviderOptions = TileOverlayOptions().tileProvider { x, y, z ->
            val activity = mainActivity?.get()
            // Same pattern as the transit provider, tagged as Neighborhoods.
            activity?.onTileProviderOptionsChange(OverlayTypeIcon.Neighborhoods, x, y, z)
            null
        }

        // Initialize TileOverlay Options with related OverlayTypeIcon Campus in Overlays valueType
        campusTileProviderOptions = TileOverlayOptions().tileProvider { x, y, z ->
            val activity = mainActivity?.get()
            // Same pattern as the transit provider, tagged as Campuses.
            activity?.onTileProviderOptionsChange(OverlayTypeIcon.Campuses, x, y, z)
            null
        }
    }

    /**
     * Check if a poi is inside a polyline or polygon
     *
     * @param poi coordinates of pin
     * @return true if inside, false otherwise
     */
    private fun isMarkerInsidePolylines(poi: OverlayItem): Boolean {
        // With no shapes on the map every item counts as inside. Otherwise the item is tested
        // against each live polygon and then each polyline; a polyline's points are tested as if
        // they were closed into a polygon.
        if (polygons.isEmpty() && polyline.isEmpty()) {
            return true
        }
        for (polygon in polygons) {
            val points = polygon.points
            if (PolyUtil.containsLocation(poi.l[1], poi.l[0], points, false)) {
                return true
            }
        }
        for (route in polyline) {
            val points = route.points
            if (PolyUtil.containsLocation(poi.l[1], poi.l[0], points, false)) {
                return true
            }
        }
        return false
    }

    /**
     * Check if a poi is inside a polyline or polygon for OverlayItems, using the stored points
     *
     * @param poi coordinates of pin
     * @return true if inside, false otherwise
     */
    private fun isMarkerInsideStoredShapes(poi: OverlayItem): Boolean {
        // Same test as isMarkerInsidePolylines, but it reads the stored point lists instead of the
        // live map objects; the emptiness check still uses the shape lists.
        if (polygons.isEmpty() && polyline.isEmpty()) {
            return true
        }
        for (points in polygonPoints.values) {
            if (PolyUtil.containsLocation(poi.l[1], poi.l[0], points, false)) {
                return true
            }
        }
        for (points in polylinePoints.values) {
            if (PolyUtil.containsLocation(poi.l[1], poi.l[0], points, false)) {
                return true
            }
        }
        return false
    }

    /**
     * @description Converts the center coordinates and distance to bounds then calls moveMapToBounds
     * @param center The center coordinates to focus
     * @return returns the converted bounds
     */
    private fun moveMapToLocation(center: CSLatLng, instant: Boolean): CSLatLngBounds? {
        val loc_LatLng = LatLng(center.latitude, center.longitude)
        // Each corner is offset √2 × 1000 m along a diagonal, which is 1000 m south and 1000 m
        // west. bounds_NorthEast goes 1000 m north and 1000 m east. The result is a box about 2 km on each
        // side, centred on the point.
        val bounds_SouthWest = SphericalUtil.computeOffset(loc_LatLng, sqrt(2.0) * 1000, 225.0)
        val bounds_NorthEast = SphericalUtil.computeOffset(loc_LatLng, 1000 * sqrt(2.0), 45.0)
        val bounds = LatLngBounds(bounds_SouthWest, bounds_NorthEast)
        moveMapToBounds(bounds, instant)
        // Returns the targeted box even when moveMapToBounds skipped the move during the first
        // load.
        return GeographyUtility.convert(bounds)
    }

    /**
     * True as soon as one vertex of the polygon lies within the bounds.
     */
    private fun polygonIsWithinBounds(polygon: Polygon, bounds: LatLngBounds): Boolean {
        val points = polygon.points
        for (latLng in points) {
            if (bounds.contains(latLng)) {
                return true
            }
        }
        return false
    }

    private fun selectMarker(listingKey: String?) {
        // With nothing selected yet, the matching pin is selected and its icon redrawn. With a
        // different key selected, the previous pin is first deselected and redrawn and then the
        // new one is selected. Selecting the already selected key changes nothing.
        if (selectedListingKey == null) {
            val selectedMarker = markerMap[listingKey]
            val selectedPin = findPin(listingKey)
            if (selectedPin != null) {
                selectedPin.isSelected = true
                if (selectedMarker != null) {
                    selectedMarker.setIcon(getIconForState(selectedPin))
                }
                selectedListingKey = listingKey
            }
        } else if (selectedListingKey != listingKey) {
            val prevMarker = markerMap[selectedListingKey]
            val prevPin = findPin(selectedListingKey)
            if (prevPin != null) {
                prevPin.isSelected = false
                if (prevMarker != null) {
                    prevMarker.setIcon(getIconForState(prevPin))
                }
                val selectedMarker = markerMap[listingKey]
                val selectedPin = findPin(listingKey)
                if (selectedPin != null) {
                    selectedPin.isSelected = true
                    if (selectedMarker != null) {
                        selectedMarker.setIcon(getIconForState(selectedPin))
                    }
                }
            }
            selectedListingKey = listingKey
        }
    }

    private fun setMainActivityReference() {
        // Called from onCreateView; the cast assumes the host activity is a MainActivity, and the
        // weak reference lets the activity be collected even while the fragment holds it.
        mainActivity = WeakReference(activity as MainActivity)
    }

    /**
     * Runs whenever the camera stops moving. The target is rounded to five decimals, for example
     * 47.6062095 × 100000 = 4760620.95, rounded to 4760621 and divided back to 47.60621; an idle
     * event whose rounded target equals the stored one is ignored. The first changed target ends
     * the first load and reports onMapLoaded, and later ones report a zoom change if the zoom
     * differs and always report the new bounds.
     */
    private fun setupMapCameraListener(map: GoogleMap) {
        val cameraIdleListener = GoogleMap.OnCameraIdleListener {
            val cameraPosition = map.cameraPosition
            val latPrecision = Math.round(map.cameraPosition.target.latitude * FIVE_DIGITS_PRECISION) / FIVE_DIGITS_PRECISION
            val lngPrecision = Math.round(map.cameraPosition.target.longitude * FIVE_DIGITS_PRECISION) / FIVE_DIGITS_PRECISION
            if (latPrecision == latitude && lngPrecision == longitude) {
                return@OnCameraIdleListener
            }
            latitude = latPrecision
            longitude = lngPrecision
            if (isFirstLoad) {
                isFirstLoad = false
                if (mainActivity != null) {
                    val activity = mainActivity!!.get()
                    activity?.onMapLoaded()
                }
            } else {
                val bounds = getMapBounds()
                LoggingUtility.d(TAG, "Map Moved To Bounds")
                if (previousZoomLevel != cameraPosition.zoom) {
                    if (mainActivity != null) {
                        val activity = mainActivity!!.get()
                        activity?.onMapZoomed()
                    }
                }
                previousZoomLevel = cameraPosition.zoom
                if (mainActivity != null) {
                    val activity = mainActivity!!.get()
                    activity?.onMapMovedToBounds(bounds)
                }
            }
        }
        map.setOnCameraIdleListener(cameraIdleListener)
    }

    private fun setupMarkerListener() {
        // Only markers stored with a School value open the school details; markers holding a
        // SchoolSearchResponse are ignored here.
        mMap?.setOnInfoWindowClickListener { marker ->
            if (schoolsInDistrictMap.containsKey(marker.id) &&
                    schoolsInDistrictMap[marker.id] is School) {
                mainActivity?.get()?.onSchoolInfoTapped(schoolsInDistrictMap[marker.id] as School)
            }
        }

        // Returning true from this listener consumes the tap, so the map's default behaviour of
        // centering on the marker and opening its info window does not run unless showInfoWindow
        // is called explicitly.
        mMap?.setOnMarkerClickListener { marker: Marker ->
            // taps on the untagged POI marker are consumed without further action
            if (poiMarker != null && marker.id == poiMarker?.id
                && marker.tag == null) {
                return@setOnMarkerClickListener true
            }

            // make map markers are in default state first, when one of them gets selected.
            deselectSelectedMarker()
            // Listing pins are recognised by their marker id in markerIDMap; a match selects the
            // pin, redraws its icon, records its key and tells MainActivity which listing was
            // tapped.
            val selectedListingKey = markerIDMap[marker.id]
            if (selectedListingKey != null) {
                val selectedPin = findPin(selectedListingKey)
                if (selectedPin != null) {
                    selectedPin.isSelected = true
                    marker.setIcon(getIconForState(selectedPin))
                    this@MapFragment2.selectedListingKey = selectedListingKey

                    if (mainActivity != null) {
                        val activity = mainActivity!!.get()
                        activity?.onMarkerTappedForListingKey(selectedListingKey)
                    }
                    return@setOnMarkerClickListener true
                }
            }

            // School markers open their info card through the adapter set in the school pin
            // methods, and the tap is counted in analytics.
            if (schoolsInDistrictMap.containsKey(marker.id)) {
                marker.showInfoWindow()
                AnalyticsTracker.trackEvent("links", "search", "school_card", context)
            } else {
                if (marker.tag is OverlayItem) { //Tap overlays on the map
                    //If the current device is not tablet and fold flat device, then hide the bottom navigation bar first before showing the tooltip
                    if (!ApartmentsApp.isLargeScreen() && !MainActivityViewModel.isFoldFlatDevice) {
                        mainActivity?.get()?.hideBottomNavigation()
                    }

                    // Overlay taps switch to the selected icon of the item's type and report the
                    // marker's screen position, so MainActivity can place its tooltip next to the
                    // pin.
                    @DrawableRes val drawableRes = (marker.tag as OverlayItem).iconType?.mapSelectedPinRes
                    if (drawableRes != null) {
                        marker.setIcon(getMarkerIconFromDrawable(drawableRes))
                    }
                    selectedOverlayMarker = marker

                    // Get the best screen pixels location from map projection
                    mMap?.projection?.let {
                        val projection = it
                        val markerLoc = marker.position
                        val markerLoc_Point = projection.toScreenLocation(markerLoc)

                        if (markerLoc_Point != null) {
                            mainActivity?.get()?.onOverlayPinTapped((marker.tag as OverlayItem), markerLoc_Point)

                            //If the current device is not tablet and fold flat device, then hide the bottom navigation bar first before showing the tooltip
                            if (!ApartmentsApp.isLargeScreen() && !MainActivityViewModel.isFoldFlatDevice) {
                                mainActivity?.get()?.hideBottomNavigation()
                            }
                        }
                    }
                }
            }
            true
        }
        // A tap on empty map space is reported with its coordinates and clears any listing or
        // overlay selection.
        mMap?.setOnMapClickListener { latLng: LatLng ->
            val csLatLng = GeographyUtility.convert(latLng)
            mainActivity?.get()?.onMapTapped(csLatLng)
            deselectSelectedMarker()
        }
        // Clears the selection key; onActivityCreated saves it in restoredListingKey beforehand so
        // a restored selection can be reapplied after this runs.
        selectedListingKey = null
    }

    /**
     * Campus building markers use their own map and a fixed type and, unlike addOverlayMarkers, do
     * not depend on any tile overlay being visible.
     */
    fun addCampusBuildingOverlayMarkers(items: List<OverlayItem>, @DrawableRes drawableRes: Int) {
        addOverlayMarkers(OverlayTypeIcon.CampusBuilding, campusBuildingMarkers, items, drawableRes)
    }

    /**
     * Returns the distance in metres from center to a corner of the search area, truncated to an
     * int, for example 2000.7 m gives 2000. Here the geography bounding box is preferred over the
     * map one, the reverse of the boundingBox getter, and the last fallback uses the northeast
     * corner of the visible map bounds.
     */
    fun calculateRadius(center: CSLatLng): Int {
        var boundingUpperLeft: CSLatLng? = null
        if (MainActivityViewModel.searchCriteria != null && MainActivityViewModel.searchCriteria!!.geography != null && MainActivityViewModel.searchCriteria!!.geography!!.boundingBox != null) {
            boundingUpperLeft = BoundingBox.fromDoubles(MainActivityViewModel.searchCriteria!!.geography!!.boundingBox).getUpperLeft()
        } else if (MainActivityViewModel.searchCriteria != null && MainActivityViewModel.searchCriteria!!.map != null && MainActivityViewModel.searchCriteria!!.map!!.boundingBox != null) {
            boundingUpperLeft = BoundingBox.fromDoubles(MainActivityViewModel.searchCriteria!!.map!!.boundingBox).getUpperLeft()
        } else {
            val mapBounds = getMapBounds()
            if (mapBounds != null) {
                boundingUpperLeft = mapBounds.northeast
            }
        }
        val centerPoint_LatLng = LatLng(center.latitude, center.longitude)
        val boundingUpperLeft_LatLng = LatLng(boundingUpperLeft!!.latitude, boundingUpperLeft.longitude)

        return SphericalUtil.computeDistanceBetween(centerPoint_LatLng, boundingUpperLeft_LatLng).toInt()
    }

    /**
     * Simply moves the map to a point
     * @param center The center of the map coordinates
     * @param instant true if should move without animation, false otherwise
     */
    fun centerMapOnLocation(center: CSLatLng?, instant: Boolean) {
        // Uses newLatLng, so only the target changes and the current zoom is kept.
        if (mMap == null) return

        val cu = CameraUpdateFactory.newLatLng(GeographyUtility.convert(center))
        if (instant) {
            mMap?.moveCamera(cu)
        } else {
            mMap?.animateCamera(cu)
        }
    }

    /**
     * Removes shapes, tile overlays, regular overlay markers and campus building markers; listing
     * pins, school markers and the POI marker stay on the map.
     */
    fun clearAllMarkersAndOverlays() {
        clearPolygonsAndPolylines()
        clearOverlayMarkersAndTiles()
        clearCampusBuildingOverlayMarker()
    }

    fun clearCampusBuildingOverlayMarker() {
        for ((_, marker) in campusBuildingMarkers.values) {
            marker?.remove()
        }
        campusBuildingMarkers.clear()
    }

    fun clearMarkers() {
        // Only the key is cleared; the pins' own isSelected flags are left as they are, and
        // setPins resets them when it recreates markers.
        selectedListingKey = null
        for (key in markerMap.keys) {
            val marker = markerMap[key]
            marker?.remove()
        }
        markerMap.clear()
        markerIDMap.clear()
    }

    /**
     * Clears school markers, polygons/tiles and the POI marker when requested.
     */
    fun clearPOIMarkersAndOverlays(isClear: Boolean) {
        // Does nothing unless isClear is true; when true it also removes school markers and the
        // POI marker on top of everything clearAllMarkersAndOverlays removes.
        if (isClear) {
            clearAllMarkersAndOverlays()
            clearSchoolMarkers()
            removePOIIcon()
        }
    }

    fun clearPolygons() {
        // Each polygon's stored points are removed by id before the polygon leaves the map, and
        // both collections are emptied afterwards.
        if (!polygons.isEmpty()) {
            for (i in polygons.indices) {
                val polygon = polygons[i]
                polygonPoints.remove(polygon.id)
                polygon.remove()
            }
            polygons.clear()
            polygonPoints.clear()
        }
    }

    /**
     * Clears all polygons and polylines from the map
     */
    fun clearPolygonsAndPolylines() {
        // Removes both kinds of shape, so isMarkerInsideStoredShapes treats every overlay item as
        // inside again.
        clearPolygons()
        clearPolylines()
    }

    fun clearSchoolMarkers() {
        // Removes every school marker and forgets both the marker set and the id-to-school map.
        LoggingUtility.d(TAG, "clearing school markers.")
        for (marker in schoolsInDistrictMarkerSet) {
            marker.remove()
        }
        schoolsInDistrictMarkerSet.clear()
        schoolsInDistrictMap.clear()
    }

    /**
     * Puts the normal icon back on the selected listing pin and on the selected overlay marker,
     * the latter using the mapPinRes of the item's type. On small screens it shows the bottom
     * navigation again, undoing the hide done when an overlay marker was tapped.
     */
    fun deselectSelectedMarker() {
        if (selectedListingKey != null) {
            val marker = markerMap[selectedListingKey]
            val pin = findPin(selectedListingKey)
            if (pin != null) {
                pin.isSelected = false
                if (marker != null) {
                    marker.setIcon(getIconForState(pin))
                }
            }
            selectedListingKey = null
        }
        if (selectedOverlayMarker != null) {
            //If the current device is not tablet and fold flat device, then show the bottom navigation bar
            if (!ApartmentsApp.isLargeScreen() && !MainActivityViewModel.isFoldFlatDevice) {
                mainActivity?.get()?.showBottomNavigation()
            }

            val overlayItem = selectedOverlayMarker?.tag as OverlayItem?
            if (overlayItem != null) {
                @DrawableRes val drawableRes = overlayItem.iconType?.mapPinRes
                if (drawableRes != null) {
                    selectedOverlayMarker?.setIcon(getMarkerIconFromDrawable(drawableRes))
                }
            }
            selectedOverlayMarker = null
        }
    }

    fun drawPolygons(newPolygons: List<CSPolygon?>?, clearExisting: Boolean) {
        // When clearExisting is true, polylines are removed as well as polygons.
        if (clearExisting) {
            clearPolygons()
            clearPolylines()
        }
        // Null entries are skipped; each polygon gets the drawing colors and stroke width, its
        // outer points and any holes, and is stored with its points only if the map exists.
        if (newPolygons != null && !newPolygons.isEmpty()) {
            for (poly_CS in newPolygons) {
                if (poly_CS != null) {
                    val polygon = PolygonOptions().strokeColor(lineColor).fillColor(fillColor).strokeWidth(drawLineWidth)
                    for (point in poly_CS.points) {
                        polygon.add(GeographyUtility.convert(point))
                    }
                    val holes = poly_CS.holes
                    if (holes != null && holes.size > 0) {
                        for (h in holes) {
                            val hole = ArrayList<LatLng>()
                            for (p in h) {
                                val hole_LatLng = GeographyUtility.convert(p)
                                hole.add(hole_LatLng)
                            }
                            polygon.addHole(hole)
                        }
                    }
                    if (mMap != null) {
                        val poly = mMap!!.addPolygon(polygon)
                        if (poly != null) {
                            polygons.add(poly)
                            polygonPoints[poly.id] = poly.points
                        }
                    }
                }
            }
        }
    }

    /**
     * Existing polylines and polygons are always cleared first, even when the map is still null
     * and the method then returns.
     */
    fun drawPolylines(shape: ShapeResponse) {
        clearPolylines()
        clearPolygons()
        if (mMap == null) return
        val lines = shape.lines
        for (coords in lines) {
            for (e in coords) {
                val polyOptions = PolylineOptions()
                polyOptions.color(ContextCompat.getColor(requireContext(), R.color.primary_color))
                // Each string is decoded with PolyUtil.decode from the encoded polyline format
                // into points; every string becomes its own polyline in the primary color.
                val decode = PolyUtil.decode(e)
                for (latLng in decode) {
                    polyOptions.add(latLng)
                }
                val polyline = mMap!!.addPolyline(polyOptions)
                this.polyline.add(polyline)
                polylinePoints[polyline.id] = polyline.points
            }
        }
    }

    /**
     * Gets the LatLngBounds of the map and converts it to a CSLatLngBounds obj.
     *
     * @return This method returns the map bounds, determined by the lat/lng of the map's screen bounds.
     */
    fun getMapBounds(): CSLatLngBounds? {
        // Converts the bounding box of the visible region; null before the map is ready.
        if (mMap == null) return null

        val bounds = mMap?.projection?.visibleRegion?.latLngBounds
        return GeographyUtility.convert(bounds)
    }

    /**
     * Obtains the center of the current map bounds.
     *
     * @return Coordinates that represent the center of the map.
     */
    fun getMapCenter(): CSLatLng? {
        // Center of the visible bounding box, converted to CSLatLng; null before the map is ready.
        if (mMap == null) return null

        val bounds = mMap?.projection?.visibleRegion?.latLngBounds
        val center = bounds?.center
        return GeographyUtility.convert(center)
    }

    /**
     * Gets the polygons on the map, if there are any.
     *
     * @return Returns the CSPolygon list of drawn polygons.
     */
    fun getPolygons(): List<CSPolygon> {
        // Converts every live polygon; onSaveInstanceState uses this list to carry polygons across
        // recreation.
        val polygonList = ArrayList<CSPolygon>()
        for (poly in polygons) {
            val csPolygon = GeographyUtility.convert(poly)!!
            polygonList.add(csPolygon)
        }
        return polygonList
    }

    /**
     * Indicates if polygons are on the current map
     */
    fun hasPolygons(): Boolean {
        return !polygons.isEmpty()
    }

    /**
     * Indicates if on the current screen there currently is a polygon drawn
     */
    fun hasVisiblePolygons(): Boolean {
        // True only when at least one polygon has a vertex inside the currently visible bounds.
        if (mMap != null && hasPolygons()) {
            val mapViewBounds = mMap?.projection?.visibleRegion?.latLngBounds
            if (mapViewBounds != null) {
                for (poly in polygons) {
                    if (polygonIsWithinBounds(poly, mapViewBounds)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Call this to indicate that the map is completed loading, this way if markers need to be
     * drawn, we can do so confidently
     */
    fun mapLoaded() {
        // Lets a caller end the first-load state directly, so later fit-bounds calls are no longer
        // skipped, without waiting for a camera idle event.
        isFirstLoad = false
    }

    /**
     * Centers the map position on wherever the device believes is the users location
     *
     */
    @SuppressLint("MissingPermission")
    fun moveMapToDefaultLocation(permissionGranted: Boolean = false) {
        // Without permissionGranted and with neither fine nor coarse location granted, it only
        // asks for permission and leaves the camera where it is. Otherwise the my-location layer
        // is enabled only when both permissions are granted, the last network location, if there
        // is one, replaces defaultLocation, and the camera is sent there at zoom 15.
        if (mMap == null) return

        val activity = activity
        if (activity?.baseContext == null) {
            return
        }
        val context = activity.baseContext
        if (!permissionGranted && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mainActivity?.get()?.let { MainActivityViewModel.requestPermission(it) }
        } else {
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                mMap?.isMyLocationEnabled = true
            }
            val location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            // Getting latitude of the current location
            var latitude = location?.latitude
            // Getting longitude of the current location
            var longitude = location?.longitude

            // Creating a LatLng object for the current location
            if (latitude != null && longitude != null) {
                defaultLocation = LatLng(latitude, longitude)
            }
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(defaultLocation, 15f)
            mMap?.moveCamera(cameraUpdate)
            mMap?.animateCamera(cameraUpdate)
        }
    }

    /**
     * Performs a fit bounds animated or instant based on the polygon points and the padding.
     *
     * @param animated true if should animate the map, false otherwise
     */
    fun moveMapToFitPolygons(animated: Boolean) {
        // Every polygon vertex goes into the bounds. If animateCamera throws
        // IllegalStateException, the same update is retried once the map reports that it has
        // loaded; this method has no isFirstLoad check.
        if (polygons.isEmpty()) {
            return
        }
        val builder = LatLngBounds.Builder()
        for (polygon in polygons) {
            val points = polygon.points
            for (point in points) {
                builder.include(point)
            }
        }
        val padding = getPadding()
        val bounds = builder.build()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        if (animated) {
            try {
                mMap?.animateCamera(cu)
            } catch (e: IllegalStateException) {
                mMap?.setOnMapLoadedCallback { mMap?.animateCamera(cu) }
            }
        } else {
            mMap?.moveCamera(cu)
        }
    }

    /**
     * Performs a fit bounds animated or instant based on the polyline points and the padding.
     *
     * @param animated true if should animate the map, false otherwise
     */
    fun moveMapToFitPolylines(animated: Boolean) {
        if (polyline.isEmpty()) {
            return
        }
        val builder = LatLngBounds.Builder()
        // Every vertex of every polyline goes into the bounds to be fitted.
        for (polygon in polyline) {
            val points = polygon.points
            for (point in points) {
                builder.include(point)
            }
        }
        // The fit is skipped until the first load has finished. moveMapToFitPolygons has no such check, so
        // polygons can be fitted at any time.
        if (isFirstLoad) return
        val padding = getPadding()
        val bounds = builder.build()
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        if (animated) {
            try {
                mMap?.animateCamera(cu)
            } catch (e: Exception) {
                LoggingUtility.d(TAG, e.localizedMessage ?: "")
            }
        } else {
            mMap?.moveCamera(cu)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fill and line colors must be read before any polygon is drawn, because both the drawing
        // code and drawPolygons style shapes with them.
        fillColor = ContextCompat.getColor(requireContext(), R.color.map_fill_color)
        lineColor = ContextCompat.getColor(requireContext(), R.color.primary_color)

        try {
            val locationServiceName = Context.LOCATION_SERVICE
            locationManager = requireContext().getSystemService(locationServiceName) as LocationManager
            // Everything that needs the GoogleMap happens inside this asynchronous callback, so
            // mMap stays null until it runs.
            mapView?.getMapAsync { googleMap ->
                mMap = googleMap
                val styleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle_standard)
                mMap?.setMapStyle(styleOptions)
                // Starts at defaultLocation with zoom 4 before any pins or location are known.
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 4f))
                // The wrapper receives the map and an offset of 59 dp converted to pixels with
                // getPixelsFromDp.
                mMapWrapperLayout?.init(mMap, getPixelsFromDp(requireActivity(), 59f))

                // Each drawable is rendered into a bitmap at its intrinsic size; the !! throws if
                // a drawable resource cannot be loaded.
                bitmapIcon = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin)!!.toBitmap())
                bitmapIconSelected = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_select)!!.toBitmap())
                bitmapIconVisited = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.pin_viewed)!!.toBitmap())
                bitmapIconSatellite = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_satellite)!!.toBitmap())
                bitmapIconVisitedSatellite = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.pin_viewed_satellite)!!.toBitmap())
                favoriteIcon = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_heart)!!.toBitmap())
                favoriteSelectedIcon = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_heart_select)!!.toBitmap())
                favoriteIconSatellite = BitmapDescriptorFactory.fromBitmap(AppCompatResources.getDrawable(requireContext(), R.drawable.icon_pin_heart_satellite)!!.toBitmap())

                tier2Icon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin)
                tier2VisitedIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_visited)
                tier2SelectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_active)

                // The rest of the setup waits until the map has finished loading, so tile options,
                // gestures, listeners and restored state are set up only on a ready map.
                mMap?.setOnMapLoadedCallback {
                    initAndLoadTileOverlayOptions()
                    mMap?.uiSettings?.isAllGesturesEnabled = true
                    mMap?.uiSettings?.isMyLocationButtonEnabled = false
                    mMap?.uiSettings?.isZoomControlsEnabled = false
                    mMap?.uiSettings?.isMapToolbarEnabled = false
                    mMap?.uiSettings?.isCompassEnabled = false
                    mMap?.uiSettings?.isRotateGesturesEnabled = false
                    // drag events draw polygons while drawing mode is on
                    mMapWrapperLayout?.setOnDragListener(object : MapWrapperLayout.OnDragListener {
                        override fun onDrag(motionEvent: MotionEvent) {
                            if (canDraw) {
                                handleMapDrag(motionEvent)
                            }
                        }
                    })
                    // The camera listener is attached after the move to the default location, and
                    // setupMarkerListener clears selectedListingKey, which is why the restored key
                    // is saved into a local first.
                    moveMapToDefaultLocation(false)
                    setupMapCameraListener(mMap!!)
                    val restoredListingKey = selectedListingKey
                    setupMarkerListener()
                    if (savedInstanceState != null) {
                        // Recreates markers from the restored pins; setPins marks every pin
                        // unselected, so the saved selection is reapplied right after.
                        setPins(pins)
                        if (restoredListingKey != null) {
                            selectMarker(restoredListingKey)
                        }
                        if (tempBundlePolygons != null) {
                            // Restored polygons are added without clearing existing shapes, and
                            // the holder is cleared so they are not drawn again.
                            drawPolygons(tempBundlePolygons, false)
                            tempBundlePolygons = null
                        }
                    }
                }
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Both failure branches show the same toast; the general branch also logs the stack
            // trace.
            Toast.makeText(context, "Problem loading Google Maps", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTrace.toString())
            Toast.makeText(context, "Problem loading Google Maps", Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LoggingUtility.d(TAG, "Map Attaching")
        // Only a host that implements the school card callback is kept, and only weakly.
        if (context is SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback){
            windowAdapterCallback = WeakReference(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the saved pins, selected key and polygons before calling super. The pins and
        // polygons entries are removed from the Bundle after reading, so the same Bundle, later
        // passed to the MapView and to onActivityCreated, no longer carries them.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(PARAM_PINS)) {
                pins = savedInstanceState.getParcelableArrayList(PARAM_PINS)
                savedInstanceState.remove(PARAM_PINS)
            }
            if (savedInstanceState.containsKey(PARAM_SELECTED_ID)) {
                selectedListingKey = savedInstanceState.getString(PARAM_SELECTED_ID, null)
            }
            if (savedInstanceState.containsKey(PARAM_POLYGONS)) {
                tempBundlePolygons = savedInstanceState.getParcelableArrayList(PARAM_POLYGONS)
                savedInstanceState.remove(PARAM_POLYGONS)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new wrapper is built on every call, and any earlier MapView is destroyed before its
        // replacement is created and added to the wrapper.
        mMapWrapperLayout = MapWrapperLayout(requireActivity())
        setMainActivityReference()
        try {
            mapView?.onDestroy()
            mapView = MapView(requireActivity())
            mMapWrapperLayout?.addView(mapView)
            // MapView needs its host to forward lifecycle calls; this fragment forwards onCreate
            // here and onResume, onPause and onDestroy in the matching overrides.
            mapView?.onCreate(savedInstanceState)
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.stackTrace.toString())
            Toast.makeText(context, "Problem loading Google Maps", Toast.LENGTH_LONG).show()
        }
        return mMapWrapperLayout
    }

    override fun onDestroy() {
        // Releases the MapView's resources along with the fragment.
        mapView?.onDestroy()
        super.onDestroy()
    }

    fun onLocationFoundMoveMap(loc: CSLatLng, callback: (CSLatLngBounds) -> Unit) {
        // Waits until the fragment is resumed, then clears polygons, moves toward the default
        // location and finally to a box about 2 km wide around loc; the callback receives that box
        // only when a non-null conversion comes back.
        lifecycleScope.launchWhenResumed {
            clearPolygons()
            moveMapToDefaultLocation(false)
            moveMapToLocation(loc, true)?.let { callback(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pins are copied into an ArrayList because putParcelableArrayList requires one;
        // polygons are saved only when some exist.
        pins?.let { outState.putParcelableArrayList(PARAM_PINS, ArrayList(it)) }
        outState.putString(PARAM_SELECTED_ID, selectedListingKey)
        if (hasPolygons()) {
            outState.putParcelableArrayList(PARAM_POLYGONS, ArrayList(getPolygons()))
        }
    }

    fun pickDrawableFromSearchGeographyType(geographyType: Int): Int {
        // Transit stops and rail stations share the metro icon; any unlisted type returns 0,
        // meaning no drawable.
        when (geographyType) {
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeTransitStop, MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeRailStation ->
                return R.drawable.poi_metro
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeAirport ->
                return R.drawable.poi_airport
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeUniversity ->
                return R.drawable.poi_university
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeMilitary ->
                return R.drawable.poi_military
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeHotel ->
                return R.drawable.poi_hotel
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypeShoppingCenter ->
                return R.drawable.poi_shopping
            MultiFamilyTypeAheadResponseItem.kGeoLookupMatchTypePark ->
                return R.drawable.poi_parks
            else -> return 0
        }
    }

    /**
     * Removes the marker representing the point of interest
     */
    fun removePOIIcon() {
        if (poiMarker == null) return

        // Clears the selected overlay reference when it points at the POI marker, so
        // deselectSelectedMarker never tries to change the icon of a removed marker.
        if (poiMarker == selectedOverlayMarker) {
            selectedOverlayMarker = null
        }

        poiMarker?.remove()
        poiMarker = null
    }

    /**
     * Sets the plain bitmapIcon on each listed marker, whatever the pin's favorite, visited or
     * tier2 state or the map type; a null list does nothing.
     */
    fun resetMarkers(listingKeys: List<String>?) {
        if (listingKeys == null) {
            return
        }
        for (key in listingKeys) {
            val marker = markerMap[key]
            if (marker != null) {
                marker.setIcon(bitmapIcon)
            }
        }
    }

    fun setMapMode(isAerialMode: Boolean) {
        if (mMap == null) return

        // All pin markers are rebuilt through setPins so they pick the normal or satellite icon
        // variants; this also clears the selection.
        mMap?.mapType = if (isAerialMode) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
        setPins(pins)
    }

    fun setOverlayPOIIcon(@DrawableRes resourceId: Int, location: CSLatLng?, item: OverlayItem) {
        if (mMap == null) return

        // Does nothing when a regular overlay marker for the same item id is already on the map.
        if (overlaysMarkers.containsKey(item.id)) return

        removePOIIcon()
        // The marker is centered on the point and drawn at zIndex 3, above overlay markers; its
        // OverlayItem tag makes taps on it behave like overlay taps and keeps addOverlayMarkers
        // from adding the same item twice.
        val options = MarkerOptions().position(GeographyUtility.convert(location)).anchor(0.5f, 0.5f).zIndex(3f).icon(getMarkerIconFromDrawable(resourceId))
        poiMarker = if (mMap != null) mMap?.addMarker(options) else null
        poiMarker?.tag = item
    }

    /**
     * Sets an icon that represents a map point of interest
     *
     * @param poiType The drawable resource used for the marker
     * @param location A CSLatLng object that determines the POI marker's coordinates
     */
    fun setPOIIcon(@DrawableRes poiType: Int, location: CSLatLng?) {
        if (mMap == null) return

        removePOIIcon()
        val point_LatLng = GeographyUtility.convert(location)
        // The drawable is painted onto an ARGB_8888 bitmap of its intrinsic size. The resulting
        // marker has no tag, so the click listener consumes taps on it without further action.
        val iconDrawable = ContextCompat.getDrawable(requireContext(), poiType)
        if (iconDrawable != null) {
            iconDrawable.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)
            val w = iconDrawable.intrinsicWidth
            val h = iconDrawable.intrinsicHeight
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            iconDrawable.draw(Canvas(bitmap))
            val icon = BitmapDescriptorFactory.fromBitmap(bitmap)
            val options = MarkerOptions().position(point_LatLng).anchor(0.5f, 0.5f).zIndex(3f).icon(icon)
            poiMarker = if (mMap != null) mMap?.addMarker(options) else null
        }
    }

    fun setPins(newPins: List<ResultListPin>?) {
        LoggingUtility.d(TAG, "Setting pins")
        // Old listing markers are removed first, so calling this with the current pins, as
        // setMapMode and the restore path do, redraws every marker.
        clearMarkers()
        pins = newPins
        if (!pins.isNullOrEmpty()) {
            for (i in pins!!.indices) {
                val pin = pins!![i]
                val coordinate = pin.getCSCoordinates()

                val pin_LatLng = GeographyUtility.convert(coordinate)
                // Every pin is marked unselected; the bottom-center anchor (0.5, 1.0) puts the
                // pin's tip on the location, and each marker's zIndex comes from its pin.
                pin.isSelected = false
                val markerIcon = getIconForState(pin)
                val options = MarkerOptions().position(pin_LatLng).anchor(0.5f, 1.0f).icon(markerIcon).zIndex(pin.zIndex.toFloat())
                // While the map is null no marker is added, but the pins are still stored, so a
                // later setPins(pins) can draw them.
                val marker = if (mMap != null) mMap?.addMarker(options) else null
                if (marker != null) {
                    markerMap[pin.listingKey] = marker
                    markerIDMap[marker.id] = pin.listingKey
                }
            }
        }
    }

    /**
     * Sets a single school pin based on coordinates and a school search response.
     *
     * @param location A List representing the lng and lat respectively
     * @param schoolSearchResponse A SchoolSearchResponse object
     */
    fun setSchoolPin(location: List<Double?>, schoolSearchResponse: SchoolSearchResponse) {
        try {
            // location holds longitude at index 0 and latitude at index 1; a null entry throws,
            // and any exception in this method is only logged.
            val pin_LatLng = LatLng(location[1]!!, location[0]!!)
            val markerIcon = BitmapDescriptorFactory.fromResource(SchoolRating.getRating(schoolSearchResponse.rating).getResourceId())
            val options = MarkerOptions()
            options.position(pin_LatLng)
            options.icon(markerIcon)
            options.snippet(schoolSearchResponse.street)
            options.zIndex(2f)
            options.title(schoolSearchResponse.name)

            val marker = if (mMap != null) {
                mMap?.addMarker(options)
            } else {
                null
            }

            if (marker != null) {
                marker.tag = schoolSearchResponse

                if (mMapWrapperLayout != null && mMap != null) {
                    // The info-window adapter belongs to the whole map, so each added school
                    // marker installs a fresh one; phone-number clicks go to windowAdapterCallback
                    // only when it is still alive.
                    mMap!!.setInfoWindowAdapter(SchoolCardMapWindowAdapter(mMapWrapperLayout!!)
                            .setCallback(object : SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback {
                                override fun onPhoneNumberClick(phoneNumber: String) {
                                    if (windowAdapterCallback != null && windowAdapterCallback?.get() != null) {
                                        windowAdapterCallback?.get()?.onPhoneNumberClick(phoneNumber)
                                    }
                                }
                            }))
                }
                // Stored with a SchoolSearchResponse value, so the info-window click listener,
                // which acts only on School values, ignores this marker.
                schoolsInDistrictMap[marker.id] = schoolSearchResponse
                schoolsInDistrictMarkerSet.add(marker)
            }
        } catch (e: Exception) {
            LoggingUtility.d(TAG, "Error: ", e)
        }
    }

    /**
     * Sets the school pins for the the provided collection(s) of Schools.
     *
     * @param schoolsResponse the response of Schools
     */
    fun setSchoolsInDistrictPins(schoolsResponse: SchoolDistrictResponse) {
        LoggingUtility.d(TAG, "setting schools pins")
        // Only public schools are drawn; a null list means no markers.
        if (schoolsResponse.publicSchools == null) {
            return
        }
        for (school in schoolsResponse.publicSchools!!) {
            // School locations are stored longitude first, like the other coordinate lists here.
            val pin_LatLng = LatLng(school.location[1], school.location[0])

            val markerIcon = BitmapDescriptorFactory.fromResource(SchoolRating.getRating(school).getResourceId())
            val options = MarkerOptions().position(pin_LatLng).icon(markerIcon).snippet(school.street).zIndex(2f).title(school.name)

            // When the map is not ready no marker is created and the school is skipped.
            val marker = mMap?.addMarker(options) ?: continue

            marker.tag = school

            if (mMapWrapperLayout != null && mMap != null) {
                mMap!!.setInfoWindowAdapter(SchoolCardMapWindowAdapter(mMapWrapperLayout!!)
                        .setCallback(object : SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback {
                            override fun onPhoneNumberClick(phoneNumber: String) {
                                if (windowAdapterCallback != null && windowAdapterCallback?.get() != null) {
                                    windowAdapterCallback?.get()?.onPhoneNumberClick(phoneNumber)
                                }
                            }
                        }))
            }

            val markerId = marker.id
            if (markerId != null){
                schoolsInDistrictMap[markerId] = school
            }
            schoolsInDistrictMarkerSet.add(marker)
        }
    }

    @SuppressLint("WrongConstant")
    fun setTileOverlay(type: OverlayTypeIcon?) {
        // Tile types set their options visible and add a new overlay from them; before the map has
        // loaded the options are null and the overlay field becomes null. Restaurants add no tile
        // and ask MainActivity to load them around the current map center.
        if (type == null) return    // Ignore invalid OverlayTypeIcon

        var valueType = ""  // Used for Event Tracking Overlays valueType
        when(type) {
            OverlayTypeIcon.Transits -> {
                if (transitTileProviderOptions != null) {
                    transitTileProviderOptions!!.visible(true)
                }
                transitTileOverlay = if (mMap != null && transitTileProviderOptions != null) mMap!!.addTileOverlay(transitTileProviderOptions!!) else null
                valueType = "transit"
            }
            OverlayTypeIcon.Neighborhoods -> {
                if (neighborhoodTileProviderOptions != null) {
                    neighborhoodTileProviderOptions!!.visible(true)
                }
                neighborhoodTileOverlay = if (mMap != null && neighborhoodTileProviderOptions != null) mMap!!.addTileOverlay(neighborhoodTileProviderOptions!!) else null
                valueType = "neighborhood"
            }
            OverlayTypeIcon.Campuses -> {
                if (campusTileProviderOptions != null) {
                    campusTileProviderOptions!!.visible(true)
                }
                campusTileOverlay = if (mMap != null && campusTileProviderOptions != null) mMap!!.addTileOverlay(campusTileProviderOptions!!) else null
                valueType = "campus"
            }
            OverlayTypeIcon.Restaurants -> {
                if (mainActivity != null) {
                    val mainActivity = mainActivity!!.get()
                    mainActivity?.onTileProviderOptionsChange(type, getMapCenter())
                }
                valueType = "restaurant"
            }
            else -> { /* no event tracking for CampusBuilding, etc. */ }
        }

        // An empty valueType means no analytics event is sent.
        if (valueType.isNotEmpty()) {
            AnalyticsTracker.trackParameterEvent("Overlays", "open_$valueType", null, null, context)
        }
    }

    fun shouldLoadOverlays(type: OverlayTypeIcon?): Boolean {
        // Tile-backed types load overlays only while their overlay is visible, Restaurants always
        // do, and every other type, including null, does not.
        return when (type) {
            OverlayTypeIcon.Transits -> {
                transitTileOverlay?.isVisible ?: false
            }
            OverlayTypeIcon.Neighborhoods -> {
                neighborhoodTileOverlay?.isVisible ?: false
            }
            OverlayTypeIcon.Campuses -> {
                campusTileOverlay?.isVisible ?: false
            }
            OverlayTypeIcon.Restaurants -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns the search bounding box only when the search specialty equals the student lifestyle
     * id; any missing criteria or other specialty returns null.
     */
    fun shouldRequestColleges(): List<Double>? {
        // If not valid value, return null
        return if (MainActivityViewModel.searchCriteria == null ||
            MainActivityViewModel.searchCriteria!!.specialties == null ||
            MainActivityViewModel.searchCriteria!!.specialties != LifeStyleType.STUDENT.idType)
            null
        else
            boundingBox
    }

    fun startDrawing() {
        if (mMap != null) {
            // Turning all gestures off lets drags reach the drawing handler instead of panning or
            // zooming the map.
            canDraw = true
            mMap?.uiSettings?.isAllGesturesEnabled = false
        }
    }

    /**
     * Drawing stops at once, but gestures come back only when the posted task runs, either at the
     * next message or after MAP_POST_DELAY milliseconds; compass and rotation stay off, matching
     * the map-loaded setup.
     */
    fun stopDrawing(instant: Boolean) {
        canDraw = false
        if (mMap == null) return

        val handler = Handler()
        val enableMapGesturesTask = Runnable {
            LoggingUtility.d(TAG, "Enabling Gestures")
            mMap?.uiSettings?.isAllGesturesEnabled = true
            mMap?.uiSettings?.isCompassEnabled = false
            mMap?.uiSettings?.isRotateGesturesEnabled = false
        }
        if (instant) {
            handler.post(enableMapGesturesTask)
        } else {
            handler.postDelayed(enableMapGesturesTask, MAP_POST_DELAY.toLong())
        }
    }

    fun updateFavoriteToggle(listingKey: String, isFavorite: Boolean) {
        // Only listings that currently have a marker are updated; the favorite flag changes and
        // isSelected is recomputed before the icon is redrawn.
        if (!markerMap.containsKey(listingKey)) {
            return
        }
        val marker = markerMap[listingKey]
        val pin = findPin(listingKey)
        if (pin != null) {
            pin.isFavorite = isFavorite
        }
        pin?.isSelected = selectedListingKey != null && (selectedListingKey == pin?.listingKey)
        if (marker != null) {
            marker.setIcon(getIconForState(pin))
        }
    }

    /**
     * Use the favorites list to set the favorites manually if they are not existing or changed
     */
    fun updateFavoritesWithFavoritesList(favoriteKeys: List<String>) {
        // Every pin's favorite flag is set to whether its key is in favoriteKeys, and only pins
        // whose flag actually changes get their icon redrawn.
        if (!pins.isNullOrEmpty()) {
            for (i in pins!!.indices) {
                val pin = pins!![i]
                val isFavorite = favoriteKeys.contains(pin.listingKey)
                // Update visually
                if (isFavorite != pin.isFavorite) {
                    pin.isFavorite = isFavorite
                    val marker = markerMap[pin.listingKey]
                    pin.isSelected = selectedListingKey != null && (selectedListingKey == pin.listingKey)

                    if (marker != null) {
                        marker.setIcon(getIconForState(pin))
                    }
                }
            }
        }
    }

    fun updateMapType(type: Int) {
        // Unlike setMapMode, this changes the map type without rebuilding pin markers, so their
        // icons keep the variant of the previous type until they are redrawn.
        mMap?.mapType = type
    }

    companion object {
        val TAG = "MapFragment2"
        /**
         * Delay in milliseconds before stopDrawing turns gestures back on.
         */
        private var MAP_POST_DELAY = 500
        /**
         * The three PARAM keys name the Bundle entries written in onSaveInstanceState and read
         * back in onCreate.
         */
        private val PARAM_PINS = "PIN_LIST"
        private const val PARAM_SELECTED_ID = "SELECTED_ID"
        private const val PARAM_POLYGONS = "POLYGONS"
        /**
         * Multiplier for rounding camera coordinates to five decimal places in the camera idle
         * listener.
         */
        private const val FIVE_DIGITS_PRECISION = 100000.0

        /**
         * Converts the dp value to an integer pixel value
         *
         * @param context The context used to calculate the dp
         * @param dp The dp value to translate
         * @return The converted integer value
         */
        fun getPixelsFromDp(context: Context, dp: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel: 59 dp at density 2.75
            // gives 162.25 + 0.5 = 162.75, which becomes 162.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
