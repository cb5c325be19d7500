/*
 * Ties the schema's twenty-four entity DAOs into one greenDAO master. The static create and drop
 * methods run each DAO's own table statements, and the nested open helpers call them when Android
 * creates or upgrades the database file. The constructors register every DAO class so that
 * sessions can be built from the shared config map. The usual order is to open a database through
 * a helper, wrap it in a DaoMaster, then call newSession to get DAO instances; newDevSession does
 * all three in one call.
 */
package com.eltario.baseabilitysdk.core.datebase.autogenerate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 26): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored as the database version by the helpers; opening a file whose stored version is lower
     * makes the helper run onUpgrade, e.g. a file at 25 opened here triggers onUpgrade(db, 25,
     * 26).
     */
    public static final int SCHEMA_VERSION = 26;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag is handed unchanged to every DAO, so with true the whole call can be repeated
        // on a partly built database without failing on tables that already exist.
        BaseDao.createTable(db, ifNotExists);
        MergeMsgEntityDao.createTable(db, ifNotExists);
        NotificationMsgEntityDao.createTable(db, ifNotExists);
        ScheduleIMMsgEntityDao.createTable(db, ifNotExists);
        TodoWrokNotifyMsgEntityDao.createTable(db, ifNotExists);
        TeamMsgReadStateDao.createTable(db, ifNotExists);
        CardAnnouncementModelDao.createTable(db, ifNotExists);
        CardBannerModelDao.createTable(db, ifNotExists);
        CardMyAppsModelDao.createTable(db, ifNotExists);
        CoreAppDao.createTable(db, ifNotExists);
        DebugH5AppDao.createTable(db, ifNotExists);
        H5AppDao.createTable(db, ifNotExists);
        InstalledAppInfoDao.createTable(db, ifNotExists);
        MessageBeanDaoDao.createTable(db, ifNotExists);
        ReleaseH5AppDao.createTable(db, ifNotExists);
        SearchResultModelDao.createTable(db, ifNotExists);
        TenantAndUsersCacheUpdateLastTimeEntityDao.createTable(db, ifNotExists);
        TodoAppDao.createTable(db, ifNotExists);
        TodoAppTestDao.createTable(db, ifNotExists);
        TracePointModelDao.createTable(db, ifNotExists);
        UsersCacheEntityDao.createTable(db, ifNotExists);
        WorkCardModelDao.createTable(db, ifNotExists);
        MeetingInfoEntiyDao.createTable(db, ifNotExists);
        MemberItemEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Walks the same twenty-four DAOs as createAllTables; ifExists true lets it run against a
        // file where some of these tables were never created.
        BaseDao.dropTable(db, ifExists);
        MergeMsgEntityDao.dropTable(db, ifExists);
        NotificationMsgEntityDao.dropTable(db, ifExists);
        ScheduleIMMsgEntityDao.dropTable(db, ifExists);
        TodoWrokNotifyMsgEntityDao.dropTable(db, ifExists);
        TeamMsgReadStateDao.dropTable(db, ifExists);
        CardAnnouncementModelDao.dropTable(db, ifExists);
        CardBannerModelDao.dropTable(db, ifExists);
        CardMyAppsModelDao.dropTable(db, ifExists);
        CoreAppDao.dropTable(db, ifExists);
        DebugH5AppDao.dropTable(db, ifExists);
        H5AppDao.dropTable(db, ifExists);
        InstalledAppInfoDao.dropTable(db, ifExists);
        MessageBeanDaoDao.dropTable(db, ifExists);
        ReleaseH5AppDao.dropTable(db, ifExists);
        SearchResultModelDao.dropTable(db, ifExists);
        TenantAndUsersCacheUpdateLastTimeEntityDao.dropTable(db, ifExists);
        TodoAppDao.dropTable(db, ifExists);
        TodoAppTestDao.dropTable(db, ifExists);
        TracePointModelDao.dropTable(db, ifExists);
        UsersCacheEntityDao.dropTable(db, ifExists);
        WorkCardModelDao.dropTable(db, ifExists);
        MeetingInfoEntiyDao.dropTable(db, ifExists);
        MemberItemEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Passes SCHEMA_VERSION to the platform helper in both constructors, so every file opened
     * through a subclass is checked against this schema.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a file that has no version yet, so no
            // table is expected to exist.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping and then recreating loses every stored row on any version change; true
            // keeps the drop from failing on tables that an older schema never had.
            dropAllTables(db, true);
            // Rebuilds all tables in their SCHEMA_VERSION form on the now empty database.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, so both constructors end
        // in the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a config for that DAO to daoConfigMap, which the newSession
        // methods hand to DaoSession; a DAO left out here has no config in any session.
        registerDaoClass(BaseDao.class);
        registerDaoClass(MergeMsgEntityDao.class);
        registerDaoClass(NotificationMsgEntityDao.class);
        registerDaoClass(ScheduleIMMsgEntityDao.class);
        registerDaoClass(TodoWrokNotifyMsgEntityDao.class);
        registerDaoClass(TeamMsgReadStateDao.class);
        registerDaoClass(CardAnnouncementModelDao.class);
        registerDaoClass(CardBannerModelDao.class);
        registerDaoClass(CardMyAppsModelDao.class);
        registerDaoClass(CoreAppDao.class);
        registerDaoClass(DebugH5AppDao.class);
        registerDaoClass(H5AppDao.class);
        registerDaoClass(InstalledAppInfoDao.class);
        registerDaoClass(MessageBeanDaoDao.class);
        registerDaoClass(ReleaseH5AppDao.class);
        registerDaoClass(SearchResultModelDao.class);
        registerDaoClass(TenantAndUsersCacheUpdateLastTimeEntityDao.class);
        registerDaoClass(TodoAppDao.class);
        registerDaoClass(TodoAppTestDao.class);
        registerDaoClass(TracePointModelDao.class);
        registerDaoClass(UsersCacheEntityDao.class);
        registerDaoClass(WorkCardModelDao.class);
        registerDaoClass(MeetingInfoEntiyDao.class);
        registerDaoClass(MemberItemEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the session identity scope, so loading the same row twice through one session
        // returns the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, e.g. IdentityScopeType.None to skip the per-session
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the named file and runs onCreate or onUpgrade first, so
        // the session sees tables at SCHEMA_VERSION; an upgrade here wipes the existing data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }
}
