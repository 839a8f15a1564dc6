/*
 * Keeps the income form's state: annual income and comment as validation objects registered in
 * hashMapErrors, plus a list of proof-of-income attachments. init fills these from saved income
 * details or with empty text. updateApplicationWithIncomeDetails parses the income text and sends
 * all three back to ApplicationService.
 */
package com.pellatia.onlineleasing.subpages.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.models.IncomeDetails
import com.pellatia.onlineleasing.ecom.models.ProofOfIncomeDetailsItem
import com.pellatia.onlineleasing.subpages.helpers.OLValidationObject
import java.io.File

class IncomeViewModel : ViewModel() {
    private var annualIncome: OLValidationObject? = null // Should be a number
    private var incomeComment: OLValidationObject? = null // Can be empty
    var proofOfIncomeDetails : ArrayList<ProofOfIncomeDetailsItem> = ArrayList()

    var updateIncomeData: MutableLiveData<Boolean> = MutableLiveData()
    var errorInAnnualIncomeData : MutableLiveData<Boolean> = MutableLiveData()
    var hashMapErrors: HashMap<String, OLValidationObject> = HashMap()

    init {
        val incomeDetails = ApplicationService.getIncomeDetails()
        if (incomeDetails != null) {
            // The stored income is turned into text with toString; getAnnualIncomeValue parses
            // that text back.
            initAnnualIncome(incomeDetails.annualIncome.toString())
            initComment(incomeDetails.comment)

            // INCOME ATTACHMENTS
            proofOfIncomeDetails.addAll(incomeDetails.proofOfIncomeDetails)
        } else {
            initAnnualIncome("")
            initComment("")
        }
    }

    fun getAnnualIncome() : OLValidationObject? {
        return annualIncome
    }

    /**
     * Replacing the object here does not update hashMapErrors, which still holds the object made
     * by initAnnualIncome.
     */
    fun setAnnualIncome(annualIncome: OLValidationObject?) {
        this.annualIncome = annualIncome
    }

    /**
     * Drops a leading non-digit character as a currency sign and removes commas, so "$52,000.50" gives
     * 52000.5. Empty or unparsable text gives 0.0.
     */
    fun getAnnualIncomeValue() : Double {
        var income : Double = 0.0
        try {
            if (annualIncome?.text != null) {
                val dropDollar = annualIncome!!.text!!.let {
                    // A leading '.' is kept, so ".75" parses as 0.75. Only one character is
                    // dropped, so "US$5" leaves "S$5", which fails to parse and gives 0.0.
                    if (it.isNotEmpty() && !it[0].isDigit() && it[0] != '.') it.drop(1) else it
                }
                val noCommas = dropDollar.replace(",", "")
                income = noCommas.toDouble()
            }
        }
        catch (ex: Exception) { }

        return income
    }


    fun getIncomeComment() : OLValidationObject? {
        return incomeComment
    }

    fun setIncomeComment(incomeComment: OLValidationObject?) {
        this.incomeComment = incomeComment
    }

    fun addProofOfIncomeDetails(item: ProofOfIncomeDetailsItem) {
        this.proofOfIncomeDetails.add(item)
    }

    // Placeholder token built from the tag only
    fun getFileToken(tag: Int, file: File, mimeType: String) : String {
        return "token_$tag"
    }

    /**
     * Returns the largest tagId in the list, not one past it. An empty list, or one with no tag
     * above 0, gives 0.
     */
    fun getNextTagId() : Int {
        var maxTag = 0
        proofOfIncomeDetails.forEach {
            if (it.tagId > maxTag) {
                maxTag = it.tagId
        } }

        return maxTag
    }

    /**
     * Each call builds a new object and overwrites the same map key, so the previous object drops
     * out of validation.
     */
    fun initAnnualIncome(text: String? = null) {
        annualIncome = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
            true, text, 0, "Required", false, 2, 50)
        hashMapErrors["AnnualIncome"] = annualIncome!!
    }

    fun initComment(text: String? = null) {
        incomeComment = OLValidationObject(
                OLValidationObject.ElementValidationType.TEXT.typeId,
                false, text, 0, "Required", false, 2, 50)
        hashMapErrors["IncomeComments"] = incomeComment!!
    }

    /**
     * Every entry is checked whatever its isRequired flag, and each entry's isValid is set to the
     * outcome.
     */
    fun isFormValid() : Boolean {
        var retVal : Boolean = true
        updateIncomeData.value = true // SHOW errors formatted...
        for (i in hashMapErrors.entries) {
                val valid = i.value.checkValid()
                if (!valid) {
                    i.value.isValid = false
                    retVal = false
                } else {
                    i.value.isValid = true
                }
        }

        errorInAnnualIncomeData.value = false

        return retVal
    }

    fun updateApplicationWithIncomeDetails() {
        // A null comment becomes empty text, so the !! below cannot throw.
        val incomeComment = if (incomeComment?.text != null) {
            incomeComment?.text
        } else {
            ""
        }
        // Unparsable income text is sent as 0.0.
        ApplicationService.updateApplicationWithIncome(IncomeDetails(proofOfIncomeDetails,
            getAnnualIncomeValue(), incomeComment!!))
    }
}
