package com.pellatia.mobile.android.feature.listingprofile

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.shared.models.listing.availability.ListingRentalGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * J20 the older listing page's cards, from the listing's answer: what each card shows when a part of the answer is
 * empty.
 */
@RunWith(RobolectricTestRunner::class)
class ListingCardsRulesTest {

    @After fun stop() { stopKoin() }   // each test's application starts Koin anew

    private inline fun <reified T> parse(json: String): T = Gson().fromJson(json, object : TypeToken<T>() {}.type)

    @Test
    fun availabilityCardOfAListingWithNoFloorPlansShowsNoTabsAndNoRows() {
        val groups = parse<List<ListingRentalGroup>>("""[{"name":"All","matchType":0,"details":[]}]""")
        val card = AvailabilityCardViewModel(null, groups, ListingAdLevel.Prosumer, ListingDetail().apply { listingType = ListingType.ApartmentCommunity })
        assertEquals(emptyList<String>(), card.tabNames)
        assertEquals(0, card.adapter.itemCount)
    }
}
