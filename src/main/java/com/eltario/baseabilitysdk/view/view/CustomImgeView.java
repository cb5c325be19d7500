/*
 * Adds nothing to ImageView but exposes all three standard constructors, so subclasses and layout
 * inflation, with or without a default style attribute, can chain to them.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像等图片控件的基类（CustomHeadImageView 继承它）
 */
public class CustomImgeView extends ImageView {

    public CustomImgeView(Context context) {
        super(context);
    }

    public CustomImgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
