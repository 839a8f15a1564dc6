/*
 * Holds a latitude and longitude pair that kotlinx can serialize and Android can parcel.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Coordinate(
    val latitude: Double,
    val longitude: Double,
) : Parcelable
