/*
 * Prepares the applicant's-information form. On construction it loads the stored primary
 * applicant, fills each blank name, email or phone field from the signed-in user's context, and
 * reads the stored suffix. It then wraps each field value in an OLValidationObject and registers
 * that object in hashMapErrors under a fixed key. isFormValid asks every registered object to
 * check itself. updatePrimaryApplicantDetails writes the objects' texts and the suffix back into
 * the applicant from ApplicationService.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.PrimaryApplicant
import com.pellatia.onlineleasing.enums.SuffixType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.repository.authentication.models.UserContext
import com.pellatia.repository.authentication.models.UserSession

class AAOYourInfoViewModel : ViewModel() {
    var firstName: OLValidationObject? = null
    var lastName: OLValidationObject? = null
    var middleName: OLValidationObject? = null
    var email: OLValidationObject? = null
    var phoneNumber: OLValidationObject? = null
    /**
     * Read once when the view model is created; when it is null, no field is prefilled from the
     * user.
     */
    private val userContext: UserContext? = UserSession.getUserContext()

    val yourInfoDataReady: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Keyed by field name; isFormValid checks only what is registered here, so a field left out of
     * this map is never validated.
     */
    var hashMapErrors =  HashMap<String, OLValidationObject>()
    var applicantDetails: PrimaryApplicant? = null
    /**
     * Treated as a SuffixType typeId by getSuffixType; while it is null,
     * updatePrimaryApplicantDetails leaves the applicant's stored suffix as it is.
     */
    var suffix: Int? = null


    init {
        applicantDetails = ApplicationService.getPrimaryApplicantDetails()
        // Each prefill copies a user-context value only when the applicant's own value is null or
        // empty, so data already on the application takes priority; if applicantDetails is null,
        // nothing is written.
        if (applicantDetails?.firstName.isNullOrEmpty() && userContext != null) {
            if (userContext?.firstName != null) {
                applicantDetails?.firstName = userContext.firstName!!
            }
        }

        if (applicantDetails?.lastName.isNullOrEmpty() && userContext != null) {
            if (userContext?.lastName != null) {
                applicantDetails?.lastName = userContext.lastName!!
            }
        }

        if (applicantDetails?.email.isNullOrEmpty() && userContext != null) {
            if (userContext?.email != null) {
                applicantDetails?.email = userContext.email!!
            }
        }

        if (applicantDetails?.phoneNumber.isNullOrEmpty() && userContext != null) {
            if (userContext?.phoneNumber != null) {
                applicantDetails?.phoneNumber = userContext.phoneNumber!!
            }
        }

        applicantDetails?.let {
            it.suffix?.let { value ->
                suffix = value.toInt()
            }
        }

        // Must run after the prefill so the validation objects start from the filled-in values.
        setUpValidationObject()
    }

    /**
     * Returns the typeId as a string for the seven known suffixes, JR through V, and null for any
     * other value, so an unrecognised id makes updatePrimaryApplicantDetails store a null suffix.
     */
    private fun getSuffixType(index: Int) : String? {
        return when (index) {
            SuffixType.JR.typeId -> SuffixType.JR.typeId.toString()
            SuffixType.SR.typeId -> SuffixType.SR.typeId.toString()
            SuffixType.I.typeId -> SuffixType.I.typeId.toString()
            SuffixType.II.typeId -> SuffixType.II.typeId.toString()
            SuffixType.III.typeId -> SuffixType.III.typeId.toString()
            SuffixType.IV.typeId -> SuffixType.IV.typeId.toString()
            SuffixType.V.typeId -> SuffixType.V.typeId.toString()
            else -> null
        }
    }

    /**
     * Each object is both assigned to its property and stored in hashMapErrors, so both references
     * point at the same object; calling this again replaces all five entries.
     */
    private fun setUpValidationObject() {
        firstName = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_NAME.typeId, true, applicantDetails?.firstName, 0, "Required", false, 2, 50).also {
            hashMapErrors["FirstName"] = it
        }

        lastName = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_NAME.typeId, true, applicantDetails?.lastName, 0, "Required", false, 2, 50).also {
            hashMapErrors["LastName"] = it
        }

        middleName = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_NAME.typeId, false, applicantDetails?.middleName, 0, "Required", false, 1, 50).also {
            hashMapErrors["MiddleName"] = it
        }

        email = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_EMAIL.typeId, true, applicantDetails?.email, 0, "Required", false, 0, 50).also {
            hashMapErrors["Email"] = it
        }

        phoneNumber = OLValidationObject(OLValidationObject.ElementValidationType.TEXT_PHONE_NUMBER.typeId, true, applicantDetails?.phoneNumber, 0, "Required", false, 10, 0).also {
            hashMapErrors["PhoneNumber"] = it
        }
    }

    /**
     * Only sets the flag for observers; nothing is loaded here.
     */
    fun getFormData() {
        yourInfoDataReady.value = true
    }


    /**
     * Maps JR through V to 1 through 7 in that order; any other value, including an unknown id,
     * gives 0.
     */
    fun getIndexFromIntSuffixType(suffixType: Int) : Int {
        return when (suffixType ) {
            SuffixType.JR.typeId -> 1
            SuffixType.SR.typeId -> 2
            SuffixType.I.typeId -> 3
            SuffixType.II.typeId -> 4
            SuffixType.III.typeId -> 5
            SuffixType.IV.typeId -> 6
            SuffixType.V.typeId -> 7
            else -> 0
        }
    }

    fun isFormValid() : Boolean {
        var isvalid = true
        // There is no early exit, so checkValid runs on every field even after one has failed; an
        // empty map would give true.
        for((_, value) in hashMapErrors) {
            if (!value.checkValid()) isvalid = false
        }
        return isvalid
    }

    fun updatePrimaryApplicantDetails() {
        // Because the phone text is cleaned first, a null phone text throws before any applicant
        // field is written; the !! below likewise requires the first, middle and last name and
        // email texts to be non-null.
        val cleanEditTextWithMaskPhoneNumber = ApplicationService.cleanPhoneNumberMask(phoneNumber?.text!!)

        ApplicationService.getPrimaryApplicantDetails()?.apply {
            firstName = this@AAOYourInfoViewModel.firstName?.text!!
        }

        ApplicationService.getPrimaryApplicantDetails()?.apply {
            middleName = this@AAOYourInfoViewModel.middleName?.text!!
        }

        ApplicationService.getPrimaryApplicantDetails()?.apply {
            lastName = this@AAOYourInfoViewModel.lastName?.text!!
        }

        ApplicationService.getPrimaryApplicantDetails()?.apply {
            email = this@AAOYourInfoViewModel.email?.text!!
        }

        ApplicationService.getPrimaryApplicantDetails()?.apply {
            phoneNumber = cleanEditTextWithMaskPhoneNumber
        }

        // The applicant's suffix is overwritten only when a suffix was loaded or chosen.
        suffix?.let { index ->
            val suffixAsString = getSuffixType(index)
            ApplicationService.getPrimaryApplicantDetails()?.apply {
                suffix = suffixAsString
            }
        }
    }



}
