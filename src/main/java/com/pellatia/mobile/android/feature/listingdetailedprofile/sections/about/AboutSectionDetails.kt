/*
 * Holds the text and feature list for the About section, with defaults for the title and the
 * feature heading. The drawable shown beside the subtitle is computed from listingType on every
 * read.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.about

import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.ListingType

data class AboutSectionDetails(
    val title: String = "About",
    val subtitle: String = "",
    val description: String,
    val features: List<String> = emptyList(),
    val listingType: ListingType = ListingType.None,
    val featureTitle: String = "Unique Features"
) {
    /**
     * Townhome and SingleFamilyHome get their own drawables; None and every other type fall back
     * to the apartment icon.
     */
    val icon: Int
        get() = when (listingType) {
            ListingType.Townhome -> R.drawable.ic_townhome_small
            ListingType.SingleFamilyHome -> R.drawable.ic_house_small
            else -> R.drawable.ic_apartment_small
        }
}
