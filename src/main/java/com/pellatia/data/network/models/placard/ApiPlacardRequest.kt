/*
 * Gson request body pairing a required list of keys with optional search criteria, which defaults
 * to null.
 */
package com.pellatia.data.network.models.placard

import com.pellatia.data.network.models.search.ApiSearchCriteria
import com.google.gson.annotations.SerializedName

data class ApiPlacardRequest(
    @SerializedName("keys") val keys: List<String>,
    @SerializedName("criteria") val criteria: ApiSearchCriteria? = null,
)
