package com.pellatia.mobile.android.feature.common

import com.pellatia.sharedcompose.ui.base.UiDestination

/**
 * Represents how to obtain a view model.
 */
sealed interface ViewModelSource {

    /** Reuse the parent's view model. */
    data object Parent : ViewModelSource

    /** Reuse the view model of the specifically identified destination. */
    data class Destination(
        val destination: UiDestination,
    ) : ViewModelSource

    /** Reuse the view model of the last-added entry on the back stack. */
    data object LastEntry : ViewModelSource

    /** Create a new view model. */
    data object New : ViewModelSource
}
