package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

/**
 * All fees and policy information about the property.
 *
 * @param requiredFees Required fees of the property.
 * @param parkingFees Fees related to parking space of the property.
 */
data class FeesAndPolicySectionUIModel(
    val requiredFees: RequiredFeesDetails?,

    val parkingFees: List<FeesDetails>?,
    val petsFees: List<FeesDetails>?,
    val storageFees: List<FeesDetails>?,

    val personalAddOnsFees: FeesDetails?,

    val situationalFees: FeesDetails?,

    // Pet related
    val arePetsAllowed: Boolean = true,
    val isPetNegotiableFlag: Boolean? = null
)
