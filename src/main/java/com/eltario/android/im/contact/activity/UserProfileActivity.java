/*
 * Screen with no layout of its own. It looks up the employee for an IM account through the
 * ContactAbility taken from AbilityGateWay. It then routes to the contacts profile page by
 * employee code, or shows a toast. The account arrives in the EXTRA_ACCOUNT extra that start puts
 * in.
 */
package com.eltario.android.im.contact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.List;

/**
 * 一个 IM 账号的个人资料：查出对应的员工，打开通讯录的个人资料页
 */
public class UserProfileActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the gateway holds a ContactAbility under CONTACT; any other type throws
        // ClassCastException here.
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        ability.getUserInfoByIMId(this, getIntent().getStringExtra(EXTRA_ACCOUNT), true, new BaseIntnetCallBack<EmployeeModel>() {
            @Override
            public void doSuccessData(List<EmployeeModel> list) {
                // A null or empty list counts as no such user; when several employees match, only
                // the first one's code is used.
                if (list == null || list.isEmpty()) {
                    ToastComponent.info(UserProfileActivity.this, "该用户不存在");
                } else {
                    // The path must match a route registered with ARouter, and the code travels as
                    // the "userCode" string extra.
                    ARouter.getInstance().build("/eltario/base/ilink/activity/contacts/activity")
                            .withString("userCode", list.get(0).getCode())
                            .navigation();
                }
                // Finishing after either branch keeps this invisible screen off the back stack, so
                // back from the profile returns to the screen that started it.
                finish();
            }

            @Override
            public void doSuccess(String msg) {
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(UserProfileActivity.this, msg);
                // On failure the toast shows the message text from the lookup before the screen
                // closes.
                finish();
            }
        });
    }
}
