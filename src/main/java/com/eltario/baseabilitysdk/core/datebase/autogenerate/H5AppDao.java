/*
 * Maps H5App objects to rows of the SQLite table H5_APP through greenDAO, with 31 columns keyed by
 * the text column APP_ID. The Properties ordinals, the column list in createTable, the parameter
 * indexes in both bindValues methods and the cursor offsets in both readEntity methods all follow
 * the same order. Each parameter index is one more than the ordinal, and each cursor column is the
 * offset plus the ordinal. Writes go entity to bindValues to statement; reads go cursor to
 * readEntity to entity. Adding, removing or reordering a column means editing all of these places
 * together, or values land in the wrong fields.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.H5App;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "H5_APP".
*/

public class H5AppDao extends AbstractDao<H5App, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable, since the DDL strings
     * spell the name out instead of using this constant.
     */
    public static final String TABLENAME = "H5_APP";

    /**
     * Properties of entity H5App.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, and the only one whose column name ("APP_ID")
         * differs in case from its property name. Its ordinal 0 becomes statement parameter 1 and
         * cursor column offset + 0.
         */
        public final static Property App_id = new Property(0, String.class, "app_id", true, "APP_ID");
        public final static Property App_name = new Property(1, String.class, "app_name", false, "app_name");
        public final static Property App_code = new Property(2, String.class, "app_code", false, "app_code");
        public final static Property App_type = new Property(3, String.class, "app_type", false, "app_type");
        public final static Property App_icon = new Property(4, String.class, "app_icon", false, "app_icon");
        public final static Property App_sort = new Property(5, String.class, "app_sort", false, "app_sort");
        public final static Property Identifier = new Property(6, String.class, "identifier", false, "identifier");
        public final static Property Package_name = new Property(7, String.class, "package_name", false, "package_name");
        public final static Property Start_page = new Property(8, String.class, "start_page", false, "start_page");
        public final static Property App_plist = new Property(9, String.class, "app_plist", false, "app_plist");
        public final static Property Ver_code = new Property(10, String.class, "ver_code", false, "ver_code");
        public final static Property Ver_name = new Property(11, String.class, "ver_name", false, "ver_name");
        public final static Property Ver_path = new Property(12, String.class, "ver_path", false, "ver_path");
        public final static Property Md5_str = new Property(13, String.class, "md5_str", false, "md5_str");
        public final static Property Ver_desc = new Property(14, String.class, "ver_desc", false, "ver_desc");
        public final static Property Ver_type = new Property(15, String.class, "ver_type", false, "ver_type");
        public final static Property Ver_id = new Property(16, String.class, "ver_id", false, "ver_id");
        public final static Property User_code = new Property(17, String.class, "user_code", false, "user_code");
        public final static Property Create_time = new Property(18, String.class, "create_time", false, "create_time");
        public final static Property Small_appicon = new Property(19, String.class, "small_appicon", false, "small_appicon");
        public final static Property Transfer_type = new Property(20, String.class, "transfer_type", false, "transfer_type");
        public final static Property Cookiekey = new Property(21, String.class, "cookiekey", false, "cookiekey");
        public final static Property Domainname = new Property(22, String.class, "domainname", false, "domainname");
        /**
         * Stored as TEXT, not as a number, so sorting or comparing on this column in a query
         * follows string order: "10" sorts before "9".
         */
        public final static Property Count = new Property(23, String.class, "count", false, "count");
        public final static Property TodoNum = new Property(24, String.class, "todoNum", false, "todoNum");
        /**
         * Declared with int.class rather than a String, which matches the INTEGER NOT NULL column
         * in the DDL and the unconditional bindLong and getInt calls below.
         */
        public final static Property Enable_nav_bar = new Property(25, int.class, "enable_nav_bar", false, "enable_nav_bar");
        public final static Property Category_name = new Property(26, String.class, "category_name", false, "category_name");
        public final static Property Myapp_sort_num = new Property(27, String.class, "myapp_sort_num", false, "myapp_sort_num");
        /**
         * Like Enable_nav_bar, a primitive int with a NOT NULL column, so it is never skipped on
         * write and never read back as null.
         */
        public final static Property Is_myapp = new Property(28, int.class, "is_myapp", false, "is_myapp");
        public final static Property Jump_type = new Property(29, String.class, "jump_type", false, "jump_type");
        public final static Property Jump_url = new Property(30, String.class, "jump_url", false, "jump_url");
    }


    /**
     * Builds the DAO from its table configuration alone, with no DaoSession passed to the
     * superclass.
     */
    public H5AppDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the owning DaoSession to the superclass.
     */
    public H5AppDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "H5_APP" ..., so
        // repeated calls succeed. With false, SQLite raises an error when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // APP_ID is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose app_id is null fails
        // on the constraint. The two INTEGER NOT NULL columns correspond to the int fields, and
        // every other column is nullable TEXT. The trailing // n comments give each column's
        // ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"H5_APP\" (" +
                "\"APP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: app_id
                "\"app_name\" TEXT," + // 1: app_name
                "\"app_code\" TEXT," + // 2: app_code
                "\"app_type\" TEXT," + // 3: app_type
                "\"app_icon\" TEXT," + // 4: app_icon
                "\"app_sort\" TEXT," + // 5: app_sort
                "\"identifier\" TEXT," + // 6: identifier
                "\"package_name\" TEXT," + // 7: package_name
                "\"start_page\" TEXT," + // 8: start_page
                "\"app_plist\" TEXT," + // 9: app_plist
                "\"ver_code\" TEXT," + // 10: ver_code
                "\"ver_name\" TEXT," + // 11: ver_name
                "\"ver_path\" TEXT," + // 12: ver_path
                "\"md5_str\" TEXT," + // 13: md5_str
                "\"ver_desc\" TEXT," + // 14: ver_desc
                "\"ver_type\" TEXT," + // 15: ver_type
                "\"ver_id\" TEXT," + // 16: ver_id
                "\"user_code\" TEXT," + // 17: user_code
                "\"create_time\" TEXT," + // 18: create_time
                "\"small_appicon\" TEXT," + // 19: small_appicon
                "\"transfer_type\" TEXT," + // 20: transfer_type
                "\"cookiekey\" TEXT," + // 21: cookiekey
                "\"domainname\" TEXT," + // 22: domainname
                "\"count\" TEXT," + // 23: count
                "\"todoNum\" TEXT," + // 24: todoNum
                "\"enable_nav_bar\" INTEGER NOT NULL ," + // 25: enable_nav_bar
                "\"category_name\" TEXT," + // 26: category_name
                "\"myapp_sort_num\" TEXT," + // 27: myapp_sort_num
                "\"is_myapp\" INTEGER NOT NULL ," + // 28: is_myapp
                "\"jump_type\" TEXT," + // 29: jump_type
                "\"jump_url\" TEXT);"); // 30: jump_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "H5_APP", which is a no-op when
        // the table is absent. ifExists false yields DROP TABLE "H5_APP", which errors in that
        // case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"H5_APP\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity's fields into a reusable greenDAO statement for insert or update, writing
     * parameters 1 through 31 in column order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, H5App entity) {
        // Needed because statements are reused and null fields are skipped instead of bound.
        // Without clearing, a slot left unbound for this entity would keep the previous entity's
        // value, not NULL.
        stmt.clearBindings();
 
        String app_id = entity.getApp_id();
        if (app_id != null) {
            // SQLite parameters are 1-based, so ordinal 0 (app_id) goes to index 1. When app_id is
            // null the slot stays cleared, and the insert then fails on the NOT NULL primary key.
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
 
        String app_sort = entity.getApp_sort();
        if (app_sort != null) {
            stmt.bindString(6, app_sort);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(7, identifier);
        }
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(8, package_name);
        }
 
        String start_page = entity.getStart_page();
        if (start_page != null) {
            stmt.bindString(9, start_page);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(10, app_plist);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(11, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(12, ver_name);
        }
 
        String ver_path = entity.getVer_path();
        if (ver_path != null) {
            stmt.bindString(13, ver_path);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(14, md5_str);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(15, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(16, ver_type);
        }
 
        String ver_id = entity.getVer_id();
        if (ver_id != null) {
            stmt.bindString(17, ver_id);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(18, user_code);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(19, create_time);
        }
 
        String small_appicon = entity.getSmall_appicon();
        if (small_appicon != null) {
            stmt.bindString(20, small_appicon);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(21, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(22, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(23, domainname);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(24, count);
        }
 
        String todoNum = entity.getTodoNum();
        if (todoNum != null) {
            stmt.bindString(25, todoNum);
        }
        // No null check is needed because the getter yields a primitive int. It is widened to
        // long, so 1 is bound as 1 at index 26 (ordinal 25).
        stmt.bindLong(26, entity.getEnable_nav_bar());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(27, category_name);
        }
 
        String myapp_sort_num = entity.getMyapp_sort_num();
        if (myapp_sort_num != null) {
            stmt.bindString(28, myapp_sort_num);
        }
        // Same unconditional binding as enable_nav_bar: ordinal 28 goes to index 29.
        stmt.bindLong(29, entity.getIs_myapp());
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(30, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            // The last parameter, index 31, is ordinal 30. The statement must therefore have
            // exactly 31 placeholders in table column order.
            stmt.bindString(31, jump_url);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two bodies must stay identical in indexes and null handling, or the two write paths will
     * store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, H5App entity) {
        // Cleared for the same reason as in the other overload: null String fields leave their
        // slot untouched.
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
 
        String app_sort = entity.getApp_sort();
        if (app_sort != null) {
            stmt.bindString(6, app_sort);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(7, identifier);
        }
 
        String package_name = entity.getPackage_name();
        if (package_name != null) {
            stmt.bindString(8, package_name);
        }
 
        String start_page = entity.getStart_page();
        if (start_page != null) {
            stmt.bindString(9, start_page);
        }
 
        String app_plist = entity.getApp_plist();
        if (app_plist != null) {
            stmt.bindString(10, app_plist);
        }
 
        String ver_code = entity.getVer_code();
        if (ver_code != null) {
            stmt.bindString(11, ver_code);
        }
 
        String ver_name = entity.getVer_name();
        if (ver_name != null) {
            stmt.bindString(12, ver_name);
        }
 
        String ver_path = entity.getVer_path();
        if (ver_path != null) {
            stmt.bindString(13, ver_path);
        }
 
        String md5_str = entity.getMd5_str();
        if (md5_str != null) {
            stmt.bindString(14, md5_str);
        }
 
        String ver_desc = entity.getVer_desc();
        if (ver_desc != null) {
            stmt.bindString(15, ver_desc);
        }
 
        String ver_type = entity.getVer_type();
        if (ver_type != null) {
            stmt.bindString(16, ver_type);
        }
 
        String ver_id = entity.getVer_id();
        if (ver_id != null) {
            stmt.bindString(17, ver_id);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(18, user_code);
        }
 
        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(19, create_time);
        }
 
        String small_appicon = entity.getSmall_appicon();
        if (small_appicon != null) {
            stmt.bindString(20, small_appicon);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(21, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(22, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(23, domainname);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(24, count);
        }
 
        String todoNum = entity.getTodoNum();
        if (todoNum != null) {
            stmt.bindString(25, todoNum);
        }
        // Primitive int, bound without a null check at index 26, matching the other overload.
        stmt.bindLong(26, entity.getEnable_nav_bar());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(27, category_name);
        }
 
        String myapp_sort_num = entity.getMyapp_sort_num();
        if (myapp_sort_num != null) {
            stmt.bindString(28, myapp_sort_num);
        }
        // Primitive int, bound without a null check at index 29, matching the other overload.
        stmt.bindLong(29, entity.getIs_myapp());
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(30, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            // Final parameter, index 31, mirroring the DatabaseStatement version.
            stmt.bindString(31, jump_url);
        }
    }

    /**
     * Reads only the primary key from the row, without building an entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns. With offset 3, for example, when
        // other columns precede it in a joined cursor, app_id is read from column 3. A NULL column
        // is returned as null rather than as an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new H5App from the 31 columns starting at offset, passing values positionally in
     * ordinal order.
     */
    @Override
    public H5App readEntity(Cursor cursor, int offset) {
        // Each String column is checked with isNull first, so SQL NULL becomes a Java null. The
        // two int columns (offset + 25 and offset + 28) are read with getInt directly, which the
        // NOT NULL constraints on those columns allow.
        H5App entity = new H5App(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // app_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // app_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // app_icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // app_sort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identifier
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // package_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // start_page
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // app_plist
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ver_code
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ver_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ver_path
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // md5_str
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ver_desc
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ver_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ver_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // user_code
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // create_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // small_appicon
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // transfer_type
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cookiekey
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // domainname
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // count
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // todoNum
            cursor.getInt(offset + 25), // enable_nav_bar
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // category_name
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // myapp_sort_num
            cursor.getInt(offset + 28), // is_myapp
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // jump_type
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // jump_url
        );
        // The returned instance is new. Caching or identity tracking, if any, is handled by the
        // greenDAO superclass, not here.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the cursor, using the same offsets as
     * the constructor-based overload. Fields whose column is NULL are set to null, not left
     * unchanged.
     */
    @Override
    public void readEntity(Cursor cursor, H5App entity, int offset) {
        // Even the key is reassigned from column offset + 0. An instance refreshed from a
        // different row therefore takes on that row's app_id.
        entity.setApp_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setApp_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setApp_icon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setApp_sort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentifier(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPackage_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStart_page(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApp_plist(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVer_code(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVer_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVer_path(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMd5_str(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVer_desc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVer_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVer_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUser_code(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreate_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSmall_appicon(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTransfer_type(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCookiekey(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDomainname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCount(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTodoNum(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Read without an isNull check, like the other int column, because the schema declares it
        // NOT NULL.
        entity.setEnable_nav_bar(cursor.getInt(offset + 25));
        entity.setCategory_name(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMyapp_sort_num(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Column offset + 28 is the second NOT NULL integer column, read straight into the int
        // field.
        entity.setIs_myapp(cursor.getInt(offset + 28));
        entity.setJump_type(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // The last column, offset + 30. The cursor must expose at least offset + 31 columns in the
        // DDL order.
        entity.setJump_url(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /**
     * The key is the caller-supplied app_id, not the SQLite rowid, so rowId is ignored. The
     * entity's existing id is returned as the key greenDAO should record after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(H5App entity, long rowId) {
        return entity.getApp_id();
    }
    
    /**
     * Gives greenDAO the key used for updates, deletes and identity lookups.
     */
    @Override
    public String getKey(H5App entity) {
        // Null-tolerant: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getApp_id();
        } else {
            return null;
        }
    }

    /**
     * Tells greenDAO whether the entity already carries a key. Only app_id matters, because it is
     * the primary key.
     */
    @Override
    public boolean hasKey(H5App entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity. An entity with app_id "" counts as keyed, since only null is tested.
        return entity.getApp_id() != null;
    }

    /**
     * Returning true lets greenDAO run update operations for H5App rows, in addition to insert and
     * delete.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
