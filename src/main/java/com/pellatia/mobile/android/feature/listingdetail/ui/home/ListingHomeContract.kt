package com.pellatia.mobile.android.feature.listingdetail.ui.home

import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

interface ListingHomeContract {

    /**
     * The lazy values are not constructor properties, so equals ignores them. Each copy() computes
     * them again from its own listingMedia.
     */
    data class State(
        val listingDetail: ListingDetail? = null,
        val feesAndPolicy: FeesAndPolicy? = null,
        val listingMedia: List<MediaItem>? = null,
        val propertyFeeDisclaimer: String? = null,
        val currentModel: String? = null,
        val bottomSheetState: ListingHomeBottomSheet = ListingHomeBottomSheet.None
    ) : UiState {

        /**
         * Extracts the primary virtual tour media item from the listing media list.
         * Prioritizes MATTERPORT_EXTERIOR, falling back to MATTERPORT_COMMUNITY.
         */
        val primaryVirtualTourMedia: MediaItem? by lazy {
            // An exterior tour wins even if it comes later in the list than a community tour.
            // Tours with a null or empty actionUrl are never chosen.
            listingMedia
                ?.find {
                    it.attachmentType == AttachmentType.MATTERPORT_EXTERIOR &&
                        !it.actionUrl.isNullOrEmpty()
                }
                ?: listingMedia?.find {
                    it.attachmentType == AttachmentType.MATTERPORT_COMMUNITY &&
                        !it.actionUrl.isNullOrEmpty()
                }
        }

        /**
         * Order and normalize media for the LAP gallery:
         * - A dynamic Matterport preview item is added when a primary virtual tour is available
         *   and no preview exists yet; existing previews are dropped when there is no primary virtual tour
         * - The added preview sits at index 1 when more than one item remains, otherwise at index 0
         * - Raw Matterport EXTERIOR/COMMUNITY items are removed in favor of the preview
         * - No duplicate or empty media URIs
         */
        val lapGalleryMediaItems: List<MediaItem> by lazy {
            val items = listingMedia.orEmpty().toMutableList()
            val primaryVirtualTourMedia = primaryVirtualTourMedia
            val hasExistingPreview = items.any {
                it.attachmentType == AttachmentType.MATTERPORT_EXT_PREVIEW_VIDEO
            }
            // The preview copies the tour item, so it keeps its actionUrl. It must be built before
            // the raw Matterport items are removed below. No preview is added when the listing
            // already has one.
            val dynamicPreview = primaryVirtualTourMedia?.takeIf { !hasExistingPreview }?.copy(
                uri = "generated_virtual_tour_preview",
                attachmentType = AttachmentType.MATTERPORT_EXT_PREVIEW_VIDEO
            )
            // A preview is only shown when a tour with an actionUrl exists.
            if (primaryVirtualTourMedia == null) {
                items.removeAll { it.attachmentType == AttachmentType.MATTERPORT_EXT_PREVIEW_VIDEO }
            }

            items.removeAll {
                it.attachmentType == AttachmentType.MATTERPORT_EXTERIOR ||
                    it.attachmentType == AttachmentType.MATTERPORT_COMMUNITY
            }

            // With three items left the preview becomes the second item; with one or none left it
            // goes first, at index 0.
            dynamicPreview?.let { preview ->
                val previewIndex = if (items.size > 1) 1 else 0
                items.add(previewIndex, preview)
            }

            val seenUris = linkedSetOf<String>()
            // Previews are kept even when their URI is empty or repeated, so the generated URI
            // never clashes. Other items keep only the first one with a given non-empty URI, and
            // those with a null or empty URI are dropped.
            items.retainAll { item ->
                val isVirtualTour = item.attachmentType == AttachmentType.MATTERPORT_EXT_PREVIEW_VIDEO
                when {
                    isVirtualTour -> true
                    !item.uri.isNullOrEmpty() && seenUris.add(item.uri) -> true
                    else -> false
                }
            }

            items
        }

        /**
         * Filters media items to only include virtual tour exterior views.
         */
        val virtualTourExteriorMediaItems: List<MediaItem> by lazy {
            // Unlike the primary tour, this keeps items whose actionUrl is null or empty.
            listingMedia.orEmpty().filter {
                it.attachmentType.category == AttachmentCategory.VIRTUAL_TOUR_EXTERIOR
            }
        }
    }

    sealed class ListingHomeBottomSheet {
        data object None : ListingHomeBottomSheet()
        data object ErrorSheet : ListingHomeBottomSheet()

        data class ApplyLeadFormSheet(
            val selectedUnitKey: String? = null,
            val selectedUnitNumber: String? = null,
            val selectedModelKey: String? = null,
            val selectedModelName: String? = null,
            val isSpecialityEnabled: Boolean,
            val hasCredit: Boolean,
            val applyUrl: String? = null,
            val selectedUnitBeds: Int? = null,
            val selectedUnitBaths: Double? = null
        ) : ListingHomeBottomSheet()
    }

    sealed class Event : UiEvent {
        data class OnNewListing(
            val listingDetail: ListingDetail?,
            val feesAndPolicy: FeesAndPolicy?,
            val listingMedia: List<MediaItem>?
        ) : Event()

        data class OnPropertyFeeDisclaimerReady(val propertyFeeDisclaimer: String?) : Event()
        data class OnModelSelect(val modelKey: String) : Event()
        data object HideBottomSheet : Event()

        data class OnUnitApplyClicked(
            val unitKey: String,
            val unitNumber: String,
            val isSpecialityEnabled: Boolean,
            val hasUserCredit: Boolean
        ) : Event()
    }
}
