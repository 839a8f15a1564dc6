/*
 * Renders a Material 3 checkbox with a label beside it. It keeps a local copy of the checked flag
 * so the box redraws at once on a tap, and it still reports each change to the caller. A private
 * preview shows it unchecked.
 */
package com.pellatia.sharedcompose.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.sharedcompose.ui.theme.borderDefault
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.inputRegular
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.white

@Composable
fun CheckboxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    style: TextStyle = MaterialTheme.typography.inputRegular,
    onCheckedChange: (Boolean) -> Unit,
) {
    // remember is keyed on checked, so this state resets whenever the caller passes a new value.
    // Between those resets, taps flip it locally, so the box toggles even if the caller never
    // feeds the value back.
    var isChecked by remember(checked) { mutableStateOf(checked) }

    // Top alignment keeps a label that wraps onto several lines level with the box at its first
    // line.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Dp.Unspecified turns off the minimum touch-target padding, so the box sits flush with
        // the spacer and label.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            // Local state changes before the caller's callback runs. Colors start from the
            // defaults and override only the checkmark, box and border.
            Checkbox(
                checked = isChecked,
                onCheckedChange = {
                    isChecked = it
                    onCheckedChange.invoke(it)
                },
                colors = CheckboxDefaults.colors().copy(
                    checkedCheckmarkColor = greenAvacado,
                    uncheckedCheckmarkColor = textDefaultLight,
                    checkedBoxColor = white,
                    uncheckedBoxColor = white,
                    checkedBorderColor = greenAvacado,
                    uncheckedBorderColor = borderDefault
                )
            )
        }
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = style
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewCheckbox() {
    CheckboxWithText(
        modifier = Modifier,
        checked = false,
        text = "Checkbox",
        onCheckedChange = {}
    )
}
