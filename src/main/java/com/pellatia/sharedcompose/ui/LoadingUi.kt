/*
 * Draws a full-screen loading state as a Scaffold whose top bar and body come from stored lambdas,
 * with the body showing a spinner centered across all the available space.
 */
package com.pellatia.sharedcompose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.pellatia.sharedcompose.R

@Composable
fun LoadingUi() {
    Scaffold(
        topBar = ComposableSingletonsLoadingUiKt.mainTopBar,
        content = ComposableSingletonsLoadingUiKt.progressContent
    )
}

@Composable
fun ShowProgressIndicator() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center // Center the indicator in the Box
    ) {
        // The indicator color comes from the module's primary_color resource and is read during
        // composition.
        CircularProgressIndicator(color = colorResource(R.color.primary_color))
    }
}
