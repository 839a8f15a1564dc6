package com.pellatia.repository.utils

import com.google.gson.annotations.SerializedName

/**
 * Base class for all geometry types
 */
open class Geometry {
    /**
     * Holds the geometry's type name, which ShapeAdapter switches on.
     */
    @SerializedName("type") var type: String? = null
}
