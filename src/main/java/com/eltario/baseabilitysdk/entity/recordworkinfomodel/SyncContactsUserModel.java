/*
 * Pairs a sync-time string with a list of UsersCacheEntity rows under the keys sync_time and
 * user_data, which Gson reads from the fields. Unlike the other models in this package, it is not
 * Serializable.
 */
package com.eltario.baseabilitysdk.entity.recordworkinfomodel;

import com.google.gson.annotations.SerializedName;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

import java.util.List;

/**
 * Des：同事录-提交数据
 */
public class SyncContactsUserModel {

    /**
     * 同步时间
     */
    @SerializedName("sync_time")
    private String syncTime;

    @SerializedName("user_data")
    private List<UsersCacheEntity> usersData;

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public List<UsersCacheEntity> getUsersData() {
        return usersData;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show up when this object
     * is serialized.
     */
    public void setUsersData(List<UsersCacheEntity> usersData) {
        this.usersData = usersData;
    }
}
