/*
 * Shows the community amenity choices inside an expandable section titled "Community Amenities",
 * with the selected amenities read from the shared search state.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.CommunityAmenitiesFilterContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

@Composable
fun CommunityAmenitiesItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel
) {
    ExpandableFilterSection(title = "Community Amenities") {
        // Each toggle is sent to the shared view model as OnAmenityToggled; this composable keeps
        // no selection of its own, and the shown set is read from sharedState.
        CommunityAmenitiesFilterContent(
            selectedAmenities = sharedState.selectedAmenities,
            onAmenityToggled = {
                sharedVM.setEvent(SearchContract.Event.OnAmenityToggled(it))
            }
        )
    }
}
