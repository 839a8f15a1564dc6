/*
 * Builds ListingHomeViewModel with the two repositories it is given, for use by ViewModelProvider,
 * and rejects every other requested class.
 */
package com.pellatia.mobile.android.feature.listingdetail.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.feature.listingdetail.data.MediaRepository
import com.pellatia.mobile.android.feature.listingdetail.data.UnitMapRepository

class ListingHomeViewModelFactory(
    private val mediaRepository: MediaRepository,
    private val unitMapRepository: UnitMapRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is ListingHomeViewModel or one of its supertypes, which
        // makes the unchecked cast to T hold.
        if (modelClass.isAssignableFrom(ListingHomeViewModel::class.java))
            return ListingHomeViewModel(
                mediaRepository,
                unitMapRepository
            ) as T
        // Any other class fails fast here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
