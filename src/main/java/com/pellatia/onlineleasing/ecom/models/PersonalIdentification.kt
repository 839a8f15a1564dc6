/*
 * Carries a person's identification data between JSON and Android components. Each identifier
 * (date of birth, state ID, government ID) is held as a token and a mask, not as a raw value. Gson
 * maps each field by its serialized name, and Parcelize lets the object be passed in bundles.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tagId defaults to 1 and is handed to the TaggableClass constructor. idType is the only field
 * that is nullable.
 */
@Parcelize
data class PersonalIdentification(
    @SerializedName("dateOfBirthToken")
    var dateOfBirthToken: String = "",
    @SerializedName("dateOfBirthMask")
    var dateOfBirthMask: String = "",
    @SerializedName("idType")
    var idType: String? = "",
    @SerializedName("stateIdToken")
    var stateIdToken: String = "",
    @SerializedName("stateIdMask")
    var stateIdMask: String = "",
    @SerializedName("state")
    var state: String = "",
    @SerializedName("governmentIdToken")
    var governmentIdToken: String = "",
    @SerializedName("governmentIdMask")
    var governmentIdMask: String = "",
    @SerializedName("noGovernmentId")
    var noGovernmentId: Boolean = false,
    @SerializedName("photoIdFileUploadToken")
    val photoIdFileUploadToken: String = "",
    @SerializedName("hasPhotoIdUploaded")
    val hasPhotoIdUploaded: Boolean = false,
    @SerializedName("tagId")
    override var tagId: Int = 1,
    @SerializedName("fileName")
    val fileName: String = ""
) : TaggableClass(tagId), Parcelable
