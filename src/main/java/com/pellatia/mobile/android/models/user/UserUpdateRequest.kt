/*
 * Request body for updating a user. Gson writes each field under the name in its SerializedName
 * annotation, and every field is nullable with a default of null.
 */
package com.pellatia.mobile.android.models.user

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
