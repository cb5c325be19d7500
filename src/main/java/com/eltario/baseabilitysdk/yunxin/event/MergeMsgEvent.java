package com.eltario.baseabilitysdk.yunxin.event;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 合并消息事件
 */

public class MergeMsgEvent extends BaseEvent{
    private String mergedHeadMsgID;//被合并的消息ID
    private IMMessage message;
    public String getMergedHeadMsgID() {
        return mergedHeadMsgID;
    }

    public void setMergedHeadMsgID(String mergedHeadMsgID) {
        this.mergedHeadMsgID = mergedHeadMsgID;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public MergeMsgEvent(String mergedHeadMsgID, IMMessage message) {
        this.mergedHeadMsgID = mergedHeadMsgID;
        this.message = message;
    }


}
