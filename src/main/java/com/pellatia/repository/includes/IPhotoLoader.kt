/*
 * Callbacks for an image load: a Drawable on success, or a possibly null exception on failure.
 */
package com.pellatia.repository.includes

import android.graphics.drawable.Drawable

interface IPhotoLoader {
    fun onResourceReady(drawable: Drawable)
    fun onLoadFailed(error: Exception?)
}
