package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.AppFromStart
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pellatia.feature.search.ComposeTree
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.shell.ShellTestSupport
import com.pellatia.mobile.android.feature.listingprofile.fragments.LeaveReviewFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.VerifyRenterDialogFragment
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.InfoFragment
import com.pellatia.onlineleasing.LeasingTestSupport
import com.pellatia.onlineleasing.texts
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * Reviews from the app's start: a result's listing page shows its reviews and the rating; "How ratings work" and the
 * Verified Renter badge open their explanations; Write a Review asks to sign in, then the review is sent and kept.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        LeasingTestSupport.installBrowser()
    }

    @After
    fun tearDown() = AppFromStart.stop()

    @Test
    fun readTheReviewsAndWriteOneSignedIn() {
        val (ldp, item) = ListingPageSupport.open { it.listingKey == LISTING }
        val page = ComposeTree(ldp)
        ListingPageSupport.scrollTo(ldp, "Write a Review")
        // "How ratings work" is a ClickableText (touch only, no click action): what its tap calls.
        assertTrue(page.hasText("How ratings work"))
        MainActivityViewModel.openReviewInfo(ldp.supportFragmentManager)
        page.settle()
        val info = ldp.supportFragmentManager.findFragmentByTag(InfoFragment.TAG) as InfoFragment
        assertTrue(LeasingTestSupport.texts(info.requireView()).contains(ldp.getString(R.string.review_rating_explaination)))
        info.dismissNow()

        ListingPageSupport.scrollTo(ldp, "Verified Renter")
        assertTrue(page.hasText("4 Renter Reviews") && page.hasText("Lived here two years. Rent is fair and the office fixes things fast."))
        // A short review's property manager response shows without a read-more toggle.
        assertTrue(page.texts().toString(), page.texts().any { "Please contact the office so we can make it right." in it })
        page.clickInRow("Verified Renter")
        val badge = ldp.supportFragmentManager.findFragmentByTag(VerifyRenterDialogFragment.TAG) as VerifyRenterDialogFragment
        assertTrue(LeasingTestSupport.texts(badge.requireView()).contains(ldp.getString(R.string.verify_renter_info_text)))
        badge.dismissNow()

        page.click("Write a Review")
        LeasingTestSupport.signInFrom(ldp, "dana.reyes", "Renter#2024")
        val form = { ldp.supportFragmentManager.findFragmentByTag(LeaveReviewFragment.TAG)?.view }
        assertTrue("no review form", LeasingTestSupport.waitUntil { form() != null })
        val view = form()!!
        assertTrue(LeasingTestSupport.texts(view).contains("Review " + item.placard.propertyName))
        // The rating's word shows on the stars' line; the description's minimum shows only once the user types.
        view.findViewById<View>(R.id.star4).performClick()
        val rating = view.findViewById<TextView>(R.id.tv_rating_description)
        assertTrue("the rating's word is off the stars' line", rating.text == "Very Good" && ShellTestSupport.onLineOf(view.findViewById(R.id.star4), rating))
        assertFalse("the minimum shows before typing", view.findViewById<View>(R.id.tv_character_limit).isShown)
        view.findViewById<EditText>(R.id.et_review_headline).setText("Bright units, easy parking")
        view.findViewById<EditText>(R.id.et_review_desc).setText("The unit gets sun all day, the gym is open late and guest parking is easy.")
        assertTrue("At least 50 characters" in LeasingTestSupport.texts(view))
        view.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue("no thank-you", LeasingTestSupport.waitUntil { "Thank you for your feedback!" in LeasingTestSupport.texts(view) })

        // The server keeps it for the listing: newest first, with the rating the stars gave.
        val kept = JSONObject(URL(LeasingTestSupport.BASE + "pds/aptsnet/mobile/listing/$LISTING/reviews").readText())
            .getJSONArray("reviews").getJSONObject(0)
        assertEquals("Bright units, easy parking" to 4, kept.getString("title") to kept.getInt("rating"))

        // Signed in now, the form opens at once; the server keeps one review per user and listing.
        (ldp.supportFragmentManager.findFragmentByTag(LeaveReviewFragment.TAG) as LeaveReviewFragment).dismissNow()
        page.click("Write a Review")
        val again = form()!!
        again.findViewById<EditText>(R.id.et_review_headline).setText("Second thoughts")
        again.findViewById<EditText>(R.id.et_review_desc).setText("Writing again to say the gym is open late and guest parking is easy.")
        again.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue("no conflict", LeasingTestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == ldp.getString(R.string.error_already_submitted_review) })
    }

    private companion object {
        const val LISTING = "mzsprmm"
    }
}
