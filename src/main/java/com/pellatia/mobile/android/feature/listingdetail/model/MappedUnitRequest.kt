/*
 * Serializable payload holding one nullable listing key, which callers must always pass because it
 * has no default.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import kotlinx.serialization.Serializable

@Serializable
data class MappedUnitRequest(
    val listingKey: String?,
)
