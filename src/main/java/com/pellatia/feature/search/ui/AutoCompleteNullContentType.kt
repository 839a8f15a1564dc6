/*
 * Gives every autocomplete item a null content type, so items are not told apart by kind.
 */
package com.pellatia.feature.search.ui

import com.pellatia.feature.search.ui.models.AutoCompleteItemUiModel

/**
 * LazyColumn content-type fallback.
 */
internal object AutoCompleteNullContentType : (AutoCompleteItemUiModel) -> Any? {
    override fun invoke(item: AutoCompleteItemUiModel): Any? = null
}
