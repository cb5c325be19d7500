/*
 * Maps MemberItemEntity objects to a one-column SQLite table keyed by a text account, for
 * greenDAO's AbstractDao to drive. The static createTable and dropTable methods manage the schema.
 * bindValues writes an entity into a statement, and readKey and both readEntity methods turn
 * cursor rows back into entities. The key is the account string itself, so no SQLite row id is
 * ever copied back into the entity after insert.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.imentity.MemberItemEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MEMBER_ITEM_ENTITY".
*/
public class MemberItemEntityDao extends AbstractDao<MemberItemEntity, String> {

    public static final String TABLENAME = "MEMBER_ITEM_ENTITY";

    /**
     * Properties of entity MemberItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 ties this property to bind parameter 1 and cursor column offset + 0. The true
         * flag marks it as the primary key, and ACCOUNT is the column name that queries must use.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
    }


    public MemberItemEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MemberItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEMBER_ITEM_ENTITY\" (" + //
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL );"); // 0: account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMBER_ITEM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemberItemEntity entity) {
        // Clearing matters because a reused statement keeps its earlier bindings. A null account
        // is then left unbound, i.e. NULL, which the NOT NULL primary key rejects, so inserts need
        // a non-null account.
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemberItemEntity entity) {
        stmt.clearBindings();
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MemberItemEntity readEntity(Cursor cursor, int offset) {
        MemberItemEntity entity = new MemberItemEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // account
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MemberItemEntity entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MemberItemEntity entity, long rowId) {
        // The text key comes from the entity, so the rowId SQLite reports is ignored and the
        // account stands as the key.
        return entity.getAccount();
    }
    
    @Override
    public String getKey(MemberItemEntity entity) {
        if(entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemberItemEntity entity) {
        // Unlike getKey, this dereferences entity, so it must not be passed null.
        return entity.getAccount() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
