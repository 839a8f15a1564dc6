/*
 * Parcelable holder for an optional bounding box and optional polygon strings.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapBoxPoly(val box: List<Double>? = null, val poly: List<String>? = null) : Parcelable
