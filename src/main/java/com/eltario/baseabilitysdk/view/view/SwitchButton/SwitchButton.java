/*
 * Toggle switch that passes the XML constructor to the library switch and adds no behaviour of its
 * own.
 */
package com.eltario.baseabilitysdk.view.view.SwitchButton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关按钮（com.kyleduo.switchbutton 的开关）
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
