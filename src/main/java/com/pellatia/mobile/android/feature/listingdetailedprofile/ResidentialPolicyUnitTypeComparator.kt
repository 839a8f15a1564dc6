/*
 * Orders pairs whose first value is a residential policy unit type code by that type's display
 * order.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.shared.models.listing.ResidentialPolicyUnitType
import kotlin.Pair

/**
 * Comparator class used to sort residential policy unit types. Used when
 * displaying policy section.
 */
internal class ResidentialPolicyUnitTypeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val pairA = a as Pair<*, *>
        val pairB = b as Pair<*, *>
        // A first value that is neither an Int nor null makes this cast throw.
        val valueA: Int? = pairA.first as Int?
        val orderA = when {
            valueA != null -> {
                ResidentialPolicyUnitType.fromValue(valueA).displayOrder()
            }
            else -> {
                // With no unit type, the order is 999. For example, comparing (null, x) with (2,
                // y) puts the null pair after it, as long as type 2 has a display order below 999.
                999
            }
        }
        val valueB: Int? = pairB.first as Int?
        val orderB = when {
            valueB != null -> {
                ResidentialPolicyUnitType.fromValue(valueB).displayOrder()
            }
            else -> {
                999
            }
        }
        // Both null sides compare as 0, so their relative order depends on the sort being stable.
        return compareValues(orderA, orderB)
    }
}
