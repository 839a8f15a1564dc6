/*
 * Keeps the ordered list of pet view models and keeps ApplicationService in step with it. addPet
 * appends a pet whose index is the current list size, and the pet uses that index to load its
 * stored record. removePet lowers the index of the removed pet and every pet after it, then
 * removes that position from the list and from the application. updateApplicationWithPets sends a
 * record for every pet.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.PetRecordItem

class AAOPetMasterViewModel : ViewModel() {
    private var pets =
        ArrayList<AAOPetViewModel>()

    fun getPets(): ArrayList<AAOPetViewModel> {
        return pets
    }

    fun setPets(pets: ArrayList<AAOPetViewModel>) {
        this.pets = pets
    }

    val index: Int
        get() = pets.size

    // Returns the position of the pet with this id and shifts down the index of that pet and all pets after it
    fun getIndex(id: Int): Int {
        var cntr = 0
        var target = -1
        for (
        pet in pets
        ) {
            if (pet.id == id) target = cntr
            if (target != -1) pet.index = pet.index - 1
            cntr++
        }
        return target
    }

    private fun removePetFromApplication(index: Int) {
        ApplicationService.removePetFromApplication(index)
    }

    fun addPet(id: Int) {
        if (exists(id)) return
        // Equal to pets.size, so pets get indexes 0, 1, 2 in the order they are added.
        val index = index
        val pet =
            AAOPetViewModel(id, index)
        pets.add(pet)
    }

    fun exists(id: Int): Boolean {
        for (pet in pets) {
            if (id == pet.id) return true
        }
        return false
    }

    /**
     * Yields the largest existing tagId, or 0 when there are no pets, rather than a new tag;
     * callers pre-increment it.
     */
    val nextTagId: Int
        get() {
            var tag = 0
            for (pet in pets) if (pet.tagId > tag) tag = pet.tagId
            return tag
        }

    val isFormValid: Boolean
        get() {
            var valid = true
            // No early exit, so every pet runs its own check and updates each field's isValid
            // flag.
            for (pet in pets) {
                if (!pet.isFormValid) valid = false
            }
            return valid
        }

    fun removePet(id: Int): Int {
        val index = getIndex(id)
        // The id must be present: getIndex returns -1 otherwise, and removeAt(-1) throws
        // IndexOutOfBoundsException.
        pets.removeAt(index)
        removePetFromApplication(index)
        return index
    }

    fun updateApplicationWithPets() {
        val pets = ArrayList<PetRecordItem>()
        var currentMaxTagId = nextTagId
        for (pet in this.pets) {
            val petItem = pet.petItem
            // With tags 3, 0 and 5 the maximum is 5, so the untagged pet is sent with 6. petItem
            // builds a new record on each call, so the pet's own tagId stays 0.
            if (petItem.tagId == 0) petItem.tagId = ++currentMaxTagId
            pets.add(petItem)
        }
        ApplicationService.updateApplicationWithPets(pets)
    }

    companion object {
        const val MIN_PETS = 0
        const val MAX_PETS = 4
    }
}
