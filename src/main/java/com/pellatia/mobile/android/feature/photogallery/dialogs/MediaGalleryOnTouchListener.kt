/*
 * Receives gallery photo touches along with the touched image and its row's cover view.
 */
package com.pellatia.mobile.android.feature.photogallery.dialogs

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

fun interface MediaGalleryOnTouchListener {
    fun onTouch(v: View?, event: MotionEvent, sourceImage: ImageView, coverView: View)
}
