package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.AppFromStart
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.feature.search.ComposeTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A result on the classic main screen opens the listing page: its sections (availability with its freshness, fees
 * with their frequency), call, report an issue (the reason and the typed issue reach the server).
 */
@RunWith(RobolectricTestRunner::class)
class ListingPageTest {

    @get:Rule
    val server = AppFromStart.ServerRule()

    @Test
    fun resultOpensTheListingPage() {
        val (ldp, item) = ListingPageSupport.open()
        val page = ComposeTree(ldp)

        // Tapping the address under the title opens the map options; Copy Address puts the address on the clipboard.
        val address = item.placard.listingAddress.addressLineOne
        ListingPageSupport.scrollTo(ldp, "View Map", step = 150f)
        page.click(address)
        page.await("the map options") { hasText("Copy Address") }
        page.click("Copy Address")
        val clip = (ldp.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text.toString()
        assertTrue(clip, clip.startsWith(address))
        ListingPageSupport.tap(ldp, "Cancel", onText = true)

        ListingPageSupport.scrollTo(ldp, "Updated ")
        assertTrue(page.texts().toString(), page.texts().any { it.matches(Regex("Updated \\d+ days ago")) })

        // Required fees: a fixed one-time fee and a monthly one
        ListingPageSupport.scrollTo(ldp, "per month")
        assertTrue(page.texts().toString(), "\$15 per month" in page.texts() && "\$150" in page.texts().map { it.trim() })

        // The footer's Call asks first, with the listing's whole number, then asks for the phone permission.
        page.click("Call")
        val dialog = ldp.supportFragmentManager.findFragmentByTag("DialogUtils") as DialogFragment
        val digits = item.placard.phoneNumber.filter(Char::isDigit)
        assertNotNull(ShellTestSupport.find(dialog.requireView(), "Call ${digits.take(3)}-${digits.substring(3, 6)}-${digits.substring(6)}?"))
        ShellTestSupport.find(dialog.requireView(), "Call")!!.performClick()
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(ldp).nextStartedActivity.action)

        // The end of the page: report an issue.
        ListingPageSupport.scrollTo(ldp, "Report an Issue")
        page.click("Report an Issue")
        assertTrue("no report form", LeasingTestSupport.waitUntil { ldp.supportFragmentManager.findFragmentByTag("reportissuefragment") != null })
        // The form: its first reason, the issue typed where it is asked for, Submit; the server receives them.
        val form = (ldp.supportFragmentManager.findFragmentByTag("reportissuefragment") as DialogFragment).dialog!!.window!!.decorView
        AppFromStart.idle(500)
        assertTrue("the reason is off its word's line", ShellTestSupport.onLineOf(form.findViewById(R.id.reasonSpinner), ShellTestSupport.find(form, "Reason")!!))
        val details = ShellTestSupport.find(form) { it is EditText && it.isShown } as EditText
        assertEquals("Tell us about the issue", details.hint.toString())
        details.setText("The pool closed last year")
        ShellTestSupport.tapShown(form, "Submit")
        val reports = { JSONObject(LeasingTestSupport.post("control/kept", "{}")).getJSONArray("reports") }
        assertTrue("no report sent", LeasingTestSupport.waitUntil { reports().length() == 1 })
        val report = reports().getJSONObject(0)
        assertEquals("The pool closed last year", report.getString("Details"))
        assertEquals(1, report.getInt("ProblemTypeId"))
        assertEquals(item.placard.listingKey, report.getString("ListingKey"))
    }
}
