/*
 * Holds the resource ids and derived amenity lists for the amenities section. The init block fills
 * communityAmenities and apartmentFeatures from amenityTypeList, so any values passed for them to
 * the constructor are replaced.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.amenities

import androidx.annotation.StringRes

import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AmenityGroupType
import com.pellatia.shared.models.listing.AmenityType

data class AmenitiesSectionDetails(
    val amenityTypeList: List<AmenityType>? = null,
    @StringRes val amenitiesTitleResId: Int,
    @StringRes val communityAmenitiesTitleResId: Int,
    @StringRes val apartmentFeaturesTitleResId: Int,
    val communityAmenitiesIconId: Int,
    val apartmentFeaturesIconId: Int,
    var communityAmenities: List<AmenityGroup>? = null,
    var apartmentFeatures: List<AmenityGroup>? = null,
) {
    init {
        // Both results are null when amenityTypeList is null or has no entry of the matching group
        // type.
        communityAmenities = getAmenityGroupListByType(AmenityGroupType.CommunityFeatures)
        apartmentFeatures = getAmenityGroupListByType(AmenityGroupType.UnitAmenities)
    }

    // Groups with id 99 are left out of the listed amenities
    private fun getAmenityGroupListByType(groupType: AmenityGroupType): List<AmenityGroup>? =
        amenityTypeList?.firstOrNull { it.amenityGroupType == groupType }?.run {
            amenityGroups?.filterNot { it.groupID == 99 }
        }
}
