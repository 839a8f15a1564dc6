package com.pellatia.mobile.android.models.lead

import com.google.gson.annotations.SerializedName

/**
 * @param [errors] Populated in case of errors
 */
data class CreateLeadResponse (

    @SerializedName("errors") val errors: List<ValidationError> ? = null

)
