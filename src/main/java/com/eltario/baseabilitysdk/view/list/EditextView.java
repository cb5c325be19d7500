/*
 * A labelled single-line input row made of a name TextView, an EditText and a separator, inflated
 * from ll_customview_listitem_editext. The AttributeSet constructor applies the EditextView
 * styleable attributes for label text and colour, hint, separator colour and separator visibility.
 * The remaining methods read, write, expose or enable the EditText. With the one-argument
 * constructor nothing is inflated, so the fields are null.
 */
package com.eltario.baseabilitysdk.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class EditextView extends LinearLayout {
    TextView mTvName;
    EditText mEditText;
    private View mSeparator;

    public EditextView(Context context) {
        super(context);
    }

    public EditextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ll_customview_listitem_editext, this, true);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mEditText = (EditText) findViewById(R.id.edt);
        mSeparator = findViewById(R.id.v_separator);
        // Attributes left unset fall back to a grey label, a separator-coloured divider and a
        // visible separator.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditextView);
        if (typedArray != null) {
            mTvName.setText(typedArray.getText(R.styleable.EditextView_edt_name));
            mTvName.setTextColor(typedArray.getColor(R.styleable.EditextView_edt_name_color,
                    ContextCompat.getColor(context, R.color.color_text_gray_818181)));
            mEditText.setHint(typedArray.getText(R.styleable.EditextView_edt_hint));
            mSeparator.setBackgroundColor(typedArray.getColor(R.styleable.EditextView_edt_separator_color,
                    ContextCompat.getColor(context, R.color.color_separator)));
            // The int goes directly to setVisibility, so it must be a View visibility constant.
            mSeparator.setVisibility(typedArray.getInt(R.styleable.EditextView_edt_separator_visible, VISIBLE));
        }
        typedArray.recycle();
    }

    /**
     * Returns the live EditText so callers can attach watchers or change input settings not
     * wrapped here.
     */
    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Turns the Editable into a String snapshot, so later edits do not change a value already
     * returned.
     */
    public String getText(){
        return mEditText.getText().toString();
    }

    public void setText(String str){
        mEditText.setText(str);
    }
    /**
     * Only the EditText is enabled or disabled; the label and separator look the same either way.
     */
    public void setEnable(boolean canEnable){
        mEditText.setEnabled(canEnable);
    }

}
