package com.pellatia.mobile.android.feature.listingdetail.ui.media

import com.pellatia.mobile.android.feature.listingdetail.model.StandardCta
import com.pellatia.mobile.android.feature.listingdetail.model.User
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.MediaItem

/**
 * Only listing users get calls to action, in Tour, Message, Call order.
 */
val User.ctas: List<StandardCta>
    get() = when (this) {
        is User.Listing -> listOf(StandardCta.Tour, StandardCta.Message, StandardCta.Call)
        else -> emptyList()
    }

/**
 * Listing users get a fixed five-category order, and every other user gets all categories sorted
 * by id, so this getter never returns null.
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
    return@mapValues when (it.key) {
        AttachmentCategory.VIRTUAL_TOUR, AttachmentCategory.VIDEO -> it.value.filter { !it.actionUrl.isNullOrBlank() }
        else -> it.value.filter { !it.uri.isNullOrBlank() }
    }
}.filterValues { it.isNotEmpty() }

/**
 * Items keep their input order within each category, and an empty list yields an empty map.
 */
val List<MediaItem>.categoryMap: Map<AttachmentCategory, List<MediaItem>>
    get() = groupBy { it.attachmentType.getCategory() }.normalize()
