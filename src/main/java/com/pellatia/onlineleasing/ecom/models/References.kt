/*
 * Wraps the JSON referenceRecords list, and as a TaggableArray supplies tag ids.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class References(

    @SerializedName("referenceRecords")
    var referenceRecords: MutableList<ReferenceRecordsItem> = mutableListOf()
) : TaggableArray(), Parcelable {
    /**
     * Passes this object's own record list to the TaggableArray overload.
     */
    override fun getNextTagId(): Int = super.getNextTagId(referenceRecords)

}
