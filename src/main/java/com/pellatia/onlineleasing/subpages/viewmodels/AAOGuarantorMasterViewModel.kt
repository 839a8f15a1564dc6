/*
 * Manages the guarantor form models for one screen in the same way the co-applicant master does:
 * children are keyed by caller ids, built with the list size as their index, shifted down on
 * removal, and pushed to ApplicationService as AdditionalApplicant items.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.AdditionalApplicant

class AAOGuarantorMasterViewModel: ViewModel() {
    var guarantors: ArrayList<AAOGuarantorViewModel> = arrayListOf<AAOGuarantorViewModel>()

    companion object {
        const val MIN_GUARANTOR: Int = 0
        const val MAX_GUARANTOR: Int = 10
    }

    val index: Int
        get() = guarantors.size

    /**
     * Returns the position of id or -1, and decrements index on that child and every one after it
     * so the remaining children match their new slots.
     */
    fun getIndex(id: Int) : Int {
        var startIndex: Int = -1
        var i: Int = 0
        guarantors.forEach {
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

    private fun removeGuarantorFromApplication(index: Int) = ApplicationService.removeGuarantorFromApplication(index)

    fun addGuarantor(id: Int) {
        if(exists(id)) return

        var vm: AAOGuarantorViewModel = AAOGuarantorViewModel(id, index)
        guarantors.add(vm)
    }

    fun exists(id: Int): Boolean {
        guarantors.forEach {
            if(id == it.id) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the largest tagId, or 0 for an empty list; new tags start one above it.
     */
    fun getNextTagId(): Int {
        var max: Int = 0
        guarantors.forEach {
            if(it.tagId > max) {
                max = it.tagId
            }
        }

        return max
    }

    fun isFormValid(): Boolean {
        var result: Boolean = true
        // Every guarantor is checked, with no early return.
        guarantors.forEach {
            if(!it.isFormValid()) {
                result = false
            }
        }

        return result
    }

    /**
     * The id must be present; the same position is removed here and in the service.
     */
    fun removeGuarantor(id: Int): Int {
        var index: Int = getIndex(id)
        guarantors.removeAt(index)
        removeGuarantorFromApplication(index)

        return index
    }

    fun updateApplicationWithGuarantors() {
        val list: ArrayList<AdditionalApplicant> = arrayListOf<AdditionalApplicant>()
        var nextTagId: Int = getNextTagId()

        guarantors.forEach {
            val item = it.getGuarantorItem()
            // Items with tag 0 get the next numbers in order; a maximum of 4 gives 5, then 6.
            if(item.tagId == 0) {
                nextTagId++
                item.tagId = nextTagId
            }
            list.add(item)
        }

        ApplicationService.addAdditionalApplicants(list)
    }
}
