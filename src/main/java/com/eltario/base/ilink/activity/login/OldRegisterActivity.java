/*
 * Runs the device registration screen in three steps. First the user enters a login name and taps
 * the check button, and `validateCode` sends it off. When a `ValidateUserCodeEvent` reports
 * success, `onNextNew` locks the name field and reveals the code and register sections. Next,
 * `getCode` sends the name and email, then disables its button behind a 30-second countdown. In
 * `onNext`, a `ValidateCodeEvent` shows a dialog, and a `VCodeEvent` fills the code field.
 * Finally, `register` sends the name and code, and a successful `DeviceRegisterEvent` opens the
 * app introduction and closes this screen. The countdown timer is the only long-lived state, and
 * `onDestroy` cancels it.
 */
package com.eltario.base.ilink.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appintroduction.AppIntroductionActivity;
import com.eltario.base.ilink.activity.config.SetLink;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceRegisterAbility;
import com.eltario.baseabilitysdk.ability.sdkability.RecordUserClickEventAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceRegisterEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.VCodeEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.ValidateCodeEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.ValidateUserCodeEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.dialog.ImageDialog;
import com.eltario.baseabilitysdk.view.view.CustomEditview;

public class OldRegisterActivity extends DPBaseActivity implements View.OnClickListener {


    /**
     * Holds the resend countdown that `getCode` starts. `onDestroy` cancels it and sets it to null
     * so its callbacks stop updating the button after the screen is gone.
     */
    CountDownTimer mCountDownTimer;
    TextView mGetCodeTv;
    TextView mRegisterTv;
    RelativeLayout rl_bg;
    LinearLayout getCodeValidate;
    RelativeLayout register_rl;
    TextView met_login_name_error_tv;
    /**
     * Both fields are read by `getCode` and `register`. `met_login_name` is locked once the name
     * check succeeds.
     */
    CustomEditview email_met,met_login_name;
    TextView validagecode_tv;
    CustomEditview mCodeMet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_old;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onBackBasePressed(boolean isFinish) {
        // The `isFinish` argument is ignored, and true is always passed to the base class.
        super.onBackBasePressed(true);
    }

    /**
     * 获取双击的时间
     */
    private long startTime;

    @Override
    public void onBackPressed() {
        long t = System.currentTimeMillis();
        // For example, a press at t=10000 shows the prompt and stores 10000. A press at 11500 is
        // only 1500 ms later, so the app exits. A press at 12500 instead would show the prompt
        // again and store 12500.
        if (t - startTime >= 2000) {
            DialogComponent.setDialogCustomSingle(this, getString(R.string.toast_press_again_to_exit), getString(R.string.iknow), new DialogComponent.CallBackSingleButton() {
                @Override
                public void doConfirmSignle() {

                }
            });
            startTime = t;
        } else {
            //双击事件以2000ms（2s）为准
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after `getCode` has run, so it may still be null here.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleBarText("设备登记");
        met_login_name = findViewById(R.id.met_login_name);
        email_met = findViewById(R.id.email_met);
        validagecode_tv = findViewById(R.id.validagecode_tv);
        mCodeMet = findViewById(R.id.met_register_code);
        mGetCodeTv = findViewById(R.id.tv_register_getcode);
        mRegisterTv = findViewById(R.id.tv_register_register);
        rl_bg = findViewById(R.id.rl_bg);
        getCodeValidate = findViewById(R.id.getCodeValidate);
        register_rl = findViewById(R.id.register_rl);
        met_login_name_error_tv = findViewById(R.id.met_login_name_error_tv);
    }

    @Override
    protected void initListener() {
        mGetCodeTv.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        validagecode_tv.setOnClickListener(this);
        rl_bg.setOnClickListener(this);
        // The title-bar back button goes through `onBackBasePressed(true)` and skips the
        // double-press exit logic in `onBackPressed`.
        setGoBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBasePressed(true);
            }
        });
    }

    @Override
    public void onNext(BaseEvent event) {
        // The three event checks below are separate ifs, not else-ifs, so each event type is
        // tested on its own.
        if (event instanceof DeviceRegisterEvent) {
            DeviceRegisterEvent deviceRegisterEvent = (DeviceRegisterEvent) event;
            if (deviceRegisterEvent.isSuccess()) {
                Intent intent = new Intent(OldRegisterActivity.this, AppIntroductionActivity.class);
                // The "type" extra is what `AppIntroductionActivity` receives to learn where it
                // was opened from.
                intent.putExtra("type", "introductionactivity");
                startActivity(intent);
                finish();
            } else {
                DialogComponent.showError(this, "" + getString(R.string.content_registration_fail));
            }
        }

        if (event instanceof ValidateCodeEvent) {
            ValidateCodeEvent vce = (ValidateCodeEvent) event;
            if (vce.isSuccess()) {
                DialogComponent.setDialogCustomSingle(this, getString(R.string.content_get_check_code), getString(R.string.iknow), null);
            } else {
                // An error is shown only when no dialog is already visible, so dialogs don't
                // stack.
                if (!DialogComponent.isShowing()) {
                    DialogComponent.showError(this, vce.getmMsg());
                }
            }
        }
        if (event instanceof VCodeEvent){
            VCodeEvent vCodeEvent=(VCodeEvent)event;
            if (vCodeEvent.isSuccess()){
                // A successful code event fills the code field with the returned code, so the user
                // does not have to type it.
                mCodeMet.setText(vCodeEvent.getV_code());
            }
        }
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof ValidateUserCodeEvent){
            ValidateUserCodeEvent vce = (ValidateUserCodeEvent) event;
            if (vce.isSuccess()) {
                // Disabling and unfocusing the name field keeps the checked name fixed for the
                // later `getCode` and `register` calls.
                met_login_name.setEnabled(false);
                met_login_name.setFocusable(false);
                met_login_name.setFocusableInTouchMode(false);
                ImageView success_iv = findViewById(R.id.success_iv);
                success_iv.setVisibility(View.VISIBLE);
                met_login_name_error_tv.setTextColor(getResources().getColor(R.color.color_text_gray_8a8a8a));
                met_login_name_error_tv.setText(vce.getmMsg());
                // The check button is hidden and the code and register sections are shown, which
                // unlocks the next two steps.
                validagecode_tv.setVisibility(View.GONE);
                getCodeValidate.setVisibility(View.VISIBLE);
                register_rl.setVisibility(View.VISIBLE);
            } else {
                // On failure only the message changes, and the name field stays editable so the
                // user can retry.
                met_login_name_error_tv.setText(vce.getmMsg());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The click-recording ability is looked up on every click but used only in the register
        // branch.
        RecordUserClickEventAbility recordUserClickEventAbility= (RecordUserClickEventAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.RECORDUSERCLICKEVENT);
        switch (id) {
            case R.id.tv_register_getcode: {
                getCode();
                break;
            }
            case R.id.tv_register_register: {
                register();
                // The click is recorded even when `register` returned early because a field was
                // empty.
                recordUserClickEventAbility.recordUserClickEvent(this,"ClientActionService","设备登记","event_register");
                break;
            }
            case R.id.rl_bg:
                onDisplaySettingButton(SetLink.class);
                break;
            case R.id.validagecode_tv:
                String name = met_login_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // An empty or whitespace-only name stops here, and no check request is sent.
                    met_login_name_error_tv.setText("输入登录号不能为空");
                    return;
                }
                validateCode(name);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String user_email=email_met.getText().toString();
        String user_name=met_login_name.getText().toString();
        // The name is checked before the email, so only the first missing field produces a
        // warning.
        if (TextUtils.isEmpty(user_name)){
            DialogComponent.showWarning(this, "请输入用户名!");
            return;
        }
        if (TextUtils.isEmpty(user_email)){
            DialogComponent.showWarning(this, "请输入邮箱!");
            return;
        }
        // The button stays disabled until the countdown's `onFinish`, which blocks repeated code
        // requests for 30 seconds.
        mGetCodeTv.setEnabled(false);
        DeviceRegisterAbility deviceValidateAbility=(DeviceRegisterAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_REGISTER);
        deviceValidateAbility.getVerifycationCode(this,"/ilink-common/bus/getValidateCode","DD74F408961466C2F2EA563A77885227",user_email,user_name,true);
        //30s倒计时
        mCountDownTimer = new CountDownTimer(30000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 12500 ms left becomes 12 and the label reads
                // "12s后重发".
                long s = millisUntilFinished / 1000;
                // The label is not updated while the activity is finishing.
                if (!isFinishing()) {
                    String showTime = String.format("%ss" + "后重发", String.valueOf(s));
                    mGetCodeTv.setText(showTime);
                }
            }

            @Override
            public void onFinish() {
                // After 30 seconds the button is enabled again and its original label is restored.
                mGetCodeTv.setEnabled(true);
                mGetCodeTv.setText("获取验证码");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 注册验证用户
     */
    private void register() {
        String user_email = email_met.getText().toString();
        String user_code = mCodeMet.getText().toString();
        String user_name=met_login_name.getText().toString();
        // The email must be non-empty here, but the request below carries only the name and code.
        if (TextUtils.isEmpty(user_name)){
            DialogComponent.showWarning(this, "请输入用户名!");
            return;
        }
        if (TextUtils.isEmpty(user_email)) {
            DialogComponent.showWarning(this, "请输入邮箱!");
            return;
        }
        if (TextUtils.isEmpty(user_code)) {
            DialogComponent.showWarning(this, "请输入验证码!");
            return;
        }
        DeviceRegisterAbility deviceValidateAbility=(DeviceRegisterAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_REGISTER);
        // The outcome is handled in `onNext`: a successful `DeviceRegisterEvent` moves on to the
        // introduction, and a failure shows an error dialog.
        deviceValidateAbility.deviceRegister(this,"/ilink-device/bus/userDeviceReg","DD74F408961466C2F2EA563A77885219",user_name,user_code,true);
    }

    /**
     * 获取验证码接口数据
     */
    public void validateCode(String name) {
        // Only the login name is sent, and the answer arrives later as an event rather than a
        // return value.
        DeviceRegisterAbility deviceValidateAbility=(DeviceRegisterAbility)AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_REGISTER);
        deviceValidateAbility.getValidateCode(this,"/ilink-user/bus/checkUserCode","DD74F408961466C2F2EA563A77885221",name,true);
    }
    public void registerQuestion(View view){
        // Shows an image dialog with the login background drawable. The View parameter is not
        // used.
        ImageDialog imageDialog=new ImageDialog(this,R.drawable.img_login_bg);
        imageDialog.show();
    }
}
