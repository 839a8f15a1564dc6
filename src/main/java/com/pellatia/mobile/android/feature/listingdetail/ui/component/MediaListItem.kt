package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.inputError
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Takes BoxScope as receiver, so it can only be passed where Box content is expected. Shows a 48dp
 * white spinner.
 */
internal val mediaListItemLambda1: @Composable (BoxScope.() -> Unit) = {
    CircularProgressIndicator(
        modifier = Modifier.size(48.dp),
        color = white,
    )
}

/**
 * Fixed English error text in white, styled with the inputError typography.
 */
internal val mediaListItemLambda2: @Composable (BoxScope.() -> Unit) = {
    Text(
        text = "Failed to load video",
        color = white,
        style = MaterialTheme.typography.inputError,
    )
}

/**
 * Unlike the play icon, this one is tinted white and announced as "Expand Icon".
 */
internal val mediaListItemLambda3: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_expand),
        contentDescription = "Expand Icon",
        modifier = Modifier.size(32.dp),
        tint = white
    )
}

/**
 * Empty Box content draws nothing and takes no space of its own.
 */
internal val mediaListItemLambda4: @Composable (BoxScope.() -> Unit) = {
}
