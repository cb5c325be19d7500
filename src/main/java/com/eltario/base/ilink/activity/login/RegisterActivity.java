/*
 * Registration variant of the phone-check screen. It sets its own title and button text, and
 * `submit` sends the inherited `userPhone` to the register check. When a `CheckPhoneEvent`
 * succeeds it opens code verification in register mode and finishes; when it fails it shows the
 * server message.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.activity.CheckVCodeActivity;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckPhoneEvent;

import me.pelnelor.common.toast.QToast;

public class RegisterActivity extends CheckPhoneActivity {

    @Override
    public void setPageUI() {
        tv_title.setText(R.string.register_title1);
        tv_ok.setText(R.string.sign_up);
    }

    @Override
    public void submit() {
        registerCheck();
    }

    private void registerCheck(){
        LoginAbility loginAbility= (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        loginAbility.registerCheck(this,"/register/registerCheck","DD74F408961466C2F2EA563A77885221",userPhone,true);
    }

    @Override
    protected void onNext(BaseEvent baseEvent) {
        // The base class handles the event first, then the register-specific reaction follows.
        super.onNext(baseEvent);
        if (baseEvent instanceof CheckPhoneEvent) {
            //检查手机号码
            CheckPhoneEvent checkPhoneEvent = (CheckPhoneEvent) baseEvent;
            //调到验证码界面
            if (checkPhoneEvent.isSuccess()) {
                checkPhoneEvent.setSuccess(false);
                // A missing phone or one shorter than 11 characters leaves the screen open with no
                // message.
                if (userPhone != null && userPhone.length() >= 11) {
                    CheckVCodeActivity.start(this, userPhone, true, Constant.REGISTER);
                    finish();
                }
            } else {
                // On failure the message returned with the event is shown as a toast.
                QToast.show(checkPhoneEvent.getmMsg());
            }
        }
    }

}
