/*
 * Settings tab whose only behavior is one click handler: tapping tv_fast_clockin_setting opens
 * SettingActivity through the base fragment's jumpToActivity. View setup and data loading are
 * empty.
 */
package com.lorrirex.ilink.attendance.fragment;

import android.view.View;

import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.activity.SettingActivity;

/**
 * 考勤设置页（打卡主界面第三个标签）：进入快捷打卡方式设置。
 */
public class SettingFragment extends DPBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The id must exist in fragment_attendance_setting; otherwise findViewById returns null
        // and this call throws.
        mBaseView.findViewById(R.id.tv_fast_clockin_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(SettingActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
