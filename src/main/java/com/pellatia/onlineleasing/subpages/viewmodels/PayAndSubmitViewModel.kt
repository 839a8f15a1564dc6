/*
 * Collects the payment form fields as validation objects, checks them, and builds a Stripe Card
 * from them. The screen calls the init functions to register each field in hashMapErrors.
 * isFormValid then runs each registered object's own check and, through validateCardInformation,
 * Stripe's number, CVC and expiry checks. It writes isValid and errorMsg back onto those same
 * objects and posts the result to errorInPayAndSubmitData. getCreditCardInfo builds the card for
 * submission from the same fields, and both card builders look up the state name in
 * OnlineLeasingActivity.states by the state spinner position, so initState must have run first.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject.ElementValidationType
import com.stripe.android.model.Card
import java.util.HashMap

class PayAndSubmitViewModel(var appContext: Context) : ViewModel() {

    companion object {
        private const val MILLENNIUM = 2000
        /**
         * Expiry text must split on "/" into at least two parts: "07/26/x" uses only 07 and 26,
         * while "0726" is one part and gives month and year 0.
         */
        private const val EXPDATE_SPLIT_PARTS = 2
    }

    /**
     * When false, isFormValid skips every check and returns true, as happens with a saved card.
     */
    var isNewCard: Boolean = true

    var nameOnCard: OLValidationObject? = null
    var cardNumber: OLValidationObject? = null
    var cvv: OLValidationObject? = null
    var expDate: OLValidationObject? = null
    var addressOne: OLValidationObject? = null
    var addressTwo: OLValidationObject? = null
    var city: OLValidationObject? = null
    var state: OLValidationObject? = null
    var zip: OLValidationObject? = null
    var savedCards: OLValidationObject? = null

    var payAndSubmitDataReady: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var errorInPayAndSubmitData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Each field has a fixed key, so calling an init function again replaces the earlier object
     * instead of adding another. Only fields whose init function has run take part in isFormValid.
     */
    var hashMapErrors = HashMap<String, OLValidationObject>()

    var isSavedCard: Boolean = false
    var saleTax: Double = 0.0
    var saleTotal: Double = 0.0
    var saleAmount: Double = 0.0
    var saveCardForLater: Boolean = false

    /**
     * Reads tax and total from the products item, leaving 0.0 for any amount that is null or when
     * there is no item.
     */
    init {
        ApplicationService.getProductsItem()?.let {
            if (it.taxAmount != null) {
                saleTax = it.taxAmount!!.toDouble()
            }
            if (it.totalAmount != null) {
                saleTotal = it.totalAmount!!.toDouble()
            }
        }
        saleAmount = ApplicationService.getSaleAmount()
    }


    fun initSavedCards(textInt: Int) {
        // Passes false where the card fields pass isNewCard, and takes a spinner position rather
        // than text.
        val savedCardsOL = OLValidationObject(ElementValidationType.SPINNER.typeId, false, null, textInt, "Required", false, 0, 0)
        savedCards = savedCardsOL
        hashMapErrors["savedCards"] = savedCardsOL
    }

    fun initNameOnCard(text: String) {
        // Each card and address field takes the value isNewCard has at this call, so setting
        // isNewCard later doesn't change objects already built.
        val nameOnCardOL = OLValidationObject(ElementValidationType.TEXT_NAME.typeId, isNewCard, text, 0, "Required", false, 2, 50)
        nameOnCard = nameOnCardOL
        hashMapErrors["NameOnCard"] = nameOnCardOL
    }

    fun initCardNumber(text: String) {
        val cardNumberOL = OLValidationObject(ElementValidationType.TEXT.typeId, isNewCard, text, 0, "Required", false, 15, 19)
        cardNumber = cardNumberOL
        hashMapErrors["CardNumber"] = cardNumberOL
    }

    fun initCvv(text: String) {
        val cvvOL = OLValidationObject(ElementValidationType.TEXT_NUMBER.typeId, isNewCard, text, 0, "Required", false, 3, 3)
        cvv = cvvOL
        hashMapErrors["Cvv"] = cvvOL
    }

    fun initExpDate(text: String) {
        val expDateOL = OLValidationObject(ElementValidationType.TEXT.typeId, isNewCard, text, 0, "Required", false, 2, 50)
        expDate = expDateOL
        hashMapErrors["ExpDate"] = expDateOL
    }

    fun initAddressOne(text: String) {
        val addressOneOL = OLValidationObject(ElementValidationType.TEXT.typeId, isNewCard, text, 0, "Required", false, 2, 50)
        addressOne = addressOneOL
        hashMapErrors["AddressOne"] = addressOneOL
    }

    fun initAddressTwo(text: String) {
        // Passes false in place of isNewCard, unlike the other address fields.
        val addressTwoOL = OLValidationObject(ElementValidationType.TEXT.typeId, false, text, 0, "Required", false, 2, 50)
        addressTwo = addressTwoOL
        hashMapErrors["AddressTwo"] = addressTwoOL
    }

    fun initCity(text: String) {
        val cityOL = OLValidationObject(ElementValidationType.TEXT.typeId, isNewCard, text, 0, "Required", false, 2, 50)
        city = cityOL
        hashMapErrors["City"] = cityOL
    }

    fun initState(selectedItem: Int = 0) {
        val stateOL = OLValidationObject(ElementValidationType.SPINNER.typeId, isNewCard, "", selectedItem, "Required", false, 1, 50)
        state = stateOL
        hashMapErrors["State"] = stateOL

    }
    fun initZipCode(text: String) {
        val zipOL = OLValidationObject(ElementValidationType.TEXT_NUMBER.typeId, isNewCard, text, 0, "Required", false, 5, 5)
        zip = zipOL
        hashMapErrors["Zip"] = zipOL
    }

    /**
     * Builds a throwaway Card from the current field texts only to run its checks, and returns
     * false if any of number, CVC or expiry fails.
     */
    private fun validateCardInformation(): Boolean {
        var month = "0"
        var year = "0"
        // "07/26" splits to month 7 and year 26, and the builder gets 26 + 2000 = 2026. Text with
        // fewer than two parts gives month and year 0. An empty or non-numeric part counts as 0.
        val expDateStr = this.expDate?.text
        val splitExpDate = expDateStr?.split("/")
        if (splitExpDate != null) {
            month = if (splitExpDate.size >= EXPDATE_SPLIT_PARTS) splitExpDate[0] else "0"
            year = if (splitExpDate.size >= EXPDATE_SPLIT_PARTS) splitExpDate[1] else "0"
        }
        val stateList = OnlineLeasingActivity.states
        // state spinner position
        val stateIdx = this.state?.selectedItem

        // full name of the state
        val fullName: String = stateList[stateIdx!!]
        var success = true
        // An empty or non-numeric year reaches the builder as 2000, since MILLENNIUM is added
        // outside the empty check.
        val card = Card.Builder(this.cardNumber?.text, (if (month.isEmpty()) 0 else month.toIntOrNull() ?: 0), (if (year.isEmpty()) 0 else year.toIntOrNull() ?: 0) + MILLENNIUM, this.cvv?.text)
            .addressLine1(this.addressOne?.text)
            .addressLine2(this.addressTwo?.text)
            .name(this.nameOnCard?.text)
            .addressCity(this.city?.text)
            .addressZip(this.zip?.text)
            .addressState(fullName)
            .country(ApplicationService.getCountryCode()).build()
        // All three checks run even after one fails, so every bad field gets its own message in
        // one pass.
        if (!card.validateNumber()) {
            success = false
            this.cardNumber?.isValid = false
            this.cardNumber?.errorMsg = "Please enter valid card Number"
        } else {
            this.cardNumber?.isValid = true
            this.cardNumber?.errorMsg = ""
        }
        if (!card.validateCVC()) {
            success = false
            this.cvv?.isValid = false
            this.cvv?.errorMsg = "Please enter valid cvv number"
        } else {
            this.cvv?.isValid = true
            this.cvv?.errorMsg = ""

        }
        if (!card.validateExpiryDate()) {
            success = false
            this.expDate?.isValid = false
            this.expDate?.errorMsg = "Please enter a valid expiry date (in format MM/YY)"
        } else {
            this.expDate?.isValid = true
            this.expDate?.errorMsg = ""
        }
        return success
    }


    /**
     * Returns null only when expDate is unset. The year gets MILLENNIUM added, as in
     * validateCardInformation.
     */
    fun getCreditCardInfo(): Card? {
        var card: Card? = null
        var month = "0"
        var year = "0"
        val expDateStr = this.expDate?.text
        val splitExpDate = expDateStr?.split("/")
        // The state lookup runs before the expiry check, so even when expDate is unset, an unset
        // state throws NullPointerException.
        val stateList = OnlineLeasingActivity.states
        // state spinner position
        val stateIdx = this.state?.selectedItem
        // full name of the state
        val fullName: String = stateList[stateIdx!!]
        if (splitExpDate != null) {
            month = if (splitExpDate.size >= EXPDATE_SPLIT_PARTS) splitExpDate[0] else "0"
            year = if (splitExpDate.size >= EXPDATE_SPLIT_PARTS) splitExpDate[1] else "0"
            // Unlike validateCardInformation, an empty year part reaches the builder as 0, while a
            // non-numeric one becomes 0 + 2000.
            card = Card.Builder(this.cardNumber?.text, (if (month.isEmpty()) 0 else month.toIntOrNull() ?: 0), (if (year.isEmpty()) 0 else (year.toIntOrNull() ?: 0) + MILLENNIUM), this.cvv?.text)
                .addressLine1(this.addressOne?.text)
                .addressLine2(this.addressTwo?.text)
                .name(this.nameOnCard?.text)
                .addressCity(this.city?.text)
                .addressZip(this.zip?.text)
                .addressState(fullName)
                .country(ApplicationService.getCountryCode()).build()
        }
        return card
    }

    fun isFormValid(): Boolean {
        var success = true
        // Each registered object runs checkValid and its isValid is set from the result. The card
        // checks then may overwrite isValid and errorMsg on the card number, CVV and expiry
        // objects.
        if (this.isNewCard) {
            var key: OLValidationObject?
            for (entry in this.hashMapErrors.entries) {
                key = entry.value as? OLValidationObject
                if (!key!!.checkValid()) {
                    key.isValid = false
                    success = false
                } else {
                    key.isValid = true
                }
            }
            if (!validateCardInformation()) {
                success = false
            }
        }
        // Posts success itself, true when the form passed; setting value needs the main thread.
        errorInPayAndSubmitData.value = success
        return success
    }

    fun getSavedCardIndex(): Int {
        // Gives -1 when initSavedCards hasn't run.
        return savedCards?.selectedItem ?: -1
    }
}
