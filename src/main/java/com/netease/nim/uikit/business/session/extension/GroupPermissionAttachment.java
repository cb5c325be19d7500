/*
 * Carries a group-invitation request as custom attachment type 23, the code
 * UIKitCustomAttachParser maps to this class. On receipt, parseData takes the inner object (or the
 * whole object when it has no data key) and hands it to CustomMessageResolver. It then reads the
 * invite fields from the JSON string that the resolver returns as its message content. On send,
 * packData writes the same fields as a flat object, and the nested GroupPermissionStatus enum maps
 * the integer status to applying, agreed or refused.
 */
package com.netease.nim.uikit.business.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

public class GroupPermissionAttachment extends CustomAttachment {
    private String id;// 邀请id
    private String inviteAccount;//邀请用户
    private String beInviteAccount;//被邀请用户
    private String creatorAccount;//  群创建者
    private String teamName;//  群名字
    private String sessionID;  // 群ID
    private String refuseReson;//拒绝原因
    private int beInviteNum; //  被邀请次数
    private int status;  //状态
    /**
     * Set by parseData or its setter and printed by toString.
     */
    private CustomMessageResolver customMessageResolver;

    /**
     * Builds an outgoing invite with every field set, ready for packData.
     */
    public GroupPermissionAttachment(int type, String id, String inviteAccount, String beInviteAccount, String creatorAccount, String teamName, String sessionID, int status, String refuseReson, int beInviteNum) {
        super(23);
        this.id = id;
        this.inviteAccount = inviteAccount;
        this.beInviteAccount = beInviteAccount;
        this.creatorAccount = creatorAccount;
        this.teamName = teamName;
        this.sessionID = sessionID;
        this.status = status;
        this.refuseReson = refuseReson;
        this.beInviteNum = beInviteNum;
    }

    /**
     * Used by UIKitCustomAttachParser for received messages; fields stay null or 0 until fromJson
     * fills them.
     */
    public GroupPermissionAttachment() {
        super(23);
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            JSONObject JSonObject = null;
            // Accepts both the wrapped form {"data":{...}} and the bare inner object.
            if (data.containsKey("data")) {
                JSonObject = data.getJSONObject("data");
            } else {
                JSonObject = data;
            }
            customMessageResolver = new CustomMessageResolver(JSonObject);
            if (customMessageResolver == null) {
                return;
            }
            // The invite fields sit in a JSON string inside the resolver's message content, parsed
            // here with org.json; an unparsable string throws and is caught below, leaving every
            // field unchanged.
            org.json.JSONObject content_json = new org.json.JSONObject(customMessageResolver.getMsg_content());

            // id is optional and keeps its previous value when absent, while the later keys are
            // required because org.json getString and getInt throw on a missing key.
            if (content_json.has("id")) {
                this.id = content_json.getString("id");
            }
            // Fields are assigned in order, so if teamName is missing, inviteAccount,
            // beInviteAccount and creatorAccount already hold new values while the rest keep old
            // ones.
            this.inviteAccount = content_json.getString("inviteAccount");
            this.beInviteAccount = content_json.getString("beInviteAccount");
            this.creatorAccount = content_json.getString("creatorAccount");
            this.teamName = content_json.getString("teamName");
            this.sessionID = content_json.getString("sessionID");
            this.status = content_json.getInt("status");
            this.refuseReson = content_json.getString("refuseReson");
            this.beInviteNum = content_json.getInt("beInviteNum");
            Log.i("groupdPermissionINfo:", "data:" + toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        // fastjson's toJSONString leaves out null-valued keys by default, so unset strings are
        // absent from the sent JSON, while the two ints are always written.
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("inviteAccount", inviteAccount);
        data.put("beInviteAccount", beInviteAccount);
        data.put("creatorAccount", creatorAccount);
        data.put("teamName", teamName);
        data.put("sessionID", sessionID);
        data.put("status", status);
        data.put("refuseReson", refuseReson);
        data.put("beInviteNum", beInviteNum);
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInviteAccount() {
        return inviteAccount;
    }

    public void setInviteAccount(String inviteAccount) {
        this.inviteAccount = inviteAccount;
    }

    public String getBeInviteAccount() {
        return beInviteAccount;
    }

    public void setBeInviteAccount(String beInviteAccount) {
        this.beInviteAccount = beInviteAccount;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRefuseReson() {
        return refuseReson;
    }

    public void setRefuseReson(String refuseReson) {
        this.refuseReson = refuseReson;
    }

    public int getBeInviteNum() {
        return beInviteNum;
    }

    public void setBeInviteNum(int beInviteNum) {
        this.beInviteNum = beInviteNum;
    }

    public String getCreatorAccount() {
        return creatorAccount;
    }

    public void setCreatorAccount(String creatorAccount) {
        this.creatorAccount = creatorAccount;
    }

    @Override
    public String toString() {
        return "GroupPermissionAttachment{" +
                "id='" + id + '\'' +
                ", inviteAccount='" + inviteAccount + '\'' +
                ", beInviteAccount='" + beInviteAccount + '\'' +
                ", creatorAccount='" + creatorAccount + '\'' +
                ", teamName='" + teamName + '\'' +
                ", sessionID='" + sessionID + '\'' +
                ", status=" + status +
                ", refuseReson='" + refuseReson + '\'' +
                ", beInviteNum=" + beInviteNum +
                ", customMessageResolver=" + customMessageResolver +
                '}';
    }

    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }


    public enum GroupPermissionStatus {
        Appling(0),// 申请
        Agree(1),//同意
        Refuse(-1);//拒绝

        private int value;

        private GroupPermissionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the three constants; an unknown code such as 2 falls back to Appling
         * rather than null.
         */
        public static GroupPermissionStatus typeOfValue(int value) {
            for (GroupPermissionStatus status : values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return Appling;
        }

    }
}
