/*
 * Keeps one TenantAndUsersCacheUpdateLastTimeEntity row per tenant code in a two-column table,
 * mapped through greenDAO's AbstractDao. tenantCode is the String primary key and lastSyncTime is
 * nullable TEXT. createTable and dropTable manage the schema. bindValues writes parameters 1 and 2
 * for inserts and updates, and readKey and readEntity read the same two columns back from a cursor
 * at a given offset.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.TenantAndUsersCacheUpdateLastTimeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TENANT_AND_USERS_CACHE_UPDATE_LAST_TIME_ENTITY".
*/
public class TenantAndUsersCacheUpdateLastTimeEntityDao extends AbstractDao<TenantAndUsersCacheUpdateLastTimeEntity, String> {

    /**
     * The same name is repeated literally inside the DDL strings below, so a rename must change
     * both places.
     */
    public static final String TABLENAME = "TENANT_AND_USERS_CACHE_UPDATE_LAST_TIME_ENTITY";

    /**
     * Properties of entity TenantAndUsersCacheUpdateLastTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The field tenantCode maps to column tenant_code, and lastSyncTime to last_sync_time.
         * Ordinals 0 and 1 set the bind parameters (1 and 2) and the read positions (offset and
         * offset + 1).
         */
        public final static Property TenantCode = new Property(0, String.class, "tenantCode", true, "tenant_code");
        /**
         * Stored as TEXT, so SQL comparisons or ORDER BY on this column compare strings, not
         * numeric times.
         */
        public final static Property LastSyncTime = new Property(1, String.class, "lastSyncTime", false, "last_sync_time");
    }


    public TenantAndUsersCacheUpdateLastTimeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public TenantAndUsersCacheUpdateLastTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, repeated calls leave an existing table alone; with false, a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // tenant_code is PRIMARY KEY NOT NULL UNIQUE, so every insert needs a tenant code, and a
        // plain insert of a tenant code already stored is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"TENANT_AND_USERS_CACHE_UPDATE_LAST_TIME_ENTITY\" (" +
                "\"tenant_code\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: tenantCode
                "\"last_sync_time\" TEXT);"); // 1: lastSyncTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TENANT_AND_USERS_CACHE_UPDATE_LAST_TIME_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TenantAndUsersCacheUpdateLastTimeEntity entity) {
        // Clears the reused statement so that a null lastSyncTime is stored as NULL, not as the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        String tenantCode = entity.getTenantCode();
        if (tenantCode != null) {
            // Parameter 1 is the key. If tenantCode is null, the parameter stays NULL and the NOT
            // NULL constraint rejects the insert.
            stmt.bindString(1, tenantCode);
        }
 
        String lastSyncTime = entity.getLastSyncTime();
        if (lastSyncTime != null) {
            stmt.bindString(2, lastSyncTime);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TenantAndUsersCacheUpdateLastTimeEntity entity) {
        // Mirrors the DatabaseStatement overload; both must bind the same two values at the same
        // indices.
        stmt.clearBindings();
 
        String tenantCode = entity.getTenantCode();
        if (tenantCode != null) {
            stmt.bindString(1, tenantCode);
        }
 
        String lastSyncTime = entity.getLastSyncTime();
        if (lastSyncTime != null) {
            stmt.bindString(2, lastSyncTime);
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
    public TenantAndUsersCacheUpdateLastTimeEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, tenantCode comes from column 0 and lastSyncTime from column 1; NULL
        // columns become null fields.
        TenantAndUsersCacheUpdateLastTimeEntity entity = new TenantAndUsersCacheUpdateLastTimeEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tenantCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // lastSyncTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TenantAndUsersCacheUpdateLastTimeEntity entity, int offset) {
        // Overwrites both fields of an existing instance, key included, so it matches the row.
        entity.setTenantCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastSyncTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TenantAndUsersCacheUpdateLastTimeEntity entity, long rowId) {
        // The key is the caller-set tenantCode, so rowId is ignored and the entity is left
        // unchanged.
        return entity.getTenantCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TenantAndUsersCacheUpdateLastTimeEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getTenantCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TenantAndUsersCacheUpdateLastTimeEntity entity) {
        // Dereferences entity, so the argument must be non-null. Returns true only when tenantCode
        // is set.
        return entity.getTenantCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows UPDATE statements and in-place refresh of existing entities.
        return true;
    }
    
}
