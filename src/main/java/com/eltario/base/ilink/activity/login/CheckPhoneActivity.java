/*
 * Base screen for entering a phone number. initView binds the title, OK button and phone field,
 * then calls the subclass's setPageUI to fill in its texts. Tapping OK trims the field into
 * userPhone and calls the subclass's submit only if the result is not empty. A subclass therefore
 * fills in the protected views in setPageUI and reads userPhone in submit.
 */
package com.eltario.base.ilink.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

/**
 * 输入手机号的页面：子类给出标题、按钮文字（setPageUI）和提交动作（submit），提交前 userPhone
 * 已是输入的号码。
 */
public abstract class CheckPhoneActivity extends DPBaseActivity {
    protected TextView tv_title;
    protected TextView tv_ok;
    protected EditText et_phone;
    protected String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_phone;
    }

    @Override
    protected void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_ok = findViewById(R.id.tv_ok);
        et_phone = findViewById(R.id.et_phone);
        // setPageUI runs only after all three views are bound, so a subclass can set text on them
        // here without null checks.
        setPageUI();
    }

    @Override
    protected void initListener() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so input of only spaces counts as empty. submit is
                // reached only when userPhone holds at least one non-space character.
                userPhone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(userPhone)) {
                    ToastComponent.info(CheckPhoneActivity.this, "请输入手机号");
                    return;
                }
                submit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /** 标题与按钮文字 */
    public abstract void setPageUI();

    /** 提交手机号 */
    public abstract void submit();
}
