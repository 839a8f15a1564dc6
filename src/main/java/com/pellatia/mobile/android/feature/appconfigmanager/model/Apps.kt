/*
 * Gson model mapping four JSON app keys to DeviceInfo entries, each null by default when its key
 * is absent.
 */
package com.pellatia.mobile.android.feature.appconfigmanager.model

import com.google.gson.annotations.SerializedName

data class Apps(
    @SerializedName("Apartments")
    val apartments: DeviceInfo? = null,
    @SerializedName("WSR")
    val wSR: DeviceInfo? = null,
    @SerializedName("ForRent")
    val forRent: DeviceInfo? = null,
    @SerializedName("ApartmentFinder")
    val apartmentFinder: DeviceInfo? = null
)
