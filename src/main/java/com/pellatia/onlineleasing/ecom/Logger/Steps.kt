/*
 * Enumerates named steps covering user, listing, consent, application, applicant, report, payment
 * and address actions, with None declared last. No explicit values are given, so each constant's
 * ordinal follows declaration order, and inserting or reordering entries shifts the ordinals.
 */
package com.pellatia.onlineleasing.ecom.Logger

enum class Steps {
    StartingApplyTracker,
    GetUser,
    GetListing,
    GetApplicantConsent,
    UpdateConsentAndSign,
    GetEligibilityCriteria,
    CreateApplication,
    UpdateApplication,
    ContinueApplication,
    GetEncryptData,
    GetDecryptData,
    GetCountryList,
    GetMyApplications,
    ViewMyApplication,
    SendReminder,
    RemoveApplicant,
    UpdateApplicant,
    AddApplicant,
    FetchReport,
    GetUserCredit,
    GetPaymentMethods,
    GetProducts,
    GetScreeningAgreement,
    CancelApplication,
    ValidateAddress,
    RenterApply,
    UpdateApplicantStatus,
    GetTUQuestions,
    SendTUQuestions,
    Stripe,
    CreateOrder,
    PaymentCharge,
    ConfirmPayment,
    None
}
