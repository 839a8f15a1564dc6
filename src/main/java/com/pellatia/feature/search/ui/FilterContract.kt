package com.pellatia.feature.search.ui

import com.pellatia.sharedcompose.ui.base.UiEvent
import com.pellatia.sharedcompose.ui.base.UiState

interface FilterContract {

    /**
     * Starts Idle. FilterViewModel only ever changes navigationState.
     */
    data class State(
        val navigationState: NavigationState = NavigationState.Idle
    ) : UiState

    /**
     * Idle means no navigation is pending. The other two name the next destination.
     */
    sealed class NavigationState {
        data object Idle : NavigationState()
        data object NavigateBack : NavigationState()
        data object NavigateToSaveLogin : NavigationState()
    }

    sealed class Event : UiEvent {
        data object OnBack : Event()
        data object OnViewResults : Event()
        data object OnSaveLoginRequired : Event()
        // Sent by the screen once it has acted on a navigation state; back to Idle.
        data object OnNavigationHandled : Event()
    }
}
