/*
 * Serializable bean for one important message. Every field has a getter and none has a setter, so
 * nothing in this class sets the values.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity;

import java.io.Serializable;

/**
 * 重要消息列表的一项（ImportantMsgModel.data 的元素）
 */
public class ImportantMessageEntity implements Serializable {
    /**
     * Field names mix camelCase and snake_case and carry no annotations, so a name-based JSON
     * decoder such as Gson needs each one to match its key exactly. Renaming a field stops it from
     * being filled.
     */
    private String vital_msg_info_id;
    private String fromAccid;
    private String to_accid;
    private String userName;
    private String body;
    private String msg_user_type;
    /**
     * Primitive int, so a missing value decodes as 0.
     */
    private int is_read;
    private String create_time;

    public String getVital_msg_info_id() {
        return vital_msg_info_id;
    }

    public String getFromAccid() {
        return fromAccid;
    }

    public String getTo_accid() {
        return to_accid;
    }

    public String getUserName() {
        return userName;
    }

    public String getBody() {
        return body;
    }

    public String getMsg_user_type() {
        return msg_user_type;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getCreate_time() {
        return create_time;
    }
}
