/*
 * Base class for fragments that restores each fragment's hidden or shown state after the host
 * recreates it, and tracks visibility through the user-visible hint. Becoming visible calls
 * onVisible, which by default runs the subclass's lazyLoad. getContext returns the attached
 * activity, or the application context before onAttach has run.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.eltario.baseabilitysdk.BaseApplication;

// 说明: 用于对Fragment进行恢复处理
public abstract class BaseFragment extends Fragment {
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    private Activity activity;

    protected boolean isVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Bundle b = savedInstanceState;
            b.remove("android:support:fragments");
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            // 按保存的隐藏状态恢复显示或隐藏
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it. isVisible then follows every change, and
        // lazyLoad runs each time the fragment becomes visible, not only the first time.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    protected void onInvisible(){}

    //懒加载
    protected abstract void lazyLoad();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the hidden flag so that onCreate can restore it after recreation.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden()); // isHidden为系统fragment是否隐藏的判断标识
    }

    @Override
    public Context getContext() {
        // activity is null until onAttach runs.
        if(activity == null){
            return BaseApplication.getContext();
        }
        return activity;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }


    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
