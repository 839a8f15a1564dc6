/*
 * Hosts the app's top-level Compose navigation graph, starting at AppScaffold. A pushed screen
 * slides in from the start edge while the one it covers fades out, and popping back fades that
 * screen in while the top one slides out toward the end.
 */
package com.pellatia.mobile.android.nav

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun RootHost() {
    val controller = rememberNavController()

    NavHost(
        controller, startDestination = AppScaffold,
        enterTransition = { slideIntoContainer(SlideDirection.Start) },
        exitTransition = { fadeOut() }, // previous screen
        popEnterTransition = { fadeIn() }, // previous screen when popping back
        popExitTransition = { slideOutOfContainer(SlideDirection.End) }
    ) {
        // The scaffold's graph builder gets this same controller.
        appScaffold(rootController = controller)
    }
}
