/*
 * Lets a lazy list draw the entry at a given index as a MediaListItem that passes taps to onClick.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.feature.listingdetail.ui.component.MediaListItem
import com.pellatia.shared.models.listing.MediaItem

class ViewableContentItem(
    private val items: List<MediaItem>,
    private val onClick: (MediaItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be in 0 until items.size, or the lookup throws.
        val item = items[index]
        MediaListItem(item, onClick)
    }
}
