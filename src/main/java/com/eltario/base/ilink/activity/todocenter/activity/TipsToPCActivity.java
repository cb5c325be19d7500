/*
 * Shows the activity_tips_to_pc layout with the title bar set from the appName intent extra.
 */
package com.eltario.base.ilink.activity.todocenter.activity;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class TipsToPCActivity extends DPBaseActivity {
    @Override
    protected void initView() {
        // Without the extra, the title is set to an empty string.
        setTitleBarText(getIntent().hasExtra("appName") ? getIntent().getStringExtra("appName") : "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tips_to_pc;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
