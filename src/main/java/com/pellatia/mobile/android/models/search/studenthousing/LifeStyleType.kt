package com.pellatia.mobile.android.models.search.studenthousing

/**
 * Each idType after NONE is a single bit; position counts those bits in declaration order.
 */
enum class LifeStyleType private constructor(val idType: Int, val position: Int) {
    NONE(0 /*0000 0000*/, 0),
    SENIOR_HOUSING(1 /*0000 0001*/, 1),
    MILITARY_HOUSING(2 /*0000 0010*/, 2),
    STUDENT(4 /*0000 0100*/, 3),
    CORPORATE(8 /*0000 1000*/, 4),
    SHORT_TERM(16 /*0001 0000*/, 5),
    LOW_INCOME(32 /*0010 0000*/, 6);

    companion object {
        /**
         * Helper methods to convert from int to [LifeStyleType]
         *
         * @param value Value to convert
         * @return Enum type of [LifeStyleType]
         */
        @JvmStatic
        fun getLifeStyleFromInt(value: Int): LifeStyleType {
            // idType must match exactly, so a value with several bits set, such as 6, returns
            // NONE.
            for (type in values()) {
                if (type.idType == value) {
                    return type
                }
            }
            return NONE
        }
    }
}
