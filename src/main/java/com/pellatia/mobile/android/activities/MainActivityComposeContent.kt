/*
 * Shows the all-in-price coach mark, driven by the search view model's flag observed as Compose
 * state. The mark appears one second after the flag turns true and hides as soon as it turns
 * false, and dismissing it asks the view model to clear the flag.
 */
package com.pellatia.mobile.android.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import com.pellatia.mobile.android.ui.search.AllInPriceCoachMark
import kotlinx.coroutines.delay

@Composable
fun MainActivityComposeContent(activity: MainActivity) {
    val isVisible: State<Boolean?> =
        activity.searchViewModel?.showAllInPriceCoachMark?.observeAsState(false)
            ?: remember {
                mutableStateOf(
                    false
                )
            }


    val delayedVisible = remember { mutableStateOf(false) }
    // Show the coach mark one second after it becomes visible; hide it at once
    LaunchedEffect(isVisible?.value) {
        val value = isVisible?.value ?: false
        if (!value) {
            delayedVisible.value = value
        } else {
            // Changing the key restarts this effect and cancels a pending delay, so a true that
            // turns false within one second never shows.
            delay(1000L)
            delayedVisible.value = value
        }

    }

    AllInPriceCoachMark(visible = delayedVisible.value, onDismiss = {
        activity.searchViewModel?.hideAllInPriceCoachMark()
    })
}
