package com.eltario.baseabilitysdk.core.DB.Entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 数据库基础表实体（表 BASE），只有自增主键
 */
@Entity
public class Base {
    @Id(autoincrement = true)
    private Long id;

    @Generated
    public Base(Long id) {
        this.id = id;
    }

    @Generated
    public Base() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
