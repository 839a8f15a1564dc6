/*
 * Lets content be dragged downward out of view. SwipeDownDismiss binds a DismissState to a
 * vertical swipeable with anchors at 0 (shown) and the measured height (dismissed). It then moves
 * its column by the state's live offset. rememberDismissState creates that state and keeps its
 * value across recreation through the Saver. Once the value is true, the swipe is turned off, so
 * the gesture alone can't bring the content back.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import kotlin.math.roundToInt

/**
 * Default fixed distance a drag must travel past its starting anchor before a release settles on
 * the other anchor.
 */
private val DISMISS_THRESHOLD = 56.dp

@ExperimentalMaterialApi
@Composable
fun SwipeDownDismiss(
    state: com.pellatia.sharedcompose.ui.components.DismissState,
    modifier: Modifier = Modifier,
    dismissThresholds: () -> ThresholdConfig = { FixedThreshold(DISMISS_THRESHOLD) },
    dismissContent: @Composable ColumnScope.() -> Unit
) {
    BoxWithConstraints(modifier) {
        // The dismissed anchor sits at the full available height, so dismissed content is pushed
        // down just out of the box.
        val fullHeight = constraints.maxHeight.toFloat()
        // Both anchors are built only once a height is measured. With a height of 0, both states
        // would share the key 0f, so only the current state is anchored there until then.
        val anchors = if (fullHeight > 0f) {
            mapOf(
                0f to false,
                fullHeight to true
            )
        } else {
            mapOf(0f to state.currentValue)
        }
        // The same threshold holds in both directions because the from and to anchors are ignored.
        // Drags past either anchor meet resistance with factor 10, using fullHeight as its basis.
        Box(
            Modifier.swipeable(
                state = state,
                anchors = anchors,
                orientation = Orientation.Vertical,
                enabled = !state.currentValue,
                thresholds = { _, _ -> dismissThresholds() },
                resistance = ResistanceConfig(
                    basis = fullHeight,
                    factorAtMin = 10f,
                    factorAtMax = 10f
                ),
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.offset {
                    IntOffset(
                        x = 0,
                        y = when {
                            // A NaN offset is drawn at 0 because Float.roundToInt throws on NaN.
                            // Any other offset is rounded to whole pixels, so 120.6f becomes 121.
                            state.offset.value.isNaN() -> 0
                            else -> state.offset.value.roundToInt()
                        }
                    )
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                dismissContent()
            }
        }
    }
}

/**
 * Defaults to shown (false). Returning false from confirmStateChange for a target value keeps the
 * state where it was.
 */
@ExperimentalMaterialApi
@Composable
fun rememberDismissState(
    value: Boolean = false,
    confirmStateChange: (Boolean) -> Boolean = { true }
): com.pellatia.sharedcompose.ui.components.DismissState {
    // The init block runs only when there is no saved value. Otherwise the Saver rebuilds the
    // state from the saved Boolean with this call's confirmStateChange.
    return rememberSaveable(saver = com.pellatia.sharedcompose.ui.components.DismissState.Saver(confirmStateChange)) {
        com.pellatia.sharedcompose.ui.components.DismissState(value, confirmStateChange)
    }
}
