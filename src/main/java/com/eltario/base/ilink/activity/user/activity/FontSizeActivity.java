/*
 * Lets the user pick one of four text scales from a radio group, saves the chosen scale under
 * "textSizeScale" in SPUtils, and checks the matching button again when the page opens.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

/**
 * 字体大小：选中的缩放比例存入 SP "textSizeScale"（网页页面按它设置 fontScale）
 */
public class FontSizeActivity extends DPBaseActivity {
    /**
     * The order must match the order of the radio buttons in rg_text_size, because the checked
     * child's index selects the scale; for example, the third button gives index 2 and stores
     * 1.15f.
     */
    private static final float[] SCALES = {0.85f, 1.0f, 1.15f, 1.3f};
    private RadioGroup rg_text_size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.font_size));
        rg_text_size = findViewById(R.id.rg_text_size);
    }

    @Override
    protected void initListener() {
        rg_text_size.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked id is turned into a child position, so the order of the layout, not the
            // ids, decides which scale is stored.
            int index = group.indexOfChild(group.findViewById(checkedId));
            SPUtils.getInstance(this).put("textSizeScale", SCALES[index]);
        });
    }

    @Override
    protected void initData() {
        // With nothing saved, the default 1.0f checks the second button.
        float scale = SPUtils.getInstance(this).getFloat("textSizeScale", 1.0f);
        for (int i = 0; i < SCALES.length; i++) {
            // Floats saved and read back are compared with a 0.01 tolerance rather than with ==.
            if (Math.abs(SCALES[i] - scale) < 0.01f) {
                ((RadioButton) rg_text_size.getChildAt(i)).setChecked(true);
            }
        }
    }
}
