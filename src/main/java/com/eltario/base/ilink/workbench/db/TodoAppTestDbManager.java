package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TodoAppTest;

import org.greenrobot.greendao.AbstractDao;

public class TodoAppTestDbManager extends AbstractDatabaseManager<TodoAppTest,String> {
    @Override
    protected AbstractDao<TodoAppTest, String> getAbstractDao() {
        return daoSession.getTodoAppTestDao();
    }
}
