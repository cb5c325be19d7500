/*
 * Plugs MemberItemEntity rows, keyed by String, into the generic database manager by handing it
 * the matching DAO from the inherited daoSession.
 */
package com.eltario.baseabilitysdk.entity.imentity;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;

import org.greenrobot.greendao.AbstractDao;

public class MemberItemDbManager extends AbstractDatabaseManager<MemberItemEntity, String> {
    @Override
    protected AbstractDao<MemberItemEntity, String> getAbstractDao() {
        return daoSession.getMemberItemEntityDao();
    }
}
