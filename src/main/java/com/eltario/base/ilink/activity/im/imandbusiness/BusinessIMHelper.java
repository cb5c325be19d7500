package com.eltario.base.ilink.activity.im.imandbusiness;

import android.util.Log;

import com.eltario.android.im.session.extension.ScheduleMsgAttachment;
import com.eltario.android.im.session.extension.WorkNotifyAttachment;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoWrokNotifyMsgEntity;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhangke.zlog.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BusinessIMHelper {
    public static void syncNotificatinoMsgStatus2Msg(NotificationMsgModel notificationMsgModel, boolean isSuc) {
        List<IMMessage> imMessages;
        List<String> uuid;
        // A null notification is ignored without any database or IM access.
        if (notificationMsgModel == null) {
            return;
        }
        try {
            uuid = new ArrayList<>();
            imMessages = null;
            // Only two action/b_type pairs are handled: schedule updates here and pending-realtime
            // updates in the else branch. Any other notification returns before any message is
            // touched.
            if (notificationMsgModel.getAction().equals("update_appointment_schedule") && notificationMsgModel.getB_type().equals("appointment_schedule")) {
                List<ScheduleIMMsgEntity> scheduleIMMsgByMsgNotificationMsgModel;
                // A null lookup result means there is nothing to mark, so the method stops here.
                if ((scheduleIMMsgByMsgNotificationMsgModel = ScheduleIMMsgDBManager.getScheduleIMMsgByMsgNotificationMsgModel(notificationMsgModel)) == null) {
                    return;
                }
                for (ScheduleIMMsgEntity scheduleIMMsgEntity : scheduleIMMsgByMsgNotificationMsgModel) {
                    uuid.add(scheduleIMMsgEntity.getMsg_id());
                }
            } else {
                if (!notificationMsgModel.getAction().equals("update_pending_realtime") || !notificationMsgModel.getB_type().equals("pending_realtime"))
                    return;
                List<TodoWrokNotifyMsgEntity> todoIMMsgByMsgNotificationMsgModel = TodoIMMsgDBManager.getTodoIMMsgByMsgNotificationMsgModel(notificationMsgModel);
                if (todoIMMsgByMsgNotificationMsgModel == null) {
                    return;
                }
                for (TodoWrokNotifyMsgEntity todoWrokNotifyMsgEntity : todoIMMsgByMsgNotificationMsgModel) {
                    uuid.add(todoWrokNotifyMsgEntity.getMsgId());
                }
            }

            // If no stored rows matched, the method returns without querying the message store.
            if (uuid.size() == 0) {
                return;
            }
            Log.i("dbsavemsg:", "uuid:" + uuid.toString());
            // This is the blocking variant of the query, so the calling thread waits for the local
            // message store to answer.
            imMessages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuid);
            if (imMessages == null) return;
            for (IMMessage imMessage : imMessages) {
                // The existing local extension is kept, so only the "isUpdate" key changes and
                // other keys stay. A new map is created only when the message has none yet.
                Map<String, Object> localExtension = imMessage.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("isUpdate", isSuc);
                imMessage.setLocalExtension(localExtension);
                ZLog.i("DBSAVEBMSG", "syncNotificatinoMsgStatus2Msgmessage:" + imMessage.getUuid() + "--isUPdate:" + localExtension.get("isUpdate"));
                // Writes the changed extension back to the message store. Without this call the
                // flag would exist only on this in-memory IMMessage object.
                NIMClient.getService(MsgService.class).updateIMMessage(imMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list is ignored. Each message is handled on its own, and because businessImMsg
     * catches its own exceptions, one bad message does not stop the rest.
     */
    public static void imMsg2Business(List<IMMessage> imMessages) {
        if (imMessages != null)
            for (IMMessage im : imMessages) {
                businessImMsg(im);
            }
    }

    /**
     * This is the key under which syncNotificatinoMsgStatus2Msg stores the success flag in a
     * message's local extension. That method spells the same string out directly.
     */
    public static final String isUpdate = "isUpdate";

    public static void businessImMsg(IMMessage im) {
        try {
            // Messages whose attachment is neither a schedule nor a work-notify attachment fall
            // through both branches and are not stored.
            if (im.getAttachment() != null && im.getAttachment() instanceof ScheduleMsgAttachment) {
                ScheduleMsgAttachment sca = (ScheduleMsgAttachment) im.getAttachment();
                ScheduleIMMsgEntity scheduleIMMsgEntity = new ScheduleIMMsgEntity();
                scheduleIMMsgEntity.setMsg_id(im.getUuid());
                scheduleIMMsgEntity.setSchedule_id(sca.getSchedule_id());
                scheduleIMMsgEntity.setSchedule_type(sca.getSchedule_type());
                scheduleIMMsgEntity.setSchedule_time(sca.getSchedule_time());
                scheduleIMMsgEntity.setSchedule_title(sca.getSchedule_title());
                //自己发送的消息状态直接置为2
                if (NimUIKit.getAccount().equals(im.getFromAccount())) {
                    // When the sender is the logged-in IM account, the attachment's own status is
                    // replaced by "2".
                    scheduleIMMsgEntity.setSchedule_status("2");
                } else {
                    scheduleIMMsgEntity.setSchedule_status(sca.getSchedule_status());
                }
                // ext holds a one-key JSON object. For example, a meeting id m1 gives
                // {"im_meeting_id":"m1"}.
                JSONObject jo = new JSONObject();
                jo.put("im_meeting_id", sca.getIm_meeting_id());
                scheduleIMMsgEntity.setExt(jo.toString());
                scheduleIMMsgEntity.setUpdate_time(TimeUtils.getCurrentTimeString());
                // Every save writes "0" here. If insertOrReplace replaces an earlier row, its
                // updated flag goes back to "0".
                scheduleIMMsgEntity.setIsUpdated("0");
                // The current user code ties the row to the account that received the message.
                scheduleIMMsgEntity.setUserCode(UserData.getInstance().getUserCode(AppData.getInstance().getContext()));
                //不处理返回
                boolean flag = ScheduleIMMsgDBManager.getInstance().insertOrReplace(scheduleIMMsgEntity);
                ZLog.i("businessdatasave", "update_appointment_schedule--flag:" + flag);
            } else if (im.getAttachment() != null && im.getAttachment() instanceof WorkNotifyAttachment) {
                WorkNotifyAttachment wna = (WorkNotifyAttachment) im.getAttachment();
                TodoWrokNotifyMsgEntity todoWrokNotifyMsgDao = new TodoWrokNotifyMsgEntity();
                todoWrokNotifyMsgDao.setMsgId(im.getUuid());
                todoWrokNotifyMsgDao.setMsgTityle(wna.getCustomMessageResolver().getMsg_title());
                todoWrokNotifyMsgDao.setStatusRemark(wna.getStatusRemark());
                todoWrokNotifyMsgDao.setUserType(wna.getUserType());
                todoWrokNotifyMsgDao.setProcessType(wna.getProcessType());
                todoWrokNotifyMsgDao.setUserName(wna.getUserName());
                todoWrokNotifyMsgDao.setAppCode(wna.getAppCode());
                todoWrokNotifyMsgDao.setPending_id(wna.getPending_id());
                todoWrokNotifyMsgDao.setPending_type(wna.getPending_type());
                todoWrokNotifyMsgDao.setJumpUrl(wna.getJumpUrl());
                todoWrokNotifyMsgDao.setIsCc(wna.getIsCc());
                todoWrokNotifyMsgDao.setAppId(wna.getAppId());
                todoWrokNotifyMsgDao.setExternalSysUniCode(wna.getExternalSysUniCode());
                todoWrokNotifyMsgDao.setProcessNodeId(wna.getProcessNodeId());
                todoWrokNotifyMsgDao.setIsInternal(wna.getIsInternal());
                todoWrokNotifyMsgDao.setIsQuickly(wna.getIsQuickly());
                todoWrokNotifyMsgDao.setAuthority(wna.getAuthority());
                // The expand field list is stored as its toString text. If the list is null, this
                // throws, and the catch drops the whole message.
                todoWrokNotifyMsgDao.setExpandFieldList(wna.getExpandFieldList().toString());
                todoWrokNotifyMsgDao.setUserCode(UserData.getInstance().getUserCode(AppData.getInstance().getContext()));
                //不处理返回
                boolean flag = TodoIMMsgDBManager.getInstance().insertOrReplace(todoWrokNotifyMsgDao);
                ZLog.i("businessdatasave", "update_pending_realtime--flag:" + flag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
