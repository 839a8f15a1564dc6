/*
 * Holds income details and, as a Parcelable, builds the rows of the income section. getIncomeList
 * returns the annual income as US currency and the comment as expandable text. A final attachment
 * row lists each proof file that has a key.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Attachment
import com.pellatia.onlineleasing.myapplications.models.rowtype.ExpandableText
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.FormatUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Income(
    @SerializedName("proofOfIncomes") val proofOfIncomes: List<ProofOfIncomesItem?>? = null,
    @SerializedName("annualIncome") private val annualIncome: Int? = 0,
    @SerializedName("comment") private val comment: String? = null
) : Parcelable {

    fun getIncomeList(): ArrayList<Pair<String, RowType>> {
        // annualIncome must not be null here: the default 0 formats normally, but an explicit null
        // makes !! throw.
        val incomeText = FormatUtils.formatCurrencyUS(annualIncome!!)
        val incomeData = arrayListOf<Pair<String, RowType>>(
            Pair("Your Annual Income:", Text(incomeText)),
            Pair("Comments:", ExpandableText(comment))
        )
        // Collects fileName to fileKey pairs for the Attachment row.
        val urlName = ArrayList<Pair<String, String>>()
        proofOfIncomes?.forEach { proofFile ->
            if (proofFile?.fileKey != null) {
                urlName.add(Pair(proofFile.fileName!!, proofFile.fileKey))
            }
        }
        // The attachment row is always added last, with an empty list when no file qualifies.
        incomeData.add(Pair("Proof of Income:", Attachment(urlName)))
        return incomeData
    }
}
