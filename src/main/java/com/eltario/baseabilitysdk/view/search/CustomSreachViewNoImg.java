/*
 * Builds its children in code: a single-line EditText that fills the row and a hidden right-hand
 * ImageView. The text watcher, the editor-action handler and the click handlers are all set once
 * in the constructor and call whichever listener field is set when the event fires, so the setters
 * may be called at any time. Touch routing depends on whether the EditText is focusable: while it
 * is not, onInterceptTouchEvent takes every touch and sends it to the container's click listener.
 * showSoftInputFromWindow makes the EditText focusable again.
 */
package com.eltario.baseabilitysdk.view.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

/**
 * 搜索框：输入框 + 右侧图标（一般为清除）。
 * 文字变化回调 AddTextChangeLisner/AddTextChangeAfterLisner，键盘搜索键回调 OnSearchListener，
 * notFindFocus() 后输入框不可编辑，点击整个控件回调 ActionLisener（如跳转搜索页）。
 */
public class CustomSreachViewNoImg extends LinearLayout {
    private final EditText mEditText;
    private final ImageView mRightIcon;
    /**
     * Each listener stays null until its setter is called, and each is checked for null before it
     * is used.
     */
    private AddTextChangeLisner mAddTextChangeLisner;
    private AddTextChangeAfterLisner mAddTextChangeAfterLisner;
    private OnSearchListener mOnSearchListener;
    private ActionLisener mActionLisener;
    private RightIconClickListener mRightIconClickListener;

    public interface AddTextChangeLisner {
        void addTextChangeLisner(String text);
    }

    public interface AddTextChangeAfterLisner {
        void addTextChangeAfterLisner(String text);
    }

    public interface OnSearchListener {
        void onInputSearch(String text);
    }

    public interface ActionLisener {
        void action();
    }

    public interface RightIconClickListener {
        void onRightClickListener();
    }

    public CustomSreachViewNoImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.WhiteSmoke));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // The hint uses a framework string resource.
        mEditText.setHint(android.R.string.search_go);
        mEditText.setBackground(null);
        // This shows a search key on the keyboard, and the editor-action listener below checks for
        // that same action.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 gives the EditText all leftover width, which keeps the icon at the
        // right edge.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightIcon = new ImageView(context);
        mRightIcon.setImageResource(R.drawable.dialog_error);
        // The icon stays hidden until setRightIconVisibility(true).
        mRightIcon.setVisibility(GONE);
        addView(mRightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every change, including setText from code, so clear() reports an empty
                // string here and in afterTextChanged.
                if (mAddTextChangeLisner != null) {
                    mAddTextChangeLisner.addTextChangeLisner(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mAddTextChangeAfterLisner != null) {
                    mAddTextChangeAfterLisner.addTextChangeAfterLisner(s.toString());
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is consumed only for the search action and only when a listener is
                // set; returning false leaves any other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mOnSearchListener != null) {
                    mOnSearchListener.onInputSearch(mEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightIconClickListener != null) {
                    mRightIconClickListener.onRightClickListener();
                }
            }
        });
        // The container's listener runs only for touches that reach the container itself, which is
        // always the case while the EditText is unfocusable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActionLisener != null) {
                    mActionLisener.action();
                }
            }
        });
    }

    /**
     * 输入框不获取焦点、不可输入，点击交给 ActionLisener
     */
    public void notFindFocus() {
        // Also stops taps on the EditText from starting input, so onInterceptTouchEvent can send
        // them to the container.
        mEditText.setFocusable(false);
        mEditText.setFocusableInTouchMode(false);
        mEditText.setClickable(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the EditText is unfocusable, this returns true for every event, including the
        // down, so the whole gesture goes to this view's onTouchEvent and click listener.
        // Otherwise the default interception applies.
        return !mEditText.isFocusable() || super.onInterceptTouchEvent(ev);
    }

    /**
     * 输入框中的文字
     */
    public String getEditText() {
        // Never null; an empty field gives an empty string.
        return mEditText.getText().toString();
    }

    public void clear() {
        // Setting the text triggers both text-change listeners with an empty string.
        mEditText.setText("");
    }

    public void setRightIconVisibility(boolean visible) {
        mRightIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showSoftInputFromWindow(Activity activity) {
        // Undoes the focus part of notFindFocus, and requestFocus runs before showSoftInput
        // because the keyboard attaches to the focused view.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, which exists only while the view is attached to a
        // window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public void setAddTextChangeLisner(AddTextChangeLisner listener) {
        mAddTextChangeLisner = listener;
    }

    public void setAddTextChangeAfterLisner(AddTextChangeAfterLisner listener) {
        mAddTextChangeAfterLisner = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mOnSearchListener = listener;
    }

    public void setActionLisener(ActionLisener listener) {
        mActionLisener = listener;
    }

    public void setRightIconClickListener(RightIconClickListener listener) {
        mRightIconClickListener = listener;
    }
}
