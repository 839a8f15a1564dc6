/*
 * Decodes attachment type codes and groups them into AttachmentCategory values; fromValue turns a
 * code into an entry, category picks its group, and isPreviewVideo flags the exterior preview
 * video.
 */
package com.pellatia.shared.models.listing

import kotlinx.serialization.Serializable

@Serializable
enum class AttachmentType(val value: Int) {
    UNKNOWN(0),
    AERIAL(1),
    PRIMARY_PHOTO(3),
    BUILDING_PHOTO(4),
    LOBBY(6),
    OTHER(7),
    FLOOR_PLAN(10),
    MAP(16),
    INTERIOR_PHOTO(33),
    PRO_VIDEO(40),
    THREE_DIMENSIONAL_SCAN(43),
    AERIAL_VIDEOS(55),
    RESIDENTIAL_VIDEOS(79),
    VIEW_FROM_UNIT(97),
    MATTERPORT_EXTERIOR(127),
    MATTERPORT_COMMUNITY(131),
    MATTERPORT_EXT_PREVIEW_VIDEO(133);

    companion object {
        fun fromValue(value: Int): AttachmentType {
            // Codes are sparse, so any code not listed, such as 2, maps to UNKNOWN.
            return AttachmentType.entries.find { it.value == value } ?: UNKNOWN
        }
    }

    /**
     * The when is exhaustive, so a new entry needs a category; UNKNOWN and MAP count as photos, so
     * fromValue(2) yields PHOTO.
     */
    val category: AttachmentCategory
        get() = when (this) {
            PRIMARY_PHOTO,
            BUILDING_PHOTO,
            INTERIOR_PHOTO,
            LOBBY,
            AERIAL,
            OTHER,
            UNKNOWN,
            MAP -> AttachmentCategory.PHOTO

            FLOOR_PLAN -> AttachmentCategory.FLOOR_PLAN

            PRO_VIDEO,
            AERIAL_VIDEOS,
            RESIDENTIAL_VIDEOS -> AttachmentCategory.VIDEO

            THREE_DIMENSIONAL_SCAN -> AttachmentCategory.VIRTUAL_TOUR

            VIEW_FROM_UNIT -> AttachmentCategory.VIEW_FROM_UNIT

            MATTERPORT_EXT_PREVIEW_VIDEO -> AttachmentCategory.VIRTUAL_TOUR_EXTERIOR_PREVIEW

            MATTERPORT_EXTERIOR,
            MATTERPORT_COMMUNITY -> AttachmentCategory.VIRTUAL_TOUR_EXTERIOR

        }

    /**
     * True only for MATTERPORT_EXT_PREVIEW_VIDEO, the one entry in the
     * VIRTUAL_TOUR_EXTERIOR_PREVIEW category.
     */
    val isPreviewVideo: Boolean
        get() = when {
            setOf(MATTERPORT_EXT_PREVIEW_VIDEO).contains(this) -> true
            else -> false
        }
}
