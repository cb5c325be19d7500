/*
 * Maps meeting records to table MEETING_INFO_ENTIY, with an auto-incrementing long _id, five text
 * columns and two int columns (mediaType and meetingEntrance). A new entity leaves its id null;
 * SQLite then picks the key and updateKeyAfterInsert writes it back, so the same object can later
 * be updated or deleted by key. Property ordinals, column order, bind positions and cursor offsets
 * all follow ordinals 0 to 8.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.imentity.MeetingInfoEntiy;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEETING_INFO_ENTIY".
*/
public class MeetingInfoEntiyDao extends AbstractDao<MeetingInfoEntiy, Long> {

    public static final String TABLENAME = "MEETING_INFO_ENTIY";

    /**
     * Properties of entity MeetingInfoEntiy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, column _id; it is the only nullable numeric field, so a null value marks an
         * entity that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatID = new Property(1, String.class, "chatID", false, "CHAT_ID");
        public final static Property MediaType = new Property(2, int.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property RoomID = new Property(3, String.class, "roomID", false, "ROOM_ID");
        public final static Property TeamID = new Property(4, String.class, "teamID", false, "TEAM_ID");
        public final static Property MeetingName = new Property(5, String.class, "meetingName", false, "MEETING_NAME");
        public final static Property EmceeAccount = new Property(6, String.class, "emceeAccount", false, "EMCEE_ACCOUNT");
        public final static Property MeetingEntrance = new Property(7, int.class, "meetingEntrance", false, "MEETING_ENTRANCE");
        public final static Property Extand = new Property(8, String.class, "extand", false, "EXTAND");
    }


    public MeetingInfoEntiyDao(DaoConfig config) {
        super(config);
    }
    
    public MeetingInfoEntiyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_INFO_ENTIY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"CHAT_ID\" TEXT," + // 1: chatID
                "\"MEDIA_TYPE\" INTEGER NOT NULL," + // 2: mediaType
                "\"ROOM_ID\" TEXT," + // 3: roomID
                "\"TEAM_ID\" TEXT," + // 4: teamID
                "\"MEETING_NAME\" TEXT," + // 5: meetingName
                "\"EMCEE_ACCOUNT\" TEXT," + // 6: emceeAccount
                "\"MEETING_ENTRANCE\" INTEGER NOT NULL," + // 7: meetingEntrance
                "\"EXTAND\" TEXT);"); // 8: extand
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_INFO_ENTIY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeetingInfoEntiy entity) {
        // Clearing first keeps an earlier entity's values from staying on a reused statement
        // wherever this entity has nulls.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An explicit id inserts or replaces that exact key; a null id is left unbound so SQLite
        // assigns the next one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chatID = entity.getChatID();
        if (chatID != null) {
            stmt.bindString(2, chatID);
        }
        // mediaType and meetingEntrance are bound on every write because ints cannot be null,
        // which meets their NOT NULL columns.
        stmt.bindLong(3, entity.getMediaType());
 
        String roomID = entity.getRoomID();
        if (roomID != null) {
            stmt.bindString(4, roomID);
        }
 
        String teamID = entity.getTeamID();
        if (teamID != null) {
            stmt.bindString(5, teamID);
        }
 
        String meetingName = entity.getMeetingName();
        if (meetingName != null) {
            stmt.bindString(6, meetingName);
        }
 
        String emceeAccount = entity.getEmceeAccount();
        if (emceeAccount != null) {
            stmt.bindString(7, emceeAccount);
        }
        stmt.bindLong(8, entity.getMeetingEntrance());
 
        String extand = entity.getExtand();
        if (extand != null) {
            // extand, ordinal 8, is the last parameter at position 9.
            stmt.bindString(9, extand);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingInfoEntiy entity) {
        // Must match the overload above position for position, for the other statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String chatID = entity.getChatID();
        if (chatID != null) {
            stmt.bindString(2, chatID);
        }
        stmt.bindLong(3, entity.getMediaType());
 
        String roomID = entity.getRoomID();
        if (roomID != null) {
            stmt.bindString(4, roomID);
        }
 
        String teamID = entity.getTeamID();
        if (teamID != null) {
            stmt.bindString(5, teamID);
        }
 
        String meetingName = entity.getMeetingName();
        if (meetingName != null) {
            stmt.bindString(6, meetingName);
        }
 
        String emceeAccount = entity.getEmceeAccount();
        if (emceeAccount != null) {
            stmt.bindString(7, emceeAccount);
        }
        stmt.bindLong(8, entity.getMeetingEntrance());
 
        String extand = entity.getExtand();
        if (extand != null) {
            stmt.bindString(9, extand);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read as a long and becomes null for SQL NULL, so callers can tell a missing
        // key from 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MeetingInfoEntiy readEntity(Cursor cursor, int offset) {
        // Nine arguments in column order; the two ints are read with getInt and no null check
        // because their columns are NOT NULL.
        MeetingInfoEntiy entity = new MeetingInfoEntiy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatID
            cursor.getInt(offset + 2), // mediaType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teamID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // meetingName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // emceeAccount
            cursor.getInt(offset + 7), // meetingEntrance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extand
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeetingInfoEntiy entity, int offset) {
        // Overwrites every field of an existing entity, including its id, from the row at this
        // offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaType(cursor.getInt(offset + 2));
        entity.setRoomID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeamID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMeetingName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmceeAccount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMeetingEntrance(cursor.getInt(offset + 7));
        entity.setExtand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeetingInfoEntiy entity, long rowId) {
        // The row id is the new key; for example, the first insert into an empty table gives rowId
        // 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeetingInfoEntiy entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeetingInfoEntiy entity) {
        // Throws on a null entity, unlike getKey; a null id means the entity has not been saved
        // yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
