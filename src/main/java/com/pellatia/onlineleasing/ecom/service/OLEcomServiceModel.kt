/*
 * Holds the latest result of each leasing-application service call (listing, application, address
 * check, payment, identity exam, documents, reports, applicant changes and errors) in observable
 * holders that screens read. Callers deliver results through the set methods, and each one posts
 * the value into its holder. Several set methods first check one field of the response and, if it
 * is missing, record a "bad response" event with ApplyTracker under a step tag before posting
 * anyway, so a null or incomplete response still reaches observers. Most mutable holders are
 * private and exposed through a getter, and the LiveData ones are exposed as read-only LiveData.
 */
package com.pellatia.onlineleasing.ecom.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pellatia.onlineleasing.ecom.Logger.ApplyTracker
import com.pellatia.onlineleasing.ecom.Logger.ResponseError
import com.pellatia.onlineleasing.ecom.models.AddressValidationResponse
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.DocsResponse
import com.pellatia.onlineleasing.ecom.models.GetEncryptDataResponse
import com.pellatia.onlineleasing.ecom.models.GetExamResponse
import com.pellatia.onlineleasing.ecom.models.GetPaymentMethodResponse
import com.pellatia.onlineleasing.ecom.models.MyApplications
import com.pellatia.onlineleasing.ecom.models.OLApplicationListing
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmResponse
import com.pellatia.onlineleasing.ecom.models.PaymentWithNewCard
import com.pellatia.onlineleasing.ecom.models.ProductsItem
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.ecom.models.RenterApplyResponse
import com.pellatia.onlineleasing.ecom.models.SubmitExamResponse
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusResponse
import com.pellatia.onlineleasing.ecom.models.UpdateApplicationResponse
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignResponse
import com.pellatia.onlineleasing.myapplications.models.AddApplicantResponse
import com.pellatia.onlineleasing.myapplications.models.UpdateApplicantResponse
import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportResponse
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.repository.StateObserver

class OLEcomServiceModel {

    /**
     * Every StateObserver in this class starts from a null initial value except cacheFinished,
     * which starts from false.
     */
    private val _olApplicationListing = StateObserver<OLApplicationListing>(null)
    val olAppListing: StateObserver<OLApplicationListing> get() = _olApplicationListing

    private val _renterApplication = StateObserver<RenterApplication?>(null)
    val renterApplication: StateObserver<RenterApplication?> get() = _renterApplication

    /**
     * No property getter exposes this holder; updatedApplicationResponse() at the end of the class
     * returns it as LiveData.
     */
    private val _updatedApplication = MutableLiveData<UpdateApplicationResponse>()

    private val _countryList = MutableLiveData<List<CountryList>>()

    private val _addressValidation = StateObserver<AddressValidationResponse?>(null)
    val addressValidationResponse: StateObserver<AddressValidationResponse?> get() = _addressValidation

    // Payment
    private val _encryptData = MutableLiveData<GetEncryptDataResponse>()

    private val _decryptData = MutableLiveData<String>()

    private val _decryptFile = MutableLiveData<ByteArray?>()
    val decryptFile: LiveData<ByteArray?> get() = _decryptFile

    private val _paymentMethodResponse = MutableLiveData<GetPaymentMethodResponse>()

    private val _productResponse = MutableLiveData<ProductsItem>()

    /**
     * This is the only holder built with passesNull = true. Both setPaymentChargeResponse and
     * setPaymentWithNewCard write to it, so whichever posts last is the value observers see.
     */
    private val _paymentWithNewCard = StateObserver<PaymentWithNewCard?>(null, passesNull = true)
    val paymentWithNewCard:StateObserver<PaymentWithNewCard?> get() = _paymentWithNewCard

    private val _paymentConfirmResponse = StateObserver<PaymentConfirmResponse>(null)
    val paymentConfirmResponse: StateObserver<PaymentConfirmResponse> get() = _paymentConfirmResponse

    private val _updateApplicantStatus = StateObserver<UpdateApplicantStatusResponse?>(null)
    val updateApplicantStatus: StateObserver<UpdateApplicantStatusResponse?> get() = _updateApplicantStatus

    // E-Application
    private val _renterApplyResponse = StateObserver<RenterApplyResponse>(null)
    val renterApplyResponse: StateObserver<RenterApplyResponse> get() = _renterApplyResponse

    private val _submitExamResponse = StateObserver<SubmitExamResponse>(null)
    val submitExamResponse: StateObserver<SubmitExamResponse> get() = _submitExamResponse

    private val _transUnionQuestions = StateObserver<GetExamResponse>(null)
    val transUnionQuestions: StateObserver<GetExamResponse> get() = _transUnionQuestions

    private val _consentSignStatus = MutableLiveData<UpdateConsentSignResponse>()

    private val _docResponse = MutableLiveData<DocsResponse>()
    val docResponse: LiveData<DocsResponse> get() = _docResponse

    private val _otherInfoResponse = MutableLiveData<Boolean>()
    val otherInfoResponse: LiveData<Boolean> get() = _otherInfoResponse

    private val _reportResponse = MutableLiveData<ReportResponse>()
    val reportResponse: LiveData<ReportResponse> get() = _reportResponse

    //My Application
    private val _myApplications = StateObserver<MyApplications>(null)
    val myApplications: StateObserver<MyApplications> get() = _myApplications

    private val _viewMyApplication = StateObserver<ViewApplicationResponse>(null)
    val viewMyApplication: StateObserver<ViewApplicationResponse> get() = _viewMyApplication

    private val _updateApplicantResponse = StateObserver<UpdateApplicantResponse>(null)
    val updateApplicantResponse: StateObserver<UpdateApplicantResponse> get() = _updateApplicantResponse

    // Add Applicant
    private val _addApplicantResponse = StateObserver<AddApplicantResponse>(null)
    val addApplicantResponse: StateObserver<AddApplicantResponse> get() = _addApplicantResponse

    //API Call Response
    private val _responseError = StateObserver<com.pellatia.onlineleasing.ecom.Logger.ResponseError>(null)
    val responseError: StateObserver<ResponseError> get() = _responseError

    private val _initializeAppError = MutableLiveData<ResponseError>()
    val initializeAppError: LiveData<ResponseError> get() = _initializeAppError

    private val _actionResponse = StateObserver<Boolean>(null)
    val actionResponse: StateObserver<Boolean> get() = _actionResponse

    /**
     * Starts from false rather than null, unlike every other StateObserver here.
     */
    private val _cacheFinished = StateObserver<Boolean>(false)
    val cacheFinished: StateObserver<Boolean> get() = _cacheFinished

    /**
     * Despite the get prefix, this writes: it posts the flag to otherInfoResponse.
     * MutableLiveData.postValue delivers on the main thread later, and if it is called several
     * times before delivery, observers get only the last value.
     */
    fun getOtherInfoResponse(success: Boolean) {
        _otherInfoResponse.postValue(success)
    }

    /**
     * Logs when the response itself is null or its status is null, since the safe call yields null
     * in both cases. The response is posted either way, so observers must cope with null.
     */
    fun setAddressValidationResponse(response: AddressValidationResponse?) {
        if (response?.status == null) {
            ApplyTracker.logUserResponse("address_validation", "bad response")
        }
        _addressValidation.postValue(response)
    }

    fun setConsentSignStatus(status: UpdateConsentSignResponse){
        _consentSignStatus.postValue(status)
    }

    fun setCountryList(list: List<CountryList>?) {
        _countryList.postValue(list)
    }

    /**
     * Nulls are posted as they are, and the same holds for the other unchecked setters that take a
     * nullable argument.
     */
    fun setDecryptData(response: String?) {
        _decryptData.postValue(response)
    }

    fun setDecryptFile(decryptedFile: ByteArray?) {
        _decryptFile.postValue(decryptedFile)
    }

    fun setDocResponse(response: DocsResponse) {
        _docResponse.postValue(response)
    }

    fun setEncryptData(response: GetEncryptDataResponse) {
        _encryptData.postValue(response)
    }

    /**
     * The exam response is logged under "get_exams" when it or its succeed field is null, and is
     * then still posted to transUnionQuestions.
     */
    fun setExamResponse(examResponse: GetExamResponse?) {
        if (examResponse?.succeed == null){
            ApplyTracker.logUserResponse("get_exams", "bad response")
        }
        _transUnionQuestions.postValue(examResponse)
    }

    fun setInitializeAppError(response: com.pellatia.onlineleasing.ecom.Logger.ResponseError) {
        _initializeAppError.postValue(response)
    }

    fun setMyApplicationsResponse(myApplications: MyApplications?) {
        _myApplications.postValue(myApplications)
    }

    fun setOlApplicationListing(olAppListing: OLApplicationListing) {
        _olApplicationListing.postValue(olAppListing)
    }

    /**
     * Checks the nested paymentChargeResponse. For example, a PaymentWithNewCard whose
     * paymentChargeResponse is null is logged under "payment_charge" but still posted, and
     * observers then receive the object with that field null.
     */
    fun setPaymentChargeResponse(paymentWithNewCard: PaymentWithNewCard?) {
        if (paymentWithNewCard?.paymentChargeResponse == null) {
            ApplyTracker.logUserResponse("payment_charge", "bad response")
        }
        _paymentWithNewCard.postValue(paymentWithNewCard)
    }

    fun setPaymentConfirmResponse(paymentConfirmResponse: PaymentConfirmResponse?) {
        if (paymentConfirmResponse?.success == null) {
            ApplyTracker.logUserResponse("payment_confirm", "bad response")
        }
        _paymentConfirmResponse.postValue(paymentConfirmResponse)
    }

    fun setPaymentMethodResponse(response: GetPaymentMethodResponse) {
        _paymentMethodResponse.postValue(response)
    }

    /**
     * Writes to the same holder as setPaymentChargeResponse, but without the field check or
     * logging.
     */
    fun setPaymentWithNewCard(payment: PaymentWithNewCard?) {
        _paymentWithNewCard.postValue(payment)
    }

    fun setProductResponse(response: ProductsItem) {
        _productResponse.postValue(response)
    }

    /**
     * This logs only when listingKey exists and is empty, because isEmpty() == true is false when
     * the chain yields null. A listingKey of "" logs under "accept_terms". A null listingKey, a
     * null application or a null renterApplication logs nothing. All of them are posted.
     */
    fun setRenterApplication(renterApplication: RenterApplication?) {
        if (renterApplication?.application?.listingKey?.isEmpty() == true) {
            ApplyTracker.logUserResponse("accept_terms", "bad response")
        }
        _renterApplication.postValue(renterApplication)
    }

    /**
     * The missing field checked here is idmaStatus. The response is logged under "renter_apply"
     * and is still posted.
     */
    fun setRenterApplyResponse(renterApplyResponse: RenterApplyResponse?) {
        if (renterApplyResponse?.idmaStatus == null) {
            ApplyTracker.logUserResponse("renter_apply", "bad response")
        }
        _renterApplyResponse.postValue(renterApplyResponse)
    }

    fun setReportResponse(report: ReportResponse) {
        _reportResponse.postValue(report)
    }

    fun setResponseError(response: com.pellatia.onlineleasing.ecom.Logger.ResponseError) {
        _responseError.postValue(response)
    }

    /**
     * The response is logged under "exams_submit" when it or its succeed field is null, and is
     * then posted to submitExamResponse.
     */
    fun setSubmitExamResponse(submitExamResponse: SubmitExamResponse?) {
        if (submitExamResponse?.succeed == null) {
            ApplyTracker.logUserResponse("exams_submit", "bad response")
        }
        _submitExamResponse.postValue(submitExamResponse)
    }

    /**
     * The response is logged under "update_application" when success is null. It is then posted to
     * the holder that only updatedApplicationResponse() exposes.
     */
    fun setUpdateApplicationResponse(response: UpdateApplicationResponse?) {
        if (response?.success == null) {
            ApplyTracker.logUserResponse("update_application", "bad response")
        }
        _updatedApplication.postValue(response)
    }

    /**
     * The log tag is "submit_application", while the value goes to the updateApplicantStatus
     * holder. Both null and incomplete responses are posted.
     */
    fun setUpdateApplicationStatusResponse(response: UpdateApplicantStatusResponse?) {
        if (response?.success == null) {
            ApplyTracker.logUserResponse("submit_application", "bad response")
        }
        _updateApplicantStatus.postValue(response)
    }

    fun setViewMyApplicationResponse(viewApplicationResponse: ViewApplicationResponse?) {
        _viewMyApplication.postValue(viewApplicationResponse)
    }

    /**
     * Returns the private MutableLiveData typed as LiveData, so callers can observe it but cannot
     * post through this reference. Writes go through setUpdateApplicationResponse.
     */
    fun updatedApplicationResponse(): LiveData<UpdateApplicationResponse> {
        return _updatedApplication
    }
}
