/*
 * Stores TeamMsgReadState objects in TEAM_MSG_READ_STATE through greenDAO's AbstractDao, keyed by
 * a Long id held in the _id INTEGER PRIMARY KEY column. Unlike the String-keyed tables, the id may
 * be left null on insert. SQLite then assigns a row id, and updateKeyAfterInsert writes it back to
 * the entity. bindValues stores the boolean isReaded as INTEGER 1 or 0, and readEntity turns it
 * back into a boolean.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate.TeamMsgReadState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TEAM_MSG_READ_STATE".
*/
public class TeamMsgReadStateDao extends AbstractDao<TeamMsgReadState, Long> {

    public static final String TABLENAME = "TEAM_MSG_READ_STATE";

    /**
     * Properties of entity TeamMsgReadState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The column _id differs from the field name id. As an INTEGER PRIMARY KEY, it is SQLite's
         * row id, which is why updateKeyAfterInsert can use rowId as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgID = new Property(1, String.class, "msgID", false, "msg_id");
        public final static Property Account = new Property(2, String.class, "account", false, "account");
        /**
         * The type is primitive boolean, so the column is declared NOT NULL and bindValues binds
         * it on every call.
         */
        public final static Property IsReaded = new Property(3, boolean.class, "isReaded", false, "is_readed");
    }


    public TeamMsgReadStateDao(DaoConfig config) {
        super(config);
    }
    
    public TeamMsgReadStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column at position k is bound as parameter k+1 and read at offset + k. is_readed is
        // NOT NULL with no default, so every insert must bind parameter 4, and both bindValues
        // overloads do.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_MSG_READ_STATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
                "\"msg_id\" TEXT," + // 1: msgID
                "\"account\" TEXT," + // 2: account
                "\"is_readed\" INTEGER NOT NULL );"); // 3: isReaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_MSG_READ_STATE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamMsgReadState entity) {
        // Clearing ensures that a null id or text field leaves NULL rather than a previous
        // entity's value. When id is NULL, SQLite picks the row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgID = entity.getMsgID();
        if (msgID != null) {
            stmt.bindString(2, msgID);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
        // Bound unconditionally because the boolean cannot be null: true binds 1 and false binds
        // 0.
        stmt.bindLong(4, entity.getIsReaded() ? 1L: 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamMsgReadState entity) {
        // Same bindings for SQLiteStatement; keep both overloads in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgID = entity.getMsgID();
        if (msgID != null) {
            stmt.bindString(2, msgID);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
        stmt.bindLong(4, entity.getIsReaded() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key as a long from the first column; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamMsgReadState readEntity(Cursor cursor, int offset) {
        // Reading isReaded as getShort != 0 maps 0 to false and any other stored value to true, so
        // 1 and 2 both read as true. The offset shifts all four columns together.
        TeamMsgReadState entity = new TeamMsgReadState(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // account
            cursor.getShort(offset + 3) != 0 // isReaded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamMsgReadState entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsReaded(cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeamMsgReadState entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity and returns it as the key.
        // For example, if the insert returns rowId 8, the entity's id becomes 8 and the key is 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamMsgReadState entity) {
        // Yields null for a null entity, and also for an entity not yet inserted whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TeamMsgReadState entity) {
        // Dereferences entity, so the argument must be non-null. An entity whose id is still null
        // has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Permits updates and in-place refresh of rows by id.
        return true;
    }
    
}
