/*
 * Pairs a map identifier with a mapped unit; either may be null.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

data class MappedUnitInfo(
    val mapId: String?,
    val mappedUnit: EngrainMappedUnit?,
)
