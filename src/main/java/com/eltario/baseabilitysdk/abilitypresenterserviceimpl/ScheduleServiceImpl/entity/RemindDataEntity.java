/*
 * Groups DataInfoEntity items under one data_type string. Gson reads the items from the JSON key
 * "data_info" into the field named list.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RemindDataEntity implements Serializable {
    /**
     * There is no initializer, so getList returns null when the JSON has no "data_info" key.
     */
    @SerializedName("data_info")
    private List<DataInfoEntity> list;
    private String data_type;

    public List<DataInfoEntity> getList() {
        return list;
    }

    public void setList(List<DataInfoEntity> list) {
        this.list = list;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    @Override
    public String toString() {
        return "RemindDataEntity{" +
                "list=" + list +
                ", data_type='" + data_type + '\'' +
                '}';
    }
}
