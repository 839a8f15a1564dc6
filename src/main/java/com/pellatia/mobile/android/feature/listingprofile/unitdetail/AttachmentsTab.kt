/*
 * Builds a tab that lists the attachments of one category inside UnitOrModelDetailTab and passes
 * taps on to the caller. Only the PHOTO and FLOOR_PLAN categories turn on the full-screen gallery.
 * For any other category a tap only calls onAttachmentSelected.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.ListingAttachment

@Composable
fun AttachmentsTab(
    category: AttachmentCategory,
    attachments: List<ListingAttachment>,
    onAttachmentSelected: (ListingAttachment) -> Unit,
) = UnitOrModelDetailTab {
    // verticalScroll lets a long attachment list scroll within the tab.
    Column(
        modifier =
            Modifier
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val enableGallery = listOf(AttachmentCategory.PHOTO, AttachmentCategory.FLOOR_PLAN)
        AttachmentSectionWithGallerySupport(
            attachments = attachments,
            enableGallery = enableGallery.contains(category),
            onAttachmentClick = onAttachmentSelected,
        )
    }
}
