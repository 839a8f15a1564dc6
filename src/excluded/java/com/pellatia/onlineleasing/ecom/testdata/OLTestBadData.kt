/*
 * Test fixture that holds one applicant's sample data and listing state, and builds the request
 * and model objects an online leasing flow sends. The init block creates an empty Application, an
 * empty MyApplications and a sample ListingInfo, so the builders can read them as soon as the
 * object is first used. Most builders make a fresh object from the fields on each call.
 * getPersonalIdentification, getPersonalDetails and getCreditCardInfo also write into shared state
 * (the application's primary applicant, or the card field), so later reads see what the last call
 * left there. getPersonalDetails fills the applicant with blank or zero values for name, contact,
 * birth date, move-in date and lease length.
 */
package com.pellatia.onlineleasing.ecom.testdata

import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.AnswersItem
import com.pellatia.onlineleasing.ecom.models.Application
import com.pellatia.onlineleasing.ecom.models.ConsentSign
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest
import com.pellatia.onlineleasing.ecom.models.Criterias
import com.pellatia.onlineleasing.ecom.models.EmergencyContactRecordsItem
import com.pellatia.onlineleasing.ecom.models.EmergencyContacts
import com.pellatia.onlineleasing.ecom.models.EmploymentDetails
import com.pellatia.onlineleasing.ecom.models.EmploymentHistoryItem
import com.pellatia.onlineleasing.ecom.models.EmploymentStatus
import com.pellatia.onlineleasing.ecom.models.GetExamResponse
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.ecom.models.MyApplications
import com.pellatia.onlineleasing.ecom.models.PersonalIdentification
import com.pellatia.onlineleasing.ecom.models.ReferenceRecordsItem
import com.pellatia.onlineleasing.ecom.models.References
import com.pellatia.onlineleasing.ecom.models.RenterApplyResponse
import com.pellatia.onlineleasing.ecom.models.TUQuestionsItem
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.stripe.android.model.Card

/**
 * Because this is a Kotlin object, there is one instance per process, so any var changed by one
 * test stays changed for every later caller.
 */
object OLTestBadData {
    // DateTime  07/31/2020
    // String is 2020-07-31T00:00:00-0700
    val moveInDate: String = "2020-07-31T00:00:00-0700"
    val numberOfMonths = 18
    val rent = 1000.00
    /**
     * There is no initializer here because the init block assigns it, and that block runs after
     * every property initializer above it, in declaration order.
     */
    var application: Application
    var myApplications: MyApplications
    /**
     * Starts null, and nothing in this object assigns it or examResponse.
     */
    var renterApplyResponse: RenterApplyResponse? = null
    var examResponse: GetExamResponse? = null
    val streetAddress = "100 Sample Ave"
    val city = "Irvine"
    val state = "CA"
    val zip = "92614"
    val yearDuration = 3
    val monthDuration = 4
    val monthlyRent = 2300.00
    val rentalAddressPhone = "5555550101"
    val rentalAddressManager = "nsabd"
    /**
     * addressType and residenceType are both 10, and getAddressHistory passes both of them on.
     */
    val addressType = 10
    val tagId = 1
    val residenceType = 10
    var criterias: Criterias? = null
    var firstName: String = "Alex"
    var middleName: String = ""
    var lastName: String = "Sample"
    var email: String = "sample123012@example.com"
    var phoneNumber: String = "5555550100"
    var suffix: String = "JR"
    var stateID: String = "D123456789"
    /**
     * The token fields are what getPersonalIdentification sends for date of birth and government
     * ID, not the raw dateOfBirth or governmentId values.
     */
    var stateIDToken: String = ""
    var dateOfBirth: String = "01/02/1992"
    var dateOfBirthToken: String = ""
    var dateOfBirthMask: String = ""
    var governmentId: String = "213456789"
    var governmentIdToken: String = ""
    var governmentIdMask: String = ""
    /**
     * Passed as isInternational in getAddressHistory. addressText is still filled from
     * internationalAddress either way.
     */
    val testInternationalRenter = false
    val internationalAddress: String = "international address"
    /**
     * lateinit because the init block assigns it. A caller may swap in another listing, and that
     * changes the keys used by createApplicationRequest and getConsentSignRequest on later calls.
     */
    lateinit var listingInfo: ListingInfo
    /**
     * Declared var so a test can change it; getAddressHistory reads its current value on each call
     * as addressValidationId.
     */
    var addressvalidated = 0
    val isCurrentAddress = false

    private val countryLists: MutableList<CountryList> = ArrayList<CountryList>()
    private val listCountryName: MutableList<String> = ArrayList<String>()
    private val listCountryCode: MutableList<String> = ArrayList<String>()

    /**
     * Stays null until getCreditCardInfo runs, and then holds the last card that call built.
     */
    var card: Card? = null
    /**
     * Takes the listing, property and unit keys from listingInfo, with a null unitKey becoming "".
     * unitNumber may still be null through the safe call. The fee terms text comes from whatever
     * the shared application's primary applicant holds, and both agreement flags are false.
     */
    fun createApplicationRequest(): CreateApplicationRequest {
        val createApplicationRequest = CreateApplicationRequest(
                agreedToE2lTerms = false,
                listingKey = listingInfo.listing.listingKey,
                unitKey = listingInfo.unitKey ?: "",
                spaceAvailabilityResultId = 0,
                email = email,
                e2lTermsAgreement = "",
                standardApplicationFeeTermsAgreement = application.primaryApplicant.termsAndConditions.termsText,
                unitNumber = listingInfo.listing.address?.unitNumber,
                propertyKey = listingInfo.listing.propertyKey,
                isInternational = false)
        return createApplicationRequest
    }

    /**
     * Builds a new item on each call from the address fields, with a fixed tenantToken and
     * addressId 0.
     */
    fun getAddressHistory(): AddressHistoryItem {
        val addressHistoryItem = AddressHistoryItem(zip = zip, residenceType = residenceType, streetAddress = streetAddress,
                city = city, addressType = addressType, tenantToken = "12", isInternational = testInternationalRenter,
                addressText = internationalAddress, addressId = 0, state = state, monthlyRent = monthlyRent, tagId = 1,
                residencyDurationYear = yearDuration, isCurrentAddress = isCurrentAddress, residencyDurationMonth = monthDuration,
                rentalAddressPhone = rentalAddressPhone,
                rentalAddressManager = rentalAddressManager, addressValidationId = addressvalidated)
        return addressHistoryItem
    }

    fun getAddressValidationRequest(): AddressValidationRequest {
        // The arguments are positional: a literal first, then city, zip and state, in the
        // constructor's parameter order.
        return AddressValidationRequest("Sample", city, zip, state)
    }

    /**
     * Builds three knowledge questions, each with five answers that end in "None of the above",
     * and each with its own question id and prompt text.
     */
    fun getQuestions(): List<TUQuestionsItem> {
        val questionsItems: List<TUQuestionsItem> = listOf(
                TUQuestionsItem("d94de0fe",
                        listOf(
                                AnswersItem("4c229c21-bcaa-4d25-81ef-97ce5aa4c48b", "Menard"),
                                AnswersItem("0dd0bf52-4e38-4d55-a6c7-f2d897b0c15b", "Cook"),
                                AnswersItem("fde49957-9e99-4b7f-b495-bab3a68f2cdd", "Calhoun"),
                                AnswersItem("042d384c-08ea-49df-b0fc-40c7ef4dd845", "White"),
                                AnswersItem("d94de0fe-9ca4-4994-9186-3cc7e74b1322", "None of the above")
                        ),
                        "d7a767e1-542a-437b-8353-b1563bce0e01",
                        "In what county do you live?"),
                TUQuestionsItem("aea1919c-97b4-4195-ad0c-d5f24cc75f4d",
                        listOf(
                                AnswersItem("6c854475-c3bb-4b06-b0b4-0c6689d7ac6b", "60524"),
                                AnswersItem("aea1919c-97b4-4195-ad0c-d5f24cc75f4d", "60620"),
                                AnswersItem("9b3590c9-a30a-4642-8c09-ba447e84e8e1", "60940"),
                                AnswersItem("814a9650-3ddc-41f9-98e5-57ee0a0c3594", "60724"),
                                AnswersItem("11581b4b-4fde-4755-a322-bb10c843724a", "None of the above")
                        ),
                        "afa3479f-7ee7-4705-ae98-ab54810e455a",
                        "Which zip code has ever been a part of your address?"),
                TUQuestionsItem("9284e54c-a7b6-4a84-b37c-3e1a3e7fb040",
                        listOf(
                                AnswersItem("2a20d911-1a6f-423a-a2bb-4ac4e3ff3985", "$179,200"),
                                AnswersItem("7e702563-77f8-440e-ab87-9f52602cc17f", "$128,000"),
                                AnswersItem("ae176885-a318-43fa-8441-febcf6da4cb0", "$102,400"),
                                AnswersItem("9284e54c-a7b6-4a84-b37c-3e1a3e7fb040", "$76,800"),
                                AnswersItem("dc56ecd6-3f81-495e-a680-ce923ebaee9d", "None of the above")
                        ),
                        "efd8e4c2-38df-4f77-bdb4-3a002c71b152",
                        "What was the original amount of your most recent mortgage?")
        )
        // Preselect the first answer of every question
        for (question in questionsItems) {
            // If answers is null, the safe calls give a null id. An empty answers list would throw
            // here instead, because get(0) has no element to return. For the county question, the
            // preselected answer is the one labelled "Menard".
            val id: String? = question.answers?.get(0)?.id
            question.selectedAnswerId = id
        }
        return questionsItems
    }

    /**
     * Reads listingInfo's own listingKey and unitKey, and sends every consent flag as false with
     * empty text fields.
     */
    fun getConsentSignRequest(): UpdateConsentSignRequest {
        return UpdateConsentSignRequest(listingInfo.listingKey, listingInfo.unitKey,
                ConsentSign(false, false, false, "", ""))
    }

    fun getCreditCardInfo(): Card? {
        // Takes card number, expiry month 10, expiry year 2021 and CVC, then the billing address.
        // The result is stored in the card field before it is returned, so the field stays set
        // after the call.
        card = Card.Builder("242424242424242", 10, 2021, "123")
                .addressLine1("100 Sample Ave")
                .addressLine2("")
                .name("Pat Example")
                .addressCity("Irvine")
                .addressZip("92614")
                .addressState("CA")
                .country("US")
                .build()
        return card
    }

    /**
     * Builds the identification from fixed values and the stored tokens, then attaches it to the
     * shared primary applicant, replacing any earlier one.
     */
    fun getPersonalIdentification(idType: Int?): PersonalIdentification {
        val personalIdentification = PersonalIdentification(dateOfBirthToken, "1992", "20", "bad_data", "6789", "CA",
                governmentIdToken, "6789", false, idType = 0)
        // Logs the birth date now on the shared application, which getPersonalDetails or another
        // caller may have changed. It does not log this object's dateOfBirth field.
        LoggingUtility.d("TAG", "date of birth = " + application.primaryApplicant.dateOfBirth)
        LoggingUtility.d("TAG", "personalIdentification $personalIdentification")
        application.primaryApplicant.personalIdentification = personalIdentification
        return personalIdentification
    }

    /**
     * Returns nothing and works only by changing the shared application. It blanks name, email,
     * phone and birth date, clears the move-in date and sets the lease length to 0. Suffix and
     * rent are kept from this object's fields.
     */
    fun getPersonalDetails() {
        application.primaryApplicant.firstName = ""
        application.primaryApplicant.middleName = ""
        application.primaryApplicant.lastName = ""
        application.primaryApplicant.email = ""
        application.primaryApplicant.phoneNumber = ""
        application.primaryApplicant.suffix = suffix
        application.primaryApplicant.phoneType = 0
        application.primaryApplicant.dateOfBirth = ""
        application.leaseDetails.moveInDate = ""
        application.leaseDetails.numberOfMonths = 0
        // Uses rent (1000.00), not monthlyRent (2300.00), which only feeds the address history.
        application.leaseDetails.rent = rent
    }

    fun getEmergencyContacts(): EmergencyContacts {
        // Two contacts with the same last name and phone number, told apart by first name and by
        // phoneType 1 versus 2. The element type is nullable to match EmergencyContacts.
        val emergencyContactRecordsItem: MutableList<EmergencyContactRecordsItem?> = mutableListOf(
                EmergencyContactRecordsItem(firstName = "Sam", lastName = "Tester",
                        phoneNumber = "5555550102", email = "50", phoneType = 1),
                EmergencyContactRecordsItem(firstName = "Sammy", lastName = "Tester",
                        phoneNumber = "5555550102", email = "50", phoneType = 2)
        )
        val emergencyContacts = EmergencyContacts(emergencyContactRecordsItem)
        return emergencyContacts
    }

    fun getReferences(): References {
        // Holds a single reference record, with referenceId 1.
        val referenceRecordItem: MutableList<ReferenceRecordsItem?> = mutableListOf(
                ReferenceRecordsItem(firstName = "Sammy", lastName = "Tester", email = "sammy0000@example.com", phoneNumber = "5555550102",
                        addressId = "50", referenceId = 1)
        )
        val references = References(referenceRecordItem)
        return references
    }

    fun getEmploymentDetails(): EmploymentDetails {
        // Holds one employment record that starts in 2018 with a six-month period.
        val mutableListEmployMent: MutableList<EmploymentHistoryItem?> = mutableListOf(
                EmploymentHistoryItem(employerName = "Jack Daniels", employmentPeriodMonth = 6,
                        city = "Irvine", state = "CA", jobTitle = "Manager", startYear = 2018,
                        employerPhoneNumber = "5555550103", employerId = "Intel")
        )
        // The enum's employment type is turned into a String because that is what
        // EmploymentDetails takes here. The third argument is true.
        val employmentDetails = EmploymentDetails(mutableListEmployMent, EmploymentStatus.EMPLOYED.getEmploymentType().toString(), true)
        return employmentDetails
    }

    /**
     * Runs once, on first access to the object. It supplies the values that the non-null
     * application, myApplications and lateinit listingInfo declarations depend on.
     */
    init {
        application = Application()
        myApplications = MyApplications()
        listingInfo = ListingInfo("Example Residences", "200 Example Dr", "Irvine, CA 92612",
                "https://images.example/i2/5lY59OFWNnnmxFUoSEkqhs2H57rF9nwKNiNei-Kgd6I/110/image.jpg",
                applicationNumber = "h92drv3", applicationUrl = "kysr0n8", amenity = "5440", applicationKey = "applicationKey")
    }
}
