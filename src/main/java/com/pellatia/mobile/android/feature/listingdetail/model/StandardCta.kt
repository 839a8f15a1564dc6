/*
 * Sealed set of three actions (message, call, tour), each passing its string label and drawable
 * icon up to ListingCtaData, so a when over them can be exhaustive.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.pellatia.mobile.android.R

sealed class StandardCta(
    @StringRes override val labelRes: Int,
    @DrawableRes override val iconRes: Int
) : ListingCtaData(labelRes, iconRes) {

    /**
     * Same label and icon as MessageCta's objects, but a distinct type.
     */
    data object Message : StandardCta(
        labelRes = R.string.ldp_footer_message,
        iconRes = R.drawable.ic_email
    )

    data object Call : StandardCta(
        labelRes = R.string.ldp_footer_call,
        iconRes = R.drawable.ic_mobile_phone_2
    )

    data object Tour : StandardCta(
        labelRes = R.string.ldp_footer_tour,
        iconRes = R.drawable.ic_tour_calendar
    )
}
