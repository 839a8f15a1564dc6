/*
 * Request body of optional user profile fields, each mapped to the same-named JSON key. Every
 * field defaults to null, so callers fill in only the values they change.
 */
package com.pellatia.repository.authentication.models

import com.google.gson.annotations.SerializedName

data class UserUpdateRequest(
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("notifySubscriptions")
    val notifySubscriptions: Int? = null,
    @SerializedName("notifyFrequency")
    val notifyFrequency: Int? = null,
    @SerializedName("email")
    val email: String? = null
)
