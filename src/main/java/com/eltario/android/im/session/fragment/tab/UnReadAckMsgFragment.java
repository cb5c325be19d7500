/*
 * Builds the unread-acknowledgement page through DPBaseFragment's hooks. getLayoutId names
 * fragment_unread_ack_msg, and initView wires that layout's recycler view with a vertical linear
 * layout manager. Unlike the read page, it does not override onCreate, so setTopMargin keeps
 * whatever value the base class gives it.
 */
package com.eltario.android.im.session.fragment.tab;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.android.im.R;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;

public class UnReadAckMsgFragment extends DPBaseFragment {

    private RecyclerView contact_recyclerview;
    private UserInfoTypeAdapter userAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unread_ack_msg;
    }

    @Override
    protected void initView() {
        // The view is looked up in mBaseView, which DPBaseFragment creates from the layout that
        // getLayoutId returns.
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
