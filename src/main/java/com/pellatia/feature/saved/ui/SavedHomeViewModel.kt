/*
 * Tracks which Saved tab is selected. It starts on favorites, and each tab-change event replaces
 * only the selected field.
 */
package com.pellatia.feature.saved.ui

import com.pellatia.sharedcompose.ui.base.ComposeViewModel

class SavedHomeViewModel : ComposeViewModel<SavedHomeContract.Event, SavedHomeContract.State>() {

    override fun createInitialState(): SavedHomeContract.State {
        return SavedHomeContract.State(selected = SavedTab.FAVORITES)
    }

    override fun handleEvent(event: SavedHomeContract.Event) {
        when (event) {
            is SavedHomeContract.Event.OnTabChange -> {
                // The copy keeps any other State fields, although State currently holds only the
                // selected tab.
                setState { copy(selected = event.tab) }
            }
        }
    }
}
