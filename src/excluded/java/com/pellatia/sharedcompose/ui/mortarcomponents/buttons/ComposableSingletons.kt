/*
 * Holds the content of a button showcase as twelve fixed composable lambdas, each drawn as one
 * item of a lazy list because its receiver is LazyItemScope. The items form two matching halves:
 * lambda_1 to lambda_6 use ButtonStyle.Primary and lambda_7 to lambda_12 use
 * ButtonStyle.Secondary. Each half has a bold section heading with an "Icon Buttons" subheading,
 * then icon-button pairs at Large, Medium and Small size, then a "Regular Buttons" subheading and
 * one large plain-button pair. Each pair shows an enabled button followed by the same button with
 * enabled = false. No state is shared, every onClick is empty, and the space between items comes
 * from the Spacer at the end of each item.
 */
package com.pellatia.sharedcompose.ui.mortarcomponents.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Item contents of the buttons showcase list.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature", "ktlint:standard:max-line-length", "ktlint:standard:filename")
object `ComposableSingletons$ButtonsKt` {

    /**
     * Section heading for the primary half. Only this lambda and lambda_7 wrap their content in a
     * Column centred horizontally, so their two texts stack and centre inside the item. The other
     * lambdas emit their children with no wrapping layout.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // h5 with a bold weight marks the section level. The subheading below uses h6 with
                // no weight override, which gives a two-level hierarchy.
                Text(
                    text = "Primary Buttons",
                    style = MaterialTheme.typography.h5,
                    fontWeight = FontWeight.Bold,
                )
                // 16.dp separates the section title from the subheading, twice the 8.dp left under
                // the subheading before the first buttons.
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "Icon Buttons",
                    style = MaterialTheme.typography.h6,
                )
                // The gap under the subheading belongs to this item, so the next item's first
                // button starts right after it.
                Spacer(Modifier.height(8.dp))
            }
        }

    /**
     * Large primary icon-button pair. Width follows size in every pair here: Large is 280.dp,
     * Medium 240.dp and Small 200.dp, so each size step narrows by 40.dp. The two calls differ
     * only in label and enabled = false, so the disabled look sits right under the enabled one for
     * comparison.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Primary Large",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Primary,
                icon = Icons.Default.Add,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Primary Large Disabled",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Primary,
                icon = Icons.Default.Add,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(16.dp))
        }

    /**
     * Medium primary icon-button pair at 240.dp. Like lambda_2, it puts 8.dp between the two
     * buttons and 16.dp under the pair before the next size.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Primary Medium",
                modifier = Modifier.width(240.dp),
                buttonSize = ButtonSize.Medium,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Primary,
                icon = Icons.Default.Add,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Primary Medium Disabled",
                modifier = Modifier.width(240.dp),
                buttonSize = ButtonSize.Medium,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Primary,
                icon = Icons.Default.Add,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(16.dp))
        }

    /**
     * Small primary icon-button pair at 200.dp. It ends with 24.dp instead of 16.dp, and that
     * larger gap closes the icon-button group before the "Regular Buttons" subheading.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Primary Small",
                modifier = Modifier.width(200.dp),
                buttonSize = ButtonSize.Small,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Primary,
                icon = Icons.Default.Add,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Primary Small Disabled",
                modifier = Modifier.width(200.dp),
                buttonSize = ButtonSize.Small,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Primary,
                icon = Icons.Default.Add,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(24.dp))
        }

    /**
     * Subheading for the plain primary buttons. It has the same text and style as lambda_11, with
     * no bold weight and no Column.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = "Regular Buttons",
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(8.dp))
        }

    /**
     * Large primary pair with ButtonType.Button and icon = null, the counterpart of lambda_2
     * without the icon. Only the Large size is shown for plain buttons.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Primary Large",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.Button,
                buttonStyle = ButtonStyle.Primary,
                icon = null,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Primary Large Disabled",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.Button,
                buttonStyle = ButtonStyle.Primary,
                icon = null,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(16.dp))
        }

    /**
     * Section heading for the secondary half. It matches lambda_1 apart from the title text, so a
     * layout or spacing change made to one heading has to be repeated in the other to keep the
     * halves alike.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Same h5 bold title style as the primary heading, so both sections read at the
                // same level.
                Text(
                    text = "Secondary Buttons",
                    style = MaterialTheme.typography.h5,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "Icon Buttons",
                    style = MaterialTheme.typography.h6,
                )
                Spacer(Modifier.height(8.dp))
            }
        }

    /**
     * Large secondary icon-button pair. It is the same as lambda_2 except for buttonStyle =
     * ButtonStyle.Secondary and the labels.
     */
    internal val lambda_8: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Secondary Large",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Secondary,
                icon = Icons.Default.Add,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Secondary Large Disabled",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Secondary,
                icon = Icons.Default.Add,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(16.dp))
        }

    /**
     * Medium secondary icon-button pair at 240.dp, with the same 8.dp inner gap and 16.dp trailing
     * gap as the primary medium pair.
     */
    internal val lambda_9: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Secondary Medium",
                modifier = Modifier.width(240.dp),
                buttonSize = ButtonSize.Medium,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Secondary,
                icon = Icons.Default.Add,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Secondary Medium Disabled",
                modifier = Modifier.width(240.dp),
                buttonSize = ButtonSize.Medium,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Secondary,
                icon = Icons.Default.Add,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(16.dp))
        }

    /**
     * Small secondary icon-button pair. Like lambda_4, its trailing 24.dp sets the icon group
     * apart from the subheading that follows.
     */
    internal val lambda_10: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Secondary Small",
                modifier = Modifier.width(200.dp),
                buttonSize = ButtonSize.Small,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Secondary,
                icon = Icons.Default.Add,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Secondary Small Disabled",
                modifier = Modifier.width(200.dp),
                buttonSize = ButtonSize.Small,
                buttonType = ButtonType.IconButton,
                buttonStyle = ButtonStyle.Secondary,
                icon = Icons.Default.Add,
                onClick = { },
                enabled = false,
            )
            Spacer(Modifier.height(24.dp))
        }

    /**
     * Same content as lambda_5 but held in its own field, so either subheading can be edited
     * without affecting the other.
     */
    internal val lambda_11: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = "Regular Buttons",
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(8.dp))
        }

    /**
     * Large secondary plain-button pair. Unlike every other button pair here, it ends without a
     * trailing Spacer, so nothing is added below its last button.
     */
    internal val lambda_12: @Composable LazyItemScope.() -> Unit =
        {
            AptButton(
                buttonText = "Secondary Large",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.Button,
                buttonStyle = ButtonStyle.Secondary,
                icon = null,
                onClick = { },
            )
            Spacer(Modifier.height(8.dp))
            AptButton(
                buttonText = "Secondary Large Disabled",
                modifier = Modifier.width(280.dp),
                buttonSize = ButtonSize.Large,
                buttonType = ButtonType.Button,
                buttonStyle = ButtonStyle.Secondary,
                icon = null,
                onClick = { },
                enabled = false,
            )
        }
}
