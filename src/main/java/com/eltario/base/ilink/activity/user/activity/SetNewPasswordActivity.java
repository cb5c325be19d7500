/*
 * Collects a new password in one of two modes, chosen by the v_code_type extra. In register mode a
 * single visible field is checked for a length of 8 to 16 and against PW_PATTERN, then handed to
 * RegisterUseInfoActivity. Otherwise two fields must match and be 8 to 16 long before LoginAbility
 * is asked to change the password, either by the old password or by a verification token. onNext
 * reacts to a ChangPwdEvent: on success it clears the IM and user session and starts LoginActivity
 * in a fresh task. Focus and text listeners keep the clear icons and the confirm button's opacity
 * in step with the fields.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.android.im.Preferences;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.login.Constant;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.base.ilink.activity.login.RegisterUseInfoActivity;
import com.eltario.base.ilink.activity.user.CoreGlobleVariableManager;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.ChangPwdEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class SetNewPasswordActivity extends DPBaseActivity implements View.OnClickListener {

    /**
     * strPassword and strPassword2 are filled from the fields only when tv_ok is tapped, or set to
     * empty by the clear icons.
     */
    private String strPassword;
    private String strPassword2;
    private String strOldPassword;

    private EditText et_password;
    private EditText et_password2;

    private ImageView iv_show;
    private ImageView iv_show2;
    private ImageView iv_clear;
    private ImageView iv_clear2;

    private TextView tv_ok;

    /**
     * isDisplay and isDisplay2 are true while their field shows plain text; onClick flips them
     * after swapping the transformation method.
     */
    private boolean isDisplay = false;
    private boolean isDisplay2 = false;

    /**
     * Filled from the starting intent in initData. v_code_type chooses register or change mode,
     * and an empty v_token chooses changPwd over changePwdByCert.
     */
    private String user_phone;
    private String v_code_type;
    private String v_token;

    /**
     * 密码最少八位，须同时包含数字、英文字母以及 ,.#%@$&!(){}><?'+*-:;^_` 中的至少一个字符。
     */
    public static final String PW_PATTERN = "^(?:(?=.*[0-9].*)(?=.*[A-Za-z].*)(?=.*[,\\.#%@$&!(){}><?'\\+\\*\\-:;^_`].*))[,\\.#%@$&!(){}><?'\\+\\*\\-:;^_`0-9A-Za-z]{8,}$";


    @Override
    protected void initView() {
        et_password = (EditText) findViewById(R.id.dt_password);
        et_password2 = (EditText) findViewById(R.id.dt_password2);
        iv_show = (ImageView) findViewById(R.id.iv_show);
        iv_show2 = (ImageView) findViewById(R.id.iv_show2);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear2 = (ImageView) findViewById(R.id.iv_clear2);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
    }

    @Override
    protected void initListener() {
        iv_show.setOnClickListener(this);
        iv_show2.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_clear2.setOnClickListener(this);
        tv_ok.setOnClickListener(this);

        // The clear icon shows only while the field has focus and holds text; losing focus hides
        // it.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (et_password.getText().toString().length() > 0)
                        iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });

        et_password2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (et_password2.getText().toString().length() > 0)
                        iv_clear2.setVisibility(View.VISIBLE);
                } else {
                    iv_clear2.setVisibility(View.GONE);
                }
            }
        });

        // In change mode this field never raises the button to full opacity, only the confirmation
        // field does; here that happens only in register mode, where the confirmation row is
        // hidden.
        et_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text dims the button to 0.5 alpha. The alpha is only visual: tv_ok keeps
                // its click listener, and onClick still validates.
                if (s.toString().length() == 0) {
                    tv_ok.setAlpha(0.5f);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(v_code_type, Constant.REGISTER))
                        tv_ok.setAlpha(1.0f);
                }
            }
        });

        et_password2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    tv_ok.setAlpha(0.5f);
                    iv_clear2.setVisibility(View.GONE);
                } else {
                    tv_ok.setAlpha(1.0f);
                    iv_clear2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the intent carries no extras, so the starting screen must
        // supply them; a missing key only gives null.
        strOldPassword = (String) getIntent().getExtras().get("oldpassword");
        user_phone = (String) getIntent().getExtras().get("user_phone");
        v_code_type = (String) getIntent().getExtras().get("v_code_type");
        v_token = (String) getIntent().getExtras().get("v_token");

        // Register mode hides the confirmation row and shows the password in plain text from the
        // start, so isDisplay starts true to match the eye icon.
        if (TextUtils.equals(v_code_type, Constant.REGISTER)) {
            tv_ok.setText(R.string.next);
            TextView tv_setpassword = (TextView) findViewById(R.id.tv_setpassword);
            tv_setpassword.setText(getResources().getString(R.string.set_new_password));
            findViewById(R.id.ll_passsword2).setVisibility(View.GONE);
            isDisplay = true;
            iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_visible2));
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_show:
                if (isDisplay) {
                    iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_invisible2));
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_visible2));
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Swapping the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                et_password.setSelection(et_password.getText().length());
                isDisplay = !isDisplay;
                break;
            case R.id.iv_show2:
                if (isDisplay2) {
                    iv_show2.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_invisible2));
                    et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    iv_show2.setImageDrawable(getResources().getDrawable(R.mipmap.login_password_visible2));
                    et_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                et_password2.setSelection(et_password2.getText().length());
                isDisplay2 = !isDisplay2;
                break;
            case R.id.iv_clear:
                // Setting empty text fires the text watcher, which hides the clear icon and dims
                // the button.
                strPassword = "";
                et_password.setText(strPassword);
                break;
            case R.id.iv_clear2:
                strPassword2 = "";
                et_password2.setText(strPassword2);
                break;
            case R.id.tv_ok:

                strPassword = et_password.getText().toString();
                strPassword2 = et_password2.getText().toString();

                // Register branch: only the first field is read, and the flow ends in
                // RegisterUseInfoActivity instead of a server call here.
                if (TextUtils.equals(v_code_type, Constant.REGISTER)) {
                    if (StringUtils.isEmpty(strPassword)) {
                        ToastComponent.info(getActivity(), getString(R.string.set_password_tips1));
                        return;
                    }

                    // Lengths are checked before the pattern so that too short or too long input
                    // gets its own message; for example 7 characters gives tips2 and 17 gives
                    // tips5.
                    if (strPassword.length() < 8) {
                        ToastComponent.info(getActivity(), getString(R.string.set_password_tips2));
                        return;
                    }

                    if (strPassword.length() > 16) {
                        ToastComponent.info(getActivity(), getString(R.string.set_password_tips5));
                        return;
                    }

                    // 校验密码复杂度
                    boolean matches = strPassword.matches(PW_PATTERN);
                    // The lookaheads need a digit, a letter and a listed symbol somewhere, and the
                    // main class admits nothing else, so a space fails. Example: abcd1234 fails
                    // with no symbol, while abcd123! passes. The pattern sets no maximum, which is
                    // why 16 is checked above.
                    if (!matches) {
                        ToastComponent.info(getActivity(), getString(R.string.password_tip1));
                        return;
                    }


                    // Copies the password into the second value because register mode has no
                    // confirmation field; the password is passed on together with the phone and
                    // token.
                    strPassword2 = strPassword;

                    RegisterUseInfoActivity.start(this,user_phone,strPassword,v_token);


                    break;
                }

                // Change mode: the order of checks picks the message, so abc and abd give the
                // empty-field message only when one is empty, otherwise the mismatch message
                // before any length message. PW_PATTERN is not applied in this branch.
                if (StringUtils.isEmpty(strPassword) || StringUtils.isEmpty(strPassword2)) {
                    ToastComponent.info(getActivity(), getString(R.string.set_password_tips1));
                    return;
                }

                // 判断两个密码是否相同
                if (!strPassword.equals(strPassword2)) {
                    ToastComponent.info(getActivity(), getString(R.string.set_password_tips3));
                    return;
                }

                // The two passwords are equal by this point, so checking both lengths gives the
                // same result as checking one.
                if (strPassword.length() < 8 || strPassword2.length() < 8) {
                    ToastComponent.info(getActivity(), getString(R.string.set_password_tips2));
                    return;
                }

                if (strPassword.length() > 16) {
                    ToastComponent.info(getActivity(), getString(R.string.set_password_tips5));
                    return;
                }


                // LoginAbility is looked up from the gateway for every submit.
                LoginAbility mLoginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);

                // 更改密码不用token
                if (StringUtils.isEmpty(v_token)) {

                    // Without a token the change is made for the logged-in user, using the user
                    // code and the old password from the intent.
                    mLoginAbility.changPwd(getActivity(), "/ilink-user/bus/changPwd",
                            "YOUR_APP_KEY", true, UserData.getInstance().getUserCode(getActivity()), strOldPassword, strPassword2);

                } else {  // 更改密码带token

                    // With a token, the phone number, the token and v_code_type identify the user
                    // in place of the old password.
                    mLoginAbility.changePwdByCert(getActivity(), "/ilink-user/bus/changePwdByCert",
                            "YOUR_APP_KEY", strPassword2,
                            user_phone, v_token, v_code_type, true);

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_newpassword;
    }

    @Override
    protected void onNext(BaseEvent event) {
        // Success ends the session: IM data and stored user data are cleared, and LoginActivity
        // starts in a new task with the old back stack cleared, so this screen cannot be returned
        // to. On failure the event's message is shown instead.
        if (event instanceof ChangPwdEvent) {
            if (event.isSuccess()) {
                ToastComponent.info(getActivity(), getString(R.string.set_password_tips4));
                clearIMLoginInfo();
                UserData.getInstance().clear(this);
                Intent intent = new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The action restartP and the extra eixtPoint set to 0 travel with the intent for
                // LoginActivity to read.
                intent.setAction("restartP");
                intent.putExtra("eixtPoint", "0");
                startActivity(intent);
            } else {
                ToastComponent.info(getActivity(), event.getmMsg());
            }
        }
    }

    /**
     * Leaves no IM credentials for the next login. It resets the global variables, records an
     * event_sys_exit behaviour event, logs out of the NIM auth service, wipes the AVChatKit
     * preferences and saves an empty account and token.
     */
    public void clearIMLoginInfo() {
        CoreGlobleVariableManager.clearGlobleVariable(this);
        BehaviorRequestCenter.getInstance(getActivity());
        BehaviorRequestCenter.collectAcion("event_sys_exit");
        NIMClient.getService(AuthService.class).logout();
        this.getSharedPreferences("AVChatKit", Context.MODE_PRIVATE).edit().clear().apply();
        saveLoginInfo("", "");
    }

    /**
     * Empty strings overwrite the saved IM account and token.
     */
    private static void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
