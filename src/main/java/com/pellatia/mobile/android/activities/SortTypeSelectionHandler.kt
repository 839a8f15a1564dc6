package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.feature.sortoptions.OnSortTypeSelectionListener

/**
 * Represents sort option selection handler
 *
 */
class SortTypeSelectionHandler internal constructor(private val activity: MainActivity) : OnSortTypeSelectionListener {

    /**
     * Shows the progress indicator and runs the search again with the selected sort type.
     *
     */
    override fun onSortTypeSelection() {
        // The progress indicator is shown first, then the search reruns keeping the POI markers,
        // not as a type-ahead search.
        activity.showProgress(true)
        activity.executeSearch(clearPOIMarkers = false, searchFromTypeAheadItem = false)
    }
}
