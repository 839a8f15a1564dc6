/*
 * Keeps the co-applicant form models for one screen, keyed by caller-chosen ids, in step with
 * ApplicationService. Each child gets the list's size as its index, and removal shifts later
 * indexes down and drops the same slot in the service. updateApplicationWithCoApplicants sends
 * every child back to the service, giving new tag ids to untagged ones.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.AdditionalApplicant

class AAOCoApplicantMasterViewModel: ViewModel() {
    var coApplicants: ArrayList<AAOCoApplicantViewModel> = arrayListOf<AAOCoApplicantViewModel>()

    companion object {
        const val MIN_CO_APPLICANT: Int = 0
        const val MAX_CO_APPLICANT: Int = 10
    }

    val index: Int
        get() = coApplicants.size

    /**
     * Returns the position of id, or -1 if it is absent, and decrements index on that child and
     * every one after it: ids 5,7,9 at indexes 0,1,2 become 0,0,1 when 7 is found at 1.
     */
    fun getIndex(id: Int) : Int {
        var startIndex: Int = -1
        var i: Int = 0
        coApplicants.forEach {
            if(it.id == id) {
                startIndex = i
            }
            if(startIndex != -1) {
                it.index--
            }
            i++
        }

        return startIndex
    }

    private fun removeCoApplicantFromApplication(index: Int) = ApplicationService.removeCoApplicantFromApplication(index)

    fun addCoApplicant(id: Int) {
        // Duplicate ids are ignored.
        if(exists(id)) return

        var vm: AAOCoApplicantViewModel = AAOCoApplicantViewModel(id, index)
        coApplicants.add(vm)
    }

    fun exists(id: Int): Boolean {
        coApplicants.forEach {
            if(id == it.id) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the largest tagId, or 0 if none is set; tags 3,0,5 give 5.
     */
    fun getNextTagId(): Int {
        var max: Int = 0
        coApplicants.forEach {
            if(it.tagId > max) {
                max = it.tagId
            }
        }

        return max
    }

    fun isFormValid(): Boolean {
        var result: Boolean = true
        // There is no early exit, so every child runs its check and refreshes its field flags.
        coApplicants.forEach {
            if(!it.isFormValid()) {
                result = false
            }
        }

        return result
    }

    fun removeCoApplicant(id: Int): Int {
        // The id must be in the list; the same position is removed here and in the service.
        var index: Int = getIndex(id)
        coApplicants.removeAt(index)
        removeCoApplicantFromApplication(index)

        return index
    }

    fun updateApplicationWithCoApplicants() {
        val list: ArrayList<AdditionalApplicant> = arrayListOf<AdditionalApplicant>()
        var nextTagId: Int = getNextTagId()

        coApplicants.forEach {
            val item = it.getCoApplicantItem()
            // Tag 0 marks an item not yet tagged; with a maximum of 5, two such items get 6 and 7.
            if(item.tagId == 0) {
                nextTagId++
                item.tagId = nextTagId
            }
            list.add(item)
        }

        ApplicationService.addAdditionalApplicants(list)
    }
}
