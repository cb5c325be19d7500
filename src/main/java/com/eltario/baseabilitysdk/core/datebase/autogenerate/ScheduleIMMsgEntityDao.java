/*
 * Maps ScheduleIMMsgEntity objects to rows of the SCHEDULE_IMMSG_ENTITY table through greenDAO's
 * AbstractDao, using msg_id as a String primary key and nine more nullable TEXT columns. The
 * static createTable and dropTable methods run the DDL, and createTable must run before any insert
 * or load touches the table. On writes, AbstractDao passes a prepared statement to bindValues,
 * which fills parameters 1 to 10 in column order. On reads, readKey and the two readEntity methods
 * pull the same ten columns from a cursor, starting at a given offset. The key methods let the
 * base class track each object by msg_id, which the caller supplies rather than SQLite's row id.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SCHEDULE_IMMSG_ENTITY".
*/
public class ScheduleIMMsgEntityDao extends AbstractDao<ScheduleIMMsgEntity, String> {

    /**
     * Table name used by queries built on this DAO; the DDL strings below repeat it literally, so
     * a rename must change every occurrence together.
     */
    public static final String TABLENAME = "SCHEDULE_IMMSG_ENTITY";

    /**
     * Properties of entity ScheduleIMMsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal must equal the column's position in createTable and the read position in
         * readEntity: ordinal 0 is read at offset + 0 and bound as parameter 1. Only msg_id is
         * flagged as the key.
         */
        public final static Property Msg_id = new Property(0, String.class, "msg_id", true, "msg_id");
        public final static Property Schedule_id = new Property(1, String.class, "schedule_id", false, "schedule_id");
        public final static Property Schedule_type = new Property(2, String.class, "schedule_type", false, "schedule_type");
        public final static Property Schedule_title = new Property(3, String.class, "schedule_title", false, "schedule_title");
        public final static Property Schedule_time = new Property(4, String.class, "schedule_time", false, "schedule_time");
        public final static Property Schedule_status = new Property(5, String.class, "schedule_status", false, "schedule_status");
        public final static Property Ext = new Property(6, String.class, "ext", false, "ext");
        public final static Property Update_time = new Property(7, String.class, "update_time", false, "update_time");
        /**
         * Like every column in this table, isUpdated is stored as TEXT, so it holds a string
         * rather than a 0/1 integer.
         */
        public final static Property IsUpdated = new Property(8, String.class, "isUpdated", false, "isUpdated");
        public final static Property UserCode = new Property(9, String.class, "userCode", false, "userCode");
    }


    public ScheduleIMMsgEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also takes the owning DaoSession, which AbstractDao keeps for session-wide operations such
     * as identity tracking.
     */
    public ScheduleIMMsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the clause is added to both the table statement and the index
        // statement, so calling createTable on an existing schema does nothing instead of raising
        // an SQL error. When it is false, a second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the contract for bindValues and readEntity: the column at 0-based
        // position k is bound as parameter k+1 and read at offset + k. msg_id is TEXT PRIMARY KEY
        // NOT NULL, so a row cannot be inserted without a msg_id; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_IMMSG_ENTITY\" (" +
                "\"msg_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: msg_id
                "\"schedule_id\" TEXT," + // 1: schedule_id
                "\"schedule_type\" TEXT," + // 2: schedule_type
                "\"schedule_title\" TEXT," + // 3: schedule_title
                "\"schedule_time\" TEXT," + // 4: schedule_time
                "\"schedule_status\" TEXT," + // 5: schedule_status
                "\"ext\" TEXT," + // 6: ext
                "\"update_time\" TEXT," + // 7: update_time
                "\"isUpdated\" TEXT," + // 8: isUpdated
                "\"userCode\" TEXT);"); // 9: userCode
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCHEDULE_IMMSG_ENTITY_msg_id ON \"SCHEDULE_IMMSG_ENTITY\"" +
                " (\"msg_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite drops its indexes along with it. With ifExists false,
        // dropping a table that does not exist is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_IMMSG_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleIMMsgEntity entity) {
        // The base class reuses one prepared statement across entities, and a null field is simply
        // not bound below, so this clear is what turns a null field into NULL. Without it, the
        // field would keep the previous entity's value. For example, saving one entity with ext
        // "a" and then another with ext null stores NULL for the second only because of this call.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            // Parameters are 1-based, so msg_id (column 0) is parameter 1. A null msg_id leaves
            // parameter 1 NULL, and the NOT NULL primary key rejects the insert.
            stmt.bindString(1, msg_id);
        }
 
        String schedule_id = entity.getSchedule_id();
        if (schedule_id != null) {
            stmt.bindString(2, schedule_id);
        }
 
        String schedule_type = entity.getSchedule_type();
        if (schedule_type != null) {
            stmt.bindString(3, schedule_type);
        }
 
        String schedule_title = entity.getSchedule_title();
        if (schedule_title != null) {
            stmt.bindString(4, schedule_title);
        }
 
        String schedule_time = entity.getSchedule_time();
        if (schedule_time != null) {
            stmt.bindString(5, schedule_time);
        }
 
        String schedule_status = entity.getSchedule_status();
        if (schedule_status != null) {
            stmt.bindString(6, schedule_status);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
 
        String isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            stmt.bindString(9, isUpdated);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            // userCode is the last of the ten parameters. Adding a column means adding it at the
            // same position here, in the SQLiteStatement overload, in createTable and in both
            // readEntity methods.
            stmt.bindString(10, userCode);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleIMMsgEntity entity) {
        // Binds exactly what the DatabaseStatement overload binds, but on the platform
        // SQLiteStatement type. The two overloads must stay identical, or the stored row would
        // depend on which statement type the base class uses.
        stmt.clearBindings();
 
        String msg_id = entity.getMsg_id();
        if (msg_id != null) {
            stmt.bindString(1, msg_id);
        }
 
        String schedule_id = entity.getSchedule_id();
        if (schedule_id != null) {
            stmt.bindString(2, schedule_id);
        }
 
        String schedule_type = entity.getSchedule_type();
        if (schedule_type != null) {
            stmt.bindString(3, schedule_type);
        }
 
        String schedule_title = entity.getSchedule_title();
        if (schedule_title != null) {
            stmt.bindString(4, schedule_title);
        }
 
        String schedule_time = entity.getSchedule_time();
        if (schedule_time != null) {
            stmt.bindString(5, schedule_time);
        }
 
        String schedule_status = entity.getSchedule_status();
        if (schedule_status != null) {
            stmt.bindString(6, schedule_status);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(7, ext);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(8, update_time);
        }
 
        String isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            stmt.bindString(9, isUpdated);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(10, userCode);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can look up or cache by msg_id without
        // building the whole entity. A NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScheduleIMMsgEntity readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's parameter order, which must match column order.
        // With offset 3, for example, msg_id comes from cursor column 3 and userCode from column
        // 12. Each NULL column becomes a null field.
        ScheduleIMMsgEntity entity = new ScheduleIMMsgEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // msg_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // schedule_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // schedule_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // schedule_title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // schedule_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // schedule_status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ext
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // update_time
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isUpdated
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // userCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleIMMsgEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, msg_id included, so a refreshed
        // object matches the row exactly, nulls included.
        entity.setMsg_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSchedule_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSchedule_type(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchedule_title(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchedule_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchedule_status(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsUpdated(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ScheduleIMMsgEntity entity, long rowId) {
        // The key is the msg_id the caller already set, so the SQLite rowId passed in is ignored
        // and the entity is left unchanged.
        return entity.getMsg_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ScheduleIMMsgEntity entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScheduleIMMsgEntity entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null argument. An
        // entity whose msg_id is null counts as having no key.
        return entity.getMsg_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements and refresh existing objects
        // through the in-place readEntity.
        return true;
    }
    
}
