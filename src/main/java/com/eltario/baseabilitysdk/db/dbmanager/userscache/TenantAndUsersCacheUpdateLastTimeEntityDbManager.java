/*
 * Binds TenantAndUsersCacheUpdateLastTimeEntity rows, keyed by String, to their greenDAO DAO from
 * daoSession so the inherited manager operations can reach that table; it adds no queries and no
 * singleton accessor.
 */
package com.eltario.baseabilitysdk.db.dbmanager.userscache;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TenantAndUsersCacheUpdateLastTimeEntity;

import org.greenrobot.greendao.AbstractDao;

public class TenantAndUsersCacheUpdateLastTimeEntityDbManager extends AbstractDatabaseManager<TenantAndUsersCacheUpdateLastTimeEntity, String> {

    @Override
    protected AbstractDao<TenantAndUsersCacheUpdateLastTimeEntity, String> getAbstractDao() {
        return daoSession.getTenantAndUsersCacheUpdateLastTimeEntityDao();
    }
}
