package com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TodoWrokNotifyMsgEntityDao;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 待办消息的数据管理器
 */
public class TodoIMMsgDBManager extends AbstractDatabaseManager<TodoWrokNotifyMsgEntity, Long> {

    /**
     * Marked volatile so a thread passing the unlocked check in getInstance never sees a
     * half-built manager.
     */
    public static volatile TodoIMMsgDBManager todoIMMsgDBManager;

    public TodoIMMsgDBManager() {
        super();
    }

    public static TodoIMMsgDBManager getInstance() {
        if (todoIMMsgDBManager == null) {
            synchronized (TodoIMMsgDBManager.class) {
                // Checked again under the class lock so two threads that both saw null do not each
                // create a manager.
                if (todoIMMsgDBManager == null) {
                    todoIMMsgDBManager = new TodoIMMsgDBManager();
                }
            }
        }
        return todoIMMsgDBManager;
    }

    @Override
    protected AbstractDao<TodoWrokNotifyMsgEntity, Long> getAbstractDao() {

        return this.daoSession.getTodoWrokNotifyMsgEntityDao();
    }

    /**
     * 根据消息ID获取待办消息
     *
     * @param MsgId 消息ID
     * @return 此消息的待办事项，未找到时返回空实体
     */
    public static TodoWrokNotifyMsgEntity getTodoIMMsgByMsgId(String MsgId) {

        // Returned unchanged on a miss: a blank entity whose id and strings are null and whose int
        // fields are 0, so callers must test its fields rather than the reference.
        TodoWrokNotifyMsgEntity todoWrokNotifyMsgEntity = new TodoWrokNotifyMsgEntity();

        List<TodoWrokNotifyMsgEntity> list = getInstance().getQueryBuilder()
                .where(TodoWrokNotifyMsgEntityDao.Properties.MsgId.eq(MsgId))
                .list();

        // Several rows may share a message id; only the first row of the list is returned.
        if (list != null && list.size() > 0) {
            todoWrokNotifyMsgEntity = list.get(0);
        }

        return todoWrokNotifyMsgEntity;
    }

    /**
     * 根据待办消息获得数据库中的待办历史
     *
     * @param notificationMsgModel 待办消息
     * @return 查询结果，无数据时返回空列表
     */
    public static List<TodoWrokNotifyMsgEntity> getTodoIMMsgByMsgNotificationMsgModel(NotificationMsgModel
                                                                                              notificationMsgModel) {
        List<TodoWrokNotifyMsgEntity> list = new ArrayList<>();

        // A null model throws NullPointerException here before any query runs; the two where
        // clauses are combined with AND.
        List<TodoWrokNotifyMsgEntity> result = getInstance().getQueryBuilder()
                .where(TodoWrokNotifyMsgEntityDao.Properties.Pending_id.eq(notificationMsgModel.getB_id()))
                .where(TodoWrokNotifyMsgEntityDao.Properties.Pending_type.eq(notificationMsgModel.getB_type()))
                .list();
        if (result != null && result.size() > 0) {
            list = result;
        }

        return list;
    }

    /**
     * 根据待办的id和类型，加上当前用户的账号，查询出来待办信息
     *
     * @param b_id 待办id
     * @param b_type 待办类型
     * @return 查询结果，无数据时返回空列表
     */
    public static List<TodoWrokNotifyMsgEntity> getTodoIMMsgByMsgNotificationMsgModel(Context mContext, String b_id,
                                                                                      String b_type) {
        List<TodoWrokNotifyMsgEntity> list = new ArrayList<>();
        // Adds the current account's user code as a third ANDed condition, so rows saved under
        // other user codes are excluded.
        List<TodoWrokNotifyMsgEntity> result = getInstance().getQueryBuilder()
                .where(TodoWrokNotifyMsgEntityDao.Properties.Pending_id.eq(b_id))
                .where(TodoWrokNotifyMsgEntityDao.Properties.Pending_type.eq(b_type))
                .where(TodoWrokNotifyMsgEntityDao.Properties.UserCode.eq(UserData.getInstance().getUserCode(mContext)))
                .list();
        if (result != null && result.size() > 0) {
            list = result;
        }
        return list;
    }

}
