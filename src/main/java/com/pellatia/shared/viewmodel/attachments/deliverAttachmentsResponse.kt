package com.pellatia.shared.viewmodel.attachments

import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Delivers [attachments] to the [onResponse] delegate, or an empty [AttachmentResponse] when it is null
 *
 * @param attachments The response
 * @param onResponse The delegate
 */
internal fun deliverAttachmentsResponse(
    attachments: AttachmentResponse?, onResponse: IResponseHandler<AttachmentResponse>
) {
    // A null response is replaced by an empty AttachmentResponse, so the delegate never gets
    // handleError from this helper.
    attachments?.let {
        onResponse.handleResponse(it)
    } ?: run {
        onResponse.handleResponse(AttachmentResponse())
    }
}
