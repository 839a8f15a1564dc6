/*
 * Slides an explanatory card for the all-in monthly price up from the bottom while `visible` is
 * true and back down when it turns false. The card can be closed by swiping it down or by tapping
 * its close icon, and both routes end in the caller's `onDismiss`. The swipe route goes through
 * one shared `dismissState`: `SwipeDownDismiss` changes it, one effect turns a `true` value into
 * `onDismiss`, and another sets it back to `false` each time the card is shown again. The caller
 * owns visibility and has to set `visible` to false itself after `onDismiss`.
 */
package com.pellatia.mobile.android.ui.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellatia.mobile.android.R
import com.pellatia.sharedcompose.ui.components.SwipeDownDismiss
import com.pellatia.sharedcompose.ui.components.rememberDismissState
import com.pellatia.sharedcompose.ui.extensions.coloredShadow
import com.pellatia.sharedcompose.ui.theme.Black
import com.pellatia.sharedcompose.ui.theme.Gray400
import com.pellatia.sharedcompose.ui.theme.Green100
import com.pellatia.sharedcompose.ui.theme.Green600
import com.pellatia.sharedcompose.ui.theme.Grey800
import com.pellatia.sharedcompose.ui.theme.White
import com.pellatia.sharedcompose.ui.theme.bodyRegular
import com.pellatia.sharedcompose.ui.theme.bodyRegularHeavy
import com.pellatia.sharedcompose.ui.theme.headerH5

/**
 * Stateless towards the caller: it never hides itself, it only reports dismissal through
 * `onDismiss`.
 */
@Composable
fun AllInPriceCoachMark(
    visible: Boolean = false,
    onDismiss: () -> Unit = {},
) {
    val dismissState = rememberDismissState { true }
    val cardShape = RoundedCornerShape(10.dp)

    // Keyed on `currentValue`, so the effect restarts only when the value changes, and `onDismiss`
    // runs once per change to true rather than on every recomposition.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue) {
            onDismiss()
        }
    }

    // Reset the swipe state whenever the coach mark is shown again
    LaunchedEffect(visible) {
        // Without this reset a finished swipe leaves `currentValue` true, so the next swipe would
        // not change the key of the effect above and `onDismiss` would not run again.
        if (visible) {
            dismissState.snapTo(false)
        }
    }

    // Entry and exit both take 300 ms.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(tween(300)) { height -> height },
        exit = slideOutVertically(tween(300)) { height -> height },
    ) {
        // A transparent colour, so only the card's own white background is painted.
        Surface(
            color = Color.Transparent,
        ) {
            Box(
                modifier = Modifier.padding(20.dp),
            ) {
                // Shares `dismissState` with both effects above. The swipe only changes that
                // state, and the dismissal itself happens in the first `LaunchedEffect`.
                SwipeDownDismiss(
                    state = dismissState,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                ) {
                    // Together with the outer 20 dp this leaves 36 dp below the card and 20 dp on
                    // the other sides.
                    Box(
                        modifier = Modifier.padding(bottom = 16.dp),
                    ) {
                        // Modifiers are applied in order. The shadow comes first, the white fill
                        // is painted in `cardShape`, and the 1 dp border is drawn last, over the
                        // fill, in the same 10 dp rounded shape.
                        Box(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .coloredShadow(
                                    color = Black.copy(alpha = 0.038f),
                                    blurRadius = 12.dp,
                                ).background(White, cardShape)
                                .border(1.dp, Gray400, cardShape),
                        ) {
                            Box(
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                            ) {
                                // Placed at `TopEnd` of the same `Box` as the `Column`, so it
                                // overlaps the title row rather than taking its own space. A tap
                                // calls `onDismiss` directly and leaves `dismissState` untouched.
                                Image(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_close_svg_black),
                                    modifier =
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .clickable { onDismiss() },
                                    colorFilter = ColorFilter.tint(Grey800),
                                    contentDescription = null,
                                )
                                Column(
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Image(
                                            imageVector = ImageVector.vectorResource(R.drawable.ic_ribbon_checkmark),
                                            contentDescription = null,
                                        )
                                        Spacer(modifier = Modifier.width(4.dp))
                                        Text(
                                            text = stringResource(R.string.total_monthly_price),
                                            modifier = Modifier.padding(),
                                            style = MaterialTheme.typography.headerH5,
                                        )
                                        // Feature Tag Pill
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // Green pill drawn after an 8 dp gap. The 40 dp corner
                                        // radius gives rounded ends around the text's 12 dp by 4
                                        // dp padding.
                                        Box(
                                            modifier =
                                            Modifier
                                                .background(Green100, RoundedCornerShape(40.dp)),
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Text(
                                                text = stringResource(R.string.all_in_price_feature_tag),
                                                modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                                                style = MaterialTheme.typography.bodyRegularHeavy.copy(color = Green600),
                                            )
                                        }
                                    }

                                    // The bold phrase is a separate resource, so it can be both
                                    // inserted into the sentence and found again for styling.
                                    val boldPart = stringResource(R.string.all_in_price_coach_mark_desc_bold)
                                    // `boldPart` fills the format argument of the description
                                    // string, so the sentence normally contains it exactly once.
                                    val fullText = stringResource(R.string.all_in_price_coach_mark_desc, boldPart)
                                    val annotatedString =
                                        buildAnnotatedString {
                                            append(fullText)
                                            // Only the first match is styled. For example, with
                                            // the sentence "Price includes all fees" and the
                                            // phrase "all fees", `start` is 15 and bold covers 15
                                            // until 23.
                                            val start = fullText.indexOf(boldPart)
                                            // If a translation's sentence does not contain the
                                            // phrase, `indexOf` returns -1 and the text is shown
                                            // without any bold span.
                                            if (start >= 0) {
                                                addStyle(
                                                    style = SpanStyle(fontWeight = FontWeight.Bold),
                                                    start = start,
                                                    end = start + boldPart.length,
                                                )
                                            }
                                        }
                                    // The span only changes font weight, so size and colour still
                                    // come from `bodyRegular` for the whole sentence.
                                    Text(
                                        text = annotatedString,
                                        style = MaterialTheme.typography.bodyRegular,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewCoachMark() {
    // With the defaults, `visible` is false, so `AnimatedVisibility` composes no content and the
    // preview is empty.
    AllInPriceCoachMark()
}
