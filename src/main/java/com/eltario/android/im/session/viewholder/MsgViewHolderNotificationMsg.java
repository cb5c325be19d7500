/*
 * Supplies only a layout resource for its chat row. Inflate and bind do nothing, so the row shows
 * the layout's fixed content whatever the message holds.
 */
package com.eltario.android.im.session.viewholder;

import com.eltario.android.im.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderNotificationMsg extends MsgViewHolderBase {


    public MsgViewHolderNotificationMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.message_item_worknotify;
    }

    @Override
    public void inflateContentView() {

    }

    @Override
    public void bindContentView() {

    }


}
