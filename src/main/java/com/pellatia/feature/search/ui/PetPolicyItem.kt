package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.PetsFilterSheetContent
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchContract.Event
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

/**
 * Pet Policy section item -- lets the user filter by pet accommodation.
 *
 * Uses [ExpandableFilterSection] to wrap [PetsFilterSheetContent].
 * The clear and view-results actions are hidden here since this composable
 * renders inside the collapsible accordion.
 *
 * @param sharedState Current [SearchContract.State].
 * @param sharedVM    Shared ViewModel for dispatching pet option selection events.
 */
/**
 * Renders the selectedPetOption held when this item was built. A tap sends OnPetOptionClicked,
 * and the highlight moves only after a new state is supplied.
 */
@Composable
fun PetPolicyItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel,
) {
    ExpandableFilterSection(
        title = "Pet Policy",
    ) {
        // The clear and view-results callbacks do nothing here, so only option taps reach the
        // ViewModel.
        PetsFilterSheetContent(
            pet = sharedState.selectedPetOption,
            resultCount = sharedState.pinCount,
            onOptionClicked = { pet ->
                sharedVM.setEvent(Event.OnPetOptionClicked(pet))
            },
            onClear = {},
            onViewResults = {},
            showClearButton = false,
        )
    }
}
