package com.eltario.baseabilitysdk.ability.baseability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.MessageService.MessageCenterService;

/**
 * des  消息中心能力类
 */

public class MessageAbility {
    /**
     * 获取全部消息
     * @param context
     * @param sid
     * @param token
     * @param isShowLoading 是否显示进度条
     */
    public void getMessage(Context context, String sid, String token,String type,boolean isShowLoading)
    {
        // Every method in this class passes its arguments unchanged to static MessageCenterService
        // calls. Results come back through that service, not as return values.
        MessageCenterService.getMessage(context, sid, token,type, isShowLoading);

    }

    /**
     * des  (获取全部消息 此接口)
     * @param trigger_appid
     * @param targetappids
     * @param event_type
     */
    public  void getMessage2(Context context, String sid, String token,String type,boolean isShowLoading,String trigger_appid,String targetappids,String event_type,boolean flag) {
        // The extra trigger, target and event filters and flag go to the service as given.
        MessageCenterService.getMessage2(context, sid, token,type, isShowLoading,trigger_appid,targetappids,event_type,flag);
    }

    /**
     * des  消息中心点击消息接口
     *  @param context
     * @param msgId
     * @param targetappids
     */

    public void getMsgReadState(Context context, String sid,String token,String msgId,String targetappids,boolean isShowLoading)
    {
        MessageCenterService.getMsgReadState(context, sid, token,msgId,targetappids, isShowLoading);

    }

    /**
     * 计算代办信息
     * @param context
     * @param sid
     * @param isShowLoading
     */
    public void getTodoNoticeNum(Context context, String sid, String token, boolean isShowLoading)
    {
        MessageCenterService.getTodoNoticeNum(context, sid, token, isShowLoading);
    }


    /**
     *
     * 获取代办列表信息
     * @param context
     * @param sid
     * @param token
     * @param type
     * @param isShowLoading
     */
    public void getTodoNoticeList(Context context, String sid, String token, int type, boolean isShowLoading)
    {
        // type is an int here, unlike the String type of getMessage.
        MessageCenterService.getTodoNoticeList(context, sid, token, type, isShowLoading);
    }


}
