/*
 * Holds a page index alongside an optional combined listing and application.
 */
package com.pellatia.onlineleasing.ecom.models

data class OLApplicationListingState(
    val  pageIndex: Int,
    val olApplicationListing: OLApplicationListing? = null
)
