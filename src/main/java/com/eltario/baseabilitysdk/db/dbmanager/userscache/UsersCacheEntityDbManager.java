/*
 * Connects UsersCacheEntity rows, keyed by String, to their DAO from daoSession for the inherited
 * manager methods; unlike the to-do manager, it has no getInstance.
 */
package com.eltario.baseabilitysdk.db.dbmanager.userscache;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

import org.greenrobot.greendao.AbstractDao;

public class UsersCacheEntityDbManager extends AbstractDatabaseManager<UsersCacheEntity, String> {

    @Override
    protected AbstractDao<UsersCacheEntity, String> getAbstractDao() {
        return daoSession.getUsersCacheEntityDao();
    }
}
