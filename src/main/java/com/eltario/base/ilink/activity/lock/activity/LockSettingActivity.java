/*
 * Hosts DPLockFragment for setting a gesture password or checking one, depending on the "isEnable"
 * extra, and passes the intent extras to the fragment unchanged. In set mode the title-bar button
 * clears the drawn pattern. When the screen is destroyed, a GestureLockEvent is posted unless
 * SafeManageActivity.isSuccess is true.
 */
package com.eltario.base.ilink.activity.lock.activity;

import android.os.Bundle;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.lock.event.GestureLockEvent;
import com.eltario.base.ilink.activity.lock.fragment.DPLockFragment;
import com.eltario.base.ilink.activity.user.activity.SafeManageActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

public class LockSettingActivity extends DPBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.commen_fragment_container;
    }


    private Bundle mBundle;
    private DPLockFragment mDpLockFragment;
    private boolean mIsEnable;

    @Override
    protected void initView() {
        mBundle = getIntent().getExtras();
        // Without extras mIsEnable stays false, so the screen opens in verify mode with no reset
        // button.
        if (mBundle != null) {
            mIsEnable = mBundle.getBoolean("isEnable");
        }
        if (mIsEnable) {
            setExtendButtonText("重设");
        }
        setTitleBarText(mIsEnable ? "设置手势密码" : "验证手势密码");
    }

    @Override
    protected void initListener() {
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDpLockFragment.clear();
            }
        });
    }

    @Override
    protected void initData() {
        mDpLockFragment = new DPLockFragment();
        if (mBundle != null) {
            // The fragment receives the same bundle, so it reads the same "isEnable" value as this
            // activity.
            mDpLockFragment.setArguments(mBundle);
        }
        showFragment(R.id.fl_container, mDpLockFragment);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GestureLockEvent gestureLockEvent = new GestureLockEvent();
        //not success
        if(!SafeManageActivity.isSuccess){
            RxBus.getInstance().post(gestureLockEvent);
        }
    }


}
