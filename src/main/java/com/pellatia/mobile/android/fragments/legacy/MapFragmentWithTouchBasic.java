/*
 * A SupportMapFragment that opens at MapDefaults.DEFAULT_LOCATION with zoom 5 and wraps the map
 * view in a MapWrapperLayout. A layer of overlay controls sits on top, and its nearby-search
 * button reports to the host. The host must implement MapListener, which onAttach checks, and it
 * is held only through a WeakReference. Once the map is ready and loaded, the fragment sets the UI
 * options, places a pin at the last known location, registers its listeners and then calls
 * onMapReady. Until then the public camera methods return early or return null.
 */
package com.pellatia.mobile.android.fragments.legacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout;
import com.pellatia.mobile.android.helpers.LocationHelper;
import com.pellatia.mobile.android.utils.MapDefaults;
import com.pellatia.shared.utils.Logger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.ref.WeakReference;

import unnamed.MapConverter;

public class MapFragmentWithTouchBasic extends SupportMapFragment {

    public static MapFragmentWithTouchBasic newInstance() {
        GoogleMapOptions mapOptions = new GoogleMapOptions();
        // Camera target DEFAULT_LOCATION with zoom 5, tilt 0 and bearing 0.
        mapOptions.camera(new CameraPosition(MapDefaults.DEFAULT_LOCATION, 5, 0, 0));

        MapFragmentWithTouchBasic frag = new MapFragmentWithTouchBasic();
        Bundle bundle = new Bundle();
        // "MapOptions" is the argument key where SupportMapFragment looks for its
        // GoogleMapOptions.
        bundle.putParcelable("MapOptions", mapOptions);
        frag.setArguments(bundle);
        return frag;
    }

    private GoogleMap map;
    /**
     * A WeakReference, so the fragment never keeps the host activity strongly reachable.
     */
    private WeakReference<MapListener> listener;
    /**
     * null means nothing is selected. It is saved as an int, and 0 is read back as null, so 0 can
     * never be kept as a real id.
     */
    private Integer selectedId;
    private Marker locationMarker;
    private boolean pendingCameraMove = false;

    private BitmapDescriptor pinIcon;

    public interface MapListener {
        void onMapClicked(CSLatLng latLng);

        void onMarkerClicked();

        void onNearbySearchClicked();

        void onMapReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("MapFragmentWithTouchBasic", "Map onCreate");

        // The selection is restored before super.onCreate runs.
        if (savedInstanceState != null) {
            selectedId = savedInstanceState.getInt("SELECTED_ID", 0);
            if (selectedId == 0) {
                selectedId = null;
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, parent, savedInstanceState);

        // The map view is added first and the controls after it, so in the RelativeLayout the
        // controls are drawn on top of the map.
        MapWrapperLayout mapWrapperLayout = new MapWrapperLayout(getActivity());
        mapWrapperLayout.addView(view);

        //inflate overlay buttons
        View mapControls = inflater.inflate(R.layout.layout_aafl_map_controls, null, false);
        mapWrapperLayout.addView(mapControls);

        ImageButton btnNearBySearch = (ImageButton) mapControls.findViewById(R.id.btnNearBySearch);
        btnNearBySearch.setOnClickListener(view1 -> {
            if (listener != null)
                listener.get().onNearbySearchClicked();
        });

        // Maps must be initialized before BitmapDescriptorFactory can build the pin icon on the
        // next line.
        MapsInitializer.initialize(getContext());
        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_select);

        return mapWrapperLayout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (selectedId != null) {
            outState.putInt("SELECTED_ID", selectedId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.debug("MapFragmentWithTouchBasic", "Map OnActivityCreated");

        // Setup happens in two stages: getMapAsync supplies the map, and the map-loaded callback
        // waits until it has rendered before configuring it and telling the host it is ready.
        getMapAsync(googleMap -> {
            map = googleMap;

            map.setOnMapLoadedCallback(() -> {
                configureMap();
                registerCameraListener();
                registerMapListeners();
                listener.get().onMapReady();
            });
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Logger.debug("MapFragmentWithTouchBasic", "Map Attaching");

        try {
            // The cast fails when the host does not implement MapListener, and the failure is
            // rethrown with a readable message.
            listener = new WeakReference<>((MapListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement IMapFragment");
        }
    }

    public void resetCamera() {
        if (map == null) {
            return;
        }

        // Returns to the same default target and zoom 5 used in newInstance, but with an
        // animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(MapDefaults.DEFAULT_LOCATION, 5);
        map.animateCamera(cameraUpdate);
    }

    public void animateToLocation(CSLatLng latLng, int zoomLevel) {
        moveToLocation(latLng, zoomLevel, false);
    }

    /**
     * avoidAnimation true jumps the camera at once, and false animates it. For example,
     * moveToLocation(p, 12, true) snaps straight to p at zoom 12.
     */
    public void moveToLocation(CSLatLng latLng, int zoomLevel, boolean avoidAnimation) {
        if (map == null) {
            return;
        }

        LatLng loc = new LatLng(latLng.latitude, latLng.longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(loc, zoomLevel);

        if (avoidAnimation) {
            map.moveCamera(cameraUpdate);
        } else {
            map.animateCamera(cameraUpdate);
        }
    }

    public CSLatLng getCameraCenter() {
        if (map == null) {
            return null;
        }

        // The camera target is the point at the centre of the screen.
        LatLng loc = map.getCameraPosition().target;
        return new CSLatLng(loc.latitude, loc.longitude);
    }

    public CSLatLngBounds getVisibleBounds() {
        if (map == null) {
            return null;
        }

        // The bounds come from the projection's visible region and are converted to the app's own
        // bounds type.
        return MapConverter.toCSLatLngBounds(map.getProjection().getVisibleRegion().latLngBounds);
    }

    private void configureMap() {
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(false);

        // With no last known location, neither a pin nor a camera move happens, and the map stays
        // at the default view.
        LatLng currentLoc = new LocationHelper(getActivity()).getLastKnownLocation();
        if (currentLoc != null) {
            // The marker is kept so that removeLocationMarker can remove it later.
            locationMarker = map.addMarker(new MarkerOptions()
                    .position(currentLoc)
                    .icon(pinIcon));

            // Moves instantly to street-level zoom 14, closer than the default zoom 5.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLoc, 14);
            map.moveCamera(cameraUpdate);
        }
    }

    private void registerCameraListener() {
        // Each camera change clears pendingCameraMove.
        map.setOnCameraChangeListener(cameraPosition -> {

            if (pendingCameraMove) {
                pendingCameraMove = false;
            }
        });
    }

    private void registerMapListeners() {
        map.setOnMarkerClickListener(marker -> {

            MapFragmentWithTouchBasic.this.listener.get().onMarkerClicked();

            // return true to not show infowindow
            return true;
        });

        map.setOnMapClickListener(latLng -> {
            CSLatLng converted = MapConverter.toCSLatLng(latLng);
            MapFragmentWithTouchBasic.this.listener.get().onMapClicked(converted);
        });
        // Any selection restored from saved state is dropped once the listeners are registered.
        selectedId = null;
    }

    /**
     * Calling this more than once is harmless, because after the first call locationMarker is null
     * and the method returns early.
     */
    public void removeLocationMarker(){
        if(locationMarker == null){
            return;
        }

        locationMarker.remove();
        locationMarker = null;
    }


    /**
     * Returns null until the getMapAsync callback has run.
     */
    public GoogleMap getGoogleMap() {
        return this.map;
    }
}
