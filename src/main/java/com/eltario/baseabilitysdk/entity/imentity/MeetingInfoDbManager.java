/*
 * Plugs MeetingInfoEntiy rows, keyed by Long, into the generic database manager by handing it the
 * matching DAO from the inherited daoSession.
 */
package com.eltario.baseabilitysdk.entity.imentity;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;

import org.greenrobot.greendao.AbstractDao;

public class MeetingInfoDbManager extends AbstractDatabaseManager<MeetingInfoEntiy, Long> {
    @Override
    protected AbstractDao<MeetingInfoEntiy, Long> getAbstractDao() {
        return daoSession.getMeetingInfoEntiyDao();
    }
}
