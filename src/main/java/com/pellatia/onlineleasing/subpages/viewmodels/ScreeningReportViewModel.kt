package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.PersonalIdentification
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType

/**
 * Holds the government ID, date of birth and no-ID checkbox for the screening report. The ID
 * field's required flag follows the checkbox.
 */
class ScreeningReportViewModel {
    //region Fields
    val encryptDataViewModel: EncryptDataViewModel = EncryptDataViewModel()
    var governmentID: OLValidationObject? = null
    var governmentIdMask: String? = null
    var governmentIdToken: String? = null
    var dateOfBirth: OLValidationObject? = null
    var dateOfBirthMask: String? = null
    var dateOfBirthToken: String? = null
    var noGovernmentID: OLValidationObject? = null
    //endregion

    //region LiveData
    var screeningReportDataReady = MutableLiveData<Boolean>()
    //endregion

    //region Hash Map
    var hashMapErrors = hashMapOf<String, OLValidationObject>()
    //endregion

    //region Validation
    /**
     * All the validation checks will be done through the ElementValidationType
     */
    private fun setUpValidationObject() {
        // define application object
        val applicationObject = ApplicationService.getApplication()

        // define primary applicant
        val primaryApplicant = applicationObject?.primaryApplicant

        // initialize main objects
        var personalIdentification: PersonalIdentification? = null
        // These stay null and 0 when there is no application, primary applicant or personal
        // identification, leaving both fields empty and the checkbox unticked.
        var governmentId: String? = null
        var dob: String? = null
        var hasNoId = 0

        if (applicationObject != null && primaryApplicant != null) {
            // initialize PI object
            personalIdentification = primaryApplicant.personalIdentification
        }

        // Values load only when personal identification exists. The no-ID checkbox must be built
        // before the government ID field below, because isSSNNotRequired reads its selection to
        // set that field's required flag.
        if (applicationObject != null && primaryApplicant != null && personalIdentification != null) {
            // set Id
            governmentId = ApplicationService.getGovernmentId()

            // set dob
            dob = ApplicationService.getDateOfBirth()

            // set has no id object
            hasNoId = if (personalIdentification.noGovernmentId) 1 else 0
        }

        //setting the Id for resident
        LoggingUtility.d("TAG", "governmentId present = ${governmentId != null}  dob present = ${dob != null}")

        // set up validation object for check box
        noGovernmentID = OLValidationObject(
            ElementValidationType.CHECKBOX.typeId,
            false,
            null,
            hasNoId,
            "Required",
            false,
            0,
            0
            );
        // add to validation collection
        hashMapErrors["NoGovernmentID"] = noGovernmentID!!

        // set up validation object for id
        governmentID = OLValidationObject(
            ElementValidationType.TEXT_GOVERNMENT_ID.typeId,
            isSSNNotRequired,
            governmentId,
            0,
            "Required",
            false,
            0,
            11
        )
        // add to validation collection
        hashMapErrors["GovernmentID"] = governmentID!!

        // set up validation object for dob
        dateOfBirth = OLValidationObject(
            ElementValidationType.TEXT_DATE.typeId,
            true,
            dob,
            0,
            "Required",
            false,
            0,
            0
        )
        // add to validation collection
        hashMapErrors["DateOfBirth"] = dateOfBirth!!
    }

    /**
     * During the  validation we need User NoGovernmentId value
     *
     */
    private fun hasNoGovernmentID(): Boolean {
        // Only selectedItem 1 (ticked) returns true. Null or any other value returns false.
        var isGovtIDBool = false
        //initializing the validation based on UI values
        if (noGovernmentID != null && noGovernmentID!!.selectedItem != null) {
            when (noGovernmentID!!.selectedItem) {
                1 ->
                    // no government id checkbox is ticked
                    isGovtIDBool = true
            }
        }
        return isGovtIDBool
    }

    /**
     * During the form re initialization in specific condition validation object needs to be changed.
     */
    private fun updateRequireField() {
        //this is used to update required as per user panel selection(to make ssn panel mandatory or not as per  selection of No govt id check box)
        if (governmentID != null) governmentID!!.isRequired = isSSNNotRequired
    }

    /**
     * if  user selection is NoGovernmentID no than ssn panel become mandatory  (change the validation required value as per selection).
     *
     * @return
     */
    private val isSSNNotRequired: Boolean
        get() {
            // True only when the no-ID checkbox is explicitly 0 (unticked). It is passed as the ID
            // field's required flag, so the ID is required then and optional when the box is
            // ticked or unset.
            var isNotRequired: Boolean = false

            if (noGovernmentID != null && noGovernmentID!!.selectedItem != null) {
                when (noGovernmentID!!.selectedItem) {
                    0 ->
                        // no government id checkbox is not ticked
                        isNotRequired = true
                }
            }
            return isNotRequired
        }

    /**
     * This will request data.
     */
    fun getFormData() {
        setUpValidationObject()
        // Must run on the main thread. Observers can read the validation objects once this fires.
        screeningReportDataReady.value = true
    }

    /**
     * This will validate all the fields in the form
     * @return Bool
     */
    val isFormValid: Boolean
        get() {
            var isValidForm = true
            // Refreshes the ID field's required flag first, so a checkbox change since setup
            // applies to this check.
            updateRequireField()
            // No early exit, so every field is validated.
            for ((_, value) in hashMapErrors) {
                if (!value.checkValid()) {
                    isValidForm = false
                }
            }
            return isValidForm
        }
    //endregion

    /**
     * This will update the screening report - resident is picking not public id
     */
    fun updateScreeningReport() {
        //update no id flag
        ApplicationService.getApplication()?.primaryApplicant?.personalIdentification?.noGovernmentId =
            this.hasNoGovernmentID()

        // get encrypted data
        encryptDataViewModel.getEncryptedData(governmentID?.text, dateOfBirth?.text);
    }
}
