/*
 * Shows the legacy account fragment inside Compose: an AndroidView supplies a
 * FragmentContainerView with a fixed id, and a disposable effect adds the fragment when the screen
 * enters composition and removes it on leaving. Fragment transactions run only when the context is
 * a FragmentActivity whose manager is neither destroyed nor past saving state.
 */
package com.pellatia.feature.account.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.pellatia.feature.account.R
import com.pellatia.feature.account.legacy.AccountFragment

@Composable
fun AccountHomeScreen(onNavigateToSavedTab: (Int) -> Unit) {
    val containerId = R.id.account_fragment_container
    // Null when the context is not a FragmentActivity; then no fragment is ever attached or
    // removed.
    val activity = LocalContext.current as? FragmentActivity
    val fragmentManager = activity?.supportFragmentManager

    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = containerId } },
        modifier = Modifier.fillMaxSize().statusBarsPadding(),
    )

    // Hosts the legacy AccountFragment in the container while this screen is in composition.
    DisposableEffect(fragmentManager) {
        if (fragmentManager != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
            // Replace, not add, so any fragment already in the container gives way; committing now
            // runs the transaction synchronously.
            fragmentManager.beginTransaction()
                .replace(containerId, AccountFragment().apply { this.onNavigateToSavedTab = onNavigateToSavedTab })
                .commitNowAllowingStateLoss()
        }
        onDispose {
            if (fragmentManager != null && !fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
                fragmentManager.findFragmentById(containerId)?.let {
                    fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                }
            }
        }
    }
}
