/*
 * Sends a scanned QR code to the login ability's PC-login call. It toasts a confirmation on
 * success and the server error, or a default message, on failure. The context given to getInstance
 * is used both for the request and for the toasts.
 */
package com.eltario.base.ilink.activity.iam;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.OperUrlConstant;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.List;

/**
 * 扫码授权（工作台、我的页扫一扫）：二维码内容是电脑端登录的激活码，确认后电脑端以当前账号登录。
 */
public class IAMService {
    private final Context context;

    private IAMService(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new instance bound to the given context. No instance is shared.
     */
    public static IAMService getInstance(Context context) {
        return new IAMService(context);
    }

    public void authQR(String code) {
        // A null or empty code sends no request.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.loginForPCByQR(context, OperUrlConstant.LOGINFORPCBYQR, "DD74F408961466C2F2EA563A77885221", true, code, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccess(String json) {
                ToastComponent.info(context, "电脑端登录已确认");
            }

            @Override
            public void doSuccessData(List<Void> data) {
            }

            @Override
            public void doFailed(String error) {
                // An empty error string falls back to the generic failure text.
                ToastComponent.info(context, TextUtils.isEmpty(error) ? "扫码登录失败" : error);
            }
        });
    }
}
