package com.pellatia.repository.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * i.e. firstname, lastname, email, subject
 */
data class UserCreateRequest(
    @SerializedName("first")
    val firstName: String,

    @SerializedName("last")
    val lastName: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("subject")
    val subject: String
)
