/*
 * Draws the shared app button as one composable. It uses a filled Material Button or an
 * OutlinedButton depending on style, and a text-only or text-plus-trailing-icon layout depending
 * on type. Size is turned first into a height, a content padding and an icon size, and these feed
 * whichever of the four style and type branches runs. Each branch draws the same centered Row: an
 * optional spinner, then either the caller's label or a loading string, and in icon variants a
 * trailing icon that is hidden while loading. A private preview lists the text-only variants.
 */
package com.pellatia.sharedcompose.ui.mortarcomponents.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.components.LineSpinFadeLoaderProgressIndicator
import com.pellatia.sharedcompose.ui.theme.bgDisabled
import com.pellatia.sharedcompose.ui.theme.bgPrimary
import com.pellatia.sharedcompose.ui.theme.borderDisabled
import com.pellatia.sharedcompose.ui.theme.borderPrimary
import com.pellatia.sharedcompose.ui.theme.buttonDefault
import com.pellatia.sharedcompose.ui.theme.textDisabled
import com.pellatia.sharedcompose.ui.theme.textPrimary
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Every parameter except text and onClick has a default, so the simplest call gives a large,
 * primary, enabled, text-only button. The default elevation passes 0.dp for the default, pressed,
 * disabled and hovered states and 4.dp for focused, so the filled button lifts only while focused.
 * colors and border are read only by the Primary branches. Secondary builds its own outlined
 * colors, and a stroke from borderColor, disabledBorderColor and borderWidth.
 */
@Composable
fun AptButton(
    modifier: Modifier = Modifier,
    text: String,
    imageVector: ImageVector? = null,
    size: ButtonSize = ButtonSize.Large,
    type: ButtonType = ButtonType.Button,
    style: ButtonStyle = ButtonStyle.Primary,
    source: MutableInteractionSource? = null,
    enabled: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 4.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = bgPrimary,
        contentColor = white,
        disabledBackgroundColor = bgDisabled,
        disabledContentColor = textDisabled
    ),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    border: BorderStroke? = null,
    textMaxWidth: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    borderColor: Color = borderPrimary,
    disabledBorderColor: Color = borderDisabled,
    borderWidth: Int = 1,
    showProgress: Boolean = false,
    onClick: () -> Unit
) {
    // Compares contentPadding by == with the Material default to tell whether the caller supplied
    // their own padding. Only the Medium and Small entries below act on this flag.
    val defaultPadding = contentPadding == ButtonDefaults.ContentPadding
    // Turns size into button height, content padding and icon size, destructured from a Triple.
    // Example: Small with no contentPadding gives a 32.dp height, 12.dp horizontal and 6.dp
    // vertical padding, and an 18.dp icon. Small with PaddingValues(8.dp) keeps 8.dp on every
    // side.
    val (height, paddingValues, iconSize) = when (size) {
        // Large always passes contentPadding through unchanged, so its default is the Material
        // padding rather than a size-specific one.
        ButtonSize.Large -> Triple(48.dp, contentPadding, 24.dp)
        // With no caller padding, Medium uses 12.dp horizontal and zero vertical padding inside
        // its 40.dp height, with a 20.dp icon.
        ButtonSize.Medium -> Triple(40.dp, if (defaultPadding) PaddingValues(12.dp, 0.dp) else contentPadding, 20.dp)
        ButtonSize.Small -> Triple(32.dp, if (defaultPadding) PaddingValues(12.dp, 6.dp) else contentPadding, 18.dp)
    }

    // style picks the container and type picks the content. In either style, IconButton draws
    // nothing when imageVector is null, because its whole body sits inside the null check.
    when (style) {
        ButtonStyle.Primary -> {
            when (type) {
                ButtonType.Button -> {
                    // The click wrapper forwards to onClick only while enabled. showProgress does
                    // not touch enabled, so a loading button still delivers clicks unless the
                    // caller also disables it.
                    Button(
                        onClick = { if (enabled) onClick.invoke() },
                        modifier = modifier.height(height),
                        enabled = enabled,
                        interactionSource = source,
                        elevation = elevation,
                        shape = RoundedCornerShape(4.dp),
                        border = border,
                        colors = colors,
                        contentPadding = paddingValues,
                        content = {
                            Row(
                                modifier = if (textMaxWidth) Modifier.fillMaxWidth() else Modifier,
                                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The spinner comes before the label, and spacedBy(4.dp) leaves a
                                // 4.dp gap between each child while keeping the group centered.
                                if (showProgress) {
                                    LineSpinFadeLoaderProgressIndicator(rectWidth = 2.dp, rectHeight = 4.dp, rectCornerRadius = 8.dp, diameter = 20.dp)
                                }
                                // While loading, the shared loading string resource replaces the
                                // caller's text, so the button keeps a label but not the caller's
                                // wording.
                                val btnText = when {
                                    showProgress -> stringResource(R.string.btn_loading)
                                    else -> text
                                }
                                // maxLines defaults to Int.MAX_VALUE, so the label is not limited
                                // to a fixed number of lines unless the caller passes a smaller
                                // value.
                                Text(
                                    text = btnText,
                                    textAlign = TextAlign.Center,
                                    maxLines = maxLines,
                                    style = MaterialTheme.typography.buttonDefault
                                )
                            }
                        }
                    )
                }
                ButtonType.IconButton -> {
                    // Besides skipping the button, the null check smart-casts imageVector to
                    // non-null for the Icon call below.
                    if (imageVector != null) {
                        Button(
                            onClick = { if (enabled) onClick.invoke() },
                            modifier = modifier.height(height),
                            enabled = enabled,
                            interactionSource = source,
                            elevation = elevation,
                            shape = RoundedCornerShape(4.dp),
                            border = border,
                            colors = colors,
                            contentPadding = paddingValues,
                            content = {
                                Row(
                                    modifier = if (textMaxWidth) Modifier.fillMaxWidth() else Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (showProgress) {
                                        LineSpinFadeLoaderProgressIndicator(rectWidth = 2.dp, rectHeight = 4.dp, rectCornerRadius = 8.dp, diameter = 20.dp)
                                    }
                                    val btnText = when {
                                        showProgress -> stringResource(R.string.btn_loading)
                                        else -> text
                                    }
                                    Text(
                                        text = btnText,
                                        textAlign = TextAlign.Center,
                                        maxLines = maxLines,
                                        style = MaterialTheme.typography.buttonDefault
                                    )
                                    // The trailing icon appears only when not loading. A loading
                                    // icon button therefore shows the same spinner and loading
                                    // text as the text-only layout.
                                    if (!showProgress) {
                                        // The tint reads the current value of the same
                                        // ButtonColors content color the Button uses, chosen by
                                        // enabled. With the default colors the icon matches the
                                        // label: white when enabled and textDisabled when
                                        // disabled. The content description reuses text.
                                        Icon(
                                            imageVector = imageVector,
                                            contentDescription = text,
                                            modifier = Modifier.size(iconSize),
                                            tint = colors.contentColor(enabled = enabled).value
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
        ButtonStyle.Secondary -> {
            // Outlined colors are built here instead of taken from the colors parameter.
            // outlinedButtonColors takes no disabled background, so the enabled check picks white
            // or bgDisabled directly. Content is textPrimary, or textDisabled when disabled.
            val btnContentColors =
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = if (enabled) white else bgDisabled,
                    contentColor = textPrimary,
                    disabledContentColor = textDisabled
                )
            when (type) {
                ButtonType.Button -> {
                    // The stroke switches on enabled between borderColor and disabledBorderColor,
                    // with borderWidth read as dp. The border parameter plays no part in Secondary
                    // buttons.
                    val btnBorder = if (enabled) borderColor else disabledBorderColor
                    val borderStroke = BorderStroke(width = borderWidth.dp, color = btnBorder)
                    OutlinedButton(
                        onClick = { if (enabled) onClick.invoke() },
                        modifier = modifier.height(height),
                        enabled = enabled,
                        interactionSource = source,
                        elevation = elevation,
                        shape = RoundedCornerShape(4.dp),
                        border = borderStroke,
                        colors = btnContentColors,
                        contentPadding = paddingValues,
                        content = {
                            Row(
                                modifier = if (textMaxWidth) Modifier.fillMaxWidth() else Modifier,
                                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Spinner, loading text and spacing work the same way as in the
                                // Primary branch; only the container, border and colors differ.
                                if (showProgress) {
                                    LineSpinFadeLoaderProgressIndicator(rectWidth = 2.dp, rectHeight = 4.dp, rectCornerRadius = 8.dp, diameter = 20.dp)
                                }
                                val btnText = when {
                                    showProgress -> stringResource(R.string.btn_loading)
                                    else -> text
                                }
                                Text(
                                    text = btnText,
                                    textAlign = TextAlign.Center,
                                    maxLines = maxLines,
                                    style = MaterialTheme.typography.buttonDefault
                                )
                            }
                        }
                    )
                }
                ButtonType.IconButton -> {
                    // As in Primary, a null imageVector leaves this branch empty and nothing is
                    // drawn.
                    if (imageVector != null) {
                        val btnBorder = if (enabled) borderColor else disabledBorderColor
                        val borderStroke = BorderStroke(width = borderWidth.dp, color = btnBorder)
                        OutlinedButton(
                            onClick = { if (enabled) onClick.invoke() },
                            modifier = modifier.height(height),
                            enabled = enabled,
                            interactionSource = source,
                            elevation = elevation,
                            shape = RoundedCornerShape(4.dp),
                            border = borderStroke,
                            colors = btnContentColors,
                            contentPadding = paddingValues,
                            content = {
                                Row(
                                    modifier = if (textMaxWidth) Modifier.fillMaxWidth() else Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    if (showProgress) {
                                        LineSpinFadeLoaderProgressIndicator(rectWidth = 2.dp, rectHeight = 4.dp, rectCornerRadius = 8.dp, diameter = 20.dp)
                                    }
                                    val btnText = when {
                                        showProgress -> stringResource(R.string.btn_loading)
                                        else -> text
                                    }
                                    Text(
                                        text = btnText,
                                        textAlign = TextAlign.Center,
                                        maxLines = maxLines,
                                        style = MaterialTheme.typography.buttonDefault
                                    )
                                    // No tint is passed, so Icon falls back to the local content
                                    // color that OutlinedButton sets from btnContentColors. The
                                    // icon therefore takes textPrimary, or textDisabled when
                                    // disabled, like the label.
                                    if (!showProgress) {
                                        Icon(
                                            imageVector = imageVector,
                                            contentDescription = text,
                                            modifier = Modifier.size(iconSize)
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview at 360dp width showing twelve buttons: each of the three sizes, enabled and then
 * disabled, first in Primary and then in Secondary style.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun PreviewAptButton() {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Across the items only size, enabled and style vary. imageVector is null and type stays
        // at its Button default throughout, so the preview never reaches the icon branches.
        item {
            AptButton(
                text = "Large",
                imageVector = null,
                size = ButtonSize.Large,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Medium",
                imageVector = null,
                size = ButtonSize.Medium,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Small",
                imageVector = null,
                size = ButtonSize.Small,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Disabled Large",
                imageVector = null,
                enabled = false,
                size = ButtonSize.Large,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Disabled Medium",
                imageVector = null,
                enabled = false,
                size = ButtonSize.Medium,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Disabled Small",
                imageVector = null,
                enabled = false,
                size = ButtonSize.Small,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Secondary Large",
                imageVector = null,
                style = ButtonStyle.Secondary,
                size = ButtonSize.Large,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Secondary Medium",
                imageVector = null,
                style = ButtonStyle.Secondary,
                size = ButtonSize.Medium,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Secondary Small",
                imageVector = null,
                style = ButtonStyle.Secondary,
                size = ButtonSize.Small,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Secondary Disapled Large",
                imageVector = null,
                style = ButtonStyle.Secondary,
                enabled = false,
                size = ButtonSize.Large,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Secondary Disabled Medium",
                imageVector = null,
                style = ButtonStyle.Secondary,
                enabled = false,
                size = ButtonSize.Medium,
                onClick = {}
            )
        }
        item {
            AptButton(
                text = "Secondary Disabled Small",
                imageVector = null,
                style = ButtonStyle.Secondary,
                enabled = false,
                size = ButtonSize.Small,
                onClick = {}
            )
        }
    }
}
