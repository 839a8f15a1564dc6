/*
 * Keeps the emergency contact view models for the application, each created with an id and an
 * index equal to its list position when added. Removal finds a contact by id, lowers the indices
 * from that contact onward, and removes that position here and in the application.
 * updateApplicationWithEmergencyContacts gives untagged records new tagIds and sends every record
 * to ApplicationService.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.EmergencyContactRecordsItem

class EmergencyContactMasterViewModel : ViewModel() {

    companion object{
        const val MIN_EMERGENCY_CONTACTS = 0
        const val MAX_EMERGENCY_CONTACTS = 3
    }

    var emergencyContacts: ArrayList<EmergencyContactViewModel> = arrayListOf()

    /**
     * The new contact's index is the current size; for example, with two contacts the next one
     * gets index 2.
     */
    fun getIndex(): Int{
        return emergencyContacts.size
    }

    // Finds the position of the contact and shifts its index and those after it down by one
    fun getIndex(id: Int): Int{
        var i = 0
        var index = -1
        for (item in emergencyContacts){
            // addEmergencyContact skips ids that already exist, so at most one item matches; until
            // a match, index stays -1 and no index is changed, so an absent id leaves all indices
            // as they were.
            if(item.id == id) { index = i }
            if (index != -1 ) {
                item.index -= 1
            }
            i +=1
        }
        return index
    }

    fun addEmergencyContact(id: Int){
        if (exists(id)) return
        val index = getIndex()
        val emergencyContactViewModel = EmergencyContactViewModel(id,index)
        emergencyContacts.add(emergencyContactViewModel)
    }

    fun exists(id: Int): Boolean{
        for (item in emergencyContacts){
            if (id == item.id) return true
        }
        return false
    }

    /**
     * Returns the largest tagId in the list, or 0 when the list is empty; the caller adds one
     * before assigning it.
     */
    fun getNextTagId() : Int{
        var maxId =0
        for (item in emergencyContacts){
            if (item.tagId > maxId) maxId = item.tagId
        }
        return maxId
    }


    /**
     * Every contact is checked, and an empty list counts as valid.
     */
    fun isFormValid() : Boolean {
        var isValid = true
        for (item in emergencyContacts) {
            if (!item.isFormValid) isValid = false
        }
        return isValid
    }


    fun removeEmergencyContact(id: Int) : Int{
        val index =  getIndex(id)
        // -1 means the id was not found, and nothing is removed from either list.
        if (index == -1) return index
        // The same index is used in the application, so both lists must stay in the same order.
        emergencyContacts.removeAt(index)
        ApplicationService.removeEmergencyContactFromApplication(index)
        return index
    }

    fun updateApplicationWithEmergencyContacts(){
        val emergencyContactRecordsItems = mutableListOf<EmergencyContactRecordsItem>()
        // Numbering continues after the largest view-model tagId; for example, with a maximum of
        // 3, two records at tagId 0 get 4 and 5 in list order, while records that already have a
        // tagId keep it.
        var tagiId = getNextTagId()
        for (ecm in emergencyContacts){
            val emergencyContact = ecm.emergencyContact
            if (emergencyContact.tagId == 0){
                tagiId += 1
                emergencyContact.tagId = tagiId
            }
            emergencyContactRecordsItems.add(emergencyContact)
        }
        ApplicationService.updateApplicationWithEmergencyContacts(emergencyContactRecordsItems)
    }
}
