/*
 * Maps TracePointModel objects to and from the TRACE_POINT_MODEL SQLite table for greenDAO's
 * AbstractDao, keyed by the string trace_point_id instead of a number the database assigns.
 * Fourteen columns appear in the same order in Properties, createTable, both bindValues overloads
 * and both readEntity methods, so every ordinal equals a cursor offset and is one below its bind
 * index. Since the key is text, the caller must set trace_point_id before inserting, and
 * updateKeyAfterInsert only hands that value back to the base class, ignoring the row id.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.TracePointModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRACE_POINT_MODEL".
*/
public class TracePointModelDao extends AbstractDao<TracePointModel, String> {

    public static final String TABLENAME = "TRACE_POINT_MODEL";

    /**
     * Properties of entity TracePointModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its column name is TRACE_POINT_ID, unlike the
         * lower-case names of the other columns, and readKey, getKey and hasKey all work from this
         * one string.
         */
        public final static Property Trace_point_id = new Property(0, String.class, "trace_point_id", true, "TRACE_POINT_ID");
        public final static Property Tenant_code = new Property(1, String.class, "tenant_code", false, "tenant_code");
        public final static Property User_code = new Property(2, String.class, "user_code", false, "user_code");
        public final static Property Platform = new Property(3, String.class, "platform", false, "platform");
        /**
         * action_time and duration are primitive longs and event_type and direction primitive
         * ints, all on NOT NULL columns, so they are bound and read with no null handling and a
         * missing value is stored as 0.
         */
        public final static Property Action_time = new Property(4, long.class, "action_time", false, "action_time");
        public final static Property Event_type = new Property(5, int.class, "event_type", false, "event_type");
        public final static Property Direction = new Property(6, int.class, "direction", false, "direction");
        public final static Property Duration = new Property(7, long.class, "duration", false, "duration");
        public final static Property Bus_id = new Property(8, String.class, "bus_id", false, "bus_id");
        public final static Property Module_id = new Property(9, String.class, "module_id", false, "module_id");
        public final static Property Root_page_id = new Property(10, String.class, "root_page_id", false, "root_page_id");
        public final static Property Page_id = new Property(11, String.class, "page_id", false, "page_id");
        public final static Property Button_id = new Property(12, String.class, "button_id", false, "button_id");
        /**
         * Ext has ordinal 13, the last column, so it binds at index 14 and is read at offset + 13.
         */
        public final static Property Ext = new Property(13, String.class, "ext", false, "ext");
    }


    public TracePointModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning DaoSession to the base class together with the table configuration.
     */
    public TracePointModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TRACE_POINT_ID is TEXT PRIMARY KEY NOT NULL, so a row whose key bindValues leaves
        // unbound is rejected by SQLite instead of getting a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACE_POINT_MODEL\" (" +
                "\"TRACE_POINT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: trace_point_id
                "\"tenant_code\" TEXT," + // 1: tenant_code
                "\"user_code\" TEXT," + // 2: user_code
                "\"platform\" TEXT," + // 3: platform
                "\"action_time\" INTEGER NOT NULL ," + // 4: action_time
                "\"event_type\" INTEGER NOT NULL ," + // 5: event_type
                "\"direction\" INTEGER NOT NULL ," + // 6: direction
                "\"duration\" INTEGER NOT NULL ," + // 7: duration
                "\"bus_id\" TEXT," + // 8: bus_id
                "\"module_id\" TEXT," + // 9: module_id
                "\"root_page_id\" TEXT," + // 10: root_page_id
                "\"page_id\" TEXT," + // 11: page_id
                "\"button_id\" TEXT," + // 12: button_id
                "\"ext\" TEXT);"); // 13: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACE_POINT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TracePointModel entity) {
        // Null strings below are skipped rather than bound, so clearing the reused statement first
        // is what makes them arrive as NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        // A null trace_point_id is skipped, leaving index 1 as NULL, which the NOT NULL key
        // constraint refuses on insert.
        String trace_point_id = entity.getTrace_point_id();
        if (trace_point_id != null) {
            stmt.bindString(1, trace_point_id);
        }
 
        String tenant_code = entity.getTenant_code();
        if (tenant_code != null) {
            stmt.bindString(2, tenant_code);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(3, user_code);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(4, platform);
        }
        // Indexes 5 to 8 take the four numeric fields unconditionally, e.g. a duration of 0 is
        // stored as 0, never as NULL.
        stmt.bindLong(5, entity.getAction_time());
        stmt.bindLong(6, entity.getEvent_type());
        stmt.bindLong(7, entity.getDirection());
        stmt.bindLong(8, entity.getDuration());
 
        String bus_id = entity.getBus_id();
        if (bus_id != null) {
            stmt.bindString(9, bus_id);
        }
 
        String module_id = entity.getModule_id();
        if (module_id != null) {
            stmt.bindString(10, module_id);
        }
 
        String root_page_id = entity.getRoot_page_id();
        if (root_page_id != null) {
            stmt.bindString(11, root_page_id);
        }
 
        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(12, page_id);
        }
 
        String button_id = entity.getButton_id();
        if (button_id != null) {
            stmt.bindString(13, button_id);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(14, ext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TracePointModel entity) {
        // Same column mapping as the DatabaseStatement overload above, applied to a plain Android
        // SQLiteStatement; both overloads must keep identical indexes so rows read back by
        // readEntity line up.
        stmt.clearBindings();
 
        String trace_point_id = entity.getTrace_point_id();
        if (trace_point_id != null) {
            stmt.bindString(1, trace_point_id);
        }
 
        String tenant_code = entity.getTenant_code();
        if (tenant_code != null) {
            stmt.bindString(2, tenant_code);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(3, user_code);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(4, platform);
        }
        stmt.bindLong(5, entity.getAction_time());
        stmt.bindLong(6, entity.getEvent_type());
        stmt.bindLong(7, entity.getDirection());
        stmt.bindLong(8, entity.getDuration());
 
        String bus_id = entity.getBus_id();
        if (bus_id != null) {
            stmt.bindString(9, bus_id);
        }
 
        String module_id = entity.getModule_id();
        if (module_id != null) {
            stmt.bindString(10, module_id);
        }
 
        String root_page_id = entity.getRoot_page_id();
        if (root_page_id != null) {
            stmt.bindString(11, root_page_id);
        }
 
        String page_id = entity.getPage_id();
        if (page_id != null) {
            stmt.bindString(12, page_id);
        }
 
        String button_id = entity.getButton_id();
        if (button_id != null) {
            stmt.bindString(13, button_id);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(14, ext);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, e.g. with offset 4 the key
        // comes from cursor column 4; a NULL cell yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TracePointModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order;
        // text columns are checked with isNull, while the long and int columns are read directly
        // because they are NOT NULL.
        TracePointModel entity = new TracePointModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // trace_point_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tenant_code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // platform
            cursor.getLong(offset + 4), // action_time
            cursor.getInt(offset + 5), // event_type
            cursor.getInt(offset + 6), // direction
            cursor.getLong(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bus_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // module_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // root_page_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // page_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // button_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // ext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TracePointModel entity, int offset) {
        // Refreshes an existing instance in place from the same offsets as the constructor-based
        // readEntity, e.g. with offset 1 duration comes from cursor column 8.
        entity.setTrace_point_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTenant_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlatform(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAction_time(cursor.getLong(offset + 4));
        entity.setEvent_type(cursor.getInt(offset + 5));
        entity.setDirection(cursor.getInt(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setBus_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModule_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRoot_page_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPage_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setButton_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExt(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TracePointModel entity, long rowId) {
        // For a TEXT primary key SQLite's row id is a separate hidden value, so rowId is ignored
        // and the key the entity already carries is returned unchanged.
        return entity.getTrace_point_id();
    }
    
    @Override
    public String getKey(TracePointModel entity) {
        // Returns null both for a null entity and for an entity whose trace_point_id is not set.
        if(entity != null) {
            return entity.getTrace_point_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TracePointModel entity) {
        // True as soon as the caller has set a trace_point_id, whether or not a row with that key
        // exists yet.
        return entity.getTrace_point_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that instances may be changed in place, which the
        // setter-based readEntity above does.
        return true;
    }
    
}
