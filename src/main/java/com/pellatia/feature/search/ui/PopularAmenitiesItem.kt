package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.PopularAmenitiesFilterContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

/**
 * Popular Amenities section item.
 *
 * Uses [ExpandableFilterSection] to wrap [PopularAmenitiesFilterContent].
 *
 * @param sharedState Current [SearchContract.State].
 * @param sharedVM    Shared ViewModel for dispatching amenity toggle events.
 */
@Composable
fun PopularAmenitiesItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel,
) {
    ExpandableFilterSection(
        title = "Popular Amenities",
    ) {
        // Reads and toggles the same selectedAmenities set as ApartmentAmenitiesContent,
        // through the same OnAmenityToggled event, so a choice made in either section shows in
        // both once the state updates.
        PopularAmenitiesFilterContent(
            selectedAmenities = sharedState.selectedAmenities,
            onAmenityToggled = { amenity ->
                sharedVM.setEvent(Event.OnAmenityToggled(amenity))
            },
        )
    }
}
