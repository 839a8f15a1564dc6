/*
 * Bundles identifiers and comments for a payment charge into a request body whose JSON keys come
 * from the Gson annotations.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

import kotlin.Metadata

/**
 * Every field is optional; only the initiator type has a non-null default, "2", unless the caller
 * sets another.
 */
data class PaymentChargeRequest(
    @SerializedName("chargeId")
    val chargeId: String? = null,

    @SerializedName("orderKey")
    val orderKey: String? = null,

    @SerializedName("applicantKey")
    val applicantKey: String? = null,

    @SerializedName("metadata")
    val metadata: Metadata? = null,

    @SerializedName("transactionComments")
    val transactionComments: String? = null,

    @SerializedName("transactionInitiatorTypeId")
    val transactionInitiatorTypeId: String? = "2",

    @SerializedName("applicantStatus")
    val applicantStatus: String? = null

)
