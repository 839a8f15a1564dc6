/*
 * Gson-mapped payload that wraps an Application with a nullable token and a landlord-invite flag.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

/**
 * The fields are var, so callers can fill them after construction; landlordInvite starts false.
 */
data class UpdateApplication (
    @SerializedName("application")
    var application: Application = Application(),

    @SerializedName("token")
    var token: String?=null,

    @SerializedName("landlordInvite")
    var landlordInvite: Boolean = false,

    )
