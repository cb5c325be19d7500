/*
 * Requests one page of to-do items from the to-do center ability and hands the parsed result to
 * the caller's callback. Page flag, size and index are sent as strings under proType, pageSize and
 * pageIndex.
 */
package com.eltario.base.ilink.activity.todocenter.fragment;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.HashMap;

/**
 * 待办事项数据请求中心
 */
public class ToDoDataProvider {
    public static void queryTodoDataNew(Context uicontext, int pageFlag, int pageSize, int pageIndex, BaseIntnetCallBack<TodoDataEntity<TodoResultModel>> cb) {
        HashMap<String, String> prams = new HashMap<>();
        prams.put("proType", String.valueOf(pageFlag));
        prams.put("pageSize", String.valueOf(pageSize));
        prams.put("pageIndex", String.valueOf(pageIndex));
        TodoCenterAbility ability = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        ability.getTodoList(uicontext, prams, true, cb);
    }
}
