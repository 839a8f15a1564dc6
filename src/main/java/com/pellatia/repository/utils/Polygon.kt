package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

class Polygon : Geometry() {
    init {
        type = "Polygon"
    }
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    @SerializedName("coordinates")
    lateinit var coordinates: Array<Array<DoubleArray>> // base array is for linear rings (outside shape and inner cut out if exists). Each nested array of DoubleArray represents a geographical point
}
