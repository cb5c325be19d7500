/*
 * Payment management screen that only sets its layout and title; the binding and account fields
 * keep their defaults because no method here assigns them.
 */
package com.eltario.base.ilink.activity.user.activity;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class PayManageActivity extends DPBaseActivity {

    private boolean isBind = false;
    private String alipayUserId;
    private String appNickName;
    private String appUserId;
    private String appUserAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_manage;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.pay_manage));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

}
