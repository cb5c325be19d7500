/*
 * Maps ReleaseH5App objects to rows of the seventeen-column RELEASE_H5_APP table, through
 * greenDAO's AbstractDao, with the text app_id as the key. Sixteen columns are nullable TEXT, and
 * the last one, is_mos_app, is a NOT NULL INTEGER backed by a primitive int. The Properties
 * ordinals, the column order in createTable, the bind positions in both bindValues overloads and
 * the cursor offsets in both readEntity methods share one order. Adding, removing or moving a
 * column means editing all five in step. The key methods make the entity's app_id, not the SQLite
 * rowid, the identity of a row.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RELEASE_H5_APP".
*/
public class ReleaseH5AppDao extends AbstractDao<ReleaseH5App, String> {

    /**
     * Must match the literal table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "RELEASE_H5_APP";

    /**
     * Properties of entity ReleaseH5App.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key's column name is upper-case APP_ID, while every other column name is lower-case.
         * Queries built from this Property use APP_ID, and SQLite matches it to the column
         * regardless of case.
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
        /**
         * Stored as TEXT like every field except is_mos_app, so sorting or comparing on
         * create_time in SQL works on strings, not numbers.
         */
        public final static Property Create_time = new Property(14, String.class, "create_time", false, "create_time");
        public final static Property Small_appicon = new Property(15, String.class, "small_appicon", false, "small_appicon");
        /**
         * This is the only property that is not a String. Its ordinal is 16, so it binds at
         * position 17 and reads from offset + 16. Because it is a primitive int it has no null
         * state, which matches the NOT NULL column.
         */
        public final static Property Is_mos_app = new Property(16, int.class, "is_mos_app", false, "is_mos_app");
    }


    /**
     * The constructors differ only in whether a DaoSession is passed to AbstractDao.
     */
    public ReleaseH5AppDao(DaoConfig config) {
        super(config);
    }
    
    public ReleaseH5AppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to the single CREATE TABLE statement. No index is created here, so
        // the primary key on APP_ID is this table's only uniqueness rule.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // is_mos_app is NOT NULL and has no default, so every insert must supply it; both
        // bindValues methods always bind it.
        db.execSQL("CREATE TABLE " + constraint + "\"RELEASE_H5_APP\" (" +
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
        // With ifExists, dropping a table that does not exist is not an error; without it, execSQL
        // fails on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RELEASE_H5_APP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReleaseH5App entity) {
        // Resets all seventeen parameters to NULL, so each null String field skipped below is
        // written as NULL. For example, an entity with only app_id and is_mos_app set binds
        // positions 1 and 17 and leaves positions 2 to 16 as NULL.
        stmt.clearBindings();
 
        // The APP_ID column is PRIMARY KEY NOT NULL. An entity with a null app_id leaves position
        // 1 NULL, and SQLite rejects that row with a constraint error.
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
        // Bound with no condition, since an int cannot be null; bindLong widens it to long, so 1
        // is stored as INTEGER 1.
        stmt.bindLong(17, entity.getIs_mos_app());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReleaseH5App entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw platform
        // SQLiteStatement. The two must stay in step, or rows written by the two paths would
        // differ.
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
        // Must stay at position 17 here as well, matching ordinal 16.
        stmt.bindLong(17, entity.getIs_mos_app());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first of this entity's columns at offset; a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReleaseH5App readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the constructor's parameter order must match the
        // ordinals. Each String column turns SQL NULL into null, while is_mos_app is read with
        // getInt and no null check because its column is NOT NULL.
        ReleaseH5App entity = new ReleaseH5App(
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
    public void readEntity(Cursor cursor, ReleaseH5App entity, int offset) {
        // Overwrites every field of an existing instance from the same columns the
        // constructor-based readEntity uses, so all seventeen setters must appear here too.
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
        // No isNull test is made for the int field, since the NOT NULL column always holds a
        // value.
        entity.setIs_mos_app(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ReleaseH5App entity, long rowId) {
        // rowId is ignored because the key is the text app_id already on the entity; insertion
        // does not change it.
        return entity.getApp_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ReleaseH5App entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getApp_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ReleaseH5App entity) {
        // Only a non-null app_id counts as a key.
        return entity.getApp_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
