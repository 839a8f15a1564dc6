/*
 * Forwards an optional image byte array to a response handler: a non-null array goes to
 * handleResponse, and null becomes handleError with code 0.
 */
package com.pellatia.mobile.android.viewmodels.overlays

import com.pellatia.repository.includes.IResponseHandler

internal class PhotoFromPlacesResponder(private val image: ByteArray?, private val handler: IResponseHandler<ByteArray>) {

    fun run() {
        if (image != null) {
            handler.handleResponse(image)
        } else {
            handler.handleError(0, Exception("getPhotoFromPlaces failed"))
        }
    }
}
