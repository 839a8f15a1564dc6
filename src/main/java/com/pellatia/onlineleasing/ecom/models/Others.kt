/*
 * Holds one person tied to an application in a single flat shape, built from either an additional
 * applicant or an occupant. The to-methods convert it back into either form. Occupant conversions
 * carry fewer fields than applicant ones.
 */
package com.pellatia.onlineleasing.ecom.models

import com.pellatia.onlineleasing.enums.ApplicantStatusType

data class Others(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var applicantType: Int = 0,
    var tagId: Int = 0,
    var applicantStatus: Int? = ApplicantStatusType.UNKNOWN.code,
    var owner: String = "",
    var applicantKey: String? = null
) {
    /**
     * A null applicant status becomes 0 here rather than the class default, and guarantorForKey is
     * kept in owner.
     */
    constructor(applicant: AdditionalApplicant) : this(
        applicant.firstName,
        applicant.lastName,
        applicant.email,
        applicant.applicantType,
        applicant.tagId,
        applicant.applicantStatus ?: 0,
        applicant.guarantorForKey,
        applicant.applicantKey
    )
    // Occupants are stored with applicant type 40 and status 0
    constructor(occupant: Occupant) : this(
        firstName = occupant.firstName,
        lastName = occupant.lastName,
        applicantType = 40,
        tagId = occupant.tagId,
        applicantStatus = 0,
        owner = occupant.forApplicant
    )


    fun toAdditionalApplicant(): AdditionalApplicant {
        return AdditionalApplicant(
            firstName,
            lastName,
            email,
            applicantType,
            tagId,
            applicantStatus, owner, applicantKey
        )
    }
    /**
     * Only the names, tagId and owner carry over; email, type, status and key are dropped.
     */
    fun toOccupant(): Occupant {
        return Occupant(
            firstName = firstName, lastName = lastName, tagId = tagId, forApplicant = owner
        )
    }
}
