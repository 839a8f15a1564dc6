package com.pellatia.shared.viewmodel.attachments

import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Helper function for sending the response
 *
 * @param attachments The response
 * @param onResponse The delegate
 */
internal fun deliverAttachments3D(
    attachments: AttachmentResponse?, onResponse: IResponseHandler<AttachmentResponse>
) {
    attachments?.let {
        onResponse.handleResponse(it)
    } ?: run {
        // A null response is reported as an error with code 0 instead of an empty response.
        onResponse.handleError(0, Exception("No attachments"))
    }
}
