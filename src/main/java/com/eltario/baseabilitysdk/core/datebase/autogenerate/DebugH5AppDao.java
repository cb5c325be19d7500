/*
 * Maps DebugH5App objects to rows of the DEBUG_H5_APP SQLite table for the greenDAO AbstractDao
 * base class, with the text column APP_ID as the primary key. The static helpers create and drop
 * the table. The Properties ordinals 0 to 16 fix one column order, and the CREATE statement, both
 * bindValues overloads and both readEntity overloads all follow it. Writes fill a prepared
 * statement at position ordinal plus one, and reads take a cursor offset that is added to each
 * ordinal. The key always comes from the entity's app_id, never from the SQLite row id.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEBUG_H5_APP".
 */
public class DebugH5AppDao extends AbstractDao<DebugH5App, String> {

    /**
     * createTable and dropTable spell this name out as literals rather than using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DEBUG_H5_APP";

    /**
     * Properties of entity DebugH5App.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name; only this one is flagged as key. The ordinal is the column position everywhere:
         * ver_path has ordinal 8, so it is bound at statement index 9 and read at cursor offset +
         * 8.
         */
        public final static Property App_id = new Property(0, String.class, "app_id", true, "APP_ID");
        public final static Property App_name = new Property(1, String.class, "app_name", false, "app_name");
        public final static Property App_code = new Property(2, String.class, "app_code", false, "app_code");
        public final static Property App_type = new Property(3, String.class, "app_type", false, "app_type");
        public final static Property App_icon = new Property(4, String.class, "app_icon", false, "app_icon");
        public final static Property App_plist = new Property(5, String.class, "app_plist", false, "app_plist");
        public final static Property Ver_code = new Property(6, String.class, "ver_code", false, "ver_code");
        public final static Property Ver_name = new Property(7, String.class, "ver_name", false, "ver_name");
        public final static Property Ver_path = new Property(8, String.class, "ver_path", false, "ver_path");
        public final static Property Base_line = new Property(9, String.class, "base_line", false, "base_line");
        public final static Property Md5_str = new Property(10, String.class, "md5_str", false, "md5_str");
        public final static Property Ver_desc = new Property(11, String.class, "ver_desc", false, "ver_desc");
        public final static Property Ver_type = new Property(12, String.class, "ver_type", false, "ver_type");
        public final static Property User_code = new Property(13, String.class, "user_code", false, "user_code");
        public final static Property Create_time = new Property(14, String.class, "create_time", false, "create_time");
        public final static Property Small_appicon = new Property(15, String.class, "small_appicon", false, "small_appicon");
        /**
         * This is the only primitive field, matching the NOT NULL INTEGER column, so it cannot
         * hold null and is read and bound without a null check.
         */
        public final static Property Is_mos_app = new Property(16, int.class, "is_mos_app", false, "is_mos_app");
    }


    public DebugH5AppDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the session to the base class.
     */
    public DebugH5AppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against a database that already has the table does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEBUG_H5_APP\" (" +
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: app_id
                "\"app_name\" TEXT," + // 1: app_name
                "\"app_code\" TEXT," + // 2: app_code
                "\"app_type\" TEXT," + // 3: app_type
                "\"app_icon\" TEXT," + // 4: app_icon
                "\"app_plist\" TEXT," + // 5: app_plist
                "\"ver_code\" TEXT," + // 6: ver_code
                "\"ver_name\" TEXT," + // 7: ver_name
                "\"ver_path\" TEXT," + // 8: ver_path
                "\"base_line\" TEXT," + // 9: base_line
                "\"md5_str\" TEXT," + // 10: md5_str
                "\"ver_desc\" TEXT," + // 11: ver_desc
                "\"ver_type\" TEXT," + // 12: ver_type
                "\"user_code\" TEXT," + // 13: user_code
                "\"create_time\" TEXT," + // 14: create_time
                "\"small_appicon\" TEXT," + // 15: small_appicon
                "\"is_mos_app\" INTEGER NOT NULL );"); // 16: is_mos_app
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBUG_H5_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DebugH5App entity) {
        // Clearing first makes every parameter NULL, so a null field skipped below is stored as
        // NULL. Without this, a value bound for an earlier entity could carry over when the same
        // statement is reused.
        stmt.clearBindings();
 
        String app_id = entity.getApp_id();
        // A null app_id leaves parameter 1 NULL, and the table's PRIMARY KEY NOT NULL constraint
        // then makes SQLite reject the row.
        if (app_id != null) {
            stmt.bindString(1, app_id);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(2, app_name);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(3, app_code);
        }
 
        String app_type = entity.getApp_type();
        if (app_type != null) {
            stmt.bindString(4, app_type);
        }
 
        String app_icon = entity.getApp_icon();
        if (app_icon != null) {
            stmt.bindString(5, app_icon);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(6, app_plist);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(7, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(8, ver_name);
        }
 
        String ver_path = entity.getVer_path();
        if (ver_path != null) {
            stmt.bindString(9, ver_path);
        }
 
        String base_line = entity.getBase_line();
        if (base_line != null) {
            stmt.bindString(10, base_line);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(11, md5_str);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(12, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(13, ver_type);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(14, user_code);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(15, create_time);
        }
 
        String small_appicon = entity.getSmall_appicon();
        if (small_appicon != null) {
            stmt.bindString(16, small_appicon);
        }
        // The int is widened to long and always bound, because the column is NOT NULL and the
        // field has no null state.
        stmt.bindLong(17, entity.getIs_mos_app());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's own SQLiteStatement; the
     * two must list identical indexes and fields, or rows written through one path will differ
     * from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DebugH5App entity) {
        stmt.clearBindings();
 
        String app_id = entity.getApp_id();
        if (app_id != null) {
            stmt.bindString(1, app_id);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(2, app_name);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(3, app_code);
        }
 
        String app_type = entity.getApp_type();
        if (app_type != null) {
            stmt.bindString(4, app_type);
        }
 
        String app_icon = entity.getApp_icon();
        if (app_icon != null) {
            stmt.bindString(5, app_icon);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(6, app_plist);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(7, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(8, ver_name);
        }
 
        String ver_path = entity.getVer_path();
        if (ver_path != null) {
            stmt.bindString(9, ver_path);
        }
 
        String base_line = entity.getBase_line();
        if (base_line != null) {
            stmt.bindString(10, base_line);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(11, md5_str);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(12, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(13, ver_type);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(14, user_code);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(15, create_time);
        }
 
        String small_appicon = entity.getSmall_appicon();
        if (small_appicon != null) {
            stmt.bindString(16, small_appicon);
        }
        stmt.bindLong(17, entity.getIs_mos_app());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's block of columns, so only offset + 0 is read; a NULL
        // there gives a null key rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DebugH5App readEntity(Cursor cursor, int offset) {
        // Constructor arguments are passed in ordinal order 0 to 16, so this relies on the
        // DebugH5App constructor declaring its parameters in exactly that order. Each text column
        // is checked with isNull so SQL NULL becomes Java null.
        DebugH5App entity = new DebugH5App(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // app_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // app_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // app_icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // app_plist
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ver_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ver_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ver_path
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // base_line
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // md5_str
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ver_desc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ver_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // user_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // create_time
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // small_appicon
            cursor.getInt(offset + 16) // is_mos_app
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DebugH5App entity, int offset) {
        // Fills an existing object in place, overwriting every field including app_id, so values
        // the caller set but did not save are lost.
        entity.setApp_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setApp_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_icon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApp_plist(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVer_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVer_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVer_path(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBase_line(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMd5_str(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVer_desc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVer_type(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUser_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCreate_time(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSmall_appicon(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // There is no isNull check here because the column is NOT NULL; getInt would return 0 for
        // a NULL anyway.
        entity.setIs_mos_app(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DebugH5App entity, long rowId) {
        // rowId is ignored because the key is the text app_id, which the entity already had before
        // the insert.
        return entity.getApp_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DebugH5App entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getApp_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DebugH5App entity) {
        // Unlike getKey, this needs a non-null entity. It returns false when app_id is null, which
        // is the case where an insert is rejected by the NOT NULL key.
        return entity.getApp_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The constant true tells the base class that this entity type has setters and can be
        // changed in place, as the second readEntity overload does.
        return true;
    }
    
}
