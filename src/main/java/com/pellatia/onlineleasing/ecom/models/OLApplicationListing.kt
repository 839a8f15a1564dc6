/*
 * Pairs a fetched listing with a renter application and optional eligibility criteria.
 */
package com.pellatia.onlineleasing.ecom.models

data class OLApplicationListing(
    val listing: OLGetListingResponse,
    var application: RenterApplication,
    var eligibilityCriteria: EligibiityCriteriaResponse? = null,
)
