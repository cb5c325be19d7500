/*
 * Stores one SelectorListener in a lazily created static instance, so the code that opens the
 * picker and the code that delivers the picked contacts can meet without passing objects through
 * an intent. setSelectorListener has to be called before onSelect, which hands the list straight
 * to the current listener.
 */
package com.netease.nim.uikit.business.contact.selector2;

import android.content.Context;

import com.netease.nim.uikit.business.contact.selector2.callback.SelectorListener;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.List;

public class SelectorCallBackManager {
    private static SelectorCallBackManager manager;
    private Context mContext;
    private SelectorListener selectorListener;

    public SelectorCallBackManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SelectorCallBackManager getInstance(Context context) {
        // The first context passed in creates the instance, and later contexts are ignored; only
        // its application context is kept.
        if (manager == null)
            manager = new SelectorCallBackManager(context);
        return manager;
    }

    public void setSelectorListener(SelectorListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    public void onSelect(List<Contact> data) {
        selectorListener.onSelect(data);
    }


}
