/*
 * Converts employment type ids into EmploymentStatus constants or readable names. UNKNOWN carries
 * null, so only fromCode can match it.
 */
package com.pellatia.onlineleasing.enums

enum class EmploymentStatus(val employmentType: Int?) {
    UNKNOWN(null),
    EMPLOYED(10),
    UNEMPLOYED_OR_RETIRED(20),
    HAVE_NO_WORK_HISTORY(30),
    A_STUDENT_OR_RECENT_GRADUATE(40),
    OTHER(50);

    fun fromType(type: Int): String?{
        for (member in EmploymentStatus.values()) {
            if (member.employmentType == type )
            // Underscores become spaces, so 20 gives UNEMPLOYED OR RETIRED.
            return  member.name.replace("_", " ")
        }
        return null
    }
    companion object  {
        fun fromCode(code: Int?): EmploymentStatus {
            for (member in values()) {
                if (member.employmentType == code )
                    return member
            }
            // Codes that match no constant fall back to UNKNOWN.
            return EmploymentStatus.UNKNOWN
        }
    }
}
