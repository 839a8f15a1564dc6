/*
 * Applies search results to the main activity: it sets or clears the map pins and loads the list
 * items into the results list. When search criteria exist, it then refreshes the POIs, map
 * position, listing profile, campus buildings, overlays, filter pills, title, result count and
 * tracking. When they don't, it only updates the count and the pills and hides the progress.
 */
package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListPin

internal fun MainActivity.processSearchResponse(
    pins: List<ResultListPin>,
    listViewItems: ArrayList<ResultListItem>,
    resultListItems: List<ResultListItem>,
    response: ListingSearchResponse
) {
    // An empty pin list removes the old markers instead of leaving them on the map.
    if (pins.isNotEmpty()) mapFragment.setPins(pins) else mapFragment.clearMarkers()

    MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Default
    listFragment?.setResults(ClickThroughPageType.ResultListPlacard, ClickThroughPageType.ResultListPlacard,
        listViewItems, true)

    MainActivityViewModel.searchCriteria?.let { searchCriteria ->
        setupPOI(searchCriteria)
        moveMap(searchCriteria, pins)
        showListingProfile(resultListItems)
        showCampusBuildings(searchCriteria)
        updateOverlays()
        filterPillsFragment?.updateFilterPills()
        setSearchNameAndResultCount()
        MainActivityViewModel.zoomedMap = false
        MainActivityViewModel.trackSearchResults(searchCriteria, applicationContext)
        // When result list pins are stored, the count shows the response's unit total; otherwise
        // updateResultCount uses its default count.
        MainActivityViewModel.resultListPins?.let {
            /* update the result count to the unit count */
            updateResultCount(response.unitTotalCount)
        } ?: updateResultCount()
        if (!isShowMapFromRentFit && MainActivityViewModel.shouldShowResultInList) {
            setUpWithListView()
        }
        setComposeContent()
        // Returning here keeps the fallback below for the case where searchCriteria is null.
        return
    }

    updateResultCount()
    filterPillsFragment?.updateFilterPills()
    showProgress(false)
}
