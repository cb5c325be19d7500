/*
 * Second step of password reset: the user enters a six-digit SMS code sent to the phone number
 * passed in the intent. initView shows a masked number and starts a 30-second resend countdown.
 * The code arrives by typing, which stores it once six characters are complete, or by pasting
 * clipboard text captured on long-press. Tapping OK checks the code through LoginAbility and, on
 * success, forwards the phone, code type and returned token to SetNewPasswordActivity. The resend
 * link only works once the countdown has turned its label back to the resend text.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckVCodeEntity;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckVCodeCallBack;
import com.eltario.baseabilitysdk.event.LoginEvent.SendSMSVervificationCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.PatternMatch;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomEditView2;
import com.eltario.baseabilitysdk.view.view.VerificationCodeView;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;

import java.util.List;

/**
 * 忘记密码
 */
public class ForgetPwdCheckVCodeActivity extends DPBaseActivity {
    private TextView tv_tips;
    private TextView tv_timer;
    private TextView tv_ok;
    private String user_phone;
    private String strVCode;
    private VerificationCodeView verification_code_view;
    /**
     * Clipboard text captured shortly after a long-press; doPaste reads it, and it keeps its old
     * value until the next long-press.
     */
    private String userValidateCode;
    /**
     * Sent as the code type in both the send and check requests, and forwarded to the next screen.
     */
    protected String vCodeType = "ResetPassword";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd_ver_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_tips = findViewById(R.id.tv_tips);
        tv_timer = findViewById(R.id.tv_timer);
        tv_ok = findViewById(R.id.tv_ok);
        verification_code_view = findViewById(R.id.verification_code_view);
        Intent intent = getIntent();
        // user_phone must be non-null and at least nine characters long, or formatTelNumber below
        // throws.
        user_phone = intent.getStringExtra("user_phone");
        tv_tips.setText(String.format("请输入发送至+86 %s的6位验证码，有效期 10分钟，如未收到，请尝试重新获取验证码。", formatTelNumber(user_phone)));

        initCountDown();
    }

    @Override
    protected void initListener() {
        verification_code_view.setOnLongClcikListener(new VerificationCodeView.OnLongClcikListener() {
            @Override
            public void onLongClick() {
                // The clipboard is read 500 ms after the long-press, so doPaste only sees text
                // captured by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userValidateCode = ClipboardUtil.getClicpboardCopyText(ForgetPwdCheckVCodeActivity.this);
                    }
                },500);


            }
        });
        verification_code_view.focus(true);
        verification_code_view.setEmpty();

        CustomEditView2 customEditView2 = (CustomEditView2)verification_code_view.getChildAt(0);
        customEditView2.setPasteEvent(new CustomEditView2.PasteEvent() {
            @Override
            public void doPaste() {
                // Only text that is all digits and exactly six characters long fills the boxes,
                // one character per child view; other non-empty text is ignored without a message,
                // and the toast appears only when nothing was captured.
                if(!TextUtils.isEmpty(userValidateCode)){
                    if (PatternMatch.isNum(userValidateCode) ){
                        if (userValidateCode.length() == 6) {
                            Log.i("PASTE::","hehehe");

                            // Assumes the verification view has at least six child edit views, one
                            // per digit.
                            for (int i = 0;i<6;i++ ){
                                CustomEditView2 customEditView2 = (CustomEditView2)verification_code_view.getChildAt(i);
                                customEditView2.setText(userValidateCode.substring(i,i+1));
                            }
                        }
                    }
                }else {
                    ToastComponent.info(ForgetPwdCheckVCodeActivity.this,"请先复制");
                }
            }
        });

        verification_code_view.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // A code is stored, and the OK button made fully opaque, only once all six
                // characters are entered.
                if (content.length() == 6) {
                    if (TextUtils.isEmpty(content)) {
                        ToastComponent.info(ForgetPwdCheckVCodeActivity.this, "请输入验证码!");
                    } else {
                        strVCode = content;
                        tv_ok.setAlpha(1f);
                    }
                }
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // strVCode keeps the last complete entry, so OK still submits it after the user
                // later edits the boxes.
                if (!StringUtils.isEmpty(strVCode) && strVCode.length() >= 6) {
                    checkVCode(vCodeType, user_phone, strVCode);
                } else {
                    ToastComponent.info(ForgetPwdCheckVCodeActivity.this, "请输入验证码!");
                }
            }
        });
        tv_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend is gated by the label text, which only becomes the resend string when the
                // countdown reaches zero; the countdown restarts right after the request.
                if (tv_timer.getText().toString().equals("重发验证码")) {
                    sendVCode(user_phone);
                    initCountDown();
                }
            }
        });
    }

    CountDownTimer mCountDownTimer;

    private void initCountDown() {
        // Cancelling the previous timer keeps two countdowns from writing to the label at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Thirty seconds with a 1 ms interval; the label shows whole seconds rounded down, so 2500
        // ms left reads 2.
        mCountDownTimer = new CountDownTimer(1000 * 30, 1) {
            public void onTick(long millisUntilFinished) {
                final long time = millisUntilFinished / 1000;
                if (isFinishing()) {
                    return;
                }
                String leaveSeconds = String.valueOf(time);
                String showText = String.format("%s秒后重新获取", leaveSeconds);
                // The resend label is set from onTick when fewer than 1000 ms remain (time 0),
                // since onFinish does nothing.
                if (time == 0) {
                    tv_timer.setText("重发验证码");
                    tv_timer.setEnabled(true);
                } else {
                    tv_timer.setText(showText);
                    tv_timer.setEnabled(false);
                }
            }

            public void onFinish() {

            }
        };
        mCountDownTimer.start();

    }

    /**
     * 验证验证码
     */
    private void checkVCode(final String v_code_type, final String user_phone, String v_code) {
        LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.checkVCode(ForgetPwdCheckVCodeActivity.this, "/ilink-user/vcode/checkVCode", "YOUR_APP_KEY", v_code_type, user_phone, v_code, true, new CheckVCodeCallBack() {
            @Override
            public void doSuccess(List<CheckVCodeEntity> checkVCodeEntity) {
                Intent intent = new Intent();
                intent.setClass(ForgetPwdCheckVCodeActivity.this, SetNewPasswordActivity.class);
                intent.putExtra("user_phone", user_phone);
                intent.putExtra("v_code_type", v_code_type);
                // Only the first entity's token is used; an empty list would throw here.
                intent.putExtra("v_token", checkVCodeEntity.get(0).getV_token());
                startActivity(intent);
                // Finishing removes this screen, so Back from the new-password screen does not
                // return to code entry.
                finish();
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(ForgetPwdCheckVCodeActivity.this, msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    protected void sendVCode(final String user_phone) {
        final LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.sendVCode(ForgetPwdCheckVCodeActivity.this, "/ilink-user/vcode/sendVCode", "YOUR_APP_KEY", user_phone, vCodeType, true, new SendSMSVervificationCallBack() {
            @Override
            public void doSuccess(String s) {
                ToastComponent.info(ForgetPwdCheckVCodeActivity.this, "发送成功");
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(ForgetPwdCheckVCodeActivity.this, "发送失败");
            }
        });
    }

    /**
     * Keeps the first three characters and those from index 9 on: 12345678901 becomes 123******01.
     */
    private String formatTelNumber(String telnum) {
        String startNum = telnum.substring(0, 3);
        String endNum = telnum.substring(9, telnum.length());
        return startNum + "******" + endNum;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
    }
}
