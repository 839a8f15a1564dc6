/*
 * Works like CacheDAO, but each row also stores an expiry time in epoch milliseconds. put computes
 * the expiry from a day count, and both reads first delete every row whose expiry has passed, so
 * rows already expired when a read starts are not returned. clear, delete and deleteAll remove
 * rows without checking expiry.
 */
package com.pellatia.repository.cache.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import java.util.Calendar

class TTLCacheDao(private val db: SQLiteDatabase, private val tableName: String) {

    companion object {
        // Private Columns
        private const val COLUMN_VALUE = "settings_value"
        private const val COLUMN_KEY = "settings_key"
        private const val COLUMN_EXPIRATION = "settings_expiration"
        private const val COLUMN_TYPE_TEXT = " TEXT "
        private const val COLUMN_TYPE_INTEGER = " INTEGER "
        const val TTL_CACHE_TABLE_NAME = "BaseTTLCache"

        @JvmStatic
        fun createSQLTable(tableName: String): String {
            // For BaseTTLCache this yields CREATE TABLE BaseTTLCache(settings_value TEXT ,
            // settings_key TEXT unique, settings_expiration INTEGER );.
            var query = "CREATE TABLE " + tableName + "(" +
                    COLUMN_VALUE + COLUMN_TYPE_TEXT + ", " +
                    COLUMN_KEY + COLUMN_TYPE_TEXT + "unique, " +
                    COLUMN_EXPIRATION + COLUMN_TYPE_INTEGER +
                    ");"
            return query
        }
    }

    private fun deleteExpiredData() {
        val nowAsMillis = Calendar.getInstance().timeInMillis
        // Strict less-than keeps a row whose expiry equals the current millisecond.
        db.execSQL("DELETE FROM $tableName WHERE $COLUMN_EXPIRATION < $nowAsMillis")
    }

    fun clear() {
        db.execSQL("DELETE FROM " + tableName)
    }

    fun delete(key: String) {
        val whereArgs = arrayOf(key)
        db.delete(tableName, "$COLUMN_KEY = ?", whereArgs)
    }

    fun deleteAll() {
        clear()
    }

    operator fun get(key: String): String? {
        deleteExpiredData()
        val query = "SELECT $COLUMN_VALUE FROM $tableName WHERE $COLUMN_KEY =?"
        val c = db.rawQuery(query, arrayOf(key))
        var value = ""
        if (c.moveToNext()) {
            value = c.getString(c.getColumnIndex(COLUMN_VALUE))
        }
        c.close()
        return value
    }

    fun getAll(): List<String> {
        deleteExpiredData()
        val query = "SELECT " + COLUMN_VALUE + " FROM " + tableName
        val c = db.rawQuery(query, null)
        val result = ArrayList<String>()
        while (c.moveToNext()) {
            result.add(c.getString(c.getColumnIndex(COLUMN_VALUE)))
        }
        c.close()
        return result
    }

    fun put(key: String, value: String?, ttl: Int): Long {
        val contentValues = ContentValues()
        contentValues.put(COLUMN_KEY, key)
        contentValues.put(COLUMN_VALUE, value)
        val futureTimeInMillis = Calendar.getInstance()
        // Calendar.DATE counts days, so a ttl of 5 at 1,000 ms epoch stores 1,000 + 5 × 86,400,000
        // = 432,001,000 ms in a zone without daylight-saving changes; a negative ttl gives an
        // expiry already past.
        futureTimeInMillis.add(Calendar.DATE, ttl)
        contentValues.put(COLUMN_EXPIRATION, futureTimeInMillis.timeInMillis)
        // Replacing on a key conflict also resets the expiry for that key.
        return db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
