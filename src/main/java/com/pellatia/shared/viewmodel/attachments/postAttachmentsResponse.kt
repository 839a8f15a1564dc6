package com.pellatia.shared.viewmodel.attachments

import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Posts [attachments] (or null) to the model's attachments live data
 *
 * @param attachments The response
 */
internal fun AttachmentsViewModel.postAttachmentsResponse(
    attachments: AttachmentResponse?
) {
    attachments?.let {
        attachmentsLiveData.postValue(it)
    } ?: run {
        // Null is posted rather than skipped, so observers drop earlier attachments instead of
        // keeping a stale value.
        attachmentsLiveData.postValue(null)
    }
}
