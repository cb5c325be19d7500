/*
 * Turns an activity into a search screen by putting a search title bar in place of the plain
 * title. The search widget in that bar is exposed to subclasses as mSearchView once initView has
 * run.
 */
package com.eltario.baseabilitysdk.ui.Activity;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.view.view.SearchView;

/**
 * 功能：来指定activity为搜索类型
 */
public abstract class DpBaseSearchActivity extends DPBaseActivity {

    /**
     * 标题栏中的搜索控件，在initView()中初始化
     */
    protected SearchView mSearchView;


    /**
     * 设置搜索标题栏并初始化搜索控件
     */
    @Override
    protected void initView() {
        setCustomTitleBar(R.layout.v_searchview_titlebar);
        mSearchView = findViewById(R.id.searchview);
    }
}
