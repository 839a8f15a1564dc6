/*
 * Holds one address-history entry that Gson reads and writes under the JSON names shown and that
 * Android passes between components as a Parcelable. The tag id is handed to the TaggableClass
 * constructor, and update produces changed copies rather than mutating the receiver.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from every constructor property, so validated is parcelled even
 * though its transient field is skipped by Gson by default.
 */
@Parcelize
data class AddressHistoryItem(
    @SerializedName("zip") var zip: String = "",
    @SerializedName("residenceTypeId") var residenceType: Int? = null,
    @SerializedName("address") var address: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("addressTypeId") var addressType: Int = 0,
    @SerializedName("unitNumber") var unitNumber: String = "",
    @SerializedName("isInternational") var isInternational: Boolean = false,
    @SerializedName("internationalAddress") var internationalAddress: String = "",
    @SerializedName("positionIndex") var positionIndex: Int? = null,
    @SerializedName("state") var state: String = "",
    @SerializedName("yearDuration") var yearDuration: Int? = null,
    @SerializedName("isCurrentAddress") var isCurrentAddress: Boolean = false,
    @SerializedName("monthDuration") var monthDuration: Int? = null,
    @SerializedName("monthlyRent") var monthlyRent: Double = -1.0,
    @SerializedName("tagId") override var tagId: Int = 0,
    @SerializedName("rentalAddressManager") var rentalAddressManager: String = "",
    @SerializedName("rentalAddressPhone") var rentalAddressPhone: String = "",
    @Transient val validated: Int = 0,
) : TaggableClass(tagId), Parcelable {
    /**
     * Only the seven given fields change; duration, rent, residence and tag values carry over, so
     * a city change from A to B leaves the original still at A.
     */
    fun update(address: String,
               unitNumber: String,
               city:String,
               state:String,
               zip:String,
               validated:Int,
               internationalAddress: String
    ):AddressHistoryItem {

        // Because validated is a val, this copy is the only route to a new value for it.
        return copy(
            zip = zip,
            address = address,
            city = city,
            unitNumber = unitNumber,
            internationalAddress = internationalAddress,
            state = state,
            validated = validated,
        )
    }
}
