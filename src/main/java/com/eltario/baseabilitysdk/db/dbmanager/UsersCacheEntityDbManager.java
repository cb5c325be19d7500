/*
 * Binds the generic database manager to the greenDAO DAO for cached user rows, which have String
 * keys; the inherited operations act on that table.
 */
package com.eltario.baseabilitysdk.db.dbmanager;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Description：加载用户本地缓存处理器
 */
public class UsersCacheEntityDbManager extends AbstractDatabaseManager<UsersCacheEntity, String> {
    @Override
    protected AbstractDao<UsersCacheEntity, String> getAbstractDao() {
        return daoSession.getUsersCacheEntityDao();
    }
}
