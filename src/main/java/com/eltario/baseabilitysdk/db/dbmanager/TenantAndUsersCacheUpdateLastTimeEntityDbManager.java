/*
 * Binds the generic database manager to the greenDAO DAO for per-tenant last-sync-time rows, which
 * have String keys, so the inherited insert, update, query and deleteAll act on that table.
 */
package com.eltario.baseabilitysdk.db.dbmanager;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TenantAndUsersCacheUpdateLastTimeEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Description：用户内容同步更新记录表管理器
 */
public class TenantAndUsersCacheUpdateLastTimeEntityDbManager extends AbstractDatabaseManager<TenantAndUsersCacheUpdateLastTimeEntity, String> {
    @Override
    protected AbstractDao<TenantAndUsersCacheUpdateLastTimeEntity, String> getAbstractDao() {
        return daoSession.getTenantAndUsersCacheUpdateLastTimeEntityDao();
    }
}
