/*
 * Checks ValidationUtility's phone and minimum-length rules against real Material text fields.
 * Each case builds a TextInputLayout around a TextInputEditText holding the text under test, calls
 * the validator, and then reads both the returned boolean and the error shown on the layout.
 */
package com.pellatia.shared.validation

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pellatia.shared.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The field rules of the sign-up form and the tour's personal info page: a US phone number of ten
 * digits that starts with neither 1 nor 0, a name of two letters after trimming.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidationUtilityTest {

    /**
     * Material text fields check their theme when they are created, so the application context is
     * wrapped in MainTheme before any field is built.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)

    private fun field(text: String) = TextInputLayout(context).apply {
        // editText stays null until an edit text is added, so the child must be added before the
        // !! on the next line.
        addView(TextInputEditText(context))
        editText!!.setText(text)
    }

    @Test
    fun phoneTakesTenDigitsInItsMaskedForm() {
        val good = field("(415) 555-1234")
        assertTrue(ValidationUtility.validatePhone(good, true, "Invalid phone"))
        assertNull(good.error)

        val short = field("(415) 555-123")
        assertFalse(ValidationUtility.validatePhone(short, true, "Invalid phone"))
        assertEquals("Invalid phone", short.error)
    }

    @Test
    fun phoneStartingWithOneOrZeroIsRefused() {
        assertFalse(ValidationUtility.validatePhone(field("(123) 555-1234"), true, "Invalid phone"))
        assertFalse(ValidationUtility.validatePhone(field("(023) 456-7890"), true, "Invalid phone"))
    }

    @Test
    fun nameLengthIsCountedWithoutSurroundingSpaces() {
        // After trimming, "  A " has one letter, below the minimum of 2, so validation fails. "Al"
        // has two letters and passes.
        val padded = field("  A ")
        assertFalse(ValidationUtility.validateMinLength(padded, "Too short", 2))
        assertEquals("Too short", padded.error)

        padded.editText!!.setText("Al")
        assertTrue(ValidationUtility.validateMinLength(padded, "Too short", 2))
        assertNull("the error clears once the name is long enough", padded.error)
    }
}
