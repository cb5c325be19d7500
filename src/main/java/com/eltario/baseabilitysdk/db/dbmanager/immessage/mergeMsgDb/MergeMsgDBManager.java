/*
 * Gives access to the merged-message table through a lazily created singleton whose DAO comes from
 * the inherited session. It looks up the rows that were merged under one head message within one
 * session.
 */
package com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb;

import com.eltario.baseabilitysdk.core.datebase.autogenerate.MergeMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class MergeMsgDBManager extends AbstractDatabaseManager<MergeMsgEntity, Long> {


    private static MergeMsgDBManager mergeMsgDBManager;

    @Override
    protected AbstractDao<MergeMsgEntity, Long> getAbstractDao() {
        return daoSession.getMergeMsgEntityDao();
    }

    public static MergeMsgDBManager getInstance(){
        if(null==mergeMsgDBManager){
            synchronized (MergeMsgDBManager.class){
                if(null==mergeMsgDBManager){
                    mergeMsgDBManager = new MergeMsgDBManager();
                }
            }
        }
        return mergeMsgDBManager;
    }



    /**
     * Both where clauses must match, so a row needs the same head message id and the same session
     * id. Results come newest first by lastTime.
     */
    public static List<MergeMsgEntity> getBeMergedMsgEntityByHeadMsgId(String headMsgID,String sessionId){
        return getInstance().getQueryBuilder()
                .where(MergeMsgEntityDao.Properties.HeadMsgID.eq(headMsgID))
                .where(MergeMsgEntityDao.Properties.SessionID.eq(sessionId))
                .orderDesc(MergeMsgEntityDao.Properties.LastTime)
                .list();
    }
}
