/*
 * Shows the user's full application center by placing one AppsCenterFragment into the layout
 * container during data setup, and offers an edit button in the title bar that records a behavior
 * event and opens EditAppsActivity. On each resume the activity checks a public static flag and
 * closes itself when the flag is set, so any code that sets the flag before this screen returns to
 * the foreground makes it close.
 */
package com.eltario.base.ilink.workbench.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.fragment.AppsCenterFragment;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的全部应用
 *
 */
public class AppsCenterActivity extends DPBaseActivity {
    /**
     * Public and static, so one value is shared by every instance and stays set until onResume
     * reads and resets it.
     */
    public static boolean finishLock;
    private AppsCenterFragment showFragment;
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appcenter;
    }

    @Override
    protected void initView() {
        //用户行为收集
        BehaviorRequestCenter.getInstance(getActivity());
        BehaviorRequestCenter.collectAcion("event_workspace_open_appcenter");
    }

    @Override
    protected void initListener() {
        setTitleBarText(getString(R.string.application_center));
        setExtendButtonText(getString(R.string.edit));
        onExtendTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户行为收集
                BehaviorRequestCenter.getInstance(getActivity());
                BehaviorRequestCenter.collectAcion("event_workspace_open_cardsetting");
                jumpToActivity(EditAppsActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        showFragment = new AppsCenterFragment();
        mFragmentList.add(showFragment);
        showFragment(showFragment);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finish so that the next instance of this screen does not
        // close itself right after it opens.
        if(finishLock){
            finishLock = false;
            finish();
        }
    }

    /**
     * 显示不同的fragment
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) return;
        // Without this early return, the loop below would hide the already visible fragment and
        // the transaction would then show it again.
        if (fragment.isVisible()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every fragment in mFragmentList that is on screen is hidden in the same transaction, so
        // only the requested one stays visible. With only one fragment in the list, as initData
        // sets up, there is nothing else to hide.
        for (Fragment f : mFragmentList) {
            //隐藏正在展示的
            if (f.isAdded() && f.isVisible()) {
                transaction.hide(f);
            }
        }
        // The fragment is added to the container the first time and only shown after that, so its
        // view and state are reused rather than recreated.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_appcenter_container, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();

    }
}
