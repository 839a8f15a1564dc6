/*
 * Declares the Gson model for a property manager, where every field is nullable so missing JSON
 * keys become null.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiPropertyManager(
    @SerializedName("companyId") val companyId: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("agentFirstName") val agentFirstName: String?,
    @SerializedName("agentLastName") val agentLastName: String?
)
