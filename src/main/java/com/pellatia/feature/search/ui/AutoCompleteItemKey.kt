package com.pellatia.feature.search.ui

import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel

/**
 * Maps a LazyColumn index to the key of the item at that index.
 */
internal class AutoCompleteItemKey(
    private val key: (AutoCompleteItemUiModel) -> Any,
    private val items: List<AutoCompleteItemUiModel>
) : (Int) -> Any {

    /**
     * LazyColumn rejects duplicate keys, so key must differ for each item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
