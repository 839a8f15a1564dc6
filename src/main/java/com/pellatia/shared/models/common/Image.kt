package com.pellatia.shared.models.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An image the services refer to by address (a company or property logo).
 */
@Parcelize
data class Image(
    @SerializedName("uri") val uri: String? = null
) : Parcelable
