/*
 * Six-cell numeric code input built from one single-character edit field per cell, laid out
 * horizontally with equal weights. A text watcher moves focus forward once a cell gets a digit,
 * and it reports the joined text of all cells after every change, filled or not. A key listener
 * makes delete on an empty cell clear the previous cell and focus it. Long presses on any cell go
 * to an optional listener.
 */
package com.eltario.baseabilitysdk.view.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 6 位验证码输入：每格一位，输入后跳到下一格，删除时退回上一格，每次输入后回调当前已填的内容
 */
public class VerificationCodeView extends LinearLayout {
    private static final int CODE_LENGTH = 6;
    private OnCodeFinishListener mOnCodeFinishListener;
    private OnLongClcikListener mOnLongClcikListener;

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public interface OnLongClcikListener {
        void onLongClick();
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final CustomEditView2 editText = new CustomEditView2(context);
            editText.setGravity(Gravity.CENTER);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter caps each cell at one character, so further typing into a full
            // cell is dropped rather than spilling into the next.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last cell (index 5) has no next cell, so focus stays there after its
                    // digit.
                    if (s.length() > 0 && index < CODE_LENGTH - 1) {
                        getChildAt(index + 1).requestFocus();
                    }
                    if (mOnCodeFinishListener != null) {
                        // This runs on every change, deletions included, so the content can be
                        // shorter than six characters; a listener that needs a full code has to
                        // check the length.
                        mOnCodeFinishListener.onComplete(getContent());
                    }
                }
            });
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the down event steps back, so one key press acts once, and only on an
                    // already empty cell that is not the first; returning true keeps the platform
                    // from also handling the delete.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && editText.length() == 0 && index > 0) {
                        CustomEditView2 previous = (CustomEditView2) getChildAt(index - 1);
                        previous.setText("");
                        previous.requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            editText.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClcikListener != null) {
                        mOnLongClcikListener.onLongClick();
                    }
                    // Returning false leaves the long press unconsumed, so the cell's default
                    // long-press handling still runs.
                    return false;
                }
            });
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Empty cells add nothing: with 1 and 2 in the first two cells and the rest empty, this
     * returns "12".
     */
    private String getContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            sb.append(((CustomEditView2) getChildAt(i)).getText());
        }
        return sb.toString();
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mOnCodeFinishListener = listener;
    }

    public void setOnLongClcikListener(OnLongClcikListener listener) {
        mOnLongClcikListener = listener;
    }

    /**
     * 清空所有格
     */
    public void setEmpty() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((CustomEditView2) getChildAt(i)).setText("");
        }
    }

    /**
     * 第一格获得（或放弃）焦点
     */
    public void focus(boolean focus) {
        if (focus) {
            getChildAt(0).requestFocus();
        } else {
            getChildAt(0).clearFocus();
        }
    }
}
