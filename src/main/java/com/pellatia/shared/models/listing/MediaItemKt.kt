/*
 * Builds a MediaItem from a ListingAttachment, copying fields directly and turning the raw
 * attachment and entity type values into enums via fromValue.
 */
@file:JvmName("MediaItemKt")

package com.pellatia.shared.models.listing

/**
 * Only attachmentKey is renamed, to key; all other fields keep their names.
 */
fun ListingAttachment.toMediaItem() : MediaItem =
    MediaItem(
        key = attachmentKey,
        uri = uri,
        attachmentType = AttachmentType.fromValue(attachmentType),
        entityType = AttachmentEntityType.fromValue(entityType),
        actionUrl = actionUrl,
        caption = caption,
        imageSize = imageSize,
        width = width,
        height = height,
        actionKey = actionKey,
        actionKeyTypeID = actionKeyTypeID
    )
