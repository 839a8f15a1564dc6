/*
 * Holds the optional values sent to create a payment intent; every property is nullable and
 * defaults to null, except ecomUserInitiatorTypeId, which defaults to an empty string.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * The useCard property is read and written under the JSON key "usedCard", so Kotlin callers and
 * the JSON use different names.
 */
data class CreateIntentRequest(
    @SerializedName("applicantKey") val applicantKey: String? = null,
    @SerializedName("saveCard") val saveCard: Boolean? = null,
    @SerializedName("paymentMethodId") val paymentMethodId: String? = null,
    @SerializedName("listingKey") val listingKey: String? = null,
    @SerializedName("ecomUserInitiatorTypeId") val ecomUserInitiatorTypeId: String? = "",
    @SerializedName("usedCard") val useCard: Boolean? = null,
    @SerializedName("externalId") val externalId: String? = null,
    @SerializedName("unitKey") val unitKey: String? = null
)
