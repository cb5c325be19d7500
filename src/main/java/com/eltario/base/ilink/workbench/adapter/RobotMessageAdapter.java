/*
 * Shows robot chat messages in three layouts: tips, left-side messages and right-side messages.
 * Each view type is registered with its own layout and holder class. The item's own getViewType
 * value picks which one is used.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.holder.MessageLeftHolder;
import com.eltario.base.ilink.workbench.holder.MessageRightHolder;
import com.eltario.base.ilink.workbench.holder.MessageTipsHolder;
import com.eltario.base.ilink.workbench.model.VoiceMessageItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * 机器人消息列表
 */

public class RobotMessageAdapter extends BaseMultiItemQuickAdapter<VoiceMessageItem, BaseViewHolder> {

    /**
     * These values must match what VoiceMessageItem.getViewType returns; an item with any other
     * value has no registered layout.
     */
    public final static int LEFT = 1;
    public final static int RIGHT = 2;
    public final static int TIPS = 0;

    /**
     * All three types are registered in the constructor, so the mapping is in place before the
     * first item is bound.
     */
    public RobotMessageAdapter(RecyclerView recyclerView, List<VoiceMessageItem> data) {
        super(recyclerView, data);
        addItemType(TIPS, R.layout.item_robot_tips, MessageTipsHolder.class);
        addItemType(LEFT, R.layout.item_robot_left, MessageLeftHolder.class);
        addItemType(RIGHT, R.layout.item_robot_right, MessageRightHolder.class);
    }

    @Override
    protected int getViewType(VoiceMessageItem item) {
        return item.getViewType();
    }

    @Override
    protected String getItemKey(VoiceMessageItem item) {
        // The key joins view type and hash code with no separator, so type 1 with hash 12345 gives
        // "112345".
        return item.getViewType() + "" + item.hashCode();
    }
}
