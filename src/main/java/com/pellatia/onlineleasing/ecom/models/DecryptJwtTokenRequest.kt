/*
 * Request body carrying an applicantKey and a numeric identificationTypeId, both nullable and
 * written under the same JSON names.
 */
package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

data class DecryptJwtTokenRequest(
    @field:SerializedName("applicantKey")
    val applicantKey: String? = null,
    @field:SerializedName("identificationTypeId")
    val identificationTypeId: Int? = null,
)
