/*
 * Validates form input in Android views and reports each result in two ways: it returns a Boolean
 * and it writes or clears an error on the view it checked, whether an EditText, its
 * TextInputLayout, a CheckBox or a spinner's selected view. Most checks read the field's text,
 * trim characters at or below the space character, and then test a length, a pattern or a parsed
 * number. The "IfPopulated", "IfEmpty" and "IfNotEmpty" variants let an empty field pass and hand
 * any other text to the plain check. Mask symbols are removed by cleanMaskedText and
 * cleanPhoneMaskedText before numbers are parsed or phone lengths are counted. The object keeps no
 * state between calls, so a form may call the checks in any order, but a later call on the same
 * layout replaces the error left by an earlier one.
 */
package com.pellatia.onlineleasing.utils

import android.graphics.Color
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.pellatia.R
import com.google.android.material.textfield.TextInputLayout
import java.math.BigInteger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Every function works only on the views passed in and on the constants below, so each call stands
 * on its own.
 */
object ValidationUtility {

    /**
     * Sets the minimum phone length
     */
    const val PHONE_MIN_LENGTH = 10

    /**
     * Sets the minimum ZIP code length
     */
    const val ZIP_MIN_LENGTH = 5

    /**
     * Sets the minimum name length
     */
    const val NAME_MIN_LENGTH = 2

    /**
     * Sets the minimum city length
     */
    const val CITY_MIN_LENGTH = 3

    /**
     * Sets the minimum password length
     */
    private const val PASSWORD_MIN_LENGHT = 6

    /**
     * Sets the maximum address length
     */
    const val ADDRESS_MAX_LENGTH = 100

    /**
     * Used to remove currency mask symbols
     */
    private const val REMOVE_CURRENCY_MASK_SYMBOLS = "[$,]"

    /**
     * Used to remove phone number mask symbols ()-
     */
    private const val REMOVE_PHONE_MASK_SYMBOLS = "[()-]"

    /**
     * This is the valid characters for address input
     */
    private const val VAlID_ADDRESS_CHARACTERS = "(?=(?:.*[a-zA-Z]){1,})(?=(?:.*[0-9]){1,})^[a-zA-Z0-9 \\-.'#]*$"

    @Deprecated("")
    fun ValidateEmail(editText: EditText): Boolean {
        val email = editText.text.toString().trim { it <= ' ' }
        // The whole trimmed string must match the platform email pattern, not just a part of it.
        val isValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!isValid) {
            // The message is read from resources and shown on the EditText itself; null removes
            // it.
            editText.error = editText.context.getString(R.string.error_message_email)
        } else {
            editText.error = null
        }
        return isValid
    }

    @Deprecated("")
    fun ValidateEmpty(editText: EditText, errorMessage: String?): Boolean {
        // A value made only of whitespace trims to "" and fails.
        var isValid = editText.text.toString().trim { it <= ' ' }.length > 0
        if (!isValid) {
            editText.error = errorMessage
        } else {
            editText.error = null
        }
        return isValid
    }

    fun ValidateLength(editText: EditText, length: Int, errorMessage: String?): Boolean {
        // Emptiness is judged on the trimmed text, but the length below is taken from the raw
        // text.
        var isValid = !TextUtils.isEmpty(editText.text.toString().trim { it <= ' ' })
        // With length 5, " 1234" passes because its raw length is 5 and its trimmed text is not
        // empty.
        val i3 = editText.text.length == length
        isValid = isValid && i3
        if (!isValid) editText.error = errorMessage else editText.error = null
        return isValid
    }

    fun ValidatePassword(inputLayout: TextInputLayout): Boolean {
        // The length is counted on untrimmed text, so spaces count toward the six characters. The
        // layout must wrap an EditText, or the !! throws.
        val isValid = inputLayout.editText!!.text.toString().length >= PASSWORD_MIN_LENGHT
        if (!isValid) {
            inputLayout.error =
                inputLayout.context.getString(R.string.error_message_password)
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    fun showSpinnerError(spinner: Spinner) {
        // The selected view must be a non-null TextView, or the cast throws. An empty error string
        // shows the error icon with no message.
        val errorText = spinner.selectedView as TextView
        errorText.error = ""
        errorText.setTextColor(Color.RED)
    }

    fun validateEmpty(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        isRequired: Boolean
    ): Boolean {
        // When the field is not required, the result is true and the field's text and error are
        // left untouched.
        return if (!isRequired) true else validateEmpty(inputLayout, errorMessage)
    }


    fun validateGreaterThan(editText: EditText, minValue: Int, errorMessage: String?): Boolean {
        // Only "$" and "," are removed, so "$1,200" becomes "1200".
        val amount = cleanMaskedText(editText.text)
        try {
            // The comparison is strict: with minValue 0, "0" fails and "1" passes.
            if (amount.toInt() > minValue)
                return true
            else {
                editText.error = errorMessage
            }
        } catch (ex: NumberFormatException) {
            // Empty, non-numeric or decimal text, or text beyond Int range, returns false without
            // showing an error.
            return false
        }
        return false
    }

    fun validateEmpty(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        // Emptiness is treated as a minimum length of 1 on trimmed text, so a failure also enables
        // the error and moves the cursor to the end.
        return validateMinLength(inputLayout, errorMessage, 1)
    }

    fun showSpinnerError(spinner: AppCompatSpinner, color: Int): Boolean {
        // Position 0 is treated as "nothing chosen". Any other position passes, and the view is
        // left as it is.
        return if (spinner.selectedItemPosition == 0) {
            val errorText = spinner.selectedView as TextView
            errorText.setError("", null)
            errorText.setTextColor(color)
            false
        } else {
            true
        }
    }

    fun validateGreaterThan(
        editText: EditText,
        inputLayout: TextInputLayout,
        minValue: Int,
        errorMessage: String?
    ): Boolean {
        val amount = cleanMaskedText(editText.text)
        try {
            // The parsing is the same as in the EditText overload, but the error goes on the
            // layout and is cleared when the check passes.
            if (amount.toInt() > minValue) {
                inputLayout.error = null
                return true
            } else {
                inputLayout.error = errorMessage
                return false
            }
        } catch (ex: NumberFormatException) {
            return false
        }
    }

    @Deprecated("")
    fun ValidatePassword(editText: EditText): Boolean {
        // This is the EditText form of the password check, using the same untrimmed six-character
        // minimum.
        val isValid = editText.text.toString().length >= PASSWORD_MIN_LENGHT
        if (!isValid) {
            editText.error = editText.context.getString(R.string.error_message_password)
        } else {
            editText.error = null
        }
        return isValid
    }

    fun ValidateEmail(
        editText: EditText,
        inputLayout: TextInputLayout,
        errorMessage: String?
    ): Boolean {
        val email = editText.text.toString().trim { it <= ' ' }
        // The whole trimmed text must match EMAIL_ADDRESS, and the outcome is shown on the layout
        // rather than on the EditText.
        val isValid = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!isValid) {
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    fun ValidateEmpty(
        editText: EditText,
        inputLayout: TextInputLayout,
        errorMessage: String?
    ): Boolean {
        // Text that is only whitespace fails.
        var isValid = editText.text.toString().trim { it <= ' ' }.length > 0
        if (!isValid) {
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    fun ValidateLength(
        editText: EditText,
        inputLayout: TextInputLayout,
        length: Int,
        errorMessage: String?
    ): Boolean {
        var isValid = !TextUtils.isEmpty(editText.text.toString().trim { it <= ' ' })
        // The raw length must equal length exactly, while the blank check uses trimmed text.
        val i3 = editText.text.length == length
        isValid = isValid && i3
        if (!isValid) inputLayout.error = errorMessage else inputLayout.error = null
        return isValid
    }

    /**
     * Returns the leading decimal digit of the given number.
     *
     * @param phoneDigit Number whose leading digit is needed
     * @return the leading digit
     */
    private fun firstPhoneDigit(phoneDigit: Int): Int {
        var renamePhoneDigit = phoneDigit
        // Math.abs(Int.MIN_VALUE) is still negative and would be returned as is. Int.MAX_VALUE has
        // the same leading digit, 2, as 2147483648.
        if (renamePhoneDigit == Int.MIN_VALUE) {
            renamePhoneDigit = Int.MAX_VALUE
        } else {
            renamePhoneDigit = Math.abs(renamePhoneDigit)
        }
        // Dividing by 10 drops the last digit: 5551234 becomes 555123, then 55512, and so on down
        // to 5. An input of -42 becomes 42 and then 4.
        while (renamePhoneDigit >= 10) {
            renamePhoneDigit /= 10
        }
        return renamePhoneDigit
    }

    private fun showError(tilDate: TextInputLayout, validationMsg: String?, isEnabled: Boolean) {
        // Passing null and false hides the error and removes the space it takes.
        tilDate.error = validationMsg
        tilDate.isErrorEnabled = isEnabled
    }

    fun cleanMaskedText(s: CharSequence): String {
        // Only "$" and "," are removed, so "$1,200.50" becomes "1200.50", and minus signs and dots
        // are kept.
        return s.toString().replace(REMOVE_CURRENCY_MASK_SYMBOLS.toRegex(), "").trim { it <= ' ' }
    }

    fun cleanPhoneMaskedText(s: CharSequence): String {
        // "(555) 123-4567" becomes "5551234567", while dots, plus signs and letters stay in.
        return s.toString().replace(REMOVE_PHONE_MASK_SYMBOLS.toRegex(), "")
            .replace("\\s+".toRegex(), "").trim { it <= ' ' }
    }

    /*
    * validates that the text contains no url
    * */
    fun containsUrl(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        // The result is true when no word looks like a URL, so true means the text is acceptable.
        val comment: String = inputLayout.editText!!.text.toString().trim { it <= ' ' }
        // The split is on single whitespace characters, so runs of spaces produce empty words, and
        // these match no URL.
        val words = comment.split("\\s".toRegex())

        var valid = true

        // Any one matching word sets valid to false for good, and later words cannot reset it.
        for (word in words) {
            //Allow urls that contain Apartments or Apartamentos
            if (word.lowercase(Locale.getDefault()).contains("apartments")
                || word.lowercase(Locale.getDefault()).contains("apartamentos")
            ) {
            } else if (Patterns.WEB_URL.matcher(word).matches()) {
                // Words containing "apartments" or "apartamentos", in any case, are skipped before
                // this pattern is tried.
                valid = false
            }
        }
        if (!valid) {
            // The error is enabled before it is set, and cleared before it is disabled.
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }
        return valid
    }

    fun isSignupNameValid(til: TextInputLayout, errorMsg: String?): Boolean {
        // && short-circuits, so the length check runs only on non-empty text. Both checks write to
        // the same layout.
        return (validateEmpty(til, errorMsg)
                && validateMinLength(
            til,
            til.context.getString(R.string.error_message_length_name),
            NAME_MIN_LENGTH
        ))
    }

    fun isValidDateIfPopulated(
        tilDate: TextInputLayout, validationMsg: String?, minYear: Int
    ): Boolean {
        val strDob: String = tilDate.getEditText()!!.getText().toString()
        // The raw length is used here, so "  " is not empty and goes on to parse, which makes it
        // fail.
        if (strDob.length == 0) {
            showError(tilDate, null, false)
            return true
        }
        try {
            val sdf = SimpleDateFormat("MM/dd/yyyy")
            // Strict parsing rejects a value such as "02/30/2020" instead of rolling it over into
            // March.
            sdf.setLenient(false) // throw exception when incorrect date format entered

            // parse date out
            val date = sdf.parse(strDob)

            // determine year
            val cal = Calendar.getInstance()
            cal.time = date
            val year: Int = cal.get(Calendar.YEAR)

            // validate year logically
            val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)
            // Both ends are inclusive: with minYear 1900, 1899 fails, 1900 passes, and any year
            // after the current one fails.
            if (year > currentYear || year < minYear) {
                showError(tilDate, validationMsg, true)
                return false
            }
            showError(tilDate, null, false)
        } catch (e: ParseException) { // handle incorrectly formatted date
            // A parse failure sets the message but leaves isErrorEnabled as it was.
            tilDate.setError(validationMsg)
            return false
        }
        return true
    }

    fun isValidGovernmentId(
        tilGovernmentId: TextInputLayout,
        errorMessage: String?
    ): Boolean {
        // Hyphens are removed before comparing, so "000-00-0000" compares as "000000000".
        val strId: String = tilGovernmentId.getEditText()!!.getText().toString()
            .replace("-", "")
        // Only these two strings are rejected. Any other text, including empty text, returns true
        // and leaves any earlier error in place.
        if (strId == "000000000" || strId == "999999999") {
            tilGovernmentId.setError(errorMessage)
            tilGovernmentId.setErrorEnabled(true)
            return false
        }
        return true
    }

    fun validateAddress(
        streetAddress: TextInputLayout,
        errorMessage: String?,
        maxLength: Int
    ): Boolean {
        val address: String = streetAddress.getEditText()!!.getText().toString()
        // Here true means the address is empty.
        val blacklist = address.length == 0
        // The lookaheads require at least one letter and one digit anywhere in the text. The body
        // allows only letters, digits, space, "-", ".", "'" and "#". So "12 Oak St." passes, "Oak
        // St" fails for having no digit, and "12 Oak St, Apt 4" fails on the comma.
        val validAddressUsed: Boolean =
            address.matches(VAlID_ADDRESS_CHARACTERS.toRegex())
        // The limit is inclusive: with maxLength 100, up to 100 characters pass.
        val validAddressLength: Boolean = address.length <= maxLength

        return if (!blacklist && validAddressUsed && validAddressLength) {
            streetAddress.setError(null)
            streetAddress.setErrorEnabled(false)
            true
        } else {
            // A failure sets the message without changing isErrorEnabled.
            streetAddress.setError(errorMessage)
            false
        }
    }

    fun validateAddressIfEmpty(
        streetAddress: TextInputLayout,
        errorMessage: String?,
        maxLength: Int
    ): Boolean {
        val addressLength: Int = streetAddress.getEditText()!!.getText().toString().length
        // An empty field passes without touching its error, unlike validateAddressIfNotEmpty,
        // which clears it.
        return if (addressLength == 0) true else validateAddress(
            streetAddress,
            errorMessage,
            maxLength
        )
    }

    fun validateAddressIfNotEmpty(
        streetAddress: TextInputLayout,
        errorMessage: String?,
        maxLength: Int
    ): Boolean {
        val addressLength: Int = streetAddress.getEditText()!!.getText().toString().length
        // An empty field passes, and any earlier error is removed.
        return if (addressLength == 0) {
            streetAddress.setError(null)
            streetAddress.setErrorEnabled(false)
            true
        } else validateAddress(streetAddress, errorMessage, maxLength)
    }

    fun validateChecked(checkBox: CheckBox, errorMessage: String?): Boolean {
        // CheckBox inherits setError from TextView, so the error shows on the box's own text.
        val isChecked: Boolean = checkBox.isChecked()
        if (!isChecked) {
            checkBox.setError(errorMessage)
        } else {
            checkBox.setError(null)
        }
        return isChecked
    }

    fun validateCreditCardField(
        inputLayout: TextInputLayout?,
        isValid: Boolean,
        errorMsg: String?,
        errorMsgEmpty: String?
    ): Boolean {
        // A missing layout or EditText returns false and shows nothing.
        if (inputLayout == null || inputLayout.editText == null) {
            return false
        }
        // An empty field uses its own message, and this check wins over the caller's isValid.
        val emptyField: Boolean = inputLayout.editText!!.text.toString().length == 0
        if (emptyField) {
            inputLayout.error = errorMsgEmpty
            return false
        }
        // isValid is worked out by the caller. This function only chooses which message to show.
        if (isValid) {
            inputLayout.error = null
            return true
        }
        inputLayout.error = errorMsg
        return false
    }

    fun validateEmail(inputLayout: TextInputLayout): Boolean {
        val editText: EditText = inputLayout.editText!!
        val email: String = editText.text.toString().trim { it <= ' ' }
        // Empty input gets the general email message, and malformed input gets the more specific
        // one.
        if (email.length == 0) {
            inputLayout.error = inputLayout.context.getString(R.string.error_message_email)
            return false
        }
        val isValid: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        if (!isValid) {
            inputLayout.error =
                inputLayout.context.getString(R.string.error_message_email_valid)
            // The cursor is placed at the trimmed length, not at the raw length.
            editText.setSelection(email.length)
        } else {
            inputLayout.error = null
        }
        return isValid
    }

    fun validateEmailIfPopulated(inputLayout: TextInputLayout): Boolean {
        val editText: EditText = inputLayout.editText!!
        val email: String = editText.text.toString().trim { it <= ' ' }
        // An empty field passes with its error hidden. Any other text goes through the full check.
        return if (email.length == 0) {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
            true
        } else {
            validateEmail(inputLayout)
        }
    }

    fun validateMatchPassword(
        passwordLayout: TextInputLayout,
        verifyPwdLayout: TextInputLayout
    ): Boolean {
        // valid stays false, with no error shown, when either layout has no EditText.
        var valid = false
        val etPassword: EditText? = passwordLayout.getEditText()
        val etVerifyPwd: EditText? = verifyPwdLayout.getEditText()
        if (etPassword != null && etVerifyPwd != null) {
            val strPassword: String = etPassword.getText().toString()
            val strVerify: String = etVerifyPwd.getText().toString()
            // Only the first password's untrimmed length is checked. Both messages go on the
            // verify layout, and the password layout is left untouched.
            if (strPassword.length >= PASSWORD_MIN_LENGHT) {
                // The comparison is exact and case-sensitive, with no trimming.
                valid = strPassword == strVerify
                if (!valid) {
                    verifyPwdLayout.setError(
                        verifyPwdLayout.getContext().getString(R.string.error_message_verify_password)
                    )
                } else {
                    verifyPwdLayout.setError(null)
                }
            } else {
                verifyPwdLayout.setError(
                    verifyPwdLayout.getContext().getString(R.string.error_message_password)
                )
            }
        }
        return valid
    }

    fun validateMaxLength(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        maxLength: Int
    ): Boolean {
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        // The length is counted after trimming, and the limit is inclusive: with maxLength 3, "abc
        // " passes.
        val validateLength: Boolean = text.length <= maxLength
        if (!validateLength) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            // The cursor goes to the end of the raw text, which includes any trailing spaces.
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }
        return validateLength
    }

    fun validateMinIfEmpty(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        minLength: Int
    ): Boolean {
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        // An empty trimmed field passes and its error is cleared. This behaves the same as
        // validateMinIfNotEmpty.
        return if (text.length > 0) {
            validateMinLength(inputLayout, errorMessage, minLength)
        } else {
            inputLayout.isErrorEnabled = false
            inputLayout.error = null
            true
        }
    }

    fun validateMinIfNotEmpty(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        minLength: Int
    ): Boolean {
        val editText: EditText = inputLayout.getEditText()!!
        val text: String = editText.getText().toString().trim { it <= ' ' }
        // An empty trimmed field passes and its error is cleared. Other text must reach minLength.
        return if (text.length == 0) {
            inputLayout.isErrorEnabled = false
            inputLayout.setError(null)
            true
        } else {
            validateMinLength(
                inputLayout,
                errorMessage,
                minLength
            )
        }
    }

    fun validateMinLength(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        minLength: Int
    ): Boolean {
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        // With minLength 2, "a " trims to "a", which has length 1 and fails.
        val validateLength: Boolean = text.length >= minLength
        if (!validateLength) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }
        return validateLength
    }

    fun validateNegativeIfPopulated(
        inputLayout: TextInputLayout,
        errorMessage: String?
    ): Boolean {
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        var valid = true
        // "$1,250" cleans to "1250" and passes. "-5" parses to -5.0 and fails. "abc" gives null
        // and fails. 0 passes.
        val amountClean = cleanMaskedText(text)
        if (amountClean.length > 0) {
            valid = amountClean.toDoubleOrNull()?.let { it >= 0 } ?: false
            inputLayout.error = if (valid) null else errorMessage
        } else {
            inputLayout.error = null
        }
        return valid
    }

    fun validateNumber(inputLayout: TextInputLayout?, errorMessage: String?): Boolean {
        if (inputLayout == null || inputLayout.editText == null) {
            return false
        }
        val editText: EditText? = inputLayout.getEditText()
        val str: String = editText!!.getText().toString().trim { it <= ' ' }
        // Empty text is marked invalid here, and toLong would also throw on it.
        var valid: Boolean = str.length != 0
        try {
            // toLong accepts an optional sign, so "-12" passes. Decimals, letters and values
            // beyond Long range throw. The BigInteger itself is never used.
            BigInteger.valueOf(str.toLong())
        } catch (e: Exception) {
            valid = false
        }
        if (!valid) {
            inputLayout.error = errorMessage
        } else {
            inputLayout.error = null
        }
        return valid
    }

    fun validateNumberIfPopulated(inputLayout: TextInputLayout?, errorMessage: String?): Boolean {
        // A missing layout or EditText returns false without an error.
        if (inputLayout == null || inputLayout.editText == null) {
            return false
        }
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        return if (text.length == 0) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            validateNumber(inputLayout, errorMessage)
        }
    }

    fun validatePhone(
        inputLayout: TextInputLayout,
        isRequired: Boolean,
        errorMessage: String?
    ): Boolean {
        // field can be empty
        if (!isRequired) {
            // When isRequired is false, the result is true even if the text is present and
            // malformed.
            return true
        }
        val editText: EditText = inputLayout.editText!!
        val phone: String = editText.text.toString().trim { it <= ' ' }
        // The whole trimmed text must match the platform phone pattern.
        var valid: Boolean = android.util.Patterns.PHONE.matcher(phone).matches()
        try {
            // first digit must not be 1
            var first: Int = phone.replace("\\D".toRegex(), "").toInt()
            first = firstPhoneDigit(first)
            // The leading digit of the whole digit string must not be 1.
            valid = valid and (first != 1)

            // first digit must not be 0
            var second: Int = phone.replace("\\D".toRegex(), "").first().digitToInt()
            second = firstPhoneDigit(second)
            valid = valid and (second != 0)
        } catch (ex: NumberFormatException) {
        }
        valid =
            valid and (cleanPhoneMaskedText(phone).length == PHONE_MIN_LENGTH) // Check if the phone number has a valid length

        if (!valid) {
            inputLayout.error = errorMessage
            // On failure, the cursor moves to the end of the raw text.
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
        } else {
            inputLayout.error = null
        }
        return valid
    }

    fun validatePhoneIfPopulated(
        inputLayout: TextInputLayout,
        isRequired: Boolean,
        errorMessage: String?
    ): Boolean {
        val editText: EditText = inputLayout.editText!!
        val phone: String = editText.text.toString().trim { it <= ' ' }
        return if (phone.length == 0) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            // isRequired is passed through, so false still accepts any non-empty text.
            validatePhone(inputLayout, isRequired, errorMessage)
        }
    }

    fun validateSpinnerSelection(
        spinner: Spinner,
        errorMessage: String?,
        tvRequired: TextView
    ): Boolean {
        // Position 0 is treated as "nothing chosen". The selected view is marked in red and the
        // separate label shows the message.
        if (spinner.selectedItemPosition == 0) {
            showSpinnerError(spinner)
            tvRequired.visibility = View.VISIBLE
            tvRequired.text = errorMessage
            return false
        }
        // Only the label is hidden. The red text set by an earlier failure is not reset here.
        tvRequired.visibility = View.GONE
        return true
    }

    fun validateYear(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        minYear: Int,
        maxYear: Int
    ): Boolean {
        var year = 0
        year = try {
            val editText: EditText = inputLayout.editText!!
            val text: String = editText.text.toString().trim { it <= ' ' }
            // Empty text, decimals such as "19.5", or letters throw, and these take the failure
            // branch below.
            text.toInt()
        } catch (e: NumberFormatException) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            // Focus moves to the field so the user lands on the error.
            inputLayout.requestFocus()
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
            return false
        }
        // Both bounds are inclusive: with 1900 and 2100, 1900 and 2100 pass and 1899 fails.
        return if (year >= minYear && year <= maxYear) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            inputLayout.isErrorEnabled = true
            inputLayout.error = errorMessage
            inputLayout.requestFocus()
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
            false
        }
    }

    fun validateYearIfPopulated(
        inputLayout: TextInputLayout,
        errorMessage: String?,
        minYear: Int,
        maxYear: Int
    ): Boolean {
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        // Empty text passes with its error hidden. Otherwise the year must parse and lie within
        // range.
        return if (text.length == 0) {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
            true
        } else {
            validateYear(
                inputLayout,
                errorMessage,
                minYear,
                maxYear
            )
        }
    }

    fun validateZeroIfPopulated(inputLayout: TextInputLayout, errorMessage: String?): Boolean {
        val editText: EditText = inputLayout.editText!!
        val text: String = editText.text.toString().trim { it <= ' ' }
        var valid = true
        // Everything but letters and digits is removed: "$0.00" becomes "000", which is 0.0 and
        // fails, while "1.5" becomes "15".
        val amountClean = text.replace("[^a-zA-Z0-9]".toRegex(), "")
        if (amountClean.length > 0) {
            valid = amountClean.toDoubleOrNull() != 0.0
            val err = if (valid) null else errorMessage
            inputLayout.error = err
            // Focus and the cursor move on every populated check, including one that passes.
            inputLayout.requestFocus()
            inputLayout.editText!!.setSelection(inputLayout.editText!!.text.length)
        } else {
            inputLayout.error = null
            inputLayout.isErrorEnabled = false
        }
        return valid
    }

    fun validateZipCode(
        textInputLayout: TextInputLayout?,
        errorMessageEmpty: String?,
        errorMessage: String?,
        maxLength: Int
    ): Boolean {
        // A missing layout or EditText returns false without an error.
        if (textInputLayout == null || textInputLayout.editText == null) {
            return false
        }
        val zip: CharSequence? = textInputLayout.getEditText()!!.getText()
        // Empty text is checked first and gets its own message.
        if (zip != null && zip.length == 0) {
            textInputLayout.setError(errorMessageEmpty)
            textInputLayout.setErrorEnabled(true)
            return false
        }
        // maxLength acts as a lower bound here: with 5, "1234" fails, while "12345" and
        // "123456789" pass.
        if (zip != null && zip.length < maxLength) {
            textInputLayout.setError(errorMessage)
            textInputLayout.setErrorEnabled(true)
            return false
        }
        // Reaching this point clears and hides any earlier error.
        textInputLayout.setError(null)
        textInputLayout.setErrorEnabled(false)
        return true
    }
}
