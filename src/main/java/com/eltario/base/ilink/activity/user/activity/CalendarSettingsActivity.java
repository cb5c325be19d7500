/*
 * Calendar settings screen with three switches. Each switch is read from SPUtils on start and
 * written back on every checked change, under IS_SYNC_SCHEDULE, IS_HIDDEN_REFUSED and
 * IS_HIDDEN_CANCELED. The sync switch is also tied to calendar permission: clicking it while its
 * stored flag is true starts a permission request, and the request's outcome sets both the switch
 * and the flag. onResume turns the sync switch off when the permission is missing.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

//日历设置界面
public class CalendarSettingsActivity extends DPBaseActivity implements OnLimitClickListener {

    private SwitchButton syncSchedule; //同步日程
    private SwitchButton swb_hidden_refused;//隐藏婉拒
    private SwitchButton swb_hidden_canceled;//隐藏取消


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_settings;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.calendar_settings));
        syncSchedule = findViewById(R.id.swb_lock);
        swb_hidden_refused = findViewById(R.id.swb_hidden_refused);
        swb_hidden_canceled = findViewById(R.id.swb_hidden_canceled);
        syncSchedule.setChecked(SPUtils.getInstance(getActivity()).getBoolean("IS_SYNC_SCHEDULE"));
        swb_hidden_refused.setChecked(SPUtils.getInstance(getActivity()).getBoolean("IS_HIDDEN_REFUSED"));
        swb_hidden_canceled.setChecked(SPUtils.getInstance(getActivity()).getBoolean("IS_HIDDEN_CANCELED"));
    }

    @Override
    protected void initListener() {
        // Clicks on all three switches reach onClick through OnLimitClickHelper, which wraps this
        // activity.
        OnLimitClickHelper onLimitClickHelper = new OnLimitClickHelper(this);
        syncSchedule.setOnClickListener(onLimitClickHelper);
        swb_hidden_refused.setOnClickListener(onLimitClickHelper);
        swb_hidden_canceled.setOnClickListener(onLimitClickHelper);
        // These listeners persist every change, including the programmatic setChecked calls in
        // onResume and in the permission callbacks.
        syncSchedule.setOnCheckedChangeListener((s, b) -> SPUtils.getInstance(getActivity()).put("IS_SYNC_SCHEDULE", b));
        swb_hidden_refused.setOnCheckedChangeListener((s, b) -> SPUtils.getInstance(getActivity()).put("IS_HIDDEN_REFUSED", b));
        swb_hidden_canceled.setOnCheckedChangeListener((s, b) -> SPUtils.getInstance(getActivity()).put("IS_HIDDEN_CANCELED", b));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When this turns the switch off, the checked-change listener also stores IS_SYNC_SCHEDULE
        // as false.
        if (!RxPermissionsUtils.hasCalendarPermission(getActivity())) {
            syncSchedule.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.swb_lock:
                // Relies on the checked-change listener having already stored the new state, so
                // permission is requested only when the click switched sync on.
                if (SPUtils.getInstance(getActivity()).getBoolean("IS_SYNC_SCHEDULE")) {
                    applyCalendarPermission();
                }
                break;
        }
    }

    //申请日历权限
    private void applyCalendarPermission() {
        // accept turns sync on and stores true. refuse and noAsk both turn it off and store false.
        RxPermissionsUtils.readCalendarPermissionApply(
                getActivity(),
                new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        syncSchedule.setChecked(true);
                        SPUtils.getInstance(getActivity()).put("IS_SYNC_SCHEDULE", true);
                    }

                    @Override
                    public void refuse() {
                        syncSchedule.setChecked(false);
                        SPUtils.getInstance(getActivity()).put("IS_SYNC_SCHEDULE", false);
                    }

                    @Override
                    public void noAsk() {
                        syncSchedule.setChecked(false);
                        SPUtils.getInstance(getActivity()).put("IS_SYNC_SCHEDULE", false);
                    }
                }
        );
    }
}
