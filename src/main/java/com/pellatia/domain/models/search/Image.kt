/*
 * Holds optional image data: a caption, a uri and the integer fields h and w.
 */
package com.pellatia.domain.models.search

data class Image(
    val caption: String?,
    val h: Int?,
    val w: Int?,
    val uri: String?
)
