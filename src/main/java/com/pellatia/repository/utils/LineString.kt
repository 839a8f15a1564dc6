/*
 * Models a LineString geometry: a type tag plus an ordered array of positions.
 */
package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

class LineString : Geometry() {
    init {
        type = "LineString"
    }
    @SerializedName("coordinates")
    lateinit var coordinates: Array<Array<Double>>
}
