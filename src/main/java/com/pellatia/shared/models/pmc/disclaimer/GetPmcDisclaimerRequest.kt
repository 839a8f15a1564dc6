package com.pellatia.shared.models.pmc.disclaimer

import com.google.gson.annotations.SerializedName

/**
 * Request model for retrieving PMC (Property Management Company) disclaimer.
 *
 * @property pmcId The unique identifier of the PMC
 * @property countryCode The country code
 * @property stateOrProvince The state or province code
 *
 */
data class GetPmcDisclaimerRequest(
    @SerializedName("pmcId")
    val pmcId: Int = 0,
    
    @SerializedName("countryCode")
    val countryCode: String? = null,
    
    @SerializedName("stateOrProvince")
    val stateOrProvince: String? = null
)
