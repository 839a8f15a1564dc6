package com.pellatia.mobile.android.feature.listingdetailedprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.amenities.AmenitiesSectionDetails
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.amenities.ShowAmenitiesSection

 /**
  * Renders the amenities row from the listing's amenity types. Titles and icons are fixed resource
  * IDs, so only the amenity data changes from one listing to another.
  */
 internal class ShowLdpSectionsItem12(private val activity: ListingDetailedProfileActivity) {
     @Composable
     operator fun LazyItemScope.invoke() {
         ShowAmenitiesSection(
             AmenitiesSectionDetails(
                 listingDetailV9 = activity.listingDetailedProfileViewModel?.listingDetail?.amenityTypes,
                 amenitiesTitle = R.string.amenities,
                 communityAmenitiesTitle = R.string.community_amenities,
                 apartmentFeaturesTitle = R.string.apartment_features,
                 communityAmenitiesIcon = R.drawable.ic_community_amenities,
                 apartmentFeaturesIcon = R.drawable.ic_apartment_feature,
             )
         )

     }
 }
