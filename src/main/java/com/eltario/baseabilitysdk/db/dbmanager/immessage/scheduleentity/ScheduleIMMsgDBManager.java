/*
 * Queries the schedule messages received over IM and stored locally, through a singleton manager
 * over the generated DAO. Lookups go by message id, optionally narrowed by the isUpdated flag,
 * which is stored as a string. Other lookups go by schedule id and type, taken from a
 * notification's business id and type, and may be narrowed by the flag or by the current user's
 * code. On no match, the plain single-row lookups return null and the boolean variant returns a
 * blank entity. The list lookups never return null.
 */
package com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.ScheduleIMMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb.NotificationMsgEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ScheduleIMMsgDBManager extends AbstractDatabaseManager<ScheduleIMMsgEntity, String> {

    /**
     * Declared volatile so that a thread skipping the lock in getInstance sees a fully built
     * instance.
     */
    public static volatile ScheduleIMMsgDBManager scheduleIMMsgDBManager;

    public static ScheduleIMMsgDBManager getInstance() {

        if (null == scheduleIMMsgDBManager) {
            synchronized (ScheduleIMMsgDBManager.class) {
                if (null == scheduleIMMsgDBManager) {
                    scheduleIMMsgDBManager = new ScheduleIMMsgDBManager();
                }
            }
        }
        return scheduleIMMsgDBManager;
    }

    @Override
    protected AbstractDao<ScheduleIMMsgEntity, String> getAbstractDao() {
        return daoSession.getScheduleIMMsgEntityDao();
    }


    /**
     * 根据消息id查随约拜访消息
     **/
    public static ScheduleIMMsgEntity getScheduleIMMsgByMsgId(String msg_id) {
        // msg_id is the entity's primary key, so at most one row can match. An empty result gives
        // null.
        List<ScheduleIMMsgEntity> scheduleIMMsgEntityList = getInstance().getQueryBuilder().where(ScheduleIMMsgEntityDao.Properties.Msg_id.eq(msg_id)).list();
        if (scheduleIMMsgEntityList == null || scheduleIMMsgEntityList.size() <= 0) {
            return null;
        } else {
            return scheduleIMMsgEntityList.get(0);
        }
    }

    /**
     * 根据消息id查随约拜访消息和是否更新过
     **/
    public static ScheduleIMMsgEntity getScheduleIMMsgByMsgId(String msg_id, String isUpdated) {
        // The flag is compared as a raw string, so the caller must pass the same encoding the rows
        // were saved with.
        List<ScheduleIMMsgEntity> scheduleIMMsgEntityList = getInstance().getQueryBuilder()
                .where(ScheduleIMMsgEntityDao.Properties.Msg_id.eq(msg_id))
                .where(ScheduleIMMsgEntityDao.Properties.IsUpdated.eq(isUpdated))
                .list();
        if (scheduleIMMsgEntityList == null || scheduleIMMsgEntityList.size() <= 0) {
            return null;
        } else {
            return scheduleIMMsgEntityList.get(0);
        }
    }

    /**
     * 根据消息id查随约拜访消息和是否更新过
     **/
    public static ScheduleIMMsgEntity getScheduleIMMsgByMsgIdAndIsUpdated(String msg_id, boolean isUpdated) {
        // Returned in place of null when nothing matches. All its fields are unset, so callers
        // detect absence by checking, for example, whether getMsg_id() is null.
        ScheduleIMMsgEntity scheduleIMMsgEntityNull = new ScheduleIMMsgEntity();
        List<ScheduleIMMsgEntity> scheduleIMMsgEntityList = getInstance().getQueryBuilder()
                .where(ScheduleIMMsgEntityDao.Properties.Msg_id.eq(msg_id))
                .where(ScheduleIMMsgEntityDao.Properties.IsUpdated.eq((isUpdated ? "1" : "0")))
                .list();
        if (scheduleIMMsgEntityList == null || scheduleIMMsgEntityList.size() <= 0) {
            return scheduleIMMsgEntityNull;
        } else {
            return scheduleIMMsgEntityList.get(0);
        }
    }

    public static List<ScheduleIMMsgEntity> getScheduleIMMsgByMsgNotificationMsgModel(NotificationMsgModel notificationMsgModel) {
        List<ScheduleIMMsgEntity> emptyList = new ArrayList<>();
        // Matches only on the notification's business id and type, with no user or flag filter, so
        // rows for every user come back.
        List<ScheduleIMMsgEntity> scheduleIMMsgEntityList = getInstance().getQueryBuilder()
                .where(ScheduleIMMsgEntityDao.Properties.Schedule_id.eq(notificationMsgModel.getB_id()))
                .where(ScheduleIMMsgEntityDao.Properties.Schedule_type.eq(notificationMsgModel.getB_type()))
                .list();
        if (scheduleIMMsgEntityList == null) {
            return emptyList;
        } else {
            return scheduleIMMsgEntityList;
        }
    }

    public static List<ScheduleIMMsgEntity> getScheduleIMMsgByMsgNotificationMsgEntity(NotificationMsgEntity notificationMsgEntity, String isUpdated) {
        List<ScheduleIMMsgEntity> emptyList = new ArrayList<>();
        // Uses the same business id and type match as the model-based lookup, plus the isUpdated
        // string.
        List<ScheduleIMMsgEntity> scheduleIMMsgEntityList = getInstance().getQueryBuilder()
                .where(ScheduleIMMsgEntityDao.Properties.Schedule_id.eq(notificationMsgEntity.getB_id()))
                .where(ScheduleIMMsgEntityDao.Properties.Schedule_type.eq(notificationMsgEntity.getB_type()))
                .where(ScheduleIMMsgEntityDao.Properties.IsUpdated.eq(isUpdated))
                .list();
        if (scheduleIMMsgEntityList == null) {
            return emptyList;
        } else {
            return scheduleIMMsgEntityList;
        }
    }


    /**
     * 根据业务id、业务类型和当前用户查随约拜访消息
     **/
    public static List<ScheduleIMMsgEntity> getScheduleIMMsgByMsgBData(Context mContext, String b_id, String b_type) {
        List<ScheduleIMMsgEntity> emptyList = new ArrayList<>();
        List<ScheduleIMMsgEntity> scheduleIMMsgEntityList = getInstance().getQueryBuilder()
                .where(ScheduleIMMsgEntityDao.Properties.Schedule_id.eq(b_id))
                .where(ScheduleIMMsgEntityDao.Properties.Schedule_type.eq(b_type))
                .where(ScheduleIMMsgEntityDao.Properties.UserCode.eq(UserData.getInstance().getUserCode(mContext)))
                .list();
        if (scheduleIMMsgEntityList == null) {
            return emptyList;
        } else {
            return scheduleIMMsgEntityList;
        }
    }


}
