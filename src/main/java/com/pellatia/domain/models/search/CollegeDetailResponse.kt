/*
 * Wraps a list of CollegeDetail entries in one response object.
 */
package com.pellatia.domain.models.search

data class CollegeDetailResponse(
    val items: List<CollegeDetail>,
)
