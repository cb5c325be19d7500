/*
 * Base fragment with a cast-free child view lookup; the fragment's view must already exist when it
 * is called.
 */
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * UI 组件片段的基类
 */
public abstract class TFragment extends Fragment {
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) getView().findViewById(resId);
    }
}
