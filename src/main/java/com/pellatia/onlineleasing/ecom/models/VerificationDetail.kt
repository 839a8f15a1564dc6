/*
 * Carries a verification result, read by Gson from the named JSON keys and passed as a Parcelable;
 * isFinalFail has no default.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerificationDetail(
    @field:SerializedName("isFinalFail")
    var isFinalFail: Boolean,
    @field:SerializedName("externalKey")
    val externalKey: String = "",
) : Parcelable
