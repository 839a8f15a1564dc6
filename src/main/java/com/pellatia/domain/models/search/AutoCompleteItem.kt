/*
 * Models the fixed set of autocomplete entries, each both kotlinx-serializable and Parcelable, so
 * an exhaustive when over them must handle all four cases.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface AutoCompleteItem : Parcelable {

    @Serializable
    @Parcelize
    data object CurrentLocation : AutoCompleteItem

    @Serializable
    @Parcelize
    data class Saved(val itemSummary: SavedSearchSummary) : AutoCompleteItem, Parcelable

    /**
     * Recent and Suggestion wrap the same suggestion type; only the subclass tells them apart.
     */
    @Serializable
    @Parcelize
    data class Recent(val suggestion: AutoCompleteSuggestion) : AutoCompleteItem, Parcelable

    @Serializable
    @Parcelize
    data class Suggestion(val suggestion: AutoCompleteSuggestion) : AutoCompleteItem, Parcelable
}
