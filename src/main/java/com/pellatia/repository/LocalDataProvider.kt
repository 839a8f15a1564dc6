/*
 * Stores values of T as Gson JSON strings in a CacheDAO under string keys and decodes them back,
 * using either the Type set through setType or one passed per call. Every DAO access runs inside
 * synchronized(this), so concurrent reads, writes and deletes on one provider happen one at a
 * time.
 */
package com.pellatia.repository

import com.pellatia.repository.cache.dao.CacheDAO
import com.google.gson.Gson
import java.lang.reflect.Type

class LocalDataProvider<T>(val cacheDao: CacheDAO) {
    companion object {
        const val EXCEPTION_MESSAGE = "Need to specify the type by calling setType()"
    }

    /**
     * get(key) throws IllegalArgumentException while this is still null, so setType must be called
     * first.
     */
    private var type: Type? = null
    val gson = Gson()

    fun setTTL(ttl: Int): LocalDataProvider<T> {
        return this
    }

    fun setType(type: Type): LocalDataProvider<T> {
        this.type = type;
        return this
    }

    /**
     * Returns null when the DAO has no entry for the key; otherwise decodes the JSON with the
     * stored type.
     */
    fun get(key: String):T? {
        checkType()
        synchronized(this) {
            cacheDao.get(key)?.let {
                return gson.fromJson<T>(it, type)
            }
        }
        return null
    }

    /**
     * Decodes with the given type, so it works without setType.
     */
    fun get(key: String, type: Type): T? {
        synchronized(this) {
            cacheDao.get(key)?.let {
                return gson.fromJson<T>(it, type)
            }
        }
        return null
    }

    private fun checkType() {
        if (type == null) {
            throw IllegalArgumentException(EXCEPTION_MESSAGE)
        }
    }

    fun clear() {
        synchronized(this) {
            cacheDao.clear()
        }
    }

    fun delete(key: String) {
        synchronized(this) {
            cacheDao.delete(key)
        }
    }

    fun deleteAll() {
        synchronized(this) {
            cacheDao.deleteAll()
        }
    }

    fun getAll(): List<T> {
        val list = mutableListOf<T>()
        synchronized(this) {
            cacheDao.getAll().forEach {
                list.add(gson.fromJson(it, this.type))
            }
        }
        return list
    }

    fun save(key:String, value: T?){
        synchronized(this) {
            // Gson serializes a null value as the JSON text null.
            cacheDao.put(key, gson.toJson(value))
        }
    }

}
