/*
 * Holds one pet's record for Gson JSON mapping and Android parceling: name, license, type,
 * vaccination date, weight, breed, list position, and file name/token pairs for the license and
 * vaccination documents. Every parameter has a default, and petType is the only nullable one.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tagId overrides the TaggableClass member and is also passed to the TaggableClass constructor.
 */
@Parcelize
data class PetRecordItem(

    @SerializedName("petName")
    val petName: String = "",

    @SerializedName("license")
    val license: String = "",

    @SerializedName("petType")
    var petType: Int? = null,

    @SerializedName("lastVaccinationDate")
    val lastVaccinationDate: String = "",

    @SerializedName("weight")
    var weight: Double = 0.0,

    @SerializedName("positionIndex")
    var positionIndex: Int = 0,

    @SerializedName("breed")
    var breed: String = "",

    @SerializedName("licenseFileName")
    val licenseFileName: String = "",

    @SerializedName("licenseFileToken")
    val licenseFileToken: String = "",

    @SerializedName("vaccinationFileName")
    val vaccinationFileName: String = "",

    @SerializedName("vaccinationFileToken")
    val vaccinationFileToken: String = "",

    @SerializedName("tagId")
    override var tagId: Int = 0
) : Parcelable, TaggableClass(tagId)
