/*
 * Holds an optional floor name, value and ordinal; any field absent from the input deserializes as
 * null.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import kotlinx.serialization.Serializable

@Serializable
data class FloorInfo(
    val name: String? = null,
    val value: String? = null,
    val ordinal: Long? = null
)
