package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.TodoAppTest;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TODO_APP_TEST".
 */
public class TodoAppTestDao extends AbstractDao<TodoAppTest, String> {

    /**
     * Table name the library uses when it builds SQL. createTable and dropTable repeat the same
     * name as a literal instead of reading this constant, so renaming the table means editing all
     * three.
     */
    public static final String TABLENAME = "TODO_APP_TEST";

    /**
     * Properties of entity TodoAppTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark app_id as the primary key. Its column name is the
         * upper-case APP_ID, while the other columns reuse the field name as written. Query
         * conditions built from this Property therefore use that exact spelling.
         */
        public final static Property App_id = new Property(0, String.class, "app_id", true, "APP_ID");
        /**
         * Each ordinal is the cursor column index that readEntity adds to its offset. For example,
         * User_code at ordinal 1 is read from offset + 1 and bound at parameter 2.
         */
        public final static Property User_code = new Property(1, String.class, "user_code", false, "user_code");
        public final static Property App_code = new Property(2, String.class, "app_code", false, "app_code");
        public final static Property App_name = new Property(3, String.class, "app_name", false, "app_name");
        public final static Property App_desc = new Property(4, String.class, "app_desc", false, "app_desc");
        public final static Property App_plist = new Property(5, String.class, "app_plist", false, "app_plist");
        public final static Property App_type = new Property(6, String.class, "app_type", false, "app_type");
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
        public final static Property Count = new Property(25, String.class, "count", false, "count");
        public final static Property TodoNum = new Property(26, String.class, "todoNum", false, "todoNum");
        /**
         * The only non-String property. It is a primitive int kept in an INTEGER NOT NULL column,
         * so it is bound with bindLong and read with getInt without a null check.
         */
        public final static Property Enable_nav_bar = new Property(27, int.class, "enable_nav_bar", false, "enable_nav_bar");
        public final static Property Category_name = new Property(28, String.class, "category_name", false, "category_name");
        public final static Property Jump_type = new Property(29, String.class, "jump_type", false, "jump_type");
        /**
         * Jump_url ends the list at ordinal 30, which gives 31 columns in all. That is why the
         * last bind position in both bindValues overloads is 31.
         */
        public final static Property Jump_url = new Property(30, String.class, "jump_url", false, "jump_url");
    }


    /**
     * Builds the DAO without a session; the DaoConfig passed in carries the table and property
     * metadata to the base class.
     */
    public TodoAppTestDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but it also hands the owning DaoSession to the base class.
     */
    public TodoAppTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in ordinal order, which the cursor offsets and bind positions rely
        // on. APP_ID is TEXT PRIMARY KEY NOT NULL: inserting an entity whose app_id is null breaks
        // the NOT NULL constraint, and a second row with the same app_id breaks the key.
        // enable_nav_bar is the only other NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_APP_TEST\" (" +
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

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite raise an error; with true the
        // statement is a no-op. Dropping the table removes every row stored in it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_APP_TEST\"";
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a prepared statement through greenDAO's own statement wrapper. Each
     * parameter index is the property ordinal plus one; for example, app_name at ordinal 3 goes to
     * parameter 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoAppTest entity) {
        // Null fields are simply left unbound below. Clearing first ensures each unbound parameter
        // is NULL, so the row stores NULL instead of a value left over from the previous entity
        // written with the same statement.
        stmt.clearBindings();

        String app_id = entity.getApp_id();
        if (app_id != null) {
            // app_id fills parameter 1, the primary key. When it is null nothing is bound, and an
            // insert then fails on the NOT NULL constraint.
            stmt.bindString(1, app_id);
        }

        // The remaining String fields follow the same pattern: skipped when null, otherwise bound
        // as text at their ordinal plus one.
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
        // No null test is needed here because the getter returns a primitive int. bindLong widens
        // it, so a value of 1 is stored as the integer 1.
        stmt.bindLong(28, entity.getEnable_nav_bar());

        String category_name = entity.getCategory_name();
        if (category_name != null) {
            // Positions continue after the int column: category_name at ordinal 28 goes to
            // parameter 29.
            stmt.bindString(29, category_name);
        }

        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(30, jump_type);
        }

        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            // Parameter 31 is the last. The statement the library prepares must have this many
            // placeholders, in the same column order.
            stmt.bindString(31, jump_url);
        }
    }

    /**
     * Overload for a plain Android SQLiteStatement. It binds the same values at the same positions
     * as the DatabaseStatement version above, so a change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoAppTest entity) {
        // Same reason as in the other overload: after clearing, any parameter skipped for a null
        // field is written as NULL.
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
        // Same primitive int binding as in the other overload, at parameter 28.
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
     * Reads only the key column. offset is the index of this entity's first column in the cursor:
     * 0 for a plain query, and larger when these columns follow another table's in a joined query.
     * With offset 5, the key comes from column 5.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TodoAppTest readEntity(Cursor cursor, int offset) {
        TodoAppTest entity = new TodoAppTest(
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
    public void readEntity(Cursor cursor, TodoAppTest entity, int offset) {
        // Fills an existing instance in place instead of creating a new one, so callers that
        // already hold the object see the stored values. Every field, including app_id, is
        // overwritten from the row at the given offset.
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
        // getInt is called without an isNull check. The column is NOT NULL, and both bindValues
        // overloads bind it for every entity, so rows written through this DAO hold a value here.
        entity.setEnable_nav_bar(cursor.getInt(offset + 27));
        entity.setCategory_name(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setJump_type(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Last column at offset + 30; a cursor built from a different column list would put other
        // data in these fields.
        entity.setJump_url(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
    }

    /**
     * The key is the app_id string the caller supplied, not the SQLite rowid. The rowId from the
     * insert is therefore ignored, and the entity's own app_id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(TodoAppTest entity, long rowId) {
        return entity.getApp_id();
    }

    /** @inheritdoc */
    @Override
    public String getKey(TodoAppTest entity) {
        // A null entity yields a null key instead of an exception; otherwise the key is whatever
        // app_id currently holds.
        if (entity != null) {
            return entity.getApp_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TodoAppTest entity) {
        // Returns true whenever app_id is non-null. The entity must be non-null itself, because
        // its getter is called directly.
        return entity.getApp_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated and
        // refreshed in place; the in-place readEntity overload is what a refresh fills.
        return true;
    }

}
