/*
 * Parcelable holder of an optional double list and optional double.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Radius(
    val c: List<Double>? = null,
    val r: Double? = null
) : Parcelable
