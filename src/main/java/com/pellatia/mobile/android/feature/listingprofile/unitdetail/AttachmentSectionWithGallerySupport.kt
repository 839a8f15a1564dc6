/*
 * Shows a listing's attachments and, when enabled, opens a full-screen gallery at the tapped item.
 * Attachments are mapped into image sources, with a missing key, uri or caption becoming an empty
 * string and a shared placeholder image. Two remembered states, the gallery flag and the selected
 * index, connect the click handler to the dialog. The whole list is shown under the category of
 * the first attachment's type.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.sharedcompose.ui.gallery.FullScreenPhotoGalleryDialog
import com.pellatia.sharedcompose.ui.gallery.ImageSource

@Composable
fun AttachmentSectionWithGallerySupport(
    attachments: List<ListingAttachment>,
    enableGallery: Boolean = true,
    onAttachmentClick: (attachment: ListingAttachment) -> Unit = {},
) {
    var showGallery by remember { mutableStateOf(false) }
    var selectedImageIndex by remember { mutableIntStateOf(0) }

    // Keyed on attachments, so the mapping is rebuilt only when a different list is passed.
    val photos =
        remember(attachments) {
            attachments.map { attachment ->
                ImageSource(
                    key = attachment.attachmentKey ?: "",
                    uri = attachment.uri ?: "",
                    contentDescription = attachment.caption ?: "",
                    placeholderResId = R.drawable.placard_no_photo,
                )
            }
        }

    if (showGallery) {
        FullScreenPhotoGalleryDialog(
            imageSources = photos,
            initialPage = selectedImageIndex,
            onDismissRequest = {
                showGallery = false
            },
        )
    }
    // An empty list draws nothing, which also keeps first() from throwing.
    if (attachments.isNotEmpty()) {
        AttachmentSection(
            category =
                AttachmentType.fromValue(
                    attachments.first().attachmentType,
                ).category,
            attachments = attachments,
        ) { ListingAttachment ->
            if (enableGallery) {
                // indexOf returns the first equal item, so tapping the third attachment opens
                // gallery page 2, and duplicates open at the first copy.
                selectedImageIndex = attachments.indexOf(ListingAttachment)
                showGallery = true
            }
            // The caller's callback runs on every tap, whether or not the gallery opens.
            onAttachmentClick(ListingAttachment)
        }
    }
}
