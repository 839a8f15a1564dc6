package com.pellatia.mobile.android.feature.appconfigmanager.model

import android.content.Context
import com.pellatia.mobile.android.feature.appconfigmanager.utils.Results
import com.pellatia.mobile.android.feature.appconfigmanager.utils.VersionUtils

/**
 * Wrapper class for the result of a mobile settings API call.
 *
 * Encapsulates the [MobileSettingsResponse] and provides utility methods
 * to extract feature flags and perform version checks (e.g., whether an update is required).
 *
 * @property response The mobile settings response, containing apps and features.
 */
data class VersionResult(
    private val response: MobileSettingsResponse,
) : Results {

    /**
     * Read from the response on each access.
     */
    val featureItems: List<FeaturesItem> get() = response.features

    /**
     * Both package names read the same apartments.android entry; any other package name throws
     * instead of returning null.
     */
    private fun getMinVersion(appType: String): String? = when (appType) {
        APARTMENTS_DEV -> response.apps?.apartments?.android?.minVersion
        APARTMENTS -> response.apps?.apartments?.android?.minVersion
        else -> throw IllegalStateException("Unknown package name.")
    }

    /**
     * Determines whether an update is required for the given app type.
     *
     * Compares the app's current version with the minimum version provided by the API.
     *
     * @param context The Android context.
     * @param fallbackVersion The fallback version if minVersion is missing.
     * @param appType The package name for which version check is performed.
     * @return `true` if force update is needed, `false` otherwise.
     */
    fun isUpdateRequired(context: Context, fallbackVersion: String, appType: String): Boolean = when (appType) {
        // An update is required only when forceUpdate is exactly true; null or false never
        // requires one. fallbackVersion is compared only when minVersion is absent.
        APARTMENTS_DEV -> response.apps?.apartments?.android?.forceUpdate == true &&
            VersionUtils.needsUpgrade(context, getMinVersion(appType) ?: fallbackVersion)
        APARTMENTS -> response.apps?.apartments?.android?.forceUpdate == true &&
            VersionUtils.needsUpgrade(context, getMinVersion(appType) ?: fallbackVersion)
        else -> throw IllegalStateException("Unknown package name.")
    }

    companion object {
        private const val APARTMENTS = "com.pellatia.mobile.android"
        private const val APARTMENTS_DEV = "com.pellatia.android_dev"
    }
}
