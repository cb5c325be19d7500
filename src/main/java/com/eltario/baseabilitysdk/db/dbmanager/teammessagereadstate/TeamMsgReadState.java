package com.eltario.baseabilitysdk.db.dbmanager.teammessagereadstate;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 群消息已读状态数据实体
 * <p>
 */
@Entity
public class TeamMsgReadState {
    @Id(autoincrement = true)
    private Long id;

    @NotNull
    private String msgID;               // 消息的ID
    private String account;             // 群成员的账户
    private boolean isReaded;           // 是否已读

    @Generated(hash = 766512545)
    public TeamMsgReadState(Long id, @NotNull String msgID, String account,
                            boolean isReaded) {
        this.id = id;
        this.msgID = msgID;
        this.account = account;
        this.isReaded = isReaded;
    }

    @Generated(hash = 801418112)
    public TeamMsgReadState() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgID() {
        return this.msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean getIsReaded() {
        return this.isReaded;
    }

    public void setIsReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }



}
