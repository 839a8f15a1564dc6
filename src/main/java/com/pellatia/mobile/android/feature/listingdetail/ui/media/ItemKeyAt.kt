/*
 * Reads items[index] and returns the key computed for it.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

private fun ItemKeyAt(
    key: (Any?) -> Any,
    items: List<Any?>,
) = { index: Int ->
    key(items[index])
}
