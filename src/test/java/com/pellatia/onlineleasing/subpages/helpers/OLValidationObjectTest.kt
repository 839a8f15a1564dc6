/*
 * Builds OLValidationObject values directly and checks what checkValid decides for each element
 * type, together with the errorMsg it sets. For the SSN it also checks the text it rewrites. Each
 * rule is reached through the type id, the required flag, the entered text, the selected index and
 * the min and max lengths; the other constructor arguments stay null or false. Dates are computed
 * from today's calendar, so the age boundary holds on any day the case runs.
 */
package com.pellatia.onlineleasing.subpages.helpers

import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The field rules the application pages (your details, screening) check before a page may be left. */
class OLValidationObjectTest {

    /**
     * Defaults give a required field with no text, selection 0, and both length bounds 0.
     */
    private fun field(type: ElementValidationType, text: String? = null, selected: Int? = 0, min: Int = 0, max: Int = 0, required: Boolean = true) =
        OLValidationObject(type.typeId, required, text, selected, null, false, min, max)

    /**
     * Both bounds are 10, yet the formatted "(503) 555-0123" passes, so the length is counted on
     * digits, not typed characters.
     */
    private fun phone(text: String, required: Boolean = true) = field(TEXT_PHONE_NUMBER, text, min = 10, max = 10, required = required)

    /**
     * Moves today back by years, then forward by days, formatted MM/dd/yyyy in the US locale;
     * yearsAgo(18, days = 1) is someone who turns 18 tomorrow.
     */
    private fun yearsAgo(years: Int, days: Int = 0): String = Calendar.getInstance().run {
        add(Calendar.YEAR, -years); add(Calendar.DAY_OF_MONTH, days)
        SimpleDateFormat("MM/dd/yyyy", Locale.US).format(time)
    }

    @Test
    fun aSpinnerAtItsPromptIsUnansweredButARadioGroupsFirstChoiceIsAnAnswer() {
        // Index 0 of a spinner is its prompt, so it counts as unanswered; for a radio group only
        // null means unanswered.
        val spinner = field(SPINNER, selected = 0)
        assertFalse(spinner.checkValid())
        assertEquals("Required", spinner.errorMsg)
        assertTrue(field(SPINNER, selected = 2).checkValid())
        assertTrue(field(RADIO_GROUP, selected = 0).checkValid())
        assertFalse(field(RADIO_GROUP, selected = null).checkValid())
    }

    @Test
    fun theSsnIsNineDigitsAndLeavesWithoutItsDashes() {
        val ssn = field(TEXT_GOVERNMENT_ID, "123-45-6789")
        assertTrue(ssn.checkValid())
        // checkValid strips the dashes from text in place, leaving the nine digits.
        assertEquals("123456789", ssn.text)
        val short = field(TEXT_GOVERNMENT_ID, "123-45-678")
        assertFalse(short.checkValid())
        assertEquals("Please enter valid SSN/ITIN number", short.errorMsg)
    }

    @Test
    fun aPhoneHasTenDigitsAndNoLeadingOneOrZero() {
        assertTrue(phone("(503) 555-0123").checkValid())
        // Area codes starting with 1 or 0 fail even at full length.
        assertFalse(phone("(103) 555-0123").checkValid())
        assertFalse(phone("(003) 555-0123").checkValid())
        val short = phone("503555012")
        assertFalse(short.checkValid())
        assertEquals("Please enter valid phone number", short.errorMsg)
        // Not required, so the rule is skipped and even two digits pass.
        assertTrue("an optional phone is not checked", phone("12", required = false).checkValid())
    }

    @Test
    fun theDateOfBirthIsARealDateOfSomeoneEighteenOrOlder() {
        assertTrue(field(TEXT_DATE, yearsAgo(18)).checkValid())
        // One day short of 18 fails, so the boundary is the 18th birthday itself.
        val minor = field(TEXT_DATE, yearsAgo(18, days = 1))
        assertFalse(minor.checkValid())
        assertEquals("Eligibility 18 years ONLY.", minor.errorMsg)
        // A well-formed but impossible day gets the format message, so dates are parsed strictly.
        val noSuchDay = field(TEXT_DATE, "02/30/1990")
        assertFalse(noSuchDay.checkValid())
        assertEquals("Please enter valid date in format MM/DD/YYYY", noSuchDay.errorMsg)
        assertFalse(field(TEXT_DATE, "04/12/1890").checkValid())
    }

    @Test
    fun emailMoneyAddressAndNameLengthRules() {
        assertTrue(field(TEXT_EMAIL, "dana.reyes@example.com").checkValid())
        assertFalse(field(TEXT_EMAIL, "dana.reyes@").checkValid())
        assertTrue(field(TEXT_MONEY, "$1,450.50").checkValid())
        assertFalse(field(TEXT_MONEY, "$14x").checkValid())
        // With bounds 2 and 50: one letter is too short, 51 too long, and blanks alone fail.
        assertEquals(listOf(false, true, false, false), listOf("Z", "Zo", "x".repeat(51), "   ").map { field(TEXT_NAME, it, min = 2, max = 50).checkValid() })
        // The street name alone fails; the accepted address starts with a house number.
        assertFalse(field(TEXT_ADDRESS, "Alder St").checkValid())
        assertTrue(field(TEXT_ADDRESS, "1200 Alder St.").checkValid())
    }
}
