package com.pellatia.shared

/**
 * In-memory key/value store for handing objects between screens of one process.
 */
object DataStore {
    private val values = HashMap<String, Any?>()

    @JvmStatic
    @Synchronized
    fun put(key: String, value: Any?) {
        values[key] = value
    }

    @JvmStatic
    @Synchronized
    fun get(key: String): Any? = values[key]

    @JvmStatic
    @Synchronized
    fun containsKey(key: String): Boolean = values.containsKey(key)

}
