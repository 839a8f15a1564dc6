package com.pellatia.repository.authentication.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data representation of the user claims
 */
@Parcelize
data class UserInfoResponse(
    @SerializedName("sub")
    val sub: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("preferred_username")
    val preferredUsername: String? = null,

    @SerializedName("given_name")
    val givenName: String? = null,

    @SerializedName("family_name")
    val familyName: String? = null,

    @SerializedName("email")
    val email: String? = null,
) : Parcelable
