/*
 * Wraps a ContentMessageBean with an int view type that a multi-type list adapter reads through
 * getItemType. It orders itself against a bare ContentMessageBean by create_time.
 */
package com.eltario.base.ilink.activity.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltario.baseabilitysdk.event.message.ContentMessageBean;

public class MultipleItem2 implements MultiItemEntity, Comparable<ContentMessageBean> {
    public static final int TEXT = 1;
    public static final int IMG = 2;
    private int itemType;
    private ContentMessageBean content;

    public MultipleItem2(int itemType, ContentMessageBean content) {
        super();
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ContentMessageBean getContent() {
        return content;
    }

    public void setContent(ContentMessageBean content) {
        this.content = content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The result is positive when this item's content has the later create_time than o. Truncation
     * goes toward zero on both sides, so a difference of -1500 gives -1.
     */
    @Override
    public int compareTo(ContentMessageBean o) {
        // The division applies before the cast. For example, a difference of 5000 gives 5, and a
        // difference of 999 gives 0.
        return (int) ((getContent().getCreate_time() - o.getCreate_time()) / 1000);
    }
}
