/*
 * Describes a geographic area whose fields all default to null, so an empty instance is valid; it
 * is parcelable.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Geog(
    val type: GeogType? = null,
    val id: Int? = null,
    val box: List<Double>? = null,
    // Center point of the area
    val c: List<Double>? = null,
    val radius: Int? = null,
) : Parcelable
