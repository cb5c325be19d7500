package com.eltario.baseabilitysdk.entity.dbEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class TenantAndUsersCacheUpdateLastTimeEntity {
    @Id
    @Property(nameInDb = "tenantCode")
    private String tenantCode;

    @Property(nameInDb = "lastSyncTime")
    private String lastSyncTime;

    @Generated(hash = 675164231)
    public TenantAndUsersCacheUpdateLastTimeEntity(String tenantCode,
            String lastSyncTime) {
        this.tenantCode = tenantCode;
        this.lastSyncTime = lastSyncTime;
    }

    @Generated(hash = 116453464)
    public TenantAndUsersCacheUpdateLastTimeEntity() {
    }

    public String getTenantCode() {
        return this.tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getLastSyncTime() {
        return this.lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }


}
