package com.eltario.baseabilitysdk.yunxin;

import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgEntity;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoIMMsgDBManager;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity.TodoWrokNotifyMsgEntity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhangke.zlog.ZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务层消息数据帮助类
 */
public class IMBMessageHelper {


    public final static String isUpdate="isUpdate";

    public static boolean syncNotificatinoMsgStatus2Msg(NotificationMsgModel notificationMsgModel, boolean isSend){
        boolean isSucess=false;
        try{
            if(notificationMsgModel==null){
                return false;
            }
            List<String> listMsgIDs=new ArrayList<>();
            if(notificationMsgModel.getAction().equals("update_appointment_schedule")&&notificationMsgModel.getB_type().equals("appointment_schedule")){
                //日程更新提醒
                List<ScheduleIMMsgEntity> list=ScheduleIMMsgDBManager.getScheduleIMMsgByMsgNotificationMsgModel(notificationMsgModel);
                if(list==null){
                    return false;
                }
                for (ScheduleIMMsgEntity item:list) {
                    listMsgIDs.add(item.getMsg_id());
                }
            }else if(notificationMsgModel.getAction().equals("update_pending_realtime")&&notificationMsgModel.getB_type().equals("pending_realtime")){
                //待办更新提醒
                List<TodoWrokNotifyMsgEntity> list=TodoIMMsgDBManager.getTodoIMMsgByMsgNotificationMsgModel(notificationMsgModel);
                if(list==null){
                    return false;
                }
                for (TodoWrokNotifyMsgEntity item:list){
                    listMsgIDs.add(item.getMsgId());
                }

            }
            if(listMsgIDs.size()==0){
                return false;
            }
            //云信根据UUID查询消息列表
            List<IMMessage> listIMMessage  = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(listMsgIDs);
            if(listIMMessage==null){
                return false;
            }
            //处理更新失效云信历史消息
            for (IMMessage item:listIMMessage){
                Map<String, Object> localExtension=item.getLocalExtension();
                if(localExtension==null){
                    localExtension=new HashMap<>();
                }

                localExtension.put(isUpdate,isSend);
                item.setLocalExtension(localExtension);
                ZLog.i("DBSAVEBMSG","syncNotificatinoMsgStatus2Msgmessage:"+item.getUuid()+"--isUPdate:"+localExtension.get(isUpdate));
                NIMClient.getService(MsgService.class).updateIMMessage(item);
            }
            isSucess=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSucess;
    }
}
