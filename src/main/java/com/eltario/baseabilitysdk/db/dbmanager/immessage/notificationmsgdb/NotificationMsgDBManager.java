/*
 * Gives singleton access to the notification message table. Its lookup finds a stored notification
 * for a given business id, business type and user.
 */
package com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb;

import com.eltario.baseabilitysdk.core.datebase.autogenerate.NotificationMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class NotificationMsgDBManager extends AbstractDatabaseManager<NotificationMsgEntity, String> {


    public static NotificationMsgDBManager notificationMsgDBManager;


    @Override
    protected AbstractDao<NotificationMsgEntity, String> getAbstractDao() {
        return daoSession.getNotificationMsgEntityDao();
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads from each
     * building an instance.
     */
    public static NotificationMsgDBManager getInstance() {
        if (null == notificationMsgDBManager) {
            synchronized (NotificationMsgDBManager.class) {
                if (null == notificationMsgDBManager) {
                    notificationMsgDBManager = new NotificationMsgDBManager();
                }
            }
        }
        return notificationMsgDBManager;
    }

    /**
     * 通过业务类型id和业务类型 和用户id 查找相同的消息，没有则返回null
     **/
    public static NotificationMsgEntity isHasNotificaitonMsgByBMsg(String b_id, String b_type, String user_code) {
        List<NotificationMsgEntity> notificationMsgEntities = getInstance().getQueryBuilder()
                .where(NotificationMsgEntityDao.Properties.B_id.eq(b_id))
                .where(NotificationMsgEntityDao.Properties.B_type.eq(b_type))
                .where(NotificationMsgEntityDao.Properties.User_code.eq(user_code)).list();
        // No match gives null rather than an empty entity. If several rows match, the first row of
        // the unordered query is used, so callers should not rely on which one they get.
        if (notificationMsgEntities == null || notificationMsgEntities.size() == 0) {
            return null;
        } else {
            return notificationMsgEntities.get(0);
        }
    }
}
