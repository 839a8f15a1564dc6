package com.pellatia.mobile.android.shell

import android.graphics.PointF
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.PolyUtil
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.shell.ShellTestSupport.touch
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Map search from the app's start: the device's area as pins, "search this area" after a drag, a drawn shape. */
@RunWith(RobolectricTestRunner::class)
class MapSearchTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    private fun pins(map: GoogleMap) = map.markers.map { it.position }

    @Test
    fun pinsOfTheDevicesAreaThenSearchThisAreaThenADrawnShape() {
        val main = AppFromStart.run(deviceAt = AppFromStart.PORT_ALDER) as MainActivity
        val map = ShellTestSupport.map(main)
        // the start: the device's location, the area around it searched, its results as pins
        assertTrue("no pins at the start", waitUntil { map.markers.isNotEmpty() })
        val here = LatLng(AppFromStart.deviceLocation!!.first, AppFromStart.deviceLocation!!.second)
        assertTrue(pins(map).all { Math.abs(it.latitude - here.latitude) < 0.01 && Math.abs(it.longitude - here.longitude) < 0.015 })
        val atStart = pins(map)

        // the results show as a list first, no empty-state card over its rows: the user goes to the map (the Map shown),
        // drags it to the south-west, then taps "search this area"
        val list = main.findViewById<View>(R.id.list_fcv_result_list)
        assertTrue(ShellTestSupport.seenAtCenter(list, at = list.findViewById(R.id.main_photo))) // its first row's photo
        for (empty in listOf(R.id.cv_empty, R.id.favoritesEmptyCard, R.id.favoritesEmptySignIn, R.id.contactedEmptyCard, R.id.contactedEmptySignIn)) {
            assertFalse(list.findViewById<View>(empty).isShown)
        }
        ShellTestSupport.shown(main, R.id.tv_go_to_map_view).performClick()
        assertTrue(ShellTestSupport.seenAtCenter(main.findViewById(R.id.fl_map_container)))
        // the map's round buttons, each with its image and word; Clear shows once a shape is drawn
        val fabs = listOf(R.id.fab_current_location, R.id.fab_draw_polygon, R.id.fab_clear_polygon).map { main.findViewById<FloatingActionButton>(it) }
        assertEquals(listOf("Current Location", "Draw"), fabs.take(2).map { ShellTestSupport.shown(main, it.id).contentDescription?.toString() })
        assertFalse(fabs[2].isShown)
        assertFalse(main.findViewById<View>(R.id.tv_draw_to_search).isShown)
        assertEquals(3, fabs.mapNotNull { it.drawable?.constantState }.toSet().size)
        val surface = main.mapFragment.requireView()
        val (w, h) = surface.width.toFloat() to surface.height.toFloat()
        touch(surface, (0..10).map { PointF(w * (0.2f + 0.06f * it), h * (0.7f - 0.04f * it)) })
        val button = main.findViewById<View>(R.id.search_button)
        assertTrue("no search this area", waitUntil { button.isShown })
        button.performClick()
        val area = map.projection.visibleRegion.latLngBounds
        assertTrue("no pins in the new area", waitUntil { map.markers.isNotEmpty() && pins(map) != atStart })
        assertTrue(pins(map).all { area.contains(it) })

        // draw a shape with a finger around one pin: only the listings inside it
        main.findViewById<View>(R.id.fab_draw_polygon).performClick()
        val hint = ShellTestSupport.shown(main, R.id.tv_draw_to_search) as TextView
        assertTrue(ShellTestSupport.seenAtCenter(hint))
        assertEquals("Draw a shape on the map to search inside it", hint.text.toString())
        val before = pins(map)
        val p = map.projection.toScreenLocation(before.first())
        val stroke = listOf(-1 to -1, 1 to -1, 1 to 1, -1 to 1, -1 to -0.9).map { PointF(p.x + 40f * it.first.toFloat(), p.y + 40f * it.second.toFloat()) }
        touch(surface, stroke, stepMs = 150)
        assertEquals(1, map.polygons.size)
        assertFalse(hint.isShown)
        assertEquals("Clear", ShellTestSupport.shown(main, R.id.fab_clear_polygon).contentDescription?.toString())
        val shape = map.polygons.single().points
        assertTrue("no search in the shape", waitUntil { pins(map) != before })
        assertTrue(pins(map).isNotEmpty() && pins(map).all { PolyUtil.containsLocation(it, shape, false) })

    }
}
