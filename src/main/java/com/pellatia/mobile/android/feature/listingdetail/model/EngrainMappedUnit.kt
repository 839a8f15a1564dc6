/*
 * Holds a unit's identifiers and floor details as optional strings; every field defaults to null,
 * so kotlinx.serialization can decode input that omits any key.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import kotlinx.serialization.Serializable

@Serializable
data class EngrainMappedUnit(
    val listingKey: String? = null,
    val unitKey: String? = null,
    val unitNumber: String? = null,
    val mapId: String? = null,
    val assetId: String? = null,
    val buildingId: String? = null,
    val floorId: String? = null,
    val floorPlanId: String? = null,
    val floorName: String? = null,
)
