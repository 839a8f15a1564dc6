/*
 * Gives each index a null content type; items[index] must exist.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

private fun IndexedNullContentType(items: List<Any?>) = { index: Int -> @Suppress("UNUSED_VARIABLE") val type = items[index]; null }
