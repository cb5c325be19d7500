/*
 * Stores MessageBeanDao entities in a twenty-column SQLite table keyed by the text msg_id, through
 * greenDAO's AbstractDao hooks. bindValues fills parameters 1 to 20 from the getters in Properties
 * order, and both readEntity methods read cursor columns offset + 0 to offset + 19 in that same
 * order. The Properties list, CREATE TABLE columns, binding sequence and constructor arguments
 * therefore form one layout that must change together. The three numeric fields have NOT NULL
 * columns and are always written, while the sixteen non-key strings may be NULL.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.MessageBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGE_BEAN_DAO".
*/
public class MessageBeanDaoDao extends AbstractDao<MessageBeanDao, String> {

    /**
     * createTable and dropTable spell this name out again as a literal, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "MESSAGE_BEAN_DAO";

    /**
     * Properties of entity MessageBeanDao.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The last argument is the column name. msg_id, app_id and transfer_type through user_code
         * keep the field's lowercase name while the rest are upper-cased, so raw SQL should take
         * names from these constants rather than derive them from field names.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "msg_id");
        public final static Property App_id = new Property(1, String.class, "app_id", false, "app_id");
        public final static Property Msg_content = new Property(2, String.class, "msg_content", false, "MSG_CONTENT");
        /**
         * Read_time, Push_time and Read_state are primitives, so their columns are NOT NULL and
         * they are written even when zero.
         */
        public final static Property Read_time = new Property(3, long.class, "read_time", false, "READ_TIME");
        public final static Property Push_time = new Property(4, long.class, "push_time", false, "PUSH_TIME");
        public final static Property Read_state = new Property(5, int.class, "read_state", false, "READ_STATE");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Template_link = new Property(7, String.class, "template_link", false, "TEMPLATE_LINK");
        public final static Property LogoUrl = new Property(8, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property App_name = new Property(9, String.class, "app_name", false, "APP_NAME");
        public final static Property File_url = new Property(10, String.class, "file_url", false, "FILE_URL");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property Transfer_type = new Property(12, String.class, "transfer_type", false, "transfer_type");
        public final static Property Cookiekey = new Property(13, String.class, "cookiekey", false, "cookiekey");
        public final static Property Domainname = new Property(14, String.class, "domainname", false, "domainname");
        public final static Property Jump_type = new Property(15, String.class, "jump_type", false, "jump_type");
        public final static Property Jump_url = new Property(16, String.class, "jump_url", false, "jump_url");
        public final static Property Handle_type = new Property(17, String.class, "handle_type", false, "handle_type");
        public final static Property App_code = new Property(18, String.class, "app_code", false, "app_code");
        /**
         * User_code, ordinal 19, is the last column. A new property would take ordinal 20,
         * parameter 21 and cursor column offset + 20, and would need a matching CREATE TABLE
         * column, bind step and constructor argument.
         */
        public final static Property User_code = new Property(19, String.class, "user_code", false, "user_code");
    }


    public MessageBeanDaoDao(DaoConfig config) {
        super(config);
    }
    
    public MessageBeanDaoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes which cursor index readEntity reads for each field. With
        // ifNotExists true, an existing table is left as it is, so this call never alters the
        // columns of an existing database.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BEAN_DAO\" (" + //
                "\"msg_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "\"app_id\" TEXT," + // 1: app_id
                "\"MSG_CONTENT\" TEXT," + // 2: msg_content
                "\"READ_TIME\" INTEGER NOT NULL," + // 3: read_time
                "\"PUSH_TIME\" INTEGER NOT NULL," + // 4: push_time
                "\"READ_STATE\" INTEGER NOT NULL," + // 5: read_state
                "\"TYPE\" TEXT," + // 6: type
                "\"TEMPLATE_LINK\" TEXT," + // 7: template_link
                "\"LOGO_URL\" TEXT," + // 8: logoUrl
                "\"APP_NAME\" TEXT," + // 9: app_name
                "\"FILE_URL\" TEXT," + // 10: file_url
                "\"TITLE\" TEXT," + // 11: title
                "\"transfer_type\" TEXT," + // 12: transfer_type
                "\"cookiekey\" TEXT," + // 13: cookiekey
                "\"domainname\" TEXT," + // 14: domainname
                "\"jump_type\" TEXT," + // 15: jump_type
                "\"jump_url\" TEXT," + // 16: jump_url
                "\"handle_type\" TEXT," + // 17: handle_type
                "\"app_code\" TEXT," + // 18: app_code
                "\"user_code\" TEXT);"); // 19: user_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BEAN_DAO\"";
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBeanDao entity) {
        // Clearing matters because statements are reused. Without it, a null field would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        // A null msg_id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so every
        // stored entity needs a msg_id.
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String app_id = entity.getApp_id();
        if (app_id != null) {
            stmt.bindString(2, app_id);
        }
 
        String msg_content = entity.getMsg_content();
        if (msg_content != null) {
            stmt.bindString(3, msg_content);
        }
        // Parameters 4 to 6 take the three numeric fields without a null check. read_state is an
        // int, widened to long by bindLong.
        stmt.bindLong(4, entity.getRead_time());
        stmt.bindLong(5, entity.getPush_time());
        stmt.bindLong(6, entity.getRead_state());
 
        // From here on, each string is bound only if it is non-null, at parameter ordinal + 1. For
        // example, type (ordinal 6) goes to parameter 7.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String template_link = entity.getTemplate_link();
        if (template_link != null) {
            stmt.bindString(8, template_link);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(9, logoUrl);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(10, app_name);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(11, file_url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(13, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(14, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(15, domainname);
        }
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(16, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(17, jump_url);
        }
 
        String handle_type = entity.getHandle_type();
        if (handle_type != null) {
            stmt.bindString(18, handle_type);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(19, app_code);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(20, user_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBeanDao entity) {
        // Mirror of the DatabaseStatement overload for the platform SQLiteStatement type. Both
        // must bind the same index for the same field.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String app_id = entity.getApp_id();
        if (app_id != null) {
            stmt.bindString(2, app_id);
        }
 
        String msg_content = entity.getMsg_content();
        if (msg_content != null) {
            stmt.bindString(3, msg_content);
        }
        stmt.bindLong(4, entity.getRead_time());
        stmt.bindLong(5, entity.getPush_time());
        stmt.bindLong(6, entity.getRead_state());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String template_link = entity.getTemplate_link();
        if (template_link != null) {
            stmt.bindString(8, template_link);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(9, logoUrl);
        }
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(10, app_name);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(11, file_url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
 
        String transfer_type = entity.getTransfer_type();
        if (transfer_type != null) {
            stmt.bindString(13, transfer_type);
        }
 
        String cookiekey = entity.getCookiekey();
        if (cookiekey != null) {
            stmt.bindString(14, cookiekey);
        }
 
        String domainname = entity.getDomainname();
        if (domainname != null) {
            stmt.bindString(15, domainname);
        }
 
        String jump_type = entity.getJump_type();
        if (jump_type != null) {
            stmt.bindString(16, jump_type);
        }
 
        String jump_url = entity.getJump_url();
        if (jump_url != null) {
            stmt.bindString(17, jump_url);
        }
 
        String handle_type = entity.getHandle_type();
        if (handle_type != null) {
            stmt.bindString(18, handle_type);
        }
 
        String app_code = entity.getApp_code();
        if (app_code != null) {
            stmt.bindString(19, app_code);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(20, user_code);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0, so the caller's offset must point at the first
        // of this table's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MessageBeanDao readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset + 0 to offset + 19 in constructor order. String
        // columns are checked with isNull so that NULL maps to null. The three numeric columns
        // skip the check because they are NOT NULL.
        MessageBeanDao entity = new MessageBeanDao( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msg_content
            cursor.getLong(offset + 3), // read_time
            cursor.getLong(offset + 4), // push_time
            cursor.getInt(offset + 5), // read_state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // template_link
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // logoUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // app_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // file_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // title
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // transfer_type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cookiekey
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // domainname
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // jump_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // jump_url
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // handle_type
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // app_code
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // user_code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageBeanDao entity, int offset) {
        // Overwrites all twenty fields of an existing entity from the row, in the same column
        // order as the constructor call above.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setApp_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsg_content(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // These primitive setters receive 0 rather than null for a zero value, since the fields
        // cannot hold null.
        entity.setRead_time(cursor.getLong(offset + 3));
        entity.setPush_time(cursor.getLong(offset + 4));
        entity.setRead_state(cursor.getInt(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTemplate_link(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLogoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApp_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFile_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTransfer_type(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCookiekey(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDomainname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setJump_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setJump_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHandle_type(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setApp_code(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUser_code(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MessageBeanDao entity, long rowId) {
        // msg_id is supplied by the caller, so the rowId SQLite reports is ignored and the
        // existing msg_id is returned as the key.
        return entity.getMsg_id();
    }
    
    @Override
    public String getKey(MessageBeanDao entity) {
        if(entity != null) {
            // Returns null for a null entity instead of throwing.
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBeanDao entity) {
        // A null msg_id means the entity has no key. The entity argument itself must not be null.
        return entity.getMsg_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
    
}
