package com.pellatia.shared.viewmodel.attachments

import com.pellatia.shared.models.listing.ListingAttachment

/**
 * Sorts a [List] of [ListingAttachment] so that attachments of type 40 appear first, followed by
 * those of type 55, then type 79, and then any other types. Attachments of type 43 are left out.
 *
 */
internal class PhotosAndVideosSorter(private val listingAttachments: List<ListingAttachment>?) {

    /**
     * Sorts the [List] of [ListingAttachment].
     *
     * @return A [List] of sorted [ListingAttachment]s.
     */
    fun sort(): ArrayList<ListingAttachment> {
        val type40Attachments = ArrayList<ListingAttachment>()
        val type55Attachments = ArrayList<ListingAttachment>()
        val type79Attachments = ArrayList<ListingAttachment>()
        val remaining = ArrayList<ListingAttachment>()

        // The `!!` throws NullPointerException when the sorter was built with a null list. An
        // empty list gives an empty result.
        for (listingAttachment in listingAttachments!!) {
            when (listingAttachment.attachmentType) {
                40 -> type40Attachments.add(listingAttachment)
                // Type 43 attachments are skipped.
                43 -> Unit
                55 -> type55Attachments.add(listingAttachment)
                79 -> type79Attachments.add(listingAttachment)
                else -> remaining.add(listingAttachment)
            }
        }

        // The type 40 list is reused as the result. Appending keeps input order within each group,
        // so types [79, 40, 43, 12, 55] come out as [40, 55, 79, 12].
        type40Attachments.addAll(type55Attachments)
        type40Attachments.addAll(type79Attachments)
        type40Attachments.addAll(remaining)

        return type40Attachments
    }
}
