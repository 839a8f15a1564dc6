/*
 * Holds the editable state of one residence-history entry in the leasing application form and
 * turns it into an AddressHistoryItem. The constructor looks up a stored entry by index through
 * ApplicationService and fills every field through its setter, or seeds blank defaults when none
 * exists. Each setter creates its OLValidationObject on the first call and registers it in
 * hashMapErrors, so validation and conversion later read the same objects the setters update.
 * isFormValid first recomputes which fields are required from the chosen country and residency
 * type, then checks every registered object. getAddressHistory undoes the spinner offsets and
 * phone formatting when it builds the outgoing item.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem
import com.pellatia.onlineleasing.ecom.models.ResidencyType
import com.pellatia.onlineleasing.enums.AddressType
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject

class ResidenceHistoryViewModel {
    companion object {
        /**
         * Positions in addressTypeList: 1 is the United States entry and 2 the international one,
         * while position 0 is the prompt and matches neither constant.
         */
        const val ISUSADDRESS = 1
        const val ISINTERNATIONAL = 2
    }

    var id: Int = 0

    /**
     * Position of this entry in the history. It selects which stored entry the constructor loads,
     * and 0 marks the current address while any other value marks a previous one.
     */
    var index: Int = 0

    /**
     * Spinner labels for addressType; their positions line up with ISUSADDRESS and
     * ISINTERNATIONAL.
     */
    val addressTypeList = listOf(
        "Select country of residence",
        "United States of America",
        "International"
    )

    /**
     * Unlike the spinners, residentType's selectedItem holds a ResidencyType idType rather than a
     * list position, and updateRequiredForValidation compares against that id.
     */
    var residentType: OLValidationObject? = null
    var addressType: OLValidationObject? = null
    private var street: OLValidationObject? = null
    private var unit: OLValidationObject? = null
    private var city: OLValidationObject? = null
    private var zipCode: OLValidationObject? = null
    private var livedYears: OLValidationObject? = null
    private var livedMonths: OLValidationObject? = null
    var monthlyAmount: OLValidationObject? = null
    private var managerName: OLValidationObject? = null
    private var managerPhone: OLValidationObject? = null
    private var state: OLValidationObject? = null
    private var internationalAddress: OLValidationObject? = null
    /**
     * Validation objects keyed by field name. Each setter adds its object once, on first creation,
     * and isFormValid walks this map, so a field whose setter was never called is never validated.
     * After either constructor branch, all thirteen fields are registered.
     */
    var hashMapErrors = HashMap<String, OLValidationObject>()

    /**
     * Copied from the stored entry into the outgoing item unchanged; stays 0 for a new entry.
     */
    var tagId: Int = 0

    /**
     * Order matters here: setAddressType runs before setInternationalAddress because the latter
     * reads addressType when it first builds its object, to decide whether the field starts out
     * required.
     */
    constructor(id: Int, index: Int) {
        this.id = id
        this.index = index
        val residentHistory = ApplicationService.getResidenceHistory(index)

        if (residentHistory != null) {
            this.setAddressType(if (residentHistory.isInternational) ISINTERNATIONAL else ISUSADDRESS)
            // The stored residence type is kept as its raw id, so a null type becomes 0.
            this.setResidentType(residentHistory.residenceType?.toInt() ?: 0)
            this.setStreetAddress(residentHistory.address)
            this.setUnitNumber(residentHistory.unitNumber)
            this.setCity(residentHistory.city)
            // indexOf returns -1 when the stored state is not in the list; getAddressHistory later
            // treats -1 like 0 and sends states[0].
            this.setState(OnlineLeasingActivity.states.indexOf(residentHistory.state))
            this.setZipCode(residentHistory.zip)
            // A stored rent of 1250.5 becomes the text "1250.5", which getAddressHistory parses
            // back to the same value.
            this.setMonthlyAmount(residentHistory.monthlyRent.toString())
            this.setManagerName(residentHistory.rentalAddressManager)
            this.setManagerPhone(residentHistory.rentalAddressPhone)
            this.setInternationalAddress(residentHistory.internationalAddress)
            // Spinner position 0 means "nothing selected", so stored durations are shifted by one
            this.setLivedYears(
                if (residentHistory.yearDuration != null) residentHistory.yearDuration!!.toInt()
                    .plus(1) else 0
            )
            this.setLivedMonths(
                if (residentHistory.monthDuration != null) residentHistory.monthDuration!!.toInt()
                    .plus(1) else 0
            )
            tagId = residentHistory.tagId
        } else {
            // With no stored entry, the form starts on the United States option with no residency
            // type, state or duration selected and a rent of "0.0".
            this.setAddressType(ISUSADDRESS)
            this.setResidentType(0)
            this.setStreetAddress("")
            this.setUnitNumber("")
            this.setCity("")
            this.setState(0)
            this.setZipCode("")
            this.setLivedYears(0)
            this.setLivedMonths(0)
            this.setMonthlyAmount("0.0")
            this.setManagerName("")
            this.setManagerPhone("")
            this.setInternationalAddress("")
        }
    }

    private fun getAddressType(position: Int): Int? {
        return when (position) {
            0 -> {
                AddressType.CURRENT.idType
            }
            1 -> {
                AddressType.PREVIOUS.idType
            }
            2 -> {
                AddressType.WORK.idType
            }
            else -> {
                AddressType.OTHER.idType
            }
        }
    }

    /**
     * Returns the ResidencyType id held by residentType, or 0 when none is selected.
     */
    fun getResidentTypeValue(): Int {
        return this.residentType?.selectedItem ?: 0
    }

    /**
     * Like every setter below, this builds the validation object only on the first call, registers
     * it, then stores the value. Later calls just update that same instance, which stays in
     * hashMapErrors.
     */
    fun setAddressType(selectedItem: Int = 0) {
        if (addressType == null) {
            addressType = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                isRequired = true,
                text = null,
                selectedItem = selectedItem,
                errorMsg = "Required",
                isValid = false,
                minLength = 1,
                maxLength = 50
            )
            hashMapErrors["AddressType"] = addressType!!
        }
        this.addressType!!.selectedItem = selectedItem
    }

    /**
     * The rent text keeps whatever formatting the user entered; getAddressHistory strips one
     * leading symbol and any commas when converting it.
     */
    fun setMonthlyAmount(text: String? = null) {
        if (monthlyAmount == null) {
            monthlyAmount = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_MONEY.typeId,
                isRequired = true,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 3,
                maxLength = 50
            )
            hashMapErrors["MonthlyAmount"] = monthlyAmount!!
        }
        this.monthlyAmount!!.text = text
    }

    /**
     * Accepts null, which clears the selection.
     */
    fun setResidentType(selectedItem: Int? = 0) {
        if (residentType == null) {
            residentType = OLValidationObject(
                OLValidationObject.ElementValidationType.RADIO_GROUP.typeId,
                isRequired = false,
                text = "",
                selectedItem = selectedItem,
                errorMsg = "Required",
                isValid = false,
                minLength = 0,
                maxLength = 0
            )
            hashMapErrors["ResidentType"] = residentType!!
        }
        this.residentType!!.selectedItem = selectedItem
    }

    private fun getResidencePosition(residenceType: Int): Int? {
        return  when (residenceType) {
            ResidencyType.RENT.idType -> 0
            ResidencyType.OWN.idType -> 1
            ResidencyType.OTHER.idType -> 2
            else -> null
        }
    }

    private fun getResidenceType(position: Int) : Int? {
        return when (position) {
            0 -> ResidencyType.RENT.idType
            1 -> ResidencyType.OWN.idType
            2 -> ResidencyType.OTHER.idType
            else -> ResidencyType.UNSPECIFIED.idType
        }
    }

    /**
     * Recomputes isRequired for the address fields from the current selections. International
     * entries need only the free-text address. US entries need street, city, ZIP and state, plus
     * manager name and phone only when the residency type is RENT. The duration, rent, country and
     * residency type objects keep the flags set when they were created.
     */
    private fun updateRequiredForValidation() {
        if (addressType?.selectedItem == ISINTERNATIONAL) {
            internationalAddress?.isRequired = true
            street?.isRequired = false
            unit?.isRequired = false
            city?.isRequired = false
            zipCode?.isRequired = false
            state?.isRequired = false
            managerName?.isRequired = false
            managerPhone?.isRequired = false
        } else {
            street?.isRequired = true
            unit?.isRequired = false
            city?.isRequired = true
            zipCode?.isRequired = true
            state?.isRequired = true

            internationalAddress?.isRequired = false

            if (residentType?.selectedItem == ResidencyType.RENT.idType) {
                managerName?.isRequired = true
                managerPhone?.isRequired = true
            } else {
                managerName?.isRequired = false
                managerPhone?.isRequired = false
            }
        }
    }

    /**
     * Builds the outgoing item from the current field values. For an international entry only the
     * free-text address is copied, so street, unit, city, state, ZIP and manager name stay at the
     * item's defaults. The manager phone, durations, rent, tag and position are copied in both
     * cases.
     */
    fun getAddressHistory(): AddressHistoryItem {

        val addressHistoryItem = AddressHistoryItem()
        // Strips parentheses, spaces and dashes, so "(555) 010-1234" is sent as "5550101234"; a
        // missing phone becomes an empty string.
        addressHistoryItem.rentalAddressPhone =
            managerPhone?.text?.replace("(", "")
                ?.replace(")", "")
                ?.replace(" ", "")
                ?.replace("-", "") ?: ""
        // Falls back to the RENT id when no residency type is held.
        addressHistoryItem.residenceType = this.residentType?.selectedItem ?: ResidencyType.RENT.idType
        // Index 0 is reported as the current address and any other index as previous, in both
        // addressType and isCurrentAddress.
        addressHistoryItem.addressType =
            if (this.index == 0) AddressType.CURRENT.idType else AddressType.PREVIOUS.idType
        addressHistoryItem.isCurrentAddress = this.index == 0
        addressHistoryItem.isInternational = this.addressType?.selectedItem == ISINTERNATIONAL

        if (addressHistoryItem.isInternational) {
            // When the international text is null, the item's internationalAddress is left as
            // created.
            this.internationalAddress?.text?.let {
                addressHistoryItem.internationalAddress = it
            }
        } else {
            val stateId = this.state?.selectedItem ?: 0
            addressHistoryItem.address = this.street?.text ?: ""
            addressHistoryItem.unitNumber = this.unit?.text ?: ""
            addressHistoryItem.city = this.city?.text ?: ""
            // A state position of 0 or -1 (not found) both send states[0], while position 5, for
            // example, sends states[5].
            addressHistoryItem.state =
                OnlineLeasingActivity.states[if (stateId > 0) stateId else 0]
            addressHistoryItem.zip = this.zipCode?.text ?: ""
            addressHistoryItem.rentalAddressManager = this.managerName?.text ?: ""
        }

        // Undoes the +1 shift from the constructor: spinner position 4 is sent as 3 years, and
        // position 0 (nothing chosen) leaves yearDuration unset.
        val years = (this.livedYears?.selectedItem ?: 0)
        if (years > 0)
            addressHistoryItem.yearDuration = years - 1

        val months = (this.livedMonths?.selectedItem ?: 0)
        if (months > 0)
            addressHistoryItem.monthDuration = months - 1

        // A leading non-digit character is dropped and commas are removed, so "$1,250.50" becomes 1250.5.
        // Empty text, or text that fails to parse, is sent as 0.0.
        try {
            addressHistoryItem.monthlyRent = monthlyAmount?.text?.takeIf { it.isNotEmpty() }
                ?.let { if (it[0].isDigit()) it else it.drop(1) }?.replace(",", "")?.toDouble() ?: 0.0
        } catch (ex: Exception) {
            addressHistoryItem.monthlyRent = 0.0
        }

        addressHistoryItem.tagId = tagId
        // positionIndex echoes this entry's index, so the item can be matched back to its place in
        // the history.
        addressHistoryItem.positionIndex = this.index

        return addressHistoryItem
    }

    /**
     * These getters return an empty string or 0 when the field's object is absent or holds null.
     */
    fun getCity() : String {
        return city?.text ?: ""
    }

    fun getInternationalAddress() : String {
        return internationalAddress?.text ?: ""
    }

    fun getLivedMonths() : Int {
        return livedMonths?.selectedItem ?: 0
    }

    fun getLivedYears() : Int {
        return livedYears?.selectedItem ?: 0
    }

    fun getManagerName() : String {
        return managerName?.text ?: ""
    }

    fun getManagerPhone() : String {
        return managerPhone?.text ?: ""
    }

    fun getState() : Int {
        return state?.selectedItem ?: 0
    }

    fun getStreetAddress() : String {
        return street?.text ?: ""
    }

    fun getUnitNumber() : String {
        return unit?.text ?: ""
    }

    fun getZipCode() : String {
        return zipCode?.text ?: ""
    }

    /**
     * Returns false if any registered field fails checkValid. The loop does not stop at the first
     * failure, so every object's isValid is refreshed on each call.
     */
    fun isFormValid(): Boolean {

        // Must run first, since which fields are required depends on the current country and
        // residency type selections.
        updateRequiredForValidation()

        var formIsValid = true

        for (item in hashMapErrors) {
            if (!item.value.checkValid()) {
                item.value.isValid = false
                formIsValid = false
            } else {
                item.value.isValid = true
            }
        }
        return formIsValid
    }

    /**
     * The text setters accept null and store it as is; the matching getters turn it into an empty
     * string.
     */
    fun setCity(text: String? = null) {
        if (city == null) {
            city = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                isRequired = true,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 2,
                maxLength = 50
            )
            hashMapErrors["City"] = city!!
        }
        this.city!!.text = text
    }

    fun setInternationalAddress(text: String? = null) {
        if (internationalAddress == null) {
            // Starts required only if addressType already selects the international option;
            // updateRequiredForValidation resets this flag before each validation.
            internationalAddress =
                OLValidationObject(
                    OLValidationObject.ElementValidationType.TEXT.typeId,
                    isRequired = this.addressType?.selectedItem == ISINTERNATIONAL,
                    text = text,
                    selectedItem = 0,
                    errorMsg = "Required",
                    isValid = false,
                    minLength = 0,
                    maxLength = 255
                )
            hashMapErrors["InternationalAddress"] = internationalAddress!!
        }
        this.internationalAddress!!.text = text
    }

    /**
     * Takes a spinner position, where 0 means nothing chosen and position n stands for n-1 months;
     * setLivedYears uses the same offset for years.
     */
    fun setLivedMonths(selectedItem: Int) {
        if (livedMonths == null) {
            livedMonths =  OLValidationObject(OLValidationObject.ElementValidationType.SPINNER.typeId,
                isRequired = true,
                text = "",
                selectedItem = selectedItem,
                errorMsg = "Required",
                isValid = false,
                minLength = 0,
                maxLength = 10
            )
            hashMapErrors["Months"] = livedMonths!!
        }
        this.livedMonths!!.selectedItem = selectedItem
    }

    fun setLivedYears(selectedItem: Int) {
        if (livedYears == null) {
            livedYears =  OLValidationObject(OLValidationObject.ElementValidationType.SPINNER.typeId,
                isRequired = true,
                text = "",
                selectedItem = selectedItem,
                errorMsg = "Required",
                isValid = false,
                minLength = 0,
                maxLength = 10
            )
            hashMapErrors["Years"] = livedYears!!
        }
        this.livedYears!!.selectedItem = selectedItem
    }

    /**
     * Manager name and phone start out required, but updateRequiredForValidation clears that flag
     * unless the entry is a US rental.
     */
    fun setManagerName(text: String? = null) {
        if (managerName == null)  {
            managerName = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                isRequired = true,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 0,
                maxLength = 50
            )
            hashMapErrors["ManagerName"] = managerName!!
        }
        this.managerName!!.text = text
    }

    fun setManagerPhone(text: String? = null) {
        if (managerPhone == null) {
            managerPhone = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_PHONE_NUMBER.typeId,
                isRequired = true,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 10,
                maxLength = 10
            )
            hashMapErrors["ManagerPhone"] = managerPhone!!
        }
        this.managerPhone!!.text = text
    }

    /**
     * Takes a position in OnlineLeasingActivity.states, which may be -1 when the constructor's
     * lookup fails.
     */
    fun setState(selectedItem: Int) {
        if (state == null) {
            state = OLValidationObject(
                OLValidationObject.ElementValidationType.SPINNER.typeId,
                isRequired = true,
                text = null,
                selectedItem = selectedItem,
                errorMsg = "Required",
                isValid = false,
                minLength = 0,
                maxLength = 0
            )
            hashMapErrors["State"] = state!!
        }
        this.state!!.selectedItem = selectedItem
    }

    fun setStreetAddress(text: String? = null) {
        if (street == null) {
            street = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_ADDRESS.typeId,
                isRequired = true,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 2,
                maxLength = 50
            )
            hashMapErrors["Street"] = street!!
        }
        this.street!!.text = text
    }

    fun setUnitNumber(text: String? = null) {
        if (unit == null) {
            unit = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                isRequired = false,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 0,
                maxLength = 50
            )
            hashMapErrors["Unit"] = unit!!
        }
        this.unit!!.text = text
    }

    /**
     * The ZIP code stays required for every US entry and is ignored for international ones after
     * updateRequiredForValidation runs.
     */
    fun setZipCode(text: String? = null) {
        if (zipCode == null) {
            zipCode = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT_NAME.typeId,
                isRequired = true,
                text = text,
                selectedItem = 0,
                errorMsg = "Required",
                isValid = false,
                minLength = 5,
                maxLength = 5
            )
            hashMapErrors["ZipCode"] = zipCode!!
        }
        this.zipCode!!.text = text
    }

}
