/*
 * Makes the result view visible, then runs the inherited team search for the key.
 */
package com.eltario.base.ilink.activity.home.fragment;

/**
 * 全局搜索的“群组”页：与“全部”页同一布局和同样的结果行，只搜这一类（searchTeam）。
 */
public class MsgGroupChatFragment extends MsgAllFragment {

    @Override
    public void searchTeam(String key) {
        showView();
        super.searchTeam(key);
    }
}
