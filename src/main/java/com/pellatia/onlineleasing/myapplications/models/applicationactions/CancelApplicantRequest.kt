/*
 * Request body carrying only the application key, sent under "applicationKey" and null unless set.
 */
package com.pellatia.onlineleasing.myapplications.models.applicationactions

import com.google.gson.annotations.SerializedName

data class CancelApplicantRequest(
    @SerializedName("applicationKey") val applicationKey: String? = null
)
