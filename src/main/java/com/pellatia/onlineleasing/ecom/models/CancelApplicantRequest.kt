/*
 * Gson request body naming, by key, the application to cancel.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class CancelApplicantRequest (
    @SerializedName("applicationKey"  ) val applicationKey  : String? = null

)
