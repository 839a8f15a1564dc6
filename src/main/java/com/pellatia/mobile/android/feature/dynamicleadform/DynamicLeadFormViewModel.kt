/*
 * Holds the state of a lead form about a rental, validates it and copies it into outgoing data.
 * Construction builds one ValidationObject per field through initDynamicLeadFormData. Name, email
 * and phone are prefilled from the session's userContext, or from userAvailabilityForm once a
 * caller sets it and calls that method again. Every field object is also stored in hashMapErrors,
 * which isFormValid walks before an extra phone check. After validation,
 * setUserDataWithTourDetails fills scheduleTourSubmitRequest, and setUserForm writes the same
 * values back into userAvailabilityForm so a later rebuild can prefill from them.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.ViewModel
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.sanitizePhoneForWaf
import com.pellatia.mobile.android.feature.common.sanitizeForWaf
import com.pellatia.mobile.android.models.availability.DynamicLeadForm
import com.pellatia.mobile.android.models.availability.UserAvailabilityForm
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourSubmitRequest
import com.pellatia.repository.StateObserver
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.abs

class DynamicLeadFormViewModel : ViewModel() {

    /**
     * Read once when the view model is created, so prefills reflect the session as it was at
     * construction; a sign-in after that is not seen through this field.
     */
    private val userContext: UserContext? = UserSession.getUserContext()

    var dynamicLeadForm: DynamicLeadForm? = null
    /**
     * Null at construction, so the first rebuild from init can prefill only from userContext; set
     * this and call initDynamicLeadFormData again to prefill from the stored form.
     */
    var userAvailabilityForm: UserAvailabilityForm? = null
    var firstName: ValidationObject? = null
    var lastName: ValidationObject? = null
    var emailAddress: ValidationObject? = null
    var phoneNumber: ValidationObject? = null
    var preferredContactMethod: ValidationObject? = null
    var isOptInForEmail: ValidationObject? = null
    var moveInDate: ValidationObject? = null
    var bookTourDate: ValidationObject? = null
    var maxRent: ValidationObject? = null
    var isScheduleTour: ValidationObject? = null
    var isRequestAnApplication: ValidationObject? = null
    var isConfirmAvailability: ValidationObject? = null
    var reasonForMoving: ValidationObject? = null
    var beds: ValidationObject? = null
    var baths: ValidationObject? = null
    var customMessage: ValidationObject? = null
    var scheduleTourSubmitRequest: ScheduleTourSubmitRequest = ScheduleTourSubmitRequest()
    var updateLeadFormData = StateObserver<Boolean>(null)
    /**
     * Keyed by field name, with one entry per init method; a rebuild replaces entries under the
     * same keys, so the map holds only the current field objects and does not grow.
     */
    var hashMapErrors: HashMap<String, ValidationObject> = hashMapOf()

    companion object {
        const val MAX_LENGTH_OF_CUSTOM_MSG = 500
        const val PHONE_NUMBER_MIN_LENGTH = 10
    }

    /**
     * Runs after the property initializers above, so userContext is already read and
     * userAvailabilityForm is still null here.
     */
    init {
        initDynamicLeadFormData()
    }

    /**
     * Returns the user's stored move-in date if present and not in the past. Otherwise, sets the
     * date to the first day of next month.
     */
    fun getMoveInDate(): Date? {
        var moveInDate = userAvailabilityForm?.moveInDate
        val calendar = Calendar.getInstance()
        // before compares full instants, so a stored date that falls earlier today than the
        // current time also counts as past and is replaced.
        if (moveInDate == null || moveInDate.before(calendar.time)) {
            // Sets day 1, then adds a month and keeps the current time of day: on 15 March this
            // yields 1 April, and on 31 January it yields 1 February.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            calendar.add(Calendar.MONTH, 1)
            moveInDate = calendar.time
        }
        return moveInDate
    }

    /**
     * Builds the outgoing message from the custom text after sanitizeForWaf, prefixed by a string
     * resource chosen by which of the three checkboxes have selectedItem 1.
     */
    private fun buildCustomMessage(context: Context): String {
        val text = customMessage?.text?.sanitizeForWaf().orEmpty()
        // Cases run from all three selected, through each pair, to each single box, so each of the
        // seven non-empty combinations hits exactly one string; the three-way case must stay first
        // or a pair branch would claim it. With none selected the prefix is null.
        val prefix: String? = when {
            isScheduleTour?.selectedItem == 1 &&
                isRequestAnApplication?.selectedItem == 1 &&
                isConfirmAvailability?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_schedule_tour_request_an_app_confirm_availability_msg)
            }
            isScheduleTour?.selectedItem == 1 && isRequestAnApplication?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_schedule_tour_request_an_app_msg)
            }
            isRequestAnApplication?.selectedItem == 1 && isConfirmAvailability?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_request_an_app_confirm_availability_msg)
            }
            isScheduleTour?.selectedItem == 1 && isConfirmAvailability?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_schedule_tour_confirm_availability_msg)
            }
            isScheduleTour?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_schedule_tour_msg)
            }
            isRequestAnApplication?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_request_an_app_msg)
            }
            isConfirmAvailability?.selectedItem == 1 -> {
                context.getString(R.string.lead_form_confirm_availability_msg)
            }
            else -> null
        }
        // With a prefix the result is prefix, space, text, so an empty custom message leaves a
        // trailing space; with no prefix it is the text alone, possibly empty.
        return prefix?.let { "$it $text" } ?: "$text"
    }

    /**
     * Removes parentheses, hyphens and all whitespace, then trims leftover control characters at
     * either end: "(555) 123-4567" becomes "5551234567", length 10.
     */
    private fun cleanPhoneMaskedText(value: CharSequence) =
        value.toString()
            .replace("""[()-]""".toRegex(), "")
            .replace("""\s+""".toRegex(), "")
            .trim { it <= ' ' }

    /**
     * Returns the leading decimal digit of the absolute value by dividing by 10 until one digit
     * remains, e.g. 345 to 34 to 3.
     */
    private fun firstPhoneDigit(number: Int): Int {
        // abs(Int.MIN_VALUE) stays negative, so that case maps straight to 2, the leading digit of
        // -2147483648.
        var first = if (number == Int.MIN_VALUE) 2 else abs(number)
        while (first >= 10) {
            first /= 10
        }
        return first
    }

    private fun initBaths() {
        // Spinner fields start with selectedItem 0 and no text; the map entry is the same object
        // as the field, so changes made through either are what isFormValid later checks.
        baths = ValidationObject(
            ValidationObject.ElementValidationType.SPINNER.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["Baths"] = baths!!
    }

    private fun initBeds() {
        beds = ValidationObject(
            ValidationObject.ElementValidationType.SPINNER.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["Beds"] = beds!!
    }

    private fun initBookTourDate(text: String? = null) {
        bookTourDate = ValidationObject(
            ValidationObject.ElementValidationType.TEXT.typeId,
            false,
            text,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["BookTourDate"] = bookTourDate!!
    }

    private fun initConfirmAvailability() {
        isConfirmAvailability = ValidationObject(
            ValidationObject.ElementValidationType.CHECKBOX.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["IsConfirmAvailability"] = isConfirmAvailability!!
    }

    private fun initCustomMessage() {
        // MAX_LENGTH_OF_CUSTOM_MSG goes in the last argument position, where the name fields pass
        // 50 and the phone field 14.
        customMessage = ValidationObject(
            ValidationObject.ElementValidationType.TEXT.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            MAX_LENGTH_OF_CUSTOM_MSG
        )
        hashMapErrors["CustomMessage"] = customMessage!!
    }

    private fun initEmailAddress(text: String? = null) {
        emailAddress = ValidationObject(
            ValidationObject.ElementValidationType.TEXT_EMAIL.typeId,
            true,
            text,
            0,
            "Required",
            false,
            0,
            254
        )
        hashMapErrors["EmailAddress"] = emailAddress!!
    }

    private fun initFirstName(text: String? = null) {
        firstName = ValidationObject(
            ValidationObject.ElementValidationType.TEXT.typeId,
            true,
            text,
            0,
            "Required",
            false,
            0,
            50
        )
        hashMapErrors["FirstName"] = firstName!!
    }

    private fun initLastName(text: String? = null) {
        lastName = ValidationObject(
            ValidationObject.ElementValidationType.TEXT.typeId,
            true,
            text,
            0,
            "Required",
            false,
            0,
            50
        )
        hashMapErrors["LastName"] = lastName!!
    }

    private fun initMaxRent() {
        maxRent = ValidationObject(
            ValidationObject.ElementValidationType.TEXT.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            6
        )
        hashMapErrors["MaxRent"] = maxRent!!
    }

    private fun initMoveInDate(text: String? = null) {
        moveInDate = ValidationObject(
            ValidationObject.ElementValidationType.TEXT.typeId,
            true,
            text,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["MoveInDate"] = moveInDate!!
    }

    private fun initOptInForEmail(selectedItem: Int = 0) {
        isOptInForEmail = ValidationObject(
            ValidationObject.ElementValidationType.CHECKBOX.typeId,
            false,
            null,
            selectedItem,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["IsOptInForEmail"] = isOptInForEmail!!
    }

    private fun initPhoneNumber(text: String? = null) {
        // PHONE_NUMBER_MIN_LENGTH and 14 fill the last two positions; 14 is the length of a masked
        // number such as "(555) 123-4567".
        phoneNumber = ValidationObject(
            ValidationObject.ElementValidationType.TEXT_PHONE_NUMBER.typeId,
            false,
            text,
            0,
            "Required",
            false,
            PHONE_NUMBER_MIN_LENGTH,
            14
        )
        hashMapErrors["PhoneNumber"] = phoneNumber!!
    }

    private fun initPreferredContactMethod() {
        preferredContactMethod = ValidationObject(
            ValidationObject.ElementValidationType.SPINNER.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["PreferredContactMethod"] = preferredContactMethod!!
    }

    private fun initReasonForMoving() {
        reasonForMoving = ValidationObject(
            ValidationObject.ElementValidationType.SPINNER.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["ReasonForMoving"] = reasonForMoving!!
    }

    private fun initRequestAnApplication() {
        isRequestAnApplication = ValidationObject(
            ValidationObject.ElementValidationType.CHECKBOX.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["IsRequestAnApplication"] = isRequestAnApplication!!
    }

    private fun initScheduleTour() {
        isScheduleTour = ValidationObject(
            ValidationObject.ElementValidationType.CHECKBOX.typeId,
            false,
            null,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["IsScheduleTour"] = isScheduleTour!!
    }

    /**
     * Combines Patterns.PHONE, a rule that the first digit is neither 0 nor 1, and a cleaned
     * length of exactly 10, and records the outcome in this.phoneNumber's errorMsg as a side
     * effect. For "+1 (555) 123-4567" the first digit is 1, so it fails even though the pattern
     * matches.
     */
    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        var isValid = Patterns.PHONE.matcher(phoneNumber).matches()
        // Only the leading digit is parsed (the whole number lost a leading 0 and overflowed Int past
        // 2147483647). With no digits it throws, isValid keeps the pattern result, and the length
        // check below still applies.
        try {
            isValid = isValid and
                (firstPhoneDigit(phoneNumber.replace("\\D".toRegex(), "").take(1).toInt()) != 1)
            isValid = isValid and
                (firstPhoneDigit(phoneNumber.replace("\\D".toRegex(), "").take(1).toInt()) != 0)
        } catch (ignore: NumberFormatException) {
        }
        // Length is counted after cleanPhoneMaskedText, which keeps characters such as a leading
        // "+", so those still count toward the 10.
        isValid = isValid and (cleanPhoneMaskedText(phoneNumber).length == 10)
        if (!isValid) {
            this.phoneNumber?.errorMsg = ApartmentsApp.context.getString(R.string.lead_form_valid_phone)
        } else {
            this.phoneNumber?.errorMsg = null
        }
        return isValid
    }

    /**
     * Public so callers can rebuild after setting userAvailabilityForm; each field is recreated,
     * dropping any text, selection or error state the previous objects held. For name, email and
     * phone, a non-empty stored form value wins, then a non-null userContext value, even an empty
     * one, else the field starts empty.
     */
    fun initDynamicLeadFormData() {
        // Use value from re-usable form (session data) if it exists
        if (userAvailabilityForm?.firstName.isNullOrEmpty().not()) {
            initFirstName(userAvailabilityForm?.firstName)
        } else {
            // Use user's first name if they're logged in
            userContext?.firstName?.let {
                initFirstName(it)
            } ?: run {
                initFirstName()
            }
        }

        // Use value from re-usable form (session data) if it exists
        if (userAvailabilityForm?.lastName.isNullOrEmpty().not()) {
            initLastName(userAvailabilityForm?.lastName)
        } else {
            // Use user's last name if they're logged in
            userContext?.lastName?.let {
                initLastName(it)
            } ?: run {
                initLastName()
            }
        }

        // Use value from re-usable form (session data) if it exists
        if (userAvailabilityForm?.email.isNullOrEmpty().not()) {
            initEmailAddress(userAvailabilityForm?.email)
        } else {
            // Use user's email if they're logged in
            userContext?.email?.let {
                initEmailAddress(it)
            } ?: run {
                initEmailAddress()
            }
        }

        // Use value from re-usable form (session data) if it exists
        if (userAvailabilityForm?.phone.isNullOrEmpty().not()) {
            initPhoneNumber(userAvailabilityForm?.phone)
        } else {
            // Use user's phone number if they're logged in
            userContext?.phoneNumber?.let {
                initPhoneNumber(it)
            } ?: run {
                initPhoneNumber()
            }
        }

        // Use value from re-usable form (session data) if it exists
        if (userAvailabilityForm?.moveInDate != null) {
            // Formatted with "MMMM dd, yyyy", the same pattern setUserDataWithTourDetails and
            // setUserForm parse with, so the text converts back to a Date.
            initMoveInDate(userAvailabilityForm?.moveInDate?.let {
                TimeUtils.getFormattedDateTime(it, "MMMM dd, yyyy")
            })
        } else {
            initMoveInDate()
        }
        // Only the stored form drives the opt-in; a true isMayEmail starts the checkbox at
        // selectedItem 1, the value the submit methods read as opted in.
        if (userAvailabilityForm?.isMayEmail == true) {
            initOptInForEmail(1)
        } else {
            initOptInForEmail()
        }
        // These fields never prefill, so every rebuild resets the checkboxes, spinners, rent,
        // message and tour date.
        initScheduleTour()
        initRequestAnApplication()
        initConfirmAvailability()
        initMaxRent()
        initCustomMessage()
        initPreferredContactMethod()
        initBaths()
        initBeds()
        initReasonForMoving()
        initBookTourDate()
        // Posting true tells observers the field objects were replaced, so views can bind to the
        // new ones.
        updateLeadFormData.postValue(true)
    }

    /**
     * Calls checkValid on every entry without stopping at the first failure, so each field gets
     * its own pass, then applies the phone rules only when the phone text is non-empty.
     */
    fun isFormValid(): Boolean {
        var isFormValid = true
        hashMapErrors.forEach {
            if (it.value.checkValid().not()) {
                isFormValid = false
            }
        }
        phoneNumber?.text?.let {
            // The condition holds for any non-empty text, including whitespace only, which then
            // fails the length check in isPhoneNumberValid.
            if (it.isNotBlank() || it.isNotEmpty()) {
                if (!isPhoneNumberValid(it)) {
                    phoneNumber?.errorMsg = ApartmentsApp.context.getString(R.string.lead_form_valid_phone)
                    // isValid is set here as well as errorMsg, so the phone's state follows this
                    // check rather than whatever checkValid left.
                    phoneNumber?.isValid = false
                    isFormValid = false
                } else {
                    phoneNumber?.errorMsg = null
                    phoneNumber?.isValid = true
                }
            }
        }
        return isFormValid
    }

    /**
     * Copies the field values into scheduleTourSubmitRequest without checking them, so isFormValid
     * is meant to run first.
     */
    fun setUserDataWithTourDetails(context: Context) {
        val date = TimeUtils.getDateTime(moveInDate?.text, "MMMM dd, yyyy")
        scheduleTourSubmitRequest.firstName = firstName?.text
        scheduleTourSubmitRequest.lastName = lastName?.text
        scheduleTourSubmitRequest.phone = phoneNumber?.text
        scheduleTourSubmitRequest.email = emailAddress?.text
        scheduleTourSubmitRequest.moveInDate = date
        // Empty text gives 0, but toInt() throws NumberFormatException on text that is not a whole
        // number, such as "1,500" or whitespace only; null text leaves maxBudget unchanged.
        maxRent?.text?.let {
            scheduleTourSubmitRequest.maxBudget =
                if (it.isNotBlank() || it.isNotEmpty()) {
                    it.toInt()
                } else {
                    0
                }
        }
        // toString on a null selectedItem yields the string "null", not a null value.
        scheduleTourSubmitRequest.contactPreference = preferredContactMethod?.selectedItem.toString()
        scheduleTourSubmitRequest.bedrooms = beds?.selectedItem
        scheduleTourSubmitRequest.movingReasonId = reasonForMoving?.selectedItem
        scheduleTourSubmitRequest.optInEmails = isOptInForEmail?.selectedItem == 1
        scheduleTourSubmitRequest.message = buildCustomMessage(context)
        // bathrooms takes a string and is assigned only when baths and its selectedItem are
        // non-null; otherwise it keeps its prior value.
        baths?.selectedItem?.toString()?.let {
            scheduleTourSubmitRequest.bathrooms = it
        }
    }

    /**
     * Writes the current field values into userAvailabilityForm so a later initDynamicLeadFormData
     * can prefill from them; every assignment is a safe call, so nothing happens while the form is
     * null. The phone passes through sanitizePhoneForWaf here, while the tour request gets the raw
     * text.
     */
    fun setUserForm(context: Context) {
        val date = TimeUtils.getDateTime(moveInDate?.text, "MMMM dd, yyyy")
        userAvailabilityForm?.firstName = firstName?.text
        userAvailabilityForm?.lastName = lastName?.text
        userAvailabilityForm?.phone = phoneNumber?.text?.sanitizePhoneForWaf()
        userAvailabilityForm?.email = emailAddress?.text
        userAvailabilityForm?.moveInDate = date
        // Same conversion as maxBudget, but null text gives 0 instead of keeping the old value,
        // and non-numeric text still throws.
        userAvailabilityForm?.maxRent = maxRent?.text?.run {
            if (isNotEmpty() or isNotBlank()) toInt() else 0
        } ?: 0
        userAvailabilityForm?.contactVia = preferredContactMethod?.selectedItem
        userAvailabilityForm?.beds = beds?.selectedItem
        // Stored as a Double, so selectedItem 2 becomes 2.0, while the tour request gets the
        // string "2".
        userAvailabilityForm?.baths = baths?.selectedItem?.toDouble()
        userAvailabilityForm?.reason = reasonForMoving?.selectedItem
        userAvailabilityForm?.isMayEmail = isOptInForEmail?.selectedItem == 1
        userAvailabilityForm?.message = buildCustomMessage(context)
    }
}
