/*
 * Validates one form field's current value against the rule picked by validationType. checkValid
 * clears isValid and errorMsg, matches validationType against an ElementValidationType typeId, and
 * runs the private checks for that kind of field. Each check writes a user-facing message to
 * errorMsg when it fails. Text rules read text, while spinner, radio and checkbox rules read
 * selectedItem, so callers set those first, then call checkValid and read both the result and
 * errorMsg.
 */
package com.pellatia.onlineleasing.subpages.helpers

import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * minLength also serves as the exact cleaned length a phone number must have. maxLength has to be
 * set for TEXT_NAME, because any longer text fails, so the default 0 rejects every non-empty name.
 */
class OLValidationObject(
    var validationType: Int,
    var isRequired: Boolean = true,
    var text: String?,
    var selectedItem: Int? = 0,
    var errorMsg: String?,
    var isValid: Boolean,
    var minLength: Int = 0,
    var maxLength: Int = 0
) {

    private fun checkNullOrEmpty(): Boolean {
        // Whitespace-only text counts as missing, the same as null or empty.
        return if (text.isNullOrEmpty() || text!!.isBlank()) {
            errorMsg = "Required"
            return false
        } else {
            return true
        }
    }

    private fun checkSelectedPosition(): Boolean {
        // Position 0 counts as no selection, so a spinner needs index 1 or more.
        return if( selectedItem == null || selectedItem == 0){
            errorMsg = "Required"
            return false
        } else {
            return true
        }
    }

    private fun checkSelection(): Boolean {
        // Unlike checkSelectedPosition, index 0 is a real choice here and only null fails.
        return if( selectedItem == null){
            errorMsg = "Required"
            return false
        } else {
            return true
        }
    }

    /**
     * Strips parentheses, hyphens and all whitespace, so "(555) 123-4567" becomes "5551234567",
     * length 10. Other symbols such as + stay and count toward the length.
     */
    private fun cleanPhoneMaskedText(phoneMasked : CharSequence): String {
        return phoneMasked.toString()
            .replace(REMOVE_PHONE_MASK_SYMBOLS.toRegex(), "")
            .replace("\\s+".toRegex(), "")
            .trim { it <= ' ' }
    }

    private fun cleanSSNMaskedText(): String? {
        return text?.replace("-","")
    }

    // Returns the leading decimal digit of the number
    private fun firstPhoneDigit(number: Int): Int {
        // Math.abs(Int.MIN_VALUE) overflows back to a negative value, so that one input maps
        // straight to 2, its leading digit. For 5551234 the loop divides 555123, 55512, 5551, 555,
        // 55, then 5.
        var tempNumber = if (number == Int.MIN_VALUE) 2 else Math.abs(number)
        while (tempNumber >= 10) {
            tempNumber /= 10
        }
        return tempNumber
    }

    private fun isAddressValid(): Boolean {
        if (text != null) {
            // The two lookaheads require at least one letter and one digit, and only letters,
            // digits, spaces, #, . and ' are allowed. "12 Main St." passes, while "Main St" (no
            // digit) and "12 Main St, Apt 3" (comma) fail.
            val regex = "^(?=.*?[A-Za-z])(?=.*?[0-9])([A-Za-z0-9 #.'])+\$"
            return if (!text!!.matches(regex.toRegex())) {
                errorMsg = "Please enter valid address"
                false
            } else {
                true
            }
        }
        return true
    }

    private fun isDateValid(): Boolean {
        var isValidDate: Boolean
        try {
            val date: Date?
            val month = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            // Non-lenient parsing rejects impossible dates such as 02/30 instead of rolling them
            // into the next month.
            month.isLenient = false
            date = month.parse(text!!)
            val calendar = Calendar.getInstance()
            calendar.time = date!!
            val currentYear = calendar[Calendar.YEAR]
            // Years from MIN_YEAR through the current year inclusive pass, so a date later this
            // year still passes the year test.
            if (currentYear > Calendar.getInstance()[Calendar.YEAR] || currentYear < MIN_YEAR) {
                errorMsg = "You must enter valid year from $MIN_YEAR to ${Calendar.getInstance()[Calendar.YEAR]}"
                isValidDate = false
            } else {
                // Clearing errorMsg here lets validateAge, which runs next in the TEXT_DATE
                // branch, set the only remaining message.
                errorMsg = null
                isValidDate = true
            }
        } catch (e: ParseException) {
            isValidDate = false
            errorMsg = "Please enter valid date in format MM/DD/YYYY"
        }
        return isValidDate
    }

    private fun isDouble(string: String): Boolean {
        return try {
            string.toDouble()
            true
        } catch (nfe: NumberFormatException) {
            false
        }
    }

    private fun isEmailValid(): Boolean {
        return if (Patterns.EMAIL_ADDRESS.matcher(text!!).matches()) {
            true
        } else {
            errorMsg = "Please enter valid email"
            false
        }
    }

    private fun isNumber(str: String?): Boolean {
        return if (str.isNullOrEmpty() || str.isBlank()) {
            false
        } else {
            // Every character must be a digit, so "-5" or "1.0" fails. Char.isDigit also accepts
            // non-ASCII digits.
            str.forEach {
                if (!it.isDigit()) {
                    return false
                }
            }
            return true
        }
    }

    private fun isPhoneNumberValid(): Boolean {
        // Starts from the platform phone pattern, then narrows it: the digits-only form must not
        // begin with 1 or 0, and the cleaned length must equal minLength.
        var isValid = Patterns.PHONE.matcher(text).matches()
        var integerValue: Int?
        try {
            // A digit string that doesn't parse as an Int throws NumberFormatException, which the
            // empty catch absorbs, leaving isValid as the pattern match set it.
            integerValue = text!!.replace("\\D".toRegex(), "").toInt()
            isValid = isValid and (firstPhoneDigit(
                integerValue
            ) != 1)
            // A leading 0 is dropped by toInt, so it is read from the digits themselves
            isValid = isValid and !text!!.replace("\\D".toRegex(), "").startsWith("0")
        } catch (e: NumberFormatException) {
        }
        var phoneTextCleared = cleanPhoneMaskedText(text!!)
        // Length is measured after removing only ( ) - and whitespace.
        isValid = isValid and (phoneTextCleared.length == minLength)
        if (!isValid) errorMsg = "Please enter valid phone number"
        return isValid
    }

    private fun validateAge(): Boolean {
        try {
            val date: Date
            val dobDate = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            dobDate.isLenient = false
            date = dobDate.parse(text!!)
            val birthdate = Calendar.getInstance()
            birthdate.time = date
            val today: Calendar = Calendar.getInstance()
            // If someone was born in month 5 and today is month 3, a year difference of 18 drops
            // to 17 and fails MIN_REQUIRED_AGE.
            var age: Int = today[Calendar.YEAR] - birthdate[Calendar.YEAR]
            // Birthday not reached yet this year
            if (today[Calendar.MONTH] < birthdate[Calendar.MONTH] || today[Calendar.MONTH] == birthdate[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < birthdate[Calendar.DAY_OF_MONTH]) {
                age--
            }
            // Someone turning 18 today counts as 18, because the day comparison above is strictly
            // less-than.
            if (age < MIN_REQUIRED_AGE) {
                errorMsg = "Eligibility $MIN_REQUIRED_AGE years ONLY."
                return false
            } else {
                errorMsg = null
                return true
            }
        } catch (e: ParseException) {
            errorMsg = "Please enter valid date in format MM/DD/YYYY"
            return false
        }
    }

    private fun validateLength(): Boolean {
        if (text != null) {
            // Both bounds are inclusive: with minLength 2 and maxLength 50, lengths 2 through 50
            // pass.
            if (text!!.length < minLength) {
                errorMsg = "You must enter at least $minLength characters"
                return false
            }
            if (text!!.length > maxLength) {
                errorMsg = "You must enter fewer than $maxLength characters"
                return false
            }
        }
        return true
    }

    private fun validateSSNLength(): Boolean {
        if (text != null) {
            // Rewrites text itself to the dash-free form, so after checkValid the field no longer
            // holds hyphens. "###-##-####" shrinks to 9 characters and passes.
            text = cleanSSNMaskedText()
            if (text!!.length != GOVERNMENT_ID_LENGTH) {
                errorMsg = "Please enter valid SSN/ITIN number"
                return false
            }
        }
        return true
    }

    /**
     * Resetting isValid and errorMsg first keeps an earlier run's failure out of this result. Each
     * branch then only sets isValid to false or assigns it from its checks, and an unmatched
     * validationType returns true.
     */
    fun checkValid(): Boolean {
        isValid = true
        errorMsg = null
        if (validationType == ElementValidationType.TEXT_NAME.typeId) {
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                } else {
                    if (!validateLength()) {
                        isValid = false
                    }
                }
            } else {
                // isNotEmpty || isNotBlank reduces to isNotEmpty, so whitespace-only optional
                // names are still length-checked.
                if (text != null && (text!!.isNotEmpty() || text!!.isNotBlank())) {
                    if (!validateLength()) {
                        isValid = false
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT_EMAIL.typeId) {
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                } else if (!isEmailValid()) {
                    isValid = false
                }
            } else {
                if (!text.isNullOrEmpty()) {
                    if (!isEmailValid()) {
                        isValid = false
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT_PHONE_NUMBER.typeId) {
            // Phone numbers are checked only when required, so an optional phone field always
            // passes.
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                } else {
                    if (!isPhoneNumberValid()) {
                        isValid = false
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT_ADDRESS.typeId) {
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                } else {
                    if (!isAddressValid()) {
                        isValid = false
                    }
                }
            } else {
                if (text != null && text!!.isNotEmpty()) {
                    if (!isAddressValid()) {
                        isValid = false
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT.typeId) {
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                }
            }
        } else if (validationType == ElementValidationType.SPINNER.typeId) {
            if (isRequired) {
                if (!checkSelectedPosition()) {
                    isValid = false
                }
            }
        } else if (validationType == ElementValidationType.RADIO_GROUP.typeId) {
            if (isRequired) {
                if (!checkSelection()) {
                    isValid = false
                }
            } else{
                if (selectedItem != null) {
                    if (!checkSelection()) {
                        isValid = false
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT_DATE.typeId) {
            if (isRequired) {
                // && short-circuits in order: a blank value stops before parsing, and a bad format
                // or out-of-range year stops before the age check. This way errorMsg names the
                // first failure.
                isValid = checkNullOrEmpty() && isDateValid() && validateAge()
            } else {
                // Whitespace-only optional dates still go on to parse and fail with the format
                // message.
                if (!text.isNullOrEmpty()) {
                    isValid = isDateValid() && validateAge()
                }
            }
        } else if (validationType == ElementValidationType.TEXT_GOVERNMENT_ID.typeId) {
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                } else if (!validateSSNLength()) {
                    isValid = false
                }
            } else {
                if (text != null && (text!!.isNotBlank() || text!!.isNotEmpty())) {
                    if (!validateSSNLength()) {
                        isValid = false
                    }
                }
            }
        } else if (validationType == ElementValidationType.CHECKBOX.typeId) {
            if (isRequired) {
                // Only selectedItem equal to 1 counts as checked. 0, null or any other value
                // fails, and no errorMsg is set.
                if(selectedItem == null || selectedItem != 1)
                    isValid = false
            }
        } else if (validationType == ElementValidationType.TEXT_NUMBER.typeId) {
            if (isRequired) {
                if (!checkNullOrEmpty()) {
                    isValid = false
                } else if (!isNumber(text)) {
                    isValid = false
                    errorMsg = "Invalid entry"
                }
            } else {
                if (!text.isNullOrEmpty()) {
                    if (!isNumber(text)) {
                        isValid = false
                        errorMsg = "Invalid entry"
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT_DOUBLE.typeId) {
            if (isRequired) {
                if (text != null) {
                    // Required doubles fail on empty text, but null text skips the check and keeps
                    // isValid true.
                    isValid = text!!.isNotEmpty() && isDouble(text!!)
                    if (!isValid) {
                        errorMsg = "Invalid entry"
                    }
                }
            }
        } else if (validationType == ElementValidationType.TEXT_MONEY.typeId) {
            if (isRequired) {
                if (text != null) {
                    // Keeps what follows the last $ and drops commas, so "$1,234.50" becomes
                    // "1234.50", which isDouble accepts. Text with no $ is used whole.
                    val cleanString = text?.substringAfterLast("$")?.replace(",", "")
                    isValid = !(cleanString.isNullOrEmpty() || (!isNumber(cleanString) && !isDouble(cleanString)))
                    if (!isValid) {
                        errorMsg = "Invalid entry"
                    }
                }
            }
        }
        return isValid
    }

    companion object {
        const val GOVERNMENT_ID_LENGTH = 9
        const val MIN_REQUIRED_AGE = 18
        const val MIN_YEAR = 1900
        const val REMOVE_PHONE_MASK_SYMBOLS = "[()-]"
    }

    enum class ElementValidationType(val typeId: Int) {
        TEXT(1),
        TEXT_NAME(2),
        TEXT_EMAIL(3),
        TEXT_PHONE_NUMBER(4),
        SPINNER(5),
        RADIO_GROUP(6),
        TEXT_DATE(7),
        TEXT_GOVERNMENT_ID(8),
        CHECKBOX(9),
        TEXT_NUMBER(10),
        TEXT_DOUBLE(11),
        TEXT_MONEY(12),
        TEXT_ADDRESS(13)
    }
}
