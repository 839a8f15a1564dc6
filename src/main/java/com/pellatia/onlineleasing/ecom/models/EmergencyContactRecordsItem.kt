/*
 * Defines one emergency contact record that Gson reads and writes under the listed JSON keys and
 * that can be passed between Android components as a Parcelable.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a blank contact can be built with no arguments; tagId is both a
 * serialized field and the value handed to the TaggableClass constructor.
 */
@Parcelize
data class EmergencyContactRecordsItem(
    @SerializedName("zip")
    val zip: String = "",
    @SerializedName("firstName")
    var firstName: String = "",
    @SerializedName("lastName")
    var lastName: String = "",
    @SerializedName("isUSPhone")
    val isUSPhone: Boolean = true,
    @SerializedName("phoneNumber")
    var phoneNumber: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("positionIndex")
    var positionIndex: Int = 0,
    @SerializedName("state")
    val state: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("relation")
    var relation: String = "",
    @SerializedName("tagId")
    override var tagId: Int = 0,
) : TaggableClass(tagId), Parcelable
