package com.pellatia.data.network.mappers

import com.pellatia.data.network.models.search.ApiSearchResponse
import com.pellatia.domain.models.search.AdTier
import com.pellatia.domain.models.search.Address
import com.pellatia.domain.models.search.AllInPricing
import com.pellatia.domain.models.search.Amenity
import com.pellatia.domain.models.search.Image
import com.pellatia.domain.models.search.LeaseTerm
import com.pellatia.domain.models.search.ListingOption
import com.pellatia.domain.models.search.ListingPin
import com.pellatia.domain.models.search.ListingSearchResponse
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

// Maps ApiSearchResponse to ListingSearchResponse.
class ApiExecuteSearchResponseMapper : ApiMapper<ApiSearchResponse?, ListingSearchResponse> {

    /**
     * A null response is not an error: it produces a default-constructed ListingSearchResponse
     * with whatever defaults that type declares.
     */
    override fun mapToDomain(input: ApiSearchResponse?): ListingSearchResponse =
        if (input == null) ListingSearchResponse() else input.toDomain()

    /**
     * Runs with the API response as receiver, so uct, pins, placards and groups below are its
     * properties.
     */
    private fun ApiSearchResponse.toDomain(): ListingSearchResponse {
        // Key, coordinates, status and provider are kept as sent. The ad tier, listing type and
        // bit-mask options go through the domain decoders, and the three nullable flags default to
        // false. A null pins list becomes empty.
        val map = pins?.map { pin ->
            ListingPin(
                key = pin.k,
                coordinates = pin.c,
                ad = AdTier.from(pin.ad),
                options = ListingOption.fromMask(pin.o),
                status = pin.s,
                provider = pin.p,
                type = ListingType.from(pin.t),
                threeD = pin.threeD ?: false,
                rs = pin.rs ?: false,
                ifds = pin.ifds ?: false
            )
        } ?: emptyList()

        // Placards are mapped one-to-one with no filtering, so a placard with mostly null fields
        // still appears. A null placards list becomes empty.
        val mappedPlacards = placards?.map { placard ->
            Placard(
                ad = AdTier.from(placard.ad),
                oneLineAddress = placard.oneLineAddress,
                address = placard.address?.let {
                    // The address is mapped only when present, with locality, region and postal
                    // code going into the l, s and pc fields.
                    Address(
                        cc = it.cc,
                        lineOne = it.lineOne,
                        lineTwo = it.lineTwo,
                        l = it.locality,
                        s = it.region,
                        pc = it.postalCode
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
                    // A null primary image stays null; otherwise its caption, size and uri are
                    // copied.
                    Image(caption = it.caption, h = it.h, w = it.w, uri = it.uri)
                },
                propertyManager = placard.propertyManager?.let {
                    // The property manager is copied only when present, keeping the agent's first
                    // and last names as separate fields.
                    PropertyManager(
                        companyId = it.companyId,
                        name = it.name,
                        agentFirstName = it.agentFirstName,
                        agentLastName = it.agentLastName
                    )
                },
                name = placard.name,
                rating = Rating.from(placard.rating),
                reinforcementAdImage = placard.reinforcementAdImage?.let {
                    // Built the same way as primaryImage, and null when the placard has no
                    // reinforcement ad image.
                    Image(caption = it.caption, h = it.h, w = it.w, uri = it.uri)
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
                    // The special offer category becomes a domain object only when sent. The
                    // rentPricingTypes string further down is parsed by toRentPricingType rather
                    // than passed through.
                    SpecialOfferCategory(categoryId = it.categoryId, desc = it.desc)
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
                k = placard.k
            )
        } ?: emptyList()

        // Pins and placards are returned as separate lists that are not joined by key, so their
        // order and counts follow the API arrays.
        return ListingSearchResponse(
            uct = this.uct,
            pins = map,
            placards = mappedPlacards,
            groups = this.groups
        )
    }

    /**
     * Trims the code before matching, so " 2 " becomes PER_BED. Null, an empty string, an unknown
     * code such as "4", or "01" all fall back to NONE.
     */
    private fun String?.toRentPricingType(): RentPricingType =
        when (this?.trim()) {
            "1" -> RentPricingType.PER_UNIT
            "2" -> RentPricingType.PER_BED
            "3" -> RentPricingType.PER_BEDROOM
            else -> RentPricingType.NONE
        }
}
