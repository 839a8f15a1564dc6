package com.pellatia.shared.models.listing

import kotlinx.serialization.Serializable

/**
 * Represents a lightweight Media item
 */
@Serializable
data class MediaItem(
    val key: String? = null,
    val uri: String? = null,
    val attachmentType: AttachmentType = AttachmentType.UNKNOWN,
    val entityType: AttachmentEntityType = AttachmentEntityType.Unknown,
    val actionUrl: String? = null,
    var caption: String? =null,
    var imageSize: Int = 0,
    var width: Int = 0,
    var height: Int = 0,
    val actionKey: String? = null,
    val actionKeyTypeID: Int = 0
)
