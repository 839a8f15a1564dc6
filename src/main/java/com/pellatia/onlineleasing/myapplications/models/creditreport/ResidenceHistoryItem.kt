/*
 * Holds one residence history entry from a credit report, filled by Gson through the serialized
 * names and passed between Android components as a Parcelable, with every field null when absent;
 * addressInfo turns it into labeled display rows.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResidenceHistoryItem(
    @SerializedName("residenceType")
    val residenceType: Int? = null,
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("isCurrentAddress")
    val isCurrentAddress: Boolean? = null,
    @SerializedName("yearDuration")
    val yearDuration: Int? = null,
    @SerializedName("monthDuration")
    val monthDuration: Int? = null,
    @SerializedName("monthlyRent")
    val monthlyRent: Int? = null,
    @SerializedName("rentalAddressManager")
    val rentalAddressManager: String? = null,
    @SerializedName("rentalAddressPhone")
    val rentalAddressPhone: String? = null
) : Parcelable {
    /**
     * Always returns two rows: the address goes under the current label when isCurrentAddress is
     * true and under the previous label when it is false, and both rows show "-" when it is null.
     */
    fun addressInfo(): ArrayList<Pair<String, RowType>> = arrayListOf(
        Pair("Current Address:", Text(if (isCurrentAddress == true) address?.toString() else "-")),
        Pair("Previous Address:", Text(if (isCurrentAddress == false) address?.toString() else "-")),
    )
}
