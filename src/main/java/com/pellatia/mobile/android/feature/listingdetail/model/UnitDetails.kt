/*
 * Holds the display and pricing data for one rental unit of a listing, mostly as preformatted
 * strings with null or "0" defaults, and checks whether its rent matrix date is recent enough to
 * use.
 */
package com.pellatia.mobile.android.feature.listingdetail.model

import com.pellatia.mobile.android.models.view.AllInPrice
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * Only listingKey and unitKey are required, and the data class's equality and copy cover every
 * constructor field.
 */
data class UnitDetails(
    val listingKey: String,
    val unitKey: String,
    val area: String? = null,
    val rentRange: String? = null,
    val priceRange: String? = null,
    val modelKey: String?= null,
    val unitNumber: String?= null,
    val availability: String?= null,
    val availabilityText: String?= null,
    val modelName: String?= null,
    val beds: String?= null,
    val baths: String?= null,
    val bestValueText: String?= null,
    val topDealText: String?= null,
    val bedroomNumber: String? = null,
    val bathroomNumber: String = "0",
    val numberOfUnits: String? = null,
    val isNew:Boolean = false,
    val applyNowEnabled: Boolean = false,
    val rentPricingType: String = "0",
    val maxOccupants: Int = 0,
    val isRequestToApply: Boolean = false,
    val rentMatrixDate: String? = null,
    val deposit: Double? = null,
    val managementCompany: Int? = null,
    val specialOffer: ListingDetailSpecialOffer? = null,
    val locationState: String? = null,
    val hasFeeTransparency: Boolean = false,
    val allInPrice: AllInPrice? = null,
    val applyNowUrl: String? = null,
    val applyNowUrlDate: Date? = null,
) {
    // Valid when the rent matrix date is less than 3 days before today (UTC); missing or unparsable dates are invalid.
    fun isRentMatrixDateValid(): Boolean = rentMatrixDate?.let {
        // runCatching turns a parse failure, such as a string without an ISO offset, into false
        // instead of an exception.
        runCatching {
            val date = OffsetDateTime.parse(it)
            val now = OffsetDateTime.now(ZoneOffset.UTC)
            // Whole calendar days are counted, so two days back gives 2 and passes, three gives 3
            // and fails, and a future date gives a negative count and passes.
            ChronoUnit.DAYS.between(date.toLocalDate(), now.toLocalDate()) < 3
        }.getOrDefault(false)
    } == true
}
