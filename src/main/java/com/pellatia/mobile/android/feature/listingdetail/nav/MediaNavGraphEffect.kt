/*
 * Sends the media route's user and the given company id to the media view model as an OnSetUser
 * event.
 */
package com.pellatia.mobile.android.feature.listingdetail.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaContract
import com.pellatia.mobile.android.feature.listingdetail.ui.media.MediaViewModel

class MediaNavGraphEffect(
    private val viewModel: MediaViewModel,
    private val route: ListingDetailDestination.MediaScreen,
    private val companyId: Int?,
) {

    @Composable
    operator fun invoke() {
        // Keyed on the view model, so the event is sent again only when a different instance is
        // passed in.
        LaunchedEffect(viewModel) {
            viewModel.setEvent(
                MediaContract.Event.OnSetUser(route.user, companyId)
            )
        }
    }

}
