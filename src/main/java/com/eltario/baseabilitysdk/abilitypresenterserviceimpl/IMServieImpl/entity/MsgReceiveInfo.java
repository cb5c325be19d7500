/*
 * Holds one received chat message: group id, message id, account id and content. Gson keys are set
 * by SerializedName, so the Java field names can differ from the JSON.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：聊天信息返回实体类
 */

public class MsgReceiveInfo {

    @SerializedName("im_group_id")
    private String imGroupId;

    @SerializedName("im_msg_id")
    private String imMsgId;

    @SerializedName("im_acc_id")
    private String imAccId;

    /**
     * The JSON key replay_content fills receiveContent. The field can be renamed freely, but the
     * key string must match the payload.
     */
    @SerializedName("replay_content")
    private String receiveContent;

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getImMsgId() {
        return imMsgId;
    }

    public void setImMsgId(String imMsgId) {
        this.imMsgId = imMsgId;
    }

    public String getImAccId() {
        return imAccId;
    }

    public void setImAccId(String imAccId) {
        this.imAccId = imAccId;
    }

    public String getReceiveContent() {
        return receiveContent;
    }

    public void setReceiveContent(String receiveContent) {
        this.receiveContent = receiveContent;
    }

    /**
     * Prints the Java field names, not the JSON keys, so logs show receiveContent rather than
     * replay_content.
     */
    @Override
    public String toString() {
        return "MsgReceiveInfo{" +
                "imGroupId='" + imGroupId + '\'' +
                ", imMsgId='" + imMsgId + '\'' +
                ", imAccId='" + imAccId + '\'' +
                ", receiveContent='" + receiveContent + '\'' +
                '}';
    }
}
