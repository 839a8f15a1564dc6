/*
 * Builds the details-and-fees part of a listing profile as a vertical stack of titled sections,
 * each with a horizontally scrolling row of bordered cards. LeaseFeesSection first draws a divider
 * and a title, then uses nullability to decide which sections to show: pets and fees appear only
 * when their data is present, and property details always appear. The card helpers emit straight
 * into the caller's Row, so the Row adds no spacing and each card supplies its own padding. The
 * whole stack is drawn inside CoStarTheme.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.leasefees

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.ParkingPolicy
import com.pellatia.shared.models.listing.PetPolicy
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.SubtitleWithIcon
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.defaultDividerColor
import com.pellatia.sharedcompose.ui.theme.font24sp
import com.pellatia.sharedcompose.ui.theme.grey800

/**
 * Each section is gated on null, not on emptiness, so an empty list still shows its header and an
 * empty row.
 */
@Composable
fun LeaseFeesSection(
    listingId: Int?,
    petPolicies: List<PetPolicy>?,
    parkingPolicies: List<ParkingPolicy>?,
    includedUtilities: List<String>?,
    leaseTerms: String?,
    yearBuilt: Int?,
    unitCount: Int?,
    storyCount: Int?,
    furnished: Boolean?,
) {
    CoStarTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LeaseFeesTitle()
            // A non-null but empty petPolicies list still produces the pets header and an empty
            // scroll row.
            if (petPolicies != null) {
                SubtitleWithIcon(
                    stringResource(R.string.listing_pet_policies),
                    painterResource(R.drawable.ic_pets),
                    Modifier.padding(
                        start = 16.dp,
                        top = 20.dp,
                        bottom = 20.dp,
                    ),
                )
                // Each section's Row remembers its own scroll state, so scrolling one row leaves
                // the others still. spacedBy(0.dp) leaves all gaps to the cards.
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .wrapContentHeight()
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                ) {
                    AddPetPolicyScreens(petPolicies)
                }
            }
            // The fees section appears when either list is present. Neither value is smart-cast
            // inside this branch, so the helper takes both as nullable and receives null for the
            // missing one.
            if (parkingPolicies != null || includedUtilities != null) {
                SubtitleWithIcon(
                    stringResource(R.string.listing_profile_fees),
                    painterResource(R.drawable.ic_financial),
                    Modifier.padding(
                        start = 16.dp,
                        top = 20.dp,
                        bottom = 20.dp,
                    ),
                )
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .wrapContentHeight()
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(0.dp),
                ) {
                    ParkingFeesAndUtilitiesIncludedScreen(
                        parkingPolicies,
                        includedUtilities,
                    )
                }
            }
            // The details header and its row have no condition. If every detail argument is null,
            // both cards still render with only their headings.
            SubtitleWithIcon(
                stringResource(R.string.listing_profile_details),
                painterResource(R.drawable.ic_note),
                Modifier.padding(
                    start = 16.dp,
                    top = 20.dp,
                    bottom = 20.dp,
                ),
            )
            Row(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .wrapContentHeight()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // PropertyDetailsScreen emits its spacer and two cards directly into this Row
                // scope at the default card width.
                PropertyDetailsScreen(
                    leaseTerms,
                    yearBuilt,
                    unitCount,
                    storyCount,
                    furnished,
                )
            }
        }
    }
}

/**
 * The function takes no parameters, so the preview can render it alone. The divider is padded 16dp
 * on every side, while the title is padded only horizontally.
 */
@Composable
@Preview(showBackground = true)
private fun LeaseFeesTitle() {
    // The composition's context is read here so the title string can be fetched with getString.
    val context = LocalContext.current
    DefaultDivider(
        Modifier.padding(16.dp),
    )

    TitleText(
        title = context.getString(R.string.listing_profile_details_fees),
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
        ),
        fontSize = font24sp,
        color = grey800,
    )
}

/**
 * Emits a leading 16dp Spacer and two bordered cards with no wrapping layout, so the caller
 * decides how they are arranged; inside a Row they sit side by side. width is the width of each
 * card in dp.
 */
@Composable
fun PropertyDetailsScreen(
    leaseTerms: String?,
    yearBuilt: Int?,
    unitCount: Int?,
    storyCount: Int?,
    furnished: Boolean?,
    width: Int = 280,
) {
    Spacer(Modifier.width(16.dp))
    // The end padding is applied before width and border, so the border encloses only the width
    // box and the 16dp gap falls outside it. With the default width, the spacer plus both cards
    // take 16 + 296 + 296 = 608dp, and the parent's horizontal scroll makes all of it reachable.
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .width(width.dp)
            .wrapContentHeight()
            .border(
                BorderStroke(1.dp, defaultDividerColor),
                RoundedCornerShape(4.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading has a 12dp top and start inset and an 8dp gap below it, matching the heading
        // of the second card.
        Text(
            text = stringResource(R.string.listing_profile_lease_terms_options),
            modifier = Modifier.padding(
                start = 12.dp,
                end = 0.dp,
                top = 12.dp,
                bottom = 8.dp,
            ),
            style = MaterialTheme.typography.body1.copy(
                color = grey800,
            ),
        )
        // The lease terms card is always shown; its months line appears only when leaseTerms is
        // non-null.
        if (leaseTerms != null) {
            Text(
                text = "Available months: $leaseTerms",
                modifier = Modifier.padding(
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp,
                ),
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                ),
            )
        }
    }
    // The second card uses the same sizing and border as the first, so both cards line up at the
    // same width.
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .width(width.dp)
            .wrapContentHeight()
            .border(
                BorderStroke(1.dp, defaultDividerColor),
                RoundedCornerShape(4.dp),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This heading always shows, even when none of the lines below it render.
        Text(
            text = stringResource(R.string.details_lbl_property_information),
            modifier = Modifier.padding(
                start = 12.dp,
                top = 12.dp,
                bottom = 8.dp,
            ),
            style = MaterialTheme.typography.body1.copy(
                color = grey800,
            ),
        )
        // The inner column indents the info lines by 12dp and adds 12dp at the bottom. If none of
        // the three lines appear, only this padding remains under the heading.
        Column(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = 12.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A year of zero or less is treated as missing. For example, 1998 passes the check and
            // is handed to the string resource as its format argument.
            if (yearBuilt != null && yearBuilt > 0) {
                // The text is formatted through the application-wide context instead of
                // stringResource, because the resource needs a format argument.
                Text(
                    ApartmentsApp.context.getString(
                        R.string.listing_profile_info_built,
                        yearBuilt,
                    ),
                    maxLines = 1,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp,
                    ),
                )
            }
            // This line renders only when unitCount is non-null. With unitCount 120
            // and storyCount 4 it reads "120 units/4 stories"; a storyCount of 0 or null drops the
            // stories part and gives "120 units".
            if (unitCount != null) {
                Text(
                    text = if (storyCount != null && storyCount > 0) {
                        "$unitCount units/$storyCount stories"
                    } else {
                        "$unitCount units"
                    },
                    maxLines = 1,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp,
                    ),
                )
            }
            // Comparing to true hides the line for both false and null.
            if (furnished == true) {
                Text(
                    text = stringResource(R.string.add_listing_extras_hint_furnished),
                    maxLines = 1,
                    style = MaterialTheme.typography.body2.copy(
                        fontWeight = FontWeight.Light,
                        lineHeight = 21.sp,
                    ),
                )
            }
        }
    }
}
