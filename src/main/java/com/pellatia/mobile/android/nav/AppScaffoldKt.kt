@file:JvmName("AppScaffoldKt")

package com.pellatia.mobile.android.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

public fun NavGraphBuilder.appScaffold(rootController: NavController) {
    // Registers AppScaffold as a type-safe route, which needs @Serializable.
    composable<AppScaffold> {
    }
}
