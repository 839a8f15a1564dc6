/*
 * Holds one reference person's name, phone, email, relation and position as Gson maps them from
 * JSON, and passes its tagId to TaggableClass.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Parcelize builds the Parcel code from the constructor properties, tagId included.
 */
@Parcelize
data class ReferenceRecordsItem(

    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("phoneNumber") var phoneNumber: String = "",
    @SerializedName("positionIndex") var positionIndex: Int = 0,
    @SerializedName("email") val email: String = "",
    @SerializedName("relation") var relation: String = "",
    @SerializedName("tagId") override var tagId: Int = 0
) : TaggableClass(tagId), Parcelable {

}
