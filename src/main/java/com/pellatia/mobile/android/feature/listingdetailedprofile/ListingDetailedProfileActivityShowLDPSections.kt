/*
 * Draws the photo header that sits at the top of the listing detailed profile page. While
 * showProgress is true, it shows the listing's main image if one is known, or else a shimmer
 * placeholder. Once loading ends, it passes the home view model's gallery media items to
 * ShowPhotoGallery and may overlay floor plan, video and 3D links. Taps on the gallery or on a
 * link start ListingDetailActivity with a ListingDetailStart that selects the media to open first.
 * The remembered isVideoHeaderVisible flag links the two parts: the gallery's item-changed
 * callback sets it, and the link overlay reads it.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.interop.ListingDetailActivity
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingDetailStart
import com.pellatia.mobile.android.feature.listingdetail.ui.home.ListingHomeViewModel
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselFragment
import com.pellatia.mobile.android.feature.photogallery.ShowPhotoGallery
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.sharedcompose.ui.framework.ShowSimmerEffectScreen
import com.pellatia.sharedcompose.ui.photogallery.LoadPhoto
import com.pellatia.sharedcompose.ui.photogallery.PhotoGalleryLinks

/**
 * Header item of the listing detailed profile (LDP) page.
 *
 * @param showProgress Whether the page is still loading.
 * @param activity The activity hosting this composable.
 * @param homeViewModel The ViewModel providing the gallery media items.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun ListingDetailedProfileActivity.ListingCarouselSection(
    viewModel: ListingDetailedProfileViewModel?,
    homeViewModel: ListingHomeViewModel,
    showProgress: Boolean,
) {
    // The receiver activity is kept under a name so the click lambdas below can use it as the
    // intent context and to call startActivity.
    val activity = this
    run {
        // The flag is remembered across recompositions and starts as true, so the links can show
        // before the gallery reports its first current item.
        val isVideoHeaderVisible = remember { mutableStateOf(true) }
        val photoGalleryModifier =
            Modifier
                .fillMaxWidth()

        // The placeholder, the main image and the gallery all use this one height, so the header
        // keeps its size when loading ends.
        val photoGalleryHeight = dimensionResource(id = R.dimen.placard_height_large)
        if (showProgress) {
            val imageUrl =
                viewModel?.listingDetail?.mainImageUrl
            // This is null when viewModel, listingDetail or mainImageUrl is null, and then the
            // shimmer is shown instead.
            if (imageUrl != null) {
                Box(modifier = photoGalleryModifier, contentAlignment = Alignment.TopStart) {
                    LoadPhoto(
                        uri = imageUrl,
                        height = photoGalleryHeight,
                    )
                }
            } else {
                ShowSimmerEffectScreen(photoGalleryHeight)
            }
        } else {
            val urlList =
                if (viewModel?.listingAttachments?.isEmpty() == true) {
                    arrayListOf("")
                } else {
                    PhotoGalleryCarouselFragment.retrieveUrlList(
                        viewModel?.listingAttachments,
                    )
                }
            val listingDetail = viewModel?.listingDetail
            // The title falls back from the name to the one-line address, then to an empty string.
            val listingName = listingDetail?.name ?: listingDetail?.oneLineAddress ?: ""
            val uiState = homeViewModel.uiState
            var mediaItems: List<MediaItem> = uiState.value.lapGalleryMediaItems
            // A list with two or more items gets a copy of the other end added at each end, so [A,
            // B, C] becomes [C, A, B, C, A]. Lists with zero or one item are passed on unchanged.
            if (mediaItems.isNotEmpty() && mediaItems.size > 1) {
                val firstItem = mediaItems.first()
                val lastItem = mediaItems.last()
                val newList: MutableList<MediaItem> = mutableListOf(lastItem)
                newList.addAll(mediaItems)
                newList.add(firstItem)
                mediaItems = newList
            }
            Box(modifier = photoGalleryModifier, contentAlignment = Alignment.TopStart) {
                // openMediaGallery may receive a null item, and that case takes the Media branch
                // below.
                ShowPhotoGallery(
                    height = photoGalleryHeight,
                    mediaItems = mediaItems,
                    onCurrentItemChanged = {
                        isVideoHeaderVisible.value = !it.attachmentType.isPreviewVideo
                    },
                    openMediaGallery = {
                        val user =
                            User.Listing(
                                listingKey = listingDetail?.listingKey ?: "",
                                name = listingDetail?.name,
                            )
                        val start =
                            if (it?.attachmentType?.isPreviewVideo == true) {
                                // A preview video opens the virtual tour with the primary virtual
                                // tour action URL, or an empty URL when uiState has none.
                                ListingDetailStart.VirtualTour(
                                    user = user,
                                    url = uiState.value.primaryVirtualTourMedia?.actionUrl ?: "",
                                    isExterior = true,
                                )
                            } else {
                                // Any other item, or no item, opens the media viewer on the PHOTO
                                // category.
                                ListingDetailStart.Media(
                                    title = listingName,
                                    user = user,
                                    initialMediaCategory = AttachmentCategory.PHOTO,
                                )
                            }
                        activity.startActivity(
                            ListingDetailActivity.newIntent(
                                context = activity,
                                start = start,
                            ),
                        )
                    },
                )
                // The links show only when the attachments are known and non-empty and the current
                // gallery item is not a preview video. A null viewModel or null attachment list
                // makes the test false.
                if (viewModel?.listingAttachments?.isEmpty() == false &&
                    isVideoHeaderVisible.value
                ) {
                    // Each flag is computed from the same attachment list, so the links shown
                    // match what the listing actually has.
                    PhotoGalleryLinks(
                        hasFloorPlan =
                            AttachmentsViewModel.hasFloorPlans(
                                viewModel?.listingAttachments,
                            ),
                        hasVideo =
                            AttachmentsViewModel.hasVideo(
                                viewModel?.listingAttachments,
                            ),
                        has3D =
                            AttachmentsViewModel.has3D(
                                viewModel?.listingAttachments,
                            ),
                        openMediaGalleryDialog = { index ->
                            val category =
                                when (index) {
                                    // The link index picks the first category: 1 opens floor
                                    // plans, 2 opens the virtual tour and 3 opens video. Any other
                                    // index, such as 0, falls to PHOTO.
                                    1 -> AttachmentCategory.FLOOR_PLAN
                                    2 -> AttachmentCategory.VIRTUAL_TOUR
                                    3 -> AttachmentCategory.VIDEO
                                    else -> AttachmentCategory.PHOTO
                                }
                            activity.startActivity(
                                ListingDetailActivity.newIntent(
                                    context = activity,
                                    start =
                                        ListingDetailStart.Media(
                                            title = listingName,
                                            user =
                                                User.Listing(
                                                    listingKey = listingDetail?.listingKey ?: "",
                                                    name = listingDetail?.name,
                                                ),
                                            initialMediaCategory = category,
                                        ),
                                ),
                            )
                        },
                        modifier =
                            Modifier
                                .height(IntrinsicSize.Min)
                                .padding(start = 16.dp, bottom = 2.dp)
                                .align(Alignment.BottomStart),
                    )
                }
            }
        }
    }
}
