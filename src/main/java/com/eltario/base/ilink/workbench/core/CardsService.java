package com.eltario.base.ilink.workbench.core;

import android.content.Context;

import com.eltario.base.ilink.activity.todocenter.ToDoDataProvider;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

public class CardsService {
    public static void getToDoListData (Context context, BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> callBack){
        // Every argument except the context and callback is a fixed constant, so each call sends
        // the same query.
        ToDoDataProvider.queryTodoDataNew(context,0,10,1,"","",callBack);
    }
}
