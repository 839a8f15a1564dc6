/*
 * Holds what a gallery needs to show one image: a key, a URI to load, accessibility text and
 * drawable resources for the loading and failure states. The companion builds one from a listing
 * media item.
 */
package com.pellatia.sharedcompose.ui.gallery

import androidx.annotation.DrawableRes
import com.pellatia.shared.models.listing.MediaItem
import com.pellatia.sharedcompose.R
import kotlinx.serialization.Serializable

@Serializable
data class ImageSource(
    val key: String,
    val uri: String,
    val contentDescription: String,
    @DrawableRes val placeholderResId: Int,
    @DrawableRes val errorResId: Int = R.drawable.placard_no_photo,
) {
    companion object {
        /**
         * A null key, URI or caption on the media item becomes an empty string instead of failing.
         * Both drawables default to the no-photo placard unless the caller passes others.
         */
        fun fromMediaItem(
            mediaItem: MediaItem,
            placeHolderResId: Int = R.drawable.placard_no_photo,
            errorResId: Int = R.drawable.placard_no_photo,
        ) = ImageSource(
            key = mediaItem.key.orEmpty(),
            uri = mediaItem.uri.orEmpty(),
            contentDescription = mediaItem.caption.orEmpty(),
            placeholderResId = placeHolderResId,
            errorResId = errorResId,
        )
    }
}
