package com.eltario.baseabilitysdk.db.dbmanager.immessage.mergeMsgDb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MergeMsgEntity {
    @Id
    private Long id;
    private String headMsgID;//头部消息id
    private String sessionID;//会话id
    private String msgContent;//修改过后的文字
    private String beMergedMsgID;//被合并的消息id
    private String account;//账号
    private int num;//合并消息总数量
    private long lastTime;//被合并的消息的最后一条消息的时间
    @Generated(hash = 1684843645)
    public MergeMsgEntity(Long id, String headMsgID, String sessionID,
                          String msgContent, String beMergedMsgID, String account,
                          int num, long lastTime) {
        this.id = id;
        this.headMsgID = headMsgID;
        this.sessionID = sessionID;
        this.msgContent = msgContent;
        this.beMergedMsgID = beMergedMsgID;
        this.account = account;
        this.num = num;
        this.lastTime = lastTime;
    }
    @Generated(hash = 1320175637)
    public MergeMsgEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getHeadMsgID() {
        return this.headMsgID;
    }
    public void setHeadMsgID(String headMsgID) {
        this.headMsgID = headMsgID;
    }
    public String getSessionID() {
        return this.sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public String getMsgContent() {
        return this.msgContent;
    }
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
    public String getBeMergedMsgID() {
        return this.beMergedMsgID;
    }
    public void setBeMergedMsgID(String beMergedMsgID) {
        this.beMergedMsgID = beMergedMsgID;
    }
    public String getAccount() {
        return this.account;
    }
    public void setAccount(String account) {
        this.account = account;
    }
    public int getNum() {
        return this.num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public long getLastTime() {
        return this.lastTime;
    }
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }


}
