/*
 * Wraps one app-wide SharedPreferences file behind static typed calls to read, write, delete and
 * log values. init must run first to store a Context, because every other call goes through
 * defaultPreferences, which opens the named file from that Context. Each write or delete opens an
 * editor, changes one key and calls apply. With apply, the in-memory value changes at once and the
 * disk write happens in the background. Typed reads return the caller's default when the key is
 * absent.
 */
package com.pellatia.repository.cache.prefs

import android.content.Context
import android.content.SharedPreferences
import com.pellatia.logger.LoggingUtility

object SharedPreferencesCache {

    private const val TAG = "SHARED_PREFS"

    private const val PREF_NAME: String = "apartments-android"
    private const val PRIVATE_MODE = 0

    /**
     * Set only by init; since it is lateinit, reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefsContext: Context

    /**
     * Looked up again on every access, so each call uses the Context most recently passed to init.
     */
    val defaultPreferences: SharedPreferences
        get() {
            if (prefsContext == null) {
                LoggingUtility.e(
                    TAG,
                    "Context is null, this value must be set"
                )
            }
            return prefsContext.getSharedPreferences(PREF_NAME, PRIVATE_MODE)
        }

    @JvmStatic
    fun read(key: String?): String? {
        val prefs: SharedPreferences = defaultPreferences
        // A missing key reads back as an empty string, not null.
        return prefs.getString(key, "")
    }

    @JvmStatic
    fun write(key: String?, value: String?) {
        val prefs: SharedPreferences = defaultPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    @JvmStatic
    fun read(key: String?, defaultValue: Int): Int {
        val prefs: SharedPreferences = defaultPreferences
        // Throws ClassCastException if the key holds a value of another type, such as one stored
        // with write(key, 5L).
        return prefs.getInt(key, defaultValue)
    }

    @JvmStatic
    fun read(key: String?, defaultValue: Long): Long {
        val prefs: SharedPreferences = defaultPreferences
        return prefs.getLong(key, defaultValue)
    }

    @JvmStatic
    fun read(key: String?, defaultValue: Boolean): Boolean {
        val prefs: SharedPreferences = defaultPreferences
        return prefs.getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun write(key: String?, value: Int) {
        val prefs: SharedPreferences = defaultPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    @JvmStatic
    fun write(key: String?, value: Long) {
        val prefs: SharedPreferences = defaultPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    @JvmStatic
    fun write(key: String?, value: Boolean) {
        val prefs: SharedPreferences = defaultPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    @JvmStatic
    fun clearAll() {
        val prefs: SharedPreferences = defaultPreferences
        val keys: MutableMap<String, *> = prefs.all
        // Each key is removed through its own delete call, so one editor is opened and applied per
        // key.
        for (entry in keys.entries) {
            val aKey: String = entry.key
            val value: Any? = entry.value
            delete(aKey)
            LoggingUtility.d(TAG, "DELETING Key = $aKey")
        }
        val editor: SharedPreferences.Editor = defaultPreferences.edit()
        editor.apply()
    }

    @JvmStatic
    fun delete(key: String?) {
        val prefs: SharedPreferences = defaultPreferences
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * Update shared preferences context
     */
    @JvmStatic
    fun init(context: Context) {
        // Must run before any read, write, delete or log call; a later call replaces the stored
        // Context.
        prefsContext = context
    }

    @JvmStatic
    fun logAll() {
        val prefs: SharedPreferences = defaultPreferences
        val all: Map<String, *> = prefs.all
        for (entry in all.entries) {
            val theKey: String = entry.key
            val theValue: Any? = entry.value
            // Logs every stored key with its value, whatever its type, at debug level.
            LoggingUtility.d(
                TAG,
                "Key = $theKey" +
                        " Value = $theValue"
            )
        }
    }
}
