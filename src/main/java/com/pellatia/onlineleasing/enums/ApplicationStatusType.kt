/*
 * Maps application status codes to enum constants and display labels. COMPLETED, SCREENING,
 * SUBMITTED and COMPLETED_PENDING all show the same Submitted label.
 */
package com.pellatia.onlineleasing.enums

enum class ApplicationStatusType (val code : Int,val status : String){
    UNKNOWN(0,"None"),
    INCOMPLETE(10, "Incomplete"),
    INVITED(20,"Invited"),
    PENDING(30,"Pending"),
    COMPLETED(40,"Submitted"),
    CANCELED(50,"Withdrawn"),
    CANCELED_BY_LANDLORD(60,"Withdrawn"),
    CANCELED_BY_ADMIN(70,"Withdrawn"),
    SCREENING(80,"Submitted"),
    SCREENED(90,"Screened"),
    EXPIRED(100,"Expired"),
    SUBMITTED_REVIEW_REQUIRED(110,"Submitted-review-required"),
    SUBMITTED(120,"Submitted"),
    ACCEPTED(130,"Accepted"),
    SUBMITTED_NOT_VERIFIED(140,"Submitted-not-verified"),
    COMPLETED_PENDING(150,"Submitted"),
    DECLINE(160,"Declined"),
    PENDING_REQUEST_GUARANTOR(170,"Pending (Guarantor Requested)"),
    CONDITIONALLY_APPROVED(180,"Conditionally Approved");

    companion object {
        /**
         * Built once from values(). Every code is unique, so associateBy keeps an entry for each
         * constant.
         */
        private val map = values().associateBy(ApplicationStatusType::code)
        /**
         * Returns null for codes that are not in the table, such as 190 or any negative value.
         */
        fun fromCode(code: Int) = map[code]
    }
}
