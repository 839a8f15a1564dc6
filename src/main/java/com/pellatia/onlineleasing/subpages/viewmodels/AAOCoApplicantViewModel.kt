/*
 * Backs one co-applicant form: first name, last name and email live in validation objects that the
 * setters create on first use and register in hashMapErrors, alongside key, tag and status data.
 * The init block loads the saved applicant at index from ApplicationService, or blanks the fields,
 * so all three objects exist after construction. isFormValid checks every registered field, and
 * getCoApplicantItem turns the state back into an AdditionalApplicant.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.AdditionalApplicant
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class AAOCoApplicantViewModel(var id: Int, var index: Int) {
    private var firstNameObject: OLValidationObject? = null
    private var lastNameObject: OLValidationObject? = null
    private var emailObject: OLValidationObject? = null
    /**
     * Keyed by field name; only fields whose setter has run appear here, and isFormValid walks
     * exactly these.
     */
    var hashMapErrors: HashMap<String, OLValidationObject> = hashMapOf()
    /**
     * 0 means no tag has been assigned yet; the master view model fills it in when saving.
     */
    var tagId: Int = 0
    var guarantorForKey: String? = null
    var applicantKey: String? = null
    /**
     * Stays UNKNOWN until loaded; getCoApplicantItem sends UNKNOWN out as INVITED.
     */
    var applicantStatus: Int? = ApplicantStatusType.UNKNOWN.code



    /**
     * Builds a fresh item on each call; name and email are copied only when their validation
     * objects exist.
     */
    fun getCoApplicantItem(): AdditionalApplicant {
        val coApplicant: AdditionalApplicant = AdditionalApplicant()
        if(firstNameObject != null) {
            coApplicant.firstName = firstNameObject?.text.toString()
        }
        if(lastNameObject != null) {
            coApplicant.lastName = lastNameObject?.text.toString()
        }
        if(emailObject != null) {
            coApplicant.email = emailObject?.text.toString()
        }

        coApplicant.applicantType = 20
        coApplicant.tagId = tagId
        coApplicant.applicantKey = applicantKey

        coApplicant.applicantStatus = applicantStatus
        if(applicantStatus == ApplicantStatusType.UNKNOWN.code) {
            coApplicant.applicantStatus = ApplicantStatusType.INVITED.code
        }

        // Takes the service's owner key, or an empty string when it is null, rather than the
        // guarantorForKey loaded in init.
        coApplicant.guarantorForKey = ApplicationService.getOwnerKey() ?: ""

        return coApplicant
    }

    fun isFormValid(): Boolean {
        var result: Boolean = true
        // Every entry is checked and its isValid flag set, with no early exit, so all field errors
        // show together.
        hashMapErrors.forEach {
            if(!it.value.checkValid()) {
                it.value.isValid = false
                result = false
            } else {
                it.value.isValid = true
            }
        }

        return result
    }

    var firstName: String
        get() {
            // Reads as an empty string while the object or its text is missing.
            if(firstNameObject?.text != null) {
                return firstNameObject?.text.toString()
            }

            return ""
        }
        set(value) {
            // The first assignment creates the object with this value and registers it under
            // "FirstName"; later assignments only update its text.
            if(firstNameObject == null) {
                firstNameObject = OLValidationObject(
                    OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                    true,
                    value,
                    0,
                    "Required",
                    false,
                    2,
                    50)

                hashMapErrors["FirstName"] = firstNameObject!!
            }

            firstNameObject?.text = value
        }
    var lastName: String
        get() {
            if(lastNameObject?.text != null) {
                return lastNameObject?.text.toString()
            }

            return ""
        }
        set(value) {
            // Same lazy creation as firstName, registered under "LastName".
            if(lastNameObject == null) {
                lastNameObject = OLValidationObject(
                    OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                    true,
                    value,
                    0,
                    "Required",
                    false,
                    2,
                    50)

                hashMapErrors["LastName"] = lastNameObject!!
            }

            lastNameObject?.text = value
        }
    var email: String
        get() {
            if(emailObject?.text != null) {
                return emailObject?.text!!
            }

            return ""
        }
        set(value) {
            // Same lazy creation, registered under "Email" with the email validation type.
            if(emailObject == null) {
                emailObject = OLValidationObject(
                    OLValidationObject.ElementValidationType.TEXT_EMAIL.typeId,
                    true,
                    value,
                    0,
                    "Required",
                    false,
                    0,
                    50)

                hashMapErrors["Email"] = emailObject!!
            }

            emailObject?.text = value
        }

    /**
     * Kept last because Kotlin runs initializers in declaration order: the setters used here need
     * hashMapErrors and the backing fields already set up.
     */
    init {
        val coApplicant: AdditionalApplicant? = ApplicationService.getCoApplicantApplication(index)

        if(coApplicant != null) {
            firstName = coApplicant.firstName
            lastName = coApplicant.lastName
            email = coApplicant.email
            guarantorForKey = coApplicant.guarantorForKey
            tagId = coApplicant.tagId
            applicantKey = coApplicant.applicantKey
            // A missing status falls back to UNKNOWN, which is later exported as INVITED.
            applicantStatus = coApplicant.applicantStatus ?: ApplicantStatusType.UNKNOWN.code
        } else {
            firstName = ""
            lastName = ""
            email = ""
        }
    }
}
