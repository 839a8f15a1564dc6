/*
 * Stores values of type T as JSON strings through a CacheDAO, encoding with Gson on save and
 * decoding on read. The single-key get needs setType to be called first, while the overload that
 * takes a Type uses its own. Writes lock on the instance.
 */
package com.pellatia.repository.cache

import com.pellatia.repository.cache.dao.CacheDAO
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import java.lang.reflect.Type

class LocalCache
    <T>(private val cacheDAO: CacheDAO, val gson: Gson) {
    // Set by setType and used by get and getAll to decode; it stays null until then.
    private var type: Type? = null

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

    // generic solution
    fun <T> getObjectList(key: String, classType: Class<T>?): List<T>? {
        val result = cacheDAO[key]
        val tempResult = ArrayList<T>()

        try {
            val arr = JsonParser().parse(result).asJsonArray // get an array from the JSON string
            // do a bit of iteration
            for (obj in arr) {
                tempResult.add(gson.fromJson<T>(obj, classType))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return tempResult
    }

    fun save(key: String, value: T?) {
        synchronized(this) {
            cacheDAO.put(key, gson.toJson(value))
        }
    }

    fun clear() {
        synchronized(this) { cacheDAO.clear() }
    }

    fun delete(key: String) {
        synchronized(this) { cacheDAO.delete(key) }
    }

    fun deleteAll() {
        synchronized(this) { cacheDAO.deleteAll() }
    }

    fun setType(type: Type): LocalCache<T> {
        this.type = type
        return this
    }

    private fun checkType() {
        if (type == null) {
            throw IllegalArgumentException(EXCEPTION_MESSAGE)
        }
    }

    fun setTTL(ttl: Int): LocalCache<T> {
        return this
    }

    companion object {

        const val EXCEPTION_MESSAGE = "Need to specify the type by calling setType()"


        /**
         * Builds a new Gson on each access; with UPPER_CAMEL_CASE, a field named userName is
         * written as UserName.
         */
        @JvmStatic
        val defaultGson: Gson
            get() = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
    }
}
