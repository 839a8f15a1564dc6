/*
 * Orders FeesDetails by the display order of their pet policy type. Although the class is generic,
 * every element must be a FeesDetails or the cast throws; equal orders compare as 0.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesDetails
import com.pellatia.shared.enums.listing.PolicyPetType

internal class PetPolicyDisplayOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val valueA = PolicyPetType.getPetPolicyType((a as FeesDetails).petType)
        val valueB = PolicyPetType.getPetPolicyType((b as FeesDetails).petType)
        return compareValues(valueA.displayOrder(), valueB.displayOrder())
    }
}
