/*
 * Carries optional unit and listing keys plus a getStatusOnly flag; both keys default to null and
 * the flag to false.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class RenterApplyRequest(
    @SerializedName("unitKey")
    val unitKey: String? = null,
    @SerializedName("listingKey")
    val listingKey: String? = null,
    @SerializedName("getStatusOnly")
    val getStatusOnly: Boolean = false

)
