/*
 * Holds a response envelope of a numeric code, an untyped data list, a message and an error code,
 * readable through getters only, with no setters or constructor.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity;

import java.util.List;

public class ImportantMsgModel {
    private Integer code;
    private List data;
    private String msg;
    private Integer errCode;

    public Integer getCode() {
        return code;
    }

    public List getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getErrCode() {
        return errCode;
    }
}
