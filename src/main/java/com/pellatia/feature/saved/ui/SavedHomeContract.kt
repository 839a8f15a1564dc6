/*
 * Defines the Saved home screen's only event, a tab switch, and its state, which holds the
 * selected tab and defaults to favorites.
 */
package com.pellatia.feature.saved.ui

import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

interface SavedHomeContract {
    sealed class Event : UiEvent {
        data class OnTabChange(val tab: SavedTab) : Event()
    }

    data class State(val selected: SavedTab = SavedTab.FAVORITES) : UiState

    companion object {
        const val INITIAL_SELECTED = "initial_selected"
    }
}
