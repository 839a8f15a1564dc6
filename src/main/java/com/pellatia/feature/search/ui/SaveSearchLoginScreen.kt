package com.pellatia.feature.search.ui

import androidx.compose.runtime.Composable

/**
 * Separate callbacks let the caller handle a completed login differently from a close.
 */
@Composable
fun SaveSearchLoginScreen(
    onSuccess: () -> Unit,
    onClose: () -> Unit,
) { }
