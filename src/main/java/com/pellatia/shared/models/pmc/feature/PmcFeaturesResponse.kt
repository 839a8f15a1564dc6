package com.pellatia.shared.models.pmc.feature

import com.google.gson.annotations.SerializedName

/**
 * Response wrapper for PMC (Property Management Company) feature configuration.
 *
 */
data class PmcFeaturesResponse(
    @SerializedName("featureConfig")
    val featureConfig: FeatureConfig? = null
)
