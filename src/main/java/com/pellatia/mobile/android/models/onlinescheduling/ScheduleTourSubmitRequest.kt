/*
 * Holds the fields of a tour-scheduling submission and maps each one to its JSON key through
 * Gson's SerializedName, so the request body uses those keys rather than the Kotlin property
 * names. Every property is mutable, which lets a caller fill the request step by step.
 */
package com.pellatia.mobile.android.models.onlinescheduling

import com.pellatia.mobile.android.models.availability.ActivityLogging
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field except skipDLFValidations is nullable and defaults to null, while skipDLFValidations
 * defaults to true. The keys for moveInDateType, skipDLFValidations and tourType start with a
 * lowercase letter, but the others start with a capital. The Gson date settings decide how
 * moveInDate is written, whereas appointmentDate is sent exactly as the caller formats the string.
 */
data class ScheduleTourSubmitRequest(
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("ContactPreference") var contactPreference: String? = null,
    @SerializedName("Email") var email: String? = null,
    @SerializedName("Phone") var phone: String? = null,
    @SerializedName("OptInSms") var optInSms: Boolean? = null,
    @SerializedName("OptInEmails") var optInEmails: Boolean? = null,
    @SerializedName("MoveInDate") var moveInDate: Date? = null,
    @SerializedName("moveInDateType") var moveInDateType: String? = null,
    @SerializedName("MovingReasonId") var movingReasonId: Int? = null,
    @SerializedName("Bedrooms") var bedrooms: Int? = null,
    @SerializedName("Bathrooms") var bathrooms: String? = null,
    @SerializedName("MaxBudget") var maxBudget: Int? = null,
    @SerializedName("AppointmentDate") var appointmentDate: String? = null,
    @SerializedName("AppointmentTimeOffset") var appointmentTimeOffset: Int? = null,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("ActivityLogging") var activityLogging: ActivityLogging? = null,
    @SerializedName("skipDLFValidations") var skipDLFValidations: Boolean = true,
    @SerializedName("tourType") var tourType: Int? = null

)
