package com.eltario.base.ilink.workbench.db;

import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TodoApp;

import org.greenrobot.greendao.AbstractDao;

public class TodoAppDbManager extends AbstractDatabaseManager<TodoApp,String> {
    @Override
    protected AbstractDao<TodoApp, String> getAbstractDao() {
        return daoSession.getTodoAppDao();
    }
}
