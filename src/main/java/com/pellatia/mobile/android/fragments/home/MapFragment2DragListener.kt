/*
 * Passes drag events from the map wrapper layout to MapFragment2, logging each action and calling
 * handleMapDrag only while canDraw is true.
 */
package com.pellatia.mobile.android.fragments.home

import android.view.MotionEvent

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.fragments.map.MapWrapperLayout

class MapFragment2DragListener internal constructor(
    private val fragment: MapFragment2
) : MapWrapperLayout.OnDragListener {

    override fun onDrag(motionEvent: MotionEvent?) {
        // A null event is dropped without being logged.
        motionEvent?.let {
            LoggingUtility.d(MapFragment2.TAG, "DragEvent ${motionEvent.action}")
            if (fragment.canDraw) {
                fragment.handleMapDrag(motionEvent)
            }
        }
    }
}
