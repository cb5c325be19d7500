/*
 * Maps NotificationMsgEntity objects to rows of a five-column SQLite table, through greenDAO's
 * AbstractDao, with the text msg_id as the key. The Properties ordinals, the column list in
 * createTable, the bind positions in both bindValues methods and the cursor offsets in both
 * readEntity methods all follow one order: msg_id, action, b_id, b_type, user_code. Changing a
 * column therefore means changing every one of these places. Writes go through bindValues and
 * reads go through readKey and readEntity. The key methods make the entity's own msg_id, not the
 * SQLite rowid, the identity of a row.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb.NotificationMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFICATION_MSG_ENTITY".
*/
public class NotificationMsgEntityDao extends AbstractDao<NotificationMsgEntity, String> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which write it out as
     * literals instead of reading this constant.
     */
    public static final String TABLENAME = "NOTIFICATION_MSG_ENTITY";

    /**
     * Properties of entity NotificationMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make msg_id the key. Each ordinal n binds at position
         * n + 1 and reads from cursor column offset + n; for example, B_id has ordinal 2, binds at
         * 3 and reads at offset + 2.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "msg_id");
        public final static Property Action = new Property(1, String.class, "action", false, "action");
        public final static Property B_id = new Property(2, String.class, "b_id", false, "b_id");
        public final static Property B_type = new Property(3, String.class, "b_type", false, "b_type");
        public final static Property User_code = new Property(4, String.class, "user_code", false, "user_code");
    }


    public NotificationMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The two constructors differ only in whether a DaoSession is passed on to AbstractDao.
     */
    public NotificationMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used in both statements below, so with ifNotExists set to true,
        // neither the table nor the index creation fails if they already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // msg_id is TEXT PRIMARY KEY NOT NULL and also gets a unique ascending index. A plain
        // INSERT that reuses an existing msg_id therefore fails with a constraint error, while
        // INSERT OR REPLACE overwrites the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_MSG_ENTITY\" (" +
                "\"msg_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "\"action\" TEXT," + // 1: action
                "\"b_id\" TEXT," + // 2: b_id
                "\"b_type\" TEXT," + // 3: b_type
                "\"user_code\" TEXT);"); // 4: user_code
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NOTIFICATION_MSG_ENTITY_msg_id ON \"NOTIFICATION_MSG_ENTITY\"" +
                " (\"msg_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationMsgEntity entity) {
        // clearBindings resets every parameter to NULL first. A field skipped below because it is
        // null is then stored as NULL, rather than keeping a value bound for an earlier entity on
        // a reused statement.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String b_id = entity.getB_id();
        if (b_id != null) {
            stmt.bindString(3, b_id);
        }
 
        String b_type = entity.getB_type();
        if (b_type != null) {
            stmt.bindString(4, b_type);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(5, user_code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationMsgEntity entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on a raw platform
        // SQLiteStatement. The two must stay identical, or rows written through the two paths
        // would differ.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String b_id = entity.getB_id();
        if (b_id != null) {
            stmt.bindString(3, b_id);
        }
 
        String b_type = entity.getB_type();
        if (b_type != null) {
            stmt.bindString(4, b_type);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(5, user_code);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is the first of
        // them; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationMsgEntity readEntity(Cursor cursor, int offset) {
        NotificationMsgEntity entity = new NotificationMsgEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // b_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // b_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // user_code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationMsgEntity entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setB_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setB_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(NotificationMsgEntity entity, long rowId) {
        // rowId is not used here. The key is the text msg_id that the entity already carries, so
        // insertion leaves it unchanged.
        return entity.getMsg_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(NotificationMsgEntity entity) {
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NotificationMsgEntity entity) {
        return entity.getMsg_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
