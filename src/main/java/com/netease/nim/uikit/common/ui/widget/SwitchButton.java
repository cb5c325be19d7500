/*
 * A flag raised only around the setChecked call inside setCheck keeps the checked-change callback
 * silent for changes made by code.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

/**
 * 开关：用户拨动时回调 OnChanged，setCheck 只改状态不回调
 */
public class SwitchButton extends SwitchCompat {
    public interface OnChangedListener {
        void OnChanged(View checkSwitchButton, boolean checkState);
    }

    /**
     * True only during setCheck's setChecked call. The checked-change callback fires synchronously
     * inside that call, which is why the flag can be reset right after it.
     */
    private boolean fromCode = false;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(final OnChangedListener listener) {
        // Replaces any earlier checked-change listener, so only the last one set is called.
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!fromCode) {
                    listener.OnChanged(SwitchButton.this, isChecked);
                }
            }
        });
    }

    public void setCheck(boolean check) {
        fromCode = true;
        setChecked(check);
        fromCode = false;
    }
}
