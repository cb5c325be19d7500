/*
 * Persists SearchResultModel objects in the SEARCH_RESULT_MODEL table through greenDAO's
 * AbstractDao, keyed by a caller-supplied String result_id. createTable and dropTable manage the
 * schema. Once the table exists, the base class calls bindValues to fill parameters 1 to 6 for
 * writes, and readKey or readEntity to turn cursor rows back into objects. Column order in the
 * DDL, bind indices and cursor offsets all follow the Properties ordinals 0 to 5.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.SearchResultModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEARCH_RESULT_MODEL".
*/
public class SearchResultModelDao extends AbstractDao<SearchResultModel, String> {

    /**
     * The same name is repeated literally in the DDL strings below, so a rename needs every
     * occurrence changed together.
     */
    public static final String TABLENAME = "SEARCH_RESULT_MODEL";

    /**
     * Properties of entity SearchResultModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Here the column name RESULT_ID differs in case from the field name result_id; the DDL
         * below uses RESULT_ID, matching this Property. The remaining five columns keep their
         * field names.
         */
        public final static Property Result_id = new Property(0, String.class, "result_id", true, "RESULT_ID");
        public final static Property Search_person_id = new Property(1, String.class, "search_person_id", false, "search_person_id");
        public final static Property Search_word = new Property(2, String.class, "search_word", false, "search_word");
        public final static Property Search_type = new Property(3, String.class, "search_type", false, "search_type");
        public final static Property Search_time = new Property(4, String.class, "search_time", false, "search_time");
        public final static Property Head_img = new Property(5, String.class, "head_img", false, "head_img");
    }


    public SearchResultModelDao(DaoConfig config) {
        super(config);
    }
    
    public SearchResultModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls are harmless; with false, a second call fails
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RESULT_ID is TEXT PRIMARY KEY NOT NULL, so every insert needs a result_id; the other
        // five TEXT columns accept NULL. The column at position k is bound as parameter k+1 and
        // read at offset + k.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RESULT_MODEL\" (" +
                "\"RESULT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: result_id
                "\"search_person_id\" TEXT," + // 1: search_person_id
                "\"search_word\" TEXT," + // 2: search_word
                "\"search_type\" TEXT," + // 3: search_type
                "\"search_time\" TEXT," + // 4: search_time
                "\"head_img\" TEXT);"); // 5: head_img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RESULT_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchResultModel entity) {
        // Clears the reused statement so that a field left unbound below becomes NULL instead of
        // keeping a value bound for an earlier entity. For example, a null head_img after an
        // entity with a non-null head_img still stores NULL.
        stmt.clearBindings();
 
        String result_id = entity.getResult_id();
        if (result_id != null) {
            // Parameter 1 is the key. If result_id is null, the parameter stays NULL and the NOT
            // NULL key rejects the insert.
            stmt.bindString(1, result_id);
        }
 
        String search_person_id = entity.getSearch_person_id();
        if (search_person_id != null) {
            stmt.bindString(2, search_person_id);
        }
 
        String search_word = entity.getSearch_word();
        if (search_word != null) {
            stmt.bindString(3, search_word);
        }
 
        String search_type = entity.getSearch_type();
        if (search_type != null) {
            stmt.bindString(4, search_type);
        }
 
        String search_time = entity.getSearch_time();
        if (search_time != null) {
            stmt.bindString(5, search_time);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(6, head_img);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchResultModel entity) {
        // Mirrors the DatabaseStatement overload for SQLiteStatement; both must bind the same six
        // values at the same indices.
        stmt.clearBindings();
 
        String result_id = entity.getResult_id();
        if (result_id != null) {
            stmt.bindString(1, result_id);
        }
 
        String search_person_id = entity.getSearch_person_id();
        if (search_person_id != null) {
            stmt.bindString(2, search_person_id);
        }
 
        String search_word = entity.getSearch_word();
        if (search_word != null) {
            stmt.bindString(3, search_word);
        }
 
        String search_type = entity.getSearch_type();
        if (search_type != null) {
            stmt.bindString(4, search_type);
        }
 
        String search_time = entity.getSearch_time();
        if (search_time != null) {
            stmt.bindString(5, search_time);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(6, head_img);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key from the first column at offset; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchResultModel readEntity(Cursor cursor, int offset) {
        // Constructor arguments are in column order. With offset 2, result_id comes from cursor
        // column 2 and head_img from column 7; NULL columns become null fields.
        SearchResultModel entity = new SearchResultModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // result_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // search_person_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // search_word
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // search_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // search_time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // head_img
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchResultModel entity, int offset) {
        // Refreshes every field in place from the row, the key included.
        entity.setResult_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSearch_person_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearch_word(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearch_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearch_time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHead_img(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SearchResultModel entity, long rowId) {
        // result_id is set by the caller, so rowId is not used and the entity keeps its own key.
        return entity.getResult_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchResultModel entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getResult_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchResultModel entity) {
        // Dereferences entity, so the argument must be non-null. Returns true only when result_id
        // is set.
        return entity.getResult_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows updates and in-place refresh of existing SearchResultModel objects.
        return true;
    }
    
}
