/*
 * Holds rent-fit filter state: the chosen type-ahead item, the criteria and request sent to
 * search, the last page shown, and a per-page memory of applied values. Methods mutate the held
 * criteria, request and map in place and return a shallow copy.
 */
package com.pellatia.mobile.android.feature.rentfit.data

import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria

/**
 * @property lastTypeAheadSelected never null, defaults to an empty item
 */
data class RentFitFilterCriteria(
    val lastTypeAheadSelected: MultiFamilyTypeAheadResponseItem = MultiFamilyTypeAheadResponseItem(),
    val searchCriteria: ListingSearchCriteria? = null,
    val searchRequest: ListingSearchRequest,
    val lastPageShown: String? = null,
    private val appliedCriteriaMap: HashMap<Int,Int?> = hashMapOf(
        MAX_BUDGET_PAGE to null,
        BEDS_PAGE to null,
        PLACE_TYPE_PAGE to null,
        PLACE_AMENITIES_PAGE to null,
        PLACE_AMENITIES_PAGE_PET to null)) {

    /**
     * Page keys 0 to 4, in the order update walks them; the map's size, 5, marks the end.
     */
    companion object {
        const val MAX_BUDGET_PAGE = 0
        const val BEDS_PAGE = MAX_BUDGET_PAGE+1
        const val PLACE_TYPE_PAGE = BEDS_PAGE+1
        const val PLACE_AMENITIES_PAGE = PLACE_TYPE_PAGE+1
        const val PLACE_AMENITIES_PAGE_PET = PLACE_AMENITIES_PAGE+1
    }

    fun getFiltersApplied(key: Int): Int? {
        return appliedCriteriaMap[key]
    }

    /**
     * Example: update(BEDS_PAGE, 2) sets minBeds to 2 and remembers it, then recurses with null
     * for keys 2, 3 and 4, clearing listingTypes, amenities and petPolicies, and stops at key 5.
     * Later pages' remembered values stay in the map.
     */
    fun update(key: Int, value: Int?, updateMemory: Boolean = true) : RentFitFilterCriteria {
        when(key) {
            MAX_BUDGET_PAGE -> searchCriteria?.maxRent = value
            BEDS_PAGE -> searchCriteria?.minBeds = value
            PLACE_TYPE_PAGE -> searchCriteria?.listingTypes = value
            PLACE_AMENITIES_PAGE -> searchCriteria?.amenities = value?.toLong()
            PLACE_AMENITIES_PAGE_PET -> searchCriteria?.petPolicies = value
        }

        if(updateMemory) {
            appliedCriteriaMap[key] = value
        }

        searchRequest.searchCriteria = searchCriteria

        if (key < appliedCriteriaMap.size) {
            return update(key+1, null, updateMemory = false)
        }

        return copy(
            searchCriteria = searchCriteria,
            searchRequest = searchRequest,
            appliedCriteriaMap = appliedCriteriaMap)
    }

    fun updateWithLastPageViewed(tag: String?) : RentFitFilterCriteria {
        return copy(lastPageShown = tag)
    }

    fun updateWithTypeAhead(typeAheadItem: MultiFamilyTypeAheadResponseItem, criteria: ListingSearchCriteria)
            : RentFitFilterCriteria {
        // Clears all five fields on the old criteria without touching the memory map.
        val cleared = update(MAX_BUDGET_PAGE, null, false)
        cleared.searchRequest.searchCriteria = criteria
        return cleared.copy(lastTypeAheadSelected = typeAheadItem, searchCriteria = criteria)
    }
}
