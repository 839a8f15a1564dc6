/*
 * Shows a screen that asks the user to sign in before saving a search, with a close icon, a title
 * and a sign-in button. The button opens a sign-in dialog through SignInFragment.openSignIn,
 * passing the host activity's fragment manager and a callback object. The callback calls onSuccess
 * only when the sign-in reports success. The close icon calls onClose directly and never touches
 * the sign-in flow.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.pellatia.feature.search.R
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.headlineLg
import com.pellatia.sharedcompose.ui.theme.white

@Composable
fun SaveSearchLoginScreen(
    onSuccess: () -> Unit,
    onClose: () -> Unit,
) {
    // The as? cast below yields null when this context is not a FragmentActivity, and that null is
    // handed to openSignIn unchanged.
    val context = LocalContext.current
    // The sign-in dialog is shown by the hosting activity's fragment manager.
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
    // The sign-in callback can fire after recompositions have passed a new onSuccess. Reading
    // currentOnSuccess then calls the latest lambda rather than the one captured when the button
    // was pressed.
    val currentOnSuccess by rememberUpdatedState(onSuccess)

    Column(modifier = Modifier.fillMaxSize().background(white)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                modifier = Modifier.size(24.dp).clickable { onClose() },
                tint = black,
            )
            // weight(1f) lets the title fill the width left after the 24dp close icon, with 12dp
            // of padding on each side.
            Text(
                text = stringResource(R.string.save_search_lbl_filter),
                modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
                style = MaterialTheme.typography.headlineLg,
            )
        }
        HorizontalDivider(color = borderDefault)
        // A failed or cancelled sign-in leaves this screen open.
        AptButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(R.string.button_sign_in_up),
            onClick = {
                SignInFragment.openSignIn(context, fragmentManager, object : SignInFragment.SignInCallBack {
                    // The callback receives only a success flag and no user data, so onSuccess is
                    // called with no arguments.
                    override fun onSignIn(success: Boolean) {
                        if (success) currentOnSuccess()
                    }
                })
            },
        )
    }
}
