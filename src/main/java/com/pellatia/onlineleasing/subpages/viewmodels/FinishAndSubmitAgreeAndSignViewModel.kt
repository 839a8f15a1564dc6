/*
 * Builds required-field validation objects for the agree-and-sign consent form from the
 * ConsentSign held in ApplicationService, then checks them together. getFormData must be called
 * before isFormValid; otherwise the map is empty and every check passes. Each setup replaces the
 * three entries under fixed keys, so repeated calls never add duplicates.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.ConsentSign
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType

class FinishAndSubmitAgreeAndSignViewModel {
    /**
     * Read once when the view model is created, so later changes to ApplicationService.consentSign
     * are not seen.
     */
    val consentSign: ConsentSign? =  ApplicationService.consentSign
    var isPermissionGranted: OLValidationObject? = null
    var isAccuracyAccepted: OLValidationObject? = null
    var signatureImage: OLValidationObject? = null

    var hashMapErrors: HashMap<String, OLValidationObject> =
        HashMap<String, OLValidationObject>()

    private fun setUpValidationObjects() {
        // A null consentSign or a false or null flag gives 0, so the checkbox starts out
        // unchecked.
        val isAccuracyAcceptedBoolean = if (consentSign?.isAccuracyStatementAccepted == true) 1 else 0
        val isPermissionGrantedBoolean = if (consentSign?.isPermissionGranted == true) 1 else 0
        // A null signature passes through as the text value of the validation object.
        val signatureBase64 = consentSign?.signatureImage

        isAccuracyAccepted = OLValidationObject(
            ElementValidationType.CHECKBOX.typeId,
            true,
            null,
            isAccuracyAcceptedBoolean,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["IsAccuracyAccepted"] =
            isAccuracyAccepted!!

        isPermissionGranted = OLValidationObject(
            ElementValidationType.CHECKBOX.typeId,
            true,
            null,
            isPermissionGrantedBoolean,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["IsPermissionGranted"] =
            isPermissionGranted!!

        signatureImage = OLValidationObject(
            ElementValidationType.TEXT.typeId,
            true,
            signatureBase64,
            0,
            "Required",
            false,
            0,
            0
        )
        hashMapErrors["SignatureImage"] =
            signatureImage!!


    }

    fun getFormData() {
        setUpValidationObjects()
    }

    fun isFormValid(): Boolean {
        var isValid = true
        // The loop does not stop at the first failure, so checkValid runs for every entry.
        for (entry in hashMapErrors.entries) {
            if (!entry.value.checkValid()) {
                isValid = false
            }
        }
        return isValid
    }
}
