package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

class MultiPolygon : Geometry() {
    init {
        type = "MultiPolygon"
    }
    /**
     * Outer array lists polygons, each as rings of positions.
     */
    @SerializedName("coordinates")
    lateinit var coordinates: Array<Array<Array<DoubleArray>>> // each array of DoubleArray represents one polygon
}
