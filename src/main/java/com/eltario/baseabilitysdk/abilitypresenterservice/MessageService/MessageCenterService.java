/*
 * Static entry points for message-center requests, with no state held here. Each method forwards
 * its arguments unchanged and in the same order to the matching method on the object returned by
 * MessageServiceImpl.getInstance(). Every method returns void and takes no callback. Any result
 * must therefore reach the caller by some path other than these calls, and nothing in this class
 * requires one call to come before another.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.MessageService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.MessageServiceImpl.MessageServiceImpl;

/**
 * 消息中心 对外接口
 */

public class MessageCenterService {
    /**
     * 获取消息中心列表信息
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param waitingId
     * @param isDialogShow
     */
    public static void getMessage(Context context, String userId, String employeeId, String waitingId, boolean isDialogShow) {
        MessageServiceImpl.getInstance().getMessage(context, userId, employeeId, waitingId, isDialogShow);
    }


    /**
     * Adds a read filter, paging and an onlyAppMsg flag to the plain getMessage call. isRead,
     * pageNum and pageSize are strings and are not parsed or checked here. For example, pageNum
     * "1" and pageSize "20" reach the implementation exactly as given.
     */
    public static void getMessage2(Context context, String userId, String employeeId, String waitingId, boolean isDialogShow, String isRead, String pageNum, String pageSize, boolean onlyAppMsg) {
        MessageServiceImpl.getInstance().getMessage2(context, userId, employeeId, waitingId, isDialogShow, isRead, pageNum, pageSize, onlyAppMsg);
    }

    /**
     * 上报消息已读状态
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param waitingId
     * @param Id
     * @param isDialogShow
     */
    public static void getMsgReadState(Context context,
                                       String userId,
                                       String employeeId,
                                       String waitingId,
                                       String Id,
                                       boolean isDialogShow) {
        // The Javadoc calls this a read-state report, not a fetch. The code only passes the
        // message Id along with the user, employee and waiting identifiers.
        MessageServiceImpl.getInstance().getMsgReadState(context, userId, employeeId, waitingId, Id, isDialogShow);
    }

    /**
     * 获取待办、通知的数量
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     */
    public static void getTodoNoticeNum(Context context,
                                        String userId,
                                        String employeeId,
                                        boolean isDialogShow) {
        MessageServiceImpl.getInstance().getTodoNoticeNum(context, userId, employeeId, isDialogShow);
    }

    /**
     * 获取待办、通知列表
     */
    public static void getTodoNoticeList(Context context,
                                         String userId,
                                         String employeeId,
                                         int paramType,
                                         boolean isDialogShow) {
        // paramType is passed straight through, and its allowed values are not checked at this
        // layer.
        MessageServiceImpl.getInstance().getTodoNoticeList(context, userId, employeeId, paramType, isDialogShow);
    }


}
