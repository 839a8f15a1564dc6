package com.pellatia.shared.models.pmc.feature

import com.google.gson.annotations.SerializedName

/**
 * Request model for querying the API to receive the associated PMC's feature flags.
 *
 * @property pmcId The unique identifier of the PMC
 * @property featureType The type of feature to retrieve
 *
 */
data class GetPmcFeatureRequest(
    @SerializedName("pmcId")
    val pmcId: Int = 0,
    
    @SerializedName("featureType")
    val featureType: String? = null
)
