/*
 * Shows the listing's amenities block by putting the view model's amenity types, with fixed title
 * strings and icon drawables, into an AmenitiesSectionDetails for ShowAmenitiesSection.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.amenities.AmenitiesSectionDetails
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.amenities.ShowAmenitiesSection

@Composable
internal fun ListingAmenitiesSection(viewModel: ListingDetailedProfileViewModel?) {
    run {
         // The amenity list is null when either the view model or its listing detail is null. The
         // titles and icons are constant resources that do not depend on the listing.
         ShowAmenitiesSection(
             AmenitiesSectionDetails(
                 amenityTypeList = viewModel?.listingDetail?.amenityTypes,
                 amenitiesTitleResId = R.string.amenities,
                 communityAmenitiesTitleResId = R.string.community_amenities,
                 apartmentFeaturesTitleResId = R.string.apartment_features,
                 communityAmenitiesIconId = R.drawable.ic_community_amenities,
                 apartmentFeaturesIconId = R.drawable.ic_apartment_feature,
             )
         )

     }
 }
