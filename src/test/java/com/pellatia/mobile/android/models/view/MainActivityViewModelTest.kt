/*
 * Checks MainActivityViewModel's class-level rules: countCriteria, hasSearchCriteria and
 * clearSearchCriteria on the shared searchCriteria, showReviews on a ListingDetail, and
 * isRequestToApply on five listing facts. Because searchCriteria is shared rather than held per
 * instance, the tests assign it directly. tearDown resets it to empty criteria, so one test's
 * filters never reach another's count.
 */
package com.pellatia.mobile.android.models.view

import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.shared.models.search.response.ProsumerLevel
import com.pellatia.shared.models.search.save.criteria.GeographyFilter
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.search.save.criteria.MapFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The main screen's rules on the current search (the count on the filters button, "clear all") and on a
 * listing (whether its reviews show; whether it takes a request to apply instead of an application).
 */
class MainActivityViewModelTest {

    @After
    fun tearDown() {
        // Without this reset, leftover filters would change the counts in the next test that runs.
        MainActivityViewModel.searchCriteria = ListingSearchCriteria()
    }

    @Test
    fun filtersButtonCountsEachChosenFilterOnce() {
        // The expected count is 3: the rent pair counts once, the studio bed pair once and the pet
        // policy once, while specialties 0 and empty keywords add nothing.
        MainActivityViewModel.searchCriteria = ListingSearchCriteria().apply {
            minRent = 1000; maxRent = 2000 // one rent range
            minBeds = 0; maxBeds = 0 // studios only
            petPolicies = 1
            specialties = 0 // no lifestyle chosen
            keywords = ""
        }
        assertEquals(3, MainActivityViewModel.countCriteria())
        // A non-empty keyword adds one, which makes 4.
        MainActivityViewModel.searchCriteria!!.keywords = "pool"
        assertEquals(4, MainActivityViewModel.countCriteria())
    }

    @Test
    fun clearAllRemovesTheFiltersAndKeepsTheArea() {
        val area = GeographyFilter().apply { geographyId = 3001; geographyType = 3 }
        MainActivityViewModel.searchCriteria = ListingSearchCriteria().apply {
            geography = area
            map = MapFilter().apply { boundingBox = listOf(-122.8, 45.4, -122.5, 45.6) }
            // These set a filter of nearly every kind, and each one must be gone after clearing.
            minRent = 1000; minBeds = 0; minBath = 1; availableOnMin = "2027-01-01"
            amenities = 8L; minSquareFeet = 500; keywords = "pool"; specialties = 4
        }
        // Clearing removes the filters but leaves the geography and the map box in place.
        MainActivityViewModel.clearSearchCriteria()
        assertEquals(0, MainActivityViewModel.countCriteria())
        // Once cleared, hasSearchCriteria is false even though an area remains, so the area does
        // not count as a filter.
        assertFalse(MainActivityViewModel.hasSearchCriteria())
        assertEquals(area, MainActivityViewModel.searchCriteria!!.geography)
        assertNotNull(MainActivityViewModel.searchCriteria!!.map)
    }

    @Test
    fun reviewsShowForApartmentCommunitiesOnly() {
        // Builds a ListingDetail from the four facts and returns showReviews for it.
        val shows = { type: ListingType, ad: ListingAdLevel, feed: Boolean, prosumer: ProsumerLevel? ->
            MainActivityViewModel.showReviews(ListingDetail().apply {
                listingType = type; adLevel = ad; setIsFromFeed(feed); prosumerLevel = prosumer
            })
        }
        assertTrue(shows(ListingType.ApartmentCommunity, ListingAdLevel.Gold, false, null))
        // A listing from a feed still shows reviews when its prosumer level is None.
        assertTrue(shows(ListingType.ApartmentCommunity, ListingAdLevel.Basic, true, ProsumerLevel.None))
        assertFalse(shows(ListingType.SingleFamilyHome, ListingAdLevel.Gold, false, null))
        // The PremiumPlus tier hides reviews even for an apartment community.
        assertFalse(shows(ListingType.ApartmentCommunity, ListingAdLevel.PremiumPlus, false, null))
        // a feed's listing of a private landlord
        assertFalse(shows(ListingType.ApartmentCommunity, ListingAdLevel.Basic, true, ProsumerLevel.Verified))
    }

    @Test
    fun requestToApplyIsForSingleRentalsWithoutOnlineApplication() {
        // The parameter order is apply-now, ad tier, listing type, from-feed, then whether a lead
        // email exists.
        val r2a = { applyNow: Boolean, ad: ListingAdLevel, type: ListingType, feed: Boolean, leadEmail: Boolean ->
            MainActivityViewModel.isRequestToApply(applyNow, ad, type, feed, leadEmail)
        }
        assertTrue(r2a(false, ListingAdLevel.Basic, ListingType.SingleFamilyHome, false, true))
        // A condo unit counts like a single home here, and the PremiumMax tier still allows it.
        assertTrue(r2a(false, ListingAdLevel.PremiumMax, ListingType.CondoUnitForRent, false, true))
        assertFalse(r2a(true, ListingAdLevel.Basic, ListingType.SingleFamilyHome, false, true)) // applies online instead
        assertFalse(r2a(false, ListingAdLevel.Basic, ListingType.ApartmentCommunity, false, true))
        // Coming from a feed rules it out.
        assertFalse(r2a(false, ListingAdLevel.Basic, ListingType.SingleFamilyHome, true, true))
        assertFalse(r2a(false, ListingAdLevel.Basic, ListingType.SingleFamilyHome, false, false)) // nowhere to send it
        // The Diamond tier rules it out, even for a single home.
        assertFalse(r2a(false, ListingAdLevel.Diamond, ListingType.SingleFamilyHome, false, true))
    }
}
