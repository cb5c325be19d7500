/*
 * A horizontal label/value row on a white background, inflated from ll_customview_listitem, with a
 * separator below. In the AttributeSet constructor, the ListItem styleable sets the name and value
 * text, their colours, the value's horizontal gravity and the separator's colour and visibility.
 * setTvName and setTvValue change the text afterwards. The one-argument constructor inflates
 * nothing, so using the setters on such an instance needs the fields assigned some other way.
 */
package com.eltario.baseabilitysdk.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class ListItem extends LinearLayout {
    TextView mTvName;
    TextView mTvValue;
    private View mSeparator;

    public ListItem(Context context) {
        super(context);
    }

    public ListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(Color.WHITE);
        // Inflating into this with attachToRoot true nests the layout's views under this row
        // before findViewById runs.
        LayoutInflater.from(context).inflate(R.layout.ll_customview_listitem, this, true);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mSeparator = findViewById(R.id.v_separator);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItem);
        if (typedArray != null) {
            mTvName.setText(typedArray.getText(R.styleable.ListItem_listitem_name));
            // Defaults: grey name text, near-black value text and the shared separator colour.
            mTvName.setTextColor(typedArray.getColor(R.styleable.ListItem_listitem_name_color,
                    ContextCompat.getColor(context, R.color.color_text_gray_818181)));
            mTvValue.setText(typedArray.getText(R.styleable.ListItem_listitem_value));
            mTvValue.setTextColor(typedArray.getColor(R.styleable.ListItem_listitem_value_color,
                    ContextCompat.getColor(context, R.color.color_text_black_2B2B2B)));
            // The position attribute is read as an int and combined with vertical centring. With
            // no attribute the value sits at CENTER_VERTICAL | LEFT.
            mTvValue.setGravity(Gravity.CENTER_VERTICAL | typedArray.getColor(R.styleable.ListItem_listitem_value_position, Gravity.LEFT));
            mSeparator.setBackgroundColor(typedArray.getColor(R.styleable.ListItem_listitem_separator_color,
                    ContextCompat.getColor(context, R.color.color_separator)));
            // The int goes straight to setVisibility, so 0, 4 and 8 map to VISIBLE, INVISIBLE and
            // GONE.
            mSeparator.setVisibility(typedArray.getInt(R.styleable.ListItem_listitem_separator_visible, VISIBLE));
        }
        typedArray.recycle();
    }
    /**
     * Overrides the listitem_name text from XML.
     */
    public void setTvName(String name) {
        mTvName.setText(name);
    }
    /**
     * Overrides the listitem_value text from XML.
     */
    public void setTvValue(String value) {
        mTvValue.setText(value);
    }

}
