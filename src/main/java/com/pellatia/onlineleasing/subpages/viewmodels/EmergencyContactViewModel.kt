/*
 * Holds one emergency contact's four editable fields as validation objects, loads them from
 * ApplicationService by position index when constructed, and builds a record item from them again.
 * The init block calls each setter once, so every OLValidationObject is created and registered in
 * hashMapErrors before any other member reads it. Later setter calls only change the stored text
 * or selection. isFormValid and the emergencyContact getter both depend on that setup having run
 * first.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.EmergencyContactRecordsItem
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType

class EmergencyContactViewModel(id: Int, index: Int) {
    private var firstName: OLValidationObject? = null
    private var lastName: OLValidationObject? = null
    private var phoneNumber: OLValidationObject? = null
    private var relation: OLValidationObject? = null
    /**
     * Keyed "FirstName", "LastName", "PhoneNumber" and "Relation"; each entry is added by its
     * setter's first call and is the same object the matching private field holds.
     */
    var hashMapErrors: HashMap<String, OLValidationObject> = HashMap()
    var index: Int = 0
    var id = 0
    /**
     * Stays 0 unless a stored contact supplies its own tag id.
     */
    var tagId: Int

    val emergencyContact: EmergencyContactRecordsItem
        get() {
            val service = ApplicationService
            val item = EmergencyContactRecordsItem()
            val phoneMask = service.cleanPhoneNumberMask(phoneNumber?.text!!)
            item.firstName = firstName?.text!!
            item.lastName = lastName?.text!!
            item.relation = service.getRelationTypeFromPosition(relation?.selectedItem!!)
            item.phoneNumber = phoneMask!!
            item.tagId = tagId
            item.positionIndex = index
            return item
        }

    init {
        this.id = id
        this.index = index
        tagId = 0
        val service = ApplicationService
        // A null result means nothing is stored at this index, so the fields start empty and the
        // relation spinner starts at position 0.
        val contact = service.getEmergencyContact(this.index)
        if (contact != null) {
            val relationPosition = service.getPositionFromRelationType(contact.relation)
            setFirstName(contact.firstName)
            setLastName(contact.lastName)
            setRelation(relationPosition)
            setPhoneNumber(contact.phoneNumber)
            tagId = contact.tagId
        } else {
            setFirstName("")
            setLastName("")
            setRelation(0)
            setPhoneNumber("")
        }
    }

    fun getFirstName(): String {
        return firstName?.text ?: ""
    }

    fun getLastName(): String {
        return lastName?.text ?: ""
    }

    fun getRelation(): Int {
        return relation?.selectedItem ?: 0
    }

    fun getPhoneNumber(): String {
        return phoneNumber?.text ?: ""
    }

    val isFormValid: Boolean
        get() {
            // Every entry is checked, with no early exit, so each field's isValid flag is
            // refreshed even after an earlier failure.
            var formvalid = true
            //run through all the items and make sure they are validated valid
            for (entry in hashMapErrors.entries) {
                if (!entry.value.checkValid()) {
                    formvalid = false
                    entry.value.isValid = false
                } else {
                    entry.value.isValid = true
                }
            }
            return formvalid
        }

    fun setFirstName(text: String) {
        // The object is built only on the first call; later calls just overwrite its text, so the
        // map entry keeps pointing at the same instance.
        if (firstName == null) {
            firstName = OLValidationObject(
                ElementValidationType.TEXT_NAME.typeId,
                true,
                text,
                0,
                "Required",
                false,
                2,
                50
            )

            hashMapErrors["FirstName"] = firstName!!
        }
        firstName?.text = text
    }

    fun setLastName(text: String) {
        if (lastName == null) {

            lastName = OLValidationObject(
                ElementValidationType.TEXT_NAME.typeId,
                true,
                text,
                0,
                "Required",
                false,
                2,
                50
            )

            hashMapErrors["LastName"] = lastName!!
        }
        lastName?.text = text
    }

    fun setPhoneNumber(text: String) {
        if (phoneNumber == null) {
            // Passes 10 and 10 where the name fields pass 2 and 50.
            phoneNumber = OLValidationObject(
                ElementValidationType.TEXT_PHONE_NUMBER.typeId,
                true,
                text,
                0,
                "Required",
                false,
                10,
                10
            )

            hashMapErrors["PhoneNumber"] = phoneNumber!!
        }
        phoneNumber?.text = text
    }

    fun setRelation(relationIndex: Int) {
        // The relation field stores a spinner position in selectedItem and an empty text.
        if (relation == null) {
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
        relation?.selectedItem = relationIndex
    }
}
