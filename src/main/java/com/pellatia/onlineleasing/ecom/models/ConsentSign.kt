/*
 * Holds three consent flags, a signature image string and a signed date, read by Gson and sent
 * through Android bundles by Parcelize.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Defaults are false and empty, so missing keys read as not accepted.
 */
@Parcelize
data class ConsentSign(
    @SerializedName("isScreeningAgreementAccepted")
    var isScreeningAgreementAccepted: Boolean = false,
    @SerializedName("isAccuracyStatementAccepted")
    var isAccuracyStatementAccepted: Boolean = false,
    @SerializedName("isPermissionGranted")
    var isPermissionGranted: Boolean = false,
    @SerializedName("signatureImage")
    var signatureImage: String = "",
    @SerializedName("signedDate")
    val signedDate: String=""
): Parcelable
