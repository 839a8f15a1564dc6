package com.pellatia.feature.search.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pushes filtered query text into the ViewModel event contract.
 */
internal class AutoCompleteQueryCollector(
    private val viewModel: AutoCompleteViewModel
) : FlowCollector<String> {

    /**
     * Sends one OnQueryChange per value, with no deduplication or delay.
     */
    override suspend fun emit(value: String) {
        viewModel.setEvent(AutoCompleteContract.Event.OnQueryChange(value))
    }
}
