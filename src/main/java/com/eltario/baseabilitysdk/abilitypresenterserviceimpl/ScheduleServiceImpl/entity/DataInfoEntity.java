/*
 * Holds one item of a data group: a value string, a code string and an is_default int. It is
 * Serializable, like the RemindDataEntity that holds a list of these, so the whole group can be
 * serialized together.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

import java.io.Serializable;

public class DataInfoEntity implements Serializable {
    private String data_value;
    private String data_code;
    /**
     * is_default is an int and carries no annotation, so an item that never had it set reads as 0.
     */
    private int is_default;

    public String getData_value() {
        return data_value;
    }

    public void setData_value(String data_value) {
        this.data_value = data_value;
    }

    public String getData_code() {
        return data_code;
    }

    public void setData_code(String data_code) {
        this.data_code = data_code;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * Prints all three fields, which makes each item readable inside RemindDataEntity's own
     * toString.
     */
    @Override
    public String toString() {
        return "DataInfoEntity{" +
                "data_value='" + data_value + '\'' +
                ", data_code='" + data_code + '\'' +
                ", is_default=" + is_default +
                '}';
    }
}
