package com.pellatia.mobile.android.feature.dynamicleadform.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Optional unit context that can be passed to the lead form. All fields are nullable and
 * default to null.
 */
@Serializable
@Parcelize
data class UnitParams(
    val unitKey: String? = null,
    val unitNumber: String? = null,
    val modelKey: String? = null,
    val modelName: String? = null,
    val beds: String? = null,
    val baths: String? = null,
) : Parcelable
