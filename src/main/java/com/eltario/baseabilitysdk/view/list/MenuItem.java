/*
 * A horizontal menu row with an icon, a title, a description and a separator, inflated from
 * ll_customview_menuitem. The outer container gets a WhiteSmoke background, and the inner menu_top
 * layout gets a drawable from menuitem_background, which defaults to water_ripple. All styling
 * comes from the MenuItem styleable in the AttributeSet constructor. The description is never read
 * from attributes, so it is set only through setDescriptionText. The one-argument constructor
 * inflates nothing and leaves every field null.
 */
package com.eltario.baseabilitysdk.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class MenuItem extends LinearLayout {
    ImageView mImageView;
    LinearLayout linearLayout;
    TextView mTextView;
    TextView description_tv;
    private View mSeparator;

    public MenuItem(Context context) {
        super(context);
    }

    public MenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(context.getResources().getColor(R.color.WhiteSmoke));
        LayoutInflater.from(context).inflate(R.layout.ll_customview_menuitem, this, true);
        linearLayout = (LinearLayout) findViewById(R.id.menu_top);
        mImageView = (ImageView) findViewById(R.id.iv_icon);
        mTextView = (TextView) findViewById(R.id.tv_name);
        mSeparator = findViewById(R.id.v_separator);
        description_tv = (TextView) findViewById(R.id.description_tv);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
        if (typedArray != null) {
            // An unset icon attribute gives resource id 0, which leaves the ImageView with no
            // drawable.
            mImageView.setImageResource(typedArray.getResourceId(R.styleable.MenuItem_menuitem_icon, 0));
            // The visibility attribute is used as a raw View visibility constant, defaulting to
            // VISIBLE.
            mImageView.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_icon_visible, VISIBLE));
            mTextView.setText(typedArray.getText(R.styleable.MenuItem_menuitem_name));
            // The left padding is the menuitem_name_padding_left dimension, or 10 when unset,
            // taken as a pixel size.
            mTextView.setPadding(typedArray.getDimensionPixelSize(R.styleable.MenuItem_menuitem_name_padding_left, 10), 0, 0, 0);
            // Unset name colour falls back to near-black; unset separator colour falls back to the
            // shared separator colour.
            mTextView.setTextColor(typedArray.getColor(R.styleable.MenuItem_menuitem_name_color,
                    ContextCompat.getColor(context, R.color.color_text_black_2B2B2B)));
            mSeparator.setBackgroundColor(typedArray.getColor(R.styleable.MenuItem_menuitem_separator_color,
                    ContextCompat.getColor(context, R.color.color_separator)));
            mSeparator.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_separator_visible, VISIBLE));
            // The drawable is set on the inner menu_top layout, not on this container, so any
            // press feedback is drawn above the WhiteSmoke background.
            linearLayout.setBackground(context.getResources().getDrawable(typedArray.getResourceId(R.styleable.MenuItem_menuitem_background, R.drawable.water_ripple)));
        }
        // Recycling here means the attributes cannot be read again later; any new attribute must
        // be read before this line.
        typedArray.recycle();
    }

    /**
     * Replaces the title taken from menuitem_name.
     */
    public void setText(String charSequence) {
        mTextView.setText(charSequence);
    }

    /**
     * The only way to fill the description, since no attribute sets it.
     */
    public void setDescriptionText(String charSequence) {
        description_tv.setText(charSequence);
    }
}
