/*
 * Launches the app with the device at AppFromStart.PORT_ALDER and waits for result pins before
 * switching to the map. It uses the map tools sheet twice: once for the satellite map type and
 * once for the transit overlay. It ends by tapping a transit pin and waiting for that pin's
 * placard fragment. Each tool call reopens the sheet from the map tools button.
 */
package com.pellatia.mobile.android.shell

import android.graphics.PointF
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.MapToolsBottomSheetFragment
import com.pellatia.mobile.android.fragments.home.OverlayPlacardFragment
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.shell.ShellTestSupport.touch
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Map tools from the app's start: satellite map type, the transit overlay's pins, an overlay pin's placard. */
@RunWith(RobolectricTestRunner::class)
class MapToolsTest {

    /**
     * The rule wraps each test with the app's server.
     */
    @get:Rule
    val server = AppFromStart.ServerRule()

    /**
     * Opens the sheet, idles half a second so it can be found by MapToolsBottomSheetFragment.TAG,
     * clicks the given button and idles again.
     */
    private fun tool(main: MainActivity, button: Int) {
        ShellTestSupport.shown(main, R.id.tv_map_tools).performClick()
        AppFromStart.idle(500)
        val sheet = main.supportFragmentManager.findFragmentByTag(MapToolsBottomSheetFragment.TAG) as MapToolsBottomSheetFragment
        sheet.requireView().findViewById<View>(button).performClick()
        AppFromStart.idle(500)
    }

    @Test
    fun satelliteTransitPinsAndTheirPlacard() {
        val main = AppFromStart.run(deviceAt = AppFromStart.PORT_ALDER) as MainActivity
        val map = ShellTestSupport.map(main)
        assertTrue("no results", waitUntil { map.markers.isNotEmpty() })
        ShellTestSupport.shown(main, R.id.tv_go_to_map_view).performClick()

        tool(main, R.id.btn_map_type_satellite)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)

        // transit: the stops in view come as pins of their own
        tool(main, R.id.btn_nearby_transit)
        // Transit pins are told apart from result pins by an OverlayItem tag with the Transits
        // icon. It is a lambda so that each wait reads the current markers.
        val stops = { map.markers.filter { (it.tag as? OverlayItem)?.iconType == OverlayTypeIcon.Transits } }
        assertTrue("no transit pins", waitUntil { stops().isNotEmpty() })

        // a tapped stop shows its placard
        val at = map.projection.toScreenLocation(stops().first().position)
        // The tap lands 5 px above the pin's screen point: a pin at (200, 300) is touched at (200,
        // 295).
        touch(main.mapFragment.requireView(), listOf(PointF(at.x.toFloat(), at.y - 5f)))
        // The placard counts as shown once the fragment tagged placard_overlay has a view.
        assertTrue("no overlay placard", waitUntil {
            (main.supportFragmentManager.findFragmentByTag("placard_overlay") as OverlayPlacardFragment?)?.view != null
        })
    }
}
