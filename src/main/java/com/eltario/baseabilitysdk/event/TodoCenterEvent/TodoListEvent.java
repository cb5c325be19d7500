package com.eltario.baseabilitysdk.event.TodoCenterEvent;

import java.util.List;

    public interface TodoListEvent {
        void onSuccess(List<TodoModel.DataBean.TodoBean> datas);
        void onFail(String msg);
    }
