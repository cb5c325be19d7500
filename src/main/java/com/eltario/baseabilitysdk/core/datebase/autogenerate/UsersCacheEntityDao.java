/*
 * Maps UsersCacheEntity objects to rows of the USERS_CACHE_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the String person_id. Each of the fifteen text fields has one ordinal in
 * Properties, and that ordinal is used in three other places. It is the column position in
 * createTable, it plus one is the parameter index in both bindValues overloads, and offset plus it
 * is the cursor column in readKey and readEntity. Adding, removing or reordering a field therefore
 * means changing all of these together. A null field is written as SQL NULL and a NULL cell is
 * read back as null.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UsersCacheEntityDao extends AbstractDao<UsersCacheEntity, String> {
    /**
     * Table name handed to the base class. createTable and dropTable spell the same name out in
     * their SQL instead of reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "USERS_CACHE_ENTITY";

    /**
     * Column metadata for queries: ordinal, Java type, property name, primary-key flag and column
     * name. Only Person_id is flagged as the key, matching the single PRIMARY KEY column in
     * createTable, and each ordinal must equal that column's position in the table.
     */
    public static class Properties {
        public final static Property Person_id = new Property(0, String.class, "person_id", true, "person_id");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "user_name");
        public final static Property User_code = new Property(2, String.class, "user_code", false, "user_code");
        public final static Property Job = new Property(3, String.class, "job", false, "job");
        public final static Property Dept_id = new Property(4, String.class, "dept_id", false, "dept_id");
        public final static Property Dept_name = new Property(5, String.class, "dept_name", false, "dept_name");
        public final static Property Im_accid = new Property(6, String.class, "im_accid", false, "im_accid");
        public final static Property U_id = new Property(7, String.class, "u_id", false, "u_id");
        public final static Property Tag_top_url = new Property(8, String.class, "tag_top_url", false, "tag_top_url");
        public final static Property Tag_bottom_url = new Property(9, String.class, "tag_bottom_url", false, "tag_bottom_url");
        public final static Property Tag_url = new Property(10, String.class, "tag_url", false, "tag_url");
        public final static Property User_img = new Property(11, String.class, "user_img", false, "user_img");
        public final static Property Status_desc = new Property(12, String.class, "status_desc", false, "status_desc");
        public final static Property Status_img = new Property(13, String.class, "status_img", false, "status_img");
        public final static Property Tenant_code = new Property(14, String.class, "tenant_code", false, "tenant_code");
    }


    /**
     * Both constructors only pass the config, and the session if one is given, to AbstractDao. The
     * DAO keeps no fields of its own beyond those static definitions.
     */
    public UsersCacheEntityDao(DaoConfig config) {
        super(config);
    }

    public UsersCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // person_id is the only NOT NULL column and every other column is nullable TEXT, so a row
        // needs nothing but its key.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS_CACHE_ENTITY\" (" +
                "\"person_id\" TEXT PRIMARY KEY NOT NULL ," + // 0: person_id
                "\"user_name\" TEXT," + // 1: user_name
                "\"user_code\" TEXT," + // 2: user_code
                "\"job\" TEXT," + // 3: job
                "\"dept_id\" TEXT," + // 4: dept_id
                "\"dept_name\" TEXT," + // 5: dept_name
                "\"im_accid\" TEXT," + // 6: im_accid
                "\"u_id\" TEXT," + // 7: u_id
                "\"tag_top_url\" TEXT," + // 8: tag_top_url
                "\"tag_bottom_url\" TEXT," + // 9: tag_bottom_url
                "\"tag_url\" TEXT," + // 10: tag_url
                "\"user_img\" TEXT," + // 11: user_img
                "\"status_desc\" TEXT," + // 12: status_desc
                "\"status_img\" TEXT," + // 13: status_img
                "\"tenant_code\" TEXT);"); // 14: tenant_code
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, which tolerates a missing table. With false,
        // SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO statement with one entity's values for an insert or update. Parameters are
     * 1-based, so the field with ordinal n goes to index n + 1. For example, tenant_code has
     * ordinal 14 and binds to 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UsersCacheEntity entity) {
        // Clearing first stops a null field from keeping whatever value the statement held from an
        // earlier entity. Each parameter skipped below then stays unbound and is written as NULL.
        stmt.clearBindings();

        String person_id = entity.getPerson_id();
        // A null person_id is left unbound and so becomes NULL, which the NOT NULL constraint on
        // the key column rejects when inserting.
        if (person_id != null) {
            stmt.bindString(1, person_id);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }

        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(3, user_code);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(4, job);
        }

        String dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindString(5, dept_id);
        }

        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(6, dept_name);
        }

        String im_accid = entity.getIm_accid();
        if (im_accid != null) {
            stmt.bindString(7, im_accid);
        }

        String u_id = entity.getU_id();
        if (u_id != null) {
            stmt.bindString(8, u_id);
        }

        String tag_top_url = entity.getTag_top_url();
        if (tag_top_url != null) {
            stmt.bindString(9, tag_top_url);
        }

        String tag_bottom_url = entity.getTag_bottom_url();
        if (tag_bottom_url != null) {
            stmt.bindString(10, tag_bottom_url);
        }

        String tag_url = entity.getTag_url();
        if (tag_url != null) {
            stmt.bindString(11, tag_url);
        }

        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(12, user_img);
        }

        String status_desc = entity.getStatus_desc();
        if (status_desc != null) {
            stmt.bindString(13, status_desc);
        }

        String status_img = entity.getStatus_img();
        if (status_img != null) {
            stmt.bindString(14, status_img);
        }

        String tenant_code = entity.getTenant_code();
        if (tenant_code != null) {
            // Index 15 is the last parameter, matching the fifteen columns declared in
            // createTable.
            stmt.bindString(15, tenant_code);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must list the same fields at the same indexes, or rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UsersCacheEntity entity) {
        stmt.clearBindings();

        String person_id = entity.getPerson_id();
        if (person_id != null) {
            stmt.bindString(1, person_id);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }

        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(3, user_code);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(4, job);
        }

        String dept_id = entity.getDept_id();
        if (dept_id != null) {
            stmt.bindString(5, dept_id);
        }

        String dept_name = entity.getDept_name();
        if (dept_name != null) {
            stmt.bindString(6, dept_name);
        }

        String im_accid = entity.getIm_accid();
        if (im_accid != null) {
            stmt.bindString(7, im_accid);
        }

        String u_id = entity.getU_id();
        if (u_id != null) {
            stmt.bindString(8, u_id);
        }

        String tag_top_url = entity.getTag_top_url();
        if (tag_top_url != null) {
            stmt.bindString(9, tag_top_url);
        }

        String tag_bottom_url = entity.getTag_bottom_url();
        if (tag_bottom_url != null) {
            stmt.bindString(10, tag_bottom_url);
        }

        String tag_url = entity.getTag_url();
        if (tag_url != null) {
            stmt.bindString(11, tag_url);
        }

        String user_img = entity.getUser_img();
        if (user_img != null) {
            stmt.bindString(12, user_img);
        }

        String status_desc = entity.getStatus_desc();
        if (status_desc != null) {
            stmt.bindString(13, status_desc);
        }

        String status_img = entity.getStatus_img();
        if (status_img != null) {
            stmt.bindString(14, status_img);
        }

        String tenant_code = entity.getTenant_code();
        if (tenant_code != null) {
            stmt.bindString(15, tenant_code);
        }
    }

    /**
     * Reads only the primary key, from the first of this table's columns at offset, returning null
     * for a NULL cell. This lets the key be obtained without building the whole entity.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UsersCacheEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 15-argument constructor, in Properties order. offset is
        // where this table's columns begin in the cursor; with offset 3, person_id is read from
        // column 3 and user_name from column 4.
        UsersCacheEntity entity = new UsersCacheEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // person_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_code
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // job
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dept_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dept_name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // im_accid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // u_id
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tag_top_url
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tag_bottom_url
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tag_url
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // user_img
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status_desc
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // status_img
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // tenant_code
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UsersCacheEntity entity, int offset) {
        // Overwrites every field of an existing instance from the current row, setting null
        // wherever the cell is NULL. No value from the instance's earlier state survives, which is
        // what a refresh from the database needs.
        entity.setPerson_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJob(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDept_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDept_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIm_accid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setU_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag_top_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag_bottom_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTag_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUser_img(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus_desc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus_img(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTenant_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * The key is the caller-supplied person_id rather than SQLite's rowid. rowId is therefore
     * ignored and the entity's own id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(UsersCacheEntity entity, long rowId) {
        return entity.getPerson_id();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(UsersCacheEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getPerson_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from entity directly, so callers must pass a non-null entity. The
     * result depends only on whether person_id is null.
     */
    @Override
    public boolean hasKey(UsersCacheEntity entity) {
        return entity.getPerson_id() != null;
    }

    /**
     * Fixed at true. The entity exposes setters for every field, as the in-place readEntity
     * overload relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
