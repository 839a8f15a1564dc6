/*
 * Holds vehicle records; TaggableArray derives the next tag id from them.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleDetails(
    @SerializedName("vehicleRecords") var vehicleRecords: MutableList<VehicleRecordsItem> = mutableListOf(),
) : TaggableArray(), Parcelable {
    /**
     * Reads the list on each call, so changes to vehicleRecords are reflected.
     */
    override fun getNextTagId(): Int = super.getNextTagId(vehicleRecords)
}
