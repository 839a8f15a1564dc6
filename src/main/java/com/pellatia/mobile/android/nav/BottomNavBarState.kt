/*
 * Holds Compose-observable state for a bottom navigation bar: a visibility flag and attention
 * counts per destination. It also navigates to bar destinations through the given NavController.
 * Composables reading isVisible or attentions see the changes made by show, hide and
 * updateAttentions. openDestination navigates first, then stores any extras on the entry that is
 * current afterwards.
 */
package com.pellatia.mobile.android.nav

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.pellatia.sharedcompose.ui.base.UiDestination

@Stable
class BottomNavBarState(val navController: NavController) {

    /**
     * Destinations that have no entry in this map report zero attentions.
     */
    private val attentions = mutableStateMapOf<UiDestination, Int>()

    private val isVisibleState = mutableStateOf(true)

    val isVisible: Boolean
        get() = isVisibleState.value

    private fun setVisible(visible: Boolean) {
        isVisibleState.value = visible
    }

    fun attentions(destination: UiDestination): Int {
        return attentions[destination] ?: 0
    }

    fun hide() {
        setVisible(false)
    }

    fun openDestination(
        destination: UiDestination,
        extras: Map<String, Any> = emptyMap()
    ) {
        val startDestRoute = navController
            .graph
            .findStartDestination()
            .route
        navController.navigate(destination) {
            // When the graph's start destination has no route, navigation runs with default
            // options: no single-top, no state restore and no pop-up.
            startDestRoute?.let {
                launchSingleTop = true
                restoreState = true
                // Pop up to the start destination of the graph,
                // saving the state of the popped destinations
                popUpTo(startDestRoute) {
                    saveState = true
                }
            }
        }
        if (extras.isNotEmpty()) {
            // Runs after navigate, so the extras land in the SavedStateHandle of the destination
            // just opened.
            navController.currentBackStackEntry?.savedStateHandle?.apply {
                extras.forEach { item -> set(item.key, item.value) }
            }
        }
    }

    fun show() {
        setVisible(true)
    }

    fun updateAttentions(atts: Map<UiDestination, Int>) {
        atts.forEach {
            val att = attentions[it.key]
            // Only new or changed counts are written, and destinations missing from atts keep
            // their previous counts.
            if (att == null || att != it.value)
                attentions[it.key] = it.value
        }
    }
}
