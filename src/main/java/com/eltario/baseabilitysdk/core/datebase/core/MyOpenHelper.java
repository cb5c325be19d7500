/*
 * Opens the greenDAO database and, when the schema version changes, migrates the listed entity
 * tables instead of simply discarding them. The constructors pass straight through to
 * DaoMaster.DevOpenHelper. onUpgrade replaces the parent's upgrade step with MigrationHelper,
 * which copies each listed table's rows aside, drops and recreates the tables through the
 * DaoMaster callbacks below, and then restores the saved rows.
 */
package com.eltario.baseabilitysdk.core.datebase.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.DaoMaster;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.MergeMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.NotificationMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.ScheduleIMMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.SearchResultModelDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TenantAndUsersCacheUpdateLastTimeEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TodoWrokNotifyMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TracePointModelDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.UsersCacheEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.WorkCardModelDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper
{
    public MyOpenHelper(Context context, String name)
    {
        super(context, name);
    }

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion)
    {
        // Only the DAO classes named after the listener have their rows carried across. A table
        // missing from this list is still dropped and recreated by the callbacks, but its data is
        // not restored, so a new entity needs to be added here.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener()
        {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists)
            {
                // MigrationHelper calls this after backing up the rows. It delegates to the
                // generated DaoMaster so the tables are built with the new schema.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists)
            {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UsersCacheEntityDao.class,
                TenantAndUsersCacheUpdateLastTimeEntityDao.class,
                SearchResultModelDao.class,
                TodoWrokNotifyMsgEntityDao.class,
                ScheduleIMMsgEntityDao.class,
                NotificationMsgEntityDao.class,
                WorkCardModelDao.class,
                MergeMsgEntityDao.class,
                SearchResultModelDao.class,
                TracePointModelDao.class);
    }
}
