/*
 * Turns a per-item content-type function into the index-based lambda a lazy list takes, looking
 * each item up in items.
 */
package com.pellatia.feature.search.ui

import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel

internal class AutoCompleteItemContentType(
    private val contentType: (AutoCompleteItemUiModel) -> Any?,
    private val items: List<AutoCompleteItemUiModel>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
