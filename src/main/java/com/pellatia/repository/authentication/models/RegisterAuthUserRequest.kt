/*
 * Carries the four strings of a user registration request, with fixed JSON names for Gson.
 */
package com.pellatia.repository.authentication.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterAuthUserRequest(
    @SerializedName("email") val email: String,
    @SerializedName("familyName") val familyName: String,
    @SerializedName("givenName") val givenName: String,
    @SerializedName("username") val username: String
) : Parcelable
