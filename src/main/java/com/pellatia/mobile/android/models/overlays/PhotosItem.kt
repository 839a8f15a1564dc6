/*
 * Gson model for one photo entry, with every field nullable.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

/**
 * A missing JSON key leaves its field null, since each field defaults to null.
 */
data class PhotosItem(
    @SerializedName("photo_reference") val photoReference: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("html_attributions") val htmlAttributions: List<Any?>? = null,
    @SerializedName("height") val height: Int? = null
)
