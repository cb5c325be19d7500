/*
 * Screen for giving a red envelope that so far only shows its layout with a back button and a
 * title bar titled from the give_red_envelop string; its initData and initListener do nothing.
 */
package com.netease.nim.uikit.business.session.redpacket.activity;

import android.os.Bundle;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.R;

public class GiveRedEnvelopActivity extends DPBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_red_envelop;
    }

    @Override
    protected void initView() {
        setTitleBarText(getResources().getString(R.string.give_red_envelop));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
