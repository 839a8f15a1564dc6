/*
 * Builds the older listing page's availability and schools card view models straight from parsed
 * JSON and checks what they show when part of the answer is empty. It runs under Robolectric so
 * the schools layout can be inflated with the app's theme.
 */
package com.pellatia.mobile.android.feature.listingprofile

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.SchoolSectionListingProfileBinding
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolsSectionViewModel
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingDetailSchools
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.shared.models.listing.availability.ListingRentalGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The older listing page's cards, from the listing's answer: what each card shows when a part of the answer is
 * empty.
 */
@RunWith(RobolectricTestRunner::class)
class ListingCardsRulesTest {

    @After fun stop() { stopKoin() }   // each test's application starts Koin anew

    /**
     * The reified TypeToken keeps the generic type, so Gson builds a list of the model classes
     * rather than of raw maps.
     */
    private inline fun <reified T> parse(json: String): T = Gson().fromJson(json, object : TypeToken<T>() {}.type)

    @Test
    fun availabilityCardOfAListingWithNoFloorPlansShowsNoTabsAndNoRows() {
        // A single All group with an empty details list stands for a listing with no floor plans.
        val groups = parse<List<ListingRentalGroup>>("""[{"name":"All","matchType":0,"details":[]}]""")
        // The first argument is null and the listing is a Prosumer apartment community; with these
        // inputs the card gives no tab names and an empty adapter.
        val card = AvailabilityCardViewModel(null, groups, ListingAdLevel.Prosumer, ListingDetail().apply { listingType = ListingType.ApartmentCommunity })
        assertEquals(emptyList<String>(), card.tabNames)
        assertEquals(0, card.adapter.itemCount)
    }

    @Test
    fun schoolsCardShowsTheTypesThatHaveSchoolsAndHidesAnEmptyOne() {
        // The first group has one school and the second an empty list, so only the first section
        // should show.
        val schools = parse<List<ListingDetailSchools>>("""[
            {"t":1,"n":"Public Schools","schools":[{"name":"Alder Creek Elementary School","grades":"K-5","rating":3}]},
            {"t":2,"n":"Private Schools","schools":[]}]""")
        // Wrapping the application in MainTheme lets the binding resolve the app's theme
        // attributes as it inflates.
        val binding = SchoolSectionListingProfileBinding.inflate(LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.MainTheme)))
        // The presenter's callbacks do nothing because no link is tapped; onBind alone sets each
        // section's visibility.
        SchoolsSectionViewModel(schools, object : SchoolsSectionViewModel.Presenter {
            override fun onSchoolLinkSelected() {}
            override fun onViewAllPublicSchoolsSelected() {}
            override fun onViewAllPrivateSchoolsSelected() {}
            override fun onViewAllCharterSchoolsSelected() {}
        }).onBind(binding)
        assertEquals(View.VISIBLE, binding.sectionPublicSchools.visibility)
        assertEquals(View.GONE, binding.sectionPrivateSchools.visibility)
    }
}
