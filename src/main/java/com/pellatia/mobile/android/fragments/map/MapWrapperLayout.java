package com.pellatia.mobile.android.fragments.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * RelativeLayout that forwards touches to a live view shown as a marker's info window. The map
 * itself renders info windows as static images.
 */
public class MapWrapperLayout extends RelativeLayout {
    private GoogleMap map;
    private int infoWindowOffset;
    private Marker infoMarker;
    private View infoWindow;
    private OnDragListener dragListener;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The offset is the vertical distance, in pixels, between the marker's screen position and the
     * bottom of the info window.
     */
    public void init(GoogleMap map, int offset) {
        this.map = map;
        infoWindowOffset = offset;
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
        infoMarker = marker;
        this.infoWindow = infoWindow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Make sure that the infoWindow is shown and we have all the needed references
        if (infoMarker != null && infoMarker.isInfoWindowShown() && map != null && infoWindow != null) {
            // Get the marker position on the screen
            Point point = map.getProjection().toScreenLocation(infoMarker.getPosition());

            // Make a copy of the MotionEvent and adjust it's location
            // so it is relative to the infoWindow left top corner
            MotionEvent copyEv = MotionEvent.obtain(ev);
            // Example: marker at (500, 800), window 200x100, offset 20. A touch at (450, 700)
            // becomes (450-500+100, 700-800+100+20) = (50, 20) inside the window.
            copyEv.offsetLocation(
                    -point.x + (infoWindow.getWidth() / 2),
                    -point.y + infoWindow.getHeight() + infoWindowOffset);

            // Dispatch the adjusted MotionEvent to the infoWindow
            ret = infoWindow.dispatchTouchEvent(copyEv);
            copyEv.recycle();
        }

        // The drag listener sees every event, even ones the info window consumed, before the map
        // gets them.
        if (dragListener != null) {
            dragListener.onDrag(ev);
        }

        // If the infoWindow consumed the touch event, then just return true.
        // Otherwise pass this event to the super class and return it's result
        return ret || super.dispatchTouchEvent(ev);
    }

    public void setOnDragListener(OnDragListener listener){
        dragListener = listener;
    }

    public interface OnDragListener{
        void onDrag(MotionEvent e);
    }
}
