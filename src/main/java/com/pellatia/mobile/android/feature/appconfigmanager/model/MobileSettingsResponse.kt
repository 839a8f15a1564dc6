/*
 * Top-level Gson shape of the settings payload: a Features list, empty by default, and an optional
 * Apps block.
 */
package com.pellatia.mobile.android.feature.appconfigmanager.model

import com.google.gson.annotations.SerializedName

data class MobileSettingsResponse(
    @SerializedName("Features")
    val features: List<FeaturesItem> = emptyList(),
    @SerializedName("Apps")
    val apps: Apps? = null
)
