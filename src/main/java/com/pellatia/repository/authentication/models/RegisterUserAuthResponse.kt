/*
 * Holds a registration reply with code, subject and error fields.
 */
package com.pellatia.repository.authentication.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a reply missing any of them still parses.
 */
data class RegisterUserAuthResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("error") val error: String? = null
)
