/*
 * Draws one floor plan as a full-width white card: an 80dp thumbnail on the left, a weighted
 * column in the middle with rent, an all-in price note, bed/bath/area text and an availability
 * line, and a chevron on the right. The tap handler and the chevron follow the same key rule.
 * Either modelKey is non-empty, or modelKey is null or empty and unitKey is non-empty. So the
 * chevron appears exactly when a tap will reach onClick. Rent text is parsed from the raw range
 * through PriceRange and falls back to a call-for-rent string.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.theme.bodyLargeBold
import com.pellatia.sharedcompose.ui.theme.bodyRegularBold
import com.pellatia.sharedcompose.ui.theme.bodyRegularNormal
import com.pellatia.sharedcompose.ui.theme.bodySmallNormal
import com.pellatia.sharedcompose.ui.theme.primary
import com.pellatia.sharedcompose.ui.theme.textLink
import com.pellatia.sharedcompose.ui.theme.white

/**
 * onClick gets modelKey first and unitKey second; the second parameter is named them but always
 * receives data.unitKey. Either argument may be null or empty, depending on which branch of the
 * tap rule fired.
 */
@Composable
fun FloorPlanCard(data: FloorPlanCardData, onClick: (modelKey: String?, them: String?) -> Unit) {
    // Zero horizontal padding lets the card span the parent's full width; only vertical spacing
    // separates stacked cards.
    val horizontalPadding = 0.dp
    Card(
        modifier =
            Modifier
                .padding(
                    vertical = 8.dp,
                    horizontal = horizontalPadding,
                ).fillMaxWidth()
                .clickable {
                    // A non-empty modelKey wins even when unitKey is null. Without it, the tap
                    // fires only for a non-empty unitKey. When both keys are null or empty, the
                    // card still takes the click but nothing is called.
                    if (!data.modelKey.isNullOrEmpty()) {
                        onClick(data.modelKey, data.unitKey)
                    } else {
                        data.unitKey?.let { unitKey ->
                            if (unitKey.isNotEmpty()) {
                                // modelKey reaching this call is null or empty, and it is passed
                                // through unchanged so the receiver can tell a unit-only tap.
                                onClick(data.modelKey, data.unitKey)
                            }
                        }
                    }
                },
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The same no-image drawable serves as placeholder and error, so a null, loading or
            // failing thumbnail looks identical. FillBounds stretches the image to the 80dp square
            // without keeping its aspect ratio.
            AsyncImage(
                model = data.thumbnail,
                contentDescription = null,
                modifier =
                    Modifier
                        .size(80.dp),
                placeholder = painterResource(R.drawable.floor_plan_no_image),
                error = painterResource(R.drawable.floor_plan_no_image),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // weight(1f) gives this column all width left after the image and spacer, which pushes
            // the chevron to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // rentText stays null when rentRange is null, when parsing fails, or when
                // formatting yields null or blank text. That null later selects the call-for-rent
                // fallback.
                var rentText = data.rentRange?.let { rawRange -> PriceRange.parse(rawRange)?.format()?.takeIf { it.isNotBlank() } }
                // The per-person wording is applied only when there is rent text and the pricing
                // type is exactly "2". For example, type "2" wraps the formatted range into
                // rent_per_person, while type "1" or null keeps the plain range.
                if (!(rentText.isNullOrEmpty() || data.rentPricingType == null)) {
                    if (data.rentPricingType == "2") {
                        rentText = stringResource(R.string.rent_per_person, rentText)
                    }
                }
                // rentText can only be null here, never empty, because blank results were already
                // turned into null above.
                val rentTextToShow = rentText ?: stringResource(R.string.call_for_rent_text)
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = rentTextToShow,
                        style = MaterialTheme.typography.bodyLargeBold.copy(fontSize = 18.sp),
                    )
                    if (data.isFeatured) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.ic_featured),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
                // The all-in note is skipped by a substring test on the displayed text. It is
                // hidden for the fallback, and also for any formatted rent that happens to contain
                // the call-for-rent string.
                if (!rentTextToShow.contains(stringResource(R.string.call_for_rent_text))) {
                    // Only two AllInPrice values add a line; every other value, including null,
                    // renders nothing under the rent.
                    when (data.allInPrice) {
                        AllInPrice.TOTAL_MONTHLY_PRICE -> {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_ribbon_checkmark),
                                    contentDescription = "All in price badge",
                                    modifier = Modifier.size(16.dp),
                                    tint = textLink,
                                )
                                Text(
                                    text = stringResource(R.string.ldp_total_monthly_price),
                                    style = MaterialTheme.typography.bodySmallNormal,
                                )
                            }
                        }
                        AllInPrice.PLUS_FEES -> {
                            Text(
                                text = stringResource(R.string.ldp_plus_fees),
                                style = MaterialTheme.typography.bodySmallNormal,
                            )
                        }
                        else -> Unit
                    }
                }

                // Longer bed/bath/area text is cut after two lines.
                Text(
                    text = data.bedBathAreaDisplayText,
                    style = MaterialTheme.typography.bodyRegularNormal,
                    maxLines = 2,
                )

                // Branch order sets priority. Unavailable always wins. A unit count shows only
                // when the count is positive and modelKey is non-empty. Otherwise now picks
                // "available now", and anything else reads "available soon". For example,
                // available true, availableUnits 3 and an empty modelKey skip the count and fall
                // through to the now check.
                Text(
                    text =
                        when {
                            !data.available -> {
                                stringResource(R.string.not_available_text)
                            }
                            data.availableUnits > 0 && !data.modelKey.isNullOrEmpty() -> {
                                pluralStringResource(
                                    R.plurals.available_unit_text,
                                    data.availableUnits,
                                    data.availableUnits,
                                )
                            }
                            data.now -> {
                                stringResource(R.string.lbl_available_now)
                            }
                            else -> {
                                stringResource(R.string.available_soon_text)
                            }
                        },
                    style = MaterialTheme.typography.bodyRegularBold,
                )
            }
            // This mirrors the tap rule in the clickable block. Both branches draw the same 24dp
            // chevron with 16dp padding, so changing one branch without the other would break the
            // match between the chevron and tap behaviour.
            data.modelKey.let { modelKey ->
                if (modelKey.isNullOrEmpty()) {
                    data.unitKey?.let { unitKey ->
                        if (unitKey.isNotEmpty()) {
                            Icon(
                                modifier = Modifier.padding(16.dp).size(24.dp),
                                painter = painterResource(id = R.drawable.ic_chevron),
                                contentDescription = null,
                                tint = primary,
                            )
                        }
                    }
                } else {
                    Icon(
                        modifier = Modifier.padding(16.dp).size(24.dp),
                        painter = painterResource(id = R.drawable.ic_chevron),
                        contentDescription = null,
                        tint = primary,
                    )
                }
            }
        }
    }
}
