/*
 * Binds a greenDAO manager to the InstalledAppInfo DAO of the inherited daoSession, and defines no
 * methods beyond that binding.
 */
package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.InstalledAppInfo;

import org.greenrobot.greendao.AbstractDao;

public class InstalledAppInfoDbManager extends AbstractDatabaseManager<InstalledAppInfo,String> {
    @Override
    protected AbstractDao<InstalledAppInfo, String> getAbstractDao() {
        return daoSession.getInstalledAppInfoDao();
    }
}
