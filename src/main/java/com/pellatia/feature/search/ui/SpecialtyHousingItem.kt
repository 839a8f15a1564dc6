/*
 * Shows the Specialty Housing filters as a collapsible section: it reads six selection fields from
 * the shared search state and sends each user change to the ViewModel as an event. Data goes one
 * way. Selections come in as parameters and changes go out through setEvent, so the section shows
 * a new selection only after the ViewModel produces a new state.
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel
import com.pellatia.feature.search.ui.home.SpecialtyHousingFilterContent

/**
 * Specialty Housing section item.
 *
 * Uses [ExpandableFilterSection] to wrap [SpecialtyHousingFilterContent].
 *
 * @param sharedState Current [SearchContract.State].
 * @param sharedVM    Shared ViewModel for dispatching filter selection events.
 */
@Composable
fun SpecialtyHousingItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel,
) {
    // Uses the same collapsible wrapper as the other filter items, with a fixed header title.
    ExpandableFilterSection(
        title = "Specialty Housing",
    ) {
        // Five callbacks send events. The university callback is an empty lambda, so tapping it
        // sends nothing. The low-income event carries no value, so the ViewModel decides the new
        // value itself.
        SpecialtyHousingFilterContent(
            selectedHousingTypes = sharedState.selectedHousingTypes,
            selectedUniversity = sharedState.selectedUniversity,
            selectedPricingType = sharedState.selectedPricingType,
            selectedStudentAmenities = sharedState.selectedStudentAmenities,
            selectedShortTermOptions = sharedState.selectedShortTermOptions,
            isLowIncomeSelected = sharedState.isLowIncomeSelected,
            onHousingTypeToggled = { spec ->
                sharedVM.setEvent(Event.OnHousingTypeToggled(spec))
            },
            onUniversityClicked = {},
            onPricingTypeSelected = { per ->
                sharedVM.setEvent(Event.OnPricingTypeSelected(per))
            },
            onStudentAmenityToggled = { amenity ->
                sharedVM.setEvent(Event.OnStudentAmenityToggled(amenity))
            },
            onShortTermToggled = { option ->
                sharedVM.setEvent(Event.OnShortTermToggled(option))
            },
            onLowIncomeToggled = {
                sharedVM.setEvent(Event.OnLowIncomeToggled)
            },
        )
    }
}
