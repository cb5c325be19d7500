/*
 * Screen that returns 0 as its layout id and leaves every setup hook empty.
 */
package com.eltario.base.ilink.activity.user.activity;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class RecordDetailActivity extends DPBaseActivity {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
