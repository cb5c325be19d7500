/*
 * Drives a settings screen. Rows open the language, font size and calendar screens, one row shows
 * the app's cache size and clears it after confirmation, and a lock switch handler opens
 * LockSettingActivity only when a password has been kept. The shown cache text lives in cache:
 * initListener fills it, the confirm callback refreshes it, and onClick reads it to choose between
 * the confirm dialog and the nothing-to-clear notice. mSwitchButtonLock and flag tie the switch
 * handler to onNext, so a switch change opens lock setting once and a later GestureLockEvent
 * re-arms it.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.lock.activity.LockSettingActivity;
import com.eltario.base.ilink.activity.lock.event.GestureLockEvent;
import com.eltario.base.ilink.activity.lock.fragment.DPLockFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.cache.DataCleanManager;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;

public class CommonActivity extends DPBaseActivity implements OnLimitClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * While true, switch changes are ignored. It is set true when lock setting is opened, and set
     * back to false by initData and by a GestureLockEvent in onNext.
     */
    private boolean mSwitchButtonLock = true;
    /**
     * Cache size text as last shown on screen; it is "0" whenever the size was reported as zero
     * bytes.
     */
    private String cache = "0";
    /**
     * Becomes true on the first switch change and stays true, so onNext acts on lock events only
     * after a switch has changed.
     */
    private boolean flag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.common_use));
    }

    @Override
    protected void initListener() {
        // One helper wrapping this activity serves all four rows, so each row's click reaches
        // onClick below through it.
        OnLimitClickHelper limitClickHelper=new OnLimitClickHelper(this);
        findViewById(R.id.rl_language).setOnClickListener(limitClickHelper);
        findViewById(R.id.clearcach_mi).setOnClickListener(limitClickHelper);
        // The size comes back as formatted text; a result of exactly "0.0Byte" or "0.0byte" is
        // turned into "0" so the click check treats it as empty.
        cache = DataCleanManager.getCacheSize(this);
        if ("0.0Byte".equals(cache) || "0.0byte".equals(cache)) {
            cache = "0";
        }
        TextView textView = findViewById(R.id.tv_clearcach_mi);
        textView.setText(cache);
        findViewById(R.id.rl_modify_textSize).setOnClickListener(limitClickHelper);
        findViewById(R.id.rl_calendar_settings).setOnClickListener(limitClickHelper);
    }

    @Override
    protected void initData() {
        // Starts with the switch unlocked so the first change on the lock switch is handled.
        mSwitchButtonLock = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        flag=true;
        switch (compoundButton.getId()) {
            //设置锁
            case R.id.swb_lock:
                // Blocks another change from being handled while the lock setting flow started
                // here is still pending.
                if (!mSwitchButtonLock) {
                    //如果没有保存密码则提示
                    boolean isKeepPassword = UserData.getInstance().getIsKeepPassword(this);
                    if (!isKeepPassword) {
                        // Without a kept password nothing is opened and mSwitchButtonLock stays
                        // false, so the next change shows this notice again.
                        DialogComponent.setDialogCustomSingle(this, getString(R.string.remember_password), getString(R.string.iknow),
                                null);
                    } else {
                        // Set before the jump so further changes are ignored until onNext receives
                        // the lock event.
                        mSwitchButtonLock = true;
                        //跳转手势密码，状态为绘制
                        Bundle bundle = new Bundle();
                        // Passes the switch's new checked state on to the lock setting screen.
                        bundle.putBoolean("isEnable", isChecked);
                        bundle.putString("state", DPLockFragment.STATE1);
                        jumpToActivity(LockSettingActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_language:
                jumpToActivity(LanguageSettingActivity.class);
                break;
            case R.id.clearcach_mi:
                // Zero sizes are stored as "0", so this sends the empty case to the no-cache
                // notice. Any other text, such as "2.3MB", asks for confirmation first.
                if (!"0.0Byte".equals(cache) && !"0".equals(cache)) {
                    DialogComponent.setDialogCustomDouble(this, getString(R.string.clear_the_cache), getString(R.string.cancel), getString(R.string.ok), new DialogComponent.CallBackDoubleButton() {
                        @Override
                        public void doConfirm() {
                            DataCleanManager.cleanInternalCache(CommonActivity.this);
                            // Reads the size again after clearing, so the label shows what is left
                            // instead of assuming zero. The same zero-byte normalization keeps the
                            // next click check correct.
                            cache = DataCleanManager.getCacheSize(CommonActivity.this);
                            if ("0.0Byte".equals(cache) || "0.0byte".equals(cache)) {
                                cache = "0";
                            }
                            TextView textView = findViewById(R.id.tv_clearcach_mi);
                            textView.setText(cache);
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                } else {
                    DialogComponent.setDialogCustomSingle(this, getString(R.string.no_cache), getString(R.string.iknow),
                            null);
                }
                break;
            case R.id.rl_modify_textSize:
                //字体大小
                jumpToActivity(FontSizeActivity.class);
                break;
            case R.id.rl_calendar_settings:
                //日历设置
                jumpToActivity(CalendarSettingsActivity.class);
                break;
        }
    }

    @Override
    public void onNext(BaseEvent baseEvent) {
        // Ignores lock events that arrive before any switch change.
        if (baseEvent instanceof GestureLockEvent&&flag) {
            GestureLockEvent type = (GestureLockEvent) baseEvent;
            type.isSuccess();
            // Re-arms the switch so it can start the lock flow again.
            mSwitchButtonLock = false;
        }
    }
}
