/*
 * A horizontal menu row that inflates ll_customview_menuitem into itself. It styles the icon,
 * name, separator and background from the same MenuItem attribute set that MenuItem2 reads, but
 * has no label, second name or click callbacks. All styling happens once, in the two-argument
 * constructor. After that, only the name and the description text can change, through setText and
 * setDescriptionText.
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

public class MenuItem_Organization extends LinearLayout {

    TextView description_tv;
    LinearLayout linearLayout;
    ImageView mImageView;
    TextView mTextView;
    private View mSeparator;


    public MenuItem_Organization(Context context) {
        super(context);
    }

    public MenuItem_Organization(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.WhiteSmoke));

        // Inflating with attachToRoot set to true makes this row the parent, so the lookups that
        // follow search the inflated views.
        LayoutInflater.from(context).inflate(R.layout.ll_customview_menuitem, this, true);

        linearLayout = (LinearLayout) findViewById(R.id.menu_top);
        mImageView = (ImageView) findViewById(R.id.iv_icon);
        mTextView = (TextView) findViewById(R.id.tv_name);
        mSeparator = findViewById(R.id.v_separator);
        description_tv= findViewById(R.id.description_tv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);

        if (typedArray != null) {
            mImageView.setImageResource(typedArray.getResourceId(R.styleable.MenuItem_menuitem_icon, 0));
            // The raw integer is used as a View visibility constant; when the attribute is unset
            // it is 0, which is View.VISIBLE.
            mImageView.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_icon_visible, 0));
            mTextView.setText(typedArray.getText(R.styleable.MenuItem_menuitem_name));
            // The left padding is the dimension in pixels, or 10 px when unset.
            mTextView.setPadding(typedArray.getDimensionPixelSize(R.styleable.MenuItem_menuitem_name_padding_left, 10), 0, 0, 0);
            mTextView.setTextColor(typedArray.getColor(R.styleable.MenuItem_menuitem_name_color, ContextCompat.getColor(context, R.color.color_text_black_2B2B2B)));
            // The separator colour comes from the attribute, falling back to the shared
            // color_separator resource.
            mSeparator.setBackgroundColor(typedArray.getColor(R.styleable.MenuItem_menuitem_separator_color, ContextCompat.getColor(context, R.color.color_separator)));
            mSeparator.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_separator_visible, 0));
            // When no background attribute is set, shape_default_menu is applied to menu_top.
            linearLayout.setBackground(context.getResources().getDrawable(typedArray.getResourceId(R.styleable.MenuItem_menuitem_background, R.drawable.shape_default_menu)));
        }
        // The attributes go back to the framework's pool, so every read has to come before this
        // line.
        typedArray.recycle();

    }

    public void setText(String str){
         mTextView.setText(str);
    }

    public void setDescriptionText(String str){
         description_tv.setText(str);
    }
}
