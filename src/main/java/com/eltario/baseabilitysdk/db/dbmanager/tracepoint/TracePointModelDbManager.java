/*
 * Gives the inherited database operations for TracePointModel rows, keyed by String, their
 * greenDAO DAO from daoSession; it adds no queries of its own.
 */
package com.eltario.baseabilitysdk.db.dbmanager.tracepoint;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TracePointModel;

import org.greenrobot.greendao.AbstractDao;

public class TracePointModelDbManager extends AbstractDatabaseManager<TracePointModel, String> {

    @Override
    protected AbstractDao<TracePointModel, String> getAbstractDao() {
        return daoSession.getTracePointModelDao();
    }
}
