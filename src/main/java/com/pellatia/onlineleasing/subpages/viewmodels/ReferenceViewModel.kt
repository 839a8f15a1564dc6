package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.ReferenceRecordsItem
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType

/**
 * Form state for one reference entry. The id identifies the entry, and index is its position. That
 * same index is used to load stored data and is written to positionIndex.
 */
class ReferenceViewModel(
    var id: Int,
    var index: Int
) {
    /**
     * firstName holds the FirstName validation object (Text validation)
     * lastName  holds the LastName validation object (Text validation)
     * relation  holds the Relation validation object (Spinner validation)
     * phoneNumber holds the PhoneNumber validation object (Text validation)
     */
    private var firstName: OLValidationObject? = null
    private var lastName: OLValidationObject? = null
    private var relation: OLValidationObject? = null
    private var phoneNumber: OLValidationObject? = null

    /**
     * Keyed by field name. Each entry is added once, on the first set call for that field, and
     * isFormValid walks every entry.
     */
    var hashMapErrors = hashMapOf<String, OLValidationObject>()

    var tagId: Int = 0

    /**
     * This will set the values of the first name before validation
     */
    fun setFirstName(text: String) {
        // The validation object is created only once, so the instance registered in hashMapErrors
        // stays the one that later calls update.
        if (this.firstName == null) {
            // set up validation object
            this.firstName = OLValidationObject(
                ElementValidationType.TEXT_NAME.typeId,
                true,
                text,
                0,
                "Required",
                false,
                2,
                50
            )
            hashMapErrors["FirstName"] = this.firstName!!
        }
        this.firstName!!.text = text
    }

    /**
     * This will set the values of the last name before validation
     */
    fun setLastName(text: String) {
        if (this.lastName == null) {
            // set up validation object
            this.lastName = OLValidationObject(
                ElementValidationType.TEXT_NAME.typeId,
                true,
                text,
                0,
                "Required",
                false,
                2,
                50
            )
            hashMapErrors["LastName"] = this.lastName!!
        }
        this.lastName!!.text = text
    }

    /**
     * This will set the values of the phone number before validation
     */
    fun setPhoneNumber(text: String) {
        if (this.phoneNumber == null) {
            // set up validation object
            this.phoneNumber = OLValidationObject(
                ElementValidationType.TEXT_PHONE_NUMBER.typeId,
                true,
                text,
                0,
                "Required",
                false,
                10,
                10
            )
            hashMapErrors["PhoneNumber"] = this.phoneNumber!!
        }
        this.phoneNumber!!.text = text
    }

    /**
     * This will set the values of the relation before validation
     */
    fun setRelation(relationIndex: Int) {
        // The first call registers the spinner object. Later calls only change the selected
        // position.
        if (relation == null) {
            // set up validation object
            relation = OLValidationObject(
                ElementValidationType.SPINNER.typeId,
                true,
                "",
                relationIndex,
                "Required",
                false,
                0,
                0
            )
            hashMapErrors["Relation"] = relation!!
        }
        relation!!.selectedItem = relationIndex
    }

    /**
     * Getting first name text value
     */
    fun getFirstName(): String {
        // Returns an empty string when the field was never set or its text is null.
        return if (firstName == null || firstName?.text == null)
            ""
        else
            firstName!!.text!!
    }

    /**
     * Getting last name text value
     */
    fun getLastName(): String {
        return if (lastName == null || lastName?.text == null)
            ""
        else
            lastName!!.text!!
    }

    /**
     * Getting phone number text value
     */
    fun getPhoneNumber(): String {
        return if (phoneNumber == null || phoneNumber?.text == null)
            ""
        else
            phoneNumber!!.text!!
    }

    /*
     * Getting relation selected item position
     */
    fun getRelation(): Int {
        return if (relation == null || relation!!.selectedItem == null)
            // Position 0 also stands for a relation that was never set.
            0
        else
            relation!!.selectedItem!!

    }

    /**
     * Relies on init having created all four validation objects; the !! calls throw if any object
     * or its text is null. Phone mask characters are stripped, and the spinner position is
     * converted to a relation type.
     */
    fun getReferenceItem(): ReferenceRecordsItem {
        val reference = ReferenceRecordsItem()
        val phoneNumberString =
            ApplicationService.cleanPhoneNumberMask(phoneNumber!!.text!!)
        val relationType = ApplicationService.getReferenceRelationTypeFromPosition(relation!!.selectedItem!!)
        reference.firstName = firstName!!.text!!
        reference.lastName = lastName!!.text!!
        reference.relation = relationType
        reference.phoneNumber = phoneNumberString!!
        reference.tagId = tagId
        reference.positionIndex = index
        return reference
    }

    /**
     * Check the validation is overall form.
     */
    fun isFormValid(): Boolean {
        var valid = true
        // Every entry is checked without stopping, so each field's valid flag is refreshed.
        for ((_, value) in hashMapErrors) {
            if (value.checkValid()) value.isValid = true else {
                value.isValid = false
                valid = false
            }
        }
        return valid
    }

    /**
     * Init the view model
     */
    init {
        // This init block runs after the property initializers above it. That way hashMapErrors
        // already exists and tagId's 0 default is not applied over the loaded value, so it must
        // stay below them.
        val referenceFromApplication = ApplicationService.getReferences(index)
        if (referenceFromApplication != null) {
            //getting relation position
            val relationIndex = ApplicationService.getReferencePositionFromRelationType(referenceFromApplication.relation)
            // Throws if the stored reference has a null first name, last name or phone number.
            setFirstName(referenceFromApplication.firstName!!)
            setLastName(referenceFromApplication.lastName!!)
            setRelation(relationIndex)
            setPhoneNumber(referenceFromApplication.phoneNumber!!)
            tagId = referenceFromApplication.tagId
        } else {
            // No stored reference at this index. Every field is registered blank with relation
            // position 0, so isFormValid still covers all four, and tagId stays 0.
            setFirstName("")
            setLastName("")
            setRelation(0)
            setPhoneNumber("")
        }
    }
}
