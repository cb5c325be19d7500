/*
 * Shows the settings menu and opens the general, message-notification or login-device screen when
 * the matching row is tapped. initListener() registers this activity as the click listener of the
 * three rows, and onClick() routes on the view id.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.os.Bundle;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

/**
 * 设置：通用、消息通知、登录设备
 */
public class SettingActivity extends DPBaseActivity implements View.OnClickListener {

    /**
     * Title bar and back navigation are switched on before super.onCreate() so the base activity
     * sees them while it creates the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.setting));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_common).setOnClickListener(this);
        findViewById(R.id.rl_msg_setting).setOnClickListener(this);
        findViewById(R.id.rl_login_equipment).setOnClickListener(this);
    }

    /**
     * The page has no data to load; the rows are static.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // Ids outside the three cases fall through without any action.
        switch (view.getId()) {
            case R.id.rl_common:
                jumpToActivity(CommonActivity.class);
                break;
            case R.id.rl_msg_setting:
                jumpToActivity(MessageSettingActivity.class);
                break;
            case R.id.rl_login_equipment:
                jumpToActivity(BindDeviceInfoActivity.class);
                break;
        }
    }
}
