/*
 * Parcelable Gson model carrying a single JWT string from the dataJwtToken JSON field.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DecryptedJwtResponse(
    @SerializedName("dataJwtToken") val dataJwtToken: String = ""
) : Parcelable
