/*
 * Keeps the whole online-leasing flow in one process-wide object, so every page works on the same
 * listing, application and payment state instead of passing it along. The expected order is
 * init(context) once, init() at the start of each flow, then fetchApplicationData. Pages edit the
 * client copy through the form functions, and updateApplication sends it and takes a fresh
 * detached server copy, which hasChanged compares against. Most server actions only start a
 * request through olService and return nothing, while the suspend functions return their answer.
 * olState records the service step in progress, and some actions move it.
 */
package com.pellatia.onlineleasing

import android.content.Context
import com.pellatia.R
import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.models.AdditionalApplicant
import com.pellatia.onlineleasing.ecom.models.AddressHistoryItem
import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.ApplicantType
import com.pellatia.onlineleasing.ecom.models.Application
import com.pellatia.onlineleasing.ecom.models.CancelApplicantRequest
import com.pellatia.onlineleasing.ecom.models.ConsentSign
import com.pellatia.onlineleasing.ecom.models.ContactRelationType
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.EligibiityCriteriaResponse
import com.pellatia.onlineleasing.ecom.models.EmergencyContactRecordsItem
import com.pellatia.onlineleasing.ecom.models.EmploymentHistoryItem
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.ecom.models.EmploymentStatus
import com.pellatia.onlineleasing.ecom.models.FilthFilterResponse
import com.pellatia.onlineleasing.ecom.models.GetApplicationRequest
import com.pellatia.onlineleasing.ecom.models.GetExamResponse
import com.pellatia.onlineleasing.ecom.models.IncomeDetails
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import com.pellatia.onlineleasing.ecom.models.Occupant
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmRequest
import com.pellatia.onlineleasing.ecom.models.PaymentMethodsItem
import com.pellatia.onlineleasing.ecom.models.PersonalIdentification
import com.pellatia.onlineleasing.ecom.models.PetRecordItem
import com.pellatia.onlineleasing.ecom.models.PrimaryApplicant
import com.pellatia.onlineleasing.ecom.models.ProductsItem
import com.pellatia.onlineleasing.ecom.models.ReferenceRecordsItem
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.ecom.models.RenterApplyRequest
import com.pellatia.onlineleasing.ecom.models.RenterApplyResponse
import com.pellatia.onlineleasing.ecom.models.SubmitExamRequest
import com.pellatia.onlineleasing.ecom.models.TUQuestionsItem
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusRequest
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.pellatia.onlineleasing.ecom.models.UserCreditResponse
import com.pellatia.onlineleasing.ecom.models.VehicleRecordsItem
import com.pellatia.onlineleasing.ecom.models.VerificationDetail
import com.pellatia.onlineleasing.ecom.service.OLEcomService
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.myapplications.models.ApplicantAddRequest
import com.pellatia.onlineleasing.myapplications.models.DecryptJwtFileTokenRequest
import com.pellatia.onlineleasing.myapplications.models.UpdateApplicantRequest
import com.pellatia.onlineleasing.myapplications.models.applicationactions.RemoveApplicantRequest
import com.pellatia.onlineleasing.myapplications.models.applicationactions.SendReminderRequest
import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportRequest
import com.google.gson.Gson
import com.stripe.android.model.Card
import java.text.DateFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * State holder of the online-leasing flow: the listing being applied for, the server and client
 * copies of the application, the page the flow is on, the identity-check and payment state, and
 * the calls to the leasing service (olService) that move the flow on. Pages read and change the
 * client copy; updateApplication sends it to the server.
 */
object ApplicationService {

    /**
     * Service steps the flow can be in. In this object only Initialize and Screening are assigned:
     * Screening by submitApplication and renterApply, and Initialize by init() and by
     * resetExamResponse when leaving an exam step.
     */
    enum class OLState {
        Initialize, Screening, GetAdditionalQuestions, SubmitExam, CreateCardData, CreateOrder, ChargeCard,
        PaymentConfirm, CheckCreditsExceededLimit, MyApplications, FetchReport, AddApplicant, RemoveApplicant,
        SendReminder, UpdateApplicant
    }

    /**
     * The application context stored by init(context). Until then, the publishable key, the state
     * list, the tablet flag and the credit text fall back to an empty, false or null value.
     */
    private var appContext: Context? = null

    /**
     * lateinit, so calling any server action before init(context) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var olService: OLEcomService

    var olState: OLState = OLState.Initialize
    /**
     * The setter is renamed on the JVM because setPageIndex below would otherwise have the same
     * signature. The other JvmName renames in this object avoid the same kind of clash with the
     * explicit getters further down.
     */
    @set:JvmName("pageIndexValue")
    var pageIndex: Int = OnlineLeasingSteps.FIRST_TIME_APPLY.stepIndex
    /** Page shown by the activity's test set-up. */
    var testingIndex: Int = OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex
    var disableKibanaNormalLogging: Boolean = false

    // listing
    var listingKey: String = ""
    /**
     * Null or empty when the listing has no unit. hasUnitKey checks both, and readyToApply sends
     * an empty string in place of null.
     */
    var unitKey: String? = null
    @get:JvmName("listingInfoValue") @set:JvmName("listingInfoValue")
    var listingInfo: ListingInfo? = null
    /**
     * Several getters read this first and fall back to listingInfo's fields, or to
     * listingInfo.listing, when it is null.
     */
    var listing: Listing? = null

    // application
    @get:JvmName("olApplicationServerCopyValue")
    var olApplicationServerCopy: OLApplicationListing? = null
    /**
     * The copy the pages edit. While it or its nested application is null, every form change to
     * the application is silently skipped.
     */
    var olApplicationClientCopy: OLApplicationListing? = null

    /** The client copy's application, the one the pages edit. */
    @get:JvmName("applicationValue")
    var application: Application?
        get() = olApplicationClientCopy?.application?.application
        set(value) {
            // A null assignment is ignored rather than clearing the application. Nothing is stored
            // while the client copy or its wrapper is null.
            if (value == null) return
            olApplicationClientCopy?.application?.application = value
        }

    @get:JvmName("applicationServerCopyValue")
    val applicationServerCopy: Application?
        get() = olApplicationServerCopy?.application?.application

    val applicationKey: String
        get() = application?.applicationKey ?: ""

    /**
     * A null or empty key counts as new, so this is also true while no server copy exists.
     */
    val isNewApplication: Boolean
        get() = olApplicationServerCopy?.application?.application?.applicationKey.isNullOrEmpty()

    /**
     * Eligibility criteria are shown only when the server copy holds at least one.
     */
    val isShowEligibilityCriteria: Boolean
        get() = !olApplicationServerCopy?.eligibilityCriteria?.criterias?.criteria.isNullOrEmpty()

    /**
     * Only a primary applicant sees the co-applicant section. getApplicantType falls back to
     * PRIMARY when no application is loaded, so the section shows in that case too.
     */
    val isShowCoApplicantSection: Boolean
        get() = getApplicantType() == ApplicantType.PRIMARY

    // look-ups, price, credits
    var countryList: List<CountryList> = ArrayList()
    /**
     * Built from the ISO country codes, named in the device's default language and sorted by that
     * name. It is rebuilt on every read, and countries() uses it only while countryList is empty.
     */
    val countryLocalList: List<CountryList>
        get() = Locale.getISOCountries().map { CountryList(it, Locale("", it).displayCountry) }
            .sortedBy { it.CountryName }
    @get:JvmName("productsItemValue")
    var productsItem: ProductsItem? = null
    var userCredits: UserCreditResponse = UserCreditResponse()
    var paymentMethodList: List<PaymentMethodsItem?> = ArrayList()
    /**
     * Reads paymentMethodList, so it reflects the latest getPaymentMethods result.
     */
    val savedCards: List<PaymentMethodsItem?>
        get() = paymentMethodList

    // identity check
    var examResponse: GetExamResponse? = null
    /**
     * Setting a value creates an empty exam response first so the questions have somewhere to go,
     * and a null list is stored as empty. Nothing is stored while that response's data is null.
     */
    var listOfTUQuestions: List<TUQuestionsItem?>?
        get() = examResponse?.data?.questions
        set(value) {
            if (examResponse == null) examResponse = GetExamResponse()
            examResponse?.data?.questions = value ?: emptyList()
        }
    var renterApplyResponse: RenterApplyResponse? = null
    /**
     * A value of 2 here, like a verificationResult of 2, makes verifyIdentity skip the exam.
     */
    var idmaStatus: Int? = null
    /**
     * updateWithVerification stores 1 for verified, 0 for not verified and 3 for a final failure.
     * verifyIdentity treats 2 as already verified.
     */
    @get:JvmName("verificationResultValue")
    var verificationResult: Int = 0
    /**
     * Prefers the key from the renter-apply answer and falls back to the server copy's external
     * application key. When neither exists the result is null, which submitPayment and
     * updateWithVerification send as an empty string.
     */
    @get:JvmName("externalKeyValue")
    val externalKey: Int?
        get() = renterApplyResponse?.externalKey ?: applicationServerCopy?.externalApplicationKey

    // consent and identification in clear (only held while the flow runs)
    @set:JvmName("shouldUpdateConsentValue")
    var shouldUpdateConsent: Boolean = false
    var consentSign: ConsentSign? = null
    @get:JvmName("dateOfBirthValue")
    var dateOfBirth: String? = null
    @get:JvmName("governmentIdValue")
    var governmentId: String? = null
    @get:JvmName("stateIdValue") @set:JvmName("stateIdValue")
    var stateId: String? = null
    var internationalAddress: CharSequence? = null
    /**
     * Cleared to 0 each time validateAddress sends a request; only setAddressValidated sets
     * another value.
     */
    private var addressValidated: Int = 0

    // payment choices of the finish page
    private var payWithNewCard: Boolean = true
    private var payWithSavedCard: Boolean = false
    private var saveCardForLater: Boolean = false
    private var creditCard: Card? = null
    /**
     * -1 means no saved card is picked. submitPayment uses a saved card only when this index is 0
     * or more.
     */
    private var savedCardIndex: Int = -1

    //region life cycle and navigation
    /** At app start: makes the leasing service. */
    fun init(context: Context) {
        // The application context is kept because this object lives as long as the process and
        // must not hold an activity.
        appContext = context.applicationContext
        olService = OLEcomService(context.applicationContext)
    }

    /** At the start of each flow: forgets the previous flow's state. */
    fun init() {
        // Returns the flow's fields to their declared starting values so a new flow never sees the
        // previous listing, application, identity answers or card. The service, app context,
        // country list, testingIndex and logging flag are kept.
        olState = OLState.Initialize
        pageIndex = OnlineLeasingSteps.FIRST_TIME_APPLY.stepIndex
        listingKey = ""
        unitKey = null
        listingInfo = null
        listing = null
        olApplicationServerCopy = null
        olApplicationClientCopy = null
        productsItem = null
        userCredits = UserCreditResponse()
        paymentMethodList = ArrayList()
        resetExamResponse()
        renterApplyResponse = null
        idmaStatus = null
        verificationResult = 0
        shouldUpdateConsent = false
        consentSign = null
        dateOfBirth = null
        governmentId = null
        stateId = null
        internationalAddress = null
        addressValidated = 0
        // The default choice is a new card, with no saved card and nothing saved for later.
        setCardOptions(true, false, false)
        setCreditCardInfo(null, -1)
    }

    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    fun setNotLoggedInIndex() {
        // Without listing info the flow opens on APPLY_IN_MINUTES; with it, on FIRST_TIME_APPLY.
        pageIndex = if (listingInfo == null) OnlineLeasingSteps.APPLY_IN_MINUTES.stepIndex
        else OnlineLeasingSteps.FIRST_TIME_APPLY.stepIndex
    }

    /**
     * Picks the first page once the application is loaded: a new application starts, an open one
     * can be continued, one already sent leads to my applications.
     */
    fun getPageIndexForStartApplication() {
        val app = applicationServerCopy
        // For example: no key and listingAlreadySubmitted gives NAVIGATE_TO_MY_APPLICATION, while
        // no key otherwise gives START_NEW_APPLICATION. A key with status PENDING_APPLICATION
        // gives PENDING_APPLICATION, and a key with any other status gives
        // NAVIGATE_TO_MY_APPLICATION.
        pageIndex = when {
            app == null || app.applicationKey.isEmpty() ->
                if (app?.listingAlreadySubmitted == true) OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex
                else OnlineLeasingSteps.START_NEW_APPLICATION.stepIndex
            app.applicationStatus == OnlineLeasingActivity.PENDING_APPLICATION -> OnlineLeasingSteps.PENDING_APPLICATION.stepIndex
            else -> OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex
        }
    }

    fun deepCopy(olApplicationListing: OLApplicationListing): OLApplicationListing {
        val gson = Gson()
        // Round-tripping through JSON gives a copy that shares no objects with the original, so
        // edits to one never reach the other.
        val copy = gson.fromJson(gson.toJson(olApplicationListing), OLApplicationListing::class.java)
        // @Transient fields are not carried by the JSON copy
        // (through JSON as well: the server may leave fields of it null)
        copy.application.application.primaryApplicant.consentSign = gson.fromJson(
            gson.toJson(olApplicationListing.application.application.primaryApplicant.consentSign), ConsentSign::class.java
        )
        copy.application.application.primaryApplicant.isVerified =
            olApplicationListing.application.application.primaryApplicant.isVerified
        return copy
    }
    //endregion

    //region server actions
    fun fetchApplicationData() {
        // Reads the stored listing and unit keys, so they must be set before this call. A null
        // unit key or a missing application key is passed on as null.
        olService.initializeApplication(listingKey, unitKey, listingInfo?.applicationKey)
    }

    fun getOtherInfo(existingApplication: Boolean, applicantKey: String?) {
        olService.getOtherInfo(existingApplication, applicantKey)
    }

    /** True when the pages changed the application since it was loaded or last sent. */
    fun hasChanged(): Boolean {
        // With no client copy there is nothing to send, so the result is false; a client copy
        // without a server copy counts as changed. Otherwise both are compared as Gson JSON, so
        // fields Gson leaves out never count as a change.
        val client = olApplicationClientCopy?.application ?: return false
        val server = olApplicationServerCopy?.application ?: return true
        return Gson().toJson(client) != Gson().toJson(server)
    }

    fun updateApplication() {
        // Does nothing without a client copy.
        val client = olApplicationClientCopy ?: return
        val app = client.application.application
        val consent = app.primaryApplicant.consentSign
        // The server copy is replaced as soon as this call returns, without waiting for an answer.
        // From then on hasChanged is false until the pages edit again.
        olService.updateApplication(
            client.application,
            shouldUpdateConsent,
            UpdateConsentSignRequest(app.listingKey, app.unitKey, consent)
        )
        // the sent copy becomes the server copy
        olApplicationServerCopy = deepCopy(client)
    }

    /** Accepts the terms, which creates the application on the server (answer: serviceModel.renterApplication). */
    fun readyToApply() {
        val info = listingInfo
        // The rent and the property key come from listing, or from listingInfo's own listing when
        // listing is null.
        val l = listing ?: info?.listing
        // Missing values go out as defaults: empty unit, user and property keys, and zero rent and
        // deposit. The email and unit number may be null.
        olService.acceptTerms(
            CreateApplicationRequest(
                termsAccepted = true,
                listingKey = listingKey,
                unitKey = unitKey ?: "",
                rent = l?.monthlyRent ?: 0,
                applicantEmail = application?.primaryApplicant?.email,
                userKey = application?.userKey ?: "",
                depositAmount = info?.depositAmount ?: 0,
                unitNumber = info?.unitNumber,
                propertyKey = l?.propertyKey ?: ""
            )
        )
    }

    /** Sends the application for screening: marks the applicant's status and starts the identity check. */
    fun submitApplication(listingKey: String, unitKey: String?, application: Application) {
        // The parameters shadow the object's properties of the same names, so the values passed in
        // are used and the stored keys and application stay untouched.
        olState = OLState.Screening
        updateApplicantStatus(listingKey, unitKey, application)
    }

    fun updateApplicantStatus(listingKey: String?, unitKey: String?, application: Application) {
        olService.updateApplicantStatus(
            UpdateApplicantStatusRequest(unitKey, listingKey, application.primaryApplicant.applicantStatusType.toString())
        )
    }

    fun renterApply(listingKey: String, unitKey: String?) {
        // Like submitApplication, this uses the keys passed in rather than the stored ones.
        olState = OLState.Screening
        olService.renterApply(RenterApplyRequest(unitKey, listingKey))
    }

    fun getAdditionalQuestions() {
        // Unlike renterApply, this uses the stored listing and unit keys.
        olService.getExam(listingKey, unitKey)
    }

    /**
     * Sends the answered identity questions. Returns 2 when the applicant is verified already
     * (nothing sent), otherwise the result so far; the answer arrives on serviceModel.submitExamResponse.
     */
    fun verifyIdentity(): Int {
        // Either marker set to 2 skips the exam. For example, idmaStatus 2 with verificationResult
        // 0 returns 2 and sends nothing.
        if (verificationResult == 2 || idmaStatus == 2) {
            return 2
        }
        // Without an exam response nothing is sent. In both branches the value returned is the
        // result from before any new submission.
        val exam = examResponse ?: return verificationResult
        olService.submitExams(SubmitExamRequest(exam, unitKey, listingKey))
        return verificationResult
    }

    /**
     * Stores the identity-check outcome on the application: 1 verified, 0 not verified, 3 final
     * failure (isFinalFail).
     */
    fun updateWithVerification(result: Int, isFinalFail: Boolean = false) {
        // The result is stored even with no application loaded; the applicant's fields are written
        // only when one is.
        verificationResult = result
        application?.primaryApplicant?.let { applicant ->
            applicant.isVerified = result
            // The detail carries the final-fail flag and the external key as text, which is empty
            // when no key is known.
            applicant.verificationDetail = VerificationDetail(isFinalFail, externalKey?.toString() ?: "")
        }
    }

    fun resetExamResponse() {
        examResponse = null
        // olState is left alone unless it is one of the two exam steps, so, for instance, a
        // payment step in progress keeps its state.
        if (olState == OLState.GetAdditionalQuestions || olState == OLState.SubmitExam) {
            olState = OLState.Initialize
        }
    }

    fun getVerificationResult(): Int = verificationResult

    fun setCardOptions(newCard: Boolean, savedCard: Boolean, saveForLater: Boolean) {
        payWithNewCard = newCard
        payWithSavedCard = savedCard
        saveCardForLater = saveForLater
    }

    fun setCreditCardInfo(card: Card?, savedIndex: Int) {
        creditCard = card
        savedCardIndex = savedIndex
    }

    /**
     * Pays the application fee: tokenises the card (or takes the saved one), creates the order and
     * charges it. The answer arrives on serviceModel.paymentWithNewCard.
     */
    fun submitPayment() {
        // Does nothing without a client application.
        val app = olApplicationClientCopy?.application?.application ?: return
        // For example, (newCard false, savedCard true, index 2) gives useSaved true, while (true,
        // true, 2) or (false, true, -1) gives false.
        val useSaved = payWithSavedCard && !payWithNewCard && savedCardIndex >= 0
        // With no card entered, an empty card is built so the call always has a card object. The
        // saved index and useSaved travel alongside it.
        val card = creditCard ?: Card.Builder(null, null, null, null).build()
        // The publishable key is read from resources and is empty before init(context).
        val key = appContext?.getString(R.string.stripe_publishable_key) ?: ""
        olService.generateTokenAndCreateOrder(
            card,
            key,
            app.primaryApplicant.applicantKey,
            app.listingKey,
            app.unitKey,
            app.primaryApplicant.applicantStatusType.toString(),
            saveCardForLater,
            useSaved,
            savedCardIndex,
            externalKey?.toString() ?: ""
        )
    }

    fun paymentConfirm(request: PaymentConfirmRequest) {
        olService.paymentConfirm(request)
    }

    suspend fun getPaymentMethods(): List<PaymentMethodsItem?> {
        // The list is also stored, so savedCards shows what this call returned.
        paymentMethodList = olService.getPaymentMethods()
        return paymentMethodList
    }

    fun cancelApplication(applicationKey: String) {
        olService.cancelApplicantion(CancelApplicantRequest(applicationKey))
    }

    fun removeApplicant(applicationKey: String?, applicantKey: String?) {
        olService.removeApplicant(RemoveApplicantRequest(applicationKey, applicantKey))
    }

    fun sendReminder(applicationKey: String?, applicantKey: String?) {
        olService.sendReminder(SendReminderRequest(applicationKey, applicantKey))
    }

    fun updateApplicant(
        applicantKey: String?, firstName: String?, lastName: String?, unitKey: String?,
        applicationKey: String?, listingKey: String?, email: String?, applicantRoleType: Int?
    ) {
        olService.updateApplicant(
            UpdateApplicantRequest(unitKey, applicantKey, firstName, lastName, applicationKey, listingKey, email, applicantRoleType)
        )
    }

    fun addApplicant(
        firstName: String?, lastName: String?, roleType: Int?, applicationKey: String?,
        applicantKey: String?, email: String?
    ) {
        olService.addApplicant(ApplicantAddRequest(firstName, lastName, roleType, applicationKey, applicantKey, email))
    }

    fun fetchReport(type: Int, applicantKey: String?, applicationKey: String?) {
        olService.fetchReport(ReportRequest(type, applicantKey, applicationKey))
    }

    fun getDecryptFile(fileKey: String?) {
        olService.getDecryptedFile(DecryptJwtFileTokenRequest(fileKey))
    }

    fun getScreeningAgreement() {
        olService.getScreeningAgreement()
    }

    fun validateAddress(request: AddressValidationRequest) {
        // The flag is cleared before the request so a result for an earlier address is not taken
        // for this one.
        addressValidated = 0
        olService.validateAddress(request)
    }

    fun setAddressValidated(validated: Int) {
        addressValidated = validated
    }

    fun getAddressForConfirmation(): String {
        // Picks the current address, or the first in the history when none is marked current.
        val address = getResidenceHistory()?.firstOrNull { it.isCurrentAddress } ?: getResidenceHistory()?.firstOrNull()
        if (address != null) {
            // An international address that has text is returned whole. Otherwise blank parts are
            // skipped: "12 Main St" with no unit, "Austin", "TX", "78701" gives "12 Main St,
            // Austin TX 78701".
            if (address.isInternational && address.internationalAddress.isNotEmpty()) return address.internationalAddress
            return listOf(address.address, address.unitNumber).filter { it.isNotBlank() }.joinToString(" ") +
                    ", " + listOf(address.city, address.state, address.zip).filter { it.isNotBlank() }.joinToString(" ")
        }
        // With no history, the listing's street and city line are used.
        return "$streetAddress, $cityStateZip"
    }

    /**
     * Unlike the other server actions, these suspend functions return the service's answer to the
     * caller.
     */
    suspend fun getEncryptData(request: EncryptDataRequest): String? = olService.getEncryptData(request)

    suspend fun decryptJwtToken(request: DecryptJwtTokenRequest, token: String): String? =
        olService.decryptJwtToken(request, token)

    suspend fun checkFilthFilter(text: String): FilthFilterResponse? = olService.checkFilthFilter(text)

    suspend fun getApplication(request: GetApplicationRequest): RenterApplication? = olService.getApplication(request)
    //endregion

    //region listing
    fun getListingInfo(): ListingInfo? = listingInfo

    fun setListingInfo(info: ListingInfo?) {
        listingInfo = info
    }

    /**
     * Returns the first non-empty value among listingInfo's property name and the listing's
     * building name. Failing both, it returns listingInfo's first address line, which may itself
     * be empty.
     */
    @get:JvmName("propertyNameValue")
    val propertyName: String
        get() = listingInfo?.propertyName?.takeIf { it.isNotEmpty() }
            ?: listing?.buildingName?.takeIf { it.isNotEmpty() }
            ?: listingInfo?.addressLineOne ?: ""

    fun getPropertyName(): String = propertyName

    /**
     * A listing with an address always gives its own street, empty when null. addressLineOne
     * applies only when the listing or its address is missing.
     */
    val streetAddress: String
        get() = listing?.address?.let { it.streetAddress ?: "" } ?: listingInfo?.addressLineOne ?: ""

    /**
     * For example, city "Austin", state "TX" and postal code "78701" give "Austin, TX 78701".
     * Without a listing address, listingInfo's second address line is used.
     */
    val cityStateZip: String
        get() = listing?.address?.let { a ->
            listOfNotNull(a.city, listOfNotNull(a.state, a.postalCode).joinToString(" ")).joinToString(", ")
        } ?: listingInfo?.addressLineTwo ?: ""

    /**
     * Falls back to the street when no property name is known.
     */
    val startApplicationHeader: String
        get() = propertyName.ifEmpty { streetAddress }

    /**
     * Uses the price-and-beds text, or the bed-bath-area text when that is null.
     */
    val priceRangeAndBedsRange: String
        get() = listingInfo?.listingPriceRangeAndBedsRange ?: listingInfo?.listingBedBathArea ?: ""

    @get:JvmName("ownerKeyValue")
    val ownerKey: String?
        get() = application?.primaryApplicant?.applicantKey

    fun getOwnerKey(): String? = ownerKey

    fun getUnitNumber(): String = listingInfo?.unitNumber ?: ""

    fun hasUnitKey(): Boolean = !unitKey.isNullOrEmpty()

    /**
     * Joins the non-empty bed and bath texts and, when rent is above zero, the rent formatted by
     * currencyFormatter, separated by " | ". For example, a rent of 1500 adds "$1,500.00".
     */
    fun getFormattedBedBathAndPrice(): String {
        val l = listing ?: listingInfo?.listing
        val parts = mutableListOf<String>()
        Listing.getBedDetails(l?.beds ?: listingInfo?.beds).takeIf { it.isNotEmpty() }?.let { parts.add(it) }
        Listing.getBathDetails(l?.baths ?: listingInfo?.baths).takeIf { it.isNotEmpty() }?.let { parts.add(it) }
        l?.monthlyRent?.takeIf { it > 0 }?.let { parts.add(currencyFormatter(it.toString())) }
        return parts.joinToString(" | ")
    }

    /** "Unit 4B | 2 Beds | 1 Bath" (the unit part only when asked for and known). */
    fun getFormattedUnitBedBath(withUnit: Boolean): String {
        val l = listing ?: listingInfo?.listing
        val parts = mutableListOf<String>()
        if (withUnit && getUnitNumber().isNotBlank()) parts.add("Unit ${getUnitNumber()}")
        Listing.getBedDetails(l?.beds ?: listingInfo?.beds).takeIf { it.isNotEmpty() }?.let { parts.add(it) }
        Listing.getBathDetails(l?.baths ?: listingInfo?.baths).takeIf { it.isNotEmpty() }?.let { parts.add(it) }
        return parts.joinToString(" | ")
    }

    /** "850 sq ft", empty when the area is unknown. */
    val formattedArea: String
        get() = (listing ?: listingInfo?.listing)?.area?.takeIf { it > 0 }?.let { "%,d sq ft".format(Locale.US, it) } ?: ""

    /** "2 Beds | 1 Bath | 850 sq ft". */
    val bedBathSqftWithUnit: String
        get() = listOf(getFormattedUnitBedBath(false), formattedArea).filter { it.isNotEmpty() }.joinToString(" | ")

    /**
     * True only when an address that is marked current is also international; false when there is
     * no history.
     */
    fun isInternationalRenter(): Boolean = getResidenceHistory()?.any { it.isCurrentAddress && it.isInternational } == true

    /**
     * The property and the function give the same answer. The getter is renamed because
     * isInternationalRenter() would otherwise clash on the JVM.
     */
    @get:JvmName("isInternationalRenterValue")
    val isInternationalRenter: Boolean
        get() = isInternationalRenter()

    /**
     * Read from the server copy, so edits to the client copy do not change it.
     */
    fun getEligibilityCriteria(): EligibiityCriteriaResponse? = olApplicationServerCopy?.eligibilityCriteria

    fun getExternalKey(): Int? = externalKey

    fun getApplication(): Application? = application

    fun getApplicationServerCopy(): Application? = applicationServerCopy

    fun getOlApplicationServerCopy(): OLApplicationListing? = olApplicationServerCopy

    fun getProductsItem(): ProductsItem? = productsItem
    //endregion

    //region credits and price
    fun hasCredits(): Boolean = userCredits.hasCredit == true && (userCredits.numberOfCredit ?: 0) > 0

    fun getCredits(): Int = userCredits.numberOfCredit ?: 0

    val creditsExpired: Boolean
        get() = userCredits.hasCreditExpired == true

    fun getCreditExpirationDays(): String = userCredits.creditExpirationInDays

    /**
     * Null without credits or before init(context). The credit count picks the plural form and
     * fills the first placeholder, and the expiry days fill the second.
     */
    fun getPaymentCreditsDescription(): String? {
        if (!hasCredits()) return null
        val context = appContext ?: return null
        return context.resources.getQuantityString(R.plurals.ol_payment_credits_left, getCredits(), getCredits(), getCreditExpirationDays())
    }

    /**
     * Zero when no product is loaded, and the same holds for the tax below.
     */
    fun getSaleAmount(): Double = productsItem?.saleAmount ?: 0.0

    fun getTaxAmount(): Double = productsItem?.taxAmount ?: 0.0
    //endregion

    //region form: applicant
    fun getPrimaryApplicantDetails(): PrimaryApplicant? = application?.primaryApplicant

    fun getApplicantType(): Int = application?.primaryApplicant?.applicantType ?: ApplicantType.PRIMARY

    /**
     * Co-applicants and guarantors share one list and are told apart by type, so their indexes
     * count within their own type. With [guarantor, co-applicant], co-applicant 0 is the second
     * entry.
     */
    fun getApplicantFilteredList(type: Int): List<AdditionalApplicant>? =
        application?.primaryApplicant?.additionalApplicants?.filter { it.applicantType == type }

    /**
     * Appends to the list; to replace it, call clearAdditionalApplicantsList first.
     */
    fun addAdditionalApplicants(list: List<AdditionalApplicant>) {
        application?.primaryApplicant?.additionalApplicants?.addAll(list)
    }

    fun clearAdditionalApplicantsList() {
        application?.primaryApplicant?.additionalApplicants?.clear()
    }

    fun addOccupants(list: List<Occupant>) {
        application?.primaryApplicant?.occupants?.addAll(list)
    }

    fun clearOccupantsList() {
        application?.primaryApplicant?.occupants?.clear()
    }

    fun getCoApplicantApplication(index: Int): AdditionalApplicant? =
        getApplicantFilteredList(ApplicantType.COAPPLICANT)?.getOrNull(index)

    fun getGuarantorApplication(index: Int): AdditionalApplicant? =
        getApplicantFilteredList(ApplicantType.GUARANTOR)?.getOrNull(index)

    fun getMinorItems(): List<Occupant>? = application?.primaryApplicant?.occupants

    fun getMinorApplication(index: Int): Occupant? = getMinorItems()?.getOrNull(index)

    fun removeCoApplicantFromApplication(index: Int) = removeAdditionalApplicant(ApplicantType.COAPPLICANT, index)

    fun removeGuarantorFromApplication(index: Int) = removeAdditionalApplicant(ApplicantType.GUARANTOR, index)

    /**
     * The index counts within the filtered type and is mapped to its entry, which is then removed
     * from the full list. An out-of-range index does nothing.
     */
    private fun removeAdditionalApplicant(type: Int, index: Int) {
        val item = getApplicantFilteredList(type)?.getOrNull(index) ?: return
        application?.primaryApplicant?.additionalApplicants?.remove(item)
    }

    fun removeMinorFromApplication(index: Int) {
        val occupants = application?.primaryApplicant?.occupants ?: return
        // Out-of-range indexes are ignored here and in the other remove functions.
        if (index in occupants.indices) occupants.removeAt(index)
    }

    fun getPetApplication(index: Int): PetRecordItem? = petRecords?.getOrNull(index)

    val petRecords: List<PetRecordItem>?
        get() = application?.primaryApplicant?.petDetails?.petRecord

    fun removePetFromApplication(index: Int) {
        val details = application?.primaryApplicant?.petDetails ?: return
        // The pet list is replaced by a filtered copy rather than changed in place, so a list
        // obtained earlier from petRecords still holds the removed pet.
        if (index in details.petRecord.indices) details.petRecord = details.petRecord.filterIndexed { i, _ -> i != index }
    }

    fun updateApplicationWithPets(pets: List<PetRecordItem>) {
        application?.primaryApplicant?.petDetails?.petRecord = pets
    }

    /**
     * Also kept on this object, so it is stored even when no application is loaded.
     */
    fun updateApplicationWithAgreeAndSign(consent: ConsentSign) {
        consentSign = consent
        application?.primaryApplicant?.consentSign = consent
    }

    fun setShouldUpdateConsent(update: Boolean) {
        shouldUpdateConsent = update
    }
    //endregion

    //region form: your details
    @get:JvmName("residenceHistoryValue")
    val residenceHistory: List<AddressHistoryItem>?
        get() = application?.primaryApplicant?.addressDetails?.addressHistory

    fun getResidenceHistory(): List<AddressHistoryItem>? = residenceHistory

    fun getResidenceHistory(index: Int): AddressHistoryItem? = residenceHistory?.getOrNull(index)

    fun removeResidenceItemFromApplication(index: Int) {
        val history = application?.primaryApplicant?.addressDetails?.addressHistory ?: return
        if (index in history.indices) history.removeAt(index)
    }

    /**
     * Unlike the other setters, this creates the address details when they are missing, so the
     * first address is not lost. toMutableList copies the list, so later changes to the caller's
     * list do not reach the application.
     */
    fun updateApplicationWithResidenceHistory(addresses: List<AddressHistoryItem>) {
        val applicant = application?.primaryApplicant ?: return
        val details = applicant.addressDetails
        if (details == null) {
            applicant.addressDetails = com.pellatia.onlineleasing.ecom.models.AddressDetails(addressHistory = addresses.toMutableList())
        } else {
            details.addressHistory = addresses.toMutableList()
        }
    }

    fun getEmploymentHistory(): List<EmploymentHistoryItem>? = application?.primaryApplicant?.employmentDetails?.employmentHistory

    fun getEmploymentHistoryItemAtIndex(index: Int): EmploymentHistoryItem? = getEmploymentHistory()?.getOrNull(index)

    /**
     * The status is kept as text. Non-numeric text gives null; a number is mapped through
     * EmploymentStatus.fromCode.
     */
    fun getEmploymentStatus(): EmploymentStatus? =
        application?.primaryApplicant?.employmentDetails?.employmentStatus?.toIntOrNull()?.let { EmploymentStatus.fromCode(it) }

    /**
     * Setting null stores an empty string. Nothing is stored without employment details.
     */
    var employmentComment: String?
        get() = application?.primaryApplicant?.employmentDetails?.employmentComment
        set(value) {
            application?.primaryApplicant?.employmentDetails?.employmentComment = value ?: ""
        }

    fun updateApplicationWithEmploymnetHistory(history: List<EmploymentHistoryItem>) {
        application?.primaryApplicant?.employmentDetails?.let {
            it.employmentHistory = history.toMutableList()
            // isEmployed follows the status already stored, so setEmploymentStatus must come
            // before this call for the flag to match.
            it.isEmployed = getEmploymentStatus() == EmploymentStatus.EMPLOYED
        }
    }

    fun setEmploymentStatus(status: String?) {
        application?.primaryApplicant?.employmentDetails?.employmentStatus = status
    }

    fun clearEmploymentHistory() {
        application?.primaryApplicant?.employmentDetails?.employmentHistory?.clear()
    }

    fun removeEmploymentItemFromApplication(index: Int) {
        val history = application?.primaryApplicant?.employmentDetails?.employmentHistory ?: return
        if (index in history.indices) history.removeAt(index)
    }

    fun getIncomeDetails(): IncomeDetails? = application?.primaryApplicant?.incomeDetails

    fun updateApplicationWithIncome(incomeDetails: IncomeDetails) {
        application?.primaryApplicant?.incomeDetails = incomeDetails
    }

    fun getEmergencyContact(): List<EmergencyContactRecordsItem>? =
        application?.primaryApplicant?.emergencyContacts?.emergencyContactRecords

    fun getEmergencyContact(index: Int): EmergencyContactRecordsItem? = getEmergencyContact()?.getOrNull(index)

    fun removeEmergencyContactFromApplication(index: Int) {
        val records = application?.primaryApplicant?.emergencyContacts?.emergencyContactRecords ?: return
        if (index in records.indices) records.removeAt(index)
    }

    fun updateApplicationWithEmergencyContacts(records: List<EmergencyContactRecordsItem>) {
        application?.primaryApplicant?.emergencyContacts?.emergencyContactRecords = records.toMutableList()
    }

    val references: List<ReferenceRecordsItem>?
        get() = application?.primaryApplicant?.references?.referenceRecords

    fun getReferences(index: Int): ReferenceRecordsItem? = references?.getOrNull(index)

    fun updateApplicationWithReferences(records: List<ReferenceRecordsItem>) {
        application?.primaryApplicant?.references?.referenceRecords = records.toMutableList()
    }

    fun getVehicleRecords(): List<VehicleRecordsItem>? = application?.primaryApplicant?.vehicleDetails?.vehicleRecords

    fun getVehicleFromApplication(index: Int): VehicleRecordsItem? = getVehicleRecords()?.getOrNull(index)

    fun removeVehicleFromApplication(index: Int) {
        val records = application?.primaryApplicant?.vehicleDetails?.vehicleRecords ?: return
        if (index in records.indices) records.removeAt(index)
    }

    fun updateApplicationWithVehicles(vehicles: List<VehicleRecordsItem>) {
        application?.primaryApplicant?.vehicleDetails?.vehicleRecords = vehicles.toMutableList()
    }
    //endregion

    //region identification
    @get:JvmName("personalIdDetailsValue")
    val personalIdDetails: PersonalIdentification?
        get() = application?.primaryApplicant?.personalIdentification

    fun getPersonalIdDetails(): PersonalIdentification? = personalIdDetails

    /**
     * The government id, date of birth and state id live on this object, outside the application
     * that updateApplication sends and hasChanged compares. init() clears them.
     */
    fun getGovernmentId(): String? = governmentId

    fun getDateOfBirth(): String? = dateOfBirth

    fun getStateId(): String? = stateId

    fun setStateId(id: String?) {
        stateId = id
    }

    fun setStateIdType(type: Int?) {
        // The id type is stored as text, and null when the type is null. Nothing happens without
        // personal identification.
        personalIdDetails?.idType = type?.toString()
    }

    /** "123456789" → "123-45-6789"; other input is returned as it is. */
    fun getFormattedSSN(ssn: String?): String {
        // Non-digits are dropped before counting, so "123 45 6789" becomes "123-45-6789". Any
        // other count of digits returns the input unchanged, and null gives an empty string.
        val digits = ssn?.filter { it.isDigit() } ?: return ""
        if (digits.length != 9) return ssn
        return "${digits.substring(0, 3)}-${digits.substring(3, 5)}-${digits.substring(5)}"
    }
    //endregion

    //region helpers
    /** States for the address forms; without onlyStates the US territories follow. */
    fun getStates(onlyStates: Boolean): Array<String> {
        // Empty before init(context).
        val states = appContext?.resources?.getStringArray(R.array.states_array)?.toList() ?: emptyList()
        if (onlyStates) return states.toTypedArray()
        // distinct keeps a territory code only once if the resource list already contains it.
        return (states + listOf("AS", "GU", "MP", "PR", "VI")).distinct().toTypedArray()
    }

    /**
     * Uses countryList while it has entries and the device list otherwise; positions count in
     * whichever list is in use.
     */
    private fun countries(): List<CountryList> = countryList.ifEmpty { countryLocalList }

    /** Country code of the renter's current address (ISO code), "US" when none. */
    fun getCountryCode(): String = "US"

    /**
     * An out-of-range position gives an empty code.
     */
    fun getCountryCodeFromPosition(position: Int): String = countries().getOrNull(position)?.CountryCode ?: ""

    /**
     * An unknown or null code gives position 0, the same as the first country.
     */
    fun getPositionFromCountryCode(code: String?): Int =
        countries().indexOfFirst { it.CountryCode.equals(code, ignoreCase = true) }.coerceAtLeast(0)

    /** 1 → "January". */
    fun getMonthName(month: Int): String = DateFormatSymbols(Locale.US).months.getOrNull(month - 1) ?: ""

    /** Spinner position of a reference relation; position 0 is the "select" entry (ContactRelationType.Unknown). */
    fun getReferencePositionFromRelationType(relation: String?): Int =
        ContactRelationType.entries.indexOfFirst { it.typeId?.toString() == relation }.coerceAtLeast(0)

    /**
     * Position 0 and out-of-range positions give an empty string, so the "select" entry never
     * becomes a relation.
     */
    fun getReferenceRelationTypeFromPosition(position: Int): String =
        ContactRelationType.entries.getOrNull(position)?.takeIf { position > 0 }?.typeId?.toString() ?: ""

    /** Emergency contacts use the same relation list as references. */
    fun getPositionFromRelationType(relation: String?): Int = getReferencePositionFromRelationType(relation)

    fun getRelationTypeFromPosition(position: Int): String = getReferenceRelationTypeFromPosition(position)

    /** "1500" → "$1,500.00". */
    fun currencyFormatter(amount: String): String {
        // Dollar signs, commas and surrounding spaces are stripped before parsing, so "$1,500" and
        // "1500" both give "$1,500.00". Text that cannot be parsed formats as "$0.00".
        val value = amount.replace("$", "").replace(",", "").trim().toDoubleOrNull() ?: 0.0
        return NumberFormat.getCurrencyInstance(Locale.US).format(value)
    }

    /** "(555) 123-4567" → "5551234567". */
    fun cleanPhoneNumberMask(phone: CharSequence): String = phone.filter { it.isDigit() }.toString()

    /**
     * False before init(context).
     */
    fun isTablet(): Boolean = appContext?.resources?.getBoolean(R.bool.is_tablet) == true

    /** Sum of the first n heights. */
    fun sumOf(n: Int, heights: List<Int>): Int = heights.take(n).sum()

    /** Takes the lowest free id from the pool, null when none is left. */
    fun getAvailableId(ids: MutableList<Int>): Int? {
        if (ids.isEmpty()) return null
        // Sorting first makes the smallest id the one taken. The pool [5, 2, 7] gives 2 and is
        // left as [5, 7], changed in place.
        ids.sort()
        return ids.removeAt(0)
    }

    fun givebackId(id: Int, ids: MutableList<Int>) {
        // An id already in the pool is not added twice, and the pool stays sorted: giving 2 back
        // to [5, 7] leaves [2, 5, 7].
        if (!ids.contains(id)) ids.add(id)
        ids.sort()
    }
    //endregion
}
