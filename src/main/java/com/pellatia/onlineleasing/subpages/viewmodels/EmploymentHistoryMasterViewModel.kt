/*
 * Keeps a list of per-employment view models, together with the employment status and comment read
 * from ApplicationService, validates them as one form and writes them back. Entries are added by
 * id with an index equal to the current list size. Removal looks up the list position by id,
 * shifts the stored indexes down and removes the same position from the service's application. Tag
 * ids for new entries are assigned above the highest existing tag. The companion's year lists are
 * shared by all instances and are refilled each time one is constructed.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.EmploymentHistoryItem
import com.pellatia.onlineleasing.ecom.models.EmploymentStatus

import java.util.ArrayList
import java.util.Calendar

// This is a master ViewModel for Employment History
class EmploymentHistoryMasterViewModel : ViewModel() {
    var employmentHistory: ArrayList<EmploymentHistoryViewModel>
    var employmentStatus: EmploymentStatus? = null
    var employmentComment: String?
    var employmentHistoryIsCurrentValidation: MutableLiveData<Int> = MutableLiveData()

    val index: Int
        get() = employmentHistory.size

    /**
     * Returns the list position of the matching id, or -1 when none matches. As a side effect it
     * decrements the index of the match and of every later entry: with ids 7, 9, 4 at indexes 0,
     * 1, 2, getIndex(9) returns 1 and the indexes become 0, 0, 1.
     */
    fun getIndex(id: Int): Int {
        var index = 0

        var deletedIndex = -1
        // find the position of the item and shift the indexes from there on
        for (eh in employmentHistory) {
            if (eh.id == id) deletedIndex = index
            if (deletedIndex != -1) eh.index = eh.index - 1
            index++
        }
        return deletedIndex
    }


    init {
        val service = ApplicationService
        employmentHistory = ArrayList()
        employmentStatus = service.getEmploymentStatus()
        employmentComment = service.employmentComment
        populateYearList()
    }

    fun addEmployment(id: Int) {
        if (exists(id)) return
        // Using the list size keeps indexes 0 to n-1 in insertion order.
        val index = index
        val employment = EmploymentHistoryViewModel(id, index)
        employmentHistory.add(employment)
    }

    fun exists(id: Int): Boolean {
        for (eh in employmentHistory) {
            if (id == eh.id) return true
        }
        return false
    }

    /**
     * Returns the highest tag id in the list, or 0 when the list is empty or no entry has a tag.
     */
    fun getNextTagId(): Int {
        var tag = 0
        for (eh in employmentHistory) {
            if (eh.tagId > tag) tag = eh.tagId
        }
        return tag
    }

    val isFormValid: Boolean
        get() {
            var formValid = true

            for (eh in employmentHistory) {
                if (!eh.isFormValid()) formValid = false
            }

            // if employment status is employed make sure that at least one is flagged current
            if (employmentStatus == EmploymentStatus.EMPLOYED) {
                var isCurrentChecked = false

                for (eh in employmentHistory) {
                    if (eh.isCurrent) {
                        isCurrentChecked = true
                        break
                    }
                }

                if (!isCurrentChecked) {
                    // Posts the value to observers and marks the form invalid when the status is
                    // EMPLOYED but no entry is flagged current.
                    employmentHistoryIsCurrentValidation.value = IS_CURRENT_VALIDATION_EMPLOYED_STATUS
                    formValid = false
                }
            }

            return formValid
        }

    /**
     * The id is expected to exist, since the returned position is used directly to remove from
     * both this list and the service.
     */
    fun removeEmployment(id: Int): Int {
        val index = getIndex(id)
        employmentHistory.removeAt(index)
        ApplicationService.removeEmploymentItemFromApplication(index)
        return index
    }

    fun updateApplicationWithEmploymentHistory() {
        val employmentHistory: MutableList<EmploymentHistoryItem> = mutableListOf()

        // Starts from the highest existing tag, so with tags 3, 0 and 0 the two untagged items get
        // 4 and 5.
        var tag = getNextTagId()
        for (eh in this.employmentHistory) {
            val item = eh.getEmploymentHistory()

            if (item.tagId == 0) {
                item.tagId = ++tag
            }
            employmentHistory.add(item)
        }

        val service = ApplicationService
        // A null status produces the string "null", because toString on a nullable receiver
        // returns that.
        service.setEmploymentStatus(employmentStatus?.employmentType.toString())
        service.employmentComment = employmentComment
        service.updateApplicationWithEmploymnetHistory(employmentHistory)
    }

    companion object {
        const val MAX_EMPLOYMENT = 5

        const val IS_CURRENT_VALIDATION_EMPLOYED_STATUS = 1
        private const val MIN_YEAR = 1959
        val startYearsList = ArrayList<String>()
        val endYearsList = ArrayList<String>()

        /**
         * Position 0 of each list holds a prompt, so position p stands for the current year minus
         * (p - 1), counting down to MIN_YEAR.
         */
        fun populateYearList() {
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]

            startYearsList.clear()
            startYearsList.add("Select start year")
            if (MIN_YEAR <= year)
                for (i in year downTo MIN_YEAR) {
                    startYearsList.add("" + i)
                }

            endYearsList.clear()
            endYearsList.add("Select End year")
            if (MIN_YEAR <= year)
                for (i in year downTo MIN_YEAR) {
                    endYearsList.add("" + i)
                }
        }
    }
}
