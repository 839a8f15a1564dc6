/*
 * Holds a Gson-mapped success flag and last-saved date string; either stays null when missing from
 * the JSON.
 */
package com.pellatia.onlineleasing.myapplications.models

import com.google.gson.annotations.SerializedName

data class AddApplicantResponse(

    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("lastSavedDate")
    val lastSavedDate: String? = null

) {


}
