/*
 * Builds a text-input widget from custom_editview: an EditText with optional clear and
 * show-password icons, and an optional country-code label with a divider line. The two-argument
 * constructor inflates the layout and wires the icon clicks to onClick. It then reads the XML
 * attributes to set the hint, the input type, the length limit and which extras are visible.
 * onClick clears the text or toggles password masking, and it tracks the masking state in
 * isDisplayEye. Callers read the content through getEditText and watch edits through
 * setTextChangedListener.
 */
package com.eltario.base.ilink.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.eltario.base.ilink.R;

public class CustomEditView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private EditText mEditText;
    private ImageView iv_clear;
    private ImageView iv_show;
    private TextView tv_country_code;
    private TextView tv_line;

    private boolean isPassword;
    private boolean isShowCountryCode;
    private int inputType;
    private int maxLength;
    private boolean isDisplayEye;

    /**
     * This constructor does not inflate the layout or read attributes, so the child-view fields
     * stay null.
     */
    public CustomEditView(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.custom_editview, this, true);
        mEditText = (EditText) view.findViewById(R.id.edittext);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_show = (ImageView) view.findViewById(R.id.iv_show);
        tv_country_code = (TextView) view.findViewById(R.id.tv_country_code);
        tv_line = (TextView) view.findViewById(R.id.tv_line);
        // The listeners are attached whatever the attributes say. getAttributeSet only decides
        // whether the icons become visible.
        initListener();
        getAttributeSet(attrs);
    }

    private void getAttributeSet(AttributeSet attrs) {
        // Styleable indices: 0 inputType, 1 maxLength, 2 hint, 3 isPassword, 4 isShowCountryCode
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RegisterEditViewStyle);
        isPassword = ta.getBoolean(3, false);
        isShowCountryCode = ta.getBoolean(4, false);
        // Defaults apply when an attribute is absent: input type 8193 and a 20-character limit.
        inputType = ta.getInt(0, 8193);
        maxLength = ta.getInt(1, 20);
        String hint = ta.getString(2);
        // All values are read before recycle, because the TypedArray must not be touched after it
        // is recycled.
        ta.recycle();
        mEditText.setHint(hint);
        mEditText.setInputType(inputType);
        // This replaces any filters already on the EditText with only the length limit. For
        // example, with maxLength 20 the 21st character is rejected.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The clear and show icons are made visible only for password fields. Otherwise they keep
        // the visibility set in the layout.
        if (isPassword) {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_clear.setVisibility(View.VISIBLE);
            iv_show.setVisibility(View.VISIBLE);
        }
        if (isShowCountryCode) {
            tv_country_code.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        iv_clear.setOnClickListener(this);
        iv_show.setOnClickListener(this);
    }

    /**
     * Returns the EditText's live Editable. Call toString() on it to get a fixed snapshot of the
     * text.
     */
    public Editable getEditText() {
        return mEditText.getText();
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_clear == v.getId()) {
            mEditText.setText("");
        } else if (R.id.iv_show == v.getId()) {
            // isDisplayEye starts false, so the first tap on the eye shows the plain text with the
            // visible icon and sets the flag to true. The next tap masks the text again.
            if (isDisplayEye) {
                iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_invisible2));
                mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_visible2));
                mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Places the cursor after the last character once the display mode has switched.
            mEditText.setSelection(mEditText.getText().length());
            // The flag is flipped after the new mode is applied, so it always describes the mode
            // that is currently showing.
            isDisplayEye = !isDisplayEye;
        }
    }

    public void setTextChangedListener(TextWatcher mTextWatcher) {
        // Guards against the one-argument constructor, where mEditText is never assigned.
        if (mEditText != null) {
            mEditText.addTextChangedListener(mTextWatcher);
        }
    }
}
