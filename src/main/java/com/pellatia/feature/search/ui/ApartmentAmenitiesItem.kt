/*
 * Puts the apartment amenities filter content inside an expandable section titled "Apartment
 * Amenities".
 */
package com.pellatia.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellatia.feature.search.ui.home.SearchContract
import com.pellatia.feature.search.ui.home.SearchSharedViewModel

// ➜ Apartment Amenities Section
@Composable
fun ApartmentAmenitiesItem(
    sharedState: SearchContract.State,
    sharedVM: SearchSharedViewModel,
) {
    ExpandableFilterSection(title = "Apartment Amenities") {
        // ApartmentAmenitiesContent returns a function, and the trailing () calls it right away
        // inside the section's content lambda.
        ApartmentAmenitiesContent(sharedState, sharedVM)()
    }
}
