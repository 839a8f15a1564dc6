/*
 * A Boolean swipe state, built on SwipeableState so the swipeable modifier can drive it; false is
 * the shown position and true the dismissed one.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver

@ExperimentalMaterialApi
class DismissState(
    initialValue: Boolean,
    confirmStateChange: (Boolean) -> Boolean = { true },
) : SwipeableState<Boolean>(
    initialValue = initialValue,
    confirmStateChange = confirmStateChange
) {
    // Only currentValue is saved. The confirmStateChange lambda can't be stored, so it is passed
    // in again and attached to the restored state.
    companion object {
        /**
         * The default [Saver] implementation for [DismissState].
         */
        fun Saver(confirmStateChange: (Boolean) -> Boolean) = Saver<com.pellatia.sharedcompose.ui.components.DismissState, Boolean>(
            save = { it.currentValue },
            restore = { com.pellatia.sharedcompose.ui.components.DismissState(it, confirmStateChange) },
        )
    }
}
