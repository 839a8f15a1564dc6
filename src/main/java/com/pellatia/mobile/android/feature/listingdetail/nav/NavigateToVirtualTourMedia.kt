/*
 * Sends the user from the current screen to the media graph, opened on the virtual tour category,
 * but only while the shared flag is set.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.shared.models.listing.AttachmentCategory

internal fun NavController.navigateToVirtualTourMedia(
    user: User,
    shouldNavigateToMedia: MutableState<Boolean>
) {
    if (shouldNavigateToMedia.value) {
        popBackStack()
        navigate(ListingDetailDestination.MediaGraph(
            title = user.name.orEmpty(),
            user = user,
            initialMediaCategory = AttachmentCategory.VIRTUAL_TOUR
        ))
        // Clearing the flag makes later calls do nothing until something sets it again.
        shouldNavigateToMedia.value = false
    }
}
