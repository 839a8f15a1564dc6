package com.pellatia.onlineleasing.ecom.models

import com.google.gson.annotations.SerializedName

/**
 * @See : This class is data class to get country list
 * @param CountryCode
 * @param CountryName
 */
data class CountryList(
    @SerializedName("CountryCode") val CountryCode: String,
    @SerializedName("CountryName") val CountryName: String)
