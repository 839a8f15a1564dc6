/*
 * Holds the name, email, subject and authorization code for a registration call.
 */
package com.pellatia.repository.authentication.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("first") val firstName: String,
    @SerializedName("last") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("subject") val subject: String,
    @Expose(serialize = false) val authCode: String
)
