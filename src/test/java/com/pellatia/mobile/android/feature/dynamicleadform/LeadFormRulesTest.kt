/*
 * Tests DynamicLeadFormViewModel without any screen. A helper builds a view model whose field
 * holders carry text the way the fragment fills them. Each test then runs isFormValid, a field's
 * checkValid or setUserForm, and reads the valid flags, the error messages and the assembled
 * UserAvailabilityForm. Expected errors come from the app's string resources, so the asserts
 * follow whatever text those resources hold.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Contact the property (the lead form the listing page opens): the checks the Send button runs
 * (DynamicLeadFormViewModel.isFormValid) and the lead's answers taken from the form (setUserForm).
 */
@RunWith(RobolectricTestRunner::class)
class LeadFormRulesTest {

    @After fun stop() { stopKoin() }   // each test's application starts Koin anew

    /**
     * The Robolectric application supplies the expected error strings and the context that
     * setUserForm takes.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A form as the fragment fills it from its views (setDataInViewModel): every answer is text or a position. */
    private fun form(first: String = "Ann", email: String = "ann.lee@example.com", phone: String = "") =
        DynamicLeadFormViewModel().apply {
            firstName!!.text = first
            lastName!!.text = "Lee"
            emailAddress!!.text = email
            phoneNumber!!.text = phone
            // A date is filled because an empty move-in date fails the form (the last check of the
            // names test).
            moveInDate!!.text = "January 01, 2027"
            maxRent!!.text = ""
            customMessage!!.text = ""
        }

    @Test
    fun phoneIsOptionalButWhenGivenHasTenDigitsAndNoLeadingZeroOrOne() {
        // Pairs the whole form's result with the phone field's own flag, so each case checks both
        // at once.
        fun phoneOk(phone: String) = form(phone = phone).run { isFormValid() to phoneNumber!!.isValid }
        assertEquals(true to true, phoneOk(""))
        assertEquals(true to true, phoneOk("(503) 555-0142"))
        // "(503) 555-014" has only nine digits; the next two cases fail because the area code
        // starts with 1 or with 0.
        assertEquals(false to false, phoneOk("(503) 555-014"))
        assertEquals(false to false, phoneOk("(103) 555-0142"))
        assertEquals(false to false, phoneOk("(035) 555-0142"))
        assertEquals(app.getString(R.string.lead_form_valid_phone), form(phone = "(035) 555-0142").apply { isFormValid() }.phoneNumber!!.errorMsg)

        // a phone the property requires goes through the field's own check, with the same rule
        val required = form(phone = "(035) 555-0142").phoneNumber!!.apply { isRequired = true }
        assertFalse(required.checkValid())
        assertTrue(required.apply { text = "(503) 555-0142" }.checkValid())
        assertFalse(required.apply { text = " " }.checkValid())
        assertEquals(app.getString(R.string.lead_form_required), required.errorMsg)
    }

    @Test
    fun namesAndEmailAreRequiredAndTheEmailMustBeAnAddress() {
        assertTrue(form().isFormValid())
        // A name of only spaces counts as missing.
        val noName = form(first = "  ").apply { assertFalse(isFormValid()) }
        assertEquals(app.getString(R.string.lead_form_required), noName.firstName!!.errorMsg)
        val badEmail = form(email = "ann.lee@").apply { assertFalse(isFormValid()) }
        assertEquals(app.getString(R.string.lead_form_valid_email), badEmail.emailAddress!!.errorMsg)
        // Only the failing field gets an error; the first name's message stays null.
        assertNull(badEmail.firstName!!.errorMsg)
        assertFalse(form().apply { moveInDate!!.text = "" }.isFormValid())
    }

    @Test
    fun theLeadCarriesTheAnswersAndTheTickedRequestsAheadOfTheMessage() {
        val vm = form(phone = "(503) 555-0142").apply {
            maxRent!!.text = "1850"
            customMessage!!.text = "Is parking (covered) included?"
            // Position 1 on these choices ticks the request.
            isScheduleTour!!.selectedItem = 1
            isConfirmAvailability!!.selectedItem = 1
            userAvailabilityForm = UserAvailabilityForm()
        }
        vm.setUserForm(app)
        val lead = vm.userAvailabilityForm!!
        // Punctuation and spaces are stripped: "(503) 555-0142" becomes "5035550142".
        assertEquals("5035550142", lead.phone)
        assertEquals(1850, lead.maxRent)
        // The message is the fixed text for tour plus availability, one space, then the custom
        // text with parentheses removed: "Is parking (covered) included?" becomes "Is parking
        // covered included?".
        assertEquals(app.getString(R.string.lead_form_schedule_tour_confirm_availability_msg) + " Is parking covered included?", lead.message)

        // A second run on the same view model also ticks the application request, which switches
        // the prefix to the text naming all three requests.
        vm.isRequestAnApplication!!.selectedItem = 1
        vm.maxRent!!.text = ""
        vm.setUserForm(app)
        // The lead object taken before this call shows the new values, so setUserForm writes into
        // the form already on the view model; an empty rent becomes 0.
        assertEquals(0, lead.maxRent)
        assertTrue(lead.message.startsWith(app.getString(R.string.lead_form_schedule_tour_request_an_app_confirm_availability_msg) + " "))
    }
}
