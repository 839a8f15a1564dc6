package com.pellatia.feature.search.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters queries shorter than three characters before forwarding to collector.
 */
class AutoCompleteQueryFilterFlow(private val upstream: Flow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps its own collector and collects upstream again.
        upstream.collect(AutoCompleteQueryFilter(collector))
    }
}
