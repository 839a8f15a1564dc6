package com.pellatia.shared.models.pmc.disclaimer

import com.google.gson.annotations.SerializedName

/**
 * Response model for PMC (Property Management Company) disclaimer information.
 * Contains the disclaimer text for a specific PMC.
 *
 */
data class PmcDisclaimerResponse(
    @SerializedName("disclaimerText")
    val disclaimerText: String? = null
)
