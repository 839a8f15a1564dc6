package com.pellatia.mobile.android.models.nearbyplaces

import com.google.gson.annotations.SerializedName

/**
 * @param [pointOfInterestGroup] POI group ID
 * @param [address] Street address
 * @param [logoImage] POI logo image
 * @param [country] Country name
 * @param [postalCode] Postal code
 * @param [city] City name
 * @param [subdivision] Subdivision
 * @param [county] County name
 * @param [location] POI coordinates
 * @param [name] POI name
 */
data class ItemsItem(

    @SerializedName("gt")   val pointOfInterestGroup  : Int? = null,
    @SerializedName("addr") val address: String? = null,
    @SerializedName("l")    val logoImage: LogoImage? = null,
    @SerializedName("cntry") val country: String? = null,
    @SerializedName("pc") val postalCode: String? = null,
    @SerializedName("cty") val city: String? = null,
    @SerializedName("sd") val subdivision: String? = null,
    @SerializedName("cnty") val county: String? = null,
    @SerializedName("loc") val location: List<Double> = arrayListOf(),
    @SerializedName("nm") val name: String? = null

)
