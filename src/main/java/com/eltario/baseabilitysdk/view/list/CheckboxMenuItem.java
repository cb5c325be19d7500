/*
 * A horizontal menu row built from the checkbox_menuitem layout, holding a CheckBox, a title, a
 * description, an arrow and a second icon-and-text pair. The AttributeSet constructor inflates the
 * layout, finds the child views and applies the MenuItem styleable attributes for visibility,
 * text, padding, colours, separator and background. After that, setText and setDescriptionText
 * change the text. selectedState keeps the title colour in step with the check box, and
 * getSelectedState reads the check box back. The one-argument constructor skips all of this, so
 * every field, including mContext, stays null.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class CheckboxMenuItem extends LinearLayout {
    /**
     * Despite its name, this is the CheckBox, and selection state lives in its checked flag.
     */
    CheckBox mImageView;
    LinearLayout linearLayout;
    TextView mTextView;
    TextView description_tv;
    ImageView arrows_img;
    LinearLayout ll_xiaji;
    TextView xiaji;
    private View mSeparator;
    /**
     * Kept only so selectedState can resolve the unchecked text colour.
     */
    private Context mContext;
    ImageView iv_xiaji;

    public CheckboxMenuItem(Context context) {
        super(context);
    }

    public CheckboxMenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(context.getResources().getColor(R.color.WhiteSmoke));
        LayoutInflater.from(context).inflate(R.layout.checkbox_menuitem, this, true);
        linearLayout = (LinearLayout) findViewById(R.id.menu_top);
        mImageView = (CheckBox) findViewById(R.id.select_checkbox);
        mTextView = (TextView) findViewById(R.id.tv_name);
        mSeparator = findViewById(R.id.v_separator_chechbox);
        description_tv = (TextView) findViewById(R.id.description_tv);
        arrows_img = (ImageView) findViewById(R.id.arrows);
        ll_xiaji = (LinearLayout) findViewById(R.id.ll_xiaji);
        xiaji = (TextView) findViewById(R.id.xiaji);
        iv_xiaji = (ImageView) findViewById(R.id.iv_xiaji);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);
        if (typedArray != null) {
            // The attribute int goes straight into setVisibility, so it must hold View.VISIBLE
            // (0), INVISIBLE (4) or GONE (8). The check box defaults to shown and the arrow
            // defaults to hidden.
            mImageView.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_icon_visible, VISIBLE));
            arrows_img.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_arrows_visible, GONE));
            // The xiaji text and iv_xiaji icon read the same attribute, so they always share one
            // visibility.
            xiaji.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_xiaji_visible, VISIBLE));
            iv_xiaji.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_xiaji_visible, VISIBLE));
            mTextView.setText(typedArray.getText(R.styleable.MenuItem_menuitem_name));
            // Left padding is the menuitem_name_padding_left dimension in pixels, or 10 px when it
            // is unset.
            mTextView.setPadding(typedArray.getDimensionPixelSize(R.styleable.MenuItem_menuitem_name_padding_left, 10), 0, 0, 0);
            mTextView.setTextColor(typedArray.getColor(R.styleable.MenuItem_menuitem_name_color,
                    ContextCompat.getColor(context, R.color.color_text_black_2B2B2B)));
            mSeparator.setBackgroundColor(typedArray.getColor(R.styleable.MenuItem_menuitem_separator_color,
                    ContextCompat.getColor(context, R.color.color_separator)));
            mSeparator.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_separator_visible, VISIBLE));
            // The ripple drawable is the default background of the inner menu_top layout. The
            // outer container keeps the WhiteSmoke colour set above.
            linearLayout.setBackground(context.getResources().getDrawable(typedArray.getResourceId(R.styleable.MenuItem_menuitem_background, R.drawable.water_ripple)));
        }
        // The TypedArray is recycled after every attribute has been read, so no read may come
        // after this line.
        typedArray.recycle();
    }

    //设置文本
    public void setText(String charSequence) {

        mTextView.setText(charSequence);
    }

    //设置描述
    public void setDescriptionText(String charSequence) {
        description_tv.setText(charSequence);
    }

    //选择状态
    public void selectedState(boolean isSelected) {
        // Checked rows get grey title text and unchecked rows get the dark default. The check box
        // is then set to match, so colour and state change together.
        if (isSelected) {
            mTextView.setTextColor(Color.GRAY);
        } else {
            mTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_black_2B2B2B));
        }
        mImageView.setChecked(isSelected);
    }

    /**
     * Reports the check box itself, so it reflects any change to the check box, not only calls to
     * selectedState.
     */
    public boolean getSelectedState() {
        return mImageView.isChecked();
    }

}
