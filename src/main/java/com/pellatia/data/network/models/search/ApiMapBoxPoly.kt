/*
 * Gson model holding an optional box as a list of numbers and optional poly strings.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiMapBoxPoly(
    @SerializedName("box")
    val box: List<Double>? = null,
    @SerializedName("poly")
    val poly: List<String>? = null
)
