package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.ReferenceRecordsItem

class ReferenceMasterViewModel : ViewModel() {
    companion object {
        public const val MIN_REFERENCE_CONTACTS: Int = 1
        public const val MAX_REFERENCE_CONTACTS: Int = 3
    }

    var references = ArrayList<ReferenceViewModel>()

    /**
    Returns the number of existing references
     */
    fun getIndex(): Int {
        return references.size
    }

    /**
     * Returns -1 if no reference has this id. From the match onward every index drops by one, the
     * match included. With indices 0, 1, 2 and the match at 1, they become 0, 0, 1, and the entry
     * at 1 is then removed by the caller.
     */
    fun getIndex(id : Int): Int {
        var index = -1
        var i = 0
        references.forEach {
            if (it.id == id)
            {
                index = i
            }
            if (index != -1) {
                it.index--
            }
            i++
        }
        return index
    }

    /**
    Adds a new reference with a particular Id
    @param id the Id of the reference we are addig
     */
    fun addReference(id: Int) {
        // A duplicate id is ignored. The new index is the current size, so indices stay 0..n-1 in
        // list order.
        if (!exists(id)) {
            val idx = getIndex()
            val referenceViewModel = ReferenceViewModel(id, idx)
            references.add(referenceViewModel)
        }
    }

    /**
    Checks to see if a reference with a given Id already exists
    @param id the Id of the reference we wish to see if it exists
     */
    fun exists(id: Int): Boolean {
        var exists = false
        for (reference in references) {
            if (id == reference.id) {
                exists = true
                break
            }
        }
        return exists
    }

    /**
    Walks the existing references list looking for the highest TagId.
    @return the highest tagId, or 0 if there is none
     */
    fun getNextTagId() : Int
    {
        // Despite the name, this returns the highest tagId in use, not the next free one.
        var tagId = 0
        for (reference in references) {
            if(reference.tagId > tagId) {
                tagId = reference.tagId
            }
        }
        return tagId
    }

    /**
    Validates the form related to a reference containers (fields).
     */
    fun isFormValid() :Boolean
    {
        var isValid = true
        for (reference in references) {
            if (!reference.isFormValid())
            {
                isValid = false
            }
        }
        return isValid
    }


    /**
    Walks the existing references list looking for a reference with a particular Id and removes it
    @param id the Id of the reference we are removing
    @return index the index of the reference we are removing
     */
    fun removeReference(id: Int) : Int {
        val index = getIndex(id)
        if (index == -1) return index
        // The same position is removed from the application, so both lists must stay in the same
        // order.
        references.removeAt(index)
        ApplicationService.removeEmergencyContactFromApplication(index)
        return index
    }

    fun updateApplicationWithReferences()
    {
        val referenceRecords = ArrayList<ReferenceRecordsItem>()
        var nextTagId = getNextTagId()
        for (reference in this.references) {
            val record = reference.getReferenceItem()
            // Records without a tag get numbers above the highest existing one. With tags 2 and 5,
            // two new records get 6 and 7.
            if (record.tagId == 0) {
                ++nextTagId
                record.tagId = nextTagId
            }
            referenceRecords.add(record)
        }
        ApplicationService.updateApplicationWithReferences(referenceRecords)
    }

}
