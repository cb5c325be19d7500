/*
 * One row in the message list. A row is either an app message made from server fields or an IM
 * recent contact attached afterwards through setImMsg. isIMMsg tells the two apart by checking
 * whether that contact is present. The stickToped flag can be set for either kind of row.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 消息列表条目：应用消息（getUserMsgType 接口返回）或 IM 最近会话
 */
public class IntervalMessageBean {
    private String app_id;
    private String app_code;
    private String app_name;
    private String app_icon;
    /**
     * A primitive int, so it reads as 0 when the field is missing.
     */
    private int msg_num;//未读数
    /**
     * Marked transient, which Gson skips by default, so parsing never fills it; setImMsg is the
     * only way it gets set.
     */
    private transient RecentContact imMsg;//IM 最近会话
    private boolean stickToped;//置顶

    public String getApp_id() {
        return app_id;
    }

    public String getApp_code() {
        return app_code;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public RecentContact getImMsg() {
        return imMsg;
    }

    public void setImMsg(RecentContact imMsg) {
        this.imMsg = imMsg;
    }

    public boolean isStickToped() {
        return stickToped;
    }

    public void setStickToped(boolean stickToped) {
        this.stickToped = stickToped;
    }

    /**
     * Returns true exactly when an IM contact has been attached. A row built from server data
     * alone is always an app message.
     */
    public boolean isIMMsg() {
        return imMsg != null;
    }
}
