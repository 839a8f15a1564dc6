/*
 * Turns a per-item key lambda into a key lookup by index over a fixed item list.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

class LeaseTermTableKeyFunction<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
