/*
 * Renders one pricing row from a PriceItemData. The left side shows the label, with an optional
 * tappable info icon. The right side shows the formatted price, with an optional note under it. An
 * optional disclaimer spans the full width below. The icon is inline content in an annotated
 * string, so the id appended to the string must match the key of the inlineContent map, or no icon
 * is drawn. Tapping the icon reports the display name and comments to the caller.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.theme.bodyLarge
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.textDefaultLight
import com.pellatia.sharedcompose.ui.theme.textLink

/**
 * Reusable composable for displaying a price item row.
 * Provides consistent price item rendering.
 * Shows display name, price, and optional frequency.
 */
@Composable
fun PriceItemRow(
    data: PriceItemData,
    modifier: Modifier = Modifier,
    onInfoClicked: ((title: String, description: String?) -> Unit)? = null,
) {
    // The label and icon share one Text, so the icon wraps and ellipsizes with the name instead of
    // sitting in a separate cell.
    val annotatedString =
        buildAnnotatedString {
            append(data.displayName)

            // Add info icon as inline content
            if (data.showInfoIconIfNeeded &&
                !data.comments.isNullOrEmpty()
            ) {
                // The non-breaking space keeps the icon on the same line as the last word of the
                // name when the text wraps.
                append("\u00A0") // Non-breaking space
                // The icon is added only when the flag is set and comments is neither null nor
                // empty. An info icon with nothing to describe is never shown.
                appendInlineContent(
                    id = "INFO_ICON",
                    alternateText = "[icon]",
                )
            }
        }

    // The map is built on every call, even when the icon is not appended. In that case its entry
    // is just never referenced.
    val inlineContent =
        mapOf(
            "INFO_ICON" to
                InlineTextContent(
                    placeholder =
                        Placeholder(
                            width = 16.sp,
                            height = 16.sp,
                            placeholderVerticalAlign =
                                PlaceholderVerticalAlign.TextBottom
                        ),
                ) {
                    // The icon is 16.dp inside a 16.sp placeholder, so at larger font scales the
                    // icon can be smaller than its reserved slot.
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_info_new),
                        contentDescription = "More info",
                        modifier =
                            Modifier
                                .size(16.dp)
                                .clickable {
                                    // The title comes from displayName and the description from
                                    // comments. If onInfoClicked is null, the click is consumed
                                    // and does nothing.
                                    onInfoClicked?.invoke(data.displayName, data.comments)
                                },
                        tint = textLink,
                    )
                }
        )

    // Rows are stacked top-down, and the disclaimer is placed after the name/price row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both children use fill = false weights of 2.1 and 1.5. So the name may take up to about
        // 58% of the width (2.1 / 3.6) and the price about 42%. Either may take less when its
        // content is shorter. SpaceBetween then pushes them to opposite edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Display name with optional info icon
            Text(
                text = annotatedString,
                modifier =
                    Modifier
                        .weight(2.1f, fill = false)
                        .padding(end = 8.dp),
                style =
                    MaterialTheme.typography.bodyLarge.copy(
                        color = textDefaultLight,
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                inlineContent = inlineContent,
            )

            // Price column (with optional note)
            Column(
                modifier =
                    Modifier
                        .weight(1.5f, fill = false)
                        .padding(start = 4.dp)
                        .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // The formatting path depends on shouldShowFrequency. One path formats through
                // feeFrequency with the price range. The other path formats the range alone. Both
                // paths use the row's currencyCode.
                val formattedPrice =
                    with(data) {
                        if (shouldShowFrequency) {
                            feeFrequency.format(priceRange = price, currencyCode = currencyCode)
                        } else {
                            price.format(currencyCode = currencyCode)
                        }
                    }

                Text(
                    text = formattedPrice,
                    style =
                        MaterialTheme.typography.bodyLarge.copy(
                            color = textDefaultLight,
                            textAlign = TextAlign.End,
                        ),
                )

                // Optional note
                data.priceNote?.let { note ->
                    if (note.isNotBlank()) {
                        // The note appears only when it is non-null and contains a non-whitespace
                        // character. A blank string such as "  " is skipped.
                        Text(
                            text = note,
                            modifier = Modifier.padding(top = 2.dp),
                            style =
                                MaterialTheme.typography.bodyRegular.copy(
                                    color = textDefaultLight,
                                    textAlign = TextAlign.End,
                                ),
                        )
                    }
                }
            }
        }

        // Disclaimer text if present
        data.disclaimer?.let { disclaimerText ->
            if (disclaimerText.isNotEmpty()) {
                // This check uses isNotEmpty, unlike the note's isNotBlank. A whitespace-only
                // disclaimer still renders, showing the prefix followed by spaces.
                val annotatedDisclaimer =
                    buildAnnotatedString {
                        // The text is built from a localized prefix, then a space, then the
                        // caller's text, with both parts colored textDefaultLight.
                        withStyle(SpanStyle(color = textDefaultLight)) { append(stringResource(id = R.string.fees_and_policy_disclaimer)) }
                        append(" ")
                        withStyle(SpanStyle(color = textDefaultLight)) { append(disclaimerText) }
                    }

                // The 16.dp vertical padding separates the disclaimer from the price row above and
                // from whatever follows the row.
                Text(
                    text = annotatedDisclaimer,
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = MaterialTheme.typography.bodyRegular,
                )
            }
        }
    }
}
