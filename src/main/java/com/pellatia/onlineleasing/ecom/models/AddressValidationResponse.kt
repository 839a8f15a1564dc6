/*
 * Holds an address returned by validation plus a numeric status read from the
 * addressValidationStatus key, with the status codes defined as companion constants.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressValidationResponse(
    @SerializedName("address")
    val address: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("zip")
    val zip: String? = null,

    @SerializedName("state")
    val state: String? = null,

    @SerializedName("addressValidationStatus")
    var status: Int? = null
) : Parcelable {
    /**
     * status is a var and stays null when unset; no constant covers null, so callers must handle
     * it apart from STATUS_UNKNOWN.
     */
    companion object {
        const val STATUS_UNKNOWN = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_INVALIDCITYSTATEPOSTCODE = 2
        const val STATUS_INVALIDORPARTIALADRESS = 3
    }

}
