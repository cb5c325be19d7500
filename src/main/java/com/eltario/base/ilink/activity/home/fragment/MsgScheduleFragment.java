/*
 * Makes the result view visible, then runs the inherited schedule query for the key.
 */
package com.eltario.base.ilink.activity.home.fragment;

/**
 * 全局搜索的“日程”页：与“全部”页同一布局和同样的结果行，只搜这一类（querySchedule）。
 */
public class MsgScheduleFragment extends MsgAllFragment {

    @Override
    public void querySchedule(String key) {
        showView();
        super.querySchedule(key);
    }
}
