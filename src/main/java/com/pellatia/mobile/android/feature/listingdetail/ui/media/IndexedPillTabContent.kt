/*
 * Builds the content for each lazy pill tab. Position index pairs items with categories, and the
 * tab is marked selected when the pager's current page equals that index. Tapping a tab moves the
 * pager to the matching page.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.media

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import com.pellatia.shared.models.listing.AttachmentCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun IndexedPillTabContent(
    items: List<String>,
    categories: List<AttachmentCategory>,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    PagerPillTab(
        category = categories[index],
        text = items[index],
        selected = pagerState.currentPage == index,
    ) {
        // scrollToPage is a suspend function, so it runs in the supplied scope and jumps to the
        // page without animating.
        coroutineScope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
