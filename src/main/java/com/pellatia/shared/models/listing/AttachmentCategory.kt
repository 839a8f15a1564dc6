/*
 * Groups attachments into display categories keyed by integer id.
 */
package com.pellatia.shared.models.listing

import kotlinx.serialization.Serializable

@Serializable
enum class AttachmentCategory(val id: Int) {
    VIRTUAL_TOUR(0),
    FLOOR_PLAN(1),
    PHOTO(2),
    VIDEO(3),
    VIEW_FROM_UNIT(4),
    VIRTUAL_TOUR_EXTERIOR_PREVIEW(5),
    VIRTUAL_TOUR_EXTERIOR(6);

    companion object {
        /**
         * Unmatched ids fall back to VIRTUAL_TOUR, e.g. fromValue(9) gives the entry with id 0.
         */
        fun fromValue(value: Int): AttachmentCategory {
            return AttachmentCategory.entries.find { it.id == value } ?: VIRTUAL_TOUR
        }
    }
}
