/*
 * Gson model wrapping the optional Criterias object under JSON key criterias.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class EligibiityCriteriaResponse(
    @SerializedName("criterias") val criterias: Criterias? = null
)
