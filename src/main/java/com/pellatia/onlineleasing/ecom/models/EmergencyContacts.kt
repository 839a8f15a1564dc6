/*
 * Holds the list of emergency contact records for Gson and Parcelable, and gets the next tag id by
 * passing that list to the TaggableArray helper.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmergencyContacts(
    @SerializedName("emergencyContactRecords")
    var emergencyContactRecords: MutableList<EmergencyContactRecordsItem> = ArrayList()
) : TaggableArray(), Parcelable{
    override fun getNextTagId(): Int {
        return super.getNextTagId(emergencyContactRecords)
    }
}
