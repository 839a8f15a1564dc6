/*
 * Wraps a list of College entries in one response object.
 */
package com.pellatia.domain.models.search

data class CollegeResponse(
    val colleges: List<College>,
)
