/*
 * Keeps one shared list of Contact objects behind a lazily created singleton that uses
 * double-checked locking. setmData replaces the contents of the existing list rather than the list
 * itself, so references obtained from getmData see the update. clear drops the instance, so the
 * next getInstance call starts with an empty list.
 */
package com.netease.nim.uikit.business.contact.selector2;

import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class SuperSelectedData {
    public static SuperSelectedData superSelectedData;
    private List<Contact> mData;

    public SuperSelectedData() {
        mData = new ArrayList<>();
    }

    public static SuperSelectedData getInstance() {
        if (superSelectedData == null) {
            synchronized (SuperSelectedData.class) {
                if (superSelectedData == null)
                    superSelectedData = new SuperSelectedData();
            }
        }
        return superSelectedData;
    }

    public List<Contact> getmData() {
        return mData;
    }

    public void setmData(List<Contact> data) {
        mData.clear();
        mData.addAll(data);
    }

    public static void clear() {
        superSelectedData = null;
    }
}
