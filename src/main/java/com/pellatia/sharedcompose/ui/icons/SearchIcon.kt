/*
 * Wraps the default magnifier vector in a black-tinted icon button that forwards taps to the given
 * callback.
 */
package com.pellatia.sharedcompose.ui.icons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import com.pellatia.sharedcompose.ui.theme.black

@Composable
fun SearchIcon(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The content description is a fixed English literal rather than a localized string
        // resource.
        Icon(imageVector = Icons.Default.Search, contentDescription = "search", tint = black)
    }
}
