/*
 * An abstract pattern-lock screen. onCreateView inflates fragment_lock, then finds and wires the
 * views, subscribes the subclass's Consumer to pattern events and loads the user portrait with
 * Glide, in that order. Subclasses supply the portrait resource and URL, the pattern consumer and
 * the handlers for the change-account and fingerprint-login taps. The forgot-password,
 * change-account and fingerprint views are protected so subclasses can show or hide them. setHint
 * and setHindTextView adjust the screen from outside once the view exists.
 */
package com.eltario.baseabilitysdk.view.lock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.rxpatternlockview.RxPatternLockView;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eltario.baseabilitysdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

/**
 * 手势密码解锁界面,封装通用UI界面，其他UI的显示和隐藏和业务逻辑由子类实现
 */

public abstract class LockFragment extends Fragment {
    private View mView;
    private CircleImageView mCircleImageView;
    protected PatternLockView mPatternLockView;
    private RequestOptions mUserPortraitOptions;
    private TextView mTv_hint;
    protected TextView mTv_forget_password;
    protected TextView change_account;
    protected TextView fingerprintlogin_tv;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_lock, container, false);
        // initView has to run first, because initListener uses mPatternLockView and initData uses
        // mCircleImageView, both of which it assigns.
        initView();
        initListener();
        initData();
        return mView;
    }

    /**
     * 初始化View
     */
    private void initView() {
        mCircleImageView = mView.findViewById(R.id.img_portrait);
        mPatternLockView =  mView.findViewById(R.id.patter_lock_view);
        mTv_hint =  mView.findViewById(R.id.tv_hint);
        mTv_forget_password =  mView.findViewById(R.id.tv_forget_password);
        change_account = mView.findViewById(R.id.tv_change_account);
        fingerprintlogin_tv = mView.findViewById(R.id.fingerprintlogin_tv);

        // Change-account taps are forwarded to the subclass's onChildClick.
        change_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildClick();
            }
        });

        fingerprintlogin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFingerPrintLogin();
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Each pattern-change event from the lock view goes to the consumer that setConsumer
        // returns, and setConsumer is called once here; the subclass decides what counts as a
        // correct pattern.
        RxPatternLockView.patternChanges(mPatternLockView).subscribe(setConsumer());
    }



    /**
     * 初始化数据
     */
    private void initData() {
        // setDefaultUserPortrait may be called up to three times, so it should return the same
        // value each time. Returning -1 selects the built-in img_default_user_portrait; any other
        // value is used as the resource ID for both the placeholder and the error image.
        if (setDefaultUserPortrait() == -1) {
            mUserPortraitOptions = new RequestOptions().placeholder(R.drawable.img_default_user_portrait).error(R.drawable.img_default_user_portrait);
        } else {
            mUserPortraitOptions = new RequestOptions().placeholder(setDefaultUserPortrait()).error(setDefaultUserPortrait());
        }
        // Glide shows the placeholder while the URL loads and the error image if the load fails;
        // the request is tied to the hosting activity.
        Glide.with(getActivity())
                .applyDefaultRequestOptions(mUserPortraitOptions)
                .load(setUserPortraitURL())
                .into(mCircleImageView);
    }
    /**
     * 处理指纹登录点击事件
     */
    protected abstract void onFingerPrintLogin();
    /**
     * 处理切换账号点击事件
     */
    protected abstract void onChildClick();

    /**
     * This only works after onCreateView, because mTv_hint is null until initView has run.
     */
    public void setHint(String hint) {
        mTv_hint.setText(hint);
    }

    /**
     * 设置默认用户头像
     *
     * @return int 用户头像资源ID，返回-1时使用内置默认头像
     */
    protected abstract int setDefaultUserPortrait();

    /**
     * 设置用户头像URL
     *
     * @return String 头像URL
     */
    protected abstract String setUserPortraitURL();

    /**
     * 设置PatternLockView确认手势密码的Consumer
     */
    protected abstract Consumer<PatternLockCompoundEvent> setConsumer();

    /**
     * INVISIBLE hides both entries but keeps their space in the layout, unlike GONE.
     */
    public void setHindTextView() {
        change_account.setVisibility(View.INVISIBLE);
        fingerprintlogin_tv.setVisibility(View.INVISIBLE);
    }
}
