/*
 * A special-offer category id and description, made Parcelable by @Parcelize so it can travel in
 * Bundles.
 */
package com.pellatia.mobile.android.models.search.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialOfferCategory(
    @SerializedName("categoryId") val categoryId: Int,
    @SerializedName("desc") val desc: String
) : Parcelable
