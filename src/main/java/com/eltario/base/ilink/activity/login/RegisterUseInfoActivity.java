/*
 * Last registration step. start packs the phone, password and verification token into extras, and
 * the screen asks for a name. Tapping OK sends the four values through
 * LoginAbility.registerSubmit. The RegisterSubmintEvent answer decides the outcome. Success clears
 * the task and opens the login screen; failure shows a message and keeps this screen open.
 */
package com.eltario.base.ilink.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.RegisterSubmintEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

/**
 * 注册的最后一步：填写姓名，连同手机号、设置的密码和验证码凭证提交注册，成功后回到登录页。
 */
public class RegisterUseInfoActivity extends DPBaseActivity {
    private EditText et_user_name;

    /**
     * The extra keys "user_phone", "password" and "v_token" written here are the same keys read
     * back when OK is tapped. Renaming one side alone makes that value null in the request.
     */
    public static void start(Context context, String userPhone, String password, String vToken) {
        Intent intent = new Intent(context, RegisterUseInfoActivity.class);
        intent.putExtra("user_phone", userPhone);
        intent.putExtra("password", password);
        intent.putExtra("v_token", vToken);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-bar flags are set before super.onCreate, the same order the other screens use.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user_info;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.sign_up));
        et_user_name = findViewById(R.id.et_user_name);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = et_user_name.getText().toString().trim();
                // A name that is empty or only spaces stops here with a toast, and no request is
                // sent.
                if (TextUtils.isEmpty(name)) {
                    ToastComponent.info(RegisterUseInfoActivity.this, "请输入姓名");
                    return;
                }
                LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
                // Arguments in order are the path, the app id, phone, password, the trimmed name,
                // token, two empty strings and true. The extras are read at tap time, so each is
                // null if the activity was started without start().
                loginAbility.registerSubmit(RegisterUseInfoActivity.this, "/ilink-user/bus/registerSubmit", "DD74F408961466C2F2EA563A77885221",
                        getIntent().getStringExtra("user_phone"), getIntent().getStringExtra("password"), name,
                        getIntent().getStringExtra("v_token"), "", "", true);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNext(BaseEvent baseEvent) {
        if (baseEvent instanceof RegisterSubmintEvent) {
            // Only RegisterSubmintEvent is handled here; any other event passes through with no
            // effect.
            if (baseEvent.isSuccess()) {
                ToastComponent.info(this, "注册成功，请登录");
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back from the
                // login screen cannot return to any registration step.
                startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            } else {
                // On failure the screen stays open, so the user can change the name and tap OK
                // again.
                ToastComponent.info(this, getString(R.string.content_registration_fail));
            }
        }
    }
}
