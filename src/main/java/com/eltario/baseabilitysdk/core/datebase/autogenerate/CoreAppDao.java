/*
 * Maps CoreApp objects to and from rows of the SQLite table CORE_APP for greenDAO's AbstractDao,
 * which drives the inserts, updates, queries and deletes through the overrides here. Properties
 * lists the 37 columns with their ordinals, and createTable declares the same columns in the same
 * order. Both bindValues overloads copy entity fields into statement parameters at ordinal + 1,
 * and both readEntity overloads read cursor columns at offset + ordinal. The key helpers all use
 * app_id, the text primary key at ordinal 3. Each column's position must stay aligned across
 * Properties, createTable, both bindValues and both readEntity, so adding or reordering a column
 * means editing all six places together.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.CoreApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CORE_APP".
*/
public class CoreAppDao extends AbstractDao<CoreApp, String> {

    /**
     * createTable and dropTable write the quoted name "CORE_APP" as a literal instead of using
     * this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "CORE_APP";

    /**
     * Properties of entity CoreApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name. The ordinal is the cursor column used by readEntity (offset + ordinal) and
         * is one less than the bind index in bindValues, so IsShowProgress at ordinal 0 binds to
         * parameter 1.
         */
        public final static Property IsShowProgress = new Property(0, boolean.class, "isShowProgress", false, "IS_SHOW_PROGRESS");
        public final static Property CurrentValue = new Property(1, String.class, "currentValue", false, "CURRENT_VALUE");
        public final static Property User_code = new Property(2, String.class, "user_code", false, "USER_CODE");
        /**
         * App_id is the only property whose primary-key flag is true, and its String type matches
         * the key type String in AbstractDao<CoreApp, String>, which readKey, getKey and hasKey
         * return or test.
         */
        public final static Property App_id = new Property(3, String.class, "app_id", true, "APP_ID");
        public final static Property App_code = new Property(4, String.class, "app_code", false, "APP_CODE");
        public final static Property App_name = new Property(5, String.class, "app_name", false, "APP_NAME");
        public final static Property App_desc = new Property(6, String.class, "app_desc", false, "APP_DESC");
        public final static Property App_plist = new Property(7, String.class, "app_plist", false, "APP_PLIST");
        public final static Property App_type = new Property(8, String.class, "app_type", false, "APP_TYPE");
        public final static Property App_sort = new Property(9, String.class, "app_sort", false, "APP_SORT");
        public final static Property Identifier = new Property(10, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Package_name = new Property(11, String.class, "package_name", false, "PACKAGE_NAME");
        public final static Property Start_page = new Property(12, String.class, "start_page", false, "START_PAGE");
        public final static Property Ver_code = new Property(13, String.class, "ver_code", false, "VER_CODE");
        public final static Property Ver_name = new Property(14, String.class, "ver_name", false, "VER_NAME");
        public final static Property Ver_desc = new Property(15, String.class, "ver_desc", false, "VER_DESC");
        public final static Property Ver_type = new Property(16, String.class, "ver_type", false, "VER_TYPE");
        public final static Property Ver_id = new Property(17, String.class, "ver_id", false, "VER_ID");
        public final static Property App_path = new Property(18, String.class, "app_path", false, "APP_PATH");
        public final static Property Md5_str = new Property(19, String.class, "md5_str", false, "MD5_STR");
        public final static Property File_realname = new Property(20, String.class, "file_realname", false, "FILE_REALNAME");
        public final static Property App_icon_path = new Property(21, String.class, "app_icon_path", false, "APP_ICON_PATH");
        public final static Property Small_app_icon_path = new Property(22, String.class, "small_app_icon_path", false, "SMALL_APP_ICON_PATH");
        public final static Property Create_time = new Property(23, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Transfer_type = new Property(24, String.class, "transfer_type", false, "TRANSFER_TYPE");
        public final static Property Cookiekey = new Property(25, String.class, "cookiekey", false, "COOKIEKEY");
        public final static Property Domainname = new Property(26, String.class, "domainname", false, "DOMAINNAME");
        public final static Property Count = new Property(27, String.class, "count", false, "COUNT");
        public final static Property TodoNum = new Property(28, String.class, "todoNum", false, "TODO_NUM");
        /**
         * int-typed properties such as this one, Is_mos_app and Is_myapp become INTEGER NOT NULL
         * columns, because they are bound and read without a null check.
         */
        public final static Property Enable_nav_bar = new Property(29, int.class, "enable_nav_bar", false, "ENABLE_NAV_BAR");
        public final static Property Category_name = new Property(30, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Is_mos_app = new Property(31, int.class, "is_mos_app", false, "IS_MOS_APP");
        public final static Property Myapp_sort_num = new Property(32, String.class, "myapp_sort_num", false, "MYAPP_SORT_NUM");
        public final static Property Is_myapp = new Property(33, int.class, "is_myapp", false, "IS_MYAPP");
        /**
         * Like IsShowProgress at ordinal 0, this boolean is stored as INTEGER 1 or 0 and decoded
         * by testing for a nonzero value.
         */
        public final static Property IfInstalled = new Property(34, boolean.class, "ifInstalled", false, "IF_INSTALLED");
        public final static Property Jump_type = new Property(35, String.class, "jump_type", false, "JUMP_TYPE");
        public final static Property Jump_url = new Property(36, String.class, "jump_url", false, "JUMP_URL");
    }


    /**
     * Without a DaoSession, this DAO works alone and is not tied to the other DAOs of a session.
     */
    public CoreAppDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * greenDAO's DaoSession normally builds DAOs through this constructor and passes itself in, so
     * the DAO belongs to that session.
     */
    public CoreAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS "CORE_APP" (", and
        // running it on an existing table does nothing. With false, SQLite throws an error if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here matches the Property ordinals. The primitive fields (booleans and
        // ints) are NOT NULL because bindValues always binds them and readEntity reads them
        // without an isNull check. APP_ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row
        // whose key is NULL or repeats an existing key.
        db.execSQL("CREATE TABLE " + constraint + "\"CORE_APP\" (" +
                "\"IS_SHOW_PROGRESS\" INTEGER NOT NULL ," + // 0: isShowProgress
                "\"CURRENT_VALUE\" TEXT," + // 1: currentValue
                "\"USER_CODE\" TEXT," + // 2: user_code
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 3: app_id
                "\"APP_CODE\" TEXT," + // 4: app_code
                "\"APP_NAME\" TEXT," + // 5: app_name
                "\"APP_DESC\" TEXT," + // 6: app_desc
                "\"APP_PLIST\" TEXT," + // 7: app_plist
                "\"APP_TYPE\" TEXT," + // 8: app_type
                "\"APP_SORT\" TEXT," + // 9: app_sort
                "\"IDENTIFIER\" TEXT," + // 10: identifier
                "\"PACKAGE_NAME\" TEXT," + // 11: package_name
                "\"START_PAGE\" TEXT," + // 12: start_page
                "\"VER_CODE\" TEXT," + // 13: ver_code
                "\"VER_NAME\" TEXT," + // 14: ver_name
                "\"VER_DESC\" TEXT," + // 15: ver_desc
                "\"VER_TYPE\" TEXT," + // 16: ver_type
                "\"VER_ID\" TEXT," + // 17: ver_id
                "\"APP_PATH\" TEXT," + // 18: app_path
                "\"MD5_STR\" TEXT," + // 19: md5_str
                "\"FILE_REALNAME\" TEXT," + // 20: file_realname
                "\"APP_ICON_PATH\" TEXT," + // 21: app_icon_path
                "\"SMALL_APP_ICON_PATH\" TEXT," + // 22: small_app_icon_path
                "\"CREATE_TIME\" TEXT," + // 23: create_time
                "\"TRANSFER_TYPE\" TEXT," + // 24: transfer_type
                "\"COOKIEKEY\" TEXT," + // 25: cookiekey
                "\"DOMAINNAME\" TEXT," + // 26: domainname
                "\"COUNT\" TEXT," + // 27: count
                "\"TODO_NUM\" TEXT," + // 28: todoNum
                "\"ENABLE_NAV_BAR\" INTEGER NOT NULL ," + // 29: enable_nav_bar
                "\"CATEGORY_NAME\" TEXT," + // 30: category_name
                "\"IS_MOS_APP\" INTEGER NOT NULL ," + // 31: is_mos_app
                "\"MYAPP_SORT_NUM\" TEXT," + // 32: myapp_sort_num
                "\"IS_MYAPP\" INTEGER NOT NULL ," + // 33: is_myapp
                "\"IF_INSTALLED\" INTEGER NOT NULL ," + // 34: ifInstalled
                "\"JUMP_TYPE\" TEXT," + // 35: jump_type
                "\"JUMP_URL\" TEXT);"); // 36: jump_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "CORE_APP", which does nothing when
        // the table is missing. With false, SQLite raises an error if the table does not exist.
        // All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORE_APP\"";
        db.execSQL(sql);
    }

    /**
     * This overload binds through greenDAO's Database abstraction and the one below binds through
     * a raw SQLiteStatement. Their bodies must stay identical, or rows would be written
     * differently depending on which statement type is used.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CoreApp entity) {
        // Statements can be reused across entities, and a null string field is skipped rather than
        // bound. Clearing first makes every skipped parameter NULL; without it, a value left over
        // from the previous entity would be written into this row.
        stmt.clearBindings();
        // Bind indexes are 1-based, so ordinal 0 uses parameter 1. true is written as 1 and false
        // as 0, which readEntity decodes with getShort != 0.
        stmt.bindLong(1, entity.getIsShowProgress() ? 1L: 0L);
 
        String currentValue = entity.getCurrentValue();
        if (currentValue != null) {
            stmt.bindString(2, currentValue);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(3, user_code);
        }
 
        // app_id is the primary key at parameter 4. If it is null, the parameter stays NULL after
        // clearBindings and the NOT NULL constraint makes SQLite reject the insert.
        String app_id = entity.getApp_id();
        if (app_id != null) {
            stmt.bindString(4, app_id);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(5, app_code);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(6, app_name);
        }
 
        String app_desc = entity.getApp_desc();
        if (app_desc != null) {
            stmt.bindString(7, app_desc);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(8, app_plist);
        }
 
        String app_type = entity.getApp_type();
        if (app_type != null) {
            stmt.bindString(9, app_type);
        }
 
        String app_sort = entity.getApp_sort();
        if (app_sort != null) {
            stmt.bindString(10, app_sort);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(11, identifier);
        }
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(12, package_name);
        }
 
        String start_page = entity.getStart_page();
        if (start_page != null) {
            stmt.bindString(13, start_page);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(14, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(15, ver_name);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(16, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(17, ver_type);
        }
 
        String ver_id = entity.getVer_id();
        if (ver_id != null) {
            stmt.bindString(18, ver_id);
        }
 
        String app_path = entity.getApp_path();
        if (app_path != null) {
            stmt.bindString(19, app_path);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(20, md5_str);
        }
 
        String file_realname = entity.getFile_realname();
        if (file_realname != null) {
            stmt.bindString(21, file_realname);
        }
 
        String app_icon_path = entity.getApp_icon_path();
        if (app_icon_path != null) {
            stmt.bindString(22, app_icon_path);
        }
 
        String small_app_icon_path = entity.getSmall_app_icon_path();
        if (small_app_icon_path != null) {
            stmt.bindString(23, small_app_icon_path);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(24, create_time);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(25, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(26, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(27, domainname);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(28, count);
        }
 
        String todoNum = entity.getTodoNum();
        if (todoNum != null) {
            stmt.bindString(29, todoNum);
        }
        // The primitive int is widened to long and bound every time, and no null check is needed,
        // so ENABLE_NAV_BAR always gets a value and meets its NOT NULL constraint.
        stmt.bindLong(30, entity.getEnable_nav_bar());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(31, category_name);
        }
        // Is_mos_app follows the same unconditional int binding, at parameter 32 for ordinal 31.
        stmt.bindLong(32, entity.getIs_mos_app());
 
        String myapp_sort_num = entity.getMyapp_sort_num();
        if (myapp_sort_num != null) {
            stmt.bindString(33, myapp_sort_num);
        }
        stmt.bindLong(34, entity.getIs_myapp());
        // Like parameter 1, this boolean is converted to 1L or 0L so that it fits the INTEGER NOT
        // NULL column IF_INSTALLED.
        stmt.bindLong(35, entity.getIfInstalled() ? 1L: 0L);
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(36, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            // Parameter 37 is the last one, matching the 37 columns in createTable. A statement
            // with a different column count would leave parameters unbound or go out of range.
            stmt.bindString(37, jump_url);
        }
    }

    /**
     * This overload mirrors the DatabaseStatement version line for line for
     * android.database.sqlite.SQLiteStatement, with the same indexes and the same null skipping.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoreApp entity) {
        // As above, clearing the bindings turns each null string field into NULL instead of a
        // value kept from an earlier bind.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIsShowProgress() ? 1L: 0L);
 
        String currentValue = entity.getCurrentValue();
        if (currentValue != null) {
            stmt.bindString(2, currentValue);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(3, user_code);
        }
 
        String app_id = entity.getApp_id();
        // A null app_id leaves parameter 4 NULL, and the insert fails on the primary-key NOT NULL
        // constraint.
        if (app_id != null) {
            stmt.bindString(4, app_id);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(5, app_code);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(6, app_name);
        }
 
        String app_desc = entity.getApp_desc();
        if (app_desc != null) {
            stmt.bindString(7, app_desc);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(8, app_plist);
        }
 
        String app_type = entity.getApp_type();
        if (app_type != null) {
            stmt.bindString(9, app_type);
        }
 
        String app_sort = entity.getApp_sort();
        if (app_sort != null) {
            stmt.bindString(10, app_sort);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(11, identifier);
        }
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(12, package_name);
        }
 
        String start_page = entity.getStart_page();
        if (start_page != null) {
            stmt.bindString(13, start_page);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(14, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(15, ver_name);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(16, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(17, ver_type);
        }
 
        String ver_id = entity.getVer_id();
        if (ver_id != null) {
            stmt.bindString(18, ver_id);
        }
 
        String app_path = entity.getApp_path();
        if (app_path != null) {
            stmt.bindString(19, app_path);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(20, md5_str);
        }
 
        String file_realname = entity.getFile_realname();
        if (file_realname != null) {
            stmt.bindString(21, file_realname);
        }
 
        String app_icon_path = entity.getApp_icon_path();
        if (app_icon_path != null) {
            stmt.bindString(22, app_icon_path);
        }
 
        String small_app_icon_path = entity.getSmall_app_icon_path();
        if (small_app_icon_path != null) {
            stmt.bindString(23, small_app_icon_path);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(24, create_time);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(25, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(26, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(27, domainname);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(28, count);
        }
 
        String todoNum = entity.getTodoNum();
        if (todoNum != null) {
            stmt.bindString(29, todoNum);
        }
        stmt.bindLong(30, entity.getEnable_nav_bar());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(31, category_name);
        }
        stmt.bindLong(32, entity.getIs_mos_app());
 
        String myapp_sort_num = entity.getMyapp_sort_num();
        if (myapp_sort_num != null) {
            stmt.bindString(33, myapp_sort_num);
        }
        stmt.bindLong(34, entity.getIs_myapp());
        // This boolean is stored as 1 or 0, the same encoding as parameter 1 above.
        stmt.bindLong(35, entity.getIfInstalled() ? 1L: 0L);
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(36, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(37, jump_url);
        }
    }

    /**
     * offset is the cursor index where this entity's columns begin. It is zero for a plain query
     * and larger when other columns come first. The key sits at ordinal 3, so with offset 5 it is
     * read from cursor column 8. A NULL cell returns null rather than an empty string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }    

    /**
     * Builds a new CoreApp by passing all 37 columns to its constructor in ordinal order, so that
     * argument order must match CoreApp's constructor exactly. Nullable text columns go through
     * isNull and become null. Booleans come from getShort != 0, so any nonzero stored value reads
     * as true.
     */
    @Override
    public CoreApp readEntity(Cursor cursor, int offset) {
        CoreApp entity = new CoreApp(
            cursor.getShort(offset + 0) != 0, // isShowProgress
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currentValue
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // app_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // app_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // app_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // app_desc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // app_plist
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // app_type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // app_sort
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // identifier
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // package_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // start_page
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ver_code
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ver_name
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ver_desc
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ver_type
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ver_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // app_path
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // md5_str
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // file_realname
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // app_icon_path
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // small_app_icon_path
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // create_time
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // transfer_type
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cookiekey
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // domainname
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // count
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // todoNum
            cursor.getInt(offset + 29), // enable_nav_bar
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // category_name
            cursor.getInt(offset + 31), // is_mos_app
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // myapp_sort_num
            cursor.getInt(offset + 33), // is_myapp
            cursor.getShort(offset + 34) != 0, // ifInstalled
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // jump_type
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // jump_url
        );
        // The new entity is returned unattached; any caching or identity handling is done by
        // AbstractDao around this call.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row instead of allocating a new
     * one, which greenDAO uses when reloading an object it already holds. Fields are set in the
     * same offset order as the constructor variant.
     */
    @Override
    public void readEntity(Cursor cursor, CoreApp entity, int offset) {
        entity.setIsShowProgress(cursor.getShort(offset + 0) != 0);
        entity.setCurrentValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // app_id is overwritten as well, so after this call the entity's key is whatever the row
        // holds at offset + 3.
        entity.setApp_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApp_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApp_desc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApp_plist(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setApp_type(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApp_sort(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIdentifier(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPackage_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStart_page(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVer_code(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVer_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVer_desc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVer_type(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVer_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setApp_path(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMd5_str(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFile_realname(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setApp_icon_path(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSmall_app_icon_path(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCreate_time(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTransfer_type(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCookiekey(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDomainname(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCount(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTodoNum(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEnable_nav_bar(cursor.getInt(offset + 29));
        entity.setCategory_name(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIs_mos_app(cursor.getInt(offset + 31));
        entity.setMyapp_sort_num(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIs_myapp(cursor.getInt(offset + 33));
        // This reads the same encoding as isShowProgress at offset 0: a stored 1 or any other
        // nonzero value becomes true.
        entity.setIfInstalled(cursor.getShort(offset + 34) != 0);
        entity.setJump_type(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setJump_url(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /**
     * The key is a text value supplied by the entity, not generated by SQLite, so the rowId from
     * the insert is ignored and the existing app_id is returned as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(CoreApp entity, long rowId) {
        return entity.getApp_id();
    }
    
    /**
     * Returns null for a null entity instead of throwing, so callers can ask for the key of a
     * possibly missing object.
     */
    @Override
    public String getKey(CoreApp entity) {
        if(entity != null) {
            return entity.getApp_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CoreApp entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity. A false result means the entity has no app_id, and inserting it would hit the
        // NOT NULL primary-key constraint.
        return entity.getApp_id() != null;
    }

    /**
     * Returning true lets AbstractDao run updateKeyAfterInsert after an insert and attach the
     * entity under that key. Since the key is the entity's own app_id, the entity object itself is
     * left unchanged.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
