/*
 * Describes the JSON body for creating a lead, mapping each Kotlin property to the key in its
 * SerializedName annotation. Only the listing key, first name, last name and email are required;
 * every other field has a default, so callers pass just what the form collected.
 */
package com.pellatia.mobile.android.models.lead

import com.google.gson.annotations.SerializedName

data class CreateLeadRequest(
    @SerializedName("listingKey") val listingKey: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("leadTypeId") val leadTypeId: Int = 13,
    @SerializedName("message") val message: String? = null,
    @SerializedName("moveInDateTime") val moveInDateTime: String? = null,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("modelName") val modelName: String? = null,
    @SerializedName("bedrooms") val bedrooms: Int? = null,
    @SerializedName("bathrooms") val bathrooms: Double? = null,
    @SerializedName("maxBudget") val maxBudget: Int? = null,
    @SerializedName("unitName") val unitName: String? = null,
    @SerializedName("unitKey") val unitKey: String? = null,
    @SerializedName("modelKey") val modelKey: String? = null,
    @SerializedName("siteId") val siteId: Int = 1,
    @SerializedName("canEmail") val canEmail: Boolean? = null,
    @SerializedName("movingReasonId") val movingReasonId: Int? = null,
    @SerializedName("contactVia") val contactVia: Int? = null,
    @SerializedName("reasonForMoving") val reasonForMoving: Int? = null,
    @SerializedName("visitId") val visitId: String? = null,
    @SerializedName("visitorId") val visitorId: String? = null,
    @SerializedName("pageTypeId") val pageTypeId: Int? = null,
    @SerializedName("pageTypeIdFrom") val pageTypeIdFrom: Int? = null,
    @SerializedName("frontDoor") val frontDoor: String = "Android"
)
