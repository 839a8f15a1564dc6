package com.pellatia.repository.cache.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * DAL to access the application cache database.
 */
public class CacheDatabaseDAL extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "cache.db";

  private static final int CURRENT_DATABASE_VERSION = 1;

  /**
   * Only isFirstTimeOpen sets this flag, and nothing resets it. Until that method runs,
   * isFirstTimeInstall reports false.
   */
  private static boolean bFirstTimeOpen = false;

  protected static CacheDatabaseDAL instance = null;

  /**
   * Constructor for the CacheDatabaseDAL class.
   *
   * @param context Context object passed to the SQLiteOpenHelper.
   */
  public CacheDatabaseDAL(Context context) {
    super(context, DATABASE_NAME, null, CURRENT_DATABASE_VERSION);
  }

  /**
   * @param context Context object.
   * @return Gets an instance of a CacheDAO for the current thread to use.
   */
  public synchronized static CacheDAO getCacheDao(Context context) {
    CacheDatabaseDAL handle = CacheDatabaseDAL.getHelper(context);
    // The table name must match the one created in onCreate: "Settings" here, "BaseTTLCache" for
    // the TTL cache.
    CacheDAO dao = new CacheDAO(handle.getWritableDatabase(), "Settings");
    return dao;
  }

  /**
   * @param context Context object.
   * @return Gets a TTLCacheDao for the current thread to use.
   */
  public synchronized static TTLCacheDao getTTLCacheDao(Context context) {
    CacheDatabaseDAL handle = CacheDatabaseDAL.getHelper(context);
    TTLCacheDao dao = new TTLCacheDao(handle.getWritableDatabase(), "BaseTTLCache");
    return dao;
  }

  /**
   * Keeps one helper per process. It is built on the application context so that an Activity
   * context passed in is not held by the static field.
   */
  public synchronized static CacheDatabaseDAL getHelper(Context context) {
    if (instance == null) {
      instance = new CacheDatabaseDAL(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String table = CacheDAO.createSQLTable("Settings");
    db.execSQL(table);
    String tableTTL = TTLCacheDao.createSQLTable("BaseTTLCache");
    db.execSQL(tableTTL);
  }

  /**
   * Any version change drops both tables and recreates them, so cached rows are discarded rather
   * than migrated.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + "Settings");
    db.execSQL("DROP TABLE IF EXISTS " + "BaseTTLCache");
    onCreate(db);
  }

  /**
   * Tries to open the cache database read-only; if that fails, the app is flagged as running for
   * the first time after install.
   *
   * @param context Context object.
   */
  public static void isFirstTimeOpen(Context context) {
    try {
      String path = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
      // Opening read-only never creates the file, so a missing database throws and lands in the
      // catch. This must run before getCacheDao or getTTLCacheDao first opens the database for
      // writing, which creates the file; after that the flag can no longer become true.
      SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).close();
    } catch (SQLException e) {
      bFirstTimeOpen = true;
    }
  }

  public static boolean isFirstTimeInstall() {
    return bFirstTimeOpen;
  }
}
