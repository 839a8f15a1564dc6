/*
 * Models a MultiLineString geometry whose coordinates hold one position array per line.
 */
package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

class MultiLineString : Geometry() {
    init {
        type = "MultiLineString"
    }
    @SerializedName("coordinates")
    lateinit var coordinates: Array<Array<Array<Double>>>
}
