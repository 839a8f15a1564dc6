/*
 * Parcelable, Gson-mapped record of one occupant: name, numeric suffix, birth date with an
 * optional token, and forApplicant.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tagId overrides the TaggableClass property and is also passed to its constructor; it defaults to
 * 0, and text fields default to empty rather than null.
 */
@Parcelize
data class Occupant(
    @SerializedName("firstName") var firstName: String = "",
    @SerializedName("lastName") var lastName: String = "",
    @SerializedName("suffix") val suffix: Int? = null,
    @SerializedName("dateOfBirth") val dateOfBirth: String = "",
    @SerializedName("dobToken") val dobToken: String? = null,
    @SerializedName("tagId") override var tagId: Int = 0,
    @SerializedName("forApplicant") var forApplicant: String = ""
): TaggableClass(tagId), Parcelable
