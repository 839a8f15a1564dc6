/*
 * Serializable shape of one legacy cached search entry, with short JSON names mapped through
 * SerialName. Every field is nullable and defaults to null, so entries that lack any key still
 * decode.
 */
package com.pellatia.data.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LegacySearchItem(
    val box: List<Double>? = null,
    @SerialName("d") val description: String? = null,
    @SerialName("i") val geographyId: Int? = null,
    @SerialName("t") val geographyType: Int? = null,
    @SerialName("l") val center: List<Double>? = null,
    @SerialName("isH") val isHospitality: Boolean? = null,
    @SerialName("TimeCached") val timeCached: Long? = null,
)
