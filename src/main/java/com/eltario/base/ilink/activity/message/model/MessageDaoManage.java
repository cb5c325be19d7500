/*
 * Binds AbstractDatabaseManager to the SDK package's MessageBeanDao entity, keyed by String,
 * rather than this package's same-named class; it supplies the greenDAO DAO taken from the
 * inherited daoSession.
 */
package com.eltario.base.ilink.activity.message.model;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;

import org.greenrobot.greendao.AbstractDao;

/**
 * 消息数据库管理器
 */
public class MessageDaoManage extends AbstractDatabaseManager<com.eltario.baseabilitysdk.entity.dbEntity.MessageBeanDao, String> {
    @Override
    protected AbstractDao<com.eltario.baseabilitysdk.entity.dbEntity.MessageBeanDao, String> getAbstractDao() {
        return daoSession.getMessageBeanDaoDao();
    }
}
