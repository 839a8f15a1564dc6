package com.pellatia.mobile.android.feature.dynamicleadform

import android.content.Context
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

/**
 * Holds one lead-form field's input and settings, and validates it. checkValid stores its verdict
 * in isValid and its message in errorMsg so the form can read both afterwards. Text and selection
 * checks share the private helpers below, and each helper writes its own errorMsg when it fails.
 */
@Suppress("MagicNumber")
class ValidationObject(
    var validationType: Int,
    var isRequired: Boolean = true,
    var text: String?,
    var selectedItem: Int? = 0,
    var errorMsg: String?,
    var isValid: Boolean,
    var minLength: Int = 0,
    var maxLength: Int = 0,
) {

    companion object {
        /**
         * Lowest year isDateValid accepts; the upper bound is the current calendar year.
         */
        const val MIN_YEAR = 1900
        /**
         * A regex character class matching "(", ")" and "-", which cleanPhoneMaskedText strips
         * from masked phone input.
         */
        const val REMOVE_PHONE_MASK_SYMBOLS = "[()-]"
    }

    /**
     * checkValid compares validationType against these typeId values. A type id not listed here
     * matches no branch, so it always validates as true.
     */
    enum class ElementValidationType(val typeId: Int) {
        TEXT(1),
        TEXT_NAME(2),
        TEXT_EMAIL(3),
        TEXT_PHONE_NUMBER(4),
        SPINNER(5),
        RADIO_GROUP(6),
        TEXT_DATE(7),
        CHECKBOX(8),
        TEXT_NUMBER(9),
        TEXT_DOUBLE(10),
        TEXT_MONEY(11)
    }

    /**
     * Resets the result first, so a message from an earlier failed run never survives a passing
     * run. Each branch only ever lowers isValid to false. Non-required fields are checked only
     * when something was entered. Returns the same value it stores in isValid.
     */
    fun checkValid(): Boolean {
        isValid = true
        errorMsg = null

        when (validationType) {
            ElementValidationType.TEXT_NAME.typeId -> {
                if (isRequired) {
                    if (!checkNullOrEmpty()) {
                        isValid = false
                    } else {
                        if (!validateLength()) {
                            isValid = false
                        }
                    }
                } else {
                    // This test is true for any non-empty text, so whitespace-only input still
                    // goes through the length check.
                    if (text != null && (text!!.isNotEmpty() || text!!.isNotBlank())) {
                        if (!validateLength()) {
                            isValid = false
                        }
                    }
                }
            }
            ElementValidationType.TEXT_EMAIL.typeId -> {
                if (isRequired) {
                    if (!checkNullOrEmpty()) {
                        isValid = false
                    } else {
                        if (!isEmailValid()) {
                            isValid = false
                        }
                    }
                } else {
                    if (!text.isNullOrEmpty() && !isEmailValid()) {
                        isValid = false
                    }
                }
            }
            // There is no non-required branch, so an optional phone number is never checked.
            ElementValidationType.TEXT_PHONE_NUMBER.typeId -> {
                if (isRequired) {
                    if (!checkNullOrEmpty()) {
                        isValid = false
                    } else {
                        if (!isPhoneNumberValid()) {
                            isValid = false
                        }
                    }
                }
            }
            ElementValidationType.TEXT.typeId -> {
                if (isRequired) {
                    if (!checkNullOrEmpty()) {
                        isValid = false
                    }
                }
            }
            // Position 0 counts as no choice, as does null.
            ElementValidationType.SPINNER.typeId -> {
                if (isRequired) {
                    if (!checkSelectedPosition()) {
                        isValid = false
                    }
                }
            }
            ElementValidationType.RADIO_GROUP.typeId -> {
                if (isRequired) {
                    if (!checkSelection()) {
                        isValid = false
                    }
                } else {
                    if (selectedItem != null) {
                        if (!checkSelection()) {
                            isValid = false
                        }
                    }
                }
            }
            ElementValidationType.TEXT_DATE.typeId -> {
                if (isRequired) {
                    if (!checkNullOrEmpty()) {
                        isValid = false
                    } else {
                        if (!isDateValid()) {
                            isValid = false
                        }
                    }
                } else {
                    if (!text.isNullOrEmpty()) {
                        if (!isDateValid()) {
                            isValid = false
                        }
                    }
                }
            }
            // The box counts as checked only when selectedItem is exactly 1.
            ElementValidationType.CHECKBOX.typeId -> {
                if (isRequired) {
                    if (selectedItem != 1) {
                        isValid = false
                    }
                }
            }
            ElementValidationType.TEXT_NUMBER.typeId -> {
                if (isRequired) {
                    if (!checkNullOrEmpty()) {
                        isValid = false
                    } else {
                        // Digits only: "-5" and "1.5" fail here. The generic message replaces the
                        // one the helpers would give.
                        if (!isNumber(text)) {
                            isValid = false
                            errorMsg = "Invalid entry"
                        }
                    }
                } else {
                    if (!text.isNullOrEmpty()) {
                        if (!isNumber(text)) {
                            isValid = false
                            errorMsg = "Invalid entry"
                        }
                    }
                }
            }
            ElementValidationType.TEXT_DOUBLE.typeId -> {
                if (isRequired) {
                    // A null text on a required field leaves isValid true. An empty string fails.
                    if (text != null) {
                        isValid = text!!.isNotEmpty() && isDouble(text!!)
                        if (!isValid) {
                            errorMsg = "Invalid entry"
                        }
                    }
                }
            }
            ElementValidationType.TEXT_MONEY.typeId -> {
                if (isRequired) {
                    if (text != null && text != null) {
                        // Keeps what follows the last "$", or the whole text if there is none, and
                        // then drops the commas. For example, "$1,234.50" becomes "1234.50", which
                        // passes isDouble.
                        val lastTrimmedText = text?.substringAfterLast("$")
                        lastTrimmedText?.replace(",", "")?.let { amount ->
                            isValid = amount.isNotEmpty() && (isNumber(amount) || isDouble(amount))
                            if (!isValid) {
                                errorMsg = "Invalid entry"
                            }
                        }
                    }
                }
            }
        }
        return isValid
    }

    /**
     * Blank text such as "   " counts as missing, and the required-field message is used.
     */
    private fun checkNullOrEmpty(): Boolean {
        if (text.isNullOrEmpty() || text!!.isBlank()) {
            errorMsg = context.getString(R.string.lead_form_required)
            return false
        }
        return true
    }

    private fun checkSelectedPosition(): Boolean {
        return if (selectedItem != null && (selectedItem != 0)) {
            true
        } else {
            errorMsg = context.getString(R.string.lead_form_required)
            false
        }
    }

    /**
     * Any non-null selection passes, so in the optional radio branch this check never fails.
     */
    private fun checkSelection(): Boolean {
        if (selectedItem == null) {
            errorMsg = context.getString(R.string.lead_form_required)
            return false
        }
        return true
    }

    private fun isNumber(x: String?): Boolean {
        return if (x.isNullOrEmpty() || x.isBlank()) {
            false
        } else {
            // Uses Character.isDigit, so only strings made entirely of digits pass; signs and
            // decimal points fail.
            x.all { Character.isDigit(it) }
        }
    }

    private fun isDouble(x: String): Boolean {
        return try {
            x.toDouble()
            true
        } catch (e: java.lang.NumberFormatException) {
            false
        }
    }

    /**
     * Callers reach this only after confirming the text is non-empty, which is why the text!! is
     * used.
     */
    private fun isEmailValid(): Boolean {
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(text!!).matches()) {
            errorMsg = context.getString(R.string.lead_form_valid_email)
            return false
        }
        return true
    }

    // Removes the mask symbols and all whitespace from the entered phone number
    private fun cleanPhoneMaskedText(value: CharSequence): String {
        // For example, "(555) 123-4567" becomes "5551234567", which is 10 characters long.
        return value.toString()
            .replace(REMOVE_PHONE_MASK_SYMBOLS.toRegex(), "")
            .replace("\\s+".toRegex(), "").trim { it <= ' ' }
    }

    /**
     * The text must satisfy Android's PHONE pattern and must not begin, after non-digits are
     * removed, with 1 or 0. Its cleaned length must also equal minLength exactly. For example,
     * "(155) 123-4567" fails because its first digit is 1. On success errorMsg is cleared; on
     * failure the phone message is set.
     */
    private fun isPhoneNumberValid(): Boolean {
        // check to see if the text matches the phone number format
        var isValidNumber = android.util.Patterns.PHONE.matcher(text).matches()

        // Only the leading digit is parsed (the whole number lost a leading 0 and overflowed Int past
        // 2147483647); Integer.valueOf throws on an empty digit string, and the catch then keeps the
        // pattern result.
        try {
            // first digit should not be 1 if non-digits are removed
            isValidNumber = isValidNumber &&
                    firstPhoneDigit(
                        Integer.valueOf(
                            text!!.replace("\\D".toRegex(), "").take(1)
                        )
                    ) != 1

            // first digit should not be 0 if non-digits are removed
            isValidNumber = isValidNumber && firstPhoneDigit(Integer.valueOf(text!!.replace("\\D".toRegex(), "").take(1))) != 0
        } catch (e: NumberFormatException) {
        }
        // Only "(", ")", "-" and whitespace are removed here. Any other non-digit still counts
        // toward the length compared with minLength.
        val cleanValue = cleanPhoneMaskedText(text!!)
        // phone number must be of minLength
        isValidNumber = isValidNumber && (cleanValue.length == minLength)
        if (!isValidNumber) {
            errorMsg = ApartmentsApp.getContext().getString(R.string.lead_form_valid_phone)
        } else {
            errorMsg = null
        }
        return isValidNumber
    }

    /**
     * Parsing is non-lenient, so "02/30/2020" throws and produces the format message.
     * DateFormat.parse(String) may stop before the end of the text, so text after a valid date is
     * not checked. The parsed year must fall between MIN_YEAR and the current year, inclusive.
     */
    private fun isDateValid(): Boolean {
        var valid = false
        try {
            val sdf = SimpleDateFormat("MM/dd/yyyy")
            sdf.isLenient = false
            val testDate = sdf.parse(text)
            val myCal: Calendar = Calendar.getInstance()
            myCal.time = testDate
            val year = myCal[Calendar.YEAR]
            if (year > Calendar.getInstance().get(Calendar.YEAR) || year < MIN_YEAR) {
                errorMsg = "You must enter valid year from 1900 to " + Calendar.getInstance().get(Calendar.YEAR)
            } else {
                valid = true
                errorMsg = null
            }
        } catch (ex: ParseException) {
            errorMsg = "Please enter valid date in format MM/DD/YYYY"
        }
        return valid
    }

    /**
     * A length from minLength to maxLength inclusive passes. For example, with a range of 2 to 50,
     * "A" gets the minimum message and 51 characters get the maximum message. A null text passes.
     */
    private fun validateLength(): Boolean {
        if (text != null) {
            if (text!!.length < minLength) {
                errorMsg = "You must enter at least $minLength characters"
                return false
            } else if (text!!.length > maxLength) {
                errorMsg = context.getString(R.string.lead_form_max_char, maxLength)
                return false
            }
        }
        return true
    }

    /**
     * Looks up the application context from ApartmentsApp on every access; no reference is kept.
     */
    private val context: Context
        get() = ApartmentsApp.getContext()

    /**
     * Divides by 10 until one digit is left, so 4567 becomes 456, then 45, then 4.
     * abs(Integer.MIN_VALUE) would stay negative, so that value maps directly to 2, the leading
     * digit of 2147483648. The single-digit input used above is returned unchanged.
     */
    private fun firstPhoneDigit(inputNumber: Int): Int {
        var number = if (inputNumber == Integer.MIN_VALUE) 2 else abs(inputNumber)
        while (number >= 10) {
            number /= 10
        }
        return number
    }
}
