package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem

/**
 * Keeps residence entries in list order. Each entry's index is expected to match its list
 * position.
 */
class ResidenceHistoryMasterViewModel : ViewModel() {
    //region Fields
    var residenceHistory: ArrayList<ResidenceHistoryViewModel> = arrayListOf()
    //endregion

//region Companion
    companion object {
        const val MAX_RESIDENCE = 3
        const val MIN_RESIDENCE = 1
    }
//endregion

//region Public Methods
    fun getIndex(): Int {
        // The position the next appended entry will take.
        return residenceHistory.size
    }

    /**
     * Returns the position of id, or -1 if absent. It also decrements the index of that entry and
     * every later one, so call it only right before removing. Example: indices 0,1,2; getIndex on
     * the second returns 1 and leaves 0,0,1, and after removal the survivors are 0,1.
     */
    fun getIndex(id: Int): Int {
        // -1 means no item with this id was found
        var tmpIndex = -1
        var currentItemPosition = 0

        // loop through the residence list
        for (model in residenceHistory) {
            if (model.id == id) {
                // we found the item
                tmpIndex = currentItemPosition
            }

            // Only entries from the match onward are shifted.
            if (tmpIndex != -1) {
                model.index--
            }

            currentItemPosition++
        }
        return tmpIndex
    }

    private fun removeResidenceItemFromApplication(index: Int) {
        return ApplicationService.removeResidenceItemFromApplication(index)
    }

    /**
     * This will add a residence if none with the given id exists yet
     */
    fun addResidence(id: Int) {
        // if residence exists then we will not add another residence
        if (exists(id)) {
            // Duplicate ids are ignored.
            return
        }

        // get next index
        val index = getIndex()

        // create new residence view model
        val residence = ResidenceHistoryViewModel(id, index)

        // add to master vm list of residence history
        residenceHistory.add(residence)
    }

    fun exists(id: Int): Boolean {
        for (residence in residenceHistory) {
            if (id == residence.id) {
                return true
            }
        }
        // if the residence does not exists then we can add it to the application.
        return false
    }

    /**
     * Returns the highest tagId in use, or 0 for an empty list, not a fresh one. Callers
     * pre-increment it.
     */
    fun getNextTagId(): Int {
        var tmpID = 0
        for (residence in residenceHistory) {
            if (residence.tagId > tmpID) {
                tmpID = residence.tagId
            }
        }
        return tmpID
    }

    /**
     * This will check the residence in the resident history data and return a boolean value
     */
    fun isFormValid(): Boolean {
        var valid = true
        // Does not stop at the first failure, so every residence validates its fields.
        for (residence in residenceHistory) {
            // check to see if the form is valid
            if (!residence.isFormValid()) {
                //NOTE: Review why we do not break out of the loop
                valid = false
            }
        }
        return valid
    }

    /**
     * This will remove the residence by its id and return its list index.
     */
    fun removeResidence(id: Int): Int {
        // get the current index when we remove it.
        val index = getIndex(id)

        // remove from view model.
        residenceHistory.removeAt(index)

        // remove from application object
        removeResidenceItemFromApplication(index)

        return index
    }

    /**
     * This will add the residence data to application
     */
    fun updateApplicationWithResidenceHistory() {
        // create a new collection of addresses
        val address = mutableListOf<AddressHistoryItem>()

        // get the highest tag id in use
        var tagID = getNextTagId()

        for (residence in residenceHistory) {

            // get the current address
            val item = residence.getAddressHistory()

            if (item.tagId == 0) {
                // update the tag
                item.tagId = ++tagID
            }

            // add item to address collection
            address.add(item)
        }

        ApplicationService.updateApplicationWithResidenceHistory(address)
    }
    //endregion
}
