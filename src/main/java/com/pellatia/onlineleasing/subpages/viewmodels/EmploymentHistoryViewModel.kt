/*
 * Holds one employment-history entry's form state as validation objects, filled from the
 * application's stored item at the given index or from blank defaults. Each setter creates its
 * validation object on first call and registers it in hashMapErrors under a fixed key; later calls
 * only update text or selectedItem. isFormValid checks every registered object, and
 * getEmploymentHistory turns the current values back into an EmploymentHistoryItem, mapping
 * spinner indexes through the state and year lists. The non-null assertions there rely on init
 * having run the text, state and start-month setters, which both branches of init do.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.EmploymentHistoryItem
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType

/**
 * index selects the stored item to load and is copied into positionIndex on export; index 0 makes
 * the entry current by default.
 */
class EmploymentHistoryViewModel(var id: Int, var index: Int) {

    private var employerName : OLValidationObject? = null
    private var jobTitle : OLValidationObject? = null
    private var city : OLValidationObject? = null
    private var state : OLValidationObject? = null
    private var supervisorName : OLValidationObject? = null
    private var phoneNumber : OLValidationObject? = null
    var startMonth : OLValidationObject? = null
    var startYear : OLValidationObject? = null
    var endMonth : OLValidationObject? = null
    var endYear : OLValidationObject? = null
    /**
     * init creates this checkbox-type object only for a blank, non-current entry; a loaded entry
     * does not get one.
     */
    var endYearMonthValidation : OLValidationObject? = null

    var isCurrent = false
    var tagId = 0

    /**
     * Keyed by field name, one object per key, because setters insert only when creating. Fields
     * whose setter never ran are absent, so isFormValid does not check them.
     */
    var hashMapErrors = HashMap<String, OLValidationObject>()

    init {
        if (index == 0) {
            isCurrent = true
        }

        val residence = ApplicationService.getEmploymentHistoryItemAtIndex(index)
        if (residence != null) {

            setEmployerName(residence.employerName)
            setJobTitle(residence.jobTitle)
            setCity(residence.city)
            // The stored state name becomes a spinner index; indexOf gives -1 for an unknown name,
            // which getEmploymentHistory maps back to the first state.
            setState(OnlineLeasingActivity.states.indexOf(residence.state))
            setSupervisorName(residence.supervisorName)
            setPhoneNumber(residence.phoneNumber)
            setStartMonth(residence.startMonth)
            // isCurrent must be settled before setEndMonth runs, because the end-field objects
            // take their required flag from !isCurrent when they are created.
            residence.isCurrent?.let {
                isCurrent = it
            }
            // A stored end month of 0 counts as no selection.
            setEndMonth(if (residence.endMonth == 0) null else residence.endMonth)
            tagId = residence.tagId
            residence.startYear?.let {
                // The spinner holds a position in startYearsList, not the year, so the stored year
                // is looked up as a string; a year missing from the list gives -1.
                setStartYear(EmploymentHistoryMasterViewModel.startYearsList.indexOf(it.toString()))
            }
            // A current job keeps no end year, so no EndYear entry is registered for it.
            if (!isCurrent) {
                residence.endYear?.let {
                    setEndYear(EmploymentHistoryMasterViewModel.endYearsList.indexOf(it.toString()))
                }
            }
        } else {
            setEmployerName("")
            setJobTitle("")
            setCity("")
            setState(0)
            setSupervisorName("")
            setPhoneNumber("")
            setStartMonth(0)
            setStartYear(0)
            // A blank current entry registers no end fields, so validation ignores them.
            if (!isCurrent) {
                setEndMonth(null)
                setEndYear(null)
                setEndYearMonthValidation(null)
            }
        }

    }

    fun getCity(): String {
        return city?.text ?: ""
    }

    fun getEmployerName(): String {
        return employerName?.text ?: ""
    }

    fun getEmploymentHistory(): EmploymentHistoryItem {
        val employmentHistoryItem = EmploymentHistoryItem()

        // Formatting is stripped before export, e.g. "(123) 456-7890" becomes "1234567890"; other
        // characters are kept.
        val phone: String = phoneNumber?.text!!.replace("(", "").replace(")", "").replace(" ", "").replace("-", "")

        val stateIndex = state?.selectedItem!!
        // Any out-of-range index, including -1 from an unmatched name, falls back to the first
        // state.
        val stateObj = if (stateIndex < 0 || stateIndex >= OnlineLeasingActivity.states.size) OnlineLeasingActivity.states[0] else OnlineLeasingActivity.states[stateIndex]

        val startYrIdx = startYear?.selectedItem
        employmentHistoryItem.employerName = employerName?.text!!
        employmentHistoryItem.jobTitle = jobTitle?.text!!
        employmentHistoryItem.city = city?.text!!
        employmentHistoryItem.state = stateObj
        employmentHistoryItem.supervisorName = supervisorName?.text!!
        employmentHistoryItem.phoneNumber = phone
        employmentHistoryItem.startMonth = startMonth?.selectedItem!!
        // Spinner index 0 means no year selected
        startYrIdx?.let {
            // Index 0 and -1 both export as null; index 3 exports startYearsList[3] converted to
            // Int.
            employmentHistoryItem.startYear = if (it <= 0) null else EmploymentHistoryMasterViewModel.startYearsList[it].toInt()
        }
        employmentHistoryItem.isCurrent = isCurrent
        // For a current job the item's end fields are left at whatever EmploymentHistoryItem sets
        // by default.
        if (!isCurrent) {
            endMonth?.selectedItem?.let {
                employmentHistoryItem.endMonth = it
            }

            endYear?.selectedItem?.let {
                // Same mapping as the start year: an index of 0 or below exports null.
                employmentHistoryItem.endYear = if (it <= 0) null else EmploymentHistoryMasterViewModel.endYearsList[it].toInt()
            }
        }
        employmentHistoryItem.tagId = tagId
        employmentHistoryItem.positionIndex = index
        return employmentHistoryItem
    }

    /**
     * Getters return 0 or "" when the object or its value is missing, so an unset field reads the
     * same as index 0 or empty text.
     */
    fun getEndMonth(): Int {
        return endMonth?.selectedItem ?: 0
    }

    fun getEndYear(): Int {
        return endYear?.selectedItem ?: 0
    }

    fun getJobTitle(): String {
        return jobTitle?.text ?: ""
    }

    fun getPhoneNumber(): String {
        return phoneNumber?.text ?: ""
    }

    fun getStartMonth(): Int {
        return startMonth?.selectedItem ?: 0
    }

    fun getStartYear(): Int {
        return startYear?.selectedItem ?: 0
    }

    fun getState(): Int {
        return state?.selectedItem ?: 0
    }

    fun getSupervisorName(): String {
        return supervisorName?.text ?: ""
    }

    /**
     * Every registered field is checked with no early exit, so each one gets its isValid flag
     * updated even after a failure is found.
     */
    fun isFormValid(): Boolean {
        var validForm = true
        for (map in hashMapErrors.entries) {
            if (!map.value.checkValid()) {
                map.value.isValid = false
                validForm = false
            } else {
                map.value.isValid = true
            }
        }
        return validForm
    }

    /**
     * The validation object is created and registered once; repeat calls only replace the text.
     * The other setters follow the same pattern.
     */
    fun setCity(city: String) {
        if (this.city == null) {
            this.city = OLValidationObject(ElementValidationType.TEXT.typeId, true, city, 0, "Required", false, 2, 50)
            hashMapErrors.put("City", this.city!!)
        }
        this.city?.text = city
    }

    fun setEmployerName(employerName: String) {
        if (this.employerName == null) {
            this.employerName = OLValidationObject(ElementValidationType.TEXT.typeId, true, employerName, 0, "Required", false, 2, 50)
            hashMapErrors.put("EmployerName", this.employerName!!)
        }
        this.employerName?.text = employerName
    }

    fun setEndMonth(endMonth: Int?) {
        if (this.endMonth == null) {
            // The required flag is fixed from isCurrent at creation; changing isCurrent later does
            // not update it.
            this.endMonth = OLValidationObject(ElementValidationType.SPINNER.typeId, !isCurrent, null, endMonth, "Required", false, 0, 0)
            hashMapErrors.put("EndMonth", this.endMonth!!)
        }
        this.endMonth?.selectedItem = endMonth
    }

    fun setEndYear(endYear: Int?) {
        if (this.endYear == null) {
            this.endYear = OLValidationObject(ElementValidationType.SPINNER.typeId, !isCurrent, null, endYear, "Required", false, 0, 0)
            hashMapErrors.put("EndYear", this.endYear!!)
        }
        this.endYear?.selectedItem = endYear
    }

    fun setEndYearMonthValidation(endYear: Int?) {
        if (this.endYearMonthValidation == null) {
            this.endYearMonthValidation = OLValidationObject(ElementValidationType.CHECKBOX.typeId, !isCurrent, null, endYear, "Required", false, 0, 0)
            hashMapErrors.put("EndYearMonthValidation", this.endYearMonthValidation!!)
        }
        this.endYearMonthValidation?.selectedItem = endYear
    }

    fun setJobTitle(jobTitle: String) {
        if (this.jobTitle == null) {
            this.jobTitle = OLValidationObject(ElementValidationType.TEXT.typeId, true, jobTitle, 0, "Required", false, 2, 50)
            hashMapErrors.put("JobTitle", this.jobTitle!!)
        }
        this.jobTitle?.text = jobTitle
    }

    fun setPhoneNumber(phoneNumber: String) {
        if (this.phoneNumber == null) {
            // The stored text keeps any formatting; it is stripped only in getEmploymentHistory.
            this.phoneNumber = OLValidationObject(ElementValidationType.TEXT_PHONE_NUMBER.typeId, true, phoneNumber, 0, "Required", false, 10, 10)
            hashMapErrors.put("PhoneNumber", this.phoneNumber!!)
        }
        this.phoneNumber?.text = phoneNumber
    }

    fun setStartMonth(startMonth: Int) {
        if (this.startMonth == null) {
            this.startMonth = OLValidationObject(ElementValidationType.SPINNER.typeId, true, null, startMonth, "Required", false, 0, 0)
            hashMapErrors.put("StartMonth", this.startMonth!!)
        }
        this.startMonth?.selectedItem = startMonth
    }

    fun setStartYear(startYear: Int) {
        if (this.startYear == null) {
            this.startYear = OLValidationObject(ElementValidationType.SPINNER.typeId, true, null, startYear, "Required", false, 0, 0)
            hashMapErrors.put("StartYear", this.startYear!!)
        }
        this.startYear?.selectedItem = startYear
    }

    fun setState(state: Int) {
        if (this.state == null) {
            // selectedItem is a position in OnlineLeasingActivity.states.
            this.state = OLValidationObject(ElementValidationType.SPINNER.typeId, true, null, state, "Required", false, 0, 0)
            hashMapErrors.put("State", this.state!!)
        }
        this.state?.selectedItem = state
    }

    fun setSupervisorName(supervisorName: String) {
        if (this.supervisorName == null) {
            this.supervisorName = OLValidationObject(ElementValidationType.TEXT.typeId, true, supervisorName, 0, "Required", false, 2, 50)
            hashMapErrors.put("SupervisorName", this.supervisorName!!)
        }
        this.supervisorName?.text = supervisorName
    }
}
