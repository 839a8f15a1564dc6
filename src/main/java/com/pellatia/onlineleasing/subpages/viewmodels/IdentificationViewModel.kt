/*
 * Keeps the identification form's state as four validation objects: id type, country, state and
 * state id. Each setter creates its object on first call and registers it in hashMapErrors. init
 * calls all four setters on both of its paths, so every object exists before any other method
 * runs. init fills the objects from saved personal id details, where the one stored state field
 * holds a state name for a state license and a country code otherwise, and
 * updateApplicationWithPersonalIdDetails writes the selections back the same way.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.IdentificationType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class IdentificationViewModel : ViewModel() {
    private var idTypeValidation: OLValidationObject? = null
    private var countryValidation: OLValidationObject? = null
    private var stateValidation: OLValidationObject? = null
    private var stateIdValidation: OLValidationObject? = null

    var identificationDataReady: MutableLiveData<Boolean> = MutableLiveData()
    var errorInIdentificationData : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Keyed "IdType", "Country", "State" and "StateId". An object appears here only after its
     * setter has run once.
     */
    var hashMapErrors: HashMap<String, OLValidationObject> = HashMap()

    init {
        val personalIdDetails = ApplicationService.getPersonalIdDetails()
        if (personalIdDetails != null) {
            // POPULATE identificationFragment form fields from existing data
            val idTypeNumber = personalIdDetails.idType!!
            setIdType(getIndexFromIdentificationType(idTypeNumber))

            var stateName = personalIdDetails.state
            if (idTypeNumber == IdentificationType.STATE_LICENSE_ID_CARD.idType.toString()) {
                // indexOf gives -1 for a name not in the list, and that -1 is kept as the
                // selection. updateApplicationWithPersonalIdDetails later turns it into the
                // unspecified-state string.
                setState(OnlineLeasingActivity.states.indexOf(stateName))
                // Set after setState so the object exists. The country spinner is reset to 0 and
                // made optional so it cannot fail isFormValid.
                stateValidation?.isRequired = true

                setCountry(0)
                countryValidation?.isRequired = false
            } else {
                // Any other id type, including one that mapped to index 0, reads the stored field
                // as a country code.
                val position : Int = ApplicationService.getPositionFromCountryCode(stateName)
                setCountry(position)
                countryValidation?.isRequired = true

                setState(0)
                stateValidation?.isRequired = false
            }

            val stateId = ApplicationService.getStateId()
            if (stateId != null) {
                setStateId(stateId)
            } else {
                setStateId("")
            }
        } else {
            // With no saved details, every control starts at position 0 or empty text, and the
            // required flags keep their creation values.
            setIdType(0)
            setState(0)
            setCountry(0)
            setStateId("")
        }
    }

    /**
     * Reverses getIndexFromIdentificationType for positions 1 to 5; 0, 6 and any other index give
     * UNSPECIFIED.
     */
    private fun getIdentificationTypeFromIndex(index: Int) : IdentificationType {
        return when (index) {
            1 -> IdentificationType.STATE_LICENSE_ID_CARD
            2 -> IdentificationType.PASSPORT
            3 -> IdentificationType.DEPARTMENT_DEFENSE_ID
            4 -> IdentificationType.IMMIGRATION_ID
            5 -> IdentificationType.OTHER
            else -> { IdentificationType.UNSPECIFIED }
        }
    }

    // Maps a stored id type value to its spinner position; 0 when unknown or unparsable
    private fun getIndexFromIdentificationType(idString: String): Int {
        try {
            val idInt = idString.toInt()
            if (idInt == IdentificationType.STATE_LICENSE_ID_CARD.idType) {
                return 1
            } else if (idInt == IdentificationType.PASSPORT.idType) {
                return 2
            } else if (idInt == IdentificationType.DEPARTMENT_DEFENSE_ID.idType) {
                return 3
            } else if (idInt == IdentificationType.IMMIGRATION_ID.idType) {
                return 4
            } else if (idInt == IdentificationType.OTHER.idType) {
                return 5
            } else if (idInt == IdentificationType.UNSPECIFIED.idType) {
                // A stored UNSPECIFIED maps to 6, which getIdentificationTypeFromIndex turns back
                // into UNSPECIFIED through its else branch.
                return 6
            }
        } catch ( ex: Exception ) {   }

        return 0
    }

    /**
     * Each getter returns 0 or empty text until the matching setter has created its object.
     */
    fun getCountry() : Int {
        return countryValidation?.selectedItem ?: 0
    }

    fun getIdType() : Int {
        return idTypeValidation?.selectedItem ?: 0
    }

    fun getState() : Int {
        return stateValidation?.selectedItem ?: 0
    }

    fun getStateId() : String {
        return stateIdValidation?.text ?: ""
    }

    /**
     * The loop keeps going after a failure, so checkValid runs on every required entry. Entries
     * whose isRequired is false are skipped, which is why init and the two Required setters switch
     * state and country on and off.
     */
    fun isFormValid() : Boolean {
        var retVal : Boolean = true
        identificationDataReady.value = true // SHOW errors formatted...
        for (i in hashMapErrors.entries) {
            if (i.value.isRequired) {
                if (!i.value.checkValid()) {
                    retVal = false
                }
            }
        }

        errorInIdentificationData.value = false

        return retVal
    }

    /**
     * Creates and registers the object on the first call only. Later calls just move the selection
     * and keep the required flag set by init or setCountryRequired.
     */
    fun setCountry(textInt : Int) {
        if (countryValidation == null) {
            countryValidation = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                false, null, textInt, "Required", false, 0, 0)
            hashMapErrors["Country"] = countryValidation!!
        }
        countryValidation!!.selectedItem = textInt
    }

    /**
     * Does nothing before setCountry has run once.
     */
    fun setCountryRequired(isRequired: Boolean) {
        countryValidation?.isRequired = isRequired
    }

    fun setIdType(textInt : Int) {
        if (idTypeValidation == null) {
            idTypeValidation = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                true, null, textInt, "Required", false, 0, 0)
            hashMapErrors["IdType"] = idTypeValidation!!
        }
        idTypeValidation!!.selectedItem = textInt
    }

    fun setState(textInt: Int) {
        if (stateValidation == null) {
            stateValidation = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                false, null, textInt, "Required", false, 0, 0)
            hashMapErrors["State"] = stateValidation!!
        }
        stateValidation!!.selectedItem = textInt
    }

    fun setStateId(text: String) {
        if (stateIdValidation == null) {
            stateIdValidation = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                true, text, 0, "Required", false, 2, 50)
            hashMapErrors["StateId"] = stateIdValidation!!
        }
        stateIdValidation!!.text = text
    }

    fun setStateRequired(isRequired: Boolean) {
        stateValidation?.isRequired = isRequired
    }

    /**
     * Does nothing if the application, its primary applicant or its personalIdentification is
     * null.
     */
    fun updateApplicationWithPersonalIdDetails()
    {
        val idTypeEnum : IdentificationType = if (idTypeValidation?.selectedItem != null) {
            getIdentificationTypeFromIndex(idTypeValidation?.selectedItem!!)
        } else {
            IdentificationType.UNSPECIFIED
        }

        val application = ApplicationService.getApplication()
        val personalIdentification = application?.primaryApplicant?.personalIdentification
        if (personalIdentification != null) {
            personalIdentification.idType = idTypeEnum.idType.toString()
            if (idTypeEnum.idType == IdentificationType.STATE_LICENSE_ID_CARD.idType) { // IDENTIFICATION_STATE
                // The !! holds because init always creates stateValidation. For example, a state
                // missing from the list gave position -1 in init, fails this range check and
                // writes the unspecified string.
                val position = stateValidation?.selectedItem!!
                if (position >= 0 && position < OnlineLeasingActivity.states.size) {
                    personalIdentification.state = OnlineLeasingActivity.states[position]
                } else { // OTHER:
                    personalIdentification.state =
                        OnlineLeasingActivity.olActivity?.baseContext?.getString(R.string.state_unspecified) ?: ""
                }
            } else {
                // Other id types store a country code in the same state field, mirroring init.
                val position = countryValidation?.selectedItem!!
                val countryCode = ApplicationService.getCountryCodeFromPosition(position)
                personalIdentification.state = countryCode
            }
        }
    }

}
