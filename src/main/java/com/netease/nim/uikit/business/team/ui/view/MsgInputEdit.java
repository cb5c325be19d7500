/*
 * Composite input row that inflates a text field and a right-hand icon into this RelativeLayout,
 * then styles them from XML attributes. Taps and long presses on the icon go to an optional
 * RightIconClickListener. The listener is read at the moment of each event, so one attached
 * through the setter after construction still takes effect. Callers reach the inner EditText and
 * ImageView through the getters.
 */
package com.netease.nim.uikit.business.team.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.R;

/**
 * 聊天输入框
 */
public class MsgInputEdit extends RelativeLayout {

    /**
     * Only the two-argument constructor fills these; views built with any other constructor leave
     * both child references null.
     */
    private EditText mEditText;
    private ImageView ivRight;
    RightIconClickListener rightIconClickListener;

    public MsgInputEdit(Context context) {
        super(context);
    }

    public MsgInputEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Any exception during inflation or styling is caught and only printed, leaving the view
        // with whatever setup had already finished.
        try {
            //加载视图
            View view = LayoutInflater.from(context).inflate(R.layout.msginputedit, this, true);
            mEditText = view.findViewById(R.id.edt);
            ivRight = view.findViewById(R.id.right_img);

            ivRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightIconClickListener == null) return;
                    rightIconClickListener.onRightClickListener();
                }
            });
            ivRight.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (rightIconClickListener != null) {
                        rightIconClickListener.onRightLongClickListener();
                    }
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver a normal click on release and the tap callback can fire as well.
                    return false;
                }
            });

            // Attributes missing from the XML fall back to the defaults below: black text, the
            // library hint colour, and no hint text.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_msg_inputedit_style);
            if (typedArray != null) {
                int this_text_color = typedArray.getColor(R.styleable.custom_msg_inputedit_style_input_text_color, Color.BLACK);
                mEditText.setTextColor(this_text_color);
                CharSequence this_hint = typedArray.getText(R.styleable.custom_msg_inputedit_style_input_hint);
                mEditText.setHint(this_hint);
                int this_hint_color = typedArray.getColor(R.styleable.custom_msg_inputedit_style_input_hint_color, ContextCompat.getColor(context, R.color.color_text_white_F0FFFF));
                mEditText.setHintTextColor(this_hint_color);

                // The integer is passed straight to setVisibility, so the attribute's values must
                // be View visibility constants.
                int this_visible = typedArray.getInt(R.styleable.custom_msg_inputedit_style_input_button_visible, 1);
                ivRight.setVisibility(this_visible);
            }
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MsgInputEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MsgInputEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public RightIconClickListener getRightIconClickListener() {
        return rightIconClickListener;
    }

    public void setRightIconClickListener(RightIconClickListener rightIconClickListener) {
        this.rightIconClickListener = rightIconClickListener;
    }

    public interface RightIconClickListener {
        void onRightClickListener();

        void onRightLongClickListener();
    }
}
