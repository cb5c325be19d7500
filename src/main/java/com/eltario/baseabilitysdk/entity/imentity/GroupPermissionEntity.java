/*
 * Holds one group-invitation record as fifteen mutable fields: the logged-in account, the group
 * and message involved, the inviter, the invitees, the manager, a reason, an agreement state and a
 * group status. Only the implicit constructor exists, and nothing is validated or copied; values
 * go in and out only through the setters and getters. toString renders all fifteen fields as one
 * line.
 */
package com.eltario.baseabilitysdk.entity.imentity;

public class GroupPermissionEntity {
    //本地数据库id
    private String id;
    //当前用户的登录accid
    private String loginAccId;
    //当前操作的时间
    private String createTime;
    //群聊id
    private String groupId;
    //群聊名称
    private String groupName;
    //消息id
    private String messageId;
    //邀请者accid
    private String inviterAccId;
    //邀请者用户编号
    private String inviterUserCode;
    //被邀请者用户编号
    private String inviteredUserCodes;
    //被邀请者accid
    private String inviteredAccIds;
    //是否同意(0,未处理。1同意2拒绝)
    private int isAgree;
    //管理员用户编号
    private String managerUserCode;
    //管理员accid
    private String managerAccId;
    //拒绝理由
    private String reason;
    //群聊状态：1正常群聊；2不正常群聊；3无效群聊；4解散群聊
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginAccId() {
        return loginAccId;
    }

    public void setLoginAccId(String loginAccId) {
        this.loginAccId = loginAccId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getInviterAccId() {
        return inviterAccId;
    }

    public void setInviterAccId(String inviterAccId) {
        this.inviterAccId = inviterAccId;
    }

    public String getInviterUserCode() {
        return inviterUserCode;
    }

    public void setInviterUserCode(String inviterUserCode) {
        this.inviterUserCode = inviterUserCode;
    }

    public String getInviteredUserCodes() {
        return inviteredUserCodes;
    }

    /**
     * The invitees are held in one String despite the plural name; this class neither splits nor
     * joins it, so its separator is whatever the writer used.
     */
    public void setInviteredUserCodes(String inviteredUserCodes) {
        this.inviteredUserCodes = inviteredUserCodes;
    }

    public String getInviteredAccIds() {
        return inviteredAccIds;
    }

    public void setInviteredAccIds(String inviteredAccIds) {
        this.inviteredAccIds = inviteredAccIds;
    }

    public int getIsAgree() {
        return isAgree;
    }

    /**
     * Per the field comment, 0 means not handled, 1 agreed and 2 refused. A fresh instance starts
     * at 0 and so reads as not handled until set, and any other int is stored without complaint.
     */
    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getManagerUserCode() {
        return managerUserCode;
    }

    public void setManagerUserCode(String managerUserCode) {
        this.managerUserCode = managerUserCode;
    }

    public String getManagerAccId() {
        return managerAccId;
    }

    public void setManagerAccId(String managerAccId) {
        this.managerAccId = managerAccId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The field comment lists states 1 to 4, but a fresh instance starts at 0, so a record whose
     * status was never set matches none of the four.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Plain concatenation, so null strings print as null inside the quotes.
        return "GroupPermissionEntity{" +
                "id='" + id + '\'' +
                ", loginAccId='" + loginAccId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", messageId='" + messageId + '\'' +
                ", inviterAccId='" + inviterAccId + '\'' +
                ", inviterUserCode='" + inviterUserCode + '\'' +
                ", inviteredUserCodes='" + inviteredUserCodes + '\'' +
                ", inviteredAccIds='" + inviteredAccIds + '\'' +
                ", isAgree=" + isAgree +
                ", managerUserCode='" + managerUserCode + '\'' +
                ", managerAccId='" + managerAccId + '\'' +
                ", reason='" + reason + '\'' +
                ", status=" + status +
                '}';
    }
}
