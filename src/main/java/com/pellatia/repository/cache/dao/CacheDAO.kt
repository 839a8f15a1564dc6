/*
 * Keeps string values under unique string keys in one SQLite table of the given name, using raw
 * SQL and Android database helpers. createSQLTable gives the DDL to run before any other call. put
 * replaces the row of an existing key, and reads and deletes match on the key column.
 */
package com.pellatia.repository.cache.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

open class CacheDAO(private val db: SQLiteDatabase, private val tableName: String) {

    companion object {
        // Private Columns
        const val CACHE_TABLE_NAME = "Settings"
        private const val COLUMN_VALUE = "settings_value"
        private const val COLUMN_KEY = "settings_key"
        private const val COLUMN_TYPE_TEXT = " TEXT "

        @JvmStatic
        fun createSQLTable(tableName: String): String {
            // For tableName Settings this yields CREATE TABLE Settings(settings_value TEXT ,
            // settings_key TEXT unique);, and the unique key is what lets put replace a row rather
            // than duplicate it.
            var query = "CREATE TABLE " + tableName + "(" +
                    COLUMN_VALUE + COLUMN_TYPE_TEXT + ", " +
                    COLUMN_KEY + COLUMN_TYPE_TEXT + "unique" +
                    ");"
            return query
        }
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

    operator fun get(key: String): String {
        val query = "SELECT $COLUMN_VALUE FROM $tableName WHERE $COLUMN_KEY=?"
        val c = db.rawQuery(query, arrayOf(key))
        var value = ""
        // Only the first row is read; the unique key allows at most one, and with none the initial
        // empty value is returned.
        if (c.moveToNext()) {
            value = c.getString(c.getColumnIndex(COLUMN_VALUE))
        }
        c.close()
        return value
    }

    fun getAll(): List<String> {
        val query = "SELECT " + COLUMN_VALUE + " FROM " + tableName
        val c = db.rawQuery(query, null)
        val result = ArrayList<String>()
        while (c.moveToNext()) {
            result.add(c.getString(c.getColumnIndex(COLUMN_VALUE)))
        }
        c.close()
        return result
    }

    fun put(key: String, value: String?): Long {
        val contentValues = ContentValues()
        contentValues.put(COLUMN_KEY, key)
        contentValues.put(COLUMN_VALUE, value)
        return db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
    }
}
