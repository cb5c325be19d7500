/*
 * Shows the security settings screen with a gesture-lock switch, a fingerprint-lock switch that
 * cannot be on together with it, and a sandbox status line. initData reads both switch states from
 * SPUtils and the sandbox flag from AppData. The switch listeners set in initListener then guard
 * each change: they need the remembered-password setting, and they refuse to turn one lock on
 * while the other's flag is stored. Toggling the gesture switch either way opens
 * LockSettingActivity, and the result comes back through onNext as gesture-lock events. The
 * fingerprint switch instead writes FINGERPRINT_LOCK directly once isHasFrigerprint confirms
 * enrolment, and onActivityResult checks enrolment again after a trip to system settings.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.lock.activity.LockSettingActivity;
import com.eltario.base.ilink.activity.lock.event.GestureLockEvent;
import com.eltario.base.ilink.activity.lock.event.GestureLockNosuccessEvent;
import com.eltario.base.ilink.activity.lock.fingerprint.FingerprintHelper;
import com.eltario.base.ilink.activity.lock.fragment.DPLockFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.list.MenuItem;
import com.eltario.baseabilitysdk.view.list.SwitchButtonListItem;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

public class SafeManageActivity extends DPBaseActivity implements OnLimitClickListener {

    private SwitchButtonListItem mSwitchButtonListItem;
    private SwitchButtonListItem fingerprint_lock;
    /**
     * Value the user last asked for on the gesture switch; onNext uses it to put the switch back
     * when gesture setup fails or is cancelled.
     */
    private boolean mSwitchButtonLock;

    public static boolean isSuccess;

    private boolean mSwitchButtonLockF =true;
    private FingerprintHelper fingerprintHelper;

    @Override
    protected void initView() {
        mSwitchButtonListItem = (SwitchButtonListItem) findViewById(R.id.swb_lock);
        fingerprint_lock = (SwitchButtonListItem) findViewById(R.id.fingerprint_lock);

        new OnLimitClickHelper(this);
    }

    @Override
    protected void initListener() {
        setTitleBarText(getString(R.string.safely_management));

        // Gesture switch: both switching on and switching off go through LockSettingActivity, and
        // this listener only reads GESTURE_LOCK, never writes it.
        mSwitchButtonListItem.getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a kept password the change is refused and the switch is put back to its
                // previous value.
                if (!UserData.getInstance().getIsKeepPassword(SafeManageActivity.this)) {
                    DialogComponent.setDialogCustomSingle(SafeManageActivity.this, getString(R.string.content_open_remember_password), getString(R.string.iknow), null);
                    mSwitchButtonListItem.setChecked(!isChecked);
                    return;
                }

                // Only switching on is blocked by a stored fingerprint lock; switching the gesture
                // lock off passes this check.
                if (isChecked && SPUtils.getInstance(SafeManageActivity.this).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK)) {
                    ToastComponent.info(SafeManageActivity.this, getString(R.string.toast_close_finger_login));
                    mSwitchButtonListItem.setChecked(!isChecked);
                    return;
                }

                mSwitchButtonLock = isChecked;

                // isEnable tells the lock screen which way the user toggled, and
                // DPLockFragment.STATE1 is passed under the key state.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEnable", isChecked);
                bundle.putString("state", DPLockFragment.STATE1);
                jumpToActivity(LockSettingActivity.class, bundle);

            }
        });

        fingerprint_lock.getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!UserData.getInstance().getIsKeepPassword(SafeManageActivity.this)) {
                    DialogComponent.setDialogCustomSingle(SafeManageActivity.this, getString(R.string.content_open_remember_password), getString(R.string.iknow), null);
                    // Unlike the gesture switch, this forces the switch off rather than flipping
                    // it back to its previous value.
                    fingerprint_lock.setChecked(false);
                    return;
                }

                // Sets back from a fresh enrolment check; when nothing is enrolled it also shows a
                // dialog offering the system settings.
                isHasFrigerprint();
                if (back) {
                    if (isChecked && SPUtils.getInstance(SafeManageActivity.this).getBoolean(IAppDefaultConfig.GESTURE_LOCK)) {
                        ToastComponent.info(SafeManageActivity.this, getString(R.string.toast_close_finger_login));
                        fingerprint_lock.setChecked(!isChecked);
                        return;
                    }
                } else if (isChecked) {
                    fingerprint_lock.setChecked(!isChecked);
                    return;
                }


                // Stored at once; initData reads this key to restore the switch, and the gesture
                // listener reads it to block turning the gesture lock on.
                SPUtils.getInstance(SafeManageActivity.this).put(IAppDefaultConfig.FINGERPRINT_LOCK, isChecked);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safemanage;
    }

    @Override
    protected void initData() {
        // Sandbox status text: 已开启 means enabled, 未开启 means not enabled.
        if(AppData.getInstance().getZzyIsSccuess()){
            MenuItem menu1 = (MenuItem) findViewById(R.id.sandbox);
            menu1.setDescriptionText("已开启");
        }else{
            MenuItem menu1 = (MenuItem) findViewById(R.id.sandbox);
            menu1.setDescriptionText("未开启");
        }


        // Restores both switches from the flags kept in SPUtils.
        mSwitchButtonListItem.setChecked(SPUtils.getInstance(this).getBoolean(IAppDefaultConfig.GESTURE_LOCK));
        fingerprint_lock.setChecked(SPUtils.getInstance(this).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Passing true installs the same gesture-switch listener that initListener sets; passing false
     * leaves the current listener in place.
     */
    public void setSwitchButtonLisener(boolean isChecked){
        if(isChecked){
            mSwitchButtonListItem.getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 未记住密码时不能设置手势密码
                    if (!UserData.getInstance().getIsKeepPassword(SafeManageActivity.this)) {
                        DialogComponent.setDialogCustomSingle(SafeManageActivity.this, getString(R.string.content_open_remember_password), getString(R.string.iknow), null);
                        mSwitchButtonListItem.setChecked(!isChecked);
                        return;
                    }

                    if (isChecked && SPUtils.getInstance(SafeManageActivity.this).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK)) {
                        ToastComponent.info(SafeManageActivity.this, getString(R.string.toast_close_finger_login));
                        mSwitchButtonListItem.setChecked(!isChecked);
                        return;
                    }

                    mSwitchButtonLock = isChecked;
                    // 跳转到手势密码设置页进行输入

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isEnable", isChecked);
                    bundle.putString("state", DPLockFragment.STATE1);
                    jumpToActivity(LockSettingActivity.class, bundle);

                }
            });
        }
    }

    /**
     * Result of the last isHasFrigerprint call: true when the device has at least one enrolled
     * fingerprint.
     */
    boolean back =false;

    public void isHasFrigerprint(){
        // A new helper is built on each check, so the result reflects the device at call time, for
        // example after returning from settings.
        fingerprintHelper = new FingerprintHelper(SafeManageActivity.this, "KEY");
        // 没有指纹信息
        if (!fingerprintHelper.hasEnrolledFingerprints()) {
            DialogComponent.setDialogCustomDouble(SafeManageActivity.this, "当前设备未录入指纹,是否去设置", "取消", "去设置", new DialogComponent.CallBackDoubleButton() {

                @Override
                public void doConfirm() {
                    //跳转到系统设置界面
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    // Request code 88 is the one onActivityResult uses to run the enrolment check
                    // again.
                    startActivityForResult(intent, 88);
                }

                @Override
                public void doCancel() {
                }
            });
            back =false;
        } else {
            back =true;
        }
    }

    /**
     * 前往设置回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // RESULT_OK and 200 are accepted. System settings sets no result, so
        // request 88 is handled whatever the result code. Enrolment is checked again, and the
        // switch follows the result.
        if (resultCode == 200||resultCode ==RESULT_OK||requestCode == 88) {
            // Example: the user enrols a finger in settings and returns, back becomes true and the
            // switch turns on; if still nothing is enrolled, the dialog appears again and the
            // switch is set off.
            if (requestCode == 88) {
                isHasFrigerprint();
                if (back){
                    fingerprint_lock.setChecked(true);
                }else{
                    fingerprint_lock.setChecked(false);
                }
            }
        }

    }

    @Override
    protected void onNext(BaseEvent event) {
        // Results of the gesture setup started by the gesture switch arrive here.
        if (event instanceof GestureLockEvent) {

            if (((GestureLockEvent) event).isSuccess()) {

                SPUtils.getInstance(this).getBoolean(IAppDefaultConfig.GESTURE_LOCK);

            } else {

                // 取消开启手势密码
                SPUtils.getInstance(this).getBoolean(IAppDefaultConfig.GESTURE_LOCK);
                // Puts the switch opposite to what the user asked for. Example: the user asked for
                // on, so mSwitchButtonLock is true, the setup fails, and the switch shows off.
                mSwitchButtonListItem.getSwitchButton().setCheckedNoEvent(!mSwitchButtonLock);
            }
        } else if (event instanceof GestureLockNosuccessEvent) {
            // GestureLockNosuccessEvent sets the gesture switch directly from its success flag.
            if (((GestureLockNosuccessEvent) event).isSuccess()) {
                mSwitchButtonListItem.setChecked(true);
                mSwitchButtonLockF =true;
            }else{
                mSwitchButtonListItem.setChecked(false);
                mSwitchButtonLockF =true;
            }
        }
    }
}
