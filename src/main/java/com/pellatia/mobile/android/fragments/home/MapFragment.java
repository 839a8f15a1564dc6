/*
 * Shows a Google map inside a MapWrapperLayout and draws listing pins, school markers, user
 * polygons and one location marker on it. Each listing pin is a ResultListPin model paired with a
 * Marker through two lookup maps, and every state change (selected, favorite, visited) re-derives
 * the marker icon through getPinIcon so model and icon stay in step. googleMap is null until the
 * getMapAsync callback in onActivityCreated runs, and listeners, restored pins and restored
 * polygons are applied only after the map reports it has loaded. Camera moves are debounced for
 * one second before the listener gets the new bounds. While gestures are locked, drag events from
 * the wrapper become freehand polygon drawing.
 */
package com.pellatia.mobile.android.fragments.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.models.map.CSPolygon;
import com.pellatia.mobile.android.models.school.School;
import com.pellatia.mobile.android.models.school.SchoolDistrictResponse;
import com.pellatia.mobile.android.models.school.SchoolSearchResponse;
import com.pellatia.mobile.android.models.search.response.ListingPin;
import com.pellatia.mobile.android.models.view.ResultListPin;
import com.pellatia.mobile.android.helpers.map.GeographyUtility;
import com.pellatia.mobile.android.ui.InfoWindowAdapter;
import com.pellatia.mobile.android.ui.SchoolRating;
import com.pellatia.mobile.android.utils.ResourceProvider;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import unnamed.MapFragmentListener;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import unnamed.SchoolCallbacks;
import io.reactivex.disposables.Disposable;

/**
 * The MapFragment holds logic for:
 * - initializing the GoogleMap
 * - attaching markers
 * - attaching polygons
 * - selecting/deselecting/viewing pins
 * - custom rendering for selected/etc pins
 * - clearing markers
 *
 * Behavior-wise things it handles:
 * - map move behavior (callback to parent on bounds change, )
 * - gesture callbacks
 * - building polygons out of GoogleMap's exposed methods
 */
public class MapFragment extends Fragment {
    private final String logTag = "MapFragment";
    /**
     * Center used by moveToDefaultCamera together with zoom level 5.
     */
    private static LatLng defaultCenter = new LatLng(38.3411566, -98.298001);

    // Listener attached to this fragment's activity
    WeakReference<MapFragmentListener> listener;

    // Callbacks for school pin and school list synchronization
    WeakReference<SchoolCallbacks> schoolListener;

    /**
     * The wrapper is the fragment's root view and also delivers the drag events used for drawing.
     */
    MapWrapperLayout mapWrapper;
    MapView mapView;
    /**
     * Null until the getMapAsync callback runs; several public methods return early or do nothing
     * while it is null.
     */
    GoogleMap googleMap;

    /**
     * Read in onActivityCreated and used as stroke and fill colors for saved polygons, drawn
     * polygons and the in-progress polylines.
     */
    int primaryColor, fillColor;
    /**
     * Loaded from drawables in onActivityCreated and null before it; getPinIcon picks one of these
     * per pin state.
     */
    BitmapDescriptor pinIcon, selectedPinIcon, viewedPinIcon, heartPinIcon, selectedHeartPinIcon;
    BitmapDescriptor tier2PinIcon, tier2ViewedPinIcon, tier2SelectedPinIcon;

    /**
     * Set by disableGestures and cleared by enableGestures; while true, the wrapper's drag events
     * are routed into handleDrawTouch.
     */
    boolean gesturesLocked = false;

    // If true, the listener is not notified of the new bounds on move
    private boolean initialCameraMove = true;

    // Map model fields
    private List<ResultListPin> pins;

    // Polygons restored from saved state, drawn once the map is loaded
    private List<CSPolygon> polygons;

    // Listing key of the selected pin
    private String selectedId;

    // Drawing
    private PolygonOptions drawingOptions; // Polygon being drawn
    /**
     * Set on ACTION_DOWN so ACTION_UP can measure how long the finger stayed down.
     */
    private long touchDownTime;
    /**
     * Shared width for drawn polylines and every polygon outline.
     */
    private float strokeWidth = 6;

    /**
     * Filled by setPins and emptied by clearPins together with the inverse map below; used to find
     * a pin's marker when its icon must change.
     */
    private HashMap<String, Marker> markersByListingKey = new HashMap<>();
    /**
     * Inverse of markersByListingKey, used by the marker click listener to turn a clicked marker
     * into a listing key.
     */
    private HashMap<String, String> listingKeysByMarkerId= new HashMap<>();
    /**
     * Only School values trigger onSchoolInfoWindowClicked; SchoolSearchResponse values are stored
     * but ignored by the info window click listener.
     */
    private Map<String, Object> schoolsByMarkerId = new HashMap<>(); // contains school or SchoolSearchResponse
    private Set<Marker> schoolMarkers = new HashSet<>(); // school markers. Tracked separately from other pins
    /**
     * At most one location marker exists; showLocationMarker replaces it and the marker click
     * listener ignores clicks on it.
     */
    private Marker locationMarker;

    // Polylines rather than a Polygon while the drawing is in process
    private ArrayList<Polyline> drawingPolylines = new ArrayList<Polyline>();

    // Polygon objects attached to the map
    private List<Polygon> polygonOverlays = new ArrayList<Polygon>();

    // Handler for triggering search request
    Handler handler = new Handler();
    /**
     * Pending debounced bounds notification, kept so that the next camera change can cancel it
     * before it runs.
     */
    Runnable boundsChangeTask;

    /**
     * Starts at -1, which differs from any camera zoom, so the first debounced notification also
     * calls onZoomChanged unless setLastZoom was called first.
     */
    private float lastZoom = -1;

    /**
     * Reads the pin list, selected listing key and polygons from the saved bundle; they are
     * applied later, once the map has loaded. The pin list and polygon entries are removed from
     * the bundle before super.onCreate receives it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Logger.debug(logTag, "Map onCreate");

        if (bundle != null) {
            if (bundle.containsKey(KEY_PIN_LIST)) {
                pins = bundle.getParcelableArrayList(KEY_PIN_LIST);
                bundle.remove(KEY_PIN_LIST);
            }

            if (bundle.containsKey(KEY_SELECTED_ID)) {
                selectedId = bundle.getString(KEY_SELECTED_ID, null);
            }

            if (bundle.containsKey(KEY_POLYGONS)) {
                polygons = bundle.getParcelableArrayList(KEY_POLYGONS);
                bundle.remove(KEY_POLYGONS);
            }
        }

        super.onCreate(bundle);
    }

    /**
     * Builds the view in code: a MapView nested in a MapWrapperLayout. MapView needs its lifecycle
     * calls forwarded, which starts here with onCreate and continues in the lifecycle overrides
     * below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mapWrapper = new MapWrapperLayout(getActivity());

        mapView = new MapView(getActivity());
        mapWrapper.addView(mapView);
        mapView.onCreate(savedInstanceState);

        return mapWrapper;
    }

    // Converts density-independent pixels to pixels
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Loads colors and icons, then sets up the map in two nested callbacks: getMapAsync hands over
     * the GoogleMap, and the map-loaded callback applies UI settings, listeners and any restored
     * state.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(logTag, "onActivityCreated");

        // Setup fields
        fillColor = ContextCompat.getColor(getContext(), R.color.mapFillColor);
        primaryColor = ContextCompat.getColor(getContext(), R.color.primaryColor);

        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin);
        viewedPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_viewed);
        selectedPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_select);
        heartPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_heart);
        selectedHeartPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_heart_select);

        tier2PinIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin);
        tier2ViewedPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_visited);
        tier2SelectedPinIcon = BitmapDescriptorFactory.fromResource(R.drawable.tier2_pin_active);

        // Captured so the nested lambdas can tell whether this is a restore from saved state.
        final Bundle bundle = savedInstanceState;
        mapView.getMapAsync(e -> {
            googleMap = e;
            // Gives the wrapper the map and a 59dp value converted to pixels.
            mapWrapper.init(googleMap, dpToPx(getActivity(), 59));

            googleMap.setOnMapLoadedCallback(() -> {
                googleMap.getUiSettings().setAllGesturesEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                googleMap.getUiSettings().setCompassEnabled(false);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);

                // The my-location layer is enabled only when both coarse and fine location
                // permissions are granted.
                boolean grindsToCoarse = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
                boolean grindsToFine = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;

                if (grindsToCoarse && grindsToFine)
                    googleMap.setMyLocationEnabled(true);

                // Drag events only affect the map overlay while gestures are locked; otherwise
                // they are just logged.
                mapWrapper.setOnDragListener(event -> {
                    Logger.debug(logTag, "DragEvent " + event.getAction());
                    if (gesturesLocked)
                        handleDrawTouch(event);
                });

                // The camera is moved before the camera listener is attached.
                moveToDefaultCamera();
                attachCameraListener(googleMap);
                // Copied first because attachMapListeners and setPins both reset selectedId to
                // null, which would otherwise lose the restored selection.
                String restoredSelectedId = selectedId;
                attachMapListeners();

                // Restored pins, selection and polygons are applied only on a restore; polygons
                // are set to null afterwards so they are not drawn again.
                if (bundle != null) {
                    setPins(pins);

                    // Adjust view components: select or unselect pins
                    if (restoredSelectedId != null)
                        selectPin(restoredSelectedId);

                    // Draw saved polygons (recently drawn by user)
                    if (polygons != null) {
                        drawPolygons(polygons, false);
                        polygons = null;
                    }
                }
            });
        });
    }

    /**
     * Debounces camera changes: each change cancels the pending task and schedules a new one for
     * one second later. For example, changes at 0s and 0.4s produce a single notification at 1.4s.
     * Bounds are read when the task runs, but the zoom compared with lastZoom is the one captured
     * at the change that scheduled it.
     */
    private void attachCameraListener(GoogleMap googleMap) {
        googleMap.setOnCameraChangeListener(position -> {
            // Handle initial move
            if(initialCameraMove) {
                initialCameraMove = false;

                // Notify listener of the initial move only
                if(listener != null && listener.get() != null) {
                    listener.get().onInitialCameraMove();
                }

                return;
            }

            // Cancel pending task
            if(boundsChangeTask != null) {
                handler.removeCallbacks(boundsChangeTask);
                boundsChangeTask = null;
            }

            // Request results in 1 second
            // This resets everytime the user moves
            boundsChangeTask = () -> {
                CSLatLngBounds bounds = getVisibleBounds();
                Logger.debug(logTag, "Map Moved To Bounds");
                if(listener != null && listener.get() != null) {
                    // Notify on zoom level changes. E.g. clear pins
                    if(lastZoom != position.zoom) {
                        listener.get().onZoomChanged();
                    }
                    lastZoom = position.zoom;

                    listener.get().onBoundsChanged(bounds);
                }
            };

            // Schedule notification for the current bounds
            handler.postDelayed(boundsChangeTask, 1000);
        });
    }

    /**
     * Registers the info window, marker and map click listeners, then clears selectedId. These
     * listeners call listener.get() directly, so they expect the host activity to implement
     * MapFragmentListener.
     */
    private void attachMapListeners() {
        googleMap.setOnInfoWindowClickListener(marker -> {
            if (schoolsByMarkerId.containsKey(marker.getId())
                    && schoolsByMarkerId.get(marker.getId()) instanceof School) {
                listener.get().onSchoolInfoWindowClicked((School) schoolsByMarkerId.get(marker.getId()));
            }
        });

        // Returning true consumes every marker click, so the map's default behavior does not run;
        // school markers therefore open their info window explicitly.
        googleMap.setOnMarkerClickListener(marker -> {
            // Check if marker is location marker -- ignore
            if (locationMarker != null && marker.getId().equals(locationMarker.getId())) {
                return true;
            }

            // Otherwise, deselect any selected marker
            deselectPin();

            // fetch key for marker
            String key = listingKeysByMarkerId.get(marker.getId());

            // find pin with key
            ResultListPin pin = findPin(key);

            if (pin != null) {
                // Update marker globally: necessary to synchronize pin/icon
                pin.setSelected(true);
                // The model flag is set first because getPinIcon reads it to choose the selected
                // icon.
                marker.setIcon(getPinIcon(pin));

                // Save in reference to deselect later
                selectedId = key;

                // Notify activity that pin was clicked
                listener.get().onPinSelected(key);
            } else if (schoolsByMarkerId.containsKey(marker.getId())) {
                marker.showInfoWindow();

                AnalyticsTracker.trackEvent("links", "search", "school_card", getContext());
            }
            return true;
        });

        // Notify listener of map clicks
        googleMap.setOnMapClickListener(latLng -> {
            // Converted to the app's coordinate type before being passed to the listener; any
            // selected pin is then cleared.
            CSLatLng csLatLong = GeographyUtility.convert(latLng);

            listener.get().onMapClicked(csLatLong);

            deselectPin();
        });

        selectedId = null;
    }

    /**
     * Restores the selected pin's normal icon and clears selectedId; it does nothing when nothing
     * is selected. It relies on selectedId naming both a pin in pins and a marker in
     * markersByListingKey.
     */
    public void deselectPin() {
        if (selectedId != null) {
            Marker selectedMarker = markersByListingKey.get(selectedId);
            ResultListPin clickedPin = findPin(selectedId);

            // Synchronize pin/marker
            clickedPin.setSelected(false);
            selectedMarker.setIcon(getPinIcon(clickedPin));

            // Clear ID of selected pin
            selectedId = null;
        }
    }

    /**
     * Each weak listener is set only when the host context implements that interface; otherwise
     * the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Logger.debug(logTag, "Map Attaching");

        if(context instanceof MapFragmentListener) {
            listener = new WeakReference<MapFragmentListener>((MapFragmentListener)context);
        }

        if (context instanceof SchoolCallbacks) {
            schoolListener = new WeakReference<>((SchoolCallbacks) context);
        }

    }

    /**
     * Bundle keys read by onCreate.
     */
    static final String KEY_PIN_LIST = "PIN_LIST";
    static final String KEY_SELECTED_ID = "SELECTED_ID";
    static final String KEY_POLYGONS = "POLYGONS";

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * MapView lifecycle forwarding; the Maps library requires these calls to mirror the
     * fragment's.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * Guarded because mapView is created only in onCreateView.
     */
    @Override
    public void onDestroy() {
        if(mapView != null) mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Center map coordinate
     */
    public CSLatLng getCenterLatLng() {
        if(googleMap == null) return null;
        return GeographyUtility.convert(googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter());
    }

    /**
     * Returns null before the map is ready; the camera listener's task passes this value to
     * onBoundsChanged.
     */
    public CSLatLngBounds getVisibleBounds() {
        if(googleMap == null) return null;
        return GeographyUtility.convert(googleMap.getProjection().getVisibleRegion().latLngBounds);
    }

    /**
     * True once any polygon has been drawn or restored and not yet cleared.
     */
    public boolean hasPolygons() {
        return polygonOverlays != null && polygonOverlays.size() > 0;
    }

    /**
     * A polygon counts as in view only when at least one of its vertices lies inside the visible
     * bounds.
     */
    public boolean hasPolygonInView() {
        if(!hasPolygons()) return false;

        // Get visible bounds
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;

        for(Polygon polygon : polygonOverlays) {
            // Return true if any of the polygons
            // are in the field of view
            if(polygonIntersects(polygon, bounds)) return true;
        }

        return false;
    }

    // Polygon does not expose it's bounds
    private boolean polygonIntersects(Polygon polygon, LatLngBounds bounds) {
        for(LatLng coordinate : polygon.getPoints()) {
            if(bounds.contains(coordinate)) return true;
        }

        return false;
    }

    /**
     * Converts every overlay, both drawn and restored, in the order they were added.
     */
    public List<CSPolygon> getPolygons() {
        List<CSPolygon> csPolygons = new ArrayList<>();

        for(Polygon polygon : polygonOverlays) {
            csPolygons.add(GeographyUtility.convert(polygon));
        }

        return csPolygons;
    }

    /**
     * gesturesLocked is cleared at once so drag events stop drawing immediately, while map
     * gestures return after 500ms unless forced. Compass and rotate are set again because
     * setAllGesturesEnabled(true) also turns rotate gestures on. The task checks googleMap when it
     * runs, not when it is scheduled.
     */
    public void enableGestures(boolean force) {
        gesturesLocked = false;

        // Delay gesture unlocking unless forced
        Handler h = new Handler();
        Runnable task = () -> {
            if(googleMap == null) return;

            Logger.debug(logTag, "Enabling Gestures");
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
        };

        if(force) {
            h.post(task);
        }
        else {
            h.postDelayed(task, 500);
        }
    }

    /**
     * Also stops the map's own panning so drags can draw; googleMap must already be set.
     */
    public void disableGestures() {
        gesturesLocked = true;
        googleMap.getUiSettings().setAllGesturesEnabled(false);
    }

    /**
     * Builds one map polygon per CSPolygon from its outer points plus any holes, and appends each
     * to polygonOverlays. With clearExisting true, passing null or an empty list simply clears the
     * map.
     */
    public void drawPolygons(List<CSPolygon> polygons, boolean clearExisting) {
        if(clearExisting) clearPolygons();
        if(polygons == null || polygons.size() == 0) return;

        for(CSPolygon csPolygon : polygons) {
            PolygonOptions options = new PolygonOptions()
                    .strokeColor(primaryColor)
                    .fillColor(fillColor)
                    .strokeWidth(strokeWidth);

            for(CSLatLng latLng : csPolygon.getPoints()) {
                options.add(GeographyUtility.convert(latLng));
            }

            if(csPolygon.holes != null && csPolygon.holes.size() > 0) {
                for(List<CSLatLng> coordinates : csPolygon.holes) {
                    List<LatLng> hole = new ArrayList<LatLng>();
                    for(CSLatLng coordinate : coordinates) {
                        hole.add(GeographyUtility.convert(coordinate));
                    }
                    options.addHole(hole);
                }
            }

            Polygon polygon = googleMap.addPolygon(options);
            polygonOverlays.add(polygon);
        }
    }

    /**
     * Same as zoomToPinsAndBounds with no extra bounds.
     */
    public void zoomToPins(boolean animated) { zoomToPinsAndBounds(animated, null); }

    /**
     * Fits the camera to every vertex of every overlay with 50px padding; with no overlays it
     * returns before building bounds.
     */
    public void zoomToPolygons(boolean animated) {
        if(polygonOverlays == null || polygonOverlays.size() == 0) return;

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for(Polygon polygon : polygonOverlays) {
            for(LatLng latLng : polygon.getPoints()) {
                boundsBuilder.include(latLng);
            }
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50);

        // Animated change
        if(animated) googleMap.animateCamera(cameraUpdate);

            // Immediate change
        else googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Fits the camera to all pins plus the optional bounds' two corners, with 50px padding. The
     * early return keeps LatLngBounds.Builder.build from being called with no points, which it
     * rejects.
     */
    public void zoomToPinsAndBounds(boolean animated, CSLatLngBounds bounds) {
        if((pins == null || pins.size() == 0) && bounds == null) return;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        if(pins != null) {
            for(ListingPin pin : pins) {
                // Coordinates are ordered longitude then latitude, so index 1 is the latitude,
                // e.g. [-98.3, 38.3] becomes LatLng(38.3, -98.3).
                List<Double> coordinates = pin.getCoordinates();
                LatLng coord = new LatLng(coordinates.get(1), coordinates.get(0));
                boundsBuilder.include(coord);
            }
        }

        if(bounds != null) {
            boundsBuilder.include(new LatLng(bounds.northeast.latitude, bounds.northeast.longitude));
            boundsBuilder.include(new LatLng(bounds.southwest.latitude, bounds.southwest.longitude));
        }

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50);

        // Animated change
        if(animated) googleMap.animateCamera(cameraUpdate);

            // Immediate change
        else googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Does nothing when the key has no marker. Otherwise it sets the favorite flag, re-derives the
     * selected flag from selectedId, and redraws the icon so it reflects both.
     */
    public void setPinFavorite(String listingKey, boolean value) {
        // No pins were attached
        if(!markersByListingKey.containsKey(listingKey)) return;

        Marker marker = markersByListingKey.get(listingKey);
        ResultListPin pin = findPin(listingKey);
        pin.setFavorite(value);

        pin.setSelected(selectedId != null ? selectedId.equals(listingKey)  : false);

        marker.setIcon(getPinIcon(pin));
    }

    /**
     * Null or empty input returns immediately; each key goes through markVisited.
     */
    public void markAllVisited(List<String> listingKeys) {
        if(listingKeys == null || listingKeys.size() == 0) return;

        for(String key : listingKeys) {
            markVisited(key);
        }
    }

    /**
     * Scans every pin without stopping at the first match, so duplicate keys are all marked; a pin
     * without a marker only has its model updated.
     */
    public void markVisited(String listingKey) {
        if(pins == null || pins.size() == 0) return;

        for(int i = 0; i < pins.size(); i++) {
            ResultListPin pin = pins.get(i);

            if(pin.getListingKey().equals(listingKey)) {
                // Update models
                pin.setVisited(true);
                Marker marker = markersByListingKey.get(pin.getListingKey());

                // Keep the selection state of the visited pin
                pin.setSelected(selectedId != null && selectedId.equals(pin.getListingKey()));

                // Update UI
                if(marker != null) marker.setIcon(getPinIcon(pin));
            }
        }
    }

    // Update favorites
    public void updateFavorites(List<String> favorites) {
        if(pins == null || pins.size() == 0) return;

        // Update models of all pins
        // Update selected/unselect of all visible markers
        for(int i = 0; i < pins.size(); i++) {
            ResultListPin pin = pins.get(i);
            boolean isFavorite = favorites.contains(pin.getListingKey());

            if(isFavorite != pin.isFavorite()) {
                pin.setFavorite(isFavorite);
                Marker marker = markersByListingKey.get(pin.getListingKey());

                pin.setSelected(selectedId != null && selectedId.equals(pin.getListingKey()));

                if(marker != null) marker.setIcon(getPinIcon(pin));
            }
        }
    }

    /**
     * Removes the marker from the map and clears the field, so a second call does nothing.
     */
    public void removeLocationMarker() {
        if(locationMarker == null) return;
        locationMarker.remove();
        locationMarker = null;
    }

    /**
     * Replaces any existing location marker with one centered on the point (anchor 0.5, 0.5) at
     * z-index 2.
     */
    public void showLocationMarker(int drawableId, CSLatLng latLng) {
        removeLocationMarker();

        LatLng coordinate = GeographyUtility.convert(latLng);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(drawableId);
        MarkerOptions options = new MarkerOptions()
                .position(coordinate)
                .anchor(0.5f, 0.5f)
                .zIndex(2)
                .icon(bitmapDescriptor);

        locationMarker = googleMap.addMarker(options);
    }

    /**
     * Adds one rated marker per public school without removing earlier school markers; they
     * accumulate until clearSchoolMarkers. setInfoWindowAdapter applies to the whole map, so each
     * iteration replaces the adapter and the last one set handles every info window. Locations are
     * ordered longitude then latitude.
     */
    public void setSchoolPins(SchoolDistrictResponse schoolDistrictResponse) {
        Logger.debug(logTag, "setting schools pins");
        List<School> schools = schoolDistrictResponse.getPublicSchools();

        if (schools == null) {
            return;
        }

        for (School school : schools) {
            LatLng coordinate = new LatLng(
                    (Double) school.getLocation().get(1),
                    (Double) school.getLocation().get(0));

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                    .fromResource(SchoolRating.getRating(school).getResourceId());

            MarkerOptions options = new MarkerOptions()
                    .position(coordinate)
                    .icon(bitmapDescriptor)
                    .snippet(school.getStreet())
                    .zIndex(2) //clobber other markers
                    .title(school.getName());

            Marker marker = googleMap.addMarker(options);

            // The tag carries the School, while schoolsByMarkerId lets the click listeners find it
            // by marker id.
            marker.setTag(school);

            InfoWindowAdapter infoWindowAdapter = new InfoWindowAdapter(
                        mapWrapper,
                        new ResourceProvider(getContext()));

            googleMap.setInfoWindowAdapter(infoWindowAdapter.setOnDistrictClickListener(districtId -> {
                if (schoolListener != null && schoolListener.get() != null) {
                    schoolListener.get().onDistrictSelected(districtId);
                }
            }));

            schoolsByMarkerId.put(marker.getId(), school);
            schoolMarkers.add(marker);
        }
    }

    // Reactive approach to ensure that markers are added on main thread.
    public Disposable addSearchSchoolPins(List<Double> coordinates, SchoolSearchResponse item) {
        return Observable
                .fromCallable( (Callable<List>) () -> coordinates)

                // Convert coordinates
                .map((List coordsList) -> new LatLng((Double) coordsList.get(1), (Double) coordsList.get(0)))

                // Merge coords, search response and create Marker options
                .zipWith(Observable.just(item), (BiFunction<LatLng, SchoolSearchResponse, MarkerOptions>) (coordinate, response) -> {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(SchoolRating.getRating(response.getRating()).getResourceId());

                    return new MarkerOptions()
                        .position(coordinate)
                        .icon(bitmapDescriptor)
                        .snippet(response.getStreet())
                        .zIndex(2) //clobber other markers
                        .title(response.getName());
                })

                // Filter null marker options
                .filter((Predicate<MarkerOptions>) marker -> marker != null)

                .subscribe((Consumer<MarkerOptions>) markerOption -> {
                    Marker marker = googleMap.addMarker(markerOption);

                    // The marker is registered like setSchoolPins markers, but with the
                    // SchoolSearchResponse as its value, so info window clicks on it do not call
                    // onSchoolInfoWindowClicked.
                    marker.setTag(item);

                    InfoWindowAdapter infoWindowAdapter = new InfoWindowAdapter(
                            mapWrapper,
                            new ResourceProvider(getContext()));

                    googleMap.setInfoWindowAdapter(infoWindowAdapter.setOnDistrictClickListener(districtId -> {
                        if (schoolListener != null && schoolListener.get() != null) {
                            schoolListener.get().onDistrictSelected(districtId);
                        }
                    }));

                    schoolsByMarkerId.put(marker.getId(), item);
                    schoolMarkers.add(marker);
                }, (Consumer<Throwable>) e -> {
                    Logger.error(logTag, "Error: " + e);
                });
    }

    /**
     * Removes all current listing markers and resets the selection, then keeps the given list
     * itself as the model. Every pin is marked unselected before its icon is chosen, and both
     * lookup maps are filled for each marker. A null or empty list leaves the map without listing
     * pins.
     */
    public void setPins(List<ResultListPin> resultListPins) {
        Logger.debug(logTag, "Setting pins");
        clearPins();

        this.pins = resultListPins;
        if(this.pins == null || this.pins.size() == 0) return;

        for(ResultListPin pin : pins) {
            LatLng coordinate = GeographyUtility.convert(pin.getCSCoordinates());
            pin.setSelected(false);

            // Marker options
            BitmapDescriptor bitmapDescriptor = getPinIcon(pin);
            MarkerOptions options = new MarkerOptions()
                    .position(coordinate)
                    .anchor(0.1f, 0.1f)
                    .icon(bitmapDescriptor)
                    .zIndex(pin.getZIndex());

            Marker marker = googleMap.addMarker(options); // map marker

            markersByListingKey.put(pin.getListingKey(), marker); // map pins
            listingKeysByMarkerId.put(marker.getId(), pin.getListingKey()); // map listing key
        }
    }

    /**
     * Linear search by listing key; returns null when pins is null or no pin matches, and the
     * first match wins.
     */
    private ResultListPin findPin(String listingKey) {
        if(pins == null) return null;
        // find pin and change icon
        for(ResultListPin pin : pins) {
            if(pin.getListingKey().equals(listingKey)) {
                return pin;
            }
        }
        return null;
    }

    // Selects a pin, deselecting the previously selected one
    public void selectPin(String listingKey) {

        if(selectedId == null) {
            Marker selectedMarker = markersByListingKey.get(listingKey);
            ResultListPin clickedPin = findPin(listingKey);

            // Synchronize pin/marker
            clickedPin.setSelected(true);
            selectedMarker.setIcon(getPinIcon(clickedPin));

            // Save in reference
            selectedId = listingKey;
        }
        else {
            // prevent re-selection
            if (selectedId.equals(listingKey)) {
                return;
            }


            // unselect
            Marker previousSelected = markersByListingKey.get(selectedId);
            ResultListPin previousPin = findPin(selectedId);
            previousPin.setSelected(false);
            previousSelected.setIcon(getPinIcon(previousPin));

            // select
            Marker selectedMarker = markersByListingKey.get(listingKey);
            ResultListPin clickedPin = findPin(listingKey);

            // Synchronize pin/marker
            clickedPin.setSelected(true);
            selectedMarker.setIcon(getPinIcon(clickedPin));

            // Save in reference
            selectedId = listingKey;
        }
    }

    // Moves the camera to the default center and zoom
    public void moveToDefaultCamera() {
        if(googleMap == null) return;
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(defaultCenter, 5);
        googleMap.moveCamera(update);
    }

    /**
     * Passes immediate = false, so the camera animates.
     */
    public void animateToBounds(CSLatLngBounds bounds) {
        moveToBounds(bounds, false);
    }

    public void moveToBounds(CSLatLngBounds bounds, boolean immediate) {
        applyBounds(GeographyUtility.convert(bounds), immediate);
    }

    /**
     * Shared by the bounds movers: 50px padding, and immediate chooses moveCamera over
     * animateCamera.
     */
    private void applyBounds(LatLngBounds bounds, boolean immediate) {
        if(googleMap == null) return;
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 50);
        if (immediate) {
            googleMap.moveCamera(update);
        } else {
            googleMap.animateCamera(update);
        }
    }

    /**
     * Changes only the camera target and keeps the current zoom; googleMap must already be set.
     */
    public void moveToLatLng(CSLatLng latLng, boolean immediate) {
        CameraUpdate update = CameraUpdateFactory.newLatLng(GeographyUtility.convert(latLng));

        if(immediate) {
            googleMap.moveCamera(update);
        }
        else {
            googleMap.animateCamera(update);
        }
    }

    public void showAreaAround(CSLatLng center) {
        moveToAreaAround(center, false);
    }

    /**
     * Moves the camera to a 2km-by-2km box centered on the point and returns that box. A corner
     * offset of sqrt(2) * 1000 ≈ 1414m at headings 225 and 45 lies 1000m south-west and 1000m
     * north-east of the center.
     */
    public CSLatLngBounds moveToAreaAround(CSLatLng center, boolean immediate) {
        LatLng coordinate = new LatLng(center.latitude, center.longitude);

        // 1.41421 * 1000 is for the Diagonal distance (sides = distance)
        LatLng southwest = SphericalUtil.computeOffset(coordinate, Math.sqrt(2) * 1000, 225); // Southwest corner
        LatLng northeast = SphericalUtil.computeOffset(coordinate, Math.sqrt(2) * 1000, 45); // Northeast corner

        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        applyBounds(bounds, immediate);

        return GeographyUtility.convert(bounds);
    }


    /**
     * Removes each overlay from the map and empties the list, so hasPolygons becomes false.
     */
    public void clearPolygons() {
        if(polygonOverlays != null && polygonOverlays.size() > 0) {
            for(int i = 0; i < polygonOverlays.size(); i++) {
                polygonOverlays.get(i).remove();
            }
            polygonOverlays.clear();
        }
    }

    // Draw a line along the last two points
    private void addDrawnSegment() {
        List<LatLng> points = drawingOptions.getPoints();
        if(points.size() < 2) return;

        Polyline line = googleMap.addPolyline(new PolylineOptions()
                .add(points.get(points.size() - 2), points.get(points.size() - 1))
                .width(strokeWidth)
                .color(primaryColor));

        drawingPolylines.add(line);
    }

    /**
     * Removes listing markers and both lookup maps and clears the selection; the pins list, school
     * markers and location marker are kept.
     */
    public void clearPins() {
        selectedId = null;
        for(String key : markersByListingKey.keySet()) {
            Marker marker = markersByListingKey.get(key);
            marker.remove();
        }

        markersByListingKey.clear();
        listingKeysByMarkerId.clear();
    }

    /**
     * Removes every school marker from the map and both school collections.
     */
    public void clearSchoolMarkers() {
        Logger.debug(logTag, "clearing school markers.");

        for (Marker marker : schoolMarkers) {
            marker.remove();
        }

        schoolMarkers.clear();
        schoolsByMarkerId.clear();
    }

    /**
     * Removes the temporary polylines shown while a shape is being drawn.
     */
    private void clearDrawing() {
        for(int i = 0; i < drawingPolylines.size(); i++) {
            drawingPolylines.get(i).remove();
        }

        drawingPolylines.clear();
    }

    /**
     * Replaces the in-progress polylines with the finished polygon and tracks it like any other
     * overlay.
     */
    private Polygon addPolygon(PolygonOptions options) {
        clearDrawing();

        Polygon polygon = googleMap.addPolygon(options);
        polygonOverlays.add(polygon);
        return polygon;
    }

    /**
     * Does nothing before the map exists; false switches back to the normal map type.
     */
    public void setSatelliteView(boolean satelliteView) {
        if(googleMap == null) return;
        if(satelliteView) googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        else googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    /**
     * Turns drag events into a polygon. The touch point is mapped to a LatLng through the current
     * projection. ACTION_DOWN starts new options and records the time, each ACTION_MOVE appends a
     * point and draws a segment, and ACTION_UP either discards or finishes the shape. Other
     * actions are ignored.
     */
    private void handleDrawTouch(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        Point point = new Point(Math.round(x), Math.round(y));

        // From current touch event
        LatLng screenPosition = googleMap.getProjection().fromScreenLocation(point);
        int touchEvent = event.getAction();

        switch(touchEvent) {
            case MotionEvent.ACTION_DOWN:
                GeographyUtility.convert(screenPosition);

                // first point
                touchDownTime = System.currentTimeMillis();
                drawingOptions = new PolygonOptions()
                        .strokeColor(primaryColor)
                        .fillColor(fillColor)
                        .strokeWidth(strokeWidth);
                drawingOptions.add(screenPosition);
                break;
            case MotionEvent.ACTION_MOVE:
                // Add a new point
                drawingOptions.add(screenPosition);

                // Draw segment between points
                addDrawnSegment();
                break;
            // A gesture shorter than 450ms is discarded, e.g. down at 1000ms and up at 1300ms
            // gives 300ms. Longer ones become a polygon that is reported to the listener as a
            // one-item list.
            case MotionEvent.ACTION_UP:
                // A short touch cancels the drawing
                long elapsed = System.currentTimeMillis() - touchDownTime;
                if(elapsed < 450) {
                    clearDrawing();
                    drawingOptions = null;
                }
                else {
                    // Convert drawing to an overlay
                    Polygon polygon = addPolygon(drawingOptions);
                    ArrayList<CSPolygon> csPolygons = new ArrayList<CSPolygon>();
                    csPolygons.add(GeographyUtility.convert(polygon));

                    // Notify listeners about drawing
                    listener.get().onPolygonsDrawn(csPolygons);
                }
                break;
        }
    }

    /**
     * Icon priority is selected, then favorite, then visited, then tier 2. For example, a selected
     * favorite tier-2 pin gets the selected heart icon, an unselected visited tier-2 pin gets the
     * tier-2 viewed icon, and an unselected favorite pin gets the heart icon whether or not it is
     * visited or tier 2.
     */
    private BitmapDescriptor getPinIcon(ResultListPin pin) {
        if(pin.isSelected()) {
            if(pin.isFavorite()) return selectedHeartPinIcon;

            if (pin.isTier2()) {
                return tier2SelectedPinIcon;
            }

            return selectedPinIcon;
        }

        // Not selected, favorite
        if(pin.isFavorite()) return heartPinIcon;

        // Not selected, not favorite, visited
        if(pin.isVisited()) {
            if (pin.isTier2()) {
                return tier2ViewedPinIcon;
            }

            return viewedPinIcon;
        }

        // Not selected, not favorite
        if (pin.isTier2()) {
            return tier2PinIcon;
        }

        return pinIcon;
    }

    /**
     * Zoom recorded at the last bounds notification, or -1 if none has run.
     */
    public float getLastZoom() {
        return lastZoom;
    }

    /**
     * Sets the value the next debounced notification compares against, so a matching zoom
     * suppresses onZoomChanged.
     */
    public void setLastZoom(float lastZoom) {
        this.lastZoom = lastZoom;
    }
}
