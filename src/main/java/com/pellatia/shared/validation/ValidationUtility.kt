/*
 * Checks Android form input and shows the result on the widget itself. Each check reads the
 * current text or selection, decides whether it is valid, sets or clears an error on the EditText,
 * TextInputLayout, Spinner item view or CheckBox, and returns a Boolean that callers can combine.
 * The "IfPopulated", "IfEmpty" and "IfNotEmpty" variants treat empty input as valid and clear the
 * error; any other input goes to the strict check of the same kind. The mask-cleaning helpers
 * strip currency or phone formatting before the numeric and phone checks. The object holds only
 * constants, but its methods change view state, so they belong on the UI thread.
 */
package com.pellatia.shared.validation

import android.graphics.Color
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.textfield.TextInputLayout
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

object ValidationUtility {

    /**
     * Minimum password length, counted on the raw text with spaces included, so "ab cd1" (6 chars)
     * passes.
     */
    private const val PASSWORD_MIN_LENGHT = 6
    const val ADDRESS_MAX_LENGTH = 100
    /**
     * Character class that removes dollar signs and commas, so "$1,250" cleans to "1250".
     */
    private const val REMOVE_CURRENCY_MASK_SYMBOLS = "[$,]"
    /**
     * Character class that removes parentheses and hyphens; cleanPhoneMaskedText removes
     * whitespace in a separate step.
     */
    private const val REMOVE_PHONE_MASK_SYMBOLS = "[()-]"
    /**
     * Two lookaheads require at least one letter and at least one digit. The body then allows only
     * letters, digits, space, hyphen, period, apostrophe and '#'. "12 Main St." matches, "Main St"
     * fails because it has no digit, and "12 Main St, Apt 4" fails on the comma.
     */
    private const val VAlID_ADDRESS_CHARACTERS = "(?=(?:.*[a-zA-Z]){1,})(?=(?:.*[0-9]){1,})^[a-zA-Z0-9 \\-.'#]*$"

    const val NAME_MIN_LENGTH = 2
    /**
     * validatePhone uses this as the exact length required after mask cleaning, not as a lower
     * bound.
     */
    const val PHONE_MIN_LENGTH = 10
    const val ZIP_MIN_LENGTH = 5
    const val CITY_MIN_LENGTH = 3

    /**
     * Sets the error directly on the EditText, using a shared string resource. Unlike
     * validateEmail, it gives empty and malformed input the same message.
     */
    @Deprecated("")
    fun ValidateEmail(editText: EditText): Boolean {
        var isValid = true
        val email = editText.text.toString()
        // trim { it <= ' ' } drops leading and trailing spaces and ASCII control characters, but
        // not other Unicode whitespace. The same trim is used throughout this object.
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }).matches()) {
            editText.error = editText.context.getString(com.pellatia.shared.R.string.error_message_email)
            isValid = false
        } else {
            editText.error = null
        }
        return isValid
    }

    /**
     * Same check as the EditText overload, but the caller supplies the message and it appears on
     * the TextInputLayout.
     */
    @JvmStatic
    fun ValidateEmail(editText: EditText, inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        var isValid = true
        val email = editText.text.toString()
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim { it <= ' ' }).matches()) {
            inputLayout.error = errorMessage
            isValid = false
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    /**
     * Text made only of spaces or control characters counts as empty.
     */
    @Deprecated("")
    fun ValidateEmpty(editText: EditText, errorMessage: String?): Boolean {
        val text = editText.text.toString()
        val isValid: Boolean = !TextUtils.isEmpty(text.trim { it <= ' ' })
        if (!isValid) {
            editText.error = errorMessage
        } else {
            editText.error = null
        }
        return isValid
    }

    fun ValidateEmpty(editText: EditText, inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        val text = editText.text.toString()
        val isValid: Boolean = !TextUtils.isEmpty(text.trim { it <= ' ' })
        if (!isValid) {
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    /**
     * Requires the untrimmed length to equal length exactly and the trimmed text to be non-blank.
     * With length 5, "12345" passes, while "1234", "123456" and five spaces fail.
     */
    fun ValidateLength(editText: EditText, length: Int, errorMessage: String?): Boolean {
        val isValid = editText.text.toString().run {
            trim { it <= ' ' }.isNotEmpty() && this.length == length
        }

        if (!isValid) {
            editText.error = errorMessage
        } else {
            editText.error = null
        }
        return isValid
    }

    fun ValidateLength(editText: EditText, inputLayout: TextInputLayout, length: Int, errorMessage: String?): Boolean {
        var valid = true
        val textInput = editText.text.toString()
        val isEmptyResult = TextUtils.isEmpty(textInput.trim { it <= ' ' })
        // This is an equality test: with length 9, both 8 and 10 characters fail.
        val isLengthGreaterOrEqualThanParam = editText.text.length == length
        if (isEmptyResult || !isLengthGreaterOrEqualThanParam) {
            valid = false
        }
        if (!valid) {
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
        }
        return valid
    }

    /**
     * Compares the raw text to PASSWORD_MIN_LENGHT without trimming: "abc12" fails and "abc123"
     * passes. If no EditText is attached, the ?. call yields null, and toString() turns it into
     * the four-letter string "null", which is what gets measured.
     */
    fun ValidatePassword(inputLayout: TextInputLayout): Boolean {
        var isValid = true
        val password = inputLayout.editText?.text.toString()
        if (password.length < PASSWORD_MIN_LENGHT) {
            isValid = false
        }
        if (!isValid) {
            inputLayout.error = inputLayout.context.getString(com.pellatia.shared.R.string.error_message_password)
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    /**
     * Same length rule as the TextInputLayout overload, with the error set on the EditText.
     */
    @Deprecated("")
    fun ValidatePassword(editText: EditText): Boolean {
        var isValid = true
        val password = editText.text.toString()
        if (password.length < PASSWORD_MIN_LENGHT) {
            isValid = false
        }
        if (!isValid) {
            editText.error = editText.context.getString(com.pellatia.shared.R.string.error_message_password)
        } else {
            editText.error = null
        }
        return isValid
    }

    /**
     * Marks the spinner's current item view as in error. The empty error string shows the error
     * icon with no text, and the text turns red. The selected view must exist and be a TextView,
     * or the cast throws.
     */
    fun showSpinnerError(spinner: Spinner) {
        val errorText = spinner.selectedView as TextView
        errorText.error = ""
        errorText.setTextColor(Color.RED)
    }

    /**
     * Position 0 is treated as no choice, and only then is the selected view marked in the
     * caller's colour. Returns true when any other position is selected; in that case the view is
     * left untouched, so a colour set earlier is not reset here.
     */
    fun showSpinnerError(spinner: AppCompatSpinner, color: Int): Boolean {
        val selected = spinner.selectedItemPosition == 0
        if (selected) {
            val errorText = spinner.selectedView as TextView
            errorText.setError("", null)
            errorText.setTextColor(color)
        }
        return !selected
    }

    /**
     * Besides the message, this toggles isErrorEnabled, so the layout's error space goes away once
     * the field is valid. On failure it also moves the cursor to the end of the text.
     */
    @JvmStatic
    fun validateEmpty(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        var isValid = true
        val inputText = inputLayout.editText?.text.toString()
        if (inputText.trim { it <= ' ' }.isEmpty()) {
            isValid = false
        }
        if (!isValid) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            // setSelection receives the untrimmed length, which always lies within the field's
            // text.
            inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }
        return isValid
    }

    /**
     * Optional fields pass without touching the layout, so an error shown earlier stays until the
     * required check runs again.
     */
    @JvmStatic
    fun validateEmpty(inputLayout: TextInputLayout, errorMessage: String?, isRequired: Boolean): Boolean {
        return if (!isRequired) true else validateEmpty(inputLayout, errorMessage)
    }

    /**
     * Position 0 counts as no choice. On failure, both the spinner item view and tvRequired show
     * the problem. On success only tvRequired is hidden; the item view is not reset here.
     */
    fun validateSpinnerSelection(spinner: Spinner, errorMessage: String?, tvRequired: TextView): Boolean {
        var isSelected = true

        if (spinner.selectedItemPosition == 0) {
            isSelected = false
        }

        if (!isSelected) {
            showSpinnerError(spinner)
            tvRequired.visibility = View.VISIBLE
            tvRequired.text = errorMessage
        } else {
            tvRequired.visibility = View.GONE
        }

        return isSelected
    }

    /**
     * Valid only when the text is non-empty, matches VAlID_ADDRESS_CHARACTERS and is strictly
     * shorter than maxLength. With maxLength 100, 99 characters pass and 100 fail. The text is not
     * trimmed, so leading spaces count toward the length. The pattern is compiled on every call.
     */
    fun validateAddress(streetAddress: TextInputLayout, errorMessage: String?, maxLength: Int): Boolean {
        var isValidAddress = false
        val inputText = streetAddress.editText?.text.toString()
        val pattern = Regex(VAlID_ADDRESS_CHARACTERS)

        if ((inputText.isNotEmpty() && pattern.matches(inputText)) && inputText.length < maxLength) {
            streetAddress.error = null
            streetAddress.isErrorEnabled = false
            isValidAddress = true
        } else {
            // isErrorEnabled is not touched here; a TextInputLayout turns error display on by
            // itself when given a non-empty error.
            streetAddress.error = errorMessage
        }

        return isValidAddress
    }

    /**
     * Empty text (untrimmed) passes and leaves any error already shown in place. Text of only
     * spaces still goes to validateAddress and fails there, because the pattern needs a letter and
     * a digit.
     */
    fun validateAddressIfEmpty(streetAddress: TextInputLayout, errorMessage: String?, maxLength: Int): Boolean {
        val inputText = streetAddress.editText?.text.toString()

        return if (inputText.isEmpty()) {
            true
        } else {
            validateAddress(streetAddress, errorMessage, maxLength)
        }
    }

    /**
     * Same as validateAddressIfEmpty, except that empty input also clears any error left from an
     * earlier check.
     */
    fun validateAddressIfNotEmpty(streetAddress: TextInputLayout, errorMessage: String?, maxLength: Int): Boolean {
        val inputText = streetAddress.editText?.text.toString()

        return if (inputText.isEmpty()) {
            streetAddress.error = null
            streetAddress.isErrorEnabled = false
            true
        } else {
            validateAddress(streetAddress, errorMessage, maxLength)
        }
    }

    /**
     * CheckBox is a TextView, so the error icon and message appear on the box itself.
     */
    fun validateChecked(checkBox: CheckBox, errorMessage: String?): Boolean {
        val isChecked = checkBox.isChecked

        if (!isChecked) {
            checkBox.error = errorMessage
        } else {
            checkBox.error = null
        }

        return isChecked
    }

    /**
     * The caller decides whether the card value is valid and passes that as isValid; this method
     * only picks the message. Empty text takes precedence over isValid, so an empty field always
     * shows errorMsgEmpty. With no layout or no EditText it returns false and sets nothing.
     */
    fun validateCreditCardField(inputLayout: TextInputLayout?,
                                isValid: Boolean,
                                errorMsg: String?,
                                errorMsgEmpty: String?): Boolean {
        var valid = false
        inputLayout?.let { layout ->
            layout.editText?.let { editText ->
                val length = editText.text.toString().length
                if (length == 0) {
                    layout.error = errorMsgEmpty
                } else if (isValid) {
                    layout.error = null
                    valid = true
                } else {
                    layout.error = errorMsg
                }
            }
        }
        return valid
    }

    /**
     * Blank input passes and clears the error. Anything else goes to validateEmail, which tells
     * empty input apart from malformed input.
     */
    fun validateEmailIfPopulated(inputLayout: TextInputLayout): Boolean {
        var isValidEmailCase = true
        val inputText = inputLayout.editText?.text.toString()

        if (inputText.trim { it <= ' ' }.isEmpty()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
        } else {
            isValidEmailCase = validateEmail(inputLayout)
        }

        return isValidEmailCase
    }

    /**
     * Empty text passes and clears the error. Otherwise the text must parse as MM/dd/yyyy with
     * lenient parsing off, so day 30 of February or month 13 throws ParseException. Its year must
     * also fall between minYear and the current year, both inclusive; a date whose year is below
     * minYear parses but is rejected.
     */
    fun isValidDateIfPopulated(tilDate: TextInputLayout, validationMsg: String?, minYear: Int): Boolean {
        val birthdateText = tilDate.editText?.text.toString()
        if (birthdateText.isEmpty()) {
            showError(tilDate, null, false)
            return true
        }

        var isValid = true
        try {
            // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared. It uses the default locale.
            val formatter = SimpleDateFormat("MM/dd/yyyy").also {
                it.isLenient = false
            }
            val dateSelected = formatter.parse(birthdateText)
            // Only the year is compared, so a later date within the current year still passes.
            val dateSelectionYear = Calendar.getInstance().also { it.time = dateSelected }.get(Calendar.YEAR)
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)

            if (dateSelectionYear > currentYear || dateSelectionYear < minYear) {
                showError(tilDate, validationMsg, true)
                isValid = false
            } else {
                showError(tilDate, null, false)
            }
        } catch (e: ParseException) {
            // Unlike the year branch, this leaves isErrorEnabled unchanged; setting a non-empty
            // message turns error display on anyway.
            tilDate.error = validationMsg
            isValid = false
        }
        return isValid
    }

    /**
     * The && short-circuits, so the minimum length (NAME_MIN_LENGTH on trimmed text) is checked
     * only after the field is non-blank. That check uses its own resource message, not errorMsg.
     * "A " trims to one character and fails.
     */
    fun isSignupNameValid(til: TextInputLayout, errorMsg: String?): Boolean {
        return validateEmpty(til, errorMsg) && validateMinLength(til, til.context.getString(com.pellatia.shared.R.string.error_message_length_name), NAME_MIN_LENGTH)
    }

    /**
     * Hyphens are stripped first, so hyphenated input is compared by its digits alone. Only the
     * two exact strings below are rejected. Any other text, including empty text, returns true,
     * and this path never clears an earlier error.
     */
    fun isValidGovernmentId(tilGovernmentId: TextInputLayout, errorMessage: String?): Boolean {
        var isValid = true
        val governmentIdText = tilGovernmentId.editText?.text.toString().replace("-", "")
        if (governmentIdText == "000000000" || governmentIdText == "999999999") {
            tilGovernmentId.error = errorMessage
            tilGovernmentId.isErrorEnabled = true
            isValid = false
        }
        return isValid
    }

    /**
     * Returns false with no message if either layout has no EditText. The first password's length
     * is checked before the match, and both messages go to the verification layout; the password
     * layout itself is never changed.
     */
    fun validateMatchPassword(passwordLayout: TextInputLayout, verifyPwdLayout: TextInputLayout): Boolean {
        val editTextPwd = passwordLayout.editText
        val editTextVerifyPwd = verifyPwdLayout.editText

        if (editTextPwd == null || editTextVerifyPwd == null) {
            return false
        }

        val password = editTextPwd.text.toString()
        val passwordVerification = editTextVerifyPwd.text.toString()

        if (password.length < PASSWORD_MIN_LENGHT) {
            verifyPwdLayout.error = verifyPwdLayout.context.getString(com.pellatia.shared.R.string.error_message_password)
            return false
        }

        return if (password != passwordVerification) {
            verifyPwdLayout.error = verifyPwdLayout.context.getString(com.pellatia.shared.R.string.error_message_verify_password)
            false
        } else {
            verifyPwdLayout.error = null
            true
        }
    }

    /**
     * maxLength acts as a minimum here: with 5, "1234" gets errorMessage, while "12345" and
     * "123456" both pass. Empty input gets its own message. A null layout or a missing EditText
     * returns false with no error set.
     */
    fun validateZipCode(textInputLayout: TextInputLayout?, errorMessageEmpty: String?, errorMessage: String?, maxLength: Int): Boolean {
        var isValidZipCode = false
        textInputLayout?.let {
            if (textInputLayout.editText != null) {
                val zipCode = textInputLayout.editText?.text.toString()
                when {
                    zipCode.isEmpty() -> {
                        textInputLayout.error = errorMessageEmpty
                        textInputLayout.isErrorEnabled = true
                    }
                    zipCode.length < maxLength -> {
                        textInputLayout.error = errorMessage
                        textInputLayout.isErrorEnabled = true
                    }
                    else -> {
                        textInputLayout.error = null
                        textInputLayout.isErrorEnabled = false
                        isValidZipCode = true
                    }
                }
            }
        }
        return isValidZipCode
    }

    /**
     * Length is measured after trimming, but the cursor moves to the end of the untrimmed text.
     * With minLength 3, "ab " fails because it trims to two characters.
     */
    @JvmStatic
    fun validateMinLength(inputLayout: TextInputLayout, errorMessage: String?, minLength: Int): Boolean {
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }
        val isValid = (inputText.length >= minLength)

        if (!isValid) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }

        return isValid
    }

    /**
     * Mirror of validateMinLength with an inclusive upper bound on the trimmed text: with
     * maxLength 5, "hello   " passes.
     */
    fun validateMaxLength(inputLayout: TextInputLayout, errorMessage: String?, maxLength: Int): Boolean {
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }
        val isValid = (inputText.length <= maxLength)

        if (!isValid) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }

        return isValid
    }

    /**
     * Blank input passes and clears the error; otherwise the full minimum-length check runs.
     * validateMinIfNotEmpty behaves the same way.
     */
    fun validateMinIfEmpty(inputLayout: TextInputLayout, errorMessage: String?, minLength: Int): Boolean {
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }

        return if (inputText.isNotEmpty()) {
            validateMinLength(inputLayout, errorMessage, minLength)
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
            true
        }
    }

    fun validateMinIfNotEmpty(inputLayout: TextInputLayout, errorMessage: String?, minLength: Int): Boolean {
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }.orEmpty()

        return if (inputText.isEmpty()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
            true
        } else {
            validateMinLength(inputLayout, errorMessage, minLength)
        }
    }

    /**
     * Strips $ and commas, parses the rest as an Int and requires a value strictly above minValue.
     * With minValue 0, "$1,000" passes and "0" fails. Decimals such as "12.5", blank text and
     * values outside the Int range throw NumberFormatException and return false.
     */
    fun validateGreaterThan(editText: EditText, inputLayout: TextInputLayout, minValue: Int, errorMessage: String?): Boolean {
        var isGreaterThan = false
        try {
            val number = cleanMaskedText(editText.text).toInt()
            isGreaterThan = number > minValue
            if (isGreaterThan) {
                inputLayout.error = null
            } else {
                inputLayout.error = errorMessage
            }
        } catch (exception: NumberFormatException) {
            // Not a number: the field stays invalid without an error message
        }

        return isGreaterThan
    }

    /**
     * Parses the same way as the TextInputLayout overload, but on success the EditText's error is
     * left as it is.
     */
    fun validateGreaterThan(editText: EditText, minValue: Int, errorMessage: String?): Boolean {
        var isGreaterThan = false
        try {
            val number = cleanMaskedText(editText.text).toInt()
            isGreaterThan = number > minValue
            if (!isGreaterThan) {
                editText.error = errorMessage
            }
        } catch (exception: NumberFormatException) {
            // Not a number: the field stays invalid without an error message
        }

        return isGreaterThan
    }

    /**
     * Removes every character that is not an ASCII letter or digit before parsing. So "$0.00"
     * becomes "000" and fails as zero, while "0.5" becomes "05" and passes as 5. Text that still
     * contains letters parses to null, which is not 0.0, so it passes. Focus moves to the field
     * whenever it is non-blank, whether valid or not.
     */
    fun validateZeroIfPopulated(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        var isValidNegativeCase = true
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }.replace("[^a-zA-Z0-9]".toRegex(), "").orEmpty()

        if (inputText.isEmpty()) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
        } else {
            val inputNumber = inputText.toDoubleOrNull()
            isValidNegativeCase = inputNumber != 0.0
            inputLayout.error = if (isValidNegativeCase) null else errorMessage
            inputLayout.requestFocus()
            inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
        }

        return isValidNegativeCase
    }

    /**
     * cleanMaskedText removes only $ and commas, so the minus sign survives: "-1,200" parses to
     * -1200 and fails, while "1,200" passes. Any text that does not parse as a Double also fails.
     * Blank input passes, and isErrorEnabled is left unchanged.
     */
    fun validateNegativeIfPopulated(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        var isValid = true
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }.orEmpty()

        val cleanedText = cleanMaskedText(inputText)

        if (cleanedText.isNotEmpty()) {
            val inputNumber = cleanedText.toDoubleOrNull()
            isValid = inputNumber != null && inputNumber >= 0
            inputLayout.error = if (isValid) {
                null
            } else {
                errorMessage
            }
        } else {
            inputLayout.error = null
        }

        return isValid
    }

    /**
     * Removes dollar signs and commas, then trims. Periods and minus signs are kept, so
     * "$-1,250.50" becomes "-1250.50".
     */
    @JvmStatic
    fun cleanMaskedText(s: CharSequence): String {
        return s.toString().replace(REMOVE_CURRENCY_MASK_SYMBOLS.toRegex(), "").trim { it <= ' ' }
    }

    /**
     * Removes parentheses, hyphens and all whitespace, so "(555) 123-4567" becomes "5551234567". A
     * leading plus sign or any dots stay in place.
     */
    @JvmStatic
    fun cleanPhoneMaskedText(s: CharSequence): String {
        return s.toString().replace(REMOVE_PHONE_MASK_SYMBOLS.toRegex(), "").replace("\\s+".toRegex(), "").trim { it <= ' ' }
    }

    /**
     * Only the toLong parse decides the result. It throws for blank text, a lone sign, decimals or
     * values beyond the Long range, and any exception counts as not a number. Signed values such
     * as "-12" pass. A null layout or a missing EditText returns false without a message.
     */
    fun validateNumber(inputLayout: TextInputLayout?, errorMessage: String?): Boolean {
        if (inputLayout == null || inputLayout.editText == null) {
            return false
        }
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }
        var isNumber = true

        try {
            BigInteger.valueOf(inputText.toLong())
        } catch (e: Exception) {
            isNumber = false
        }

        if (!isNumber) {
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
        }

        return isNumber && inputText.isNotEmpty()
    }

    /**
     * Blank input passes and clears the error; otherwise this delegates to validateNumber.
     */
    fun validateNumberIfPopulated(inputLayout: TextInputLayout?, errorMessage: String?): Boolean {
        if (inputLayout == null || inputLayout.editText == null) {
            return false
        }
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }

        return if (inputText.isEmpty()) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            validateNumber(inputLayout, errorMessage)
        }
    }

    /**
     * When isRequired is false, the field is not examined and no error changes. Otherwise the text
     * must match Patterns.PHONE, its first digit must not be 0 or 1, and after
     * cleanPhoneMaskedText it must be exactly PHONE_MIN_LENGTH characters long. "(555) 123-4567"
     * passes; "+1 555 123 4567" fails both on its first digit and on its cleaned length of 12.
     */
    @JvmStatic
    fun validatePhone(inputLayout: TextInputLayout, isRequired: Boolean, errorMessage: String?): Boolean {
        if (!isRequired) {
            return true
        }
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }.orEmpty()
        var isValid = Patterns.PHONE.matcher(inputText).matches()

        try {
            // The first digit as typed: a number may not start with 1 or 0. (Parsing all digits as
            // an Int dropped a leading 0, so "(023) 456-7890" passed.)
            val firstPhoneDigit = inputText.replace("\\D".toRegex(), "").take(1).toInt()
            isValid = isValid and (firstPhoneDigit != 1)
            isValid = isValid and (firstPhoneDigit != 0)
        } catch (exception: NumberFormatException) {
            // No digit at all: only the pattern and length checks apply
        }

        // Characters that cleanPhoneMaskedText keeps, such as '+' or '.', count toward the length.
        isValid = isValid and (cleanPhoneMaskedText(inputText).length == PHONE_MIN_LENGTH)

        if (!isValid) {
            inputLayout.error = errorMessage
            inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
        } else {
            inputLayout.error = null
        }

        return isValid
    }

    /**
     * Blank input passes before isRequired is considered. Non-blank input goes to validatePhone,
     * which passes it unchecked when isRequired is false.
     */
    fun validatePhoneIfPopulated(inputLayout: TextInputLayout, isRequired: Boolean, errorMessage: String?): Boolean {
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }.orEmpty()

        return if (inputText.isEmpty()) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            validatePhone(inputLayout, isRequired, errorMessage)
        }
    }

    /**
     * Blank input passes and clears the error; otherwise validateYear applies the range.
     */
    fun validateYearIfPopulated(inputLayout: TextInputLayout, errorMessage: String?, minYear: Int, maxYear: Int): Boolean {
        val inputText = inputLayout.editText?.text.toString().trim { it <= ' ' }.orEmpty()

        return if (inputText.isEmpty()) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            validateYear(inputLayout, errorMessage, minYear, maxYear)
        }
    }

    /**
     * The trimmed text must parse as an Int within minYear..maxYear, both ends inclusive: with
     * 1..12, "1" and "12" pass and "13" fails. Out-of-range and unparseable input are handled the
     * same way: the error is shown, focus is requested and the cursor moves to the end.
     */
    fun validateYear(inputLayout: TextInputLayout, errorMessage: String?, minYear: Int, maxYear: Int): Boolean {
        var isValid = false
        try {
            val text = inputLayout.editText?.text.toString().trim { it <= ' ' }.orEmpty().toInt()

            if (text in minYear..maxYear) {
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
                isValid = true
            } else {
                inputLayout.isErrorEnabled = true
                inputLayout.error = errorMessage
                inputLayout.requestFocus()
                inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
            }
        } catch (ex: NumberFormatException) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.requestFocus()
            inputLayout.editText?.setSelection(inputLayout.editText?.text?.length ?: 0)
        }
        return isValid
    }

    /**
     * Gives blank input and malformed input different messages. Only malformed input moves the
     * cursor, to the trimmed length, which never exceeds the field's text.
     */
    @JvmStatic
    fun validateEmail(inputLayout: TextInputLayout): Boolean {
        val editText = inputLayout.editText
        val value = editText?.text.toString().trim { it <= ' ' }.orEmpty()

        return when {
            value.isEmpty() -> {
                inputLayout.error = inputLayout.context.getString(com.pellatia.shared.R.string.error_message_email)
                false
            }
            !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> {
                inputLayout.error = inputLayout.context.getString(com.pellatia.shared.R.string.error_message_email_valid)
                editText?.setSelection(value.length)
                false
            }
            else -> {
                inputLayout.error = null
                true
            }
        }
    }

    // Absolute value; Int.MIN_VALUE maps to its leading digit
    private val Int.compat get() = if (this == Int.MIN_VALUE) 2 else abs(this)

    private tailrec fun Int.firstPhoneDigit(): Int = if (compat < 10) compat else (compat / 10).firstPhoneDigit()

    /**
     * Returns true when the text contains no URL. The trimmed text is split on single whitespace
     * characters, and any token matching Patterns.WEB_URL fails the check unless its lowercase
     * form contains "apartments" or "apartamentos". A token such as a bare domain name therefore
     * makes the result false.
     */
    @JvmStatic
    fun containsUrl(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        val input = inputLayout.editText?.text.toString().trim { it <= ' ' } ?: ""
        val content = input.split("\\s".toRegex())
        var isValid = true

        content.forEach {
            if (!it.lowercase(Locale.getDefault()).contains("apartments") &&
                    !it.lowercase(Locale.getDefault()).contains("apartamentos") &&
                    Patterns.WEB_URL.matcher(it).matches()) {
                isValid = false
            }
        }

        if (!isValid) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }

        return isValid
    }

    /**
     * Sets the message and the error-enabled flag together. Passing null and false clears the
     * message and removes the layout's error space.
     */
    private fun showError(tilDate: TextInputLayout, validationMsg: String?, isEnabled: Boolean) {
        tilDate.error = validationMsg
        tilDate.isErrorEnabled = isEnabled
    }
}
