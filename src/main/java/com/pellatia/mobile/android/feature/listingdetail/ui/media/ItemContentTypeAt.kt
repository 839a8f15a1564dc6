/*
 * Reads items[index] and returns contentType's result for it.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

private fun ItemContentTypeAt(
    contentType: (Any?) -> Any,
    items: List<Any?>,
) = { index: Int ->
    contentType(items[index])
}
