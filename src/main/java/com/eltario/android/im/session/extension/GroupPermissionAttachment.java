/*
 * Holds the accounts, team, session, status and invitee count of a group join request as a type-23
 * attachment. Before sending it is built with the all-fields constructor. CustomAttachParser
 * builds it with the no-argument constructor, and its parseData first wraps the payload in a
 * CustomMessageResolver. It then fills the fields either from top-level keys or from the JSON
 * string in msg_content. packData writes every field at the top level, the shape parseData reads
 * first. status holds 0, 1 or -1, which GroupPermissionStatus.typeOfValue maps to Appling, Agree
 * or Refuse.
 */
package com.eltario.android.im.session.extension;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.CustomMessageResolver;

/**
 * 群验证附件
 */
public class GroupPermissionAttachment extends CustomAttachment {

    /**
     * Fills every field that packData writes, for building a request to send. The attachment type
     * is always groupPermission (23), and customMessageResolver stays null.
     */
    public GroupPermissionAttachment(int type, String id, String inviteAccount, String beInviteAccount, String creatorAccount, String teamName, String sessionID, int status, String refuseReson, int beInviteNum) {
        super(CustomAttachmentType.groupPermission);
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

    public enum GroupPermissionStatus {
        Appling(0), Agree(1), Refuse(-1);

        private int value;

        GroupPermissionStatus(int value) {
            this.value = value;
        }

        /**
         * Searches the three constants in order; any other number falls back to Appling. Example:
         * typeOfValue(-1) gives Refuse, and typeOfValue(7) gives Appling.
         */
        public static GroupPermissionStatus typeOfValue(int status) {
            for (GroupPermissionStatus type : values()) {
                if (type.getValue() == status) {
                    return type;
                }
            }
            return Appling;
        }

        public int getValue() {
            return value;
        }
    }

    private String id;
    private String inviteAccount;
    private String beInviteAccount;
    private String creatorAccount; //创建人
    private String teamName;//群名
    private String sessionID;//session
    private int status;//0 申请 1 确认 -1 拒绝
    private String refuseReson;
    private int beInviteNum;//被邀请加入群的人的个数
    /**
     * Null until parseData runs. When the fields are not top-level keys, this resolver's
     * msg_content supplies them.
     */
    private CustomMessageResolver customMessageResolver;

    public GroupPermissionAttachment() {
        super(CustomAttachmentType.groupPermission);
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            JSONObject data1;
            // Unwraps an inner "data" object if present; otherwise the payload itself is used.
            data1 = data.containsKey("data") ? data.getJSONObject("data") : data;
            customMessageResolver = new CustomMessageResolver(data1);
            if (customMessageResolver == null) {
                return;
            }
            // The fields live either as top-level keys (the shape written by packData) or inside
            // msg_content as a JSON string, parsed with org.json rather than fastjson. If the
            // content is not a JSON object, or a required key is missing, an exception is printed.
            // Fields read before the failure keep their new values, and later ones stay as they were.
            org.json.JSONObject contentData = new org.json.JSONObject(data1.containsKey("inviteAccount") ? data1.toJSONString() : customMessageResolver.getMsg_content());
            // Only id and teamName are optional. When they are absent they keep their current
            // values, which are null on an object built by CustomAttachParser.
            if (contentData.has("id")) {
                id = contentData.getString("id");
            }
            inviteAccount = contentData.getString("inviteAccount");
            beInviteAccount = contentData.getString("beInviteAccount");
            creatorAccount = contentData.getString("creatorAccount");
            if (contentData.has("teamName")) {
                teamName = contentData.getString("teamName");
            }
            sessionID = contentData.getString("sessionID");
            // status and beInviteNum are read as ints; status is expected to be 0, 1 or -1 to
            // match GroupPermissionStatus.
            status = contentData.getInt("status");
            refuseReson = contentData.getString("refuseReson");
            beInviteNum = contentData.getInt("beInviteNum");
            // Logs every field through toString. It runs only when all required keys were read.
            Log.i("groupdPermissionINfo:", "data:" + toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject packData() {
        // The sent shape has each field as a top-level key of data. parseData reads this shape as
        // well as fields nested in a msg_content string.
        JSONObject json = new JSONObject();
        // fastjson leaves out null values when writing, so inviteAccount, beInviteAccount,
        // creatorAccount, sessionID and refuseReson must be non-null here for parseData to read
        // the whole record. If inviteAccount is null, the reader looks in msg_content instead of
        // the top-level keys.
        json.put("id", id);
        json.put("inviteAccount", inviteAccount);
        json.put("beInviteAccount", beInviteAccount);
        json.put("creatorAccount", creatorAccount);
        json.put("teamName", teamName);
        json.put("sessionID", sessionID);
        json.put("status", status);
        json.put("refuseReson", refuseReson);
        json.put("beInviteNum", beInviteNum);
        return json;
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

    /**
     * Use 0, 1 or -1 to match GroupPermissionStatus; any other value maps to Appling through
     * typeOfValue.
     */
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

    /**
     * Also the text written to the log at the end of parseData.
     */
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

    /**
     * Null until parseData runs, including on objects made with the all-fields constructor.
     */
    public CustomMessageResolver getCustomMessageResolver() {
        return customMessageResolver;
    }

    public void setCustomMessageResolver(CustomMessageResolver customMessageResolver) {
        this.customMessageResolver = customMessageResolver;
    }
}
