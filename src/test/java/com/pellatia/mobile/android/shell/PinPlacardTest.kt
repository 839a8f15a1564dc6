package com.pellatia.mobile.android.shell

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.shell.ShellTestSupport.touch
import com.pellatia.mobile.android.shell.ShellTestSupport.waitUntil
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Pin placard from the app's start: a tapped pin shows its listing's placard; tapping the placard opens the listing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinPlacardTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun tappedPinShowsItsPlacardWhichOpensTheListing() {
        val main = AppFromStart.run(deviceAt = AppFromStart.PORT_ALDER) as MainActivity
        val map = ShellTestSupport.map(main)
        assertTrue("no pins", waitUntil { map.markers.isNotEmpty() && main.listFragment!!.items.all { it.placard != null } })
        ShellTestSupport.shown(main, R.id.tv_go_to_map_view).performClick()
        // the user taps a pin (just above the point it stands on)
        val pin = map.markers.maxBy { it.zIndex }
        val at = map.projection.toScreenLocation(pin.position)
        touch(main.mapFragment.requireView(), listOf(PointF(at.x.toFloat(), at.y - 5f)))
        val placard = { main.supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment? }
        assertTrue("no placard", waitUntil { placard()?.view != null })
        assertTrue("the placard is covered", waitUntil { ShellTestSupport.seenAtCenter(placard()!!.requireView()) })
        // the placard covers what is under it: drawn alone, every point of it is opaque (no map or Filters button shows through)
        val view = placard()!!.requireView()
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
        assertTrue("the placard lets what is under it show through", pixels.all { Color.alpha(it) == 255 })
        // nothing in the placard is drawn over or under its address (its photo sits above, its note line and Call button below)
        val address = view.findViewById<View>(R.id.address)
        val row = address.parent as ViewGroup
        val box = { v: View -> Rect().also { v.getHitRect(it) } }
        assertTrue("drawn over the address", (0 until row.childCount).map { row.getChildAt(it) }
            .none { it !== address && it.isShown && it.width > 0 && it.height > 0 && Rect.intersects(box(it), box(address)) })
        // the placard fits between the toolbar and the screen's bottom: the search box is still seen, the placard shows whole
        assertTrue("the placard covers the toolbar", ShellTestSupport.seenAtCenter(ShellTestSupport.shown(main, R.id.tv_home_type_ahead)))
        assertTrue("the placard is cut off", (0 until row.childCount).all { row.getChildAt(it).bottom <= row.height })
        val item = placard()!!.resultListItem!!
        assertEquals(pin.position.latitude, item.placard.location[1], 1e-6)
        val shown = LeasingTestSupport.texts(placard()!!.requireView())
        val street = item.placard.listingAddress.addressLineOne
        assertTrue(shown.toString(), shown.any { it.contains(street) } && shown.contains(item.placard.priceRange)) // the all-in monthly price

        // a tap on the placard opens the listing's page
        placard()!!.requireView().findViewById<View>(R.id.row_parent_layout).performClick()
        val next = AppFromStart.settle(main, 5_000)
        assertEquals(main.packageName, next?.component?.packageName)
    }
}
