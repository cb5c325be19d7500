/*
 * Notification settings screen with two rows: one opens the system notification settings for the
 * app, the other opens H5AppNotificationSettingActivity. onResume checks whether notifications are
 * enabled and sets the first row's description from that, so coming back from the system settings
 * refreshes it.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.notify.NotificationUtil;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.list.MenuItem;

public class MessageSettingActivity extends DPBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagesetting;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        setTitleBarText(getString(R.string.msg_setting));
        // Below API 19, the first row gets no click listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.allow_messagesetting_mi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationUtil.gotoSet(MessageSettingActivity.this);
                }
            });
        }
        findViewById(R.id.app_notification_settings).setOnClickListener(view -> {
            startActivity(new Intent(MessageSettingActivity.this, H5AppNotificationSettingActivity.class));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NotificationUtil.isNotificationEnabled(this)) {
            ((MenuItem)findViewById(R.id.allow_messagesetting_mi)).setDescriptionText("已开启");
        } else {
            // When notifications are off, IS_MESSAGE_NOTICE is stored as true before the row asks
            // the user to enable them.
            SPUtils.getInstance(this).put("IS_MESSAGE_NOTICE", true);
            ((MenuItem)findViewById(R.id.allow_messagesetting_mi)).setDescriptionText("前往开启");
        }
    }
}
