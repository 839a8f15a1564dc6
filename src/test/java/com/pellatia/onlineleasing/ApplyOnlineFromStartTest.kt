package com.pellatia.onlineleasing

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pellatia.AppFromStart
import com.pellatia.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.onlineleasing.pages.ApplicantsAndOccupantsFragment
import com.pellatia.onlineleasing.pages.CompleteApplicationFragment
import com.pellatia.onlineleasing.pages.FinishAndSubmitFragment
import com.pellatia.onlineleasing.pages.FirstTimeApplyFragment
import com.pellatia.onlineleasing.pages.PendingApplicationFragment
import com.pellatia.onlineleasing.pages.ScreeningFragment
import com.pellatia.onlineleasing.pages.StartNewApplicationFragment
import com.pellatia.onlineleasing.pages.VerificationQuestionFragment
import com.pellatia.onlineleasing.pages.VerificationResultsFragment
import com.pellatia.onlineleasing.pages.VerifyYourInformationFragment
import com.pellatia.onlineleasing.pages.YourDetailsFragment
import com.pellatia.onlineleasing.subpages.AAOMoveInFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Apply online, from the app's start: a result's listing page, its apply button, sign-up to apply (the browser
 * step, then again for the OL scope), the ready-to-apply page; an application cancelled, one saved and left, then
 * continued through every step (applicants, your details, screening, verify, identity questions, results, agree and
 * sign, pay) to the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyOnlineFromStartTest {

    @Before
    fun setUp() {
        AppFromStart.startServer()
        LeasingTestSupport.post("control/reset", "{}")
        LeasingTestSupport.installBrowser()
    }

    @After
    fun tearDown() {
        AppFromStart.stop()
    }

    private fun FragmentActivity.reaches(page: Class<out Fragment>) = assertTrue(
        "${page.simpleName} not shown: " + LeasingTestSupport.texts(window.decorView),
        LeasingTestSupport.waitUntil { supportFragmentManager.fragments.any { page.isInstance(it) && it.view != null } })

    /** The screen laid out at a phone's size (the pages read their sections' heights, lists bind their rows). */
    private fun Activity.layOut() = window.decorView.layOut()
    private fun View.layOut() = run {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 8000)
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.next() = findViewById<View>(R.id.footerContainer).findViewById<View>(R.id.btnContinue).performClick()
    private fun View.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<TextView>(id).text = text }
    private fun View.pick(id: Int, position: Int) = findViewById<Spinner>(id).setSelection(position)
    private fun View.words(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** A finger's stroke across the signature pad. */
    private fun View.sign() = listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 220f)
        .forEach { (action, x) -> dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }

    private var leasing: ActivityController<OnlineLeasingActivity>? = null

    /** The listing page's apply button, and the leasing screen it opens (the one it finished before is gone, as on a device). */
    private fun apply(ldp: Activity, item: com.pellatia.mobile.android.models.view.ResultListItem): OnlineLeasingActivity {
        leasing?.let { assertTrue(it.get().isFinishing); it.pause().stop().destroy() }
        MainActivityViewModel.applyForListingRental(ldp, item.placard)
        leasing = Robolectric.buildActivity(OnlineLeasingActivity::class.java, AppFromStart.settle(ldp)!!).setup()
        // The user waits for the page to load: the leasing service's last answer of an earlier screen shows it at once, and
        // this screen's own answers then show it again.
        AppFromStart.idle(3_000)
        return leasing!!.get()
    }

    @Test
    fun renterAppliesFromTheListingPage() {
        val main = AppFromStart.run() as MainActivity
        val (ldp, item) = LeasingTestSupport.listingPage(main) { it.placard.isApplyNowEnabled }
        var ol = apply(ldp, item)
        ol.reaches(FirstTimeApplyFragment::class.java)
        ol.supportFragmentManager.fragments.first { it is FirstTimeApplyFragment }.requireView().findViewById<View>(R.id.btnSignUpToApply).performClick()
        LeasingTestSupport.signInFrom(ol, "dana.reyes", "Renter#2024")
        ol.reaches(StartNewApplicationFragment::class.java)
        assertEquals(item.listingKey, ApplicationService.listingKey)
        assertTrue(LeasingTestSupport.texts(ol.window.decorView).contains(item.placard.propertyName))

        // Start, then cancel the application and start a new search
        ol.tap(R.id.btnStartNewApplication)
        ol.reaches(ApplicantsAndOccupantsFragment::class.java)
        assertTrue(LeasingTestSupport.waitUntil { LeasingTestSupport.texts(ol.window.decorView).contains("Dana") }) // the renter's details are in
        ol.tap(R.id.tvCancelApplication)
        val dialog = { tag: String -> ol.supportFragmentManager.findFragmentByTag(tag)?.view }
        assertTrue(LeasingTestSupport.waitUntil { dialog("CancelApplicationDialog") != null })
        assertEquals(listOf("Continue Application", "Cancel Application"), dialog("CancelApplicationDialog")!!.words(R.id.btn_continue_app, R.id.btn_cancel_app))
        dialog("CancelApplicationDialog")!!.findViewById<View>(R.id.btn_cancel_app).performClick()
        assertTrue("not cancelled", LeasingTestSupport.waitUntil { dialog("CancelApplicationSuccessDialog") != null })
        assertEquals(listOf("View My Applications", "Start a New Search"),
            dialog("CancelApplicationSuccessDialog")!!.words(R.id.btn_cancel_view_my_app, R.id.btn_cancel_start_new_search))
        dialog("CancelApplicationSuccessDialog")!!.findViewById<View>(R.id.btn_cancel_start_new_search).performClick()
        assertEquals(OnlineLeasingActivity.START_SEARCH, shadowOf(ol).resultCode)
        assertTrue(ol.isFinishing)

        // a new application, saved and left on the applicants page; applying again offers to continue it
        ol = apply(ldp, item)
        ol.reaches(StartNewApplicationFragment::class.java)
        ol.tap(R.id.btnStartNewApplication)
        ol.reaches(ApplicantsAndOccupantsFragment::class.java)
        assertTrue(LeasingTestSupport.waitUntil { LeasingTestSupport.texts(ol.window.decorView).contains("Dana") })
        ol.tap(R.id.tvSaveAndExitApplication)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_positive).performClick()
        assertTrue(ol.isFinishing)
        ol = apply(ldp, item)
        ol.reaches(PendingApplicationFragment::class.java)
        assertEquals(listOf("Continue Application", "Cancel and Start New Application"),
            ol.window.decorView.words(R.id.btnPendingAppContinue, R.id.btnPendingAppCancelAndStartNew))
        ol.tap(R.id.btnPendingAppContinue)
        ol.reaches(ApplicantsAndOccupantsFragment::class.java)

        // applicants and occupants: the renter's details come filled in; the move-in day (the picker's first free day) and the term
        ol.tap(R.id.etPreferredDate)
        val picker = { ol.supportFragmentManager.findFragmentByTag(AAOMoveInFragment.TAG_DATE_PICKER)?.view }
        assertTrue(LeasingTestSupport.waitUntil { picker() != null })
        picker()!!.findViewById<View>(R.id.mdtp_ok).performClick()
        ol.findViewById<Spinner>(R.id.spinnerMonths).setSelection(4) // 12 months
        ol.layOut()
        ol.tap(R.id.btnNext)
        ol.reaches(YourDetailsFragment::class.java)
        assertEquals(12, ApplicationService.application?.leaseDetails?.numberOfMonths)

        // your details: where the renter lives (renting), the current job, income, a reference, the state ID
        assertTrue(LeasingTestSupport.waitUntil { ol.layOut(); ol.findViewById<View>(R.id.etStreetAddress) != null })

        // proof of income: Add files, the camera and storage allowed, the gallery's picture; the gallery names it with
        // folder parts, and the app's copy stays in its cache (nothing lands beside the app's own files)
        val app = ol.application
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.Pick")
        shadowOf(app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(app.packageManager).addIntentFilterForActivity(gallery,
            IntentFilter(Intent.ACTION_GET_CONTENT, "image/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        Robolectric.setupContentProvider(GalleryFiles::class.java, "com.example.gallery.files")
        ol.tap(R.id.tv_add_files)
        val asked = shadowOf(ol).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        ol.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { PackageManager.PERMISSION_GRANTED }.toIntArray())
        val chooserRows = { dialog("FileChooserDialog")?.let { it.layOut(); all(it).filterIsInstance<RecyclerView>().single() } }
        assertTrue(LeasingTestSupport.waitUntil { chooserRows()?.childCount == 1 })
        chooserRows()!!.getChildAt(0).performClick()
        val picking = generateSequence { shadowOf(ol).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        shadowOf(ol).receiveResult(picking.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.example.gallery.files/7")))
        val outside = File(app.cacheDir, GalleryFiles.NAME).canonicalFile
        val copied = { app.cacheDir.listFiles()!!.any { it.isFile && it.readBytes().contentEquals(GalleryFiles.PICTURE) } }
        assertTrue(LeasingTestSupport.waitUntil { copied() || outside.exists() })
        assertFalse("written to $outside", outside.exists())
        assertTrue(copied())
        assertTrue(LeasingTestSupport.waitUntil { ol.layOut(); ol.findViewById<View>(R.id.etStreetAddress) != null })
        val oregon = OnlineLeasingActivity.states.indexOf("OR")
        val lived = ol.findViewById<View>(R.id.residenceHistoryContainer).run {
            pick(R.id.spinnerAddressType, 1) // the United States
            type(R.id.etStreetAddress to "1200 Alder St", R.id.etCity to "Portland", R.id.etZip to "97205",
                R.id.etMonthlyAmount to "1450", R.id.etManagerName to "Lee Park", R.id.etManagerPhone to "5035550123")
            pick(R.id.spinnerResidenceHistoryState, oregon); pick(R.id.spinnerYears, 2); pick(R.id.spinnerMonths, 3)
            listOf(R.id.spinnerYears, R.id.spinnerMonths).map { findViewById<Spinner>(it).selectedItem.toString() }
        }
        ol.findViewById<View>(R.id.yourEmploymentContainer).run {
            findViewById<View>(R.id.rbCurrent).performClick()
            type(R.id.etEmployerName to "Rose City Dental", R.id.etPositionOrTitle to "Hygienist", R.id.etEmploymentCity to "Birmingham",
                R.id.etEmploymentSupervisorName to "Ana Cruz", R.id.etEmploymentSupervisorPhone to "5035550188")
            pick(R.id.spinnerEmploymentState, OnlineLeasingActivity.states.indexOf("AL")); pick(R.id.spinnerStartMonth, 3); pick(R.id.spinnerStartYear, 5)
        }
        ol.findViewById<View>(R.id.yourIncomeContainer).type(R.id.et_annual_income to "72000")
        ol.findViewById<View>(R.id.referenceContainer).run {
            type(R.id.et_first_name to "Sam", R.id.et_last_name to "Ortiz", R.id.et_phone to "5035550177"); pick(R.id.relation_spinner, 1)
        }
        ol.findViewById<View>(R.id.identificationContainer).run {
            pick(R.id.id_type_spinner, 1); type(R.id.et_state_id to "D1234567"); pick(R.id.state_issued_spinner2, oregon)
        }
        // each input of the page shows what it asks
        val inputs = all(ol.window.decorView).filterIsInstance<EditText>().filter { it.isShown }
        assertTrue(inputs.size > 10)
        inputs.forEach { assertFalse("${ol.resources.getResourceEntryName(it.id)} has no hint", it.hint.isNullOrBlank()) }
        ol.layOut()
        ol.next()
        ol.reaches(ScreeningFragment::class.java)
        // the years and months lived there go out as the spinners showed them
        assertEquals(lived, ApplicationService.getResidenceHistory(0)!!.run { listOf("$yearDuration", "$monthDuration") })

        // screening: SSN and date of birth, the screening agreement
        assertTrue(LeasingTestSupport.waitUntil { ol.layOut(); ol.findViewById<View>(R.id.etGovernmentId) != null && ol.findViewById<View>(R.id.cbIsAgree) != null })
        ol.window.decorView.type(R.id.etGovernmentId to "123456789", R.id.etDateOfBirth to "04/12/1990")
        ol.tap(R.id.cbIsAgree)
        ol.next()
        ol.reaches(VerifyYourInformationFragment::class.java)

        // verify your information, then the identity questions: the renter's own street, city and email
        ol.layOut()
        ol.next()
        ol.reaches(VerificationQuestionFragment::class.java)
        val answers = { all(ol.window.decorView).filterIsInstance<RadioButton>().filter { it.isShown } }
        assertTrue("no questions", LeasingTestSupport.waitUntil { answers().size >= 12 })
        answers().filter { it.text in setOf("1200 Alder St", "Portland", "dana.reyes@example.com") }.forEach { it.performClick() }
        ol.next()
        ol.reaches(VerificationResultsFragment::class.java)
        assertTrue(LeasingTestSupport.texts(ol.window.decorView).contains("Identity Verified"))
        ol.next()
        ol.reaches(FinishAndSubmitFragment::class.java)

        // agree and sign (a stroke on the pad), pay the fee by card: this test has the payment stand-in pay
        assertTrue(LeasingTestSupport.waitUntil { ol.layOut(); ol.findViewById<View>(R.id.etCardNumber) != null && ol.findViewById<View>(R.id.btnAddSign) != null })
        ol.tap(R.id.cbAccuracyAccepted)
        ol.tap(R.id.cbPermissionGranted)
        ol.tap(R.id.btnAddSign)
        ol.layOut()
        ol.findViewById<View>(R.id.svSignature).sign()
        ol.window.decorView.type(R.id.etNameOnCard to "Dana Reyes", R.id.etCardNumber to "4242424242424242", R.id.etExpiryDate to "12/30",
            R.id.etCVV to "123", R.id.etPayAddressLineOne to "1200 Alder St", R.id.etPayCity to "Portland", R.id.etPayZipCode to "97205")
        ol.window.decorView.pick(R.id.spinnerPayState, oregon)
        // the stand-in declines the card: the overlay goes, the app's error shows; once it pays, Next again completes
        ol.next()
        assertTrue("no card error", LeasingTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertFalse(ol.findViewById<View>(R.id.progressContainer).isShown)
        ShadowDialog.getLatestDialog().dismiss()
        LeasingTestSupport.post("control/payments", "{\"mode\":\"pay\"}")
        ol.next()
        ol.reaches(CompleteApplicationFragment::class.java)
        val confirmation = LeasingTestSupport.texts(ol.window.decorView)
        assertTrue(confirmation.toString(), confirmation.containsAll(listOf("\$45.0 (including tax)",
            "Your application was submitted. Your screening report can be shared with other properties for 30 days.")))

        // the confirmation's "View application" leads to my applications
        ol.tap(R.id.btnViewApplication)
        assertEquals(OnlineLeasingActivity.VIEW_APPLICATIONS, shadowOf(ol).resultCode)

        // back on the listing page, applying again offers no application to continue: it was submitted
        ol = apply(ldp, item)
        assertTrue(LeasingTestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(LeasingTestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Application already submitted"))
        assertFalse(ol.supportFragmentManager.fragments.any { it is PendingApplicationFragment })

        // Saved › Applications, once its page has slid in: the application reads Submitted, with nothing to continue
        main.findViewById<View>(R.id.bottom_nav_saved).performClick()
        AppFromStart.idle(1_000)
        main.layOut()
        main.findViewById<TabLayout>(R.id.savedTabLayout).getTabAt(2)!!.select()
        AppFromStart.idle(3_000)
        val rows = { main.layOut(); main.findViewById<View>(R.id.rv_applications)?.let { LeasingTestSupport.texts(it) }.orEmpty() }
        assertTrue(rows().toString(), LeasingTestSupport.waitUntil { "Submitted" in rows() })
        assertFalse(rows().toString(), rows().any { it == "Pending" || it == "Continue Application" })
    }

    /** The gallery's files: one picture, under the name the gallery gives it. */
    class GalleryFiles : ContentProvider() {
        companion object {
            const val NAME = "../shared_prefs/pay_stub.png"
            val PICTURE = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(NAME)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File.createTempFile("gallery", ".png").apply { writeBytes(PICTURE) }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
