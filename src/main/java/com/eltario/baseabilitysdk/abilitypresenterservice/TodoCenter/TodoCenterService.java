/*
 * Contract for the to-do centre calls. Every method is void, and most take a Context, an
 * isShowDialog flag and a typed BaseIntnetCallBack, so results arrive asynchronously through the
 * callback instead of as return values.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.TodoCenter;

import android.content.Context;

import com.eltario.baseabilitysdk.entity.todo.ExpendingNowModel;
import com.eltario.baseabilitysdk.entity.todo.TodoAppModel;
import com.eltario.baseabilitysdk.entity.todo.TodoClassifyModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoNumModel;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.entity.todo.TodoStatusModel;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.TodoListEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.HashMap;

/**
 * 待办中心：待办列表、分类、数量、暂不处理、快速处理、提醒应用配置。实现是 TodoCenterServiceImpl。
 */
public interface TodoCenterService {

    void getMainList(HashMap<String, String> hashMap, TodoListEvent todoListEvent);

    void getTodoList(Context context, HashMap<String, String> hashMap, boolean isShowDialog, BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> callBack);

    void getTodoClassify(Context context, boolean isShowDialog, BaseIntnetCallBack<TodoDataEntity<TodoClassifyModel>> callBack);

    void getTodoNum(Context context, boolean isShowDialog, BaseIntnetCallBack<TodoNumModel> callBack);

    void getpendingnowstatus(Context context, HashMap<String, String> hashMap, boolean isShowDialog, BaseIntnetCallBack<TodoStatusModel> callBack);

    void rapidprocessing(Context context, HashMap<String, String> hashMap, boolean isShowDialog, BaseIntnetCallBack<Void> callBack);

    /**
     * Has no callback parameter, so this signature gives the caller no way to receive a result.
     */
    void getAccessPendingAppList(Context context, String fun_url, String appId, boolean isShowDialog);

    /**
     * isEnabled and msgType are plain ints whose accepted values this interface doesn't define.
     * Like getAccessPendingAppList, it takes no callback.
     */
    void setPendingMsgConfig(Context context, String fun_url, String appId, String pendingAppId, int isEnabled, int msgType, boolean isShowDialog);

    /**
     * isNotNowDeal is an int flag rather than a boolean, and its accepted values aren't defined
     * here.
     */
    void updatePendingNowDealStatus(Context context, int isNotNowDeal, String pendingId, boolean isShowDialog, BaseIntnetCallBack<Void> callback);

    void getPendingNumAppList(Context context, boolean isShowDialog, BaseIntnetCallBack<TodoAppModel> callback);

    /**
     * Takes a raw BaseIntnetCallBack, so the compiler doesn't check the callback's result type.
     */
    void setPendingNumConfig(Context context, String appId, int isEnabled, int msgType, boolean isShowDialog, BaseIntnetCallBack callback);

    void getExpendingNowInfo(Context context, String appId, String externalSysUniCode, int userFlag, boolean isShowDialog, BaseIntnetCallBack<ExpendingNowModel> callback);
}
