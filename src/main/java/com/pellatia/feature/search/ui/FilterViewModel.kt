/*
 * Turns filter-screen events into navigation states held in State.navigationState, which starts as
 * Idle. Every event replaces only that field through setState and copy.
 */
package com.pellatia.feature.search.ui

import com.pellatia.feature.search.ui.FilterContract.Event
import com.pellatia.feature.search.ui.FilterContract.NavigationState
import com.pellatia.feature.search.ui.FilterContract.State
import com.pellatia.sharedcompose.ui.base.ComposeViewModel

class FilterViewModel : ComposeViewModel<Event, State>() {
    
    override fun createInitialState(): State = State()

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OnBack -> {
                setState { copy(navigationState = NavigationState.NavigateBack) }
            }
            is Event.OnViewResults -> {
                // Viewing results produces the same NavigateBack state as OnBack, so an observer
                // of the state cannot tell the two events apart.
                setState { copy(navigationState = NavigationState.NavigateBack) }
            }
            is Event.OnSaveLoginRequired -> {
                setState { copy(navigationState = NavigationState.NavigateToSaveLogin) }
            }
            is Event.OnNavigationHandled -> {
                // Without this reset the state would keep its navigation target until some other
                // event replaced it.
                setState { copy(navigationState = NavigationState.Idle) }
            }
        }
    }
}
