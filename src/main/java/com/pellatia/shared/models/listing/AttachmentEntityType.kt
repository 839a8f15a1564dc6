/*
 * Lists the kinds of entity an attachment can belong to, keyed by integer value, with a fallback
 * for unrecognised values.
 */
package com.pellatia.shared.models.listing

import kotlinx.serialization.Serializable

@Serializable
enum class AttachmentEntityType(val value: Int) {
    CondoUnit(0),
    Contact(1),
    Contract(2),
    ForSale(3),
    Land(4),
    Location(5),
    Property(6),
    SpaceForLease(7),
    SpaceOccupied(8),
    Submarket(9),
    SaleComp(10),
    SaleCompDocument(11),
    ShoppingCenter(12),
    LeaseDeal(13),
    LandForLease(14),
    Loan(15),
    ContactActivity(16),
    ApartmentModel(17),
    PropertyResidential(18),
    ApartmentUnit(19),
    Article(20),
    Intermediate(21),
    Listing(22),
    College(23),
    WorkspaceType(24),
    ListingNote(25),
    Workspace(26),
    CommercialListing(27),
    ListingRestricted(28),
    Corporation(29),
    Neighborhood(30),
    Park(31),
    School(32),
    /**
     * Values jump past 32 to 103 and 105, so they are not contiguous.
     */
    SyntheticListing(103),
    Tenant(105),
    Unknown(-1);

    companion object {
        /**
         * Any unmatched value, such as 33 or 104, returns Unknown (-1).
         */
        fun fromValue(value: Int): AttachmentEntityType {
            return AttachmentEntityType.entries.find { it.value == value } ?: Unknown
        }
    }
}
