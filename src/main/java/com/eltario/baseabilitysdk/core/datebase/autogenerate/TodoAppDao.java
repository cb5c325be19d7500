package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.TodoApp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TODO_APP".
 */
public class TodoAppDao extends AbstractDao<TodoApp, String> {

    /**
     * The CREATE TABLE and DROP TABLE strings below spell this name out literally instead of using
     * this constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "TODO_APP";

    /**
     * Properties of entity TodoApp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property App_id = new Property(0, String.class, "app_id", true, "APP_ID");
        public final static Property User_code = new Property(1, String.class, "user_code", false, "user_code");
        public final static Property App_code = new Property(2, String.class, "app_code", false, "app_code");
        public final static Property App_name = new Property(3, String.class, "app_name", false, "app_name");
        public final static Property App_desc = new Property(4, String.class, "app_desc", false, "app_desc");
        public final static Property App_plist = new Property(5, String.class, "app_plist", false, "app_plist");
        public final static Property App_type = new Property(6, String.class, "app_type", false, "app_type");
        /**
         * app_sort is stored as TEXT, so ordering by it in SQL compares strings: "10" sorts before
         * "2".
         */
        public final static Property App_sort = new Property(7, String.class, "app_sort", false, "app_sort");
        public final static Property Identifier = new Property(8, String.class, "identifier", false, "identifier");
        public final static Property Package_name = new Property(9, String.class, "package_name", false, "package_name");
        public final static Property Start_page = new Property(10, String.class, "start_page", false, "start_page");
        public final static Property Ver_code = new Property(11, String.class, "ver_code", false, "ver_code");
        public final static Property Ver_name = new Property(12, String.class, "ver_name", false, "ver_name");
        public final static Property Ver_desc = new Property(13, String.class, "ver_desc", false, "ver_desc");
        public final static Property Ver_type = new Property(14, String.class, "ver_type", false, "ver_type");
        public final static Property Ver_id = new Property(15, String.class, "ver_id", false, "ver_id");
        public final static Property App_path = new Property(16, String.class, "app_path", false, "app_path");
        public final static Property Md5_str = new Property(17, String.class, "md5_str", false, "md5_str");
        public final static Property File_realname = new Property(18, String.class, "file_realname", false, "file_realname");
        public final static Property App_icon_path = new Property(19, String.class, "app_icon_path", false, "app_icon_path");
        public final static Property Small_app_icon_path = new Property(20, String.class, "small_app_icon_path", false, "small_app_icon_path");
        public final static Property Create_time = new Property(21, String.class, "create_time", false, "create_time");
        public final static Property Transfer_type = new Property(22, String.class, "transfer_type", false, "transfer_type");
        public final static Property Cookiekey = new Property(23, String.class, "cookiekey", false, "cookiekey");
        public final static Property Domainname = new Property(24, String.class, "domainname", false, "domainname");
        /**
         * Like app_sort, count is TEXT, so SQL comparisons on it are textual rather than numeric.
         */
        public final static Property Count = new Property(25, String.class, "count", false, "count");
        public final static Property TodoNum = new Property(26, String.class, "todoNum", false, "todoNum");
        /**
         * This is the only non-String property. It is an int stored as INTEGER NOT NULL, so unlike
         * the nullable text columns it can never hold SQL NULL, and it is bound and read without a
         * null check.
         */
        public final static Property Enable_nav_bar = new Property(27, int.class, "enable_nav_bar", false, "enable_nav_bar");
        public final static Property Category_name = new Property(28, String.class, "category_name", false, "category_name");
        public final static Property Jump_type = new Property(29, String.class, "jump_type", false, "jump_type");
        public final static Property Jump_url = new Property(30, String.class, "jump_url", false, "jump_url");
    }


    /**
     * Both constructors pass the DaoConfig, which carries the database and this table's metadata,
     * to AbstractDao; this one attaches no DaoSession.
     */
    public TodoAppDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the base class.
     */
    public TodoAppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The // n notes give the property ordinal each column must keep; creating a column out of
        // that order would shift every later value in bindValues and readEntity. Only APP_ID and
        // enable_nav_bar are NOT NULL; the other 29 text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_APP\" (" +
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: app_id
                "\"user_code\" TEXT," + // 1: user_code
                "\"app_code\" TEXT," + // 2: app_code
                "\"app_name\" TEXT," + // 3: app_name
                "\"app_desc\" TEXT," + // 4: app_desc
                "\"app_plist\" TEXT," + // 5: app_plist
                "\"app_type\" TEXT," + // 6: app_type
                "\"app_sort\" TEXT," + // 7: app_sort
                "\"identifier\" TEXT," + // 8: identifier
                "\"package_name\" TEXT," + // 9: package_name
                "\"start_page\" TEXT," + // 10: start_page
                "\"ver_code\" TEXT," + // 11: ver_code
                "\"ver_name\" TEXT," + // 12: ver_name
                "\"ver_desc\" TEXT," + // 13: ver_desc
                "\"ver_type\" TEXT," + // 14: ver_type
                "\"ver_id\" TEXT," + // 15: ver_id
                "\"app_path\" TEXT," + // 16: app_path
                "\"md5_str\" TEXT," + // 17: md5_str
                "\"file_realname\" TEXT," + // 18: file_realname
                "\"app_icon_path\" TEXT," + // 19: app_icon_path
                "\"small_app_icon_path\" TEXT," + // 20: small_app_icon_path
                "\"create_time\" TEXT," + // 21: create_time
                "\"transfer_type\" TEXT," + // 22: transfer_type
                "\"cookiekey\" TEXT," + // 23: cookiekey
                "\"domainname\" TEXT," + // 24: domainname
                "\"count\" TEXT," + // 25: count
                "\"todoNum\" TEXT," + // 26: todoNum
                "\"enable_nav_bar\" INTEGER NOT NULL ," + // 27: enable_nav_bar
                "\"category_name\" TEXT," + // 28: category_name
                "\"jump_type\" TEXT," + // 29: jump_type
                "\"jump_url\" TEXT);"); // 30: jump_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_APP\"";
        db.execSQL(sql);
    }

    /**
     * Fills a write statement through greenDAO's DatabaseStatement wrapper. Parameter numbers are
     * 1-based, one above the property ordinal; for example, Package_name has ordinal 9 and is
     * bound at 10. The SQLiteStatement overload below has an identical body, so a change to one
     * must be copied to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoApp entity) {
        // greenDAO reuses prepared statements across entities, so bindings are cleared first. A
        // null field is then simply skipped and stays NULL in the row, instead of inheriting the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // A null app_id leaves parameter 1 as NULL, which the NOT NULL primary key rejects, so
        // app_id must be set before the entity is written.
        String app_id = entity.getApp_id();
        if (app_id != null) {
            stmt.bindString(1, app_id);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(2, user_code);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(3, app_code);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(4, app_name);
        }
 
        String app_desc = entity.getApp_desc();
        if (app_desc != null) {
            stmt.bindString(5, app_desc);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(6, app_plist);
        }
 
        String app_type = entity.getApp_type();
        if (app_type != null) {
            stmt.bindString(7, app_type);
        }
 
        String app_sort = entity.getApp_sort();
        if (app_sort != null) {
            stmt.bindString(8, app_sort);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(9, identifier);
        }
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(10, package_name);
        }
 
        String start_page = entity.getStart_page();
        if (start_page != null) {
            stmt.bindString(11, start_page);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(12, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(13, ver_name);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(14, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(15, ver_type);
        }
 
        String ver_id = entity.getVer_id();
        if (ver_id != null) {
            stmt.bindString(16, ver_id);
        }
 
        String app_path = entity.getApp_path();
        if (app_path != null) {
            stmt.bindString(17, app_path);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(18, md5_str);
        }
 
        String file_realname = entity.getFile_realname();
        if (file_realname != null) {
            stmt.bindString(19, file_realname);
        }
 
        String app_icon_path = entity.getApp_icon_path();
        if (app_icon_path != null) {
            stmt.bindString(20, app_icon_path);
        }
 
        String small_app_icon_path = entity.getSmall_app_icon_path();
        if (small_app_icon_path != null) {
            stmt.bindString(21, small_app_icon_path);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(22, create_time);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(23, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(24, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(25, domainname);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(26, count);
        }
 
        String todoNum = entity.getTodoNum();
        if (todoNum != null) {
            stmt.bindString(27, todoNum);
        }
        // enable_nav_bar is a primitive int, so it is always bound, widened to long for bindLong,
        // and always written.
        stmt.bindLong(28, entity.getEnable_nav_bar());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(29, category_name);
        }
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(30, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            // Parameter 31 is the last and matches the 31 columns of createTable; a new column
            // would be bound at 32 here and read at offset + 31.
            stmt.bindString(31, jump_url);
        }
    }

    /**
     * Same bindings on Android's native SQLiteStatement, kept line for line identical to the
     * DatabaseStatement version above, including the clearing and the null-skipping rules.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoApp entity) {
        stmt.clearBindings();
 
        String app_id = entity.getApp_id();
        if (app_id != null) {
            stmt.bindString(1, app_id);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(2, user_code);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(3, app_code);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(4, app_name);
        }
 
        String app_desc = entity.getApp_desc();
        if (app_desc != null) {
            stmt.bindString(5, app_desc);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(6, app_plist);
        }
 
        String app_type = entity.getApp_type();
        if (app_type != null) {
            stmt.bindString(7, app_type);
        }
 
        String app_sort = entity.getApp_sort();
        if (app_sort != null) {
            stmt.bindString(8, app_sort);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(9, identifier);
        }
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(10, package_name);
        }
 
        String start_page = entity.getStart_page();
        if (start_page != null) {
            stmt.bindString(11, start_page);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(12, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(13, ver_name);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(14, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(15, ver_type);
        }
 
        String ver_id = entity.getVer_id();
        if (ver_id != null) {
            stmt.bindString(16, ver_id);
        }
 
        String app_path = entity.getApp_path();
        if (app_path != null) {
            stmt.bindString(17, app_path);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(18, md5_str);
        }
 
        String file_realname = entity.getFile_realname();
        if (file_realname != null) {
            stmt.bindString(19, file_realname);
        }
 
        String app_icon_path = entity.getApp_icon_path();
        if (app_icon_path != null) {
            stmt.bindString(20, app_icon_path);
        }
 
        String small_app_icon_path = entity.getSmall_app_icon_path();
        if (small_app_icon_path != null) {
            stmt.bindString(21, small_app_icon_path);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(22, create_time);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(23, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(24, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(25, domainname);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(26, count);
        }
 
        String todoNum = entity.getTodoNum();
        if (todoNum != null) {
            stmt.bindString(27, todoNum);
        }
        stmt.bindLong(28, entity.getEnable_nav_bar());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(29, category_name);
        }
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(30, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(31, jump_url);
        }
    }

    /**
     * Reads only the primary key from column offset + 0, so the key can be examined without
     * building the whole entity; a NULL key comes back as null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TodoApp readEntity(Cursor cursor, int offset) {
        TodoApp entity = new TodoApp(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // app_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // app_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // app_desc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // app_plist
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // app_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // app_sort
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // identifier
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // package_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // start_page
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ver_code
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ver_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ver_desc
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ver_type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ver_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // app_path
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // md5_str
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // file_realname
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // app_icon_path
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // small_app_icon_path
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // create_time
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // transfer_type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // cookiekey
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // domainname
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // count
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // todoNum
            cursor.getInt(offset + 27), // enable_nav_bar
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // category_name
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // jump_type
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // jump_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TodoApp entity, int offset) {
        // Refresh variant that overwrites every field of an existing object in place, using the
        // same column layout as the constructor call above. A field whose column is NULL is reset
        // to null rather than left with its old value.
        entity.setApp_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_desc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApp_plist(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setApp_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApp_sort(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdentifier(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPackage_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStart_page(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVer_code(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVer_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVer_desc(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVer_type(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVer_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setApp_path(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMd5_str(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setFile_realname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setApp_icon_path(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSmall_app_icon_path(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreate_time(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTransfer_type(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCookiekey(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDomainname(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCount(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTodoNum(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // No isNull check is needed because the column is NOT NULL, so getInt always finds a
        // stored value.
        entity.setEnable_nav_bar(cursor.getInt(offset + 27));
        entity.setCategory_name(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setJump_type(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setJump_url(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TodoApp entity, long rowId) {
        // rowId is ignored because the key is the text APP_ID supplied on the entity, not SQLite's
        // rowid. After an insert, the key is simply the value the entity already carries.
        return entity.getApp_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TodoApp entity) {
        // Returns null both for a null entity and for one whose app_id is unset, so callers cannot
        // tell those two cases apart from the result.
        if(entity != null) {
            return entity.getApp_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TodoApp entity) {
        // Expects a non-null entity, since the getter is called on it directly. The result is
        // false only when app_id is null, the same case in which a write would fail the NOT NULL
        // key.
        return entity.getApp_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
