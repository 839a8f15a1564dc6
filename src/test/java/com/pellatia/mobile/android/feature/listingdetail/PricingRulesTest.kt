/*
 * Checks two pricing helpers directly, without a device runner: how the move-in one-time charges
 * total the checked personal add-ons, and which move-in date options come from a unit's options.
 */
package com.pellatia.mobile.android.feature.listingdetail

import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.PricingDetailsContract
import com.pellatia.mobile.android.feature.listingdetail.ui.unitdetails.pricingdetails.toOneTimeChargeSectionData
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeFrequency
import com.pellatia.shared.models.listing.Fee
import com.pellatia.shared.models.listing.unit.Option
import com.pellatia.shared.pricing.PriceRange
import com.pellatia.sharedcompose.ui.calendar.MoveInOptions
import com.pellatia.sharedcompose.ui.calendar.YearMonthDay
import com.pellatia.sharedcompose.ui.calendar.getMoveInOptions
import org.junit.Assert.assertEquals
import org.junit.Test

/** Cost calculator: what the one-time charges due at move-in count of the add-ons the renter checked. */
class PricingRulesTest {

    @Test
    fun aCheckedMonthlyAddOnCountsInNeitherOneTimeTotalNorItsRefundablePart() {
        // Every fee built here is due at move-in and refundable; only the name, amount and
        // frequency vary.
        val fee = { name: String, amount: Double, frequency: FeeFrequency ->
            Fee(displayName = name, feeAmount = amount, feeFrequency = frequency.value, feeDueAt = FeeDueAt.MoveIn.value, isFeeRefundableFlag = true)
        }
        val addOns = listOf(fee("Key deposit", 100.0, FeeFrequency.OneTime), fee("Locker", 50.0, FeeFrequency.Monthly))
        // Both add-ons are checked, so only its frequency keeps the 50 Locker out, which leaves
        // 100 for both the total and the refundable part.
        val moveIn = PricingDetailsContract.PricingCalculationData(
            feesWithCategories = PricingDetailsContract.FeesWithCategories(personalAddOnsFees = addOns),
            personalAddOnCheckedState = addOns.associateWith { true },
        ).toOneTimeChargeSectionData("Due at Move-In", FeeDueAt.MoveIn)
        assertEquals(PriceRange.Single(100.0), moveIn.selectedAddOnTotal)
        assertEquals(PriceRange.Single(100.0), moveIn.selectedAddOnRefundable)
    }

    @Test
    fun theMoveInCalendarLeavesOffAnOptionWhoseStartDateDoesNotParse() {
        // The first date carries no time or offset and is dropped; the second becomes June 8, 2030
        // at 1510 USD.
        val options = listOf(Option("USD", 1500.0, "2030-06-01"), Option("USD", 1510.0, "2030-06-08T00:00:00-05:00"))
        assertEquals(listOf(MoveInOptions(YearMonthDay(2030, 6, 8), 1510.0, "USD")), getMoveInOptions(options))
    }
}
