/*
 * Maps integer codes for specific policy units to labels and to a sort rank that puts pets first.
 * Codes are grouped by hundreds: 1xx pets, 2xx parking, 3xx storage and 4xx utilities. These
 * groups match the ResidentialPolicyType values 1 to 4, although no code here derives one from the
 * other. fromValue resolves codes through a lookup table, and any unknown code becomes UNKNOWN.
 */
package com.pellatia.shared.models.listing

enum class ResidentialPolicyUnitType(val value: Int) {
    UNKNOWN(0),
    BIRD(100),
    CAT(101),
    DOG(102),
    FISH(103),
    REPTILE(104),
    OTHER_PET(105),
    SURFACE_LOT(201),
    COVERED(202),
    STREET(203),
    GARAGE(204),
    /**
     * OTHER sits in the 2xx parking range, apart from OTHER_PET in the pet range.
     */
    OTHER(205),
    CARPORT(206),
    COMPACT_CAR(207),
    ELECTRIC_VEHICLE_PARKING(208),
    GARAGE_ATTACHED(209),
    GARAGE_DETACHED(210),
    HANDICAP(211),
    MOTORCYCLE(212),
    OVERSIZED(213),
    PARKING(214),
    TANDEM(215),
    VALET(216),
    GUEST_PARKING(217),
    BIKE_RACK(301),
    BIKE_STORAGE(302),
    STORAGE_LOCKER(303),
    STORAGE_UNIT(304),
    STORAGE_SMALL(305),
    STORAGE_MEDIUM(306),
    STORAGE_LARGE(307),
    STORAGE_X_LARGE(308),
    STORAGE_X_LARGE_PLUS(309),
    WINE_STORAGE(310),
    GAS(401),
    WATER(402),
    ELECTRICITY(403),
    HEAT(404),
    TRASH_REMOVAL(405),
    SEWER(406),
    CABLE(407),
    AIR_CONDITIONING(408),
    INTERNET(409);

    /**
     * Ranks pets from DOG = 1 to OTHER_PET = 6, then UNKNOWN = 7. Every non-pet constant shares
     * 999, so their order among themselves comes from the sort used. For example, sorting [CAT,
     * GARAGE, DOG, UNKNOWN] ascending gives DOG, CAT, UNKNOWN, GARAGE.
     */
    fun displayOrder(): Int {
        return when (this) {
            DOG -> 1
            CAT -> 2
            BIRD -> 3
            FISH -> 4
            REPTILE -> 5
            OTHER_PET -> 6
            UNKNOWN -> 7
            else -> 999 // Default order for other types
        }
    }

    /**
     * The when has no else branch and covers every constant, so adding a constant without a label
     * here stops compilation.
     */
    val description: String
        get() = when (this) {
            UNKNOWN -> "Unknown"
            BIRD -> "Birds"
            CAT -> "Cats"
            DOG -> "Dogs"
            FISH -> "Fish"
            REPTILE -> "Reptiles"
            OTHER_PET -> "Other Pets"
            SURFACE_LOT -> "Surface Lot"
            COVERED -> "Covered"
            STREET -> "Street"
            GARAGE -> "Garage"
            OTHER -> "Other"
            CARPORT -> "Carport"
            COMPACT_CAR -> "Compact Car"
            ELECTRIC_VEHICLE_PARKING -> "Electric Vehicle Parking"
            GARAGE_ATTACHED -> "Garage Attached"
            GARAGE_DETACHED -> "Garage Detached"
            HANDICAP -> "Handicap"
            MOTORCYCLE -> "Motorcycle"
            OVERSIZED -> "Oversized"
            PARKING -> "Parking"
            TANDEM -> "Tandem"
            VALET -> "Valet"
            GUEST_PARKING -> "Guest Parking"
            BIKE_RACK -> "Bike Rack"
            BIKE_STORAGE -> "Bike Storage"
            STORAGE_LOCKER -> "Storage Locker"
            STORAGE_UNIT -> "Storage Unit"
            STORAGE_SMALL -> "Storage Small"
            STORAGE_MEDIUM -> "Storage Medium"
            STORAGE_LARGE -> "Storage Large"
            STORAGE_X_LARGE -> "Storage XLarge"
            STORAGE_X_LARGE_PLUS -> "Storage XLargePlus"
            WINE_STORAGE -> "Wine Storage"
            GAS -> "Gas"
            WATER -> "Water"
            ELECTRICITY -> "Electricity"
            HEAT -> "Heat"
            TRASH_REMOVAL -> "TrashRemoval"
            SEWER -> "Sewer"
            CABLE -> "Cable"
            AIR_CONDITIONING -> "AirConditioning"
            INTERNET -> "Internet"
        }

    companion object {
        /**
         * Built once when the companion initialises; every code is distinct, so no entry
         * overwrites another and lookup needs no scan.
         */
        private val map = values().associateBy(ResidentialPolicyUnitType::value)
        /**
         * For example, fromValue(102) gives DOG, while fromValue(300) finds no key and gives
         * UNKNOWN.
         */
        fun fromValue(value: Int) = map[value] ?: UNKNOWN
    }
}
