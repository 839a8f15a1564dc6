/*
 * Wraps a parsed settings response and decides whether the installed Android app must update.
 * isUpdateRequired reads the Android forceUpdate flag for the given appType. Only when that flag
 * is true does it fetch minVersion through getMinVersion. It then passes that value, or the
 * caller's fallback, to needsUpgrade, which compares it with the installed versionName.
 */
package com.pellatia.mobile.android.feature.appconfigmanager.model

import android.content.Context

import com.pellatia.logger.LoggingUtility

class MobileSettingsModel (private val response: MobileSettingsResponse) {

    val featureItems: List<FeaturesItem>
        get() = response.features

    fun isUpdateRequired(context: Context, fallbackVersion: String, appType: String): Boolean {
        // A missing apps, apartments or android node, or a null forceUpdate, all become false
        // through the elvis below.
        val forceUpdate: Boolean =
            when (appType) {
                APARTMENTS -> {
                    response.apps?.apartments?.android?.forceUpdate
                }
                APARTMENTS_DEV -> {
                    response.apps?.apartments?.android?.forceUpdate
                }
                else -> {
                    // Both recognised appType values read the same apartments entry, and any other
                    // value throws before a flag is read.
                    throw IllegalStateException("Unknown package name.")
                }
            } ?: false

        return if (forceUpdate) {
            val minVersion = getMinVersion(appType)
            // A null minVersion uses fallbackVersion, so the caller's value decides when the
            // payload omits it.
            needsUpgrade(context, minVersion ?: fallbackVersion)
        } else {
            false
        }
    }

    private fun getMinVersion(appType: String): String? {
        return when (appType) {
            APARTMENTS -> {
                response.apps?.apartments?.android?.minVersion
            }
            APARTMENTS_DEV -> {
                response.apps?.apartments?.android?.minVersion
            }
            else -> {
                throw IllegalStateException("Unknown package name.")
            }
        }
    }

    /**
     * Returns true when [minVersion] is greater than the running version.
     * Versions are compared segment-by-segment as numbers, since a
     * lexicographic string compare does not order them correctly.
     */
    fun needsUpgrade(context: Context, minVersion: String): Boolean {
        return try {
            val currentVersionName = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName

            // A null versionName logs and returns false, so an unknown installed version never
            // forces an update.
            if (currentVersionName == null) {
                LoggingUtility.e(TAG, "Failed to get current version")
                return false
            }

            LoggingUtility.d(
                TAG,
                "Checking app version...Current: $currentVersionName Min: $minVersion"
            )

            val minParts = minVersion.split(".")
            val currentParts = currentVersionName.split(".")
            // The first unequal segment decides, so min "3.2" against current "3.1.5" returns true
            // at the second segment. On an equal prefix, only nonzero extra min segments count:
            // "2.1.1" against "2.1" is true, while "2.1.0" against "2.1" is false.
            for (i in 0 until minOf(minParts.size, currentParts.size)) {
                // A non-numeric segment such as "0-beta" throws NumberFormatException here, which
                // the catch turns into false.
                val minSegment = minParts[i].toInt()
                val currentSegment = currentParts[i].toInt()
                if (minSegment > currentSegment) return true
                if (minSegment < currentSegment) return false
            }
            // Equal prefix up to the shorter length; extra segments on min indicate update.
            minParts.size > currentParts.size && minParts.subList(currentParts.size, minParts.size).any { it.toInt() > 0 }
        } catch (e: Exception) {
            // Any failure, including a failed package lookup, logs and returns false, so errors
            // never demand an update.
            LoggingUtility.e(TAG, e.localizedMessage)
            false
        }
    }

    companion object {
        private const val TAG = "MobileSettings"
        private const val APARTMENTS = "com.pellatia.mobile.android"
        private const val APARTMENTS_DEV = "com.pellatia.android_dev"
    }
}
