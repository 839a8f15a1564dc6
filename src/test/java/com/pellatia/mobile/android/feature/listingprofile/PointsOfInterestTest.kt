package com.pellatia.mobile.android.feature.listingprofile

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PointF
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.pellatia.AppFromStart
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.mobile.android.feature.listingprofile.fragments.POIMapDialogFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.PointsOfInterestFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The listing page's "View Map" opens the map of what is around the listing; its restaurants show; its pin offers directions. */
@RunWith(RobolectricTestRunner::class)
class PointsOfInterestTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun viewMapShowsPointsOfInterestAndDirections() {
        val (ldp, item) = ListingPageSupport.open()
        // The user has allowed the app only the approximate location.
        shadowOf(ldp.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        ListingPageSupport.scrollTo(ldp, "View Map", 200f)
        // "View Map" is a text link (no click semantics under Robolectric): what its handler calls.
        MainActivityViewModel.openPOIScreen(ldp.supportFragmentManager, ldp.listingDetailedProfileViewModel?.listingDetail)
        val poi = ldp.supportFragmentManager.findFragmentByTag("POIFragment")!!.requireView()
        var map: GoogleMap? = null
        ShellTestSupport.mapView(poi).getMapAsync { map = it }
        assertTrue("no listing pin", waitUntil { map?.markers.orEmpty().any { it.title == item.placard.propertyName } })
        assertTrue("my location is off", map!!.isMyLocationEnabled)
        // The row of place buttons shows in the window, below the map: Restaurants tapped where the user sees it.
        ShellTestSupport.tapShown(poi, "Restaurants")
        assertTrue("no restaurants", waitUntil { map!!.markers.any { it.tag == PointsOfInterestFragment.PoiTag.Restaurant } })

        // The listing's pin offers directions; "copy address" puts the address on the clipboard.
        val pin = map!!.markers.first { it.title == item.placard.propertyName }
        val at = map!!.projection.toScreenLocation(pin.position)
        ShellTestSupport.touch(ShellTestSupport.mapView(poi), listOf(PointF(at.x.toFloat(), at.y - 1f)))
        val poiFragment = ldp.supportFragmentManager.findFragmentByTag("POIFragment")!!
        val sheet = { poiFragment.childFragmentManager.fragments.filterIsInstance<POIMapDialogFragment>().firstOrNull()?.view }
        assertTrue("no directions", waitUntil(5000) { sheet() != null })
        sheet()!!.findViewById<View>(R.id.btn_copy_address).performClick()
        val clip = (ldp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clip, clip.startsWith(item.placard.listingAddress.addressLineOne))
    }
}
