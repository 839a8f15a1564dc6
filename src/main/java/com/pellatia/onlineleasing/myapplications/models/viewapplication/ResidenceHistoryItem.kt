/*
 * Models one residence from an application, read from JSON and passed as a Parcelable, and renders
 * it as labelled text rows. The residenceHistory getter combines the residence type, the address,
 * a duration string built by totalDuration and the rent formatted as US currency. It then appends
 * owner or manager rows when a manager name is present.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.shared.utils.FormatUtils
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResidenceHistoryItem(
    @SerializedName("residenceType") private val residenceType: Int? = 0,
    @SerializedName("address") private val address: Address? = null,
    @SerializedName("isCurrentAddress") private val isCurrentAddress: Boolean? = null,
    @SerializedName("internationalAddress") private val internationalAddress: String? = null,
    @SerializedName("yearDuration") private val yearDuration: Int? = 0,
    @SerializedName("monthDuration") private val monthDuration: Int? = 0,
    @SerializedName("monthlyRent") private val monthlyRent: Int? = 0,
    @SerializedName("rentalAddressManager") private val rentalAddressManager: String? = null,
    @SerializedName("rentalAddressPhone") private val rentalAddressPhone: String? = null,
) : Parcelable {

    /**
     * A null flag counts as not current.
     */
    fun isCurrentAddress(): Boolean = isCurrentAddress == true

    /**
     * Examples: 2 years and 3 months give "2 yrs & 3 months", 0 years and 5 months give "5
     * months", and both zero or null give "-".
     */
    private val totalDuration: String
        get() = if ((yearDuration ?: 0) > 0 && (monthDuration ?: 0) > 0) {
            "$yearDuration yrs & $monthDuration months"
        } else {
            if ((yearDuration ?: 0) > 0) "$yearDuration yrs"
            else if ((monthDuration ?: 0) > 0) "$monthDuration months"
            else "-"
        }

    val residenceHistory: ArrayList<Pair<String, Text>>
        get() {
            // Expects residenceType and monthlyRent to be non-null, because the !! operators throw
            // NullPointerException otherwise.
            val residenceHistoryList = arrayListOf(
                Pair(
                    "At this residence I...:",
                    Text(ResidencyTypeViewApplication.OTHER.fromType(residenceType!!)),
                ),
                Pair("Street Address:", Text("$address")),
                Pair("I lived here for:", Text("$totalDuration")),
                Pair(
                    "Monthly Amount:",
                    Text(FormatUtils.formatCurrencyUS(monthlyRent!!)),
                ),
            )
            // Both manager rows depend only on the name, so the phone row is added even when
            // rentalAddressPhone is null.
            rentalAddressManager?.let { name ->
                residenceHistoryList.add(Pair("Property Owner or Manager Name:", Text(name)))
                residenceHistoryList.add(
                    Pair(
                        "Property Owner or Manager Phone:",
                        Text(FormatUtils.formatPhoneNumberWithBrackets(rentalAddressPhone)),
                    ),
                )
            }

            // A new list is built on each access, so callers can add to it without changing what
            // later reads return.
            return residenceHistoryList
        }
}
