/*
 * Wraps a batch of received messages together with the sync_time value that came with it, both
 * mapped from JSON keys by SerializedName.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 描述：聊天信息处理类
 */

public class MsgReceiveInfoData {

    /**
     * Kept as a raw string; no parsing into a time value happens here.
     */
    @SerializedName("sync_time")
    private String syncMsgReceiveInfoTime;

    /**
     * Null when the receive_data key is missing, so callers should check it before iterating.
     */
    @SerializedName("receive_data")
    private List<MsgReceiveInfo> receiveInfos;

    public String getSyncMsgReceiveInfoTime() {
        return syncMsgReceiveInfoTime;
    }

    public void setSyncMsgReceiveInfoTime(String syncMsgReceiveInfoTime) {
        this.syncMsgReceiveInfoTime = syncMsgReceiveInfoTime;
    }

    public List<MsgReceiveInfo> getReceiveInfos() {
        return receiveInfos;
    }

    public void setReceiveInfos(List<MsgReceiveInfo> receiveInfos) {
        this.receiveInfos = receiveInfos;
    }



    @Override
    public String toString() {
        return "MsgReceiveInfoData{" +
                "syncMsgReceiveInfoTime='" + syncMsgReceiveInfoTime + '\'' +
                ", receiveInfos=" + receiveInfos +
                '}';
    }
}
