@file:JvmName("AppScaffoldKt")

package com.pellatia.mobile.android.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

public fun NavGraphBuilder.appScaffold(rootController: NavController) {
    // Registers AppScaffold as a type-safe route, which needs @Serializable. Its content is the
    // scaffold with the bottom bar and the feature graphs.
    composable<AppScaffold>(content = ComposableSingletonsAppScaffoldKt.scaffoldContent)
}
