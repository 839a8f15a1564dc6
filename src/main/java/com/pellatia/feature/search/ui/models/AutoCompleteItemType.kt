/*
 * Kinds of rows an autocomplete list can show, including current location.
 */
package com.pellatia.feature.search.ui.models

enum class AutoCompleteItemType {
    Recent,
    Saved,
    Suggestion,
    CurrentLocation,
}
