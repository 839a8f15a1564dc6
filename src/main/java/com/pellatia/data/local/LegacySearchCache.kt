/*
 * Reads and deletes one value stored under a fixed key in a key/value table of a legacy SQLite
 * database. Each method first checks that the database file exists, then opens its own connection
 * and closes it in finally, so no connection is kept between calls. Reading opens the file
 * read-only and deleting opens it read-write. Any exception is swallowed: reading then yields null
 * and deleting does nothing.
 */
package com.pellatia.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase

/** Reads and removes the cached searches kept in the legacy SQLite cache database. */
class LegacySearchCache(private val context: Context) {

    fun readLegacyCachedSearches(): String? {
        val databaseFile = context.getDatabasePath(DATABASE_NAME)
        // Returning here means a missing file never reaches openDatabase. With OPEN_READONLY and
        // no create flag, opening a missing file would throw.
        if (!databaseFile.exists()) {
            return null
        }

        var database: SQLiteDatabase? = null
        try {
            database = SQLiteDatabase.openDatabase(
                databaseFile.absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY,
            )
            val cursor = database.rawQuery(
                "SELECT $COLUMN_VALUE FROM $TABLE_NAME WHERE $COLUMN_KEY = ?",
                arrayOf(CACHED_SEARCHES_KEY),
            )
            // The cursor is closed by use before finally closes the database, including on the
            // early return from inside the block.
            cursor.use {
                return if (it.moveToFirst()) {
                    it.getString(0)
                } else {
                    null
                }
            }
        } catch (_: Exception) {
            return null
        } finally {
            database?.close()
        }
    }

    fun deleteLegacyCachedSearches() {
        val databaseFile = context.getDatabasePath(DATABASE_NAME)
        if (!databaseFile.exists()) {
            return
        }

        var database: SQLiteDatabase? = null
        try {
            database = SQLiteDatabase.openDatabase(
                databaseFile.absolutePath,
                null,
                SQLiteDatabase.OPEN_READWRITE,
            )
            // Removes only the rows under the cached-searches key, so other rows in the table are
            // kept.
            database.delete(
                TABLE_NAME,
                "$COLUMN_KEY = ?",
                arrayOf(CACHED_SEARCHES_KEY),
            )
        } catch (_: Exception) {
        } finally {
            database?.close()
        }
    }

    companion object {
        private const val DATABASE_NAME = "cache.db"
        private const val TABLE_NAME = "Settings"
        private const val COLUMN_KEY = "settings_key"
        private const val COLUMN_VALUE = "settings_value"
        private const val CACHED_SEARCHES_KEY = "cached_searches"
    }
}
