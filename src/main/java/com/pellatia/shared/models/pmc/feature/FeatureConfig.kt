package com.pellatia.shared.models.pmc.feature

import com.google.gson.annotations.SerializedName

/**
 * Configuration that controls which features are available for a PMC.
 *
 * @property isActive Whether the PMC is active in the system
 * @property phoneRequired Whether phone number is required for forms
 * @property contact Whether to allow contact information form
 * @property maxRent Whether to allow price question
 * @property bedBath Whether to allow bed / bath format
 * @property reasonsMoving Whether to allow reasons for moving question
 * @property tcpaDisclaimer Whether to allow tcpa disclaimer
 * @property specialtyPropertyDisclaimer Whether to show specialty property disclaimer
 *
 */
data class FeatureConfig(
    @SerializedName("IsActive")
    val isActive: Boolean? = false,
    
    @SerializedName("PhoneRequired")
    val phoneRequired: Boolean? = false,
    
    @SerializedName("Contact")
    val contact: Boolean? = false,
    
    @SerializedName("MaxRent")
    val maxRent: Boolean? = false,
    
    @SerializedName("BedBath")
    val bedBath: Boolean? = false,
    
    @SerializedName("ReasonsMoving")
    val reasonsMoving: Boolean? = false,
    
    @SerializedName("TCPADisclaimer")
    val tcpaDisclaimer: Boolean? = false,
    
    @SerializedName("SpecialtyPropertyDisclaimer")
    val specialtyPropertyDisclaimer: Boolean? = false
)
