/*
 * Holds one listing's details as a single value that kotlinx.serialization can encode and Android
 * can write to a Parcel.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only phoneNumber and companyId accept null, and no field has a default, so every field must be
 * supplied.
 */
@Serializable
@Parcelize
data class ListingInfoParams(
    val listingKey: String,
    val name: String,
    val addressLineOne: String,
    val addressLineTwo: String,
    val mainImageUrl: String,
    val phoneNumber: String?,
    val listingType: Int,
    val companyId: String?
) : Parcelable
