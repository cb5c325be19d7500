/*
 * Makes the result view visible, then runs the inherited chat-record search for the key.
 */
package com.eltario.base.ilink.activity.home.fragment;

/**
 * 全局搜索的“聊天记录”页：与“全部”页同一布局和同样的结果行，只搜这一类（searchChattingRecords）。
 */
public class MsgChattingRecordsFragment extends MsgAllFragment {

    @Override
    public void searchChattingRecords(String key) {
        showView();
        super.searchChattingRecords(key);
    }
}
