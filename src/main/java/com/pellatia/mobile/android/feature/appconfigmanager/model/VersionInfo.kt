package com.pellatia.mobile.android.feature.appconfigmanager.model

import com.google.gson.annotations.SerializedName

/**
 * Data class representing version information for a specific platform.
 *
 * @property minVersion The minimum supported version of the app. If the user's app version is
 *        lower than this, an update may be required.
 * @property forceUpdate Indicates whether the update is mandatory or optional.
 */
data class VersionInfo(
    @SerializedName("minVersion")
    val minVersion: String? = null,
    @SerializedName("forceUpdate")
    val forceUpdate: Boolean? = null,
)
