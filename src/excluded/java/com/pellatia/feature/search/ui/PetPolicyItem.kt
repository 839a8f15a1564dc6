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
 * The [isPinned] flag is set to `false` here since this composable
 * renders inside the collapsible accordion.
 *
 * @param sharedState Current [SearchContract.State].
 * @param sharedVM    Shared ViewModel for dispatching pet option selection events.
 */
class PetPolicyItem(
    private val sharedState: SearchContract.State,
    private val sharedVM: SearchSharedViewModel,
) : ExpandableFilterListItem {

    /**
     * Renders the selectedPetOption held when this item was built. A tap sends OnPetOptionClicked,
     * and the highlight moves only after a new state is supplied.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        ExpandableFilterSection(
            title = "Pet Policy",
        ) {
            // The pin and settings callbacks do nothing here, so only option taps reach the
            // ViewModel.
            PetsFilterSheetContent(
                selectedOption = sharedState.selectedPetOption,
                pinCount = sharedState.pinCount,
                onOptionSelected = { pet ->
                    sharedVM.setEvent(Event.OnPetOptionClicked(pet))
                },
                onPinPressed = {},
                onSettingsPressed = {},
                isPinned = false,
            )
        }
    }
}
