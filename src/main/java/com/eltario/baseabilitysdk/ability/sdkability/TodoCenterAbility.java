package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.TodoCenterServiceImp.TodoCenterServiceImpl;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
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

public class TodoCenterAbility implements CapListAbility {

    private String name = "待办中心";

    private String ver = "1000";

    private String code = "TodoCenter";

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }

    public void getMainList(HashMap<String, String> dto, TodoListEvent callback){
        // Map-based call with no Context or loading flag. dto is forwarded as the same map object.
        TodoCenterServiceImpl.getInstance().getMainList(dto, callback);
    }

    // 获取待办列表
    public void getTodoList(Context context,
                            HashMap<String, String> params, boolean showLoading,
                            BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> callBack) {
        TodoCenterServiceImpl.getInstance().getTodoList(context, params, showLoading, callBack);
    }

    // 待办分类
    public void getTodoClassify(Context context, boolean showLoading,
                                BaseIntnetCallBack<TodoDataEntity<TodoClassifyModel>> callBack){
        TodoCenterServiceImpl.getInstance().getTodoClassify(context, showLoading, callBack);
    }

    // 获取待办数量
    public void getTodoNum(Context context, boolean showLoading, BaseIntnetCallBack<TodoNumModel> callBack) {
        TodoCenterServiceImpl.getInstance().getTodoNum(context, showLoading, callBack);
    }

    // 获取紧急待办状态
    public void getpendingnowstatus(Context context,
                                  HashMap<String, String> params, boolean showLoading, BaseIntnetCallBack<TodoStatusModel> callBack){
        // The status request is driven entirely by the params map; this method adds and checks no
        // keys.
        TodoCenterServiceImpl.getInstance().getpendingnowstatus(context, params, showLoading, callBack);
    }

    // 快速待办处理
    public void rapidprocessing(Context context, 
                             HashMap<String, String> params, boolean showLoading, BaseIntnetCallBack<Void> callBack){
        // The callback is typed to Void, so it carries no payload.
        TodoCenterServiceImpl.getInstance().rapidprocessing(context, params, showLoading, callBack);
    }

    // 获取已接入业务的列表
    public void getAccessPendingAppList(Context context, String loginName, String companyCode,
                                        boolean showLoading){
        // No callback is accepted, so the caller gets no list back through this method.
        TodoCenterServiceImpl.getInstance().getAccessPendingAppList(context, loginName, companyCode, showLoading);
    }

    // 设置待办中心已录入业务的各状态
    public void setPendingMsgConfig(Context context, String loginName, String companyCode,
            String appId, int type, int canApp, boolean showLoading){
        // type and canApp are ints passed through as given. As with getAccessPendingAppList, no
        // callback is taken.
        TodoCenterServiceImpl.getInstance().setPendingMsgConfig(context, loginName, companyCode,
                appId, type, canApp, showLoading);
    }

    // 更新紧急待办处理状态
    public void updatePendingNowDealStatus(Context context, int id, String type,
                                           boolean showLoading, BaseIntnetCallBack<Void> callBack){
        // Here id is an int and type a String, while setPendingMsgConfig takes type as an int, so
        // values cannot simply be passed from one call to the other.
        TodoCenterServiceImpl.getInstance().updatePendingNowDealStatus(context, id, type, showLoading, callBack);
    }

    // 获取待办接入应用
    public void getPendingNumAppList(Context context, boolean showLoading, BaseIntnetCallBack<TodoAppModel> callBack){
        TodoCenterServiceImpl.getInstance().getPendingNumAppList(context, showLoading, callBack);
    }

    // 设置跟随人各状态
    public void setPendingNumConfig(Context context, String applications, int shareFileMesType,
                                    int attentionMesType, boolean showLoading,
                                    BaseIntnetCallBack callBack){
        // The callback has no type argument, so the compiler does not check the type of its
        // result.
        TodoCenterServiceImpl.getInstance().setPendingNumConfig(context, applications, shareFileMesType,
                attentionMesType, showLoading, callBack);
    }

    // 查询待办事项信息
    public void getExpendingNowInfo(Context context, String loginName, String companyCode,
                                    int id, boolean showLoading, BaseIntnetCallBack<ExpendingNowModel> callBack){
        // loginName and companyCode come before the int id, the same order the service call uses.
        TodoCenterServiceImpl.getInstance().getExpendingNowInfo(context, loginName, companyCode,
                id, showLoading, callBack);
    }
}
