/*
 * Opens, and on first use creates, an SQLite database holding a single cache_app table of app
 * records keyed by app_id. Any version change drops that table and builds it again, so stored rows
 * do not survive an upgrade.
 */
package com.eltario.baseabilitysdk.cordova.cordovaEntity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheAppBDHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 9;//数据库版本

    private static final String DB_NAME = "dawnpro_app1.db";

    public static final String APP_TABLE_NAME = "cache_app";

    public CacheAppBDHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    /**
     * app_id is the primary key, so a plain insert of a second row with the same app_id is
     * rejected; app_name is the only column that must be non-null.
     */
    private static final String sql_str1 = "CREATE TABLE IF NOT EXISTS " + APP_TABLE_NAME +
            " (app_id Long, app_type INTEGER, app_category INTEGER, app_icon TEXT, app_name TEXT NOT NULL, " +
            "app_packagename TEXT, app_startpage TEXT, app_verpath TEXT, app_vername TEXT, current_vername TEXT, " +
            "app_vercode INTEGER, current_vercode INTEGER, app_versize INTEGER, app_desc TEXT, save_path TEXT, " +
            "sort INTEGER, update_time TEXT, installed INTEGER, downloadid LONG, operation INTEGER, PRIMARY KEY (app_id))";


    /**
     * 当数据库第一次被创建的时候执行，例如第一次调用getWritableDatabase()或者getReadableDatabase()
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(sql_str1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        String sql = "DROP TABLE IF EXISTS " + APP_TABLE_NAME;
        db.execSQL(sql);
        // Recreating the table straight after the drop leaves it empty, with the current columns.
        onCreate(db);
    }
}
