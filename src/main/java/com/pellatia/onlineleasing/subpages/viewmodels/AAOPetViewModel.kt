/*
 * Models one pet's form, made up of a type spinner, a breed text and a weight text. Each field is
 * an OLValidationObject that is created on its first set and registered in hashMapErrors under its
 * key, and isFormValid checks every registered field. The init block fills the fields from the
 * ApplicationService record at index, or with blanks when there is none. petItem reads the fields
 * back into a new PetRecordItem.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.PetRecordItem
import com.pellatia.onlineleasing.enums.PetType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import kotlin.math.roundToInt

class AAOPetViewModel(var id: Int, var index: Int) {
    /**
     * Breed and Weight are always registered during construction. PetType is left out only when a
     * stored record has a null petType.
     */
    var hashMapErrors =
        HashMap<String, OLValidationObject>()
    private var petTypeObject: OLValidationObject? = null
    private var breedObject: OLValidationObject? = null
    private var weightObject: OLValidationObject? = null
    var tagId = 0
    val petItem: PetRecordItem
        get() {
            val petRecordItem =
                PetRecordItem()
            if (petTypeObject != null) petRecordItem.petType = petTypeObject!!.selectedItem
            try {
                if (weightObject != null) {
                    val weight = weightObject!!.text
                    if (weight != null) {
                        // Commas are stripped and the value is rounded to two decimals:
                        // "1,234.567" becomes 1234.567, then 123456.7 after multiplying by 100,
                        // 123457 after roundToInt, and finally 1234.57. Empty text gives 0.0.
                        // Unparsable text throws, and the catch below sets 0.0. Null text leaves
                        // the record's default weight.
                        if (weight.isEmpty()) petRecordItem.weight =
                            0.0 else petRecordItem.weight =
                            (weight.replace(",", "").toDouble() * 100.0).roundToInt() / 100.0
                    }
                }
            } catch (ex: Exception) {
                petRecordItem.weight = 0.0
            }
            breedObject?.text?.let { petRecordItem.breed = it }
            petRecordItem.tagId = tagId
            petRecordItem.positionIndex = index
            return petRecordItem
        }
    var breed: String
        get() = breedObject?.text ?: ""
        set(text) {
            if (breedObject == null) {
                // The field is created only on the first call and registered as "Breed". Later
                // calls only replace its text.
                breedObject = OLValidationObject(
                    OLValidationObject.ElementValidationType.TEXT.typeId,
                    true,
                    text,
                    0,
                    "Required",
                    false,
                    2,
                    50
                )
                hashMapErrors["Breed"] = breedObject!!
            }
            breedObject!!.text = text
        }

    fun getPetType(): Int {
        return petTypeObject?.selectedItem ?: 0
    }

    fun setPetType(selectedItem: Int) {
        if (petTypeObject == null) {
            petTypeObject = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                true,
                null,
                selectedItem,
                "Required",
                false,
                0,
                0
            )
            hashMapErrors["PetType"] = petTypeObject!!
        }
        petTypeObject!!.selectedItem = selectedItem
    }

    /**
     * Maps the stored type id to a spinner position: DOG gives 1, CAT gives 2 and OTHER gives 3.
     * An unset type of 0, or any other id, gives 0.
     */
    val positionFromPetType: Int
        get() {
            val petType = getPetType()
            if (PetType.DOG.idType != null && petType == PetType.DOG.idType) return 1
            if (PetType.CAT.idType != null && petType == PetType.CAT.idType) return 2
            return if (PetType.OTHER.idType != null && petType == PetType.OTHER.idType) 3 else 0
        }

    fun setPetTypeFromPosition(position: Int?) {
        var petType: Int?
        if (position == 1) {
            petType = PetType.DOG.idType
        } else if (position == 2) {
            petType = PetType.CAT.idType
        } else if (position == 3) {
            petType = PetType.OTHER.idType
        } else {
            // Position 0, null or anything above 3 stores the UNSPECIFIED id, or 0 when that id is
            // null. setPetTypeFromPosition(2) stores CAT's id, and positionFromPetType then
            // returns 2.
            petType = PetType.UNSPECIFIED.idType
        }
        petType = if (petType != null) petType else 0
        setPetType(petType)
    }

    val isFormValid: Boolean
        get() {
            var valid = true
            // Does not stop at the first failure, so every field's isValid reflects its latest
            // check.
            for ((_, value) in hashMapErrors) {
                if (!value.checkValid()) {
                    value.isValid = false
                    valid = false
                } else value.isValid = true
            }
            return valid
        }

    fun getWeight(): String {
        return weightObject?.text ?: ""
    }

    fun setWeight(text: String) {
        if (weightObject == null) {
            weightObject = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                true,
                text,
                0,
                "Required",
                false,
                2,
                50
            )
            hashMapErrors["Weight"] = weightObject!!
        }
        weightObject!!.text = text
    }

    /**
     * Placed after all property declarations. Kotlin runs initializers in order, so hashMapErrors
     * and the field objects already exist when the setters run.
     */
    init {
        val app = ApplicationService.getPetApplication(
            index
        )
        if (app != null) {
            val type:Number? = app.petType
            if (type != null) {
                setPetType(type.toInt())
            }
            // A stored weight of 12.5 becomes the text "12.5", which petItem parses back to 12.5.
            setWeight(app.weight.toString())
            this.breed = app.breed
            // Only a stored record supplies a tag. New pets keep 0, and the master view model
            // assigns a tag when it sends the pets.
            this.tagId = app.tagId
        } else {
            setPetType(0)
            setWeight("")
            this.breed = ""
        }
    }
}
