/*
 * Maps applicant status codes to enum constants and display labels. Several codes share one label,
 * such as Submitted or Canceled, so a label cannot be turned back into a status.
 */
package com.pellatia.onlineleasing.enums

enum class ApplicantStatusType (val code : Int,val status : String){
    UNKNOWN(0,"Unknown"),
    INCOMPLETE(10,"Incomplete"),
    INVITED(20,"Invited"),
    PENDING(30,"Incomplete"),
    COMPLETED(40,"Submitted"),
    CANCELED(50,"Canceled"),
    CANCELED_BY_LANDLORD(60,"Withdrawn"),
    CANCELED_BY_ADMIN(70,"Canceled"),
    SCREENING(80,"Submitted"),
    SCREENED(90,"Screened"),
    EXPIRED(100,"Expired"),
    REVIEW_REQUIRED(110,"Submitted"),
    SUBMITTED(120,"Submitted"),
    NOT_VERIFIED(140,"Submitted"),
    DECLINE(160,"Declined"),
    WITHDRAWN(200,"Withdrawn");
    companion object {
        private val map = ApplicantStatusType.values().associateBy(ApplicantStatusType::code)
        /**
         * Returns null for any code with no entry, such as 130 or 150.
         */
        fun fromCode(code: Int) = map[code]
    }
}
