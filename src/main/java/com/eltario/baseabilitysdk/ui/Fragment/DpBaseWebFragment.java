/*
 * Base for web fragments: it puts fragment_dpwebview inside the base frame and declares setURL,
 * setHTML and an empty load hook for subclasses. Nothing in these base classes calls those
 * methods, so a subclass must load its content itself.
 */
package com.eltario.baseabilitysdk.ui.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltario.baseabilitysdk.R;

/**
 * 功能：默认传入可以被浏览器加载的url
 */
public abstract class DpBaseWebFragment extends DPBaseFragment {

    /**
     * 加载内容，由子类按需重写
     */
    public void load() {
    };

    /**
     * 子类提供url网址
     */
    public abstract String setURL();

    /**
     * 子类提供html
     */
    public abstract String setHTML();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dpwebview;
    }

}
