/*
 * Holds the state, events and navigation targets for a listing media screen, plus helpers that
 * group media items by category. State builds categoryMap from media through the categoryMap and
 * normalize extensions, adding a generated exterior preview when a qualifying exterior tour
 * exists, and currentCategoryMedia reads the selected category from that map. Scroll positions are
 * stored per category. User extensions choose the call-to-action buttons and the category order.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState
import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta

interface MediaContract {
    companion object {
        const val REQUEST_IMAGE_SIZE = 11
        const val GREYSTAR_COMPANY_ID = 54205
        /**
         * Path templates for String.format, where the first %s takes the listing segment and the
         * second takes the model or unit segment.
         */
        const val API_PATH_LISTING_ATTACHMENTS =
            "routes/mkt/native/v1/mkt/rentals/listing/%s/attachments"
        const val API_PATH_MODEL_ATTACHMENTS =
            "routes/mkt/native/v1/mkt/rentals/listing/%s/model/%s/attachments"
        const val API_PATH_UNIT_ATTACHMENTS =
            "routes/mkt/native/v1/mkt/rentals/listing/%s/unit/%s/attachments"
    }

    data class State(
        val isLoading: Boolean = false,
        val user: User? = null,
        val media: List<MediaItem> = emptyList(),
        val mediaQueryResult: Map<AttachmentCategory, List<MediaItem>> = emptyMap(),
        val scrollPositions: Map<AttachmentCategory, ScrollPosition> = emptyMap(),
        val navigationState: NavigationState = NavigationState.None,
        val currentCategory: AttachmentCategory? = null,
        val companyId: Int? = null
    ) : UiState {
        // Adds a generated exterior preview entry built from the primary exterior virtual tour, if there is one
        val categoryMap: Map<AttachmentCategory, List<MediaItem>> by lazy {
            // Works on a mutable copy of the grouped map. If a primary exterior tour exists, a
            // non-empty preview list already in the map is kept; otherwise a one-item list holding
            // the generated copy is inserted. If there is no primary tour, the preview category is
            // removed entirely.
            media.categoryMap.toMutableMap().also { map ->
                primaryVirtualTourExteriorMedia?.copy(
                    key = "generated_virtual_tour_preview",
                    attachmentType = AttachmentType.MATTERPORT_EXT_PREVIEW_VIDEO,
                    caption = null
                )?.let { matterportExtPreview ->
                    map[AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW]
                        ?.takeIf { it.isNotEmpty() }
                        ?: listOf(matterportExtPreview).also {
                            map[AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW] = it
                        }
                } ?: map.remove(AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW)
            }
        }
        /**
         * Recomputed on each read. A null category, or a category missing from categoryMap, yields
         * an empty list.
         */
        val currentCategoryMedia: List<MediaItem>
            get() = currentCategory?.let { categoryMap[it] } ?: emptyList()

        /**
         * Lazy like categoryMap, so it is computed once per State instance, and each copy() starts
         * fresh. The result is the first exterior-tour item that has an action URL and a
         * Matterport exterior or community type, or null.
         */
        val primaryVirtualTourExteriorMedia by lazy {
            media.categoryMap[AttachmentCategory.VIRTUAL_TOUR_EXTERIOR]?.firstOrNull {
                !it.actionUrl.isNullOrEmpty() && listOf(
                    AttachmentType.MATTERPORT_EXTERIOR,
                    AttachmentType.MATTERPORT_COMMUNITY
                ).contains(it.attachmentType)
            }
        }
    }

    /**
     * Index and offset both default to 0, so a category with no saved position starts at the top.
     */
    data class ScrollPosition(
        val index: Int = 0,
        val offset: Int = 0
    )

    sealed class NavigationState {
        object None : NavigationState()
        data object NavigateBack : NavigationState()
        data class NavigateToMediaItem(val mediaItem: MediaItem) : NavigationState()
    }

    sealed class Event : UiEvent {
        data class OnScrollPositionChanged(
            val category: AttachmentCategory,
            val index: Int,
            val offset: Int
        ) : Event()
        data class OnSelectCategory(val category: AttachmentCategory?) : Event()
        data object OnNavigationHandled : Event()
        data object OnBackClick : Event()
        data class OnSetUser(val user: User, val companyId: Int? = null) : Event()
        data class OnGetCachedMedia(val user: User? = null) : Event()
    }
}

/**
 * Only User.Listing gets buttons, in the order tour, message, call.
 */
val User.ctas: List<StandardCta>
    get() = when (this) {
        is User.Listing -> listOf(StandardCta.Tour, StandardCta.Message, StandardCta.Call)
        else -> emptyList()
    }

/**
 * Both branches return a list. Listing users see five categories in a fixed order, and everyone
 * else sees every category sorted by id.
 */
val User.mediaOrder: List<AttachmentCategory>?
    get() = when(this) {
        is User.Listing -> listOf(
                AttachmentCategory.PHOTO,
                AttachmentCategory.FLOOR_PLAN,
                AttachmentCategory.VIRTUAL_TOUR,
                AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW,
                AttachmentCategory.VIDEO,
            )
        else -> AttachmentCategory.entries.sortedBy { it.id }
    }

// Drops items without a usable link (action URL for tours and videos, URI otherwise) and categories left empty.
fun Map<AttachmentCategory, List<MediaItem>>.normalize(): Map<AttachmentCategory, List<MediaItem>> = mapValues {
    // For example, a VIDEO item with a blank action URL is dropped even if it has a URI, while a
    // PHOTO item with a blank URI is dropped even if it has an action URL.
    return@mapValues when (it.key) {
        AttachmentCategory.VIRTUAL_TOUR, AttachmentCategory.VIRTUAL_TOUR_EXTERIOR, AttachmentCategory.VIDEO -> it.value.filter { !it.actionUrl.isNullOrBlank() }
        else -> it.value.filter { !it.uri.isNullOrBlank() }
    }
}.filterValues { it.isNotEmpty() }

/**
 * Each item goes to its attachment type's category, then normalize filters the items and removes
 * any categories left empty.
 */
val List<MediaItem>.categoryMap: Map<AttachmentCategory, List<MediaItem>>
    get() = groupBy { it.attachmentType.category }.normalize()
