/*
 * Gson-mapped, parcelable model of a lease's primary applicant, holding nested detail objects plus
 * mutable lists of additional applicants and occupants. The two @Transient fields exist for the UI
 * only, and Gson skips transient fields when reading or writing JSON. Tag ids are chosen by
 * applicant type and drawn from the matching list through the inherited list-taking getNextTagId
 * overload.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor; Gson can
 * use it, leaving fields absent from the JSON at these defaults.
 */
@Parcelize
data class PrimaryApplicant(

    @field:SerializedName("personalIdentification")
    var personalIdentification: PersonalIdentification = PersonalIdentification(),

    @field:SerializedName("firstName")
    var firstName: String = "",

    @field:SerializedName("lastName")
    var lastName: String = "",

    @field:SerializedName("phoneType")
    var phoneType: Int? = null,

    @field:SerializedName("phoneNumber")
    var phoneNumber: String? = "",

    @field:SerializedName("personalStatement")
    val personalStatement: String = "",

    @field:SerializedName("vehicleDetails")
    var vehicleDetails: VehicleDetails = VehicleDetails(),

    @field:SerializedName("termsAccepted")
    var termsAccepted: Boolean = false,

    @field:SerializedName("petDetails")
    var petDetails: PetDetails = PetDetails(),

    @field:SerializedName("middleName")
    var middleName: String = "",

    @field:SerializedName("emergencyContacts")
    var emergencyContacts: EmergencyContacts = EmergencyContacts(),

    @field:SerializedName("suffix")
    var suffix: String? = null,

    @field:SerializedName("email")
    var email: String = "",

    @field:SerializedName("addressDetails")
    var addressDetails: AddressDetails? = null,

    @field:SerializedName("applicantKey")
    val applicantKey: String = "",

    @field:SerializedName("applicantType")
    val applicantType: Int = 10,

    @field:SerializedName("employmentDetails")
    var employmentDetails: EmploymentDetails = EmploymentDetails(),

    @field:SerializedName("questionList")
    val questionList: List<QuestionListItem> = emptyList(),

    @field:SerializedName("incomeDetails")
    var incomeDetails: IncomeDetails = IncomeDetails(),

    @field:SerializedName("termsAndConditions")
    val termsAndConditions: TermsAndConditions = TermsAndConditions(),

    @field:SerializedName("dateOfBirth")
    var dateOfBirth: String = "",

    @field:SerializedName("userKey")
    val userKey: String = "",

    @field:SerializedName("applicantStatusType")
    val applicantStatusType: Int = 0,

    @field:SerializedName("updatedDate")
    val updatedDate: String = "",

    @field:SerializedName("references")
    var references: References = References(),

    @field:SerializedName("isConsentSigned")
    var isConsentSigned: Boolean = false,

    // Used for UI purposes only, will not be passed to the API
    @Transient
    var consentSign: ConsentSign = ConsentSign(),

    @field:SerializedName("additionalApplicants")
    var additionalApplicants : MutableList<AdditionalApplicant> = arrayListOf(),

    @field:SerializedName("occupants")
    var occupants : MutableList<Occupant> = arrayListOf(),

    @field:SerializedName("payment")
    var payment: Payment = Payment(),

    @field:SerializedName("verificationDetail")
    var verificationDetail: VerificationDetail? = null,

    // Used for UI purposes only, will not be passed to the API
    @Transient
    var isVerified: Int = 0,

): TaggableArray(), Parcelable {

    // Always returns 0 whatever the lists hold, so callers needing a real id must use the overload
    // that takes an applicant type.
    override fun getNextTagId(): Int {
        return 0
    }

    // Applicant type 40 (occupant) uses the occupant tag sequence
    fun getNextTagId(applicantType: Int): Int {
        // The parameter shadows the applicantType property. For example, 40 reads the occupants
        // list, while 10 (the property's default) or any other value reads additionalApplicants.
        return if (applicantType == 40) getOccupantTagId()
        else getApplicantTagId()
    }

    private fun getApplicantTagId(): Int {
        // Passes the live list, so applicants added before this call affect the id it returns.
        return getNextTagId(additionalApplicants)
    }

    private fun getOccupantTagId(): Int {
        // Same as the applicant sequence but over occupants, so the two id sequences are
        // independent of each other.
        return getNextTagId(occupants)
    }

    // copy is shallow: this instance is left unchanged, and the new one shares the same lists and
    // nested objects with it.
    fun updateWithAddressDetails(addressDetails: AddressDetails): PrimaryApplicant {
        return copy(addressDetails = addressDetails)
    }
}
