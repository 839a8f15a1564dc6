/*
 * Carries a listing's Engrain settings as plain data; every field is nullable and defaults to
 * null.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx.serialization decode input that leaves out any of these keys.
 */
@Serializable
data class EngrainSetting(
    val listingKey: String? = null,
    val engrainAssetId: String? = null,
    val engrainUnitMapId: String? = null,
    val isActive: Boolean? = null,
    val createdByUserId: Long? = null,
    val createdDate: String? = null,
    val updatedByUserId: Long? = null,
    val updatedDate: String? = null,
)
