package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

class Point : Geometry() {
    init {
        type = "Point"
    }
    @SerializedName("coordinates")
    lateinit var coordinates: Array<Double> // the point's coordinates as an array of doubles
}
