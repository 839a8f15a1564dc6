/*
 * Builds the move-in date and lease-term validation fields from the application's lease details
 * and writes edited values back. `getFormData` fills both fields. When data is missing or any
 * exception is thrown, it falls back to empty values. It sets `moveInDataReady` to true in
 * `finally`, so observers are signalled on every path. Each init method replaces its field and
 * overwrites the matching map entry. `updateMoveInDetails` reads `moveInDate` text with `!!`, so
 * it relies on the fields having been initialised first.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class AAOMoveInViewModel {

    var moveInDate : OLValidationObject? = null
    var term : OLValidationObject? = null
    var hashMapErrors = hashMapOf<String, OLValidationObject>()
    var moveInDataReady : MutableLiveData<Boolean> = MutableLiveData()

    fun getFormData() {

        try {
            val application = ApplicationService.getApplication()
            if (application != null) {
                val leaseDetails = application.leaseDetails
                if (leaseDetails != null) {

                    // The value is cut at "T" and split on hyphens; a year-month-day value yields
                    // three parts.
                    val moveInDateString = leaseDetails.moveInDate.substringBefore("T").split("-")

                    // Three or more parts become "MonthName day, year". Fewer parts with a
                    // non-empty first part keep only that first part; otherwise the date is empty.
                    if(moveInDateString.size > 2) {
                        // A non-numeric month makes `toInt` throw, which the catch turns into
                        // empty values.
                        val month = ApplicationService.getMonthName(moveInDateString[1].toInt())
                        val day = moveInDateString[2]
                        val year = moveInDateString[0]

                        initMoveInDate("$month $day, $year")

                    } else if (moveInDateString[0].isNotEmpty()){
                        initMoveInDate(moveInDateString[0])
                    } else {
                        initMoveInDate("")
                    }

                    // The stored month count, possibly null, becomes the spinner's selected item.
                    initTerms(leaseDetails.numberOfMonths)

                } else {
                    initWithEmptyValues()
                }
            } else {
                initWithEmptyValues()
            }
        } catch (e: Exception) {
            initWithEmptyValues()
        } finally {
            // Assigning `value` on `MutableLiveData` requires the main thread.
            moveInDataReady.value = true
        }
    }

    fun initMoveInDate(text: String) {
        moveInDate = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                true,
                text,
                0,
                "Required",
                false,
                0,
                0
        )
        hashMapErrors["MoveInDate"] = moveInDate!!
    }

    fun initTerms(selectedItem: Int?) {
        term = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                true,
                null,
                selectedItem,
                "Required",
                false,
                0,
                0
        )
        hashMapErrors["Term"] = term!!
    }

    fun initWithEmptyValues() {
        initMoveInDate("")
        // An empty form selects item 0 for the term.
        initTerms(0)
    }


    /**
     * Unlike the other view models, this only reports the result and leaves each object's
     * `isValid` flag untouched.
     */
    fun isFormValid(): Boolean {
        var isAllValid = true
        for ((_, olObject) in hashMapErrors) {
            if (!olObject.checkValid()) {
                isAllValid = false
            }
        }
        return isAllValid
    }

    fun updateMoveInDetails() {
        val application = ApplicationService.getApplication()

        if (application != null) {

            // Update Lease Details
            val leaseDetails = application.leaseDetails
            if (leaseDetails != null) {
                // A null `term` writes null months.
                leaseDetails.numberOfMonths = term?.selectedItem
                val dateValue = moveInDate?.text!!
                leaseDetails.moveInDate = dateValue
            }
        }
    }
}
