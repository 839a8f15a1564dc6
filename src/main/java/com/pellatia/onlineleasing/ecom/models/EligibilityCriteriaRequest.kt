/*
 * Parcelable Gson request model carrying an optional listing key, serialized under JSON key
 * listingKey.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EligibilityCriteriaRequest(
    @SerializedName("listingKey") val listingKey: String? = null
) : Parcelable
