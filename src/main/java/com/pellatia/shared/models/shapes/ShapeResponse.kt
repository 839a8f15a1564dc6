/*
 * Holds shape lines as lists of strings, plus a mutable type.
 */
package com.pellatia.shared.models.shapes

import com.google.gson.annotations.SerializedName

data class ShapeResponse(
        @SerializedName("lines")
        val lines: List<List<String>> = emptyList(),

        var type: Int
)
