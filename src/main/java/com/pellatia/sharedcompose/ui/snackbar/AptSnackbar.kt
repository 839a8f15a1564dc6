/*
 * Renders a rounded dark snackbar row with an optional leading icon and up to two lines of white
 * text. The icon choice is first resolved into a nullable painter: nothing, a painter supplied by
 * the caller, or the host app's launcher icon. The row draws the icon and a fixed gap only when
 * that painter is non-null. Previews cover each icon mode and the two-line cut-off.
 */
package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.gray900
import com.pellatia.sharedcompose.ui.theme.shapeRadiusMd
import com.pellatia.sharedcompose.ui.theme.white
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/**
 * Shared Apartments SnackBar composable.
 *
 * @param message text to display in the snackbar.
 * @param modifier the [Modifier] to be applied to the snackbar.
 * @param icon the [AptSnackbarIcon] to display.
 * @param snackbarIconSize icon size in dp
 */
@Composable
fun AptSnackbar(
    message: String,
    modifier: Modifier = Modifier,
    icon: AptSnackbarIcon = AptSnackbarIcon.Default,
    snackbarIconSize: Dp = 24.dp,
) {
    // The when is used as an expression and has no else branch, so it must list every
    // AptSnackbarIcon variant; a null result makes the row skip both the icon and its spacer.
    val snackbarIconPainter = when (icon) {
        is AptSnackbarIcon.None -> null
        is AptSnackbarIcon.Custom -> icon.painter
        is AptSnackbarIcon.Default -> {
            // The default icon is the host application's launcher icon
            val context = LocalContext.current
            // Looks up the icon of the app's own package, so the Default icon follows whichever
            // application hosts this library rather than a bundled drawable.
            val applicationIcon = run {
                context.packageManager.getApplicationIcon(context.packageName)
            }
            rememberDrawablePainter(applicationIcon)
        }
    }

    // Modifier order matters here. Clip comes before background so the gray900 fill gets the
    // shapeRadiusMd corners. Padding comes after so the inset sits inside the colored area. With
    // the 24dp icon shown, the row is at least 24 + 2×12 = 48dp tall.
    Row(
        modifier = modifier
            .clip(shapeRadiusMd)
            .background(gray900)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A null painter (the None variant) drops both the image and the 12dp gap, so the text
        // starts right at the 16dp inner padding.
        snackbarIconPainter?.let {
            Image(
                painter = snackbarIconPainter,
                contentDescription = null,
                modifier = Modifier.size(snackbarIconSize),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // Only the color of the theme's bodyRegular style is overridden. Text longer than two
        // lines is cut with an ellipsis, as the long-message preview shows.
        Text(
            text = message,
            style = MaterialTheme.typography.bodyRegular.copy(
                color = white
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * This is the Default-icon case, so the preview runs the PackageManager lookup.
 */
@Preview(
    name = "Default icon",
    showBackground = true,
    backgroundColor = 0xFFE0E0E0
)
@Composable
private fun AptSnackbarDefaultIconPreview() {
    CoStarTheme {
        AptSnackbar(
            message = "This is a snackbar message.",
            icon = AptSnackbarIcon.Default,
        )
    }
}

@Preview(
    name = "No icon",
    showBackground = true,
    backgroundColor = 0xFFE0E0E0
)
@Composable
private fun AptSnackbarNoIconPreview() {
    CoStarTheme {
        AptSnackbar(
            message = "This is a snackbar message.",
            icon = AptSnackbarIcon.None,
        )
    }
}

@Preview(
    name = "Long message (2-line ellipsis)",
    showBackground = true,
    backgroundColor = 0xFFE0E0E0
)
@Composable
private fun AptSnackbarLongMessagePreview() {
    CoStarTheme {
        AptSnackbar(
            message = "Search alerts let you get the latest, most relevant notifications " +
                    "about properties that interest you.",
            icon = AptSnackbarIcon.Default,
        )
    }
}

/**
 * The ImageVector has no paths, so it draws nothing. The Custom branch still reserves the 24dp
 * icon box and the 12dp spacer, which shows the layout with an empty custom icon.
 */
@Preview(
    name = "Custom icon",
    showBackground = true,
    backgroundColor = 0xFFE0E0E0
)
@Composable
private fun AptSnackbarCustomIconPreview() {
    CoStarTheme {
        AptSnackbar(
            message = "This is a snackbar message.",
            icon = AptSnackbarIcon.Custom(
                painter = rememberVectorPainter(
                    image =
                        ImageVector.Builder(
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24f,
                            viewportHeight = 24f,
                        ).build()
                ),
            ),
        )
    }
}
