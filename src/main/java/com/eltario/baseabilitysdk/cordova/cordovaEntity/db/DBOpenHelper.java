/*
 * Manages the SQLite database for document download records and creates two tables with identical
 * columns, t_filedown and t_mam_filedown.
 */
package com.eltario.baseabilitysdk.cordova.cordovaEntity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String DBNAME = "dfm_docmanger.db";

    private static final int VERSION = 4;

    public DBOpenHelper(Context context) {
        super(context, DBNAME, null, VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each row stores a document id, title, type, md5, a download status code, the saved path,
        // bytes downloaded, total size and a creation date; id is assigned automatically.
        db.execSQL("CREATE TABLE IF NOT EXISTS t_filedown (id integer primary key autoincrement,docid varchar(20),doctitle varchar(100),doctype varchar(10),docmd5 varchar(100),downstatu INTEGER,downpath varchar(100), downlength INTEGER,filesize INTEGER,createdate varchar(20))");
        db.execSQL("CREATE TABLE IF NOT EXISTS t_mam_filedown (id integer primary key autoincrement,docid varchar(20),doctitle varchar(100),doctype varchar(10),docmd5 varchar(100),downstatu INTEGER,downpath varchar(100), downlength INTEGER,filesize INTEGER,createdate varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only t_mam_filedown is dropped; because onCreate uses IF NOT EXISTS, t_filedown keeps
        // its rows and its old columns across an upgrade.
        db.execSQL("DROP TABLE IF EXISTS t_mam_filedown");//删除原表
        onCreate(db);
    }
}
