/*
 * A horizontal menu row that inflates its layout into itself and styles the icon, name, label,
 * separator and background from the MenuItem XML attributes. Clicks on the icon and on the label
 * are passed to callbacks that the caller supplies. The label hides itself when tapped and only
 * then notifies LableAction, so after one tap it stays gone unless other code shows it again. The
 * click listeners read the callback fields at click time, so callbacks may be set or replaced at
 * any point after construction. The text setters write straight into the views found during
 * inflation.
 */
package com.eltario.baseabilitysdk.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

/**
 * 模块选择列表的Item 带可点击隐藏的标签
 */

public class MenuItem2 extends LinearLayout {

    TextView description_tv;
    TextView lable;
    TextView tv_name2;
    ImageView icon_iv;
    LinearLayout linearLayout;
    ImageView mImageView;
    TextView mTextView;
    private View mSeparator;
    /**
     * Called when the icon is tapped; while it is null, taps on the icon do nothing.
     */
    ActionImg actionImg;
    /**
     * Called after the label hides itself on a tap; while it is null, the tap only hides the
     * label.
     */
    LableAction lableAction;

    public MenuItem2(Context context) {
        super(context);
    }

    public MenuItem2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.WhiteSmoke));

        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.ll_customview_menuitem2, this, true);

        linearLayout = findViewById(R.id.menu_top);
        mImageView = findViewById(R.id.iv_icon);
        mTextView = findViewById(R.id.tv_name);
        mSeparator = findViewById(R.id.v_separator);
        description_tv = findViewById(R.id.description_tv);
        tv_name2 = findViewById(R.id.tv_name2);
        icon_iv = findViewById(R.id.icon_iv);
        lable = findViewById(R.id.lable);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItem);

        // The listener reads actionImg when the click happens rather than capturing it now, which
        // is why setActionImg works after construction.
        icon_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionImg!=null){
                    actionImg.action();
                }
            }
        });
        lable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is hidden first and whether or not a callback is set, so it disappears
                // even when nobody listens.
                view.setVisibility(View.GONE);
                if (lableAction!=null){
                    lableAction.lableAction();
                }
            }
        });


        if (typedArray != null) {
            icon_iv.setImageResource(typedArray.getResourceId(R.styleable.MenuItem_menuitem_icon, 0));
            // The integer goes straight to setVisibility, so the attribute must hold one of View's
            // visibility constants; the default 0 equals View.VISIBLE.
            icon_iv.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_icon_visible, 0));
            mTextView.setText(typedArray.getText(R.styleable.MenuItem_menuitem_name));
            lable.setText(typedArray.getText(R.styleable.MenuItem_menuitem_name_lable));
            // Sets only the left padding, in pixels, with 10 px when the attribute is unset; the
            // top, right and bottom padding become zero.
            mTextView.setPadding(typedArray.getDimensionPixelSize(R.styleable.MenuItem_menuitem_name_padding_left, 10), 0, 0, 0);
            mTextView.setTextColor(typedArray.getColor(R.styleable.MenuItem_menuitem_name_color, ContextCompat.getColor(context, R.color.color_text_black_2B2B2B)));
            mSeparator.setBackgroundColor(typedArray.getColor(R.styleable.MenuItem_menuitem_separator_color, ContextCompat.getColor(context, R.color.color_separator)));
            mSeparator.setVisibility(typedArray.getInt(R.styleable.MenuItem_menuitem_separator_visible, 0));
            // Uses shape_default_menu when no background attribute is given; the drawable goes on
            // the inner menu_top layout, not on this row.
            linearLayout.setBackground(context.getResources().getDrawable(typedArray.getResourceId(R.styleable.MenuItem_menuitem_background, R.drawable.shape_default_menu)));
        }
        // Returns the styled attributes to the framework; nothing may read typedArray after this
        // call.
        typedArray.recycle();

    }

    public void setText(String str) {
        mTextView.setText(str);
    }

    public void setText2(String str) {
        tv_name2.setText(str);
    }

    public void setDescriptionText(String str) {
        description_tv.setText(str);
    }

    public void setDrawble() {

    }


    public MenuItem2.ActionImg getActionImg() {
        return actionImg;
    }

    public void setActionImg(MenuItem2.ActionImg actionImg) {
        this.actionImg = actionImg;
    }

    public interface ActionImg{
        void action();
    }

    public MenuItem2.LableAction getLableAction() {
        return lableAction;
    }

    public void setLableAction(MenuItem2.LableAction lableAction) {
        this.lableAction = lableAction;
    }

    public interface LableAction{
        void lableAction();
    }

    /**
     * Changes only the label's background, leaving the row and menu_top untouched.
     */
    public void setLableBackground(Drawable drawable){
        lable.setBackground(drawable);
    }
}
