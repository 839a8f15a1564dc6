/*
 * Drives one listing page end to end. Message opens the View-based lead form in a dialog; the test
 * fills the form, sends it and reads back the leads the server recorded. Then, with the LEAD_FORM
 * flag overridden on, Message opens a separate Compose screen, which is filled by field index and
 * sent the same way. Both halves add to the same server-side list of leads. The first lead is
 * therefore read at index 0 and the second at index 1, so the two halves must run in this order.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.pellatia.AppFromStart
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingPageSupport
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Contact the property from the start: the listing page's Message opens the lead form (the View form; the Compose one with LEAD_FORM on); Send delivers the lead. */
@RunWith(RobolectricTestRunner::class)
class ContactPropertyTest {

    /**
     * The getter target lets JUnit find the rule on this Kotlin property, and the rule wraps every
     * test in the class.
     */
    @get:Rule
    val server = AppFromStart.ServerRule()

    /**
     * Posts again on each call instead of keeping the first answer, so a later assert sees leads
     * sent after an earlier read.
     */
    private fun leads() = JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("leads")

    @Test
    fun messageSendsTheLeadFromEitherForm() {
        val (ldp, item) = ListingPageSupport.open()
        val page = ComposeTree(ldp)
        page.click("Message")
        // The lambda queries the fragment manager anew on each call, so waitUntil can poll until
        // the form is attached and its view exists; the cast is nullable because the tag is absent
        // until then.
        val form = { ldp.supportFragmentManager.findFragmentByTag(DynamicLeadFormFragment.TAG) as DynamicLeadFormFragment? }
        assertTrue(LeasingTestSupport.waitUntil { form()?.view != null })
        val v = form()!!.requireView()
        // each box on the line of its word; the form scrolls down to its last field and box
        assertTrue(ShellTestSupport.onLineOf(v.findViewById(R.id.cbScheduleTour), v.findViewById(R.id.tvScheduleTourLabel)))
        assertTrue(ShellTestSupport.scrolledIntoWindow(v.findViewById(R.id.cbOptInForEmails)) &&
            ShellTestSupport.onLineOf(v.findViewById(R.id.cbOptInForEmails), v.findViewById(R.id.tvOptInEmailLabel)))
        v.findViewById<EditText>(R.id.etLeadFormFirstName).setText("Ann")
        v.findViewById<EditText>(R.id.etLeadFormLastName).setText("Lee")
        v.findViewById<EditText>(R.id.etEmail).setText("ann.lee@example.com")
        v.findViewById<EditText>(R.id.etLeadFormPhoneNumber).setText("(503) 555-0142")   // this listing requires it
        // Position 3 in the beds spinner reads "2 Beds", and the recorded lead's beds value is
        // asserted below as 3, the same number as the position rather than 2.
        val beds = v.findViewById<Spinner>(R.id.spinnerLeadFormBeds).apply { setSelection(3) }   // optional on this form
        assertEquals("2 Beds", beds.selectedItem)
        assertTrue(ShellTestSupport.scrolledIntoWindow(v.findViewById(R.id.etLeadFormPhoneNumber)))
        // The form is a dialog, so the shown Send button is searched from its window's decor view
        // rather than the activity's.
        ShellTestSupport.tapShown(form()!!.dialog!!.window!!.decorView, "Send Message")
        // The success screen is a child of the form fragment, so it is looked up in the form's own
        // child fragment manager.
        val sent = { form()!!.childFragmentManager.findFragmentByTag(DynamicLeadFormSuccessFragment.TAG)?.view }
        assertTrue(LeasingTestSupport.waitUntil { sent() != null })
        assertTrue(LeasingTestSupport.texts(sent()!!).contains("Sent!"))
        assertTrue(LeasingTestSupport.texts(sent()!!).any { it.startsWith("Your message was sent to ${item.placard.propertyName}") })
        assertEquals(item.placard.listingKey, leads().getJSONObject(0).getString("listingKey"))
        assertEquals(3, leads().getJSONObject(0).getJSONObject("form").getInt("beds"))
        sent()!!.findViewById<View>(R.id.iv_toolbar_close).performClick()

        // With the LEAD_FORM flag on, Message opens the Compose form, which sends the lead the same way.
        UserSession.overrideFlag(FeatureFlag.LEAD_FORM, "true")
        page.click("Message")
        // settle gives the intent the page started, or null, which the !! turns into a failure
        // here; launch starts that intent and returns the Compose activity.
        val compose = AppFromStart.launch(AppFromStart.settle(ldp)!!)
        val screen = ComposeTree(compose)
        // Values go to the screen's text fields by index: first name, last name, email, then a
        // phone number without punctuation.
        listOf("Bo", "Kim", "bo.kim@example.com", "5035550143").forEachIndexed { i, text -> screen.type(text, i) }
        screen.click("Send Message")
        // Each poll first lets the Compose tree settle and then checks whether sending has
        // finished the activity.
        assertTrue(LeasingTestSupport.waitUntil { screen.settle(16); compose.isFinishing })
        // Index 1, because the lead from the View form is still first in the kept list.
        assertEquals("bo.kim@example.com", leads().getJSONObject(1).getJSONObject("form").getString("email"))
    }
}
