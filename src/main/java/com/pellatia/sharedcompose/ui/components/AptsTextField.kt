/*
 * Renders a single-line bordered text input with a placeholder hint and an optional error message
 * below it. The caller owns the text: edits are reported through onValueChange, and only what
 * comes back in value is shown. Focus events update a remembered flag that, together with isError,
 * picks the border colour, and gaining focus asks the enclosing scrollable parents to scroll the
 * field into view. The keyboard Done action clears focus, which returns the border to its default
 * colour.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.bgDisabled
import com.pellatia.sharedcompose.ui.theme.borderDanger
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.inputRegular
import com.pellatia.sharedcompose.ui.theme.textDanger
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import kotlinx.coroutines.launch

@Composable
fun AptsTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    hint: String = "",
    errorMessageRes: Int?,
    modifier: Modifier = Modifier,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onFocusChanged: ((FocusState) -> Unit)? = null
) {
    // Attached to the text field's modifier below so that a focus event can request scrolling to
    // this exact field.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Local to this composable and set only from onFocusEvent; changing it recomposes so the
    // border colour follows focus.
    var isFocused by remember { mutableStateOf(false) }

    // An error takes precedence over focus, so a focused field in error stays red; only a focused
    // field without error gets the primary colour.
    val borderColor = when {
        isError -> borderDanger
        isFocused -> borderPrimary
        else -> borderDefault
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Edits that would exceed maxLength are dropped whole, not truncated: with maxLength 5 and
        // value "abcd", pasting "xyz" gives 7 characters, so onValueChange is not called and
        // "abcd" stays.
        BasicTextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength) onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .bringIntoViewRequester(bringIntoViewRequester)
                .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                .padding(
                    start = 16.dp,
                    end = 8.dp,
                    top = 8.dp,
                    bottom = 8.dp
                )
                .background(if (!enabled) bgDisabled else Color.Transparent)
                .onFocusEvent { focusState ->
                    isFocused = focusState.isFocused
                    // The caller's callback sees every focus event, including ones where focus is
                    // not gained.
                    onFocusChanged?.invoke(focusState)
                    if (focusState.isFocused) {
                        // Runs in the composition's coroutine scope, so a pending scroll is
                        // cancelled if the field leaves composition.
                        coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                    }
                },
            enabled = enabled,
            readOnly = !enabled,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            maxLines = 1,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(textDefaultLight),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    innerTextField()
                    // The hint is drawn over the empty inner field in the same Box and checks the
                    // raw value, not the visually transformed text.
                    if (value.isEmpty()) {
                        Text(text = hint, color = textDefaultLight)
                    }
                }
            }
        )
        // With isError true but no resource id, only the red border signals the error and no
        // message is shown.
        if (isError && errorMessageRes != null) {
            Text(
                text = stringResource(id = errorMessageRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                style = MaterialTheme.typography.inputRegular.copy(color = textDanger)
            )
        }
    }
}
