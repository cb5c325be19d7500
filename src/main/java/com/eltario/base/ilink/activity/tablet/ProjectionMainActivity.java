/*
 * An activity on DPBaseActivity whose layout id is 0 and whose view, data and listener hooks are
 * empty; onCreate only passes through to the base class.
 */
package com.eltario.base.ilink.activity.tablet;

import android.os.Bundle;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class ProjectionMainActivity extends DPBaseActivity {
    private static final String TAG = "ProjectionMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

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
