/*
 * Renders a listing's amenities section in Compose from an AmenitiesSectionDetails whose two group
 * lists are already filled in. The outer composable draws nothing when both lists are null or
 * empty. Otherwise it draws a divider and a title, then calls the subsection composable twice:
 * community amenities first, then apartment features. Each subsection draws its subtitle and icon
 * only for a non-empty list, then a name label and a grid for each group that has amenities.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.amenities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.sharedcompose.ui.components.DefaultDivider
import com.pellatia.sharedcompose.ui.components.GridAlternative
import com.pellatia.sharedcompose.ui.components.SubtitleWithIcon
import com.pellatia.sharedcompose.ui.components.TitleText
import com.pellatia.sharedcompose.ui.theme.CoStarTheme
import com.pellatia.sharedcompose.ui.theme.grey800

@Composable
fun ShowAmenitiesSection(sectionDetails: AmenitiesSectionDetails) {
    CoStarTheme {
        val communityAmenities = sectionDetails.communityAmenities
        val apartmentFeatures = sectionDetails.apartmentFeatures
        if (communityAmenities.isNullOrEmpty() && apartmentFeatures.isNullOrEmpty()) {
            // This labelled return leaves only the theme's content lambda, so the theme wrapper
            // still runs but composes no children.
            return@CoStarTheme
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DefaultDivider()
            Spacer(modifier = Modifier.height(16.dp))
            TitleText(stringResource(sectionDetails.amenitiesTitleResId))
            Spacer(modifier = Modifier.height(24.dp))
            // When only one list has entries, the other call draws nothing, but the 24dp spacers
            // around it are still laid out.
            ShowAmenitiesSubSectionDetails(
                list = sectionDetails.communityAmenities,
                titleResId = sectionDetails.communityAmenitiesTitleResId,
                iconId = sectionDetails.communityAmenitiesIconId
            )
            Spacer(modifier = Modifier.height(24.dp))
            ShowAmenitiesSubSectionDetails(
                list = sectionDetails.apartmentFeatures,
                titleResId = sectionDetails.apartmentFeaturesTitleResId,
                iconId = sectionDetails.apartmentFeaturesIconId
            )
        }
    }
}

@Composable
fun ShowAmenitiesSubSectionDetails(list: List<AmenityGroup>?, @StringRes titleResId: Int, @DrawableRes iconId: Int) {
    // A null list skips the whole block, and the isNotEmpty check makes an empty list behave the
    // same, so the subtitle never appears without groups under it.
    list?.run {
        if (isNotEmpty()) {
            SubtitleWithIcon(
                text = stringResource(titleResId),
                painter = painterResource(id = iconId)
            )
            Spacer(modifier = Modifier.height(20.dp))
            for (amenityGroup in this) {
                with(amenityGroup) {
                    // Groups with null or empty amenities are skipped entirely, including their
                    // name label and spacers. A subsection whose groups are all empty therefore
                    // shows only its subtitle.
                    if (!amenityGroup.amenities.isNullOrEmpty()) {
                        Text(
                            text = "${amenityGroup.name}:",
                            style = MaterialTheme.typography.body1.copy(
                                color = grey800
                            )
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // This value is passed to GridAlternative as its second argument, after
                        // the amenity list.
                        val spanPerBullet = 2
                        // The check above already ensures amenities is non-empty, and let hands
                        // GridAlternative a non-null list.
                        amenities?.let {
                            GridAlternative(it, spanPerBullet)
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
