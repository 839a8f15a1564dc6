package com.pellatia.feature.search.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops query values that do not meet the autocomplete minimum size.
 */
class AutoCompleteQueryFilter(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Strings of 0 to 2 chars are dropped; "abc" is the shortest forwarded.
        if (value.length >= 3) {
            collector.emit(value)
        }
    }
}
