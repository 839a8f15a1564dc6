package com.pellatia.domain.models.search

import kotlinx.serialization.Serializable

/**
 * A simple wrapper around the list of autocomplete suggestions, (de)serialized with
 * kotlin serialization.
 */
@Serializable
data class AutoCompleteSuggestionItems(val suggestions: List<AutoCompleteSuggestion> = listOf())
