/*
 * Implements IOLEcomService with empty or fixed-value overrides and adds builders that return
 * OLApplicationListing objects filled with sample listing, applicant, credit and exam data. The
 * testcase field picks the path in initWithMockData and initWithJsonData: 1 returns a listing with
 * a default RenterApplication, and any other value fills in lease, applicant and address data.
 * initWithMockData and initWithBadMockData also write into ApplicationService's shared fields
 * (productsItem, countryList, the raw identifiers), and those values stay after the call returns.
 * listingData and listingBadData are getters, so each read builds a new Listing that the builders
 * wrap in an OLGetListingResponse.
 */
package com.pellatia.onlineleasing

import com.pellatia.onlineleasing.ecom.models.AdditionalApplicant
import com.pellatia.onlineleasing.ecom.models.Address
import com.pellatia.onlineleasing.ecom.models.AddressDetails
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.AddressValidationResponse
import com.pellatia.onlineleasing.ecom.models.AnswersItem
import com.pellatia.onlineleasing.ecom.models.Application
import com.pellatia.onlineleasing.ecom.models.CancelApplicantRequest
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest
import com.pellatia.onlineleasing.ecom.models.CriteriaItem
import com.pellatia.onlineleasing.ecom.models.Criterias
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.EligibiityCriteriaResponse
import com.pellatia.onlineleasing.ecom.models.EmergencyContactRecordsItem
import com.pellatia.onlineleasing.ecom.models.EmergencyContacts
import com.pellatia.onlineleasing.ecom.models.EmploymentDetails
import com.pellatia.onlineleasing.ecom.models.EmploymentHistoryItem
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.ecom.models.FilthFilterResponse
import com.pellatia.onlineleasing.ecom.models.GetApplicationRequest
import com.pellatia.onlineleasing.ecom.models.GetProductsRequest
import com.pellatia.onlineleasing.ecom.models.IncomeDetails
import com.pellatia.onlineleasing.ecom.models.LeaseDetails
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import com.pellatia.onlineleasing.ecom.models.OLGetListingResponse
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmRequest
import com.pellatia.onlineleasing.ecom.models.PaymentMethodsItem
import com.pellatia.onlineleasing.ecom.models.PersonalIdentification
import com.pellatia.onlineleasing.ecom.models.PetDetails
import com.pellatia.onlineleasing.ecom.models.PetRecordItem
import com.pellatia.onlineleasing.ecom.models.PrimaryApplicant
import com.pellatia.onlineleasing.ecom.models.ProductsItem
import com.pellatia.onlineleasing.ecom.models.ProofOfIncomeDetailsItem
import com.pellatia.onlineleasing.ecom.models.ReferenceRecordsItem
import com.pellatia.onlineleasing.ecom.models.References
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.ecom.models.RenterApplyRequest
import com.pellatia.onlineleasing.ecom.models.ResidencyType
import com.pellatia.onlineleasing.ecom.models.SubmitExamRequest
import com.pellatia.onlineleasing.ecom.models.TUQuestionsItem
import com.pellatia.onlineleasing.ecom.models.TermsAndConditions
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusRequest
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.pellatia.onlineleasing.ecom.models.UserCreditResponse
import com.pellatia.onlineleasing.ecom.models.VehicleDetails
import com.pellatia.onlineleasing.ecom.models.VehicleRecordsItem
import com.pellatia.onlineleasing.ecom.service.IOLEcomService
import com.pellatia.onlineleasing.ecom.service.OLEcomService
import com.pellatia.onlineleasing.ecom.service.OLEcomServiceModel
import com.pellatia.onlineleasing.ecom.testdata.OLTestBadData
import com.pellatia.onlineleasing.ecom.testdata.OLTestData
import com.pellatia.shared.utils.TimeUtils
import com.stripe.android.model.Card
import java.util.Calendar

// Offline stand-in for the e-commerce service that only hands out canned test data.
object ApplicationMockService: IOLEcomService {
    /**
     * Read only by initWithMockData and initWithJsonData. With 2, both take the populated branch;
     * set it to 1 before calling to get a default application.
     */
    var testcase = 2
    var firstTimeApply = false
    var testWithCredits = false
    val serviceModel : OLEcomServiceModel = OLEcomServiceModel()

    /**
     * Only getEncryptData reads this, and nothing in this object changes it. Every call therefore
     * returns the same token until a caller assigns a new value.
     */
    var counter : Int = 0

    /**
     * Like the other Unit-returning overrides here, the body is empty. No request is sent, no
     * callback runs and no shared state changes, so a caller waiting on a side effect sees nothing
     * happen.
     */
    override fun cancelApplicantion(request: CancelApplicantRequest) {
    }

    override fun acceptTerms(applicationRequest: CreateApplicationRequest) {
    }

    override fun updateApplication(application: RenterApplication, shouldUpdateConsentAndSign: Boolean, consentSignRequest: UpdateConsentSignRequest) {
    }

    override fun paymentConfirm(paymentConfirmRequest: PaymentConfirmRequest){
    }

    override fun renterApply(applicationRequest: RenterApplyRequest) {
    }

    /**
     * The request is ignored, and the result is "token_" followed by counter. With counter at 0 it
     * returns "token_0"; after a caller sets counter to 3 it returns "token_3".
     */
    override suspend fun getEncryptData(request: EncryptDataRequest) : String {
        return "token_$counter"
    }

    override fun getEncryptData(data: String){
    }

    override fun getDecryptJwtToken(request: DecryptJwtTokenRequest, token: String){
    }


    override fun updateApplicantStatus(request: UpdateApplicantStatusRequest) {
    }

    override suspend fun checkFilthFilter(text: String): FilthFilterResponse {
        TODO("Not yet implemented")
    }

    override suspend fun getApplication(applicationRequest: GetApplicationRequest): RenterApplication {
        TODO("Not yet implemented")
    }

    override fun validateAddress(request: AddressValidationRequest) {
    }

    override fun updateConsentSign(updateConsentSignRequest: UpdateConsentSignRequest) {
    }

    override fun generateTokenAndCreateOrder(card: Card, key: String, applicantKey: String, listingKey: String, unitKey: String?, applicantStatus: String, saveCard: Boolean, useExistingCard: Boolean, savedCardIndex: Int, externalId: String){
    }

    override fun getExam(listingKey: String, unitKey: String?) {
    }

    /**
     * Returns at once, so no listing is written anywhere.
     */
    override fun storeOLApplicationListingToCache() {
        return
    }

    /**
     * Reports a successful load without reading anything, so callers go on as if cached data were
     * present.
     */
    override fun loadOLApplicationListingFromCache() : Boolean{
        return true
    }

    /**
     * Returns null rather than an empty list, so callers take their no-result path.
     */
    override suspend fun getPaymentMethods() : List<PaymentMethodsItem>? {
        return null
    }

    override fun getCountryList() {
    }

    /**
     * An empty list, unlike getPaymentMethods, so callers see a result that has no entries.
     */
    override suspend fun getCountries(): List<CountryList> {
        return listOf()
    }

    override fun getPaymentMethod() {
    }

    override fun getScreeningAgreement() {
    }

    override fun getOtherInfo(existingApplication: Boolean, applicantKey: String?) {
    }

    override fun submitExams(examRequest: SubmitExamRequest) {
    }

    override fun initializeApplication(listingKey: String, unitKey: String?, applicationKey: String?) {
    }

    override fun getProducts(req: GetProductsRequest) {
    }

    /**
     * Always a new default ProductsItem and never null, so callers reach their found-product path
     * with default amounts.
     */
    override suspend fun getProduct(req: GetProductsRequest): ProductsItem? {
        return ProductsItem()
    }

    /**
     * Always null, whatever the request and token hold.
     */
    override suspend fun decryptJwtToken(request: DecryptJwtTokenRequest, token: String): String? {
        return null
    }

    /**
     * Builds a complete Application by creating each nested detail object first and then passing
     * them into PrimaryApplicant and Application. Each section gets its own fixed values.
     */
    private fun getApplicationData(): Application {
        val emergencyContactRecords = arrayListOf<EmergencyContactRecordsItem>()
        // plus() returns a new list, so the records below are not kept in emergencyContactRecords
        emergencyContactRecords.plus(EmergencyContactRecordsItem("", "test", "last test", true, "2025550101", "", 0, "", "", "60", 1))
        emergencyContactRecords.plus(EmergencyContactRecordsItem("", "test", "test second", true, "2025550102", "", 1, "", "", "70", 2))
        val emergencyContacts = EmergencyContacts(emergencyContactRecords)

        val address = mutableListOf<AddressHistoryItem>()
        address.plus(AddressHistoryItem(zip = "92612", id = 10, street1 = "200 Example Dr", city = "Irvine", country = 10, comment = "12", retirementHomeAddress = false, internationalAddress = "", durationSince_month = 0, state = "CA", durationSince_year = 3, addressCurrent = true, addressType = 4, monthlyRent = 2300.0, rentalStatus = 1, rentalAddressManager = "nsabd", rentalAddressManagerPhoneNumber = "2025550103"))
        val addressDetails = AddressDetails(address)

        val employmentHistoryItem = arrayListOf<EmploymentHistoryItem>()
        // Employment history is left empty. Only the remaining constructor arguments carry values.
        val employmentDetails = EmploymentDetails(employmentHistoryItem,"10",false, "")

        val refercences = ArrayList<ReferenceRecordsItem>()
        refercences.plus(ReferenceRecordsItem("gsafdg","hdgfg",""))
        val references = References(refercences)
        // All eleven arguments are positional. Their order has to follow the
        // PersonalIdentification constructor, because same-typed String slots would take swapped
        // values without a compile error.
        val personalIdentification = PersonalIdentification("SecureToken#1", "1991", "20", "SecureToken#1", "gdhs","CA", "SecureToken#1", "3273", false, "", false)
        val vehicleDetails = VehicleDetails()
        val petDetails = PetDetails()
        // Income has an empty proof-of-income list and an annual income of 234000.0.
        val incomeDetails = IncomeDetails(arrayListOf(),234000.0, "")
        val termsAndCondition = TermsAndConditions()
        // Every argument is positional, so a change to the PrimaryApplicant constructor's
        // parameter order shifts these values into the wrong fields wherever the types still
        // match.
        val primaryApplicant = PrimaryApplicant(
            personalIdentification,
            "Alex",
            "Tester",
            0,
            "2025550104",
            "WhereIsThis",
            vehicleDetails,
            true,
            petDetails,
            "",
            emergencyContacts,
            "0",
            "applicant@mail.example",
            addressDetails,
            "8YStRfnydP3uD2Ojaamp/A==",
            10,
            employmentDetails,
            listOf(),
            incomeDetails,
            termsAndCondition,
            "2020-06-18T21:45:35+00:00",
            "",
            10,
            "2020-06-18T21:45:35+00:00",
            references

        )
        // The keys "9deb434" and "1h5tgc7" match the first and third fields of listingData, and
        // the LeaseDetails figure 3800.0 matches the 3800 in listingData. This keeps the
        // application consistent with the sample listing.
        val application = Application(
            30,
            primaryApplicant,
            "8YStRfnydP3uD2Ojaamp/A ==",
            "9deb434",
            "2020-06-18T21:45:17+00:00",
            "2020-06-18T21:45:35+00:00",
            "",
            LeaseDetails("", 0, 3800.0),
            "1h5tgc7",
            null,
            "",
            true,
            false,
            "20"
        )

        return application
    }

    /**
     * A getter, so each read builds a new Application from three named values with every other
     * field at its default.
     */
    val applicationWithoutApplicationKey: Application
        get() = Application(allowPortal = true, allowCharge = false, externalKey = "10")

    /**
     * Builds the good-data listing. The testcase early return skips every write to
     * ApplicationService, so shared state changes only on the populated path.
     */
    fun initWithMockData(): OLApplicationListing? {
        val result        = listingData
        val result2       = OLGetListingResponse(result)
        // A default RenterApplication. The code below mutates its nested application, leaseDetails
        // and primaryApplicant objects directly, without creating them.
        val application       = RenterApplication()
        val eligibilityCriteria = EligibiityCriteriaResponse()

        if (testcase == 1) {
            return OLApplicationListing(result2, application, eligibilityCriteria)
        }

        // Today's date is formatted with the month name, a two-digit day and a four-digit year.
        // The move-in date therefore changes from day to day.
        val df = TimeUtils.getFormattedDateTime(Calendar.getInstance().time, "MMMM dd, yyyy").toString()
        application.application.leaseDetails.moveInDate =  df
        application.application.leaseDetails.numberOfMonths = 3
        val primaryApplicant = application.application.primaryApplicant

        primaryApplicant.firstName = "Jim"
        primaryApplicant.lastName = "Jones"
        primaryApplicant.email = "primary.applicant@mail.example"
        primaryApplicant.phoneNumber = "2025550108"
        val testOLTestData = OLTestData
        // The single address history entry comes from OLTestData and replaces whatever the default
        // applicant held.
        primaryApplicant.addressDetails = AddressDetails(mutableListOf(testOLTestData.addressHistory))
        primaryApplicant.employmentDetails = EmploymentDetails(mutableListOf(EmploymentHistoryItem("Jack Daniels", "Irvine", 6,1, "Manager",2018, "Intel", phoneNumber = "2025550106", state = "CA")), "10", true)
        primaryApplicant.incomeDetails.annualIncome = 20000.0
        primaryApplicant.incomeDetails.comment = "My income comment"
        // The proof-of-income list is set to an empty list, so this case has annual income and a
        // comment but no documents.
        primaryApplicant.incomeDetails.proofOfIncomeDetails = ArrayList()
        // Two emergency contacts with listIndex 1 and 2 share a surname, phone number and
        // relationshipId. Only their first names differ.
        primaryApplicant.emergencyContacts = EmergencyContacts(mutableListOf(EmergencyContactRecordsItem(firstName = "Joe", lastName = "Key", phoneNumber = "2025550107", relationshipId = "80", listIndex = 1), EmergencyContactRecordsItem(firstName = "Joey", lastName = "Key", phoneNumber = "2025550107", relationshipId = "80", listIndex = 2)))
        primaryApplicant.references = References(mutableListOf(ReferenceRecordsItem("Joey", lastName = "Key", phoneNumber = "2025550107", emailAddress = "reference@mail.example", propertyManagerId = "80",listIndex = 1)))
        primaryApplicant.vehicleDetails = VehicleDetails(mutableListOf(VehicleRecordsItem(licensePlateNumber =  2000, makeName = "Zoom", vehicleId = "1234567890", stateId = "Mazda")))
        // The identity fields get token values from OLTestData, while the matching plain values
        // are written separately to ApplicationService below.
        primaryApplicant.personalIdentification = PersonalIdentification(testOLTestData.dateOfBirthToken, "1992", "20", testOLTestData.stateIDToken, "6789", "CA", testOLTestData.governmentIdToken, "6789", false, governmentIdType = 1)
        primaryApplicant.verified = 1
        // These three assignments go to shared ApplicationService fields. They outlive this call
        // and are seen by any later reader of those fields.
        ApplicationService.stateId = "D123456789"
        ApplicationService.governmentId = "213456789"
        ApplicationService.dateOfBirth = "01/02/1992"
        // The amounts are set by hand and are not computed. The total matches sale plus tax (24.99
        // + 0.0 = 24.99) only because all three are written here, so changing one means updating
        // the total as well.
        val item = ProductsItem()
        item.saleAmount = 24.99
        item.taxAmount = 0.0
        item.totalAmount = 24.99
        ApplicationService.productsItem = item

        val countryList = mutableListOf(
            CountryList(isoCode3 = "CAN", fullCountryName = "Canada"),
            CountryList(isoCode3 = "MEX", fullCountryName = "Mexico"),
            CountryList(isoCode3 = "JPN", fullCountryName = "Japan")
        )
        // This replaces the shared country list with three entries. Reads of
        // ApplicationService.countryList after this call return them, not whatever getCountries
        // returns.
        ApplicationService.countryList = countryList

        // renterApplyResponse is nullable. Only when ApplicationService already holds a response
        // is its externalKey set to 123456; if it is null, the assignment is skipped and nothing
        // is created.
        val renterApplyReonse = ApplicationService.renterApplyResponse
        renterApplyReonse?.externalKey = 123456
        return OLApplicationListing(result2, application, eligibilityCriteria)
    }

    /**
     * Builds a listing from malformed or edge-case values and does not check testcase, so the
     * populated path always runs.
     */
    fun initWithBadMockData(): OLApplicationListing? {
        val result = listingBadData
        val result2 = OLGetListingResponse(result)
        val application = RenterApplication()
        val primaryApplicant = application.application.primaryApplicant
        // The first name is the literal text "Null", the last name is empty and the phone number
        // is actually null, so each case needs its own handling downstream.
        primaryApplicant.firstName = "Null"
        primaryApplicant.lastName = ""
        primaryApplicant.email = "primary.applicant@mail.example"
        primaryApplicant.phoneNumber = null
        // Four additional applicants. Two have empty first names, one email has no '@', and
        // another has nothing before the '@'.
        primaryApplicant.additionalApplicants = mutableListOf(
            AdditionalApplicant(firstName = "", lastName = "Jones", emailAddress = "bademail", applicantTypeId = 50),
            AdditionalApplicant(firstName = "", lastName = "Jones", emailAddress = "second.applicant@mail.example", applicantTypeId = 40),
            AdditionalApplicant(firstName = "Mary", lastName = "Jones", emailAddress = "@mail.com", applicantTypeId = 20),
            AdditionalApplicant(firstName = "Test", lastName = "Last", emailAddress = "fourth.applicant@mail.example", applicantTypeId = 30)
        )
        val testOLTestBadData = OLTestBadData
        primaryApplicant.addressDetails =
            AddressDetails(mutableListOf(testOLTestBadData.addressHistory))
        // The employment details come whole from OLTestBadData, while the addressDetails list
        // wraps a single OLTestBadData entry.
        primaryApplicant.employmentDetails = testOLTestBadData.employmentDetails
        primaryApplicant.incomeDetails.annualIncome = 20000.0
        primaryApplicant.incomeDetails.comment = "My income comment"
        // Two proof-of-income records. They share proofOfIncomeType 1 and differ in
        // sixtyDaysJobDuration, which is 0 in one and 1 in the other.
        primaryApplicant.incomeDetails.proofOfIncomeDetails = mutableListOf(
            ProofOfIncomeDetailsItem("sfdhhdh", "filename_1", "jdkk", sixtyDaysJobDuration = 0, proofOfIncomeType = 1),
            ProofOfIncomeDetailsItem("hwumskls", "filename_2", "ukdlof", sixtyDaysJobDuration = 1, proofOfIncomeType = 1)
        )
        primaryApplicant.emergencyContacts = EmergencyContacts(
            mutableListOf(
                EmergencyContactRecordsItem(
                    firstName = "Joe",
                    lastName = "Key",
                    phoneNumber = "2025550107", relationshipId = "80", listIndex = 1
                ),
                EmergencyContactRecordsItem(
                    firstName = "Joey",
                    lastName = "Key",
                    phoneNumber = "2025550107", relationshipId = "80", listIndex = 2
                )
            )
        )
        primaryApplicant.references = References(
            mutableListOf(
                ReferenceRecordsItem(
                    "Joey",
                    lastName = "Key",
                    phoneNumber = "2025550107",
                    emailAddress = "reference@mail.example",
                    propertyManagerId = "80",
                    listIndex = 1
                )
            )
        )
        primaryApplicant.vehicleDetails = VehicleDetails(
            mutableListOf(
                VehicleRecordsItem(
                    licensePlateNumber = 2000,
                    makeName = "Zoom",
                    vehicleId = "1234567890",
                    stateId = "Mazda",
                    listIndex = 1
                )
            )
        )
        // A single pet record with quantity 10, weight 12.0 and listIndex 1.
        primaryApplicant.petDetails = PetDetails(
            mutableListOf(
                    PetRecordItem(
                            quantity = 10,
                            weight = 12.0,
                            breed = "testing breed",
                            listIndex = 1
                        )
                )
        )
        // Personal identification uses the good OLTestData tokens, not OLTestBadData. Identity
        // fields in this case hold the same values as in initWithMockData.
        val testOLTestData = OLTestData
        primaryApplicant.personalIdentification = PersonalIdentification(
            testOLTestData.dateOfBirthToken,
            "1992",
            "20",
            testOLTestData.stateIDToken,
            "6789",
            "CA",
            testOLTestData.governmentIdToken,
            "6789",
            false,
            governmentIdType = 1
        )
        primaryApplicant.verified = 1
        // The product amounts match initWithMockData. Unlike that path, this one never writes
        // countryList, stateId, governmentId or dateOfBirth, so those shared fields keep whatever
        // earlier calls left.
        val item = ProductsItem()
        item.saleAmount = 24.99
        item.taxAmount = 0.0
        item.totalAmount = 24.99
        ApplicationService.productsItem = item

        // Set on the response's own Listing after construction, so allowPet is true no matter
        // which booleans the listingBadData constructor call passes.
        result2.listing.allowPet = true
        val eligibilityCriteria = EligibiityCriteriaResponse()
        return OLApplicationListing(result2, application, eligibilityCriteria)
    }

    fun initWithJsonData(): OLApplicationListing? {
        val result = listingData
        val result2 = OLGetListingResponse(result)
        val application = RenterApplication()
        val eligibilityCriteria = EligibiityCriteriaResponse()
        // The other branch reads the suggested address from a JSON address validation response.
        if (testcase == 1) {
            return OLApplicationListing(result2, application, eligibilityCriteria)
        } else {
            // Same date formatting as initWithMockData, so the move-in date here is also today's
            // date.
            val df = TimeUtils.getFormattedDateTime(Calendar.getInstance().time, "MMMM dd, yyyy")
                .toString()
            application.application.leaseDetails.moveInDate = df
            application.application.leaseDetails.numberOfMonths = 3
            val primaryApplicant = application.application.primaryApplicant
            // Gson fills AddressValidationResponse from the literal JSON. The four keys present
            // are address, city, state and zip, which the four non-null assertions below depend
            // on.
            val appSuggestAddress: AddressValidationResponse = OLEcomService.gson.fromJson("{\"address\":\"200 Example Dr\",\"city\":\"Irvine\",\"state\":\"CA\",\"zip\":\"92612\"}", AddressValidationResponse::class.java)
            // The !! throws a NullPointerException if a key is missing from the JSON or holds
            // null. With the literal above, all four come back as strings.
            val street = appSuggestAddress.address!!
            val city = appSuggestAddress.city!!
            val state = appSuggestAddress.state!!
            val zip = appSuggestAddress.zip!!
            // Eighteen positional arguments. Their order must follow the AddressHistoryItem
            // constructor, and a reorder of same-typed parameters would compile and misplace
            // values.
            val address = AddressHistoryItem(
                zip,
                ResidencyType.RENT.idType,
                street,
                city,
                10,
                "12",
                false,
                "internationalAddress",
                0,
                state,
                2,
                true,
                6,
                2300.0,
                1,
                "rentalAddressManager",
                "8888880000",
                1
            )
            // Replaces the applicant's address history with this one parsed address. Unlike
            // initWithMockData, this path writes nothing to ApplicationService.
            primaryApplicant.addressDetails = AddressDetails(mutableListOf(address))
            return OLApplicationListing(result2, application, eligibilityCriteria)
        }
    }

    val listingData: Listing
        get() = Listing(
            "9deb434",
            "Sample Residences",
            "1h5tgc7",
            "hwm2rq0",
            Address(
                "100 Sample Ave",
                "Santa Monica",
                "90404",
                "CA",
                apartmentsNumber = "0622",
                apartmentsName = "The Bay"
            ),
            true,
            "1",
            "1",
            612,
            "https://images.example/i2/sample-image/110/image.jpg",
            "Community: Building",
            3800,
            "2025550105",
            3,
            false,
            "b7ypbx8",
            true,
            4,
            "1",
            "0"
        )

    /**
     * Built in the same layout as listingData, but the three key strings are empty, the second
     * field is null, a boolean is false, the two count strings are fractional ("2.7", "2.5") and
     * the final string is "40" instead of "0".
     */
    val listingBadData: Listing
        get() = Listing(
            "",
            null,
            "",
            "",
            Address(
                "100 Sample Ave",
                "Santa Monica",
                "90404",
                "CA",
                apartmentsNumber = "0622",
                apartmentsName = "The Bay"
            ),
            false,
            "2.7",
            "2.5",
            612,
            "https://images.example/i2/sample-image/110/image.jpg",
            "Community: Building",
            3800,
            "2025550105",
            3,
            false,
            "b7ypbx8",
            true,
            4,
            "1",
            "40"
        )

    /**
     * Returns three criteria with ids 1 to 3 in that order. All three are tied to the key
     * "9deb434", which is also listingData's first field.
     */
    fun getEligibilityCriteria(): Criterias {
        val criterias: MutableList<CriteriaItem> = java.util.ArrayList()
        criterias.add(CriteriaItem(1, "one test", "1 desc"))
        criterias.add(CriteriaItem(2, "two test", "2 desc"))
        criterias.add(CriteriaItem(3, "three test", "3 desc"))
        return Criterias(criterias, "9deb434")
    }

    /**
     * Returns three questions in a fixed order, each with five answers, and "None of the above" is
     * always last. The question and answer ids are fixed strings, so an answer chosen against this
     * list can be matched by id.
     */
    fun getTestQuestions(): List<TUQuestionsItem> {
        return listOf(
            TUQuestionsItem(
                questionId = "d7a767e1-542a-437b-8353-b1563bce0e01",
                question = "In what county do you live?",
                answers = listOf(
                    AnswersItem(
                        answerId = "4c229c21-bcaa-4d25-81ef-97ce5aa4c48b",
                        answer = "Menard"
                    ),
                    AnswersItem(answerId = "0dd0bf52-4e38-4d55-a6c7-f2d897b0c15b", answer = "Cook"),
                    AnswersItem(
                        answerId = "fde49957-9e99-4b7f-b495-bab3a68f2cdd",
                        answer = "Calhoun"
                    ),
                    AnswersItem(answerId = "042d384c-08ea-49df-b0fc-40c7ef4dd845", answer = "White"),
                    AnswersItem(
                        answerId = "d94de0fe-9ca4-4994-9186-3cc7e74b1322",
                        answer = "None of the above"
                    )
                )
            ),
            TUQuestionsItem(
                questionId = "afa3479f-7ee7-4705-ae98-ab54810e455a",
                question = "Which zip code has ever been a part of your address?",
                answers = listOf(
                    AnswersItem(answerId = "6c854475-c3bb-4b06-b0b4-0c6689d7ac6b", answer = "60524"),
                    AnswersItem(
                        answerId = "aea1919c-97b4-4195-ad0c-d5f24cc75f4d",
                        answer = "60620"
                    ),
                    AnswersItem(
                        answerId = "9b3590c9-a30a-4642-8c09-ba447e84e8e1",
                        answer = "60940"
                    ),
                    AnswersItem(answerId = "814a9650-3ddc-41f9-98e5-57ee0a0c3594", answer = "60724"),
                    AnswersItem(
                        answerId = "11581b4b-4fde-4755-a322-bb10c843724a",
                        answer = "None of the above"
                    )
                )
            ),
            TUQuestionsItem(
                questionId = "efd8e4c2-38df-4f77-bdb4-3a002c71b152",
                question = "What was the original amount of your most recent mortgage?",
                answers = listOf(
                    AnswersItem(
                        answerId = "2a20d911-1a6f-423a-a2bb-4ac4e3ff3985",
                        answer = "$179,200"
                    ),
                    AnswersItem(answerId = "7e702563-77f8-440e-ab87-9f52602cc17f", answer = "$128,000"),
                    AnswersItem(answerId = "ae176885-a318-43fa-8441-febcf6da4cb0", answer = "$102,400"),
                    AnswersItem(answerId = "9284e54c-a7b6-4a84-b37c-3e1a3e7fb040", answer = "$76,800"),
                    AnswersItem(
                        answerId = "dc56ecd6-3f81-495e-a680-ce923ebaee9d",
                        answer = "None of the above"
                    )
                )
            )
        )
    }

    /**
     * Returns fixed values: must_buy_credit is true, 7 credits remain, and an expiration and a
     * screening cost of "15" are set.
     */
    fun getUserCreditsWithCredit(): UserCreditResponse {
        return UserCreditResponse(
            must_buy_credit = true,
            remaining_credits = 7,
            creditExpiration = "2020-07-03T00:00:00+00:00",
            screeningCost = "15"
        )
    }

    /**
     * Only must_buy_credit (false) and remaining_credits (0) are given. Expiration and screening
     * cost are left at the UserCreditResponse defaults.
     */
    fun getUserCreditsWithoutCredit(): UserCreditResponse {
        return UserCreditResponse(
            must_buy_credit = false,
            remaining_credits = 0
        )
    }

}
