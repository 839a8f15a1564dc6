/*
 * Wraps one category's attachments in a composable that hands them to AttachmentsTab and handles a
 * selection. The branch depends on the category of the selected attachment's own type, not on the
 * category held here. Videos open a player through the context, virtual tours go to
 * NavigationUtility.showMatterport, and any other category does nothing.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import android.content.Context
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.shared.models.listing.AttachmentCategory
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.ListingAttachment

/**
 * Composable content showing the attachments of one category.
 * Handles video playback and virtual tour navigation.
 */
class UnitDetailsAttachmentsContent(
    private val category: AttachmentCategory,
    private val attachments: List<ListingAttachment>,
    private val context: Context
) {
  @Composable
  operator fun invoke() {
    AttachmentsTab(
      category = category,
      attachments = attachments,
      onAttachmentSelected = { attachment ->
        when (AttachmentType.fromValue(attachment.attachmentType).category) {
          AttachmentCategory.VIDEO -> {
            // A null or blank actionUrl makes the tap a no-op, so no player is opened without an
            // address.
            attachment.actionUrl?.takeIf { it.isNotBlank() }?.let { url ->
              context.openVideoPlayer(url)
            }
          }

          // Uses the same blank-URL guard as videos before handing the URL and the held context to
          // the navigation helper.
          AttachmentCategory.VIRTUAL_TOUR -> {
            attachment.actionUrl?.takeIf { it.isNotBlank() }?.let { url ->
              NavigationUtility.showMatterport(context, url)
            }
          }

          else -> Unit
        }
      }
    )
  }
}
