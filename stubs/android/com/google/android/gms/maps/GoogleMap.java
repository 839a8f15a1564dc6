// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapObjectHost;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The map of a MapView. Markers, shapes, tile overlays, style and camera are kept so that code and tests can read
 * them back; nothing is drawn. Camera moves take effect at once; their listeners run on the main thread after the
 * call, in the order move started, move, change, finish, idle. The map counts as loaded once its view has a size:
 * then the loaded callback runs, and visible tile overlays are asked for the tiles in view each time the camera
 * settles.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    static final float TILE_SIZE_DP = 256f;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    private static final int MAX_TILES_PER_SETTLE = 64;
    private static final String TAG = "GoogleMap(stand-in)";
    private static final ExecutorService TILE_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "maps-stand-in-tiles");
        t.setDaemon(true);
        return t;
    });

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** @deprecated use the move started / move / idle listeners. */
    @Deprecated
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Host host = new Host();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int nextId;
    private CameraPosition camera;
    private int mapType;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private boolean loaded;
    private boolean destroyed;
    private Marker infoWindowMarker;
    private View infoWindowView;

    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapLoadedCallback mapLoadedCallback;

    GoogleMap(MapView view, CameraPosition initial, int mapType) {
        this.view = view;
        this.camera = clamp(initial);
        this.mapType = mapType;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * This stub always returns 21. On the real map, the maximum zoom depends on the map type and
     * on the place in view.
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, minZoomPreference));
        if (maxZoomPreference < this.minZoomPreference) maxZoomPreference = this.minZoomPreference;
        camera = clamp(camera);
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoomPreference));
        if (minZoomPreference > this.maxZoomPreference) minZoomPreference = this.maxZoomPreference;
        camera = clamp(camera);
    }

    public void resetMinMaxZoomPreference() {
        minZoomPreference = MIN_ZOOM;
        maxZoomPreference = MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        applyCamera(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, callback);
    }

    /** Moves are not animated, so there is never an animation to stop. */
    public void stopAnimation() {
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    private void applyCamera(CameraUpdate update, int reason, CancelableCallback callback) {
        CameraPosition next = update.step.apply(camera, view.getWidth(), view.getHeight(), density());
        camera = clamp(next);
        view.invalidate();
        main.post(() -> {
            if (destroyed) return;
            if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
            if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
            // A callback only ever gets onFinish in this stub, because no move can interrupt
            // another. The real map calls onCancel when a later move or stopAnimation cuts an
            // animation short.
            if (callback != null) callback.onFinish();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            requestTiles();
        });
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(minZoomPreference, Math.min(maxZoomPreference, position.zoom));
        if (zoom == position.zoom) return position;
        return new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    // ---- kept objects ----

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("Position must be specified");
        Marker marker = new Marker("m" + (nextId++), options, host);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("pg" + (nextId++), options, host);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + (nextId++), options, host);
        polylines.add(polyline);
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        if (options.getTileProvider() == null) throw new IllegalArgumentException("TileProvider must be specified");
        TileOverlay overlay = new TileOverlay("to" + (nextId++), options, host);
        tileOverlays.add(overlay);
        if (overlay.isVisible()) requestTiles();
        return overlay;
    }

    /** Removes every marker, shape and tile overlay. */
    public void clear() {
        if (infoWindowMarker != null) host.hideInfoWindow(infoWindowMarker);
        for (Marker m : new ArrayList<>(markers)) m.remove();
        polygons.clear();
        polylines.clear();
        tileOverlays.clear();
    }

    /** Stand-in only: the markers on the map, in the order added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Stand-in only: the polygons on the map. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /** Stand-in only: the polylines on the map. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    /** Stand-in only: the tile overlays on the map. */
    public List<TileOverlay> getTileOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(tileOverlays));
    }

    // ---- settings ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** Returns false (and keeps the previous style) when the style is not a JSON array. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            mapStyle = null;
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse map style: " + e.getMessage());
            return false;
        }
        mapStyle = style;
        return true;
    }

    /** Stand-in only: the style last set, or null. */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Needs a location permission, as the real map does. */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        infoWindowCloseListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The view of the info window shown, as the adapter gave it (stand-in only: the real map draws it as an image). */
    public View getShownInfoWindow() {
        return infoWindowView;
    }

    /** @deprecated use the move started / move / idle listeners. */
    @Deprecated
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Runs once, when the map has loaded (at once, posted, if it already has). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (loaded && callback != null) {
            main.post(() -> {
                if (!destroyed) callback.onMapLoaded();
            });
        } else {
            mapLoadedCallback = callback;
        }
    }

    // ---- from the view ----

    /** Stand-in only: whether the map has loaded (its view has a size). */
    public boolean isLoaded() {
        return loaded;
    }

    void onLaidOut() {
        if (loaded || destroyed || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        loaded = true;
        main.post(() -> {
            if (destroyed) return;
            OnMapLoadedCallback callback = mapLoadedCallback;
            mapLoadedCallback = null;
            if (callback != null) callback.onMapLoaded();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            requestTiles();
        });
    }

    void destroy() {
        destroyed = true;
        mapLoadedCallback = null;
    }

    /** A tap at view coordinates: the info window, else the top marker under it, else the map. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        if (infoWindowMarker != null && infoWindowContains(projection, x, y)) {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            return;
        }
        Marker hit = markerAt(projection, x, y);
        if (hit != null) {
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!consumed) {
                hit.showInfoWindow();
                applyCamera(CameraUpdateFactory.newLatLng(hit.getPosition()),
                        OnCameraMoveStartedListener.REASON_API_ANIMATION, null);
            }
            return;
        }
        if (infoWindowMarker != null) host.hideInfoWindow(infoWindowMarker);
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** A drag by (dx, dy) pixels moves the camera the other way. */
    void onScroll(float dx, float dy, boolean first) {
        if (!uiSettings.isScrollGesturesEnabled()) return;
        if (first && cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
        Projection projection = getProjection();
        LatLng target = projection.fromScreenLocation(
                new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy)));
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    void onGestureEnd() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        requestTiles();
    }

    private Marker markerAt(Projection projection, float x, float y) {
        Marker best = null;
        for (Marker m : markers) {
            if (!m.isVisible()) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            int[] size = iconSize(m);
            float left = p.x - m.getAnchorU() * size[0];
            float top = p.y - m.getAnchorV() * size[1];
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) {
                if (best == null || m.getZIndex() >= best.getZIndex()) best = m;
            }
        }
        return best;
    }

    private int[] iconSize(Marker m) {
        if (m.getIconDescriptor() != null) return m.getIconDescriptor().getSize(view.getContext());
        return com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker().getSize(view.getContext());
    }

    private boolean infoWindowContains(Projection projection, float x, float y) {
        if (infoWindowView == null) return false;
        Point p = projection.toScreenLocation(infoWindowMarker.getPosition());
        int[] icon = iconSize(infoWindowMarker);
        int w = infoWindowView.getMeasuredWidth();
        int h = infoWindowView.getMeasuredHeight();
        float bottom = p.y - infoWindowMarker.getAnchorV() * icon[1];
        return x >= p.x - w / 2f && x <= p.x + w / 2f && y >= bottom - h && y <= bottom;
    }

    // ---- tiles ----

    private void requestTiles() {
        if (!loaded || destroyed || tileOverlays.isEmpty()) return;
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) return;
        LatLngBounds bounds = getProjection().getVisibleRegion().latLngBounds;
        int zoom = Math.max(0, Math.min((int) MAX_ZOOM, (int) Math.floor(camera.zoom)));
        int n = 1 << zoom;
        int x0 = tileX(bounds.southwest.longitude, n);
        int x1 = tileX(bounds.northeast.longitude, n);
        int y0 = tileY(bounds.northeast.latitude, n);
        int y1 = tileY(bounds.southwest.latitude, n);
        List<int[]> tiles = new ArrayList<>();
        for (int x = x0; x <= x1 && tiles.size() < MAX_TILES_PER_SETTLE; x++) {
            for (int y = y0; y <= y1 && tiles.size() < MAX_TILES_PER_SETTLE; y++) {
                tiles.add(new int[] {x, y});
            }
        }
        for (TileOverlay overlay : new ArrayList<>(tileOverlays)) {
            if (!overlay.isVisible()) continue;
            TileProvider provider = overlay.getTileProvider();
            for (int[] t : tiles) {
                if (!overlay.markRequested(t[0], t[1], zoom)) continue;
                TILE_THREAD.execute(() -> {
                    try {
                        // The returned tile is discarded here, whereas the real map draws it on
                        // the overlay.
                        provider.getTile(t[0], t[1], zoom);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "tile provider failed for " + zoom + "/" + t[0] + "/" + t[1], e);
                    }
                });
            }
        }
    }

    private static int tileX(double lng, int n) {
        int x = (int) Math.floor((lng + 180.0) / 360.0 * n);
        return Math.max(0, Math.min(n - 1, x));
    }

    private static int tileY(double lat, int n) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, lat));
        double rad = Math.toRadians(clamped);
        int y = (int) Math.floor((1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2 * n);
        return Math.max(0, Math.min(n - 1, y));
    }

    // ---- what the kept objects call back ----

    private final class Host implements MapObjectHost {
        @Override
        public void removeObject(Object object) {
            if (object == infoWindowMarker) hideInfoWindow(infoWindowMarker);
            markers.remove(object);
            polygons.remove(object);
            polylines.remove(object);
            tileOverlays.remove(object);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker) || !marker.isVisible()) return;
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                // Contents from getInfoContents become the whole info window in this stub. The
                // real map places them inside its default info-window frame.
                if (window == null) window = infoWindowAdapter.getInfoContents(marker);
            }
            if (window == null && marker.getTitle() != null) window = defaultInfoWindow(marker);
            if (window == null) return;
            if (infoWindowMarker != null && !infoWindowMarker.equals(marker)) hideInfoWindow(infoWindowMarker);
            window.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            infoWindowMarker = marker;
            infoWindowView = window;
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == null || !infoWindowMarker.equals(marker)) return;
            infoWindowMarker = null;
            infoWindowView = null;
            if (infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(marker);
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker != null && infoWindowMarker.equals(marker);
        }

        @Override
        public void objectChanged(Object object) {
            if (object instanceof TileOverlay) requestTiles();
        }
    }

    private View defaultInfoWindow(Marker marker) {
        Context context = view.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(marker.getTitle());
        layout.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(context);
            snippet.setText(marker.getSnippet());
            layout.addView(snippet);
        }
        return layout;
    }
}
