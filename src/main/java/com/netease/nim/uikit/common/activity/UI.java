/*
 * Base activity for kit screens. It tracks its own destruction, offers a cast-free view lookup,
 * and sets up a layout Toolbar as the title bar, with a navigation icon that triggers back
 * navigation.
 */
package com.netease.nim.uikit.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;

/**
 * UI 组件界面的基类：布局中的 Toolbar 作标题栏（带返回键）
 */
public abstract class UI extends AppCompatActivity {
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTheme runs right after the platform onCreate, before any subclass code that follows
        // its super call.
        initTheme();
    }

    /** 状态栏等主题设置，子类按需覆盖 */
    protected void initTheme() {
    }

    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so it is already true for anything the platform
        // call triggers.
        destroyed = true;
        super.onDestroy();
    }

    public boolean isDestroyedCompatible() {
        // Also true once finish() has been called, so callers can skip work on a closing screen
        // before onDestroy arrives.
        return destroyed || isFinishing();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    public void setToolBar(int toolBarId, NimToolBarOptions options) {
        Toolbar toolbar = findView(toolBarId);
        if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        toolbar.setNavigationIcon(R.drawable.nim_actionbar_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setTitle(int toolBarId, int titleId) {
        ((Toolbar) findView(toolBarId)).setTitle(titleId);
    }
}
