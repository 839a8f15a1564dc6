/*
 * Autocomplete row model whose type picks an optional icon drawable; each new instance gets a
 * fresh random id unless one is passed in.
 */
package com.pellatia.feature.search.ui.models

import com.pellatia.sharedcompose.R
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
data class AutoCompleteItemUiModel(
    val id: String = Uuid.random().toString(),
    val type: AutoCompleteItemType,
    val keyword: String,
    val sourceIndex: Int,
) {

    /**
     * Worked out again on each read; Saved and CurrentLocation give null, so callers must allow
     * for no icon.
     */
    val iconRes: Int?
        get() = when (type) {
            AutoCompleteItemType.Recent ->
                R.drawable.ic_clock

            AutoCompleteItemType.Suggestion ->
                R.drawable.ic_clock

            AutoCompleteItemType.Saved,
            AutoCompleteItemType.CurrentLocation,
                -> null
        }

}
