package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoWrokNotifyMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TODO_WROK_NOTIFY_MSG_ENTITY".
*/
public class TodoWrokNotifyMsgEntityDao extends AbstractDao<TodoWrokNotifyMsgEntity, Long> {

    /**
     * Table name matching the SQL below; createTable and dropTable repeat the literal rather than
     * reading this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "TODO_WROK_NOTIFY_MSG_ENTITY";

    /**
     * Properties of entity TodoWrokNotifyMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each ordinal here equals the cursor offset used
         * in readEntity and is one less than the bind index, e.g. Id is bound at index 1 and read
         * at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        /**
         * The property msgId maps to the column msg_id, while most other columns keep the Java
         * name, so queries should use this Property rather than a hand-typed column name; the
         * column is UNIQUE, so inserting a second row with the same non-null msgId fails.
         */
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "msg_id");
        public final static Property MsgTityle = new Property(2, String.class, "msgTityle", false, "msgTityle");
        public final static Property StatusRemark = new Property(3, String.class, "statusRemark", false, "statusRemark");
        /**
         * UserType, IsCc, IsInternal and IsQuickly are primitive ints backed by NOT NULL columns,
         * which is why bindValues and readEntity handle them without null checks.
         */
        public final static Property UserType = new Property(4, int.class, "userType", false, "userType");
        public final static Property ProcessType = new Property(5, String.class, "processType", false, "processType");
        public final static Property UserName = new Property(6, String.class, "userName", false, "userName");
        public final static Property AppCode = new Property(7, String.class, "appCode", false, "appCode");
        public final static Property Pending_id = new Property(8, String.class, "pending_id", false, "pending_id");
        public final static Property Pending_type = new Property(9, String.class, "pending_type", false, "pending_type");
        public final static Property JumpUrl = new Property(10, String.class, "jumpUrl", false, "jumpUrl");
        public final static Property IsCc = new Property(11, int.class, "isCc", false, "isCc");
        public final static Property AppId = new Property(12, String.class, "appId", false, "appId");
        public final static Property ExternalSysUniCode = new Property(13, String.class, "externalSysUniCode", false, "externalSysUniCode");
        public final static Property ProcessNodeId = new Property(14, String.class, "processNodeId", false, "processNodeId");
        public final static Property ExpandFieldList = new Property(15, String.class, "expandFieldList", false, "expandFieldList");
        public final static Property UserCode = new Property(16, String.class, "userCode", false, "userCode");
        public final static Property Authority = new Property(17, String.class, "authority", false, "authority");
        public final static Property IsInternal = new Property(18, int.class, "isInternal", false, "isInternal");
        /**
         * Ordinal 19 is the last of the twenty columns, so IsQuickly binds at index 20 and is read
         * at offset + 19.
         */
        public final static Property IsQuickly = new Property(19, int.class, "isQuickly", false, "isQuickly");
    }


    public TodoWrokNotifyMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning DaoSession to the base class together with the table configuration.
     */
    public TodoWrokNotifyMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it unbound lets SQLite
        // pick the next key, which updateKeyAfterInsert then writes into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_WROK_NOTIFY_MSG_ENTITY\" (" +
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"msg_id\" TEXT UNIQUE ," + // 1: msgId
                "\"msgTityle\" TEXT," + // 2: msgTityle
                "\"statusRemark\" TEXT," + // 3: statusRemark
                "\"userType\" INTEGER NOT NULL ," + // 4: userType
                "\"processType\" TEXT," + // 5: processType
                "\"userName\" TEXT," + // 6: userName
                "\"appCode\" TEXT," + // 7: appCode
                "\"pending_id\" TEXT," + // 8: pending_id
                "\"pending_type\" TEXT," + // 9: pending_type
                "\"jumpUrl\" TEXT," + // 10: jumpUrl
                "\"isCc\" INTEGER NOT NULL ," + // 11: isCc
                "\"appId\" TEXT," + // 12: appId
                "\"externalSysUniCode\" TEXT," + // 13: externalSysUniCode
                "\"processNodeId\" TEXT," + // 14: processNodeId
                "\"expandFieldList\" TEXT," + // 15: expandFieldList
                "\"userCode\" TEXT," + // 16: userCode
                "\"authority\" TEXT," + // 17: authority
                "\"isInternal\" INTEGER NOT NULL ," + // 18: isInternal
                "\"isQuickly\" INTEGER NOT NULL );"); // 19: isQuickly
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_WROK_NOTIFY_MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoWrokNotifyMsgEntity entity) {
        // The statement is reused across entities and null fields below are skipped rather than
        // bound, so clearing first is what makes a skipped field reach the database as NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id stays unbound, so the insert passes NULL and the AUTOINCREMENT column assigns
        // the key; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgTityle = entity.getMsgTityle();
        if (msgTityle != null) {
            stmt.bindString(3, msgTityle);
        }
 
        String statusRemark = entity.getStatusRemark();
        if (statusRemark != null) {
            stmt.bindString(4, statusRemark);
        }
        // userType is a primitive int bound unconditionally as a long, so 0 is stored as 0 and
        // never as NULL.
        stmt.bindLong(5, entity.getUserType());
 
        String processType = entity.getProcessType();
        if (processType != null) {
            stmt.bindString(6, processType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(8, appCode);
        }
 
        String pending_id = entity.getPending_id();
        if (pending_id != null) {
            stmt.bindString(9, pending_id);
        }
 
        String pending_type = entity.getPending_type();
        if (pending_type != null) {
            stmt.bindString(10, pending_type);
        }
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(11, jumpUrl);
        }
        stmt.bindLong(12, entity.getIsCc());
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(13, appId);
        }
 
        String externalSysUniCode = entity.getExternalSysUniCode();
        if (externalSysUniCode != null) {
            stmt.bindString(14, externalSysUniCode);
        }
 
        String processNodeId = entity.getProcessNodeId();
        if (processNodeId != null) {
            stmt.bindString(15, processNodeId);
        }
 
        String expandFieldList = entity.getExpandFieldList();
        if (expandFieldList != null) {
            stmt.bindString(16, expandFieldList);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(17, userCode);
        }
 
        String authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(18, authority);
        }
        // Indexes 19 and 20 carry Properties ordinals 18 and 19, the last two NOT NULL int
        // columns.
        stmt.bindLong(19, entity.getIsInternal());
        stmt.bindLong(20, entity.getIsQuickly());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoWrokNotifyMsgEntity entity) {
        // Same column mapping as the DatabaseStatement overload above, applied to a plain Android
        // SQLiteStatement; both overloads must keep identical indexes, or rows written through one
        // of them are read back by readEntity with values in the wrong fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgTityle = entity.getMsgTityle();
        if (msgTityle != null) {
            stmt.bindString(3, msgTityle);
        }
 
        String statusRemark = entity.getStatusRemark();
        if (statusRemark != null) {
            stmt.bindString(4, statusRemark);
        }
        stmt.bindLong(5, entity.getUserType());
 
        String processType = entity.getProcessType();
        if (processType != null) {
            stmt.bindString(6, processType);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String appCode = entity.getAppCode();
        if (appCode != null) {
            stmt.bindString(8, appCode);
        }
 
        String pending_id = entity.getPending_id();
        if (pending_id != null) {
            stmt.bindString(9, pending_id);
        }
 
        String pending_type = entity.getPending_type();
        if (pending_type != null) {
            stmt.bindString(10, pending_type);
        }
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(11, jumpUrl);
        }
        stmt.bindLong(12, entity.getIsCc());
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(13, appId);
        }
 
        String externalSysUniCode = entity.getExternalSysUniCode();
        if (externalSysUniCode != null) {
            stmt.bindString(14, externalSysUniCode);
        }
 
        String processNodeId = entity.getProcessNodeId();
        if (processNodeId != null) {
            stmt.bindString(15, processNodeId);
        }
 
        String expandFieldList = entity.getExpandFieldList();
        if (expandFieldList != null) {
            stmt.bindString(16, expandFieldList);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(17, userCode);
        }
 
        String authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(18, authority);
        }
        stmt.bindLong(19, entity.getIsInternal());
        stmt.bindLong(20, entity.getIsQuickly());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, e.g. 0 for a plain select
        // or higher when other columns come first; a NULL id cell yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TodoWrokNotifyMsgEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order;
        // text and id columns are checked with isNull so a NULL cell yields null, while the four
        // int columns use getInt directly because the table declares them NOT NULL.
        TodoWrokNotifyMsgEntity entity = new TodoWrokNotifyMsgEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgTityle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // statusRemark
            cursor.getInt(offset + 4), // userType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // processType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pending_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pending_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // jumpUrl
            cursor.getInt(offset + 11), // isCc
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // appId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // externalSysUniCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // processNodeId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // expandFieldList
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // authority
            cursor.getInt(offset + 18), // isInternal
            cursor.getInt(offset + 19) // isQuickly
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TodoWrokNotifyMsgEntity entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets as the
        // constructor-based readEntity, e.g. with offset 2 userType comes from cursor column 6 and
        // isQuickly from column 21.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgTityle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatusRemark(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserType(cursor.getInt(offset + 4));
        entity.setProcessType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPending_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPending_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setJumpUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsCc(cursor.getInt(offset + 11));
        entity.setAppId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExternalSysUniCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProcessNodeId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExpandFieldList(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAuthority(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsInternal(cursor.getInt(offset + 18));
        entity.setIsQuickly(cursor.getInt(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TodoWrokNotifyMsgEntity entity, long rowId) {
        // Because id is declared INTEGER PRIMARY KEY, SQLite makes it the same value as the row
        // id, so storing rowId here gives the entity exactly the key the database assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TodoWrokNotifyMsgEntity entity) {
        // Returns null both for a null entity and for an entity that has not been given an id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoWrokNotifyMsgEntity entity) {
        // False until an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances of this entity may be changed in
        // place, which the setter-based readEntity above does.
        return true;
    }
    
}
