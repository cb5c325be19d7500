/*
 * Shows the result view before delegating the key to the inherited contact search.
 */
package com.eltario.base.ilink.activity.home.fragment;

/**
 * 全局搜索的“联系人”页：与“全部”页同一布局和同样的结果行，只搜这一类（search）。
 */
public class MsgContactFragment extends MsgAllFragment {

    @Override
    public void search(String key) {
        showView();
        super.search(key);
    }
}
