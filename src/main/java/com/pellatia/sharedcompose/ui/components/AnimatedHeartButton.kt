/*
 * Animates a green-tinted heart image that grows when a shared state switches to Shown and then
 * shrinks again by itself. HeartImage builds a Compose transition from the caller's MutableState,
 * maps each state to a size, and writes Hidden back into that same state once the transition is at
 * rest. The preview plays the caller's role by setting Shown once.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.GreenAvacado

@Composable
fun HeartImage(
    heartAnimationState: MutableState<HeartAnimationState>
) {

    val heartAnimationTransition = updateTransition(
        heartAnimationState.value, label = "Heart Animation"
    )

    val size by heartAnimationTransition.animateDp(
        transitionSpec = {
            when {
                // Shrinking from Shown to Hidden takes 300 ms; any other change, including the
                // grow, takes 1000 ms.
                HeartAnimationState.Shown isTransitioningTo HeartAnimationState.Hidden -> tween(300)
                else -> tween(1000)
            }
        },
        label = "Size Animation"
    ) { state ->
        when (state) {
            // At 0.dp the image takes no space, so Hidden shows nothing.
            HeartAnimationState.Hidden -> 0.dp
            HeartAnimationState.Shown -> 100.dp
        }
    }

    // Once the transition has settled, reset the state so the heart shrinks back
    if (heartAnimationTransition.currentState == heartAnimationTransition.targetState) {
        // At rest on Hidden this write changes nothing; once the grow settles on Shown, it sets
        // the target to Hidden and starts the 300 ms shrink.
        heartAnimationState.value = HeartAnimationState.Hidden
    }

    Image(
        painter = painterResource(id = R.drawable.ic_heart_filled),
        contentDescription = "Heart Animation",
        modifier = Modifier.size(size),
        colorFilter = ColorFilter.tint(GreenAvacado)
    )
}

@Preview
@Composable
fun PreviewHeartButton() {
    val heartAnimationState: MutableState<HeartAnimationState> = remember { mutableStateOf(HeartAnimationState.Hidden) }
    // A constant key runs this effect once per entry into composition, so it gives one
    // grow-then-shrink cycle.
    LaunchedEffect(key1 = "LaunchAnimation") {
        heartAnimationState.value = HeartAnimationState.Shown
    }
    Box(modifier = Modifier.size(300.dp), contentAlignment = Alignment.Center) {
        HeartImage(heartAnimationState = heartAnimationState)
    }
}
