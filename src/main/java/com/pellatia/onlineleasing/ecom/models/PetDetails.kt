/*
 * Wraps the pet records for JSON and parceling, and bases its tag ids on that list.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetDetails(
    @SerializedName("petRecord")
    var petRecord: List<PetRecordItem> = ArrayList()
) : TaggableArray(), Parcelable {
    /**
     * Passes petRecord to the parent overload, so the next id depends on the current records.
     */
    override fun getNextTagId(): Int {
        return super.getNextTagId(petRecord)
    }
}
