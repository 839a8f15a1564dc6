/*
 * Wraps the recent-searches list as a lazy-list item. Its expanded flag lives in a MutableState
 * owned by the caller. Each toggle writes back to that state, so the open state outlives this
 * object being rebuilt.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.pellatia.feature.search.R
import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel

class RecentSearchesItem(
    private val recentSearches: List<AutoCompleteItemUiModel>,
    private val isRecentExpanded: MutableState<Boolean>,
    private val onSelectItem: (AutoCompleteItemUiModel) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Unlike the saved-searches item, passes no onRemoveItem; only selection is wired up here.
        ExpandableSection(
            title = stringResource(R.string.search_recent_searches_text),
            items = recentSearches,
            expanded = isRecentExpanded.value,
            onToggle = { isRecentExpanded.value = !isRecentExpanded.value },
            onItemClick = onSelectItem,
        )
    }
}
