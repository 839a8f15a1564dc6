package com.pellatia.shared.viewmodel.attachments

import com.pellatia.repository.includes.IResponse
import com.pellatia.shared.models.listing.attachment.AttachmentResponse

/**
 * Calls the appropriate [IResponse] callback method with the response from the attachments API.
 *
 */
internal class PlacardAttachmentsDelivery(
    private val attachments: AttachmentResponse?,
    private val onResponse: IResponse
) {

    /**
     * Calls [IResponse.onSuccess] when attachments are present, otherwise [IResponse.onError].
     *
     */
    fun deliver() {
        // Exactly one callback fires. A null response reaches onError as a generic exception with
        // no status code.
        if (attachments != null) {
            onResponse.onSuccess(attachments)
        } else {
            onResponse.onError(Exception("No attachments"))
        }
    }
}
