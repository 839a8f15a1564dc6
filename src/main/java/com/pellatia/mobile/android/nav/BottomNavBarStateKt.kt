/*
 * Decides whether a navigation destination shows the bottom bar, and gives composables one
 * BottomNavBarState per NavController.
 */
@file:JvmName("BottomNavBarStateKt")

package com.pellatia.mobile.android.nav

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import com.pellatia.sharedcompose.ui.base.BottomBarRegistry
import kotlin.reflect.KClass

val NavDestination.usesBottomBar: Boolean
    get() {
        // Uses the flag of the first registry entry whose route class matches this destination;
        // with no match the result is false.
        return BottomBarRegistry.entries.entries.firstOrNull {
            @Suppress("UNCHECKED_CAST")
            hasRoute(it.key as KClass<Any>)
        }?.value ?: false
    }

@SuppressLint("ComposableNaming")
@Composable
fun rememberNavigationBarState(navController: NavController): BottomNavBarState {
    // Keyed on navController, so a new controller gets fresh state with visibility and attentions
    // reset.
    return remember(navController) {
        BottomNavBarState(navController)
    }
}
