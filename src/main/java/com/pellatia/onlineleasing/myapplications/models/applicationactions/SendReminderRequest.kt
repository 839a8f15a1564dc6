/*
 * Request body pairing an application key with the destination applicant key for a reminder; both
 * stay null unless given.
 */
package com.pellatia.onlineleasing.myapplications.models.applicationactions

import com.google.gson.annotations.SerializedName

data class SendReminderRequest(
    @SerializedName("applicationKey") val applicationKey: String? = null,
    @SerializedName("destinationApplicantKey") val destinationApplicantKey: String? = null
)
