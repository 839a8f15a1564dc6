package com.pellatia.mobile.android.models.search.studenthousing

/**
 * Student Housing amenities enum.
 */
enum class StudentAmenitiesType private constructor(val amenitiesType: Int) {
    /**
     * Each value after NONE is a distinct power of two.
     */
    NONE(0),
    INDIVIDUAL_LOCKING_BEDROOMS(1),
    ONLINE_RESIDENT_SERVICES(2),
    PRIVATE_BATHROOM(4),
    ROOMMATE_MATCHING(8),
    SHUTTLE_TO_CAMPUS(16),
    STUDY_LOUNGE(32),
    WALK_TO_CAMPUS(64);

    companion object {
        /**
         * Helper methods to convert from int to [StudentAmenitiesType]
         *
         * @param value Value to convert
         * @return Enum type of [StudentAmenitiesType]
         */
        @JvmStatic
        fun getAmenitiesTypeFromInt(value: Int): StudentAmenitiesType {
            // Only single-bit values match; a combined value such as 3 returns NONE rather than
            // either type.
            for (type in values()) {
                if (type.amenitiesType == value) {
                    return type
                }
            }
            return NONE
        }
    }
}
