/*
 * Models a MultiPoint geometry, set in init, with one coordinate array per point.
 */
package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

class MultiPoint : Geometry() {
    init {
        type = "MultiPoint"
    }
    @SerializedName("coordinates")
    lateinit var coordinates: Array<Array<Double>>
}
