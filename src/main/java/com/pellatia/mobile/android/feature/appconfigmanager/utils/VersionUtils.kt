package com.pellatia.mobile.android.feature.appconfigmanager.utils

import android.content.Context
import com.pellatia.logger.LoggingUtility

/**
 * Utility object for comparing dotted version strings.
 *
 * Provides a method to determine if the current app version is outdated
 * compared to a minimum required version.
 */
object VersionUtils {
    const val TAG: String = "VersionUtils"

    /**
     * Checks if the current app version needs to be upgraded.
     *
     * Compares the app's installed version with the provided [minVersion].
     *
     * @param context The Android context used to fetch the app's version.
     * @param minVersion The minimum required version string (e.g. "3.2.1").
     * @return `true` if the app is outdated and an upgrade is required, `false` otherwise.
     */
    fun needsUpgrade(context: Context, minVersion: String): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val currentVersion: String? = packageInfo.versionName

            // A missing versionName never forces an update.
            if (currentVersion == null) {
                LoggingUtility.e(TAG, "Failed to get current version")
                return false
            }

            LoggingUtility.d(TAG, "Checking app version...Current: $currentVersion Min: $minVersion")

            // Segments that aren't plain integers count as 0, so "3.2.1-beta" compares as [3, 2,
            // 0].
            val minV = minVersion.split(".").map { it.toIntOrNull() ?: 0 }
            val curV = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
            // The shorter list is padded with zeros, so "3.2" and "3.2.0" compare equal.
            val maxLength = maxOf(minV.size, curV.size)
            val paddedMinV = minV + List(maxLength - minV.size) { 0 }
            val paddedCurV = curV + List(maxLength - curV.size) { 0 }

            // The first differing segment decides, compared as numbers: current 3.10 against min
            // 3.9 gives 10 > 9, so no upgrade.
            for (i in 0 until maxLength) {
                when {
                    paddedCurV[i] < paddedMinV[i] -> return true
                    paddedCurV[i] > paddedMinV[i] -> return false
                }
            }
            // Equal versions never require an upgrade.
            false
        } catch (e: Exception) {
            // Any failure, such as the package lookup throwing, also yields false.
            LoggingUtility.e(TAG, e.localizedMessage ?: "Exception in version compare")
            false
        }
    }
}
