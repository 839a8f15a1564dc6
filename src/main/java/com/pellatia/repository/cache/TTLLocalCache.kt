/*
 * The same JSON-through-Gson cache as LocalCache, but backed by a TTLCacheDao so that each save
 * carries an expiry; the ttl field, set by setTTL, is passed on every put.
 */
package com.pellatia.repository.cache

import com.pellatia.repository.cache.dao.TTLCacheDao
import com.google.gson.Gson
import java.lang.reflect.Type

class TTLLocalCache
    <T>(private val cacheDAO: TTLCacheDao, val gson: Gson) {

    private var type: Type? = null
    // Days until expiry, since the DAO adds it to the date field; the default of 5 makes a save at
    // noon expire at noon five days later.
    private var ttl = 5

    operator fun get(key: String): T? {
        checkType()
        return gson.fromJson(cacheDAO[key], type)
    }

    operator fun get(key: String, type: Type): T? {
        return gson.fromJson(cacheDAO[key], type)
    }

    fun getAll(): List<T> {
        val result = ArrayList<T>()
        for (objectString in cacheDAO.getAll()) {
            result.add(gson.fromJson(objectString, type))
        }
        return result
    }

    fun save(key: String, value: T?) {
        cacheDAO.put(key, gson.toJson(value), ttl)
    }

    fun clear() {
        cacheDAO.clear()
    }

    fun delete(key: String) {
        cacheDAO.delete(key)
    }

    fun deleteAll() {
        cacheDAO.deleteAll()
    }

    fun setType(type: Type): TTLLocalCache<T> {
        this.type = type
        return this
    }

    private fun checkType() {
        if (type == null) {
            throw IllegalArgumentException(EXCEPTION_MESSAGE)
        }
    }

    // Affects only later saves; entries already stored keep their expiry.
    fun setTTL(ttl: Int): TTLLocalCache<T> {
        this.ttl = ttl
        return this
    }

    companion object {
        const val EXCEPTION_MESSAGE = "Need to specify the type by calling setType()"
    }
}
