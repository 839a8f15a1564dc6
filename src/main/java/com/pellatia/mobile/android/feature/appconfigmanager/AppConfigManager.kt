/*
 * Configures Firebase Remote Config with a zero minimum fetch interval and bundled XML defaults,
 * then fetches and activates remote values and copies them into UserSession. setUserSession stores
 * one string per FeatureFlag, saves them, loads override flags and logs an analytics event that
 * splits the flags into enabled and disabled lists. If fetching or activating fails,
 * setUserSession still runs, so the session gets the values Remote Config currently returns, and
 * featureFlagFetch is set to false.
 */
package com.pellatia.mobile.android.feature.appconfigmanager

import android.os.Bundle
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class AppConfigManager {
    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Zero is used both as the minimum fetch interval and as the cache expiration passed to fetch,
     * so each fetchRemoteConfig call asks the server instead of reusing cached values.
     */
    private var cacheExpiration: Long = 0

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Keys that have not been fetched and activated fall back to the values in
        // local_config_default.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.local_config_default)
    }

    companion object {
        private val TAG = AppConfigManager::class.java.simpleName
    }

    /**
     * This builds list of enabled/disabled feature flags
     *
     * @param splitList List<String>
     * @return StringBuilder
     */
    private fun buildList(splitList: List<String?>): StringBuilder {
        val listBuilder = StringBuilder()
        val listSize = splitList.size

        // Commas go only between items, so ["a", "b", "c"] gives "a,b,c". An empty list gives an
        // empty builder, which the caller uses to leave that bundle key out.
        for ((index, item) in splitList.withIndex()) {
            listBuilder.append(item)
            if (index + 1 < listSize) {
                listBuilder.append(",")
            }
        }

        return listBuilder
    }

    /**
     * this will send up enabled and disabled features after remote config is fetched
     *
     * @param featureFlags Map<FeatureFlag, String>
     */
    private fun sendConfigFeaturesEvent(
        eventName: String,
        featureFlags: Map<FeatureFlag, String>
    ) {
        val enabledList: MutableList<String> = ArrayList()
        val disabledList: MutableList<String> = ArrayList()

        for ((key, value) in featureFlags) {
            // toBoolean is true only for "true" in any letter case, so empty or other strings
            // count as disabled.
            if (value.toBoolean()) {
                enabledList.add(key.flag)
            } else {
                disabledList.add(key.flag)
            }
        }

        val bundle = Bundle()

        val enabledListBuilder: StringBuilder = buildList(enabledList)
        // When every flag is disabled, the bundle has no "enabled" key, and the same holds for
        // "disabled".
        if (enabledListBuilder.isNotEmpty()) bundle.putString("enabled", enabledListBuilder.toString())

        val disabledListBuilder: StringBuilder = buildList(disabledList)
        if (disabledListBuilder.isNotEmpty()) bundle.putString("disabled", disabledListBuilder.toString())
        FirebaseAnalytics.getInstance(ApartmentsApp.getAppContext()).logEvent(eventName, bundle)
    }

    /**
     * Loads remote config into UserSession object
     */
    fun fetchRemoteConfig() {
        // Fetching only downloads values, and getString sees them only after activate succeeds.
        val task = firebaseRemoteConfig.fetch(cacheExpiration)
        task.addOnSuccessListener {
            val t = firebaseRemoteConfig.activate()
            t.addOnSuccessListener { updated: Boolean? ->
                if (updated == true) {
                    UserSession.featureFlagFetch = true
                    LoggingUtility.d(TAG, "Firebase: update detected")
                } else {
                    UserSession.featureFlagFetch = true
                    LoggingUtility.d(TAG, "Firebase: no update")
                }

                // Store remote config flags, regardless of new update or not
                setUserSession()
            }
            // A failed activate falls back like a failed fetch, and the previously active values
            // or defaults are stored.
            t.addOnFailureListener { ex: Exception ->
                // Unable to activate
                // Load local config flags as a fallback
                UserSession.featureFlagFetch = false
                setUserSession()
                LoggingUtility.e(TAG, ex.localizedMessage)
            }
        }
        task.addOnFailureListener { ex: Exception ->
            // Unable to fetch
            // Load local config flags as a fallback
            UserSession.featureFlagFetch = false
            setUserSession()
            LoggingUtility.e(TAG, ex.localizedMessage)
        }
    }

    /**
     * This stores app configuration flags in UserSession object
     */
    fun setUserSession() {
        // getString returns an empty string for a key found in neither remote values nor defaults.
        for (key in FeatureFlag.values()) {
            UserSession.appFeatureFlags[key] = firebaseRemoteConfig.getString(key.flag)
        }

        UserSession.saveAppFeatureFlags()

        // Load any override flags
        UserSession.loadOverrideFlags()
        // The analytics event reads the map after loadOverrideFlags has run.
        val featureFlags = UserSession.appFeatureFlags

        if(featureFlags.isNotEmpty()) {
            sendConfigFeaturesEvent("remote_config", featureFlags)
        }
    }
}
