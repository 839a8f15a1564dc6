/*
 * Holds a college's id, coordinate list, and nullable name and campus.
 */
package com.pellatia.domain.models.search

data class College(
    val id: Int,
    val coordinates: List<Double>,
    val name: String?,
    val campus: String?
)
