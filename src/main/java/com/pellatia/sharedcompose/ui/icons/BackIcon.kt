/*
 * Wraps the default back-arrow vector in a black-tinted icon button that passes each press to the
 * caller's callback.
 */
package com.pellatia.sharedcompose.ui.icons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.pellatia.sharedcompose.ui.theme.black

@Composable
fun BackIcon(onClick: () -> Unit) {
    // With no modifier parameter, size and touch target come from IconButton's defaults.
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "back", tint = black)
    }
}
