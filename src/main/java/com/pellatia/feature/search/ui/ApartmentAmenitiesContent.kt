package com.pellatia.feature.search.ui

import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.ApartmentAmenitiesFilterContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

/**
 * Apartment Amenities section content -- renders [ApartmentAmenitiesFilterContent].
 *
 * @param sharedState Current [SearchContract.State].
 * @param sharedVM    Shared ViewModel for dispatching amenity toggle events.
 */
class ApartmentAmenitiesContent(
    private val sharedState: SearchContract.State,
    private val sharedVM: SearchSharedViewModel,
) {
    /**
     * Unlike the section items, this takes no LazyItemScope and adds no expandable header, so it
     * renders the bare amenity list.
     */
    @Composable
    operator fun invoke() {
        // Shares selectedAmenities and OnAmenityToggled with PopularAmenitiesItem.
        ApartmentAmenitiesFilterContent(
            selectedAmenities = sharedState.selectedAmenities,
            onAmenityToggled = { amenity ->
                sharedVM.setEvent(Event.OnAmenityToggled(amenity))
            },
        )
    }
}
