/*
 * Gson request body asking for college details by a required list of integer ids.
 */
package com.pellatia.data.network.models.search

import com.google.gson.annotations.SerializedName

data class ApiCollegeDetailRequest(
    @SerializedName("ids") val ids: List<Int>
)
