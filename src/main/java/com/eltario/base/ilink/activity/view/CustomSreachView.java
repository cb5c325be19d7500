/*
 * Builds a search bar from customsreachview that works as a tap target rather than a text field.
 * Its EditText is made non-focusable, and taps on it and on the scan icon are passed to the
 * ActionLisener and the RightImgListener that the caller sets. The text color, hint and hint color
 * come from the SearchView XML attributes.
 */
package com.eltario.base.ilink.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltario.base.ilink.R;

public class CustomSreachView extends RelativeLayout {

    EditText mEditText;
    ImageView scan;
    OnSearchListener mOnSearchListener;
    RightImgListener rightImgListener;
    AddTextChangeLisner addTextChangeLisner;
    ActionLisener actionLisener;

    public interface RightImgListener {
        void onClickRightImg();
    }

    public RightImgListener getRightImgListener() {
        return rightImgListener;
    }

    public void setRightImgListener(RightImgListener rightImgListener) {
        this.rightImgListener = rightImgListener;
    }

    public interface OnSearchListener {
        void onInputSearch(String voiceText);
    }

    public interface AddTextChangeLisner {
        void addTextChangeLisner(String voiceText);
    }

    public interface ActionLisener {
        void action();
    }

    /**
     * This constructor does not inflate the layout, so mEditText and scan stay null.
     */
    public CustomSreachView(Context context) {
        super(context);
    }

    public CustomSreachView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.customsreachview, this, true);

        mEditText = (EditText) view.findViewById(R.id.edt);
        // With both focus flags off, a tap does not start text entry and reaches the click
        // listener instead.
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
        scan = (ImageView) view.findViewById(R.id.scan);
        mEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setActionLisener must be called
                // before the user first taps the field.
                actionLisener.action();
            }
        });
        scan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule holds here: setRightImgListener must be set before the scan icon
                // is tapped.
                rightImgListener.onClickRightImg();
            }
        });

        // Styleable indices: 17 hint text, 18 hint color, 19 text color
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchView);
        if (ta != null) {
            // The text color defaults to black when the attribute is absent. The hint color
            // default comes from the color_text_white_F0FFFF resource.
            mEditText.setTextColor(ta.getColor(19, Color.BLACK));
            mEditText.setHint(ta.getText(17));
            mEditText.setHintTextColor(ta.getColor(18,
                    ContextCompat.getColor(context, R.color.color_text_white_F0FFFF)));
        }
        ta.recycle();
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }

    public AddTextChangeLisner getAddTextChangeLisner() {
        return addTextChangeLisner;
    }

    public void setAddTextChangeLisner(AddTextChangeLisner addTextChangeLisner) {
        this.addTextChangeLisner = addTextChangeLisner;
    }

    /**
     * Empties the field, so the hint shows again.
     */
    public void  clear(){
        mEditText.setText("");
    }

    public ActionLisener getActionLisener() {
        return actionLisener;
    }

    public void setActionLisener(ActionLisener actionLisener) {
        this.actionLisener = actionLisener;
    }
}
