/*
 * Turns an (index, item) key function into an index-only lookup.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

private fun IndexedItemKey(
    key: (Int, Any?) -> Any,
    items: List<Any?>,
) = { index: Int ->
    key(index, items[index])
}
