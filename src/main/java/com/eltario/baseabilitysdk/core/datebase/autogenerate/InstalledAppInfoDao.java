/*
 * Maps installed-app records to table INSTALLED_APP_INFO, keyed by package name, with two int
 * columns (platform and dlpType) and four nullable text columns. The ints are primitive, so they
 * are bound on every write and read without null checks, while text fields are bound only when
 * non-null. Two columns keep their field names, appname and dlpType, as SQL names instead of the
 * upper-case style of the others.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eltario.baseabilitysdk.entity.dbEntity.InstalledAppInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INSTALLED_APP_INFO".
*/
public class InstalledAppInfoDao extends AbstractDao<InstalledAppInfo, String> {

    public static final String TABLENAME = "INSTALLED_APP_INFO";

    /**
     * Properties of entity InstalledAppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The package name is the key, so a second insert with the same package breaks the primary
         * key unless a replacing insert is used.
         */
        public final static Property PkgName = new Property(0, String.class, "pkgName", true, "PKG_NAME");
        public final static Property Platform = new Property(1, int.class, "platform", false, "PLATFORM");
        public final static Property VersionName = new Property(2, String.class, "versionName", false, "VERSION_NAME");
        public final static Property VersionCode = new Property(3, String.class, "versionCode", false, "VERSION_CODE");
        public final static Property EngineVersion = new Property(4, String.class, "engineVersion", false, "ENGINE_VERSION");
        /**
         * The column is named appname, not APPNAME, so raw SQL must use that spelling; taking the
         * name from this property avoids the mismatch.
         */
        public final static Property Appname = new Property(5, String.class, "appname", false, "appname");
        public final static Property DlpType = new Property(6, int.class, "dlpType", false, "dlpType");
    }


    public InstalledAppInfoDao(DaoConfig config) {
        super(config);
    }
    
    public InstalledAppInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLATFORM and dlpType are NOT NULL without defaults; writes through this class meet that
        // because bindValues always binds both.
        db.execSQL("CREATE TABLE " + constraint + "\"INSTALLED_APP_INFO\" (" + //
                "\"PKG_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: pkgName
                "\"PLATFORM\" INTEGER NOT NULL," + // 1: platform
                "\"VERSION_NAME\" TEXT," + // 2: versionName
                "\"VERSION_CODE\" TEXT," + // 3: versionCode
                "\"ENGINE_VERSION\" TEXT," + // 4: engineVersion
                "\"appname\" TEXT," + // 5: appname
                "\"dlpType\" INTEGER NOT NULL );"); // 6: dlpType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSTALLED_APP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InstalledAppInfo entity) {
        stmt.clearBindings();
 
        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(1, pkgName);
        }
        // Bound on every write because an int cannot be null; a record whose platform was never
        // set is stored as whatever the getter returns.
        stmt.bindLong(2, entity.getPlatform());
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
 
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(4, versionCode);
        }
 
        String engineVersion = entity.getEngineVersion();
        if (engineVersion != null) {
            stmt.bindString(5, engineVersion);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(6, appname);
        }
        // dlpType, ordinal 6, goes to position 7, the last parameter.
        stmt.bindLong(7, entity.getDlpType());
    }

    /**
     * Must bind exactly as the overload above, position for position, for the other statement
     * type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, InstalledAppInfo entity) {
        stmt.clearBindings();
 
        String pkgName = entity.getPkgName();
        if (pkgName != null) {
            stmt.bindString(1, pkgName);
        }
        stmt.bindLong(2, entity.getPlatform());
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
 
        String versionCode = entity.getVersionCode();
        if (versionCode != null) {
            stmt.bindString(4, versionCode);
        }
 
        String engineVersion = entity.getEngineVersion();
        if (engineVersion != null) {
            stmt.bindString(5, engineVersion);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(6, appname);
        }
        stmt.bindLong(7, entity.getDlpType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is text, so it is read with getString; offset plus 0 is the package name column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public InstalledAppInfo readEntity(Cursor cursor, int offset) {
        // The two int columns are read with getInt and no null check, since their NOT NULL rule
        // keeps NULL out of rows this class writes.
        InstalledAppInfo entity = new InstalledAppInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // pkgName
            cursor.getInt(offset + 1), // platform
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // versionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // versionCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // engineVersion
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appname
            cursor.getInt(offset + 6) // dlpType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InstalledAppInfo entity, int offset) {
        // Refills an existing entity in place; text fields become null for SQL NULL, and the int
        // fields are always overwritten.
        entity.setPkgName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPlatform(cursor.getInt(offset + 1));
        entity.setVersionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEngineVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDlpType(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(InstalledAppInfo entity, long rowId) {
        // The row id is discarded because the key is the package name already held by the entity.
        return entity.getPkgName();
    }
    
    @Override
    public String getKey(InstalledAppInfo entity) {
        if(entity != null) {
            return entity.getPkgName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InstalledAppInfo entity) {
        // Throws on a null entity; a record without a package name counts as having no key.
        return entity.getPkgName() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
