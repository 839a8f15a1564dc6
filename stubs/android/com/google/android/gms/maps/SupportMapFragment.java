// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A fragment that shows a MapView and forwards its lifecycle; options come from the "MapOptions" argument. */
public class SupportMapFragment extends Fragment {
    private static final String ARG_OPTIONS = "MapOptions";
    private static final String KEY_MAP_STATE = "MapState";

    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private MapView mapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Options come only from the arguments; the library's fragment also reads map attributes
        // from a layout tag in onInflate, which this stub lacks.
        GoogleMapOptions options = null;
        Bundle args = getArguments();
        if (args != null) {
            args.setClassLoader(GoogleMapOptions.class.getClassLoader());
            options = args.getParcelable(ARG_OPTIONS);
        }
        mapView = new MapView(requireContext(), options);
        mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(KEY_MAP_STATE) : null);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) mapView.getMapAsync(callback);
        return mapView;
    }

    /**
     * Queued callbacks skip the main-thread check until onCreateView, while the library checks on
     * every call.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            pending.add(callback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) mapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            Bundle state = new Bundle();
            mapView.onSaveInstanceState(state);
            outState.putBundle(KEY_MAP_STATE, state);
        }
    }

    @Override
    public void onLowMemory() {
        if (mapView != null) mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }
}
