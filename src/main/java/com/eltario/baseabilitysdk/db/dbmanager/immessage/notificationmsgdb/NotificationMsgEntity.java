package com.eltario.baseabilitysdk.db.dbmanager.immessage.notificationmsgdb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * 业务通知消息实体：IM 消息 id 与其业务数据（业务 id、业务类型、动作）的对应
 */
@Entity
public class NotificationMsgEntity {
    @Id
    @Index(unique = true)
    private String msg_id;//IM消息id
    private String action;//业务动作
    private String b_id;//业务id
    private String b_type;//业务类型
    private String user_code;//用户编码

    @Generated
    public NotificationMsgEntity(String msg_id, String action, String b_id,
                                 String b_type, String user_code) {
        this.msg_id = msg_id;
        this.action = action;
        this.b_id = b_id;
        this.b_type = b_type;
        this.user_code = user_code;
    }

    @Generated
    public NotificationMsgEntity() {
    }

    public String getMsg_id() {
        return this.msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getB_id() {
        return this.b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public String getB_type() {
        return this.b_type;
    }

    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    public String getUser_code() {
        return this.user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }
}
