/*
 * Gson-mapped exam result with data, success flag, error code and message, plus an applyResult
 * that Gson skips because the field is transient; the companion holds four status codes.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class GetExamResponse(
    @SerializedName("data")
    val data: Data = Data(),

    @SerializedName("succeed")
    var succeed: Boolean? = null,

    @SerializedName("errorCode")
    val errorCode: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @Transient
    var applyResult: RenterApplyResponse? = null
) {
    /**
     * Needs submitExamResponse.data to be non-null, since !! throws otherwise; applyResult is left
     * null.
     */
    constructor(submitExamResponse: SubmitExamResponse) : this(
        succeed = submitExamResponse.succeed,
        errorCode =  submitExamResponse.errorCode,
        message = submitExamResponse.message,
        data = submitExamResponse.data!!
    )

    companion object {
        const val UNKNOWN = 0
        const val UNVERIFIED = 1
        const val VERIFIED = 2
        const val MANUAL_VERIFICATION_REQUIRED = 3
    }
}
