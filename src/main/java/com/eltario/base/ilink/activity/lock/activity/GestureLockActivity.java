/*
 * Acts as the lock screen: it hosts DPLockFragment in fl_lock and, once a gesture is verified,
 * revalidates the server session before letting the user into the app. A successful
 * GestureLockInEvent triggers checkSesion. That call goes through LoginAbility, and the result
 * arrives in checkSessionCallBack; onNextNew also handles the same result when it comes as a
 * CheckSessionEvent. On success, both paths store the user name and token in UserData and AppData,
 * set the AV chat uid and log into IM. A successful GetUIMTokenEvent in onNext then opens
 * HomeActivity. Any failed session or token step shows a dialog, opens LoginActivity and finishes
 * this activity.
 */
package com.eltario.base.ilink.activity.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.lock.event.GestureLockInEvent;
import com.eltario.base.ilink.activity.lock.fragment.DPLockFragment;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckSessionEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.GetUIMTokenEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.JWTValidateEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.ilink.avchatkit.AVChatKit;

public class GestureLockActivity extends DPBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesturelock;
    }

    DPLockFragment mDpLockFragment;

    FrameLayout lockContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off the base title bar for the lock screen. It is set before super.onCreate runs,
        // so the flag is already in place during the base class's creation.
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Unlike LockSettingActivity, no arguments are passed to the fragment here.
        mDpLockFragment = new DPLockFragment();
        lockContainer = (FrameLayout) findViewById(R.id.fl_lock);
        showFragment(R.id.fl_lock, mDpLockFragment);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    private void checkSesion(){
        LoginAbility ability = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        // Sends the session check to "/ilink-user/bus/checkSession". The success or failure is
        // delivered to checkSessionCallBack below.
        ability.checkSession(this,"/ilink-user/bus/checkSession","APP_KEY_PLACEHOLDER",false,checkSessionCallBack);

    }

    public com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack checkSessionCallBack = new CheckSessionCallBack() {
        @Override
        public void doSuccess(UserInfoModel user) {
            // The name and token go into UserData statics and AppData storage before the IM login,
            // which reads the IM account and token through UserData.
            UserData.userName = user.getUser_name();
            AVChatKit.setUid(user.getU_id());
            UserData.TOKEN = user.getToken();
            AppData.getInstance().setToken(GestureLockActivity.this, user.getToken());
            IMManage.doLogin(GestureLockActivity.this, UserData.getInstance().getIMAccount(GestureLockActivity.this), UserData.getInstance().getIMToken(GestureLockActivity.this), "");

        }

        @Override
        public void doFail(String error) {
            // The dialog is shown and LoginActivity is started straight away, then this activity
            // finishes, so a failed session always leads back to account login.
            DialogComponent.setDialogCustomSingle(GestureLockActivity.this, "会话失效，请用账号登录", getString(R.string.iknow), null);
            Intent intent1 = new Intent(GestureLockActivity.this, LoginActivity.class);
            startActivity(intent1);
            GestureLockActivity.this.finish();
        }
    };

    @Override
    protected void onNext(BaseEvent baseEvent) {
        if (baseEvent instanceof GetUIMTokenEvent) {
            GetUIMTokenEvent getUIMTokenEvent = (GetUIMTokenEvent) baseEvent;
            // On success the token is stored again and the app moves to HomeActivity, removing the
            // lock screen from the back stack. On failure the steps match a failed session check.
            if(getUIMTokenEvent.isSuccess()){
                UserInfoModel user = getUIMTokenEvent.getUser();
                UserData.userName = user.getUser_name();
                UserData.TOKEN = user.getToken();
                AppData.getInstance().setToken(this,user.getToken());
                jumpToActivityThenFinish(HomeActivity.class);
            }else{
                DialogComponent.setDialogCustomSingle(this, "·，请用账号登录", getString(R.string.iknow), null);
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                this.finish();
            }
        }
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if(baseEvent instanceof GestureLockInEvent){
            GestureLockInEvent event = (GestureLockInEvent) baseEvent;
            // A failed gesture only shows a dialog, so the user stays on this screen and can try
            // again. The return skips the other event checks.
            if(event.isSuccess()){
                checkSesion();
            }else{
                DialogComponent.setDialogCustomSingle(this, getString(R.string.content_gesture_unlock_fail), getString(R.string.iknow), null);
            }
            return;
        }
        if(baseEvent instanceof CheckSessionEvent){
            CheckSessionEvent checkSessionEvent = (CheckSessionEvent) baseEvent;
            // Does the same work as checkSessionCallBack for session results that arrive as
            // events.
            if(checkSessionEvent.isSuccess()){
                UserInfoModel user = checkSessionEvent.getUser();
                UserData.userName = user.getUser_name();
                AVChatKit.setUid(user.getU_id());
                UserData.TOKEN = user.getToken();
                AppData.getInstance().setToken(this,user.getToken());
                IMManage.doLogin(this,UserData.getInstance().getIMAccount(this),UserData.getInstance().getIMToken(this),"");
            }else{
                DialogComponent.setDialogCustomSingle(this, "会话失效，请用账号登录", getString(R.string.iknow), null);
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                this.finish();
            }
        }
        if(baseEvent instanceof JWTValidateEvent){
            JWTValidateEvent jwtValidateEvent = (JWTValidateEvent) baseEvent;
            jwtValidateEvent.isSuccess();
        }
    }

}
