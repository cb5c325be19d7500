/*
 * Binds a greenDAO manager to the DebugH5App DAO of the inherited daoSession and adds no methods
 * of its own.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;

import org.greenrobot.greendao.AbstractDao;

public class DebugH5AppDbManager extends AbstractDatabaseManager<DebugH5App,String> {
    @Override
    protected AbstractDao<DebugH5App, String> getAbstractDao() {
        return daoSession.getDebugH5AppDao();
    }
}
