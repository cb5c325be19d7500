/*
 * Maps announcement cards to table CARD_ANNOUNCEMENT_MODEL. The key is the announcement_id string,
 * followed by seven nullable text columns. Property ordinals, the SQL column order, bind positions
 * (ordinal plus one) and cursor offsets all follow the same order, so adding or moving a field
 * means changing it in each of these places. Keys always come from the entity, never from SQLite.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.CardAnnouncementModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CARD_ANNOUNCEMENT_MODEL".
*/
public class CardAnnouncementModelDao extends AbstractDao<CardAnnouncementModel, String> {

    public static final String TABLENAME = "CARD_ANNOUNCEMENT_MODEL";

    /**
     * Properties of entity CardAnnouncementModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key: readKey and both readEntity methods take it from offset plus 0,
         * and both bindValues methods put it at position 1.
         */
        public final static Property Announcement_id = new Property(0, String.class, "announcement_id", true, "ANNOUNCEMENT_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Publish_time = new Property(2, String.class, "publish_time", false, "PUBLISH_TIME");
        public final static Property Publisher = new Property(3, String.class, "publisher", false, "PUBLISHER");
        public final static Property Dept_name = new Property(4, String.class, "dept_name", false, "DEPT_NAME");
        public final static Property Img_url = new Property(5, String.class, "img_url", false, "IMG_URL");
        public final static Property Class_type_code = new Property(6, String.class, "class_type_code", false, "CLASS_TYPE_CODE");
        public final static Property Class_type_name = new Property(7, String.class, "class_type_name", false, "CLASS_TYPE_NAME");
    }


    public CardAnnouncementModelDao(DaoConfig config) {
        super(config);
    }
    
    public CardAnnouncementModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key column is NOT NULL with no default, so inserting an entity whose announcement_id
        // is null leaves position 1 unbound and fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_ANNOUNCEMENT_MODEL\" (" + //
                "\"ANNOUNCEMENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: announcement_id
                "\"TITLE\" TEXT," + // 1: title
                "\"PUBLISH_TIME\" TEXT," + // 2: publish_time
                "\"PUBLISHER\" TEXT," + // 3: publisher
                "\"DEPT_NAME\" TEXT," + // 4: dept_name
                "\"IMG_URL\" TEXT," + // 5: img_url
                "\"CLASS_TYPE_CODE\" TEXT," + // 6: class_type_code
                "\"CLASS_TYPE_NAME\" TEXT);"); // 7: class_type_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_ANNOUNCEMENT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardAnnouncementModel entity) {
        // Null fields are skipped, not bound, and SQLite treats an unbound parameter as NULL.
        // Clearing first stops values from the previous entity staying on a reused statement and
        // landing in this row.
        stmt.clearBindings();
 
        // Bind positions start at 1 while ordinals start at 0; for example dept_name, ordinal 4,
        // is bound at position 5 and class_type_name, ordinal 7, at position 8.
        String announcement_id = entity.getAnnouncement_id();
        if (announcement_id != null) {
            stmt.bindString(1, announcement_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String publish_time = entity.getPublish_time();
        if (publish_time != null) {
            stmt.bindString(3, publish_time);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(4, publisher);
        }
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(5, dept_name);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(6, img_url);
        }
 
        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(7, class_type_code);
        }
 
        String class_type_name = entity.getClass_type_name();
        if (class_type_name != null) {
            stmt.bindString(8, class_type_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CardAnnouncementModel entity) {
        // Same bindings as the overload above, for the platform statement type; the two overloads
        // must be changed together or the two insert paths will write different rows.
        stmt.clearBindings();
 
        String announcement_id = entity.getAnnouncement_id();
        if (announcement_id != null) {
            stmt.bindString(1, announcement_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String publish_time = entity.getPublish_time();
        if (publish_time != null) {
            stmt.bindString(3, publish_time);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(4, publisher);
        }
 
        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(5, dept_name);
        }
 
        String img_url = entity.getImg_url();
        if (img_url != null) {
            stmt.bindString(6, img_url);
        }
 
        String class_type_code = entity.getClass_type_code();
        if (class_type_code != null) {
            stmt.bindString(7, class_type_code);
        }
 
        String class_type_name = entity.getClass_type_name();
        if (class_type_name != null) {
            stmt.bindString(8, class_type_name);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. With offset 3 the key is
        // column 3, the title column 4, and so on up to class_type_name at column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CardAnnouncementModel readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order, eight values for ordinals 0 to 7, so the
        // constructor's parameter order must match the table's column order.
        CardAnnouncementModel entity = new CardAnnouncementModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // announcement_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // publish_time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publisher
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dept_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img_url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // class_type_code
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // class_type_name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CardAnnouncementModel entity, int offset) {
        // Fills an existing entity in place instead of creating one; each field becomes null
        // wherever its column holds SQL NULL.
        entity.setAnnouncement_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublish_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPublisher(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDept_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClass_type_code(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClass_type_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CardAnnouncementModel entity, long rowId) {
        // The row id is ignored and the entity is left unchanged, because the text key was already
        // supplied by the entity before the insert.
        return entity.getAnnouncement_id();
    }
    
    @Override
    public String getKey(CardAnnouncementModel entity) {
        if(entity != null) {
            // The key is returned as stored in the entity; it can be null for an entity that was
            // never given an id.
            return entity.getAnnouncement_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CardAnnouncementModel entity) {
        // Throws on a null entity, unlike getKey. An entity whose announcement_id is null counts
        // as having no key, so it cannot be updated or deleted by key.
        return entity.getAnnouncement_id() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
