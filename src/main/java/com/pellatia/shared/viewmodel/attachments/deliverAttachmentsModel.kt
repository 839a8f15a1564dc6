package com.pellatia.shared.viewmodel.attachments

import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Delivers [attachments] to the [onResponse] delegate, or an error when it is null
 *
 * @param attachments The response
 * @param onResponse The delegate
 */
internal fun deliverAttachmentsModel(
    attachments: AttachmentResponse?, onResponse: IResponseHandler<AttachmentResponse>
) {
    attachments?.let {
        onResponse.handleResponse(it)
    } ?: run {
        // Missing attachments reach the delegate through handleError with code 0, never as an
        // empty response.
        onResponse.handleError(0, Exception("No attachments"))
    }
}
