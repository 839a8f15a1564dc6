/*
 * Gson response body holding a nullable placard list that callers must null-check.
 */
package com.pellatia.data.network.models.placard

import com.pellatia.data.network.models.search.ApiPlacard
import com.google.gson.annotations.SerializedName

data class ApiPlacardResponse(
    @SerializedName("placards") val placards: List<ApiPlacard>? = null
)
