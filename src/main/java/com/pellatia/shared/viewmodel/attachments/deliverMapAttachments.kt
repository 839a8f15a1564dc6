package com.pellatia.shared.viewmodel.attachments

import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Delivers [attachments] to the [onResponse] delegate, or an error with code -1 when it is null
 *
 * @param attachments The response
 * @param onResponse The delegate
 */
internal fun deliverMapAttachments(
    attachments: AttachmentResponse?, onResponse: IResponseHandler<AttachmentResponse>
) {
    attachments?.let {
        onResponse.handleResponse(it)
    } ?: run {
        // This helper reports error code -1, unlike the code 0 used by the other attachment
        // helpers.
        onResponse.handleError(-1, Exception("No attachments"))
    }
}
