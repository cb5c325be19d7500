/*
 * Opens the inherited verification-code screen with a code type the caller chooses: start() puts
 * phone, send flag and type into Intent extras, and initView() reads them back.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 验证码校验（注册等）：与忘记密码同一页面，验证码类型由调用方给出；isSendCode 为 true 时进入即发送验证码
 */
public class CheckVCodeActivity extends ForgetPwdCheckVCodeActivity {

    public static void start(Context context, String userPhone, boolean isSendCode, String vCodeType) {
        Intent intent = new Intent(context, CheckVCodeActivity.class);
        intent.putExtra("user_phone", userPhone);
        intent.putExtra("is_send_code", isSendCode);
        intent.putExtra("v_code_type", vCodeType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The type is read from the extra before the inherited initView() runs, so that setup
        // already has the caller's type.
        vCodeType = getIntent().getStringExtra("v_code_type");
        super.initView();
        // A missing extra counts as false, so no code is sent on entry.
        if (getIntent().getBooleanExtra("is_send_code", false)) {
            sendVCode(getIntent().getStringExtra("user_phone"));
        }
    }
}
