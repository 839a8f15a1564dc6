/*
 * Gson model for the reply to a tour submission. Every field is nullable and defaults to null, so
 * a key absent from the JSON leaves that property null.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.pellatia.mobile.android.models.availability.ValidationErrors
import com.google.gson.annotations.SerializedName

data class ScheduleTourSubmitResponse(
    @SerializedName("appointmentConfirmationId")
    var appointmentConfirmationId: String? = null,
    @SerializedName("appointmentStatus")
    var appointmentStatus: Int? = null,
    @SerializedName("validationErrors")
    var validationErrors: ValidationErrors? = null,
    @SerializedName("isIntegrated")
    var isIntegrated: Boolean? = null,
)
