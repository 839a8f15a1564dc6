package com.pellatia.shared.models.listing

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One fee of a property, model or unit as the fees-and-policy service sends it. Every field is
 * nullable because Gson leaves keys missing from the JSON as null. Frequency, due-at, type and
 * category are the numbers of FeeFrequency, FeeDueAt, ApartmentFeeType and ApartmentFeeCategory.
 */
@Parcelize
data class Fee(
    @SerializedName("apartmentFeeCategory") val apartmentFeeCategory: Int? = null,
    @SerializedName("apartmentFeeType") val apartmentFeeType: Int? = null,
    @SerializedName("comments") val comments: String? = null,
    @SerializedName("displayName") val displayName: String? = null,
    @SerializedName("feeAmount") val feeAmount: Double? = null,
    @SerializedName("feeAmountMax") val feeAmountMax: Double? = null,
    @SerializedName("feeAmountMin") val feeAmountMin: Double? = null,
    @SerializedName("feeAmountText") val feeAmountText: String? = null,
    @SerializedName("feeAmountType") val feeAmountType: Int? = null,
    @SerializedName("feeDisplayName") val feeDisplayName: String? = null,
    @SerializedName("feeDueAt") val feeDueAt: Int? = null,
    @SerializedName("feeFixedAmount") val feeFixedAmount: Double? = null,
    @SerializedName("feeFrequency") val feeFrequency: Int? = null,
    @SerializedName("feeMethodType") val feeMethodType: Int? = null,
    @SerializedName("isFeePaidToThirdParty") val isFeePaidToThirdParty: Boolean? = null,
    @SerializedName("isFeeRefundableFlag") val isFeeRefundableFlag: Boolean? = null,
    @SerializedName("isRequired") val isRequired: Boolean? = null,
    @SerializedName("refundablePrice") val refundablePrice: Double? = null,
    @SerializedName("feeModifierPct") val feeModifierPct: Double? = null,
    @SerializedName("feeModifierPctMin") val feeModifierPctMin: Double? = null,
    @SerializedName("feeModifierPctMax") val feeModifierPctMax: Double? = null,
    @SerializedName("monetaryUnit") val monetaryUnit: Int? = null,
    @SerializedName("maxUnitsAllowed") val maxUnitsAllowed: Int? = null,
    @SerializedName("residentialPolicyType") val residentialPolicyType: Int? = null,
    @SerializedName("residentialPolicyUnitType") val residentialPolicyUnitType: Int? = null,
    @SerializedName("policyComments") val policyComments: String? = null,
    @SerializedName("restrictions") val restrictions: String? = null,
    @SerializedName("disclaimer") val disclaimer: String? = null,
    @SerializedName("isSpayedNeuteredFlag") val isSpayedNeuteredFlag: Boolean? = null,
    @SerializedName("isDeclawedFlag") val isDeclawedFlag: Boolean? = null,
    @SerializedName("isPetInterviewRequiredFlag") val isPetInterviewRequiredFlag: Boolean? = null,
    @SerializedName("numPets") val numPets: Int? = null,
    @SerializedName("weight") val weight: Int? = null
) : Parcelable
