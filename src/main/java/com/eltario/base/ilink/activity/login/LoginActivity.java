/*
 * Login screen that stacks a password form and an SMS-code form in one container and shows one at
 * a time. The login button is enabled from the InputEvent that each form posts. Tapping login with
 * the privacy box ticked, or agreeing in the dialog that opens otherwise, calls login(). login()
 * hands the visible form a listener, and that listener sends the request through LoginAbility. A
 * successful LoginEvent stores the user name and token, sets the AVChatKit uid, marks the password
 * as kept and starts IM login through IMManage. A failed one shows its message.
 */
package com.eltario.base.ilink.activity.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.login.events.InputEvent;
import com.eltario.base.ilink.activity.login.fragment.PasswordLoginFragment;
import com.eltario.base.ilink.activity.login.fragment.SMSCodeLoginFragment;
import com.eltario.base.ilink.activity.user.activity.CheckVCodeActivity;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.LoginEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;

/**
 * 登录页：密码登录（PasswordLoginFragment）与验证码登录（SMSCodeLoginFragment）两个表单，表单
 * 输入合法（InputEvent）时登录按钮可点。须先同意服务协议和隐私政策（PrivacyPolicyDialog）。
 * 登录成功（LoginEvent）后登录云信，IMManage.doLogin 打开首页。
 */
public class LoginActivity extends DPBaseActivity implements View.OnClickListener {
    /**
     * App id passed as the third argument to both the password and the phone login requests.
     */
    private static final String LOGIN_APP_ID = "DD74F408961466C2F2EA563A77885221";

    private PasswordLoginFragment passwordLoginFragment;
    private SMSCodeLoginFragment smsCodeLoginFragment;
    /**
     * True while the SMS-code form is visible. switchForm sets it, and login and the
     * forgot-password branch read it. It starts false, which matches the initial state where the
     * SMS form is hidden.
     */
    private boolean isSmsLogin;
    private TextView tv_login_password, tv_login_sms;
    private CheckBox cb_privacy;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen has no title bar, and unlike the other screens it does not set ALLOW_GOBACK
        // before super.onCreate.
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        tv_login_password = findViewById(R.id.tv_login_password);
        tv_login_sms = findViewById(R.id.tv_login_sms);
        cb_privacy = findViewById(R.id.cb_privacy);
        btn_login = findViewById(R.id.btn_login);
        passwordLoginFragment = new PasswordLoginFragment();
        smsCodeLoginFragment = new SMSCodeLoginFragment();
        // Both fragments go into the same container and the SMS one is hidden, so the password
        // form shows first. commitNow applies the transaction synchronously, so both fragments are
        // attached when initView returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_login_form, passwordLoginFragment)
                .add(R.id.fl_login_form, smsCodeLoginFragment)
                .hide(smsCodeLoginFragment)
                .commitNow();
    }

    @Override
    protected void initListener() {
        tv_login_password.setOnClickListener(this);
        tv_login_sms.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        findViewById(R.id.tv_privacy_link).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        cb_privacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the SMS form is told about each change of the privacy box. The password
                // form never receives the privacy state.
                smsCodeLoginFragment.setSelectPrivacy(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_password:
                switchForm(false);
                break;
            case R.id.tv_login_sms:
                switchForm(true);
                break;
            case R.id.tv_privacy_link:
                showPrivacyPolicy(false);
                break;
            case R.id.tv_register:
                jumpToActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                // 找回密码：验证码发到表单里填的手机号
                String phone = ((TextView) findViewById(isSmsLogin ? R.id.met_login_phone : R.id.met_login_account)).getText().toString().trim();
                // Only the length is checked. A 10-character entry gets the toast, while any text
                // of 11 or more characters, digits or not, is passed to CheckVCodeActivity with
                // the reset-password code type.
                if (phone.length() < 11) {
                    ToastComponent.info(this, "请输入手机号");
                } else {
                    CheckVCodeActivity.start(this, phone, true, "ResetPassword");
                }
                break;
            case R.id.btn_login:
                // With the box unticked, the dialog opens with loginAfter true, so agreeing ticks
                // the box and starts login in one step.
                if (cb_privacy.isChecked()) {
                    login();
                } else {
                    showPrivacyPolicy(true);
                }
                break;
        }
    }

    /**
     * Hides one fragment and shows the other, then colours the active tab label with the accent
     * colour and the other in grey. Last, it asks the newly shown form to post its InputEvent, so
     * btn_login follows that form's current input rather than the input of the form just hidden.
     */
    private void switchForm(boolean sms) {
        isSmsLogin = sms;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (sms) {
            transaction.hide(passwordLoginFragment).show(smsCodeLoginFragment);
        } else {
            transaction.hide(smsCodeLoginFragment).show(passwordLoginFragment);
        }
        // The transaction is applied synchronously, so the visibility is already switched before
        // sendInputEvent runs.
        transaction.commitNow();
        int accent = getResources().getColor(R.color.colorAccent);
        int grey = getResources().getColor(R.color.text_Grey);
        tv_login_password.setTextColor(sms ? grey : accent);
        tv_login_sms.setTextColor(sms ? accent : grey);
        // 换表单后按钮跟随该表单的输入
        if (sms) {
            smsCodeLoginFragment.sendInputEvent();
        } else {
            passwordLoginFragment.sendInputEvent();
        }
    }

    /**
     * 隐私政策对话框；同意即勾选，loginAfter 时随后登录。
     */
    private void showPrivacyPolicy(final boolean loginAfter) {
        final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
        dialog.setAgreeOnCLickListener(new PrivacyPolicyDialog.IAgreeOnClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                cb_privacy.setChecked(true);
                if (loginAfter) {
                    login();
                }
            }
        });
        dialog.setDisagreeOnClickListener(new PrivacyPolicyDialog.IDisagreeOnClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                // Declining unticks the box even if it was ticked, so opening the dialog from the
                // link and disagreeing withdraws consent until the user agrees again.
                cb_privacy.setChecked(false);
            }
        });
        dialog.showPrivacyPolicyDialog();
    }

    /**
     * Sends no request itself. It only registers a listener on the visible form, and LoginAbility
     * is called when that form calls the listener back with phone and code, or with user name and
     * password. Each tap sets the listener again, replacing the earlier one.
     */
    private void login() {
        // The ability is looked up from the gateway on every call and captured by the listener
        // that is registered below.
        final LoginAbility loginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        if (isSmsLogin) {
            smsCodeLoginFragment.setSmsValidateCodeListener(new SMSCodeLoginFragment.SMSValidateCodeListener() {
                @Override
                public void getCode(String phoneNum, String validateCode) {
                    // The SMS path uses the loginByPhone endpoint, and the password path below
                    // uses the login endpoint. Both pass this activity, the app id and true as the
                    // last argument.
                    loginAbility.loginByPhone(LoginActivity.this, "/ilink-user/bus/loginByPhone", LOGIN_APP_ID, phoneNum, validateCode, true);
                }
            });
        } else {
            passwordLoginFragment.setPasswordLoginLisenter(new PasswordLoginFragment.PasswordLoginLisenter() {
                @Override
                public void doLogin(String userName, String pwd) {
                    loginAbility.login(LoginActivity.this, "/ilink-user/bus/login", LOGIN_APP_ID, userName, pwd, true);
                }
            });
        }
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof InputEvent) {
            // The enabled state simply copies the success flag of the latest InputEvent.
            // switchForm makes the visible form post again after every switch.
            btn_login.setEnabled(baseEvent.isSuccess());
        }
    }

    @Override
    protected void onNext(BaseEvent baseEvent) {
        if (baseEvent instanceof LoginEvent) {
            LoginEvent loginEvent = (LoginEvent) baseEvent;
            // Only a successful LoginEvent writes session data; any other LoginEvent just shows
            // its message.
            if (loginEvent.isSuccess()) {
                UserInfoModel user = loginEvent.getUser();
                // The user name and token go into static UserData fields, and the token is also
                // saved through AppData. This happens before IM login, which reads the IM account
                // and token back from UserData.
                UserData.userName = user.getUser_name();
                UserData.TOKEN = user.getToken();
                AppData.getInstance().setToken(this, user.getToken());
                AVChatKit.setUid(user.getU_id());
                UserData.getInstance().setIsKeepPassword(this, true);
                // The IM account and token come from UserData, and an empty string is passed as
                // the last argument.
                IMManage.doLogin(this, UserData.getInstance().getIMAccount(this), UserData.getInstance().getIMToken(this), "");
            } else {
                ToastComponent.info(this, loginEvent.getmMsg());
            }
        }
    }
}
