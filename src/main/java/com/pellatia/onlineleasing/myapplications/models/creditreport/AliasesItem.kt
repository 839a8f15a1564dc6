/*
 * Holds one alias name from a credit report, read from JSON and Parcelable, and turns it into
 * labelled display rows with each value wrapped in Text.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AliasesItem(
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
        @SerializedName("middleName")
        val middleName: String? = null,
        @SerializedName("suffix")
        val suffix: String? = null
) : Parcelable {

    /**
     * Builds a new list on each call, and null names go into Text as they are.
     */
    fun getAliasInfo(): ArrayList<Pair<String, RowType>> {

        val aliasInfo = ArrayList<Pair<String, RowType>>()
        aliasInfo.add(Pair("First Name:", Text(firstName)))
        aliasInfo.add(Pair("Middle Name:", Text(middleName)))
        aliasInfo.add(Pair("Suffix:", Text(suffix)))
        // Last name is added after the suffix, so rows follow this order, not the field order.
        aliasInfo.add(Pair("Last Name:", Text(lastName)))

        return aliasInfo
    }
}
