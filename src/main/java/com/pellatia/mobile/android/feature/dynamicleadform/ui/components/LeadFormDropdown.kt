/*
 * Draws one outlined dropdown field that shows text supplied by the caller and reports picks
 * through a callback with the chosen option's key. The component does not store the selection, so
 * the caller must pass a new selectedValue for the field to change. Its only internal state is
 * whether the menu is open. The highlighted flag changes the fill, the text alpha and the chevron
 * alpha, while enabled only gates clicking and the menu.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.primary

/**
 * Outlined dropdown field that shows the selected value (or the placeholder when nothing is
 * selected) with a chevron tinted [primary] that rotates 180 degrees while the menu is open.
 * Clicking the field toggles the options menu; picking an option reports its key and closes it.
 */
@Composable
fun <T> LeadFormDropdown(
    selectedValue: String,
    placeholder: String,
    options: List<DropdownOption<T>>,
    onOptionSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    highlighted: Boolean = false,
) {
    // The border is onSurface at 42% alpha in every state, so neither highlighted nor enabled
    // changes it.
    val borderColor = MaterialTheme.colors.onSurface.copy(alpha = 0.42f)
    // Highlighted fields get a light grey fill.
    val backgroundColor = if (highlighted) Color(0xFFF5F5F5) else Color.Transparent
    // Highlighted fields show the selected value slightly dimmed.
    val contentColor = if (highlighted) {
        MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
    } else {
        MaterialTheme.colors.onSurface
    }
    // Held with remember, so it survives recomposition but starts closed again whenever the
    // composable leaves and re-enters the composition.
    var expanded by remember { mutableStateOf(false) }
    // Wraps the field and an overlay of the same size, so the menu can be positioned against the
    // field's bounds.
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The background uses the same rounded shape as the border, so the fill stays inside the
        // corners. Padding comes after clickable, so the padded area also responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    1.dp,
                    borderColor,
                    RoundedCornerShape(4.dp),
                )
                .background(backgroundColor, RoundedCornerShape(4.dp))
                .clickable(enabled = enabled) { expanded = !expanded }
                .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // An empty selectedValue such as "" shows the placeholder instead. weight(1f) lets the
            // text take the spare width and keeps the chevron at the end.
            Text(
                text = selectedValue.ifEmpty { placeholder },
                modifier = Modifier.weight(1f),
                // Grey while the placeholder is shown, content color once a value is selected.
                color = if (selectedValue.isNotEmpty()) contentColor else Color.Gray,
                style = MaterialTheme.typography.body2,
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_small_arrow_down),
                contentDescription = "Dropdown",
                tint = if (highlighted) primary.copy(alpha = 0.6f) else primary,
                modifier = Modifier
                    .size(24.dp)
                    .rotate(if (expanded) 180f else 0f),
            )
        }
        // matchParentSize sizes this overlay to the field without affecting how the outer Box is
        // measured. wrapContentSize(TopEnd) puts the menu's anchor at the field's top-end corner.
        Box(modifier = Modifier
            .matchParentSize()
            .wrapContentSize(Alignment.TopEnd)) {
            // The options menu is only rendered while the field is enabled.
            if (enabled) {
                // A tap outside the menu or a back press closes it without reporting any option.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Items appear in list order, and an empty list opens an empty menu. Only the
                    // option's key is passed back, not its displayText.
                    options.forEach { option ->
                        DropdownMenuItem(onClick = {
                            onOptionSelected(option.key)
                            expanded = false
                        }) {
                            // Option rows always use full onSurface and body1, whatever the
                            // highlighted state.
                            Text(
                                text = option.displayText,
                                color = MaterialTheme.colors.onSurface,
                                style = MaterialTheme.typography.body1,
                            )
                        }
                    }
                }
            }
        }
    }
}
