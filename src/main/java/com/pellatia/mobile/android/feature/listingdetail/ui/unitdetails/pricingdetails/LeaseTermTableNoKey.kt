package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

// Item function for the lease term table that yields null for every item
object LeaseTermTableNoKey : (Any?) -> Void? {
    /**
     * Void? has no values other than null, so every item gets null.
     */
    override fun invoke(item: Any?) = null
}
