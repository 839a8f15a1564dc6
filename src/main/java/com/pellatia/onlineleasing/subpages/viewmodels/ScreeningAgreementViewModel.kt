package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType

/**
 * Holds the validation object for the single agreement checkbox.
 */
class ScreeningAgreementViewModel : ViewModel() {
    private var isAgree: OLValidationObject? = null
    var screeningAgreementDataReady = MutableLiveData<Boolean>()
    var hashMapErrors = hashMapOf<String, OLValidationObject>()

    /**
     * This will set up the validation object for the agreement checkbox
     */
    private fun setUpValidationObject() {
        // set up validation object for check box
        isAgree = OLValidationObject(
                ElementValidationType.CHECKBOX.typeId,
                true,
                null,
                0,
                "Required",
                false,
                0,
                0
        )
        // adding the validation object in the hashMapError.
        hashMapErrors["IsAgree"] = isAgree!!
    }

    /**
     * This will get the data which is required for the screening agreement.
     */
    fun getFormData() {
        // Each call rebuilds the checkbox object and replaces the map entry before signalling
        // observers, discarding any previous selection.
        setUpValidationObject()
        // Assigning a LiveData value must run on the main thread.
        screeningAgreementDataReady.value = true
    }

    /**
     * Gets a value of the checkbox
     */
    fun hasAgreed(): Boolean {
        // Only selectedItem 1 counts as agreed. A null object or null selection gives false.
        var isAgreeBool = false
        // checking the conditions from the get go.
        if (isAgree != null && isAgree!!.selectedItem != null) {
            when (isAgree!!.selectedItem) {
                1 ->
                    // checkbox is ticked
                    isAgreeBool = true
            }
        }
        return isAgreeBool
    }

    fun isAgree() : OLValidationObject? {
        return isAgree
    }

    /**
     * Replaces the field only. hashMapErrors keeps the object registered by setUpValidationObject,
     * and that is the one isFormValid checks.
     */
    fun setAgree(value: OLValidationObject?) {
        isAgree = value
    }

    /**
     * This will return bool value if form is valid
     */
    fun isFormValid(): Boolean {
        // An empty map, before getFormData runs, counts as valid.
        var isValidForm = true
        for ((_, value) in hashMapErrors) {
            if (!value.checkValid()) {
                isValidForm = false
            }
        }
        return isValidForm
    }
}
