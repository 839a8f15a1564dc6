/*
 * Renders the About block of a listing detail page from one AboutSectionDetails value.
 * AboutSection is the entry point and draws nothing unless the description has text.
 * ShowAboutSection stacks a divider, the title, a subtitle with a listing-type icon, the
 * description and, when features exist, a star-headed feature grid. The preview calls
 * ShowAboutSection directly with sample data, so it skips the empty-description check.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellatia.mobile.android.R
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.GridAlternative
import com.pellatia.sharedcompose.ui.components.SubtitleWithIcon
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.black

/**
 * Preview-only sample, wrapped in a full-width Box so it matches the section's real width.
 */
@Preview(showBackground = true)
@Composable
fun DefaultAboutSection() {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // ListingType.None has no case of its own in AboutSectionDetails.icon, so this preview
        // shows the apartment icon from the else branch.
        ShowAboutSection(
            AboutSectionDetails(
                subtitle = "Willow Creek Commons",
                description = "Take a self-guided tour today or connect with us for a virtual tour. Our Community features unique one, two and three bedroom layouts. Some of our homes have eat-in kitchens, fireplaces and built in desks. Choose from a floorplan with a garage that has direct access into your home or one of our apartments with TWO patios or balconies.",
                features = listOf("Package Service", "Doorman", "Guest Apartment", "Business Center", "Clubhouse", "Corporate Suites", "Fitness Center", "Pool", "Gated", "Sundeck", "High Speed Internet Access", "Heating", "Storage Units", "Tub/Shower", "Eat-in Kitchen", "Kitchen", "Range", "Hardwood Floors", "Dining Room"),
                listingType = ListingType.None
            )
        )
    }
}

/**
 * Draws unconditionally; the rule that an empty description hides the section is kept only by
 * AboutSection.
 */
@Composable
internal fun ShowAboutSection(aboutSectionDetails: AboutSectionDetails) {
    CoStarTheme {
        // The column pads 16dp on every side over a white background, with children stacked from
        // the top and aligned to the start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This top padding adds to the column's own 16dp, giving 32dp above the divider.
            DefaultDivider(
                modifier = Modifier
                    .padding(top = 16.dp)
            )
            // The title is "About" unless the caller overrides it.
            TitleText(aboutSectionDetails.title, modifier = Modifier.padding(top = 16.dp, bottom = 12.dp))
            SubtitleWithIcon(
                aboutSectionDetails.subtitle,
                painter = painterResource(id = aboutSectionDetails.icon)
            )
            // Copying body2 keeps its other attributes and changes only the weight to Light and
            // the line height to a fixed 21sp.
            Text(
                text = aboutSectionDetails.description,
                modifier = Modifier.padding(top = 8.dp),
                color = black,
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Light,
                    lineHeight = 21.sp
                )
            )
            // With an empty features list, both the heading and the grid are left out, so no
            // feature heading appears without items.
            if (aboutSectionDetails.features.isNotEmpty()) {
                // The heading always uses the star drawable, whatever the listing type, unlike the
                // subtitle icon above.
                SubtitleWithIcon(
                    text = aboutSectionDetails.featureTitle,
                    painter = painterResource(id = R.drawable.ic_star),
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
                )
                GridAlternative(aboutSectionDetails.features, 2)
            }
        }
    }
}

/**
 * The About item of the listing page. A listing without a description shows no About section.
 */
@Composable
internal fun AboutSection(aboutSectionDetails: AboutSectionDetails) {
    // Only an empty string hides the section, and a non-empty features list does not stop that. A
    // description of only spaces is not empty, so it still renders.
    if (aboutSectionDetails.description.isNotEmpty()) {
        ShowAboutSection(aboutSectionDetails)
    }
}
