package com.pellatia.onlineleasing.ecom.service

import com.pellatia.onlineleasing.ecom.models.AddressValidationRequest
import com.pellatia.onlineleasing.ecom.models.CancelApplicantRequest
import com.pellatia.onlineleasing.ecom.models.CountryList
import com.pellatia.onlineleasing.ecom.models.CreateApplicationRequest
import com.pellatia.onlineleasing.ecom.models.DecryptJwtTokenRequest
import com.pellatia.onlineleasing.ecom.models.EncryptDataRequest
import com.pellatia.onlineleasing.ecom.models.FilthFilterResponse
import com.pellatia.onlineleasing.ecom.models.GetApplicationRequest
import com.pellatia.onlineleasing.ecom.models.GetProductsRequest
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmRequest
import com.pellatia.onlineleasing.ecom.models.PaymentMethodsItem
import com.pellatia.onlineleasing.ecom.models.ProductsItem
import com.pellatia.onlineleasing.ecom.models.RenterApplication
import com.pellatia.onlineleasing.ecom.models.RenterApplyRequest
import com.pellatia.onlineleasing.ecom.models.SubmitExamRequest
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusRequest
import com.pellatia.onlineleasing.ecom.models.UpdateConsentSignRequest
import com.stripe.android.model.Card

/**
 * Contract for the online leasing e-commerce calls. Members that are not suspend return nothing,
 * so a caller cannot read their outcome from the call itself. Suspend members return their result
 * directly, and every such result is nullable, so callers must handle null. Several operations
 * come in both forms, such as getCountries with getCountryList, and decryptJwtToken with
 * getDecryptJwtToken. Changing one form does not change the other. The default for
 * shouldUpdateConsentAndSign in updateApplication belongs to this interface. Kotlin does not let
 * an override declare its own default. Because that parameter comes before the required
 * consentSignRequest, a caller who relies on the default must pass consentSignRequest by name.
 */
interface IOLEcomService {
    /**
     * Accepts the terms for creating an application.
     *
     * @param applicationRequest The request object containing the application details.
     */
    fun acceptTerms(applicationRequest: CreateApplicationRequest)

    /**
     * Cancels the application for a specific applicant.
     *
     * @param request The request object containing the details of the application to be canceled.
     */
    fun cancelApplicantion(request: CancelApplicantRequest)

    /**
     * Checks if the given text contains any filth.
     * @param text The text to be checked for filth.
     * @return FilthFilterResponse containing information about whether the text contains filth.
     */
    suspend fun checkFilthFilter(text: String): FilthFilterResponse?

    /**
     * Create an order and generate a token for a payment transaction.
     * @param card The card used for the payment transaction.
     */
    fun generateTokenAndCreateOrder(
        card: Card,
        key: String,
        applicantKey: String,
        listingKey: String,
        unitKey: String?,
        applicantStatus: String,
        saveCard: Boolean,
        useExistingCard: Boolean,
        savedCardIndex: Int,
        externalId: String
    )

    /**
     * Retrieves the details of an application.
     *
     * @param applicationRequest the request object containing the application details
     * @return the details of the application
     */
    suspend fun getApplication(applicationRequest: GetApplicationRequest): RenterApplication?

    /**
     * Retrieves a list of countries.
     *
     * @return A list of countries.
     */
    suspend fun getCountries(): List<CountryList>?


    /**
     * Retrieves a list of countries.
     */
    fun getCountryList()

    /**
     * Decrypts a JSON Web Token (JWT) using the provided request and token.
     * @param request The request object containing the JWT token to decrypt.
     */
    fun getDecryptJwtToken(request: DecryptJwtTokenRequest, token: String)

    /**
     * Suspending counterpart of getDecryptJwtToken with the same parameters. This one returns the
     * decrypted value to the caller instead of returning nothing. A null result gives no decrypted
     * string, so callers must check for it before use.
     */
    suspend fun decryptJwtToken(request: DecryptJwtTokenRequest, token: String): String?

    /**
     * Encrypts the given data.
     *
     * @param data The data to be encrypted
     */
    fun getEncryptData(data: String)

    /**
     * Overload of getEncryptData that Kotlin picks by argument type. A String argument resolves to
     * the non-suspend version, which returns nothing. An EncryptDataRequest argument resolves to
     * this suspend version, which returns the result, possibly null. Changing either parameter
     * type can silently move existing calls onto the other overload and change whether a value
     * comes back.
     */
    suspend fun getEncryptData(request: EncryptDataRequest): String?

    /**
     * Retrieves the exam for the given listing key.
     * @param listingKey the key for the listing.
     * @param unitKey the key for the unit.
     */
    fun getExam(listingKey: String, unitKey: String?)


    /**
     * Retrieves the other information for the application based on the existing application and applicant key.
     * @param existingApplication whether the application already exists
     * @param applicantKey the key of the applicant
     */
    fun getOtherInfo(existingApplication: Boolean, applicantKey: String?)

    /**
     * Retrieves the payment method.
     */
    fun getPaymentMethod()

    /**
     * Retrieves a list of payment methods.
     *
     * @return A list of payment methods, or null if an error occurred.
     */
    suspend fun getPaymentMethods(): List<PaymentMethodsItem>?

    /**
     * Retrieves a product based on the provided request parameters.
     *
     * @param req The request parameters for retrieving the product.
     * @return The product, or null if no product is found.
     */
    suspend fun getProduct(req: GetProductsRequest): ProductsItem?

    /**
     * Retrieves the products for the given request.
     * @param req The request object for retrieving the products.
     */
    fun getProducts(req: GetProductsRequest)

    /**
     * Retrieves the agreement for screening.
     */
    fun getScreeningAgreement()

    /**
     * Initializes an application.
     * @param listingKey The key of the listing for which the application is being initialized.
     * @param unitKey The key of the unit for which the application is being initialized.
     * @param applicationKey The key of the application to be initialized.
     */
    fun initializeApplication(listingKey: String, unitKey: String?, applicationKey: String?)

    /**
     * Loads the online leasing application listing from the cache.
     *
     * @return True if the application listing is loaded successfully, false otherwise.
     */
    fun loadOLApplicationListingFromCache(): Boolean

    /**
     * Confirms the payment request for the application.
     *
     * @param paymentConfirmRequest The payment confirmation request.
     */
    fun paymentConfirm(paymentConfirmRequest: PaymentConfirmRequest)

    /**
     * Applies for renter application with the given application request.
     * @param applicationRequest The request containing the renter application details.
     */
    fun renterApply(applicationRequest: RenterApplyRequest)

    /**
     * Stores the online application listing to the cache.
     */
    fun storeOLApplicationListingToCache()

    /**
     * Submits the exams using the provided exam request.
     *
     * @param examRequest The SubmitExamRequest containing the details of the exams to be submitted.
     */
    fun submitExams(examRequest: SubmitExamRequest)

    /**
     * Updates the application's status based on the provided UpdateApplicantStatusRequest object.
     *
     * @param request The UpdateApplicantStatusRequest object containing the necessary information to update the application's status.
     */
    fun updateApplicantStatus(request: UpdateApplicantStatusRequest)

    /**
     * Update the application with the given data.
     *
     * @param application The application to be updated.
     */
    fun updateApplication(application: RenterApplication, shouldUpdateConsentAndSign: Boolean = false, consentSignRequest: UpdateConsentSignRequest)

    /**
     * Update the consent sign request API call.
     *
     * @param updateConsentSignRequest The request to update the consent sign.
     */
    fun updateConsentSign(updateConsentSignRequest: UpdateConsentSignRequest)

    /**
     * Validates the address provided in the request.
     *
     * @param request the address validation request containing the details of the address to be validated
     */
    fun validateAddress(request: AddressValidationRequest)
}
