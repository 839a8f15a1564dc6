package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

// ➜ Apartment Amenities Section
internal class ApartmentAmenitiesItem(
    private val sharedState: SearchContract.State,
    private val sharedVM: SearchSharedViewModel,
) {

    /**
     * Renders an expandable section titled "Apartment Amenities", passing the shared search state
     * and view model to its content.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ExpandableFilterSection(title = "Apartment Amenities") {
            ApartmentAmenitiesContent(sharedState, sharedVM)
        }
    }
}
