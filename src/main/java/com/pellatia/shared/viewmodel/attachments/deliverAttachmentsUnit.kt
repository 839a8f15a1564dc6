package com.pellatia.shared.viewmodel.attachments

import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Helper function for sending the response
 *
 * @param attachments The response
 * @param onResponse The delegate
 */
internal fun deliverAttachmentsUnit(
    attachments: AttachmentResponse?, onResponse: IResponseHandler<AttachmentResponse>
) {
    attachments?.let {
        onResponse.handleResponse(it)
    } ?: run {
        // Null becomes an error with code 0, so callers must handle it as a failure, not an empty
        // result.
        onResponse.handleError(0, Exception("No attachments"))
    }
}
