/*
 * Avatar view that adds nothing to CustomHeadImageView beyond forwarding its code and XML
 * constructors.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 头像控件：即 CustomHeadImageView（加载好友头像、群头像）
 */
public class HeadImageView extends CustomHeadImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
