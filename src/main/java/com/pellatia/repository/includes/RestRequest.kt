/*
 * Immutable request description; the method defaults to -1, and the URL, body and params default
 * to null.
 */
package com.pellatia.repository.includes

data class RestRequest(
    val requestMethod: Int = -1,
    val url: String? = null,
    val stringBody: String? = null,
    val params: Map<String, String>? = null
)
