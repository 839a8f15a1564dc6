/*
 * Maps numeric employment type codes to statuses and readable names.
 */
package com.pellatia.onlineleasing.ecom.models

enum class EmploymentStatus(val employmentType: Int?) {
    UNKNOWN(null),
    EMPLOYED(10),
    UNEMPLOYED_OR_RETIRED(20),
    HAVE_NO_WORK_HISTORY(30),
    A_STUDENT_OR_RECENT_GRADUATE(40),
    OTHER(50);

    /**
     * Ignores this constant and searches all entries: 20 gives "UNEMPLOYED OR RETIRED", and an
     * unmatched code gives null.
     */
    fun fromType(type: Int): String? {
        return entries
            .firstOrNull { it.employmentType == type }
            ?.name
            ?.replace("_", " ")
    }

    companion object {
        /**
         * A null code or an unmatched one, such as 99, yields UNKNOWN.
         */
        fun fromCode(code: Int?): EmploymentStatus {
            return entries.firstOrNull { it.employmentType == code } ?: UNKNOWN
        }
    }
}
