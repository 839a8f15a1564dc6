/*
 * Gson model for the result of one charge, giving its success flag, order key and confirmation
 * number, or an error message and Stripe error.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and mutable, so keys missing from the JSON stay null.
 */
data class ChargeInfos(

    @SerializedName("productTypeKey"     ) var productTypeKey     : String?     = null,
    @SerializedName("isSuccess"          ) var isSuccess          : Boolean?    = null,
    @SerializedName("orderKey"           ) var orderKey           : String?     = null,
    @SerializedName("confirmationNumber" ) var confirmationNumber : String?     = null,
    @SerializedName("errorMessage"       ) var errorMessage       : String?     = null,
    @SerializedName("error"              ) var error              : StripeError? = null

)
