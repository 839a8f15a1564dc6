/*
 * Draws a listing's bottom footer as a divider, optional text rows and a horizontally scrolling
 * row of call-to-action items. The first overload works out which items to show from the tier,
 * contact flags, address lines, listing key and ad level. It also keeps a heart toggle in step
 * with the incoming favorite flag. The second overload is a smaller variant with three generic
 * callbacks and no text rows. In both, one shimmer is remembered per call and applied through
 * modifiers while a loading flag is set, so every placeholder animates in step.
 */
package com.pellatia.sharedcompose.ui.framework

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pellatia.shared.ListingAdLevel
import com.pellatia.sharedcompose.R
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.extensions.formatRentOrPriceRange
import com.pellatia.sharedcompose.ui.theme.grey800
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * With the preview defaults, tier2Listing is false and both contact flags are true, so the tour,
 * email and call items appear. Directions, heart and share need a Diamond or Platinum adLevel, so
 * the default null adLevel hides them.
 */
@Composable
@Preview(showBackground = true)
fun StickyFooterWithCTAButtons(
    modifier: Modifier = Modifier,
    tier2Listing: Boolean = false,
    hasLeadEmail: Boolean = true,
    hasPhone: Boolean = true,
    rentRange: String = "$1000 - $2000",
    bedRange: String = "Studio - 2 Beds",
    onSchedule: () -> Unit = {},
    onLead: () -> Unit = {},
    onCall: () -> Unit = {},
    showProgress: Boolean = false,
    onFavorite: (String, Boolean) -> Unit = { _, _ -> },
    onShare: () -> Unit = {},
    onDirections: () -> Unit = {},
    addressLineOne: String? = "",
    addressLineTwo: String? = "",
    showShareIcon: Boolean = false,
    listingKey: String? = null,
    isNew: Boolean = false,
    isFavoriteState: Boolean = false,
    adLevel: ListingAdLevel? = null,
    allInPrice: Int? = null,
    leaseTerm: Int? = null,
    priceRange: String? = null,
    isMultifamily: Boolean = false
) {
    // A tier-2 listing loses the tour item outright and the call item through enable2Button. It
    // keeps the email item only if hasLeadEmail is true. For example, tier2Listing true with both
    // contact flags true leaves only the email item.
    val enableButtons = !tier2Listing
    val enable1Button = hasLeadEmail || enableButtons
    val enable2Button = hasPhone && enableButtons
    // Directions needs both address lines to be non-null and non-empty, so one blank line hides
    // the item.
    val enable3Button = !(addressLineOne.isNullOrEmpty() || addressLineTwo.isNullOrEmpty())
    val enable4Button = listingKey != null
    // The state is remembered once and reset to isFavoriteState only when that flag changes (see
    // below), so the heart button's toggle survives recompositions.
    val isChecked = remember { mutableStateOf(isFavoriteState) }

    // This single shimmer instance is shared by the text rows and every CTA item, so they animate
    // together.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    // True only for Diamond or Platinum. It gates the directions, heart and share items but not
    // the tour, email or call items.
    val is3BedOrDiamond =
        adLevel == ListingAdLevel.Diamond || adLevel == ListingAdLevel.Platinum
    // The effect runs after composition, so a new flag is written into isChecked and drawn on the
    // following recomposition.
    LaunchedEffect(isFavoriteState) { isChecked.value = isFavoriteState }

    // Only the price and bed texts use this. The CTA items build their own chain under the same
    // showProgress condition.
    val shimmerModifier = if (showProgress) Modifier.shimmer(shimmer) else Modifier

    Column(modifier = modifier) {
        DefaultDivider()
        Box(modifier = Modifier.fillMaxWidth()){
            // The price text is skipped only when rentRange is empty and priceRange is null or
            // empty.
            if (rentRange.isNotEmpty() || !priceRange.isNullOrEmpty()){
                // The monthly price is used only when it is non-null, isMultifamily is set and
                // allInPrice is 1. Otherwise rentRange is formatted even if it is empty.
                val value = if (priceRange != null && isMultifamily && allInPrice == 1) {
                    priceRange.formatRentOrPriceRange()
                } else {
                    rentRange.formatRentOrPriceRange()
                }
                // If formatting yields null, the text falls back to an empty string rather than
                // hiding the Text.
                Text(
                    text = value?:"",
                    modifier = shimmerModifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp, top = 16.dp),
                    style = MaterialTheme.typography.body2.copy(color = grey800, fontWeight = FontWeight.Light)
                )
            }
            // The bed range is aligned to the end of the same Box, so it shares one line with the
            // price text.
            if (bedRange.isNotEmpty()){
                Text(
                    text = bedRange,
                    modifier = shimmerModifier
                        .align(Alignment.CenterEnd)
                        .padding(top = 16.dp, end = 16.dp),
                    style = MaterialTheme.typography.body2.copy(color = grey800, fontWeight = FontWeight.Light))
            }
        }
        // The second row holds the fee note at the start and the lease term at the end. With
        // neither, the Box is drawn empty.
        Box(modifier = Modifier.fillMaxWidth()) {
            // allInPrice 1 shows the total-monthly-price note and 2 the plus-fees note. Any other
            // value, including null, leaves the start side blank.
            if (allInPrice == 1) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_ribbon_checkmark),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(id = R.string.ldp_total_monthly_price),
                        modifier = Modifier.padding(3.dp),
                        style = MaterialTheme.typography.body2.copy(
                            color = grey800,
                            fontWeight = FontWeight.Light
                        )
                    )
                }
            } else if (allInPrice == 2) {
                Text(
                    text = stringResource(id = R.string.ldp_plus_fees),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = grey800,
                        fontWeight = FontWeight.Light
                    )
                )
            }
            // Zero is treated like null. A value such as 12 is passed as the format argument of
            // the lease string.
            if (leaseTerm != null && leaseTerm != 0) {
                Text(
                    text = stringResource(id = R.string.ldp_month_lease, leaseTerm),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 16.dp),
                    style = MaterialTheme.typography.body2.copy(
                        color = grey800,
                        fontWeight = FontWeight.Light
                    )
                )
            }
        }

        // Items are added in a fixed order: tour, email, call, directions, heart, share, then an
        // empty item. SpaceEvenly spreads them across the width when they fit.
        LazyRow(
            modifier = Modifier
                .padding(top = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {

            if (enableButtons) {
                // Each item receives the LazyItemScope as this, a 10dp end padding and, while
                // showProgress is set, the shared shimmer.
                item { StickyFooterTourItem(this, Modifier
                    .padding(end = 10.dp).then(if (showProgress) Modifier.shimmer(shimmer) else Modifier),
                    onSchedule) }
            }
            if (enable1Button) {
                item { StickyFooterEmailItem(this, Modifier
                    .padding(end = 10.dp).then(if (showProgress) Modifier.shimmer(shimmer) else Modifier),
                    onLead) }
            }
            if (enable2Button) {
                item { StickyFooterCallItem(this, Modifier
                    .padding(end = 10.dp).then(if (showProgress) Modifier.shimmer(shimmer) else Modifier),
                    onCall) }
            }
            // Directions appears only when the ad level qualifies and both address lines are
            // present.
            if (is3BedOrDiamond && enable3Button) {
                item { AltStickyFooterDirectionsItem(this, Modifier
                    .padding(end = 10.dp).then(if (showProgress) Modifier.shimmer(shimmer) else Modifier),
                    onDirections) }
            }
            // Any non-null listingKey shows the badge, including an empty string.
            if (is3BedOrDiamond && enable4Button) {
                item {
                    // The state object itself is passed, so the heart button reads and writes the same
                    // isChecked this footer resets.
                    with(StickyFooterHeartButton(
                        Modifier
                            .padding(end = 10.dp).then(if (showProgress) Modifier.shimmer(shimmer) else Modifier),
                        isChecked, listingKey, onFavorite
                    )) { Content() }
                }
            }
            // Share depends only on the ad level and showShareIcon, not on listingKey or the
            // address.
            if (is3BedOrDiamond && showShareIcon) {
                item {
                    with(StickyFooterShareButton(
                        Modifier
                            .padding(end = 10.dp).then(if (showProgress) Modifier.shimmer(shimmer) else Modifier),
                        onShare
                    )) { Content() }
                }
            }
            // This empty item is always added, so it ends the row after whichever buttons are
            // visible.
            item { }
        }
        // Leaves 16dp under the button row.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The callbacks map by position: onCta1 goes to the tour item, onCta2 to the email item and onCta3
 * to the call item. showCta1 gates the email item and showCta2 gates the call item.
 */
@Composable
@Preview(showBackground = true)
fun StickyFooterWithCTAButtons(
    modifier: Modifier = Modifier,
    isDisabled: Boolean = false,
    showCta1: Boolean = true,
    showCta2: Boolean = true,
    onCta1: () -> Unit = {},
    onCta2: () -> Unit = {},
    onCta3: () -> Unit = {},
    isShimmer: Boolean = false
) {
    // The same rule as the first overload applies. For example, isDisabled true with showCta1 true
    // shows only the email item, and isDisabled false shows all three items whatever showCta1 is.
    val enableButtons = !isDisabled
    val enable1Button = showCta1 || enableButtons
    val enable2Button = showCta2 && enableButtons
    // Shimmer is applied per item only while isShimmer is true.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    Column(modifier = modifier) {
        DefaultDivider()
        // Unlike the first overload, this row adds 5dp start padding and 10dp bottom padding per
        // item. It has no trailing empty item and no closing spacer.
        LazyRow(
            modifier = Modifier
                .padding(top = 15.dp, start = 5.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // This overload uses the Padded and Alt item variants instead of the first overload's
            // tour, email and call items.
            if (enableButtons) item {
                PaddedStickyFooterTourItem(this, Modifier
                    .padding(end = 10.dp, bottom = 10.dp).then(if (isShimmer) Modifier.shimmer(shimmer) else Modifier),
                    onCta1) }
            if (enable1Button) item {
                AltStickyFooterEmailItem(this, Modifier
                    .padding(end = 10.dp, bottom = 10.dp).then(if (isShimmer) Modifier.shimmer(shimmer) else Modifier), onCta2) }
            if (enable2Button) item {
                AltStickyFooterCallItem(this, Modifier
                    .padding(end = 10.dp, bottom = 10.dp).then(if (isShimmer) Modifier.shimmer(shimmer) else Modifier), onCta3) }
        }
    }
}
