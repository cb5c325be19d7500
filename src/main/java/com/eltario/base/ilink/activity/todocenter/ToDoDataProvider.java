/*
 * Static wrappers that fetch to-do data through the to-do-center ability, looked up from
 * AbilityGateWay on every call. Results arrive only through the BaseIntnetCallBack passed in; the
 * methods return nothing. The two list queries build the same string map, with the search variant
 * adding an approval status and passing true instead of false as getTodoList's third argument.
 */
package com.eltario.base.ilink.activity.todocenter;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.todo.TodoClassifyModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoNumModel;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.HashMap;

public class ToDoDataProvider {
    /**
     * Numbers are sent as decimal strings; for example, proType 1, pageSize 20 and pageIndex 1
     * become "1", "20" and "1".
     */
    public static void queryTodoDataNew(Context context,int proType,int pageSize,int pageIndex,String appName,String processTitle,BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> back){
        HashMap<String, String> param = new HashMap<>();
        param.put("proType", String.valueOf(proType));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageIndex", String.valueOf(pageIndex));
        // The literal label 全部待办 is sent as an empty appName; any other value, null included, is
        // sent unchanged.
        param.put("appName", "全部待办".equals(appName) ? "" : appName);
        param.put("processTitle", processTitle);
        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.getTodoList(context, param, false, back);
    }

    public static void queryTodoDataSearch(Context context,int proType,int pageSize,int pageIndex,String appName,String processTitle,BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> back){
        HashMap<String, String> param = new HashMap<>();
        param.put("proType", String.valueOf(proType));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("appName", "全部待办".equals(appName) ? "" : appName);
        param.put("processTitle", processTitle);
        // The search request adds approvalStatus "0" to the same keys that queryTodoDataNew sends.
        param.put("approvalStatus", "0");
        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.getTodoList(context, param, true, back);
    }

    public static void getTodoClassify(Context context, boolean showProgress, BaseIntnetCallBack<TodoDataEntity<TodoClassifyModel>> back){
        // showProgress is forwarded unchanged; the classify and count requests take no parameter
        // map.
        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.getTodoClassify(context, showProgress, back);
    }

    public static void getTodoNum(Context context, boolean showProgress, BaseIntnetCallBack<TodoNumModel> back){
        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.getTodoNum(context, showProgress, back);
    }
}
