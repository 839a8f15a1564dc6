/*
 * Response to the consent-signature update, carrying only a success flag.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateConsentSignResponse(
    @SerializedName("success") val success: Boolean
) : Parcelable
