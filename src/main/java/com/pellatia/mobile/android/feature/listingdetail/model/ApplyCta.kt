/*
 * Defines the apply call-to-action as a closed set of two singleton variants, each passing its
 * label and icon resources up to ListingCtaData.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pellatia.mobile.android.R

sealed class ApplyCta private constructor(
        @StringRes override val labelRes: Int,
        @DrawableRes override val iconRes: Int,
    ) : ListingCtaData(labelRes, iconRes) {
        data object Internal : ApplyCta(R.string.apply_string, R.drawable.ic_document)

        /**
         * Uses the same label as Internal; only the icon differs.
         */
        data object External : ApplyCta(R.string.apply_string, R.drawable.ic_new_window)
    }
