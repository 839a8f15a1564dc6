/*
 * Gson model with one nullable integer read from the housing key.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiSh(
    @SerializedName("housing") val housing: Int? = null,
)
