/*
 * Maps a Gson-serialized, parcelable address history list and formats its first entry as text,
 * either the stored international address or street, unit, city, state and zip on two lines.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressDetails(
    @SerializedName("addressHistory")
    var addressHistory: MutableList<AddressHistoryItem> = mutableListOf()
) : TaggableArray(), Parcelable {
    override fun getNextTagId(): Int {
        return super.getNextTagId(addressHistory)
    }

    fun getFormattedAddress(): String {
      // Only the first entry is read, and an empty history throws IndexOutOfBoundsException.
      return addressHistory[0].run {
            if(isInternational)
                internationalAddress
            else
                String.format("%s %s\n%s, %s %s", address, unitNumber, city, state, zip)
        }
    }
}
