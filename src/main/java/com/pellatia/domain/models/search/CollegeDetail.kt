/*
 * Holds one college's detail: nullable name and place text, image URIs and bounding-box numbers.
 */
package com.pellatia.domain.models.search

data class CollegeDetail(
    val id: Int,
    val name: String?,
    val campusName: String?,
    val thumbnailUris: List<String>,
    val city: String?,
    val subdiv: String?,
    val countryCode: String?,
    val boundingBox: List<Double>,
)
