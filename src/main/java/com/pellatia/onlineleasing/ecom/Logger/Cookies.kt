/*
 * Gson model binding three optional strings to the JSON keys additionalProp1 to additionalProp3; a
 * missing key leaves its property null.
 */
package com.pellatia.onlineleasing.ecom.Logger

import com.google.gson.annotations.SerializedName

data class Cookies(
    @SerializedName("additionalProp1")
    val additionalProp1: String? = null,
    @SerializedName("additionalProp3")
    val additionalProp3: String? = null,
    @SerializedName("additionalProp2")
    val additionalProp2: String? = null
)
