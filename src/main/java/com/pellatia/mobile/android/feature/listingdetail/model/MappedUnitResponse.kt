/*
 * Serializable unit-mapping payload; every field is nullable and defaults to null, so absent keys
 * decode without error.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import kotlinx.serialization.Serializable

@Serializable
data class MappedUnitResponse(
    val engrainSetting: EngrainSetting? = null,
    val engrainMappedUnit: List<EngrainMappedUnit>? = null,
    val floorInfo: List<FloorInfo>? = null
)
