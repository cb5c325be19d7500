package com.eltario.baseabilitysdk.entity.imentity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 会议成员实体，以成员账号为主键
 */
@Entity
public class MemberItemEntity {
    @Id
    private String account;//成员账号

    @Generated
    public MemberItemEntity(String account) {
        this.account = account;
    }

    @Generated
    public MemberItemEntity() {
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
