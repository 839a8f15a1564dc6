/*
 * Holds one minor occupant's first and last name. At construction it loads them from the stored
 * minor application at `index` and converts them into an `Occupant` tied to the owner key. The
 * setters create and register their validation objects on first use. Since `init` calls both
 * setters on either branch, "FirstName" and "LastName" are always in `hashMapErrors` before
 * `isFormValid` checks them.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.Occupant
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class AAOMinorViewModel(var id: Int, var index: Int) {
    private var firstName: OLValidationObject? = null
    private var lastName: OLValidationObject? = null

    var hashMapErrors = hashMapOf<String, OLValidationObject>()
    var tagId: Int = 0

    init {

        // The stored minor is looked up by position `index`, not by `id`.
        val minorApplication = ApplicationService.getMinorApplication(index)

        if (minorApplication != null) {
            setFirstName(minorApplication.firstName)
            setLastName(minorApplication.lastName)
            // `tagId` stays 0 when no stored minor exists.
            tagId = minorApplication.tagId
        } else {
            setFirstName("")
            setLastName("")
        }
    }

    fun getMinorItem(): Occupant {

        val item = Occupant()

        firstName?.let {
            item.firstName = it.text.toString()
        }

        lastName?.let {
            item.lastName = it.text.toString()
        }

        // Links the occupant to the owner key, or to an empty string when there is none.
        item.forApplicant = ApplicationService.getOwnerKey() ?: ""

        item.tagId = tagId

        return item
    }

    /**
     * Checks every entry without stopping early, so each object's `isValid` flag matches its
     * latest check.
     */
    fun isFormValid(): Boolean {
        var isAllValid = true
        for ((_, olObject) in hashMapErrors) {
            if (!olObject.checkValid()) {
                isAllValid = false
                olObject.isValid = false
            } else
                olObject.isValid = true
        }
        return isAllValid
    }

    /**
     * Only the first call creates the object; later calls just replace its text.
     */
    fun setFirstName(text: String) {
        if (firstName == null) {
            firstName =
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
            hashMapErrors["FirstName"] = firstName!!
        }
        firstName?.let { it.text = text }
    }

    fun getFirstName(): String {
        return firstName?.text ?: ""
    }

    fun setLastName(text: String) {
        if (lastName == null) {
            lastName =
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
            hashMapErrors["LastName"] = lastName!!
        }
        lastName?.let { it.text = text }
    }

    fun getLastName(): String {
        return lastName?.text ?: ""
    }
}
