/*
 * Holds four fixed composable lambdas. Each renders AptSnackbar at full width with 16 dp of
 * padding, and they differ only in the message text and the icon argument. They are built once,
 * when the object is first used, and are then shared by reference rather than rebuilt.
 */
package com.pellatia.sharedcompose.ui.snackbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.R

object `ComposableSingletons$AptSnackbarKt` {
    /**
     * Leaves the icon argument unset, so whatever default AptSnackbar declares is used.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-1`: @Composable () -> Unit =
        {
            AptSnackbar(
                message = "Your search has been saved.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }

    /**
     * Same message as lambda-1 but passes AptSnackbarIcon.None, so these two differ only in the
     * icon argument.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-2`: @Composable () -> Unit =
        {
            AptSnackbar(
                message = "Your search has been saved.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                icon = AptSnackbarIcon.None
            )
        }

    /**
     * painterResource can only be called during composition, which is why the Custom icon is
     * created inside the lambda body rather than stored.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-3`: @Composable () -> Unit =
        {
            AptSnackbar(
                message = "Listing added to your saved homes.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                icon = AptSnackbarIcon.Custom(painterResource(R.drawable.ic_heart_filled))
            )
        }

    /**
     * The only long message, built by string concatenation, used to show how AptSnackbar lays out
     * text that runs past its space.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda-4`: @Composable () -> Unit =
        {
            AptSnackbar(
                message = "This is an extremely long snack bar message that should be truncated after two lines " +
                    "with an ellipsis at the end.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
}
