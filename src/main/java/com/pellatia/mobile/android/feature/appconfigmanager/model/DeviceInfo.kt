/*
 * Per-platform version info for one app, with android and ios entries that may be null.
 */
package com.pellatia.mobile.android.feature.appconfigmanager.model

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("android")
    val android: VersionInfo? = null,
    @SerializedName("ios")
    val ios: VersionInfo? = null
)
