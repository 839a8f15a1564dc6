/*
 * Holds one guarantor's editable first name, last name and email. At construction it loads them
 * from the stored guarantor application at `index` and later turns them back into an
 * `AdditionalApplicant`. Each setter creates its validation object on its first call and registers
 * it in `hashMapErrors`. Because `init` calls all three setters on both branches, all three keys
 * exist before `isFormValid` runs. `getGuarantorItem` reads the current texts and adds the owner
 * key, tag id and an adjusted status.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.AdditionalApplicant
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class AAOGuarantorViewModel(var id: Int, var index: Int) {

    private var firstNameObject: OLValidationObject? = null
    private var lastNameObject: OLValidationObject? = null
    private var emailObject: OLValidationObject? = null
    /**
     * Starts as the UNKNOWN code and is replaced by the stored status when a guarantor application
     * is found.
     */
    var applicantStatus : Int? = ApplicantStatusType.UNKNOWN.code
    /**
     * Keyed "FirstName", "LastName" and "Email", and filled only by the setters. Each setter's
     * object is the same instance stored here, so editing its text is seen by validation.
     */
    var hashMapErrors = hashMapOf<String, OLValidationObject>()
    /**
     * Stays 0 when no stored guarantor exists.
     */
    var tagId: Int = 0
    var guarantorForKey : String? = null
    var applicantKey : String? = null

    init {

        val guarantorApplication = ApplicationService.getGuarantorApplication(index)

        if (guarantorApplication != null) {
            setFirstName(guarantorApplication.firstName)
            setLastName(guarantorApplication.lastName)
            setEmail(guarantorApplication.email)
            tagId = guarantorApplication.tagId
            guarantorForKey = guarantorApplication.guarantorForKey
            applicantKey = guarantorApplication.applicantKey
            // A null stored status falls back to UNKNOWN, which `getGuarantorItem` later turns
            // into INVITED.
            applicantStatus = guarantorApplication.applicantStatus ?: ApplicantStatusType.UNKNOWN.code

        }
        else{
            // Blank values still create and register the validation objects, so a new guarantor
            // form is validated too.
            setFirstName("")
            setLastName("")
            setEmail("")
        }

    }

    /**
     * Does not stop at the first failure: every entry is checked so each object's `isValid` flag
     * is refreshed. For example, an invalid first name with a valid email returns false, flags the
     * first name false and the email true.
     */
    fun isFormValid(): Boolean {
        var isAllValid = true
        for ((_, olObject) in hashMapErrors) {
            if (!olObject.checkValid()) {
                isAllValid = false
                olObject.isValid = false
            } else {
                olObject.isValid = true
            }
        }
        return isAllValid
    }

    /**
     * Each text is copied only when its validation object exists, which `init` ensures for all
     * three.
     */
    fun getGuarantorItem(): AdditionalApplicant {
        val item = AdditionalApplicant()

        firstNameObject?.let {
            item.firstName = it.text.toString()
        }

        lastNameObject?.let {
            item.lastName = it.text.toString()
        }

        emailObject?.let {
            item.email = it.text.toString()
        }

        // this is a guarantor
        item.applicantType = 30

        // Set the current applicant Id
        item.guarantorForKey = ApplicationService.getOwnerKey() ?: ""

        // Copy the guarantor id
        item.tagId = tagId

        item.applicantKey = applicantKey

        // UNKNOWN becomes INVITED; any other value, null included, is passed through unchanged.
        item.applicantStatus = when(applicantStatus) {
            ApplicantStatusType.UNKNOWN.code -> ApplicantStatusType.INVITED.code
            else -> applicantStatus
        }

        return item
    }

    /**
     * The first call builds and registers the object with `text`; later calls only overwrite its
     * text, keeping the same map entry.
     */
    fun setFirstName(text: String) {
        if (firstNameObject == null) {
            firstNameObject =
                OLValidationObject(
                        OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                        true,
                        text,
                        0,
                        "Required",
                        false,
                        2,
                        50
                )
            hashMapErrors["FirstName"] = firstNameObject!!
        }
        firstNameObject?.let { it.text = text }
    }

    fun getFirstName(): String {
        // Returns an empty string if the object was never created.
        return firstNameObject?.text ?: ""
    }

    fun setLastName(text: String) {
        if (lastNameObject == null) {
            lastNameObject =
                OLValidationObject(
                        OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                        true,
                        text,
                        0,
                        "Required",
                        false,
                        2,
                        50
                )
            hashMapErrors["LastName"] = lastNameObject!!
        }
        lastNameObject?.let { it.text = text }
    }

    fun getLastName(): String {
        return lastNameObject?.text ?: ""
    }

    fun setEmail(text: String) {
        if (emailObject == null) {
            emailObject =
                OLValidationObject(
                        OLValidationObject.ElementValidationType.TEXT_EMAIL.typeId,
                        true,
                        text,
                        0,
                        "Required",
                        false,
                        0,
                        50
                )
            hashMapErrors["Email"] = emailObject!!
        }
        emailObject?.let { it.text = text }
    }

    fun getEmail(): String {
        return emailObject?.text ?: ""
    }
}
