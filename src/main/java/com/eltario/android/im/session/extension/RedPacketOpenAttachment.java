/*
 * Records that a red packet was opened: the names and ids of the sender and the opener, the packet
 * id, and an isGetDone flag kept as a string. Unlike the other red-packet attachments, it
 * round-trips its own fields. packData writes the six values under the same keys parseData reads,
 * so packing then parsing restores them. The six-argument constructor fills every field before
 * sending, and the no-argument one leaves them for parseData.
 */
package com.eltario.android.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * @describe： “红包开启” 状态消息
 */

public class RedPacketOpenAttachment extends CustomAttachment {

    private String sendPacketName;
    private String openPacketName;
    private String sendPacketId;
    private String redPacketId;
    private String openPacketId;
    /**
     * Stored as a string, not a boolean, and passed through unchanged by both parseData and
     * packData.
     */
    private String isGetDone;

    /**
     * These key names are shared by parseData and packData. Renaming one stops parseData from
     * reading payloads written under the old name.
     */
    private static final String SEND_PACKET_NAME = "sendPacketName";
    private static final String OPEN_PACKET_NAME = "openPacketName";
    private static final String SEND_PACKET_ID = "sendPacketId";
    private static final String REDPACKET_ID = "redPacketId";
    private static final String OPEN_PACKET_ID = "openPacketId";
    private static final String IS_GET_DONE= "isGetDone";

    public RedPacketOpenAttachment() {
        super(CustomAttachmentType.OpenedRedPacket);
    }

    /**
     * Builds a ready-to-pack attachment, storing each argument as given, nulls included.
     */
    public RedPacketOpenAttachment(String sendPacketName, String openPacketName, String sendPacketId, String redPacketId, String openPacketId, String isGetDone) {
        super(CustomAttachmentType.OpenedRedPacket);
        this.sendPacketName = sendPacketName;
        this.openPacketName = openPacketName;
        this.sendPacketId = sendPacketId;
        this.redPacketId = redPacketId;
        this.openPacketId = openPacketId;
        this.isGetDone = isGetDone;
    }

    @Override
    protected void parseData(JSONObject object) {
        // Unwraps an optional "data" envelope, so wrapped and bare payloads parse the same way.
        if (object.containsKey("data")){
            object=object.getJSONObject("data");
        }
        // Keys are read without a containsKey check, so a missing key sets its field to null and
        // does not keep a previous value.
        sendPacketName=object.getString(SEND_PACKET_NAME);
        openPacketName=object.getString(OPEN_PACKET_NAME);
        sendPacketId=object.getString(SEND_PACKET_ID);
        redPacketId=object.getString(REDPACKET_ID);
        openPacketId=object.getString(OPEN_PACKET_ID);
        isGetDone=object.getString(IS_GET_DONE);
    }

    @Override
    protected JSONObject packData() {
        // Produces the bare object without a "data" envelope, which parseData reads directly.
        JSONObject object=new JSONObject();
        object.put(SEND_PACKET_NAME,sendPacketName);
        object.put(OPEN_PACKET_NAME,openPacketName);
        object.put(SEND_PACKET_ID,sendPacketId);
        object.put(REDPACKET_ID,redPacketId);
        object.put(OPEN_PACKET_ID,openPacketId);
        object.put(IS_GET_DONE,isGetDone);
        return object;
    }

    public String getSendPacketName() {
        return sendPacketName;
    }

    public void setSendPacketName(String sendPacketName) {
        this.sendPacketName = sendPacketName;
    }

    public String getOpenPacketName() {
        return openPacketName;
    }

    public void setOpenPacketName(String openPacketName) {
        this.openPacketName = openPacketName;
    }

    public String getSendPacketId() {
        return sendPacketId;
    }

    public void setSendPacketId(String sendPacketId) {
        this.sendPacketId = sendPacketId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getOpenPacketId() {
        return openPacketId;
    }

    public void setOpenPacketId(String openPacketId) {
        this.openPacketId = openPacketId;
    }

    public String getIsGetDone() {
        return isGetDone;
    }

    public void setIsGetDone(String isGetDone) {
        this.isGetDone = isGetDone;
    }
}
