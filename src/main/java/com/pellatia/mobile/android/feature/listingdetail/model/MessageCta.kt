/*
 * Message call-to-action variants for a unit or a floor plan, each passing a string label and
 * drawable icon up to ListingCtaData.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.pellatia.mobile.android.R

sealed class MessageCta(
    @StringRes override val labelRes: Int,
    @DrawableRes override val iconRes: Int
) : ListingCtaData(labelRes, iconRes) {

    data object Unit : MessageCta(
        labelRes = R.string.ldp_footer_message,
        iconRes = R.drawable.ic_email
    )

    /**
     * Uses the same label and icon as Unit, so only the object's type tells them apart.
     */
    data object FloorPlan : MessageCta(
        labelRes = R.string.ldp_footer_message,
        iconRes = R.drawable.ic_email
    )
}
