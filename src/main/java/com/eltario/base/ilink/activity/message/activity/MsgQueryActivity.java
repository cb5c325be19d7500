/*
 * A message query screen that enables go-back and the title bar before base setup, shows the
 * activity_msgquery layout and sets its title in initListener, with no views, listeners or data of
 * its own.
 */
package com.eltario.base.ilink.activity.message.activity;

import android.os.Bundle;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class MsgQueryActivity extends DPBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {



    }

    @Override
    protected void initListener() {
        setTitleBarText("消息查询");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msgquery;
    }

    @Override
    protected void initData() {

    }
}
