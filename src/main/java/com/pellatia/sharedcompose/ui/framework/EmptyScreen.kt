/*
 * Fills the screen with a column centered both ways, holding an image, a message and a full-width
 * button that passes clicks straight to onContinue. Each child carries its own ldp_empty test tag,
 * so UI tests can find and check each piece on its own.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.textDefaultLight

/**
 * Shown in place of a listing that is no longer available: a picture, a short text and a button
 * that runs [onContinue] (the caller leaves the screen).
 */
@Composable
fun EmptySearchScreen(onContinue: () -> Unit) {
    // The 24dp padding applies on every side, so the full-width button stays clear of the screen
    // edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .testTag("ldp_empty"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative for accessibility, and the text
        // below carries the message.
        Image(
            painter = painterResource(id = R.drawable.placard_no_photo),
            contentDescription = null,
            modifier = Modifier.testTag("ldp_empty_image")
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Centered alignment only shows when the message wraps onto several lines. The copy
        // replaces the color in bodyRegular with textDefaultLight and keeps the rest of the style.
        Text(
            text = stringResource(id = R.string.ldp_empty_text),
            style = MaterialTheme.typography.bodyRegular.copy(color = textDefaultLight),
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("ldp_empty_text")
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The label is a shared composable lambda rather than one built inline.
        Button(
            onClick = onContinue,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ldp_empty_continue"),
            content = ComposableSingletonsEmptyScreenKt.continueButtonLabel
        )
    }
}
