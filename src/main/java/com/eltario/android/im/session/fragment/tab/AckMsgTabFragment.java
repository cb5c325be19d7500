/*
 * Base for one tab page of the read-receipt details. Subclasses implement onInit, which
 * onActivityCreated calls only the first time, and may override onCurrent, which does nothing
 * here.
 */
package com.eltario.android.im.session.fragment.tab;

import android.os.Bundle;

import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * 已读回执详情的一个页签：承载视图的 id，onInit 在视图建好后调用一次，onCurrent 在切到本页时调用
 */
public abstract class AckMsgTabFragment extends TFragment {

    private int containerId;
    /**
     * Guards onInit so that a later onActivityCreated on the same instance does not set the page
     * up again.
     */
    private boolean inited;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!inited) {
            inited = true;
            onInit();
        }
    }

    protected abstract void onInit();

    public void onCurrent() {
    }
}
