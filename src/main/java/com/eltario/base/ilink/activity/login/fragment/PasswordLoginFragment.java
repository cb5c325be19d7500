/*
 * Password login form. The account and password watchers keep the username and pwd fields current,
 * show or hide the clear and show-password controls, and post an InputEvent after every edit. The
 * host supplies a PasswordLoginLisenter through setPasswordLoginLisenter. That setter also reads
 * the current input, validates it and calls doLogin at once, so calling it is the submit action.
 * Tapping the area-code row opens AreaCodeActivity. The chosen code comes back as an AreaCodeEvent
 * in onNextNew and is only displayed, never stored.
 */
package com.eltario.base.ilink.activity.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.login.AreaCodeActivity;
import com.eltario.base.ilink.activity.login.events.AreaCodeEvent;
import com.eltario.base.ilink.activity.login.events.InputEvent;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.windows.SPUtil;

public class PasswordLoginFragment extends DPBaseFragment implements View.OnClickListener {

    private EditText met_login_account, met_login_password;

    private LinearLayout ll_show_psw, ll_areaCode, ll_clear;

    private ImageView iv_show_psw, iv_clear_psw;

    /**
     * Mirrors of the two inputs, refreshed by the watchers. Starting empty means sendInputEvent
     * reports false until a password is typed.
     */
    private String username = "", pwd = "";

    /**
     * True while the password is shown as plain text. The show-password branch reads it and then
     * flips it.
     */
    private boolean isShowPwd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_passwordlogin;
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
        met_login_account = mBaseView.findViewById(R.id.met_login_account);
        // Pre-fills the account with the last saved USERNAME, or leaves it empty if none was
        // saved.
        met_login_account.setText(SPUtil.getStringDefault(getActivity(), "USERNAME", ""));

        //密码输入框
        met_login_password = mBaseView.findViewById(R.id.met_login_password);

        //显示编辑框:等待输入或者已经输入的
        ll_show_psw = mBaseView.findViewById(R.id.ll_show_psw);
        //输入国家编码
        ll_areaCode = mBaseView.findViewById(R.id.ll_areaCode);

        iv_show_psw = mBaseView.findViewById(R.id.iv_show_psw);

        ll_clear = mBaseView.findViewById(R.id.ll_clear);
        iv_clear_psw = mBaseView.findViewById(R.id.iv_clear_psw);
        //----------------------------------------------设置账号---------------------------------------
        String strExitUserName = met_login_account.getText().toString().trim();
        // A restored non-empty account needs its clear button visible from the start.
        if (!TextUtils.isEmpty(strExitUserName)) {
            ll_clear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

        //清空账号
        ll_clear.setOnClickListener(this);

        //显示密码
        ll_show_psw.setOnClickListener(this);

        //清空密码
        iv_clear_psw.setOnClickListener(this);

        //国家编码
        ll_areaCode.setOnClickListener(this);

        met_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace is kept here. sendInputEvent trims the account itself, so a value of
                // "  " shows the clear button but still counts as empty for login.
                username = s.toString();
                if(android.text.TextUtils.isEmpty(username)){
                    ll_clear.setVisibility(View.GONE);
                }else{
                    ll_clear.setVisibility(View.VISIBLE);
                }
                sendInputEvent();
            }
        });

        met_login_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd = s.toString();
                // Over 20 characters only shows a hint. The text is neither cut nor rejected, so
                // sendInputEvent can still report true.
                if(pwd.length()>20){
                    ToastComponent.info(getContext(),getString(R.string.passwordlength));
                }
                // pwd is assigned above before this call, so the validity check sees the new
                // password rather than the previous one.
                sendInputEvent();
                if (!TextUtils.isEmpty(s.toString())) {
                    ll_show_psw.setVisibility(View.VISIBLE);
                } else {
                    ll_show_psw.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //清空登录账号
            case R.id.ll_clear:
                met_login_account.setText("");
                break;
            //清空密码
            case R.id.iv_clear_psw:
                met_login_password.setText("");
                break;
            //控制密码显示隐藏
            case R.id.ll_show_psw:
                // On the first tap isShowPwd is false, so this takes the else branch, shows the
                // visible icon and plain text, and then the flag flips to true.
                if (isShowPwd) {
                    iv_show_psw.setImageDrawable(this.getResources().getDrawable(R.mipmap.login_password_invisible));
                    met_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    iv_show_psw.setImageDrawable(this.getResources().getDrawable(R.mipmap.login_password_visible));
                    met_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the display method
                // changes.
                met_login_password.setSelection(met_login_password.getText().length());
                isShowPwd = !isShowPwd;
                break;
            //进入国家编码页面
            case R.id.ll_areaCode:
                // The picked code returns asynchronously as an AreaCodeEvent handled in onNextNew.
                jumpToActivity(AreaCodeActivity.class);
                break;
        }
    }


    public PasswordLoginLisenter getPasswordLoginLisenter() {
        return passwordLoginLisenter;
    }

    private PasswordLoginLisenter passwordLoginLisenter;

    /**
     * The listener is stored before validation, so it stays set even when an empty field causes an
     * early return.
     */
    public void setPasswordLoginLisenter(PasswordLoginLisenter passwordLoginLisenter) {
        this.passwordLoginLisenter = passwordLoginLisenter;
        // Reads the fields directly rather than trusting the watcher mirrors. Neither value is
        // trimmed, so a password of spaces is passed through.
        username = met_login_account.getText().toString();
        pwd = met_login_password.getText().toString();

        // The account is checked before the password, so with both empty only the username prompt
        // appears.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), getContext().getString(R.string.input_username), Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getActivity(), getContext().getString(R.string.input_password), Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when both fields are non-empty. It calls the listener passed in just now.
        passwordLoginLisenter.doLogin(username, pwd);
    }

    /**
     * 发送是否可以登陆的事件
     */
    public void sendInputEvent(){
       // The account is trimmed here but pwd is not. Example: account "abc" with password " "
       // posts true, while account " " with password "x" posts false.
       String  strUserName = met_login_account.getText().toString().trim();

        if (!TextUtils.isEmpty(strUserName) && !TextUtils.isEmpty(pwd)) {//输入合法
            RxBus.getInstance().postSticky(new InputEvent(true));
        } else {
            RxBus.getInstance().postSticky(new InputEvent(false));
        }

    }


    @Override
    protected void onNextNew(BaseEvent event) {
        if(event instanceof AreaCodeEvent){
            AreaCodeEvent areaCodeEvent = (AreaCodeEvent)event;
            if(areaCodeEvent.isSuccess() && areaCodeEvent.getAreaCode() != null){
                String code = areaCodeEvent.getAreaCode().getCode();
                // Only one leading plus is removed: "+86" becomes "86".
                if(code.startsWith("+")){
                    code = code.substring(1,code.length());
                }

                // The code goes only to the label. This form sends no area code with doLogin.
                TextView textView = (TextView)mBaseView.findViewById(R.id.tv_areaCode);
                textView.setText(code);
            }
        }
    }


    /**
     * Implemented by the host to run the actual login with the raw username and password.
     */
    public interface PasswordLoginLisenter {
        void doLogin(String userName, String pwd);
    }


}
