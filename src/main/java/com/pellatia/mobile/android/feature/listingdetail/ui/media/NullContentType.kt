/*
 * Gives every item a null content type and ignores the item.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

internal fun NullContentType(item: Any?) = null
