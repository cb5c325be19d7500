/*
 * SMS login form. It collects a phone number and a verification code and posts an InputEvent after
 * edits, which is true only for a non-empty phone and a six-character code. The send button is
 * enabled only when the phone length equals AppUtils.getLengthByAredCode for the current area
 * code, and it sends only after setSelectPrivacy(true). Sending starts a 60-second countdown on
 * the button and asks LoginAbility to deliver the SMS. An AreaCodeEvent replaces the area code and
 * re-checks the phone length against it. setSmsValidateCodeListener both registers the host
 * callback and submits the current code to it.
 */
package com.eltario.base.ilink.activity.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.login.AreaCodeActivity;
import com.eltario.base.ilink.activity.login.events.AreaCodeEvent;
import com.eltario.base.ilink.activity.login.events.InputEvent;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.SendSMSVervificationCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.windows.SPUtil;

import me.pelnelor.common.dialog.QDialog;

public class SMSCodeLoginFragment extends DPBaseFragment implements View.OnClickListener {

    private EditText met_login_phone, met_login_validatecode;

    private TextView tv_sendvalidatecode, tv_areaCode;

    private LinearLayout ll_areaCode, ll_clear;

    /**
     * Written by the watchers and the send click. phoneNum keeps its whitespace when set by the
     * watcher and is trimmed only on send.
     */
    private String phoneNum = "", validateCode = "";

    /**
     * Area code without a plus. It is used both for the phone-length rule and as the areaCode
     * argument of the SMS request.
     */
    private String strAreaCode = "86";//默认中国

    /**
     * Privacy consent flag. It starts false, so every send tap shows the consent dialog until the
     * host calls setSelectPrivacy(true).
     */
    private boolean isSelect;


    /**
     * Tracks whether the send button is currently armed. The click handler checks it as well as
     * the view's clickable state.
     */
    private boolean isSendCode = false;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smscodelogin;
    }

    /**
     * 是否启用
     *
     * @param status
     */
    public void SendValidateCodeText(boolean status) {
        // Sets styling, clickability and isSendCode together, so these three stay in agreement.
        // The countdown changes only the enabled state and the styling.
        if (!status) {
            isSendCode = false;
            tv_sendvalidatecode.setBackground(getResources().getDrawable(R.drawable.shape_login_nsendcode));
            tv_sendvalidatecode.setTextColor(getResources().getColor(R.color.text_Grey));
            tv_sendvalidatecode.setClickable(false);
        } else {
            isSendCode = true;
            tv_sendvalidatecode.setBackground(getResources().getDrawable(R.drawable.shape_login_sendcode));
            tv_sendvalidatecode.setTextColor(getResources().getColor(R.color.protocol_color));
            tv_sendvalidatecode.setClickable(true);
        }
    }

    public void setSelectPrivacy(boolean select) {
        isSelect = select;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTopMargin = false;
        //软键盘弹出时不调整布局
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        //账号输入框
        met_login_phone = mBaseView.findViewById(R.id.met_login_phone);

        //验证码输入框
        met_login_validatecode = mBaseView.findViewById(R.id.met_login_validatecode);

        //短信发送
        tv_sendvalidatecode = mBaseView.findViewById(R.id.tv_sendvalidatecode);

        tv_areaCode = mBaseView.findViewById(R.id.tv_areaCode);

        //输入国家编码
        ll_areaCode = mBaseView.findViewById(R.id.ll_areaCode);

        //----------------------------------------------清空手机号-----------------------------------
        ll_clear = mBaseView.findViewById(R.id.ll_clear);

        //---------------------------------------设置电话号码-----------------------------
        String strExitUserName = SPUtil.getStringDefault(getActivity(), "USERNAME", "");

        // The saved value decides the initial button state before it is placed in the field, using
        // the default area code.
        if (!StringUtils.isEmpty(strExitUserName) && strExitUserName.length() == AppUtils.getLengthByAredCode(strAreaCode)) {
            SendValidateCodeText(true);
        } else {
            SendValidateCodeText(false);
        }

        // Only the button state is derived from the saved USERNAME in this method. ll_clear
        // visibility and phoneNum change only later, through the phone watcher.
        met_login_phone.setText(strExitUserName);
    }

    @Override
    protected void initListener() {

        //清空登录账号
        ll_clear.setOnClickListener(this);

        //输入国家编码
        ll_areaCode.setOnClickListener(this);

        met_login_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone hides the clear button. Any text, even spaces, shows it.
                phoneNum = s.toString();
                if(TextUtils.isEmpty(phoneNum)){
                    ll_clear.setVisibility(View.GONE);
                }else{
                    ll_clear.setVisibility(View.VISIBLE);
                }

                // Posted before the length check, so the login-ready state does not depend on
                // whether sending is allowed.
                sendInputEvent();

                // The untrimmed length is compared, so a trailing space can change the result.
                // Every edit re-arms or disarms the button.
                if (s.toString().length() != AppUtils.getLengthByAredCode(strAreaCode)) {
                    SendValidateCodeText(false);
                } else {
                    SendValidateCodeText(true);
                }
            }
        });

        tv_sendvalidatecode.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is checked first. Without it, the dialog appears even if the button is
                // not armed.
                if (isSelect) {
                    // The send is skipped silently when not armed, for example when the phone
                    // length does not match.
                    if (isSendCode) {
                        phoneNum = met_login_phone.getText().toString().trim();
                        sendSMSVerificationCode(phoneNum, strAreaCode);
                    }
                } else {
                    // Shows the consent prompt with refuse and agree buttons and no listener, so
                    // choosing agree does not set isSelect here.
                    QDialog.show(getActivity(), "请先阅读《服务协议》及《隐私政策》并勾选同意", "拒绝", "同意", null);
                }

            }
        });

        // setOnClickListener makes a view clickable, so clickability is restored from isSendCode
        // after attaching the handler.
        tv_sendvalidatecode.setClickable(isSendCode);
        met_login_validatecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                validateCode = s.toString();
                sendInputEvent();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清空登录账号
            case R.id.ll_clear:
                met_login_phone.setText("");
                break;
            //进入国家编码页面
            case R.id.ll_areaCode:
                jumpToActivity(AreaCodeActivity.class);
                break;
        }
    }

    public void sendSMSVerificationCode(String phoneNum, String areaCode) {
        // The countdown starts before the request and keeps running even if the send fails.
        setTimer();
        // Looks up the login ability from the gateway by module constant and casts it to
        // LoginAbility.
        LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.sendSMSVerificationCode(getActivity(),
                "/ilink-user/bus/sendSMSVerificationCode",
                "YOUR_SMS_APP_KEY",
                phoneNum,
                areaCode,
                false, new SendSMSVervificationCallBack() {
                    @Override
                    public void doSuccess(String msg) {
                        // Callbacks may arrive after the fragment is detached, and getString needs
                        // an attached fragment, so the toast is skipped.
                        if (!isAdded()) {
                            return;
                        }
                        ToastComponent.info(getActivity(),getString(R.string.toast_send_success));
                    }

                    @Override
                    public void doFailed(String msg) {
                        if (!isAdded()) {
                            return;
                        }
                        ToastComponent.info(getActivity(),getString(R.string.toast_send_fail));
                    }
                });
    }

    public SMSValidateCodeListener getSmsValidateCodeListener() {
        return smsValidateCodeListener;
    }

    SMSValidateCodeListener smsValidateCodeListener;

    /**
     * Stores the listener and immediately submits the trimmed code with phoneNum as last recorded.
     * The code's length is not checked here.
     */
    public void setSmsValidateCodeListener(SMSValidateCodeListener smsValidateCodeListener) {
        this.smsValidateCodeListener = smsValidateCodeListener;
        String strCode = met_login_validatecode.getText().toString().trim();

        if (!TextUtils.isEmpty(strCode)) {
            smsValidateCodeListener.getCode(phoneNum, strCode);
        } else {
            // An empty code only shows a hint, and the listener is not called.
            ToastComponent.info(getActivity(),getString(R.string.sms_tips1));
        }
    }

    private CountDownTimer mCountDownTimer;

    /**
     * 发送是否可以登陆的事件
     */
     public void sendInputEvent(){
         // Example: a phone of "138" with code "12345" posts false, and with code "123456" posts
         // true. The code is not trimmed before the length check.
         String  strUserName = met_login_phone.getText().toString().trim();

         if (!TextUtils.isEmpty(strUserName) && !TextUtils.isEmpty(validateCode)
                 && validateCode.length()==6) {
             RxBus.getInstance().postSticky(new InputEvent(true));
         } else {
             RxBus.getInstance().postSticky(new InputEvent(false));
         }

     }

    public void setTimer() {
        // The tick interval is 1 ms, so onTick runs as often as the main thread delivers it, while
        // the label changes only once per second.
        mCountDownTimer = new CountDownTimer(60000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isAdded()){
                    return;
                }
                // Integer division floors the seconds: 59,999 ms gives "59s", and anything under
                // 1000 ms gives "0s".
                String strText = String.format("%ss", String.valueOf(millisUntilFinished / 1000));
                // The button is restored on the last ticks under one second, not in onFinish,
                // which does nothing.
                if (strText.equals("0s")) {
                    tv_sendvalidatecode.setTextColor(getResources().getColor(R.color.protocol_color));
                    tv_sendvalidatecode.setText(getString(R.string.send_validatecode));
                    tv_sendvalidatecode.setBackground(getResources().getDrawable(R.drawable.shape_login_sendcode));
                    tv_sendvalidatecode.setEnabled(true);
                } else {
                    tv_sendvalidatecode.setTextColor(getResources().getColor(R.color.text_Grey));
                    tv_sendvalidatecode.setBackground(null);
                    tv_sendvalidatecode.setText(getString(R.string.toast_send_again) + strText);
                    tv_sendvalidatecode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }


    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof AreaCodeEvent) {
            AreaCodeEvent areaCodeEvent = (AreaCodeEvent) event;
            if (areaCodeEvent.isSuccess() && areaCodeEvent.getAreaCode() != null) {
                // Replaces the stored code, so later length checks and SMS requests use the new
                // region.
                strAreaCode = areaCodeEvent.getAreaCode().getCode();
                // "+86" becomes "86". Codes without a plus are kept as they are.
                if (strAreaCode.startsWith("+")) {
                    strAreaCode = strAreaCode.substring(1, strAreaCode.length());
                }
                TextView textView = (TextView)mBaseView.findViewById(R.id.tv_areaCode);
                textView.setText(strAreaCode);
                // The current phone text is re-validated against the new region's length, so the
                // button state follows the area-code change without any further typing.
                if (met_login_phone.getText().toString().length() == AppUtils.getLengthByAredCode(strAreaCode)) {
                    SendValidateCodeText(true);
                } else {
                    SendValidateCodeText(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel stops further ticks after the view is destroyed. The onFinish call that follows
        // has an empty body.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer.onFinish();
        }
    }

    /**
     * Implemented by the host to verify the phone number and SMS code.
     */
    public interface SMSValidateCodeListener {
        void getCode(String phoneNum, String validateCode);
    }
}
