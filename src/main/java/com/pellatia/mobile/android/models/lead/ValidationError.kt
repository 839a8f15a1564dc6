package com.pellatia.mobile.android.models.lead

import com.google.gson.annotations.SerializedName

/**
 * @param [fieldType] Form field type
 * @param [message] Error message
 */
data class ValidationError (

    @SerializedName("fieldType") val fieldType: Int?  = null,
    @SerializedName("message")   val message  : String? = null

)
