/*
 * Wraps the saved-searches list as a lazy-list item, reusing ExpandableSection with both selection
 * and removal callbacks. Its expanded flag lives in a caller-owned MutableState, which each toggle
 * flips in place.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.pellatia.feature.search.R
import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel

class SavedSearchesItem(
    private val savedSearches: List<AutoCompleteItemUiModel>,
    private val isSavedExpanded: MutableState<Boolean>,
    private val onSelectItem: (AutoCompleteItemUiModel) -> Unit,
    private val onRemoveSaved: (AutoCompleteItemUiModel) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // The list size is a format argument to the title string, e.g. three saved searches pass
        // 3, so the shown count matches the list given to this instance.
        ExpandableSection(
            title = stringResource(R.string.search_saved_searches_text, savedSearches.size),
            items = savedSearches,
            expanded = isSavedExpanded.value,
            onToggle = { isSavedExpanded.value = !isSavedExpanded.value },
            onItemClick = onSelectItem,
            onRemoveItem = onRemoveSaved,
        )
    }
}
