/*
 * Holds feature flag values and the signed-in user context in one process-wide object backed by
 * SharedPreferencesCache. Remote flag values live in appFeatureFlags and are persisted as JSON
 * under APP_FEATURE_FLAGS. Entries in testingFlags take precedence over them on every read. The
 * user context is kept in memory and can be restored from its JSON copy in preferences.
 */
package com.pellatia.repository.authentication.models

import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

object UserSession {
    private var userContext: UserContext? = null
    var appFeatureFlags = mutableMapOf<FeatureFlag, String>()
    private val testingFlags = mutableMapOf<FeatureFlag, String>()

    fun loadAppFeatureFlags() {
        val cached = SharedPreferencesCache.read("APP_FEATURE_FLAGS")
        // A missing or empty cache leaves the current map as it is, while any parse failure resets
        // it to an empty map.
        if (!cached.isNullOrEmpty()) {
            try {
                val mapType = object : TypeToken<Map<String, String>>() {}.type
                val map = Gson().fromJson<Map<String, String>>(cached, mapType)
                // Entries whose key is no longer a known FeatureFlag are skipped
                appFeatureFlags = map.mapNotNull { (key, value) ->
                    try {
                        FeatureFlag.valueOf(key) to value
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }.toMap().toMutableMap()
            } catch (e: Exception) {
                appFeatureFlags = mutableMapOf()
            }
        }
        loadOverrideFlags()
    }

    fun saveAppFeatureFlags() {
        val json = Gson().toJson(appFeatureFlags)
        if (json.isNotEmpty()) {
            SharedPreferencesCache.write("APP_FEATURE_FLAGS", json)
        }
    }

    fun loadOverrideFlags() {
    }

    private fun writeOverrideFlags() {
    }

    @JvmStatic
    fun setFlag(flag: FeatureFlag, value: String) {
        appFeatureFlags[flag] = value
    }

    fun overrideFlag(flag: FeatureFlag, value: String) {
        testingFlags[flag] = value
        writeOverrideFlags()
    }

    fun overrideFlags(flags: Map<FeatureFlag, String>) {
        testingFlags.putAll(flags)
        writeOverrideFlags()
    }

    fun clearOverrides() {
        testingFlags.clear()
        // Besides dropping the in-memory overrides, this removes any preference stored under each
        // flag's flag key.
        FeatureFlag.values().forEach { flag ->
            SharedPreferencesCache.delete(flag.flag)
        }
    }

    @JvmStatic
    fun getFlagValue(flag: FeatureFlag): String? {
        // An override wins even when a remote value exists; for example, an override of OL_MF to
        // "false" over a remote "true" returns "false".
        return testingFlags[flag] ?: appFeatureFlags[flag]
    }

    @JvmStatic
    fun getFlagBoolValue(flag: FeatureFlag): Boolean? {
        // toBoolean yields true only for "true" in any letter case, so a value of "1" reads as
        // false.
        if (testingFlags.containsKey(flag)) {
            return testingFlags[flag]?.toBoolean()
        }
        val value = appFeatureFlags[flag]
        return value?.toBoolean()
    }

    fun getAllFlags(): Map<FeatureFlag, String> {
        val map = mutableMapOf<FeatureFlag, String>()
        FeatureFlag.values().forEach { flag ->
            val value = getFlagValue(flag)
            value?.let { map[flag] = it }
        }
        return map
    }

    /**
     * Reads as true when neither map holds OL_MF.
     */
    @JvmStatic
    val isOLMFEnabled: Boolean get() = getFlagBoolValue(FeatureFlag.OL_MF) ?: true

    /**
     * Stored directly in preferences under RC_FETCH_SUCCESS and reads false until first written.
     */
    var featureFlagFetch: Boolean
        get() = SharedPreferencesCache.read("RC_FETCH_SUCCESS", false)
        set(value) { SharedPreferencesCache.write("RC_FETCH_SUCCESS", value) }

    @JvmStatic
    fun setUserContext(userContext: UserContext) {
        // The JSON copy is written first, so getUserContext can rebuild the context once memory no
        // longer holds it.
        SharedPreferencesCache.delete("UserContext")
        SharedPreferencesCache.write("UserContext", Gson().toJson(userContext))
        UserSession.userContext = userContext
    }

    @JvmStatic
    fun getUserContext(): UserContext? {
        // The decoded value is not assigned to userContext, so every call decodes the JSON again
        // until setUserContext runs.
        if (userContext == null) {
            val json = SharedPreferencesCache.read("UserContext")
            if (json != null) return Gson().fromJson(json, UserContext::class.java)
        }
        return userContext
    }

    @JvmStatic
    fun clearUserContext() {
        userContext = null
        SharedPreferencesCache.delete("UserContext")
    }
}
