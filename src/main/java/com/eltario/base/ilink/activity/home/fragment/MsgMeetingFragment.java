/*
 * Makes the result view visible, then runs the inherited meeting search for the key.
 */
package com.eltario.base.ilink.activity.home.fragment;

/**
 * 全局搜索的“会议”页：与“全部”页同一布局和同样的结果行，只搜这一类（searchMeeting）。
 */
public class MsgMeetingFragment extends MsgAllFragment {

    @Override
    public void searchMeeting(String key) {
        showView();
        super.searchMeeting(key);
    }
}
