/*
 * Parcelable, Gson-mapped address whose fields are all nullable, with helpers that format it into
 * display strings.
 */
package com.pellatia.onlineleasing.myapplications.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(

    @SerializedName("addressId")
     val addressId: Int? = null,
    @SerializedName("zip")
     val zip: String? = null,
    @SerializedName("unit")
     val unit: String? = null,
    @SerializedName("propertyName")
     val propertyName: String? = null,
    @SerializedName("streetAddress")
     val streetAddress: String? = null,
    @SerializedName("city")
     val city: String? = null,
    @SerializedName("state")
     val state: String? = null,
): Parcelable {

    fun getAddressAndUnit(): String {
        // Example: street "12 Oak St" with unit "4B" gives "12 Oak St Unit 4B". A null street
        // becomes the text "null".
        return if(unit == null) streetAddress.toString() else "${streetAddress} Unit ${unit}"
    }

    fun getStreetAddressWithPropertyName(): String {
        // The property name is added on its own line only when a unit exists and the name differs
        // from the street. Example: "Oak Court", unit "4B", street "12 Oak St" gives "Oak Court
        // \n12 Oak St".
        return if (propertyName != null && unit != null && propertyName != streetAddress) {
            "${propertyName} \n${streetAddress}"
        } else
            streetAddress.toString()
    }

    fun getFullAddress(): String {
        // Example: "Austin", "TX", "78701" gives "Austin, TX 78701"; null parts appear as "null".
        return "${city}, ${state} ${zip}"
    }

    fun getUnitNumber(): String {
            // Returns an empty string when there is no unit.
            return unit ?: ""
    }

}
