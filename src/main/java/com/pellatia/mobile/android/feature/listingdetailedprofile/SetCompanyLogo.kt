/*
 * Pushes a logo bitmap into the flow the profile sections collect.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.graphics.Bitmap

suspend fun ListingDetailedProfileActivity.setCompanyLogo(logo: Bitmap) {
    companyLogoState.value = logo
}
