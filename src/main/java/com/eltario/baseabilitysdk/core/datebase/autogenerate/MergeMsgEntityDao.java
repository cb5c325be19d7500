/*
 * Persists MergeMsgEntity records in an eight-column SQLite table whose key is a nullable Long id
 * that aliases the SQLite row id. bindValues fills parameters 1 to 8 in Properties order, and
 * readEntity reads the same order back from cursor columns offset + 0 to offset + 7. When an
 * entity is inserted without an id, SQLite picks the row id and updateKeyAfterInsert writes it
 * back into the entity, so later updates and deletes through the DAO find the row. Num and
 * LastTime are primitives with NOT NULL columns, so they are always written.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb.MergeMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MERGE_MSG_ENTITY".
*/
public class MergeMsgEntityDao extends AbstractDao<MergeMsgEntity, Long> {

    public static final String TABLENAME = "MERGE_MSG_ENTITY";

    /**
     * Properties of entity MergeMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column is named _id rather than ID. Declared INTEGER PRIMARY KEY, it becomes the
         * SQLite row id, and queries must refer to it by this name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HeadMsgID = new Property(1, String.class, "headMsgID", false, "HEAD_MSG_ID");
        public final static Property SessionID = new Property(2, String.class, "sessionID", false, "SESSION_ID");
        public final static Property MsgContent = new Property(3, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property BeMergedMsgID = new Property(4, String.class, "beMergedMsgID", false, "BE_MERGED_MSG_ID");
        public final static Property Account = new Property(5, String.class, "account", false, "ACCOUNT");
        /**
         * Ordinal, bind index and cursor column line up as n, n + 1 and offset + n. For example,
         * Num is ordinal 6, is bound at parameter 7 and is read from offset + 6.
         */
        public final static Property Num = new Property(6, int.class, "num", false, "NUM");
        public final static Property LastTime = new Property(7, long.class, "lastTime", false, "LAST_TIME");
    }


    public MergeMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MergeMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No NOT NULL on _id: a NULL id on insert lets SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MERGE_MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HEAD_MSG_ID\" TEXT," + // 1: headMsgID
                "\"SESSION_ID\" TEXT," + // 2: sessionID
                "\"MSG_CONTENT\" TEXT," + // 3: msgContent
                "\"BE_MERGED_MSG_ID\" TEXT," + // 4: beMergedMsgID
                "\"ACCOUNT\" TEXT," + // 5: account
                "\"NUM\" INTEGER NOT NULL," + // 6: num
                "\"LAST_TIME\" INTEGER NOT NULL );"); // 7: lastTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERGE_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MergeMsgEntity entity) {
        // Statements are reused across entities, so earlier values are cleared first. Each null
        // reference field is then skipped and stays NULL in the row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is how a new entity gets an SQLite-assigned
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String headMsgID = entity.getHeadMsgID();
        if (headMsgID != null) {
            stmt.bindString(2, headMsgID);
        }
 
        String sessionID = entity.getSessionID();
        if (sessionID != null) {
            stmt.bindString(3, sessionID);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(4, msgContent);
        }
 
        String beMergedMsgID = entity.getBeMergedMsgID();
        if (beMergedMsgID != null) {
            stmt.bindString(5, beMergedMsgID);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
        // Both primitive fields are bound unconditionally, matching their NOT NULL columns.
        // getNum's int widens to the long that bindLong takes.
        stmt.bindLong(7, entity.getNum());
        stmt.bindLong(8, entity.getLastTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MergeMsgEntity entity) {
        // Same binding as the DatabaseStatement overload above. The two must stay in step with
        // each other and with the column order in createTable.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String headMsgID = entity.getHeadMsgID();
        if (headMsgID != null) {
            stmt.bindString(2, headMsgID);
        }
 
        String sessionID = entity.getSessionID();
        if (sessionID != null) {
            stmt.bindString(3, sessionID);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(4, msgContent);
        }
 
        String beMergedMsgID = entity.getBeMergedMsgID();
        if (beMergedMsgID != null) {
            stmt.bindString(5, beMergedMsgID);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(6, account);
        }
        stmt.bindLong(7, entity.getNum());
        stmt.bindLong(8, entity.getLastTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MergeMsgEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Properties order. Changing either side without the other
        // would put column values into the wrong fields.
        MergeMsgEntity entity = new MergeMsgEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // headMsgID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // beMergedMsgID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // account
            cursor.getInt(offset + 6), // num
            cursor.getLong(offset + 7) // lastTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MergeMsgEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same column order
        // as the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHeadMsgID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSessionID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBeMergedMsgID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNum(cursor.getInt(offset + 6));
        entity.setLastTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MergeMsgEntity entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 42 gets its id set
        // to 42, and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MergeMsgEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MergeMsgEntity entity) {
        // A null id means the entity has not been stored yet. The entity itself must be non-null
        // here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
