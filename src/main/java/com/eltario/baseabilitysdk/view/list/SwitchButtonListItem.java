/*
 * A white horizontal list row showing a name, a value text and a SwitchButton from the kyleduo
 * library, styled from the SwitchButtonListItem XML attributes. The switch's checked and enabled
 * states are read and written through thin wrappers. getSwitchButton exposes the widget itself so
 * callers can attach listeners or change it further.
 */
package com.eltario.baseabilitysdk.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;

/**
 * 带开关按钮的列表item
 */
public class SwitchButtonListItem extends LinearLayout {
    private View mSeparator;
    private SwitchButton mSwitchButton;
    TextView mTvValue;
    TextView mTvName;
    public SwitchButtonListItem(Context context) {
        super(context);
    }
    public SwitchButtonListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // With attachToRoot set to true, the inflated views become children of this row before
        // they are looked up.
        LayoutInflater.from(context).inflate(R.layout.ll_customview_listitem_switchbutton, this, true);
        mTvName =findViewById(R.id.tv_name);
        mTvValue=findViewById(R.id.tv_value);
        mSeparator = findViewById(R.id.v_separator);
        mSwitchButton = findViewById(R.id.switchButton);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButtonListItem);
        if (typedArray != null) {
            mTvName.setText(typedArray.getText(R.styleable.SwitchButtonListItem_switch_listitem_name));
            // getDimension returns pixels, or 12 when the attribute is unset; the value is
            // converted to sp because TextView.setTextSize(float) reads its argument as sp.
            mTvName.setTextSize(SizeUtils.px2sp(context, typedArray.getDimension(R.styleable.SwitchButtonListItem_switch_listitem_name_textsize, 12)));
            mTvName.setTextColor(typedArray.getColor(R.styleable.SwitchButtonListItem_switch_listitem_name_color, ContextCompat.getColor(context, R.color.color_text_gray_818181)));
            // The separator colour is always color_separator; unlike its visibility, it is not
            // taken from the attributes.
            mSeparator.setBackgroundColor(ContextCompat.getColor(context, R.color.color_separator));
            // The visibility integer must be a View constant; when unset, 0 means View.VISIBLE.
            mSeparator.setVisibility(typedArray.getInt(R.styleable.SwitchButtonListItem_switch_listitem_separator_visible, 0));
        }
        typedArray.recycle();
    }
    public void setTvName(String str){
        mTvName.setText(str);
    }
    public void setTvValue(String str){
        mTvValue.setText(str);
    }
    /**
     * Returns the same widget the wrappers below operate on, so changes made through it and
     * through setChecked or setEnable act on one switch.
     */
    public SwitchButton getSwitchButton() {
        return mSwitchButton;
    }
    public void setChecked(boolean isChecked){
         mSwitchButton.setChecked(isChecked);
    }
    public boolean getChecked(){
         return mSwitchButton.isChecked();
    }
    public void setEnable(boolean isEnable){
         mSwitchButton.setEnabled(isEnable);
    }
}
