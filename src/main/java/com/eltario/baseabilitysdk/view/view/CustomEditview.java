/*
 * Adds nothing to EditText; only the layout-inflation constructor is provided.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 注册页的输入框
 */
public class CustomEditview extends EditText {

    public CustomEditview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
