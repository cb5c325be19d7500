package com.eltario.baseabilitysdk.db.dbmanager.immessage.todoentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TodoWrokNotifyMsgEntity {

    @Id(autoincrement = true)
    private Long id;
    private String msgId;// 消息的ID，服务器stickMessageDetailModel 的 id 为了防止后面再拉取本地存储的未读消息 要求这个字段必须封装
    // 提供显示
    private String msgTityle; // 消息的标题，即IM消息的Content 提供显示
    private String statusRemark;//显示消息状态的字段
    private int userType; // 用户类型
    private String processType; // 处理类型
    private String userName; // 用户姓名
    private String appCode; // 应用编码(总编码)
    private String pending_id; // 消息唯一标识
    private String pending_type; // 消息类型标识
    private String jumpUrl; // 链接地址
    private int isCc; // 是否抄送 0不是抄送可以点击跳转 1是抄送不可以跳转
    private String appId; // 待办来源应用id

    private String externalSysUniCode;// 接入系统唯一标识
    private String processNodeId;// 流程节点id
    private String expandFieldList;// 操作参数

    private String userCode;// 用户账号，用于操作当前数据库对应的用户
    private String authority; // 判断用户是否身份下线的本地字段

    private int isInternal; // 是否消息内部跳转 缺省是0，外部跳转,1好友聊天,2群聊,3端口,4Web页面(内部浏览器),5其他
    //是否可以快捷操作，缺省0，可以，1不可以
    private int isQuickly;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgTityle() {
        return msgTityle;
    }

    public void setMsgTityle(String msgTityle) {
        this.msgTityle = msgTityle;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getPending_id() {
        return pending_id;
    }

    public void setPending_id(String pending_id) {
        this.pending_id = pending_id;
    }

    public String getPending_type() {
        return pending_type;
    }

    public void setPending_type(String pending_type) {
        this.pending_type = pending_type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getIsCc() {
        return isCc;
    }

    public void setIsCc(int isCc) {
        this.isCc = isCc;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExternalSysUniCode() {
        return externalSysUniCode;
    }

    public void setExternalSysUniCode(String externalSysUniCode) {
        this.externalSysUniCode = externalSysUniCode;
    }

    public String getProcessNodeId() {
        return processNodeId;
    }

    public void setProcessNodeId(String processNodeId) {
        this.processNodeId = processNodeId;
    }

    public String getExpandFieldList() {
        return expandFieldList;
    }

    public void setExpandFieldList(String expandFieldList) {
        this.expandFieldList = expandFieldList;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public int getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(int isInternal) {
        this.isInternal = isInternal;
    }

    public int getIsQuickly() {
        return isQuickly;
    }

    public void setIsQuickly(int isQuickly) {
        this.isQuickly = isQuickly;
    }

    @Generated(hash = 1426301021)
    public TodoWrokNotifyMsgEntity(Long id, String msgId, String msgTityle,
                                   String statusRemark, int userType, String processType, String userName,
                                   String appCode, String pending_id, String pending_type, String jumpUrl,
                                   int isCc, String appId, String externalSysUniCode, String processNodeId,
                                   String expandFieldList, String userCode, String authority,
                                   int isInternal, int isQuickly) {
        this.id = id;
        this.msgId = msgId;
        this.msgTityle = msgTityle;
        this.statusRemark = statusRemark;
        this.userType = userType;
        this.processType = processType;
        this.userName = userName;
        this.appCode = appCode;
        this.pending_id = pending_id;
        this.pending_type = pending_type;
        this.jumpUrl = jumpUrl;
        this.isCc = isCc;
        this.appId = appId;
        this.externalSysUniCode = externalSysUniCode;
        this.processNodeId = processNodeId;
        this.expandFieldList = expandFieldList;
        this.userCode = userCode;
        this.authority = authority;
        this.isInternal = isInternal;
        this.isQuickly = isQuickly;
    }

    @Generated(hash = 1940453702)
    public TodoWrokNotifyMsgEntity() {
    }

}
