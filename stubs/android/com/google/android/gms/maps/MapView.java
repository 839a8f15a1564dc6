// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that holds a GoogleMap. The host forwards its lifecycle; the map exists from onCreate on, and
 * getMapAsync callbacks run on the main thread once it does. No tiles are drawn: the view shows a plain land
 * colour. Taps reach markers, info windows and the map click listener; drags move the camera (a gesture).
 */
public class MapView extends FrameLayout {
    private static final String KEY_CAMERA = "com.google.android.gms.maps.MapView.camera";
    private static final int LAND_COLOR = 0xFFE8E4DC;

    private final GoogleMapOptions options;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final GestureDetector gestures;
    private GoogleMap map;
    private boolean scrolling;

    public MapView(Context context) {
        this(context, (GoogleMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.options = new GoogleMapOptions();
        this.gestures = createGestures(context);
        setBackgroundColor(LAND_COLOR);
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options != null ? options : new GoogleMapOptions();
        this.gestures = createGestures(context);
        setBackgroundColor(LAND_COLOR);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map != null) return;
        CameraPosition camera = null;
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(CameraPosition.class.getClassLoader());
            camera = savedInstanceState.getParcelable(KEY_CAMERA);
        }
        if (camera == null) camera = options.getCamera();
        if (camera == null) camera = new CameraPosition(new LatLng(0, 0), GoogleMap.MIN_ZOOM, 0f, 0f);
        map = new GoogleMap(this, camera, options.getMapType());
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) deliver(callback);
        if (getWidth() > 0 && getHeight() > 0) map.onLaidOut();
    }

    /** The real map's surface fills the room it is given, as a match_parent child would (also when wrapped). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getMeasuredWidth(), widthMeasureSpec), getDefaultSize(getMeasuredHeight(), heightMeasureSpec));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (map == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap target = map;
        main.post(() -> {
            if (map == target) callback.onMapReady(target);
        });
    }

    /**
     * This hook and the next four are empty in this stub, while the library's MapView acts on each
     * of them.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        pending.clear();
        if (map != null) {
            map.destroy();
            map = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) outState.putParcelable(KEY_CAMERA, map.getCameraPosition());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) map.onLaidOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) return super.onTouchEvent(event);
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            if (map != null) map.onGestureEnd();
        }
        return handled || true;
    }

    private GestureDetector createGestures(Context context) {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (map != null) map.onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map != null) map.onLongPress(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (map == null) return false;
                boolean first = !scrolling;
                scrolling = true;
                map.onScroll(distanceX, distanceY, first);
                return true;
            }
        }, main);
    }
}
