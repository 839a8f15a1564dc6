/*
 * Renders an error panel as a centred vertical stack: a warning icon, a title, a message and a
 * full-width primary button. Every text is passed as a string resource id and resolved with
 * stringResource during composition, so callers supply ids rather than strings. Only the message
 * has no default, and the button's click is forwarded unchanged to onClick. Each element carries a
 * test tag so UI tests can find it.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonSize
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonStyle
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.ButtonType
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodyRegular

/**
 * title and button fall back to shared resources, so the shortest call passes only message; with
 * the default onClick, tapping the button has no effect.
 */
@Composable
fun ErrorBottomSheet(
    @StringRes title: Int = R.string.apply_online,
    @StringRes message: Int,
    @StringRes button: Int = R.string.btn_ok,
    onClick: () -> Unit = {}
) {
    // Padding comes before fillMaxWidth, so the column spans the available width and its children
    // sit 16dp in from each side and 24dp from top and bottom.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The fixed 40dp size makes the icon's footprint independent of the vector drawable's own
        // dimensions.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_warning_triangle),
            contentDescription = "Warning",
            modifier = Modifier
                .size(40.dp)
                .testTag("imgWarningTriangle")
        )

        // Spacers of 16, 8 and 24dp set the gaps, and the largest one separates the text block
        // from the button.
        Spacer(modifier = Modifier.height(16.dp))

        // Both texts are centred so that wrapped titles and messages stay lined up under the
        // centred icon.
        Text(
            modifier = Modifier
                .testTag("txtErrorTitle"),
            text = stringResource(title),
            style = MaterialTheme.typography.bodyLargeBold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            modifier = Modifier.testTag("txtErrorMessage"),
            text = stringResource(message),
            style = MaterialTheme.typography.bodyRegular,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The button fills the padded width regardless of label length.
        AptButton(
            modifier = Modifier.fillMaxWidth().testTag("btnErrorOk"),
            text = stringResource(button),
            size = ButtonSize.Medium,
            style = ButtonStyle.Primary,
            type = ButtonType.Button,
            onClick = onClick
        )
    }
}
