/*
 * Opens the lead form from a unit's details dialog instead of from the page, so the form is a
 * child of that dialog's fragment and every lookup goes through it. After Send, the success sheet
 * appears inside the form and the server holds one lead. Closing the sheet then removes the form
 * as well.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.view.View
import android.widget.EditText
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.mobile.android.feature.listingprofile.fragments.UnitOrModelDetailsFragment
import com.pellatia.onlineleasing.LeasingTestSupport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: the lead form opened inside the listing page's unit dialog closes with its "sent" sheet. */
@RunWith(RobolectricTestRunner::class)
class LeadFormInDialogTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun messageFromAUnitClosesWithItsSentSheet() {
        val (ldp, _) = ListingPageSupport.open()
        val page = ComposeTree(ldp)
        // Availability: a unit's row opens its details dialog; its Message opens the form inside it.
        ListingPageSupport.scrollTo(ldp, "Availability")
        // The first text of three or four digits is taken as a unit's row. For example, "204"
        // matches, while "12" and "20450" do not.
        page.click(page.texts().first { it.matches(Regex("\\d{3,4}")) })
        val unit = { ldp.supportFragmentManager.findFragmentByTag(UnitOrModelDetailsFragment::class.java.simpleName) as UnitOrModelDetailsFragment? }
        // Only a showing dialog counts, so this stays null while the dialog is being created and
        // after it closes.
        val window = { unit()?.dialog?.takeIf { it.isShowing }?.window?.decorView }
        // Message is searched inside the dialog's own window, since the page behind it also has a
        // Message.
        page.await("the unit's Message") { window()?.let { ListingPageSupport.shown(ldp, "Message", it) } != null }
        ListingPageSupport.tap(ldp, "Message", root = window()!!)
        // The form lives in the unit fragment's child manager, not the activity's.
        val form = { unit()!!.childFragmentManager.findFragmentByTag(DynamicLeadFormFragment.TAG) as DynamicLeadFormFragment? }
        assertTrue(LeasingTestSupport.waitUntil { form()?.view != null })
        form()!!.requireView().apply {
            findViewById<EditText>(R.id.etLeadFormFirstName).setText("Ann")
            findViewById<EditText>(R.id.etLeadFormLastName).setText("Lee")
            findViewById<EditText>(R.id.etEmail).setText("ann.lee@example.com")
            findViewById<EditText>(R.id.etLeadFormPhoneNumber).setText("(503) 555-0142")   // this listing requires it
        }.findViewById<View>(R.id.btnSendMessage).performClick()
        val sent = { form()!!.childFragmentManager.findFragmentByTag(DynamicLeadFormSuccessFragment.TAG)?.view }
        assertTrue(LeasingTestSupport.waitUntil { sent() != null })
        // Exactly one lead must have reached the server for this single send.
        assertEquals(1, JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("leads").length())

        // Closing "Your message was sent" closes the form too.
        sent()!!.findViewById<View>(R.id.iv_toolbar_close).performClick()
        // Polls until the form fragment is gone from the unit's child manager; the sheet's close
        // alone does not prove that.
        assertTrue(LeasingTestSupport.waitUntil { form() == null })
    }
}
