/*
 * Fingerprint unlock screen without a title bar. initData checks for enrolled fingerprints and
 * starts one authentication through FingerprintHelper. A match calls checkSession, which checks
 * the session on the server and then fills static user state before calling IMManage.doLogin with
 * an empty type, so a successful NIM login opens HomeActivity and finishes this screen. A failed
 * session check or the account link leads to LoginActivity, and onDestroy cancels any scan still
 * pending.
 */
package com.eltario.base.ilink.activity.lock.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.ilink.avchatkit.AVChatKit;

/**
 * 指纹解锁页（启动页在开启了指纹锁时打开）：指纹验证通过后校验会话并登录云信，会话失效或选择
 * 账号登录时到登录页。
 */
public class FingerprintActivity extends DPBaseActivity {
    private FingerprintHelper fingerprintHelper;
    private TextView tv_fingerprint_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is hidden; it is set before super.onCreate so the base class sees it.
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fingerprint;
    }

    @Override
    protected void initView() {
        tv_fingerprint_hint = findViewById(R.id.tv_fingerprint_hint);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_fingerprint_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    @Override
    protected void initData() {
        fingerprintHelper = new FingerprintHelper(this, "KEY");
        // Without fingerprint hardware or an enrolled finger, only a hint is shown and no scan
        // starts. The account link still leads to login.
        if (!fingerprintHelper.hasEnrolledFingerprints()) {
            tv_fingerprint_hint.setText("当前设备未录入指纹，请用账号登录");
            return;
        }
        // A finger that does not match only updates the hint while the scan keeps running.
        // onAuthenticationError ends the scan and shows the system's error text.
        fingerprintHelper.authenticate(new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                checkSession();
            }

            @Override
            public void onAuthenticationFailed() {
                tv_fingerprint_hint.setText("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                tv_fingerprint_hint.setText(errString);
            }
        });
    }

    private void checkSession() {
        LoginAbility ability = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        ability.checkSession(this, "/ilink-user/bus/checkSession", "DD74F408961466C2F2EA563A77885221", true, new CheckSessionCallBack() {
            @Override
            public void doSuccess(UserInfoModel user) {
                // The user name, uid and token are stored before the NIM login starts, so these
                // static fields are filled before HomeActivity opens.
                UserData.userName = UserData.getInstance().getUserName(FingerprintActivity.this);
                AVChatKit.setUid(user.getU_id());
                UserData.TOKEN = AppData.getInstance().getToken(FingerprintActivity.this);
                // An empty type makes doLogin open HomeActivity and finish this screen after the
                // login succeeds.
                IMManage.doLogin(FingerprintActivity.this, UserData.getInstance().getIMAccount(FingerprintActivity.this), UserData.getInstance().getIMToken(FingerprintActivity.this), "");
            }

            @Override
            public void doFail(String msg) {
                // Shows the dialog and then goes to the login page.
                DialogComponent.setDialogCustomSingle(FingerprintActivity.this, "会话失效，请用账号登录", getString(R.string.iknow), null);
                toLogin();
            }
        });
    }

    private void toLogin() {
        // This screen is finished so that back from the login page does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The helper exists only after initData has run, hence the null check. Cancelling stops
        // the sensor scan, so no callback arrives after destroy.
        if (fingerprintHelper != null) {
            fingerprintHelper.cancel();
        }
        super.onDestroy();
    }
}
