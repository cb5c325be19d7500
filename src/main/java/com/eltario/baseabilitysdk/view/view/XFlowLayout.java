/*
 * Flow layout that passes the XML constructor straight to its flow group parent, adding no
 * behaviour.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索历史等标签的流式布局
 */
public class XFlowLayout extends FlowGroupView {

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
