/*
 * Holds one search autocomplete suggestion. Every field is nullable and defaults to null, so
 * missing fields decode as null, and the object can be passed in Android bundles.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations generate code from the constructor properties, so GeogType and Coordinate must
 * also be serializable and parcelable.
 */
@Serializable
@Parcelize
data class AutoCompleteSuggestion(
    val description: String? = null,
    val geographyType: GeogType? = null,
    val geographyID: Int? = null,
    val center: Coordinate? = null,
    val boundingBox: List<Coordinate>? = null,
    val isHospitality: Boolean? = null
): Parcelable
