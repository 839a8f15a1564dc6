/*
 * Tour call-to-action variants for a unit or a floor plan, both passing the same tour label and
 * calendar icon up to ListingCtaData.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.pellatia.mobile.android.R

sealed class TourCta(
    @StringRes override val labelRes: Int,
    @DrawableRes override val iconRes: Int
) : ListingCtaData(labelRes, iconRes) {
    data object Unit : TourCta(
        labelRes = R.string.ldp_footer_tour,
        iconRes = R.drawable.ic_tour_calendar
    )

    /**
     * Looks identical to Unit, so callers must match on the type to tell them apart.
     */
    data object FloorPlan : TourCta(
        labelRes = R.string.ldp_footer_tour,
        iconRes = R.drawable.ic_tour_calendar
    )
}
