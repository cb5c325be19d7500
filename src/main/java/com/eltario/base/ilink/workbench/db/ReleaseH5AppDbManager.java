/*
 * Binds a greenDAO manager to the ReleaseH5App DAO of the inherited daoSession, with no further
 * methods or static helpers of its own.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;

import org.greenrobot.greendao.AbstractDao;

public class ReleaseH5AppDbManager extends AbstractDatabaseManager<ReleaseH5App,String> {

    @Override
    protected AbstractDao<ReleaseH5App, String> getAbstractDao() {
        return daoSession.getReleaseH5AppDao();
    }

}
