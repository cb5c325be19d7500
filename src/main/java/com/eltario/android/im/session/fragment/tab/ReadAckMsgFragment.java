/*
 * Builds the read-acknowledgement page through DPBaseFragment's template hooks. getLayoutId names
 * fragment_read_ack_msg, and initView finds the recycler view in mBaseView and gives it a vertical
 * linear layout manager. initData and initListener are empty.
 */
package com.eltario.android.im.session.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;

public class ReadAckMsgFragment extends DPBaseFragment {

    private RecyclerView contact_recyclerview;
    private UserInfoTypeAdapter userAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate, so it already holds false when the base
        // class's onCreate runs.
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_ack_msg;
    }

    @Override
    protected void initView() {
        // mBaseView is supplied by DPBaseFragment from the layout that getLayoutId returns.
        contact_recyclerview = mBaseView.findViewById(R.id.contact_recyclerview);
        contact_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        contact_recyclerview.setAdapter(userAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
