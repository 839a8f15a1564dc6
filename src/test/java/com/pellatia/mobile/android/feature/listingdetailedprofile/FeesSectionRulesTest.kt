/*
 * Feeds hand-written fee JSON through the listing page's view model and checks the fees-and-policy
 * model it prepares. Every test goes through section, which sets listingDetail and feesAndPolicy
 * on a fresh view model, calls prepareFeesAndPolicyUiModel, then returns the section model. The
 * fields must be set before the prepare call, because the parking case shows it reads the listing
 * detail as well as the fees.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.google.gson.Gson
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ParkingPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Listing page, fees and policies: which sub-section each fee of the property's answer lands in
 * (by its category and due-at codes), in which order, and what stands when the answer has no parking.
 */
@RunWith(RobolectricTestRunner::class)
class FeesSectionRulesTest {

    @After fun stop() { stopKoin() }   // each test's application starts Koin anew

    /**
     * The given object is wrapped as propertyFee so Gson builds FeesAndPolicy as from the server's
     * answer; the !! fails the test when no section model was prepared.
     */
    private fun section(propertyFee: String, detail: ListingDetail? = null) = ListingDetailedProfileViewModel().run {
        listingDetail = detail
        feesAndPolicy = Gson().fromJson("""{"propertyFee":$propertyFee}""", FeesAndPolicy::class.java)
        prepareFeesAndPolicyUiModel()
        feesAndPolicySectionUIModel!!
    }

    private fun names(fees: List<Fee>?) = fees?.map { it.displayName }

    @Test
    fun feesAreSortedIntoTheirCategoryAndDueTime() {
        // Every fee costs 25.0; a null due code is written as the JSON literal null.
        val fee = { name: String, category: Int, due: Int? -> """{"displayName":"$name","apartmentFeeCategory":$category,"feeDueAt":$due,"feeAmount":25.0}""" }
        // Category 2 goes to utilities. Category 1 splits by due code: 10 to application, 20 to
        // move-in, 30 to move-out, and no code to one-time. Category 3 goes to personal add-ons
        // and category 4 to situational fees. Mystery, with category 9, is in none of the checked
        // lists. Custom fees follow the regular ones in a group, so Key comes after Move-in.
        val model = section("""{"fees":[${fee("Application", 1, 10)},${fee("Trash", 2, 40)},${fee("Move-in", 1, 20)},${fee("Cleaning", 1, 30)},
            ${fee("Admin", 1, null)},${fee("Pet rent", 3, 40)},${fee("Lockout", 4, null)},${fee("Mystery", 9, 10)}],
            "customFees":[${fee("Key", 1, 20)},${fee("Internet", 2, 40)}]}""")
        val required = model.requiredFees!!
        assertEquals(listOf("Trash", "Internet"), names(required.utilitiesAndEssentials))
        val oneTime = required.oneTimeBasics!!
        assertEquals(listOf("Application"), names(oneTime.dueAtApplication))
        assertEquals(listOf("Move-in", "Key"), names(oneTime.dueAtMoveIn))
        assertEquals(listOf("Cleaning"), names(oneTime.dueAtMoveOut))
        assertEquals(listOf("Admin"), names(oneTime.dueOneTimeFees))
        assertEquals(listOf("Pet rent"), names(model.personalAddOnsFees!!.listOfFees))
        assertEquals(listOf("Lockout"), names(model.situationalFees!!.listOfFees))
        // No fee has a parking or pet category, so both sections stay null.
        assertNull(model.parkingFees)
        assertNull(model.petsFees)
    }

    @Test
    fun pricedFeesComeBeforePercentUsageBasedAndVariesAndOneTimeBeforeMonthly() {
        val model = section("""{"fees":[
            {"displayName":"Varies","apartmentFeeCategory":2,"feeAmountText":"Varies"},
            {"displayName":"Usage","apartmentFeeCategory":2,"feeAmountText":"Usage-Based"},
            {"displayName":"Percent","apartmentFeeCategory":2,"feeModifierPct":2.0},
            {"displayName":"Monthly","apartmentFeeCategory":2,"feeAmount":30.0,"feeFrequency":5},
            {"displayName":"Once","apartmentFeeCategory":2,"feeAmount":30.0,"feeFrequency":1}]}""")
        // The input order is reversed: the priced one-time 30 comes before the monthly 30, then
        // the percent modifier, then the Usage-Based and Varies texts.
        assertEquals(listOf("Once", "Monthly", "Percent", "Usage", "Varies"), names(model.requiredFees!!.utilitiesAndEssentials))
    }

    @Test
    fun withoutParkingInTheAnswerTheListingsOwnParkingStandsAsOneHeader() {
        val detail = ListingDetail().apply {
            // The middle policy has no description and is left out of the joined header.
            parkingPolicies = listOf(ParkingPolicy().apply { description = "Covered" }, ParkingPolicy(), ParkingPolicy().apply { description = "Street" })
        }
        val model = section("""{"fees":[]}""", detail)
        assertEquals(listOf("Covered, Street"), model.parkingFees!!.map { it.feeCategoryName })
        assertEquals(emptyList<Fee>(), model.parkingFees!!.single().listOfFees)
        // An empty fee list yields no required-fees group at all.
        assertNull(model.requiredFees)
    }
}
