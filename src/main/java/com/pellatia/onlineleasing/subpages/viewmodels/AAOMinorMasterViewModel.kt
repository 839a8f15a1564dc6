package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.Occupant

class AAOMinorMasterViewModel : ViewModel() {

    companion object {
        const val MAX_MINOR = 10
        const val MIN_MINOR = 0
    }

    var minors = ArrayList<AAOMinorViewModel>()
    /**
     * Equal to the count, so a newly added minor takes the next free position.
     */
    val index: Int
        get() = minors.size

    /*
     * Get the index of the minor by the id, each time you find a minor, subtract 1 from
     * the index for every new minor you find if you found the minor.
     */
    fun getIndex(id: Int): Int {
        // Returns -1 when no minor has this id. From the match onward, every minor's index drops
        // by one, the match's own included, so positions stay in line with the application list
        // once the match is removed.
        var index = -1
        var x = 0
        for (item in minors) {
            if (item.id == id) {
                index = x
            }
            if (index != -1) {
                item.index = item.index - 1
            }
            ++x
        }
        return index
    }

    private fun removeMinorFromApplication(index: Int) {
        ApplicationService.removeMinorFromApplication(index)
    }

    fun addMinor(id: Int) {
        // A duplicate id is ignored.
        if (exists(id))
            return
        val minor = AAOMinorViewModel(id, index)
        minors.add(minor)
    }

    fun exists(id: Int): Boolean {
        for (m in minors) {
            if (id == m.id)
                return true
        }
        return false
    }

    fun getNextTagId(): Int{
        // Highest tagId in use, or 0 when there are no minors or none has one.
        var nextId = 0
        for (m in minors) {
            if (m.tagId > nextId)
                nextId = m.tagId
        }
        return nextId
    }

    fun isFormValid(): Boolean {
        var isValid = true
        for (m in minors) {
            if (!m.isFormValid())
                isValid = false
        }
        return isValid
    }

    fun removeMinor(id: Int): Int {
        /*
         * Get the index so we can remove it from the application.
         */
        val index = getIndex(id)

        // Remove the view model
        minors.removeAt(index)

        // Remove the minor from the application
        removeMinorFromApplication(index)

        return index
    }

    fun updateApplicationWithMinors() {
        val occupants = mutableListOf<Occupant>()

        var nextId = getNextTagId()

        for (m in minors) {
            val occupant = m.getMinorItem()
            // A tagId of 0 means none is assigned yet, so such minors are numbered above the
            // current highest. For example, tags 3, 0, 5 give the 0 the number 6.
            if (occupant.tagId == 0)
                occupant.tagId = ++nextId
            occupants.add(occupant)
        }

        ApplicationService.addOccupants(occupants)
    }
}
