/*
 * Static screen that sets the title-bar flags before super.onCreate, inflates its layout and sets
 * the title. It registers no listeners and loads no data.
 */
package com.eltario.base.ilink.activity.messagecenter.activity;

import android.os.Bundle;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

/**
 * 新建重要消息（消息中心“+”）：标题栏与说明；重要消息由聊天里把消息设为重要消息发出。
 */
public class CreateImportantMessageActivity extends DPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_important_message;
    }

    @Override
    protected void initView() {
        // The title is a fixed string; no other view is bound in code.
        setTitleBarText("新建LINK消息");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
