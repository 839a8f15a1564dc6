/*
 * Drives OlErrorHandler inside a real themed activity. Each case sets the process-wide
 * ApplicationService.olState and calls showMessage with a status code and server text. It then
 * reads back two things: the handler's shared action field and the description in the newest
 * dialog Robolectric recorded. Both values are static, so tearDown puts the step back to
 * Initialize.
 */
package com.pellatia.onlineleasing.ecom

import android.app.Application
import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ApplicationService.OLState
import com.pellatia.onlineleasing.ecom.OlErrorHandler.Actions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Apply online: what a failed call offers the renter, decided by the step the flow is in and the server's code and text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OlErrorHandlerTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // setTheme only affects views created afterwards, so it is called on the built activity
        // before setup() runs onCreate.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.MainTheme) }.setup().get()
    }

    @After
    fun tearDown() { ApplicationService.olState = OLState.Initialize }

    /** Raises the error in [state]; gives the action its button will take and the text shown. */
    private fun error(state: OLState, code: Int, text: String): Pair<Actions, String> {
        ApplicationService.olState = state
        OlErrorHandler.showMessage(activity, code, text)
        // getLatestDialog returns whatever was shown last, so this helper only suits codes that
        // open a new dialog.
        return OlErrorHandler.action to ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_description).text.toString()
    }

    @Test
    fun anExpiredSignInLeadsToSignInAnyOtherRefusalToARestart() {
        // With the same 401 in the same step, only the server text decides: "token expired" leads
        // to sign-in, any other refusal to a restart.
        assertEquals(Actions.OPEN_LOGIN, error(OLState.Initialize, 401, "token expired").first)
        assertEquals(Actions.RESTART_APP, error(OLState.Initialize, 401, "access denied").first)
        // while the identity answers are sent, any token complaint asks for sign-in
        assertEquals(Actions.OPEN_LOGIN, error(OLState.SubmitExam, 401, "token invalid").first)
    }

    @Test
    fun orderChargeAndExamFailuresSayWhatHappened() = listOf(
        Triple(OLState.CreateOrder, 400, Actions.RETRY) to "You have not been charged for this application\nPlease try again",
        Triple(OLState.CreateOrder, 500, Actions.CLOSE_OL) to "Please contact Customer Service",
        Triple(OLState.ChargeCard, 500, Actions.RETRY) to "We were unable to process your payment",
        Triple(OLState.SubmitExam, 500, Actions.CLOSE_OL) to "TransUnion is currently undergoing scheduled maintenance"
    ).forEach { (case, says) ->
        val (action, shown) = error(case.first, case.second, "server error")
        // The shown text is the failure message, so a wrong action reports what the renter
        // actually saw.
        assertEquals(shown, case.third, action)
        // contains rather than equals, because the description may hold more than the expected
        // sentence.
        assertTrue(shown, shown.contains(says))
    }

    @Test
    fun otherCodesFallBackByStepAndNotFoundShowsNothing() {
        // In Screening an unmapped 422 shows the server's own text unchanged and offers no action.
        assertEquals(Actions.NONE to "Address could not be verified", error(OLState.Screening, 422, "Address could not be verified"))
        // The same code in Initialize falls back to a generic text and closes the flow, so the
        // step picks the fallback.
        assertEquals(Actions.CLOSE_OL to "Something went wrong, please try again.", error(OLState.Initialize, 422, "unprocessable"))
        val shown: Dialog = ShadowDialog.getLatestDialog()
        // A sentinel value, so the check below can prove a 404 leaves the action untouched.
        OlErrorHandler.action = Actions.UNKNOWN
        ApplicationService.olState = OLState.Initialize
        OlErrorHandler.showMessage(activity, 404, "no such application")
        // The latest dialog is still the previous one, so the 404 opened nothing.
        assertSame(shown, ShadowDialog.getLatestDialog())
        assertEquals(Actions.UNKNOWN, OlErrorHandler.action)
    }
}
