/*
 * Draws the bottom call-to-action bar of the listing detail screen. It is a surface lifted above
 * the system navigation bar that can hold a divider, two rows of listing summary text, an optional
 * green footer with amounts due, and a horizontally scrolling row of icon buttons. BottomCtaBar
 * reads all three kinds of content from BottomCtaBarState. It hands the overview and the price-due
 * data to two private composables, and each of them draws nothing for a null input. The only value
 * kept across recompositions is each button's remembered click lambda.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.ctalayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetail.model.ListingOverview
import com.pellatia.mobile.android.feature.listingdetail.model.PriceDueOverview
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.ImageButton
import com.pellatia.sharedcompose.ui.theme.greenAvacado
import com.pellatia.sharedcompose.ui.theme.grey800
import com.pellatia.sharedcompose.ui.theme.white

/**
 * Fills the available width and wraps its height. By default it has no elevation and its only
 * content padding is 16dp at the bottom, which stays even when the bar has nothing to show.
 */
@Composable
fun BottomCtaBar(
    state: BottomCtaBarState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = 16.dp
    ),
) {
    // The navigation-bar inset padding sits in the surface modifier, so all of the bar's content,
    // including the bottom content padding, sits above the system navigation bar.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .windowInsetsPadding(WindowInsets.navigationBars),
        color = backgroundColor,
        elevation = elevation,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
            ) {
            // The whole body, including the divider, is skipped only when there are no buttons and
            // both overview objects are null. For example, with no buttons, a null overview and a
            // non-null price-due overview, it still draws the divider, the two zero-height
            // overview rows, the footer and an empty LazyRow with its 15dp top padding.
            if (
                state.ctaItems.isNotEmpty() ||
                state.overview != null ||
                state.priceDueOverview != null
            ) {
                DefaultDivider()
                ListingOverviewInfoSection(state.overview)
                PricingTotalFooter(state.priceDueOverview)

                // spacedBy with CenterHorizontally centres the buttons, 10dp apart, while they fit
                // the width; when they are wider than the screen the row scrolls instead.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 15.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each entry is a pair: the first value supplies the label string resource and
                    // the icon resource, and the second is an optional click action. The items
                    // have no keys, so they are tracked by position.
                    items(state.ctaItems) { pair ->
                        ImageButton(
                            text = stringResource(pair.first.labelRes),
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(40.dp),
                            resId = pair.first.iconRes,
                            onClick = remember(pair) { { pair.second?.invoke() } }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds two full-width rows. Each row is a Box that overlays a start-aligned text and an
 * end-aligned text. When overview is null, both boxes are still laid out but they are empty.
 */
@Composable
private fun ListingOverviewInfoSection(
    overview: ListingOverview?,
) {
    Column(
        modifier = Modifier
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Rent range shows at the start of the first row only when it is non-null and
            // non-empty. The bed range below follows the same rule on the end side, and both have
            // 16dp top padding.
            overview
                ?.rentRange
                ?.takeIf { it.isNotEmpty() }
                ?.let { rentRange ->
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp, top = 16.dp),
                        text = rentRange,
                        style = MaterialTheme.typography.body2.copy(
                            color = grey800,
                            fontWeight = FontWeight.Light
                        )
                    )
                }

            overview
                ?.bedRange
                ?.takeIf { it.isNotEmpty() }
                ?.let { bedRange ->
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(top = 16.dp, end = 16.dp),
                        text = bedRange,
                        style = MaterialTheme.typography.body2.copy(
                            color = grey800,
                            fontWeight = FontWeight.Light
                        )
                    )
                }
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // allInPrice acts as a code for the start of the second row: 1 shows the ribbon icon
            // with the total-monthly-price label, 2 shows the plus-fees label, and any other
            // value, or a null overview, leaves the start empty.
            when (overview?.allInPrice) {
                1 -> {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null content description means screen readers skip the ribbon icon,
                        // leaving the label next to it as the only spoken text.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_ribbon_checkmark),
                            contentDescription = null
                        )

                        Text(
                            modifier = Modifier.padding(3.dp),
                            text = stringResource(R.string.ldp_total_monthly_price),
                            style = MaterialTheme.typography.body2.copy(
                                color = grey800, fontWeight = FontWeight.Light
                            )
                        )
                    }
                }

                2 -> {
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp),
                        text = stringResource(R.string.ldp_plus_fees),
                        style = MaterialTheme.typography.body2.copy(
                            color = grey800, fontWeight = FontWeight.Light
                        )
                    )
                }
            }

            // The lease term is converted with toInt() both for the zero check and for display, so
            // a term of 0 hides the text. A term of 12 is passed as the single format argument of
            // the month-lease string.
            overview
                ?.standardLeaseTerm
                ?.takeIf { it.toInt() != 0 }
                ?.let { term ->
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp),
                        text = stringResource(
                            id = R.string.ldp_month_lease,
                            term.toInt()
                        ),
                        style = MaterialTheme.typography.body2.copy(
                            color = grey800,
                            fontWeight = FontWeight.Light
                        )
                    )
                }
        }
    }
}

/**
 * Draws nothing when overview is null. Otherwise it shows the monthly amount and the one-time
 * amount side by side on a green background, with white text.
 */
@Composable
private fun PricingTotalFooter(
    overview: PriceDueOverview?
) {
    overview?.let {
        // IntrinsicSize.Min fixes the row's height to its content, so the divider's fillMaxHeight
        // matches the taller column instead of stretching the row. The two columns, weighted 1f
        // each, split the width equally around the 1dp divider.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(color = greenAvacado),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.pricing_details_due_monthly_text),
                    style = MaterialTheme.typography.body1.copy(
                        color = white
                    ),
                )
                // dueMonthly is shown exactly as given, so any currency formatting must already be
                // in the string.
                Text(
                    text = it.dueMonthly,
                    style = MaterialTheme.typography.body1.copy(
                        color = white
                    ),
                )
            }
            // A 1dp white vertical line; its height comes from the intrinsic row height set above.
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight(),
                color = white
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.pricing_details_due_one_time),
                    style = MaterialTheme.typography.body1.copy(
                        color = white
                    ),
                )
                // dueOneTime, like dueMonthly, is shown exactly as given under its label.
                Text(
                    text = it.dueOneTime,
                    style = MaterialTheme.typography.body1.copy(
                        color = white
                    ),
                )
            }
        }
    }
}
