/*
 * Holds one leasing application as Gson-mapped fields that all have defaults, and can be passed
 * between Android components as a Parcelable. A secondary constructor starts a new application
 * from listing info, and isSignFilled reports whether any consent or signature field has been set.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor's properties, so the nested
 * PrimaryApplicant and LeaseDetails types must also be supported by Parcelize.
 */
@Parcelize
data class Application(
    @SerializedName("applicationStatus")
    val applicationStatus: Int = 0,
    @SerializedName("applicant")
    val primaryApplicant: PrimaryApplicant = PrimaryApplicant(),
    @SerializedName("applicationKey")
    var applicationKey: String = "",
    @SerializedName("listingKey")
    var listingKey: String = "",
    @SerializedName("createdDate")
    var createdDate: String = "",
    @SerializedName("updatedDate")
    val updatedDate: String = "",
    @SerializedName("userKey")
    val userKey: String = "",
    @SerializedName("leaseDetails")
    val leaseDetails: LeaseDetails = LeaseDetails(),
    @SerializedName("unitKey")
    var unitKey: String? = null,
    @SerializedName("externalApplicationKey")
    val externalApplicationKey: Int? = null,
    @SerializedName("propertyKey")
    var propertyKey: String = "",
    @SerializedName("userHasApplication")
    val userHasApplication: Boolean = false,
    @SerializedName("listingAlreadySubmitted")
    val listingAlreadySubmitted: Boolean = false,
    @SerializedName("ollListingType")
    val ollListingType: String = ""
) : Parcelable {

    /**
     * Only listingKey and unitKey come from the listing; every other field keeps its default, such
     * as status 0, empty keys and a new PrimaryApplicant.
     */
    constructor(listingInfo: ListingInfo) : this(
        listingKey = listingInfo.listingKey,
        unitKey = listingInfo.unitKey
    )

    // True when any part of the consent/signature section has been filled in.
    fun isSignFilled(): Boolean =
        primaryApplicant.consentSign.isAccuracyStatementAccepted
                || primaryApplicant.consentSign.isScreeningAgreementAccepted
                || primaryApplicant.consentSign.isPermissionGranted
                || primaryApplicant.consentSign.signatureImage.isNotEmpty()
                || primaryApplicant.consentSign.signedDate.isNotEmpty()
}
