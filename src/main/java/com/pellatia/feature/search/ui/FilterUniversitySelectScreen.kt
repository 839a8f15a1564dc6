/*
 * Shows a full-screen page where the user types a university name, with a back arrow, a title, one
 * text field and a Done button. The typed text lives only in local saveable state, so the caller
 * receives nothing until Done is pressed. Done passes the trimmed text to onDoneClicked. The back
 * arrow calls onBackClicked and drops whatever was typed.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.pellatia.feature.search.R
import com.pellatia.sharedcompose.ui.components.AptsTextField
import com.pellatia.sharedcompose.ui.mortarcomponents.buttons.AptButton
import com.pellatia.sharedcompose.ui.theme.black
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.labelLgBold
import com.pellatia.sharedcompose.ui.theme.white

/**
 * For input such as "  Yale  ", onDoneClicked receives "Yale". Input made only of spaces keeps
 * Done disabled, because isNotBlank is false for it.
 */
@Composable
fun FilterUniversitySelectScreen(
    onBackClicked: () -> Unit,
    onDoneClicked: (String) -> Unit,
) {
    // rememberSaveable keeps the text when the activity is recreated, for example on rotation. It
    // starts empty, so Done starts disabled.
    var university by rememberSaveable { mutableStateOf("") }

    Column(modifier = Modifier.fillMaxSize().background(white)) {
        // statusBarsPadding pushes the header below the system status bar before the extra 16dp
        // horizontal and 14dp vertical padding is applied.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                modifier = Modifier.size(28.dp).clickable { onBackClicked() },
                tint = black,
            )
            // weight(1f) gives the title all the row width left after the 28dp back icon, and the
            // 8dp start padding separates it from the icon.
            Text(
                "Select a University",
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                style = MaterialTheme.typography.labelLgBold,
            )
        }
        HorizontalDivider(color = borderDefault)
        // isError is fixed to false and errorMessageRes to null, so this screen never asks the
        // field to show an error. ImeAction.Done only sets which action key the keyboard shows.
        AptsTextField(
            value = university,
            onValueChange = { university = it },
            isError = false,
            errorMessageRes = null,
            modifier = Modifier.padding(16.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        )
        // Done stays off until a university is entered.
        AptButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(R.string.done),
            enabled = university.isNotBlank(),
            onClick = { onDoneClicked(university.trim()) },
        )
    }
}
