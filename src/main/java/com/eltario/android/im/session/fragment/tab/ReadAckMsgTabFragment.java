/*
 * Acts as the READ tab page of the acknowledgement screen. The constructor binds it to the READ
 * tab's container id. onInit finds the activity's session-level ReadAckMsgFragment by
 * R.id.read_ack_msg_fragment, and onActivityCreated calls onCurrent once creation completes.
 */
package com.eltario.android.im.session.fragment.tab;

import android.os.Bundle;

import com.eltario.android.im.R;
import com.eltario.android.im.session.model.AckMsgTab;

public class ReadAckMsgTabFragment extends AckMsgTabFragment {

    /**
     * The fully qualified name is needed because this package has its own class named
     * ReadAckMsgFragment.
     */
    com.eltario.android.im.session.fragment.ReadAckMsgFragment fragment;

    public ReadAckMsgTabFragment() {
        // The container id comes from the READ entry of AckMsgTab, which ties this page to that
        // tab.
        setContainerId(AckMsgTab.READ.fragmentId);
    }

    @Override
    protected void onInit() {
        findViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCurrent();
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
    }

    private void findViews() {
        // findFragmentById returns null if the activity's fragment manager holds no fragment with
        // this id.
        fragment = (com.eltario.android.im.session.fragment.ReadAckMsgFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.read_ack_msg_fragment);
    }
}
