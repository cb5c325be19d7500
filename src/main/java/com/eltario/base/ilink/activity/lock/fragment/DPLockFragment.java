/*
 * Gesture lock screen built on LockFragment and driven by PatternLockView events. onCreate picks
 * the mode from the arguments, and onActivityCreated sets hints and the forgot-password link. Each
 * completed pattern goes from setConsumer to onPattern, which compares it with the pattern stored
 * in SPUtils under GESTURE_LOCK_PASSWORD. In setting mode, two drawings are held across calls
 * through state and firstPattern. finishWith writes the shared SafeManageActivity.isSuccess flag,
 * posts the event and closes the host activity.
 */
package com.eltario.base.ilink.activity.lock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.eltario.base.ilink.activity.lock.event.GestureLockEvent;
import com.eltario.base.ilink.activity.lock.event.GestureLockInEvent;
import com.eltario.base.ilink.activity.lock.fingerprint.FingerprintActivity;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.base.ilink.activity.user.activity.CheckVCodeActivity;
import com.eltario.base.ilink.activity.user.activity.SafeManageActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import io.reactivex.functions.Consumer;

/**
 * 应用的手势密码界面。参数 isEnable 为 true 时设置手势（STATE1 画新手势，再画一次确认后保存并打开
 * 手势锁），为 false 时验证后关闭手势锁；结果以 GestureLockEvent 发出并关闭页面。没有参数时是
 * 解锁页：比对保存的手势，发出 GestureLockInEvent。
 */
public class DPLockFragment extends com.eltario.baseabilitysdk.view.lock.LockFragment {
    /** 绘制新手势 */
    public static final String STATE1 = "STATE1";
    /** 再次绘制以确认 */
    public static final String STATE2 = "STATE2";
    /** 手势最少连接的点数 */
    private static final int MIN_DOTS = 4;

    /**
     * Becomes true whenever any arguments bundle is present, even one without keys.
     */
    private boolean isSetting;
    private boolean isEnable;
    /**
     * Starts at STATE1 unless the "state" argument gives another value.
     */
    private String state = STATE1;
    /**
     * Held only in memory for the second drawing.
     */
    private String firstPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isSetting = true;
            // getBoolean gives false for a missing key, so a bundle without isEnable means the
            // clear-lock mode.
            isEnable = args.getBoolean("isEnable");
            if (args.getString("state") != null) {
                state = args.getString("state");
            }
            // The shared flag is reset at the start, so an earlier success does not carry over to
            // this session.
            SafeManageActivity.isSuccess = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 忘记密码：验证码发到当前用户的手机号，验证后设置新密码
        mTv_forget_password.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The code goes to the phone number stored in UserData, with the "ResetPassword"
                // tag passed along.
                CheckVCodeActivity.start(getActivity(), UserData.getInstance().getUser_phone(getActivity()), true, "ResetPassword");
            }
        });
        if (isSetting) {
            setHindTextView();
            setHint(isEnable ? "请绘制手势密码" : "请绘制原手势密码");
        } else {
            setHint("请绘制手势密码解锁");
            // INVISIBLE keeps the link's layout space while hiding it when fingerprint login is
            // off.
            if (!SPUtils.getInstance(getActivity()).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK)) {
                fingerprintlogin_tv.setVisibility(android.view.View.INVISIBLE);
            }
        }
    }

    /** 重设：回到第一次绘制 */
    public void clear() {
        // Always goes back to STATE1, whatever state came in the arguments.
        firstPattern = null;
        state = STATE1;
        mPatternLockView.clearPattern();
        setHint("请绘制手势密码");
    }

    @Override
    protected Consumer<PatternLockCompoundEvent> setConsumer() {
        return new Consumer<PatternLockCompoundEvent>() {
            @Override
            public void accept(PatternLockCompoundEvent event) {
                // Only finished drawings are handled; the start, progress and cleared events are
                // ignored.
                if (event.getEventType() == PatternLockCompoundEvent.PATTERN_COMPLETE) {
                    // patternToString writes one digit per dot, for example "0367", so the string
                    // length equals the number of dots.
                    onPattern(PatternLockUtils.patternToString(mPatternLockView, event.getPattern()));
                }
            }
        };
    }

    private void onPattern(String pattern) {
        // The saved pattern is read from SPUtils again on each drawing.
        String saved = SPUtils.getInstance(getActivity()).getString(IAppDefaultConfig.GESTURE_LOCK_PASSWORD);
        if (!isSetting) {
            // An empty saved value never matches, so without a stored pattern every unlock attempt
            // fails.
            boolean ok = !TextUtils.isEmpty(saved) && saved.equals(pattern);
            mPatternLockView.setViewMode(ok ? PatternLockView.CORRECT : PatternLockView.WRONG);
            // The unlock result goes to the utils RxBus, while finishWith posts to the
            // abilitypresenterservice RxBus. A listener must subscribe to the matching bus.
            com.eltario.baseabilitysdk.utils.RxBus.getInstance().post(new GestureLockInEvent(ok));
            return;
        }
        if (!isEnable) {
            // 关闭手势锁须先画对原手势
            if (!TextUtils.isEmpty(saved) && saved.equals(pattern)) {
                // Both the lock flag and the stored pattern are removed before the screen closes.
                SPUtils.getInstance(getActivity()).put(IAppDefaultConfig.GESTURE_LOCK, false);
                SPUtils.getInstance(getActivity()).remove(IAppDefaultConfig.GESTURE_LOCK_PASSWORD);
                finishWith(true);
            } else {
                mPatternLockView.setViewMode(PatternLockView.WRONG);
                setHint("手势密码错误，请重新绘制");
            }
            return;
        }
        if (STATE1.equals(state)) {
            // Example: "0367" has length 4 and is accepted, while "012" has length 3 and is
            // rejected with the hint.
            if (pattern.length() < MIN_DOTS) {
                mPatternLockView.setViewMode(PatternLockView.WRONG);
                setHint("至少连接" + MIN_DOTS + "个点，请重新绘制");
                return;
            }
            firstPattern = pattern;
            state = STATE2;
            // The first drawing is cleared from the view so the user can draw again for
            // confirmation.
            mPatternLockView.clearPattern();
            setHint("请再次绘制手势密码");
        } else if (pattern.equals(firstPattern)) {
            SPUtils.getInstance(getActivity()).put(IAppDefaultConfig.GESTURE_LOCK_PASSWORD, pattern);
            SPUtils.getInstance(getActivity()).put(IAppDefaultConfig.GESTURE_LOCK, true);
            finishWith(true);
        } else {
            // state and firstPattern are kept, so the next drawing is compared with the same first
            // pattern. clear() starts over from STATE1.
            mPatternLockView.setViewMode(PatternLockView.WRONG);
            setHint("与上次绘制不一致，请重新绘制");
        }
    }

    private void finishWith(boolean success) {
        // The static flag is set before the event is posted and the host activity is finished.
        SafeManageActivity.isSuccess = success;
        RxBus.getInstance().post(new GestureLockEvent(success));
        getActivity().finish();
    }

    @Override
    protected void onFingerPrintLogin() {
        // Switches to the fingerprint screen and closes the host so it is not left in the back
        // stack.
        startActivity(new Intent(getActivity(), FingerprintActivity.class));
        getActivity().finish();
    }

    /** 切换账号：清除会话后到登录页 */
    @Override
    protected void onChildClick() {
        // The session is emptied before the login page opens.
        UserData.getInstance().setSession(getActivity(), "");
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    protected int setDefaultUserPortrait() {
        return -1;
    }

    @Override
    protected String setUserPortraitURL() {
        return UserData.getInstance().getPortrait(getActivity());
    }
}
