/*
 * Sends a quick approve or reject for a to-do shown on a work-notice message. The request goes
 * through the to-do ability fetched from the ability gateway, and the outcome is reported with a
 * toast.
 */
package com.netease.nim.uikit.business.session.module.list.imBHelper;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 工作通知消息上的远程操作
 */
public class IMBMessageRemoteHelper {
    /** 在消息上直接同意（flag 1）或拒绝（flag 2）待办，结果以提示告知 */
    public static void rapidProcessing(final Context context, HashMap<String, String> params) {
        ((TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER))
                .rapidprocessing(context, params, true, new BaseIntnetCallBack<Void>() {
                    // The raw JSON result is ignored; success is reported from doSuccessData only.
                    @Override
                    public void doSuccess(String json) {
                    }

                    @Override
                    public void doSuccessData(List<Void> data) {
                        // The caller's context is captured by this callback, so the toast is shown
                        // on it when the request answers.
                        ToastHelper.showToast(context, "处理成功");
                    }

                    @Override
                    public void doFailed(String error) {
                        // The error text from the request layer is shown as is.
                        ToastHelper.showToast(context, error);
                    }
                });
    }
}
