package com.pellatia.data.network.mappers.placard

import com.pellatia.data.network.mappers.ApiMapper
import com.pellatia.data.network.models.placard.ApiPlacardResponse
import com.pellatia.domain.models.search.AdTier
import com.pellatia.domain.models.search.Address
import com.pellatia.domain.models.search.AllInPricing
import com.pellatia.domain.models.search.Amenity
import com.pellatia.domain.models.search.Image
import com.pellatia.domain.models.search.LeaseTerm
import com.pellatia.domain.models.search.ListingType
import com.pellatia.domain.models.search.Pet
import com.pellatia.domain.models.search.Placard
import com.pellatia.domain.models.search.PropertyManager
import com.pellatia.domain.models.search.ProsumerLevel
import com.pellatia.domain.models.search.Rating
import com.pellatia.domain.models.search.RentDeal
import com.pellatia.domain.models.search.RentPricingType
import com.pellatia.domain.models.search.Spec
import com.pellatia.domain.models.search.SpecialOfferCategory

/**
 * Takes a nullable input type, so callers can pass the raw, possibly absent, network body without
 * checking it first.
 */
class ApiPlacardResponseMapper : ApiMapper<ApiPlacardResponse?, List<Placard>> {
    override fun mapToDomain(input: ApiPlacardResponse?): List<Placard> = input?.toDomain() ?: emptyList()

    /**
     * Maps each API placard to a Placard in the same order, and returns an empty list rather than
     * null when the placards list itself is null. Fields with no conversion are passed through
     * unchanged.
     */
    private fun ApiPlacardResponse.toDomain(): List<Placard>  =
        placards?.map { placard ->
            Placard(
                ad = AdTier.from(placard.ad),
                oneLineAddress = placard.oneLineAddress,
                address = placard.address?.let { ad ->
                    Address(
                        cc = ad.cc,
                        lineOne = ad.lineOne,
                        lineTwo = ad.lineTwo,
                        l = ad.locality,
                        s = ad.region,
                        pc = ad.postalCode,
                    )
                },
                amens = Amenity.fromMask(placard.amens),
                attachmentCount = placard.attachmentCount,
                listingType = ListingType.from(placard.listingType),
                location = placard.location,
                multimediaUrl = placard.multimediaUrl,
                pets = Pet.from(placard.pets),
                phone = placard.phone,
                primaryImage = placard.primaryImage?.let {
                    // Built only when primaryImage is non-null; otherwise the Placard's
                    // primaryImage stays null. The same four fields are copied for
                    // reinforcementAdImage below.
                    Image(
                        caption = it.caption,
                        h = it.h,
                        w = it.w,
                        uri = it.uri,
                    )
                },
                propertyManager = placard.propertyManager?.let {
                    // A null propertyManager yields null; otherwise the company id, name and
                    // agent's first and last name are copied as they are.
                    PropertyManager(
                        companyId = it.companyId,
                        name = it.name,
                        agentFirstName = it.agentFirstName,
                        agentLastName = it.agentLastName,
                    )
                },
                name = placard.name,
                rating = Rating.from(placard.rating),
                reinforcementAdImage = placard.reinforcementAdImage?.let {
                    // Same copy as for primaryImage; a missing reinforcementAdImage stays null.
                    Image(
                        caption = it.caption,
                        h = it.h,
                        w = it.w,
                        uri = it.uri,
                    )
                },
                threeDScanUrl = placard.threeDScanUrl,
                threeDScanKey = placard.threeDScanKey,
                threeDScanKeyTypeId = placard.threeDScanKeyTypeId,
                bedRange = placard.bedRange,
                rentRange = placard.rentRange,
                rentDeals = RentDeal.from(placard.rentDeals),
                hasAvailabilities = placard.hasAvailabilities,
                hasIncomeRestrictions = placard.hasIncomeRestrictions,
                rsText = placard.rsText,
                bvText = placard.bvText,
                tdText = placard.tdText,
                freshText = placard.freshText,
                specialOfferHeader = placard.specialOfferHeader,
                specialOfferCategory = placard.specialOfferCategory?.let {
                    // Present only when the response carries a special offer category; its id and
                    // desc are copied unchanged.
                    SpecialOfferCategory(
                        categoryId = it.categoryId,
                        desc = it.desc,
                    )
                },
                prosumerLevel = ProsumerLevel.from(placard.prosumerLevel),
                isTier2 = placard.isTier2,
                style = placard.style,
                specialties = Spec.from(placard.specialties),
                specialtiesText = placard.specialtiesText,
                hasLeadEmail = placard.hasLeadEmail,
                unitNumber = placard.unitNumber,
                availabilityText = placard.availabilityText,
                applyNowEnabled = placard.applyNowEnabled,
                rentPricingTypes = placard.rentPricingTypes.toRentPricingType(),
                feedTypeId = placard.feedTypeId,
                isMultifamily = placard.isMultifamily,
                vendorId = placard.vendorId,
                isInFeeDisclosureState = placard.isInFeeDisclosureState,
                standardLeaseTerm = LeaseTerm.from(placard.standardLeaseTerm),
                priceRange = placard.priceRange,
                allInPricing = AllInPricing.from(placard.allInPricing),
                hasText = placard.hasText,
                feesRange = placard.feesRange,
                k = placard.k,
            )
        } ?: emptyList()

    /**
     * Trims whitespace before matching, so " 2 " becomes "2" and maps to PER_BED. Null, blank or
     * any other code, such as "4" or "01", falls through to NONE, so the result is never null.
     */
    private fun String?.toRentPricingType(): RentPricingType =
        when (this?.trim()) {
            "1" -> RentPricingType.PER_UNIT
            "2" -> RentPricingType.PER_BED
            "3" -> RentPricingType.PER_BEDROOM
            else -> RentPricingType.NONE
        }
}
