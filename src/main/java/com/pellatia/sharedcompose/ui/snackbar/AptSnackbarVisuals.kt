/*
 * Implements Material 3 SnackbarVisuals and adds an icon field, which the interface lacks; the
 * defaults give a short snackbar with no action label or dismiss action.
 */
package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class AptSnackbarVisuals(
    override val message: String,
    val icon: AptSnackbarIcon = AptSnackbarIcon.Default,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
) : SnackbarVisuals
