/*
 * An SQLiteOpenHelper for "listings.db" at version 20 that keeps six key/value tables, each
 * created by CacheDAO.createSQLTable. The companion hands out a CacheDAO per table, all over the
 * writable database of one lazily created helper. onUpgrade reads from the old schema before
 * dropping anything, then recreates the tables and inserts the saved rows again. Starting from 18,
 * it reads the older tables through the get* readers. Starting from 19, it runs
 * upgradeToVersion20. Any other old version wipes the tables. The get* readers and insert catch
 * every exception and only log it through trackMigrationError, so a missing table gives an empty
 * list instead of a failed upgrade.
 */
package com.pellatia.mobile.android.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.models.ContactedPropertyModel
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncItem
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.cache.dao.CacheDAO
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import java.util.Date

/**
 * The nullable context is passed straight to SQLiteOpenHelper. Version changes come from
 * CURRENT_DATABASE_VERSION.
 */
class AppDatabase(val context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, CURRENT_DATABASE_VERSION) {
    /**
     * Used only by the version-18 migration, both to parse favorite criteria JSON and to serialize
     * favorites and contacted rows.
     */
    val gson = LocalCache.defaultGson

    /**
     * Dates are stored as epoch milliseconds. A value of 0 or below stays null, while for example
     * 1500 becomes a Date 1.5 seconds after the epoch.
     */
    private fun getContactedProperties(db: SQLiteDatabase): List<ContactedPropertyModel> {
        val list = mutableListOf<ContactedPropertyModel>()

        // An exception stops the loop, but the rows already added are still returned, so the
        // result can be partial.
        try {
            db.rawQuery("SELECT * FROM contactedProperties", null).use { cursor ->

                while (cursor.moveToNext()) {
                    val contacted = ContactedPropertyModel()
                    contacted.listingKey = cursor.getString(cursor.getColumnIndex("listingKey"))

                    var emailContactDate: Date? = null
                    var phoneContactDate: Date? = null
                    val emailMilliseconds = cursor.getLong(cursor.getColumnIndex("emailContactDate"))
                    val phoneMilliseconds = cursor.getLong(cursor.getColumnIndex("callContactDate"))

                    if (emailMilliseconds > 0) {
                        emailContactDate = Date().apply { time = emailMilliseconds }
                    }
                    if (phoneMilliseconds > 0) {
                        phoneContactDate = Date().apply { time = phoneMilliseconds }
                    }
                    contacted.emailContactDate = emailContactDate
                    contacted.phoneContactDate = phoneContactDate
                    list.add(contacted)
                }
            }
        } catch (e: Exception) {
            trackMigrationError(e)
        }

        return list
    }

    /**
     * The integer "action" column becomes syncAction. Criteria JSON is parsed into
     * ListingSearchCriteria only when the column is non-null, otherwise criteria keeps its
     * default.
     */
    private fun getFavorites(db: SQLiteDatabase): List<FavoriteListingSyncItem> {
        val list = mutableListOf<FavoriteListingSyncItem>()
        try {
            db.rawQuery("SELECT * FROM MyFavorites", null).use { cursor ->
                while (cursor.moveToNext()) {
                    val favorite = FavoriteListingSyncItem()
                    val listingKey = cursor.getString(cursor.getColumnIndex("listingKey"))
                    favorite.listingKey = listingKey
                    favorite.syncAction = cursor.getInt(cursor.getColumnIndex("action"))
                    val criteria = cursor.getString(cursor.getColumnIndex("criteria"))
                    if (criteria != null) {
                        favorite.criteria = gson.fromJson(criteria, ListingSearchCriteria::class.java)
                    }
                    list.add(favorite)
                }
            }
        } catch (e: Exception) {
            trackMigrationError(e)
        }

        return list
    }

    /**
     * Collects the reviewKey column of every flagged-review row, in cursor order.
     */
    private fun getFlagged(db: SQLiteDatabase): List<String> {
        val list = mutableListOf<String>()
        try {
            db.rawQuery("SELECT * FROM FlaggedReviews", null).use { cursor ->

                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("reviewKey")))
                }

            }
        } catch (e: Exception) {
            trackMigrationError(e)
        }

        return list
    }

    /**
     * Collects the reviewKey column of every marked-review row, in cursor order.
     */
    private fun getMarked(db: SQLiteDatabase): List<String> {
        val list = mutableListOf<String>()
        try {
            db.rawQuery("SELECT * FROM MarkedReviews", null).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("reviewKey")))
                }

            }
        } catch (e: Exception) {
            trackMigrationError(e)
        }

        return list
    }

    /**
     * Collects the listingKey of every visited listing, in cursor order.
     */
    private fun getVisitedPins(db: SQLiteDatabase): List<String> {
        val list = mutableListOf<String>()
        try {
            db.rawQuery("SELECT * FROM VisitedListings", null).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("listingKey")))
                }
            }
        } catch (e: Exception) {
            trackMigrationError(e)
        }

        return list
    }

    /**
     * The positional insert binds value to the table's first declared column and key to the
     * second, so callers must pass them in that order. A failed row is logged and skipped, and the
     * remaining inserts still run.
     */
    private fun insert(db: SQLiteDatabase, tableName: String, value: String, key: String) {
        try {
            val insertQuery = "INSERT INTO $tableName VALUES (?,?)"
            db.execSQL(insertQuery, arrayOf<Any?>(value, key))
        } catch (e: Exception) {
            trackMigrationError(e)
        }
    }

    private fun trackMigrationError(ex: Exception) {
        val msg = ex.message
        val st = ex.stackTrace
        LoggingUtility.d("Db Migration", "Message: $msg, StackTrace: $st")
    }

    /**
     * Returns parallel lists of the settings_key and settings_value columns for every row of table
     * s, where index i of both lists is the same row. Unlike the other readers it has no
     * try/catch, so a missing table throws out of onUpgrade.
     */
    private fun AppDatabase.getAll(
        database: SQLiteDatabase,
        database1: AppDatabase,
        s: String
    ): Pair<List<String>, List<String>> {
        val cursor = database.rawQuery("SELECT * FROM $s", null)
        val keys = mutableListOf<String>()
        val values = mutableListOf<String>()

        cursor.use {
            while (cursor.moveToNext()) {
                val key = cursor.getString(cursor.getColumnIndex(database1.COLUMN_KEY))
                val value = cursor.getString(cursor.getColumnIndex(database1.COLUMN_VALUE))
                keys.add(key)
                values.add(value)
            }
        }

        return Pair(keys, values)
    }

    /**
     * Upgrades database schema to version 20.
     * @param db The database to upgrade
     */
    private fun upgradeToVersion20(db: SQLiteDatabase) {
        // Maps Java field names to UpperCamelCase JSON names, so for example listingKey reads and
        // writes "ListingKey". The same instance both reads and writes, so the stored JSON keeps
        // that naming.
        val upperCamelGson =
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()

        // Every table is read before the drops below, because dropping destroys the rows.
        val (visitedKeys, visitedValues) = getAll(db, this, "visited")
        val (markedKeys, markedVlues) = getAll(db, this, "marked")
        val (flaggedKeys, flaggedValues) = getAll(db, this, "flagged")
        val favorites = mutableListOf<FavoriteListingSyncItem>()
        val (favouritesKeys, favouritesValues) = getAll(db, this, "favorite")

        // Stored keys are discarded, and each favorite's key is recovered from its deserialized
        // listingKey.
        for ((_, f1) in favouritesKeys.zip(favouritesValues)) {
            favorites.add(upperCamelGson.fromJson(f1, FavoriteListingSyncItem::class.java))
        }

        val contactedProperties = mutableListOf<ContactedPropertyModel>()

        val (contactedKeys, contactedValues) = getAll(db, this, "contacted")

        for ((_, f) in contactedKeys.zip(contactedValues)) {
            contactedProperties.add(upperCamelGson.fromJson(f, ContactedPropertyModel::class.java))
        }

        // favorite_note is dropped along with the rest, but its rows are never read, so notes are
        // not carried into the new tables.
        db.execSQL("DROP TABLE IF EXISTS favorite")
        db.execSQL("DROP TABLE IF EXISTS visited")
        db.execSQL("DROP TABLE IF EXISTS contacted")
        db.execSQL("DROP TABLE IF EXISTS marked")
        db.execSQL("DROP TABLE IF EXISTS flagged")
        db.execSQL("DROP TABLE IF EXISTS favorite_note")
        onCreate(db)

        // Favorites and contacted rows whose listingKey is null are left out of the new tables.
        for (f in favorites) {
            val key = f.listingKey
            if (key != null) {
                val listingKey = key
                val value = upperCamelGson.toJson(f)
                insert(db, "favorite", value, listingKey)
            }
        }

        for (f in contactedProperties) {
            val key = f.listingKey
            if (key != null) {
                val listingKey = key
                val value = upperCamelGson.toJson(f)
                insert(db, "contacted", value, listingKey)
            }
        }

        // Visited, marked and flagged rows are copied verbatim with their original key and value.
        for ((key, value) in visitedKeys.zip(visitedValues)) {
            insert(db,"visited", value, key)
        }

        for ((key, value) in markedKeys.zip(markedVlues)) {
            insert(db,"marked", value, key)
        }

        for ((key, value) in flaggedKeys.zip(flaggedValues)) {
            insert(db, "flagged", value, key)
        }
    }

    /**
     * Creates all six tables, and also serves as the rebuild step after each drop in onUpgrade.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CacheDAO.createSQLTable(FAVORITE_TABLE_NAME))
        db.execSQL(CacheDAO.createSQLTable(VISITED_TABLE_NAME))
        db.execSQL(CacheDAO.createSQLTable(CONTACTED_TABLE_NAME))
        db.execSQL(CacheDAO.createSQLTable(MARKED_TABLE_NAME))
        db.execSQL(CacheDAO.createSQLTable(FLAGGED_TABLE_NAME))
        db.execSQL(CacheDAO.createSQLTable(FAVORITE_NOTE_TABLE_NAME))
    }

    /**
     * Only oldVersion picks the path, and newVersion is never read. For example, 18 converts the
     * renamed tables, 19 runs upgradeToVersion20, and 17 falls to the wipe branch.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        when (oldVersion) {
            // All five old tables are read into memory first, because the drops below delete them.
            18 -> {
                val favorites = getFavorites(db)
                val visited = getVisitedPins(db)
                val contacted = getContactedProperties(db)
                val flagged = getFlagged(db)
                val marked = getMarked(db)
                db.execSQL("DROP TABLE IF EXISTS VisitedListings")
                db.execSQL("DROP TABLE IF EXISTS contactedProperties")
                db.execSQL("DROP TABLE IF EXISTS FlaggedReviews")
                db.execSQL("DROP TABLE IF EXISTS MarkedReviews")
                db.execSQL("DROP TABLE IF EXISTS MyFavorites")
                onCreate(db)

                for (f in favorites) {
                    val key = f.listingKey
                    if (key != null) {
                        // Written with the default LocalCache Gson here, while the 19-to-20 path
                        // uses UpperCamelCase naming.
                        val value = gson.toJson(f)
                        insert(db, FAVORITE_TABLE_NAME, value, key)
                    }
                }

                // Visited listings, flagged reviews and marked reviews store the same string as
                // both key and value.
                for (v in visited) {
                    insert(db, VISITED_TABLE_NAME, v, v)
                }

                for (f in contacted) {
                    val key = f.listingKey
                    if (key != null) {
                        val value = gson.toJson(f)
                        insert(db, CONTACTED_TABLE_NAME, value, key)
                    }
                }

                for (f in flagged) {
                    insert(db, FLAGGED_TABLE_NAME, f, f)
                }

                for (m in marked) {
                    insert(db, MARKED_TABLE_NAME, m, m)
                }
            }

            19 -> {
                upgradeToVersion20(db)
            }
            else -> {
                // Every other old version keeps no data: all six tables are dropped and recreated
                // empty.
                db.execSQL("DROP TABLE IF EXISTS favorite")
                db.execSQL("DROP TABLE IF EXISTS visited")
                db.execSQL("DROP TABLE IF EXISTS contacted")
                db.execSQL("DROP TABLE IF EXISTS marked")
                db.execSQL("DROP TABLE IF EXISTS flagged")
                db.execSQL("DROP TABLE IF EXISTS favorite_note")
                onCreate(db)
            }
        }
    }

    companion object {
        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade with the version stored on the
         * device.
         */
        private const val CURRENT_DATABASE_VERSION = 20

        private const val DATABASE_NAME = "listings.db"
        private const val FAVORITE_TABLE_NAME = "favorite"
        private const val VISITED_TABLE_NAME = "visited"
        private const val CONTACTED_TABLE_NAME = "contacted"
        private const val MARKED_TABLE_NAME = "marked"
        private const val FLAGGED_TABLE_NAME = "flagged"
        private const val FAVORITE_NOTE_TABLE_NAME = "favorite_note"
        /**
         * The single helper shared by every DAO getter, created on first use by getHelper.
         */
        private var instance: AppDatabase? = null

        /**
         * Each call builds a new CacheDAO, but all DAOs share the one helper's writable database.
         * Opening it the first time can trigger onCreate or onUpgrade.
         */
        @JvmStatic
        @Synchronized
        fun getFavoriteDao(context: Context) = CacheDAO(getHelper(context).writableDatabase, FAVORITE_TABLE_NAME)

        @JvmStatic
        @Synchronized
        fun getVisitedDao(context: Context) = CacheDAO(getHelper(context).writableDatabase, VISITED_TABLE_NAME)

        @JvmStatic
        @Synchronized
        fun getContactedDao(context: Context) = CacheDAO(getHelper(context).writableDatabase, CONTACTED_TABLE_NAME)

        @JvmStatic
        @Synchronized
        fun getMarkedDao(context: Context) = CacheDAO(getHelper(context).writableDatabase, MARKED_TABLE_NAME)

        @JvmStatic
        @Synchronized
        fun getFlaggedDao(context: Context) = CacheDAO(getHelper(context).writableDatabase, FLAGGED_TABLE_NAME)

        @JvmStatic
        @Synchronized
        fun getFavoriteNotesDao(context: Context) =
            CacheDAO(getHelper(context).writableDatabase, FAVORITE_NOTE_TABLE_NAME)

        @JvmStatic
        @Synchronized
        private fun getHelper(context: Context): AppDatabase {
            if (instance == null) {
                instance = AppDatabase(context)
            }
            return instance!!
        }
    }

    /**
     * The key and value column names that getAll reads from the version-19 tables.
     */
    private val COLUMN_KEY = "settings_key"
    private val COLUMN_VALUE = "settings_value"
}
