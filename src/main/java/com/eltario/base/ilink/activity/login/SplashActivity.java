/*
 * Runs the launch screen: on every resume it asks the device-verify ability for the current
 * service address, and onNext reacts to the resulting events. A successful BaseConfigEvent decides
 * whether a welcome ad is shown (isShow), caches its image, stores the base URL and starts device
 * registration validation. A successful DeviceVerifyEvent then routes through doSuccess: to a
 * fingerprint or gesture lock, to a server session check, or to the login screen. The session
 * callback goes on to HomeActivity or to the IM login. Along the way the action bar and status bar
 * heights are saved into AppData for other screens.
 */
package com.eltario.base.ilink.activity.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.eltario.android.im.Preferences;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.config.SetLink;
import com.eltario.base.ilink.activity.config.SpecialActivity;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.lock.activity.GestureLockActivity;
import com.eltario.base.ilink.activity.lock.fingerprint.FingerprintActivity;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceVerifyAbility;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.BaseConfigEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceVerifyEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.apputils.MapDataUtils;
import com.eltario.baseabilitysdk.utils.imgs.SaveImgToLocalUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.json.JSONArray;

/**
 * Implements OnClickListener only for the retry label wired up in initView.
 */
public class SplashActivity extends DPBaseActivity implements View.OnClickListener {
    private static final String TAG = "SplashActivity";
    private boolean flag = true;
    /**
     * Copied from the stored IsShowADS value in onNext. When true, the success paths open screens
     * through SpecialActivity.SpecialActivityStart instead of a plain intent or the IM login.
     */
    private boolean isShow = false;
    private AVLoadingIndicatorView mAvLoadingIndicatorView;
    private TextView mTvRetry;

    /**
     * Receives the checkSession result started by checkSesion. On success it copies the stored
     * user name and token into the static UserData fields, sets the AVChatKit uid from the
     * returned model and marks the password as kept.
     */
    public CheckSessionCallBack checkSessionCallBack = new CheckSessionCallBack() {
        @Override
        public void doSuccess(UserInfoModel userInfo) {
            printCurrentTime(TAG, "checkSesion()_end");
            UserData.userName = UserData.getInstance().getUserName(SplashActivity.this);
            AVChatKit.setUid(userInfo.getU_id());
            UserData.TOKEN = AppData.getInstance().getToken(SplashActivity.this);
            AppData.getInstance().setToken(SplashActivity.this, AppData.getInstance().getToken(SplashActivity.this));
            UserData.getInstance().setIsKeepPassword(SplashActivity.this, true);
            // Only the isShow path finishes the splash here; the IM login path leaves it open.
            if (isShow) {
                SpecialActivity.SpecialActivityStart(SplashActivity.this, HomeActivity.class);
                finish();
            } else {
                printCurrentTime(TAG, "doLogin");
                IMManage.doLogin(SplashActivity.this, UserData.getInstance().getIMAccount(SplashActivity.this), UserData.getInstance().getIMToken(SplashActivity.this), "");
            }
        }

        @Override
        public void doFail(String msg) {
            // The toast appears only when a session string was stored, so a user with no saved
            // session reaches the login screen silently.
            if (!TextUtils.isEmpty(UserData.getInstance().getSession(getActivity())))
                ToastComponent.info(SplashActivity.this, "会话失效，请用账号登录");
            // Logs out of NIM and wipes the stored IM account, token and AVChatKit preferences
            // before the login screen opens.
            clearIMLoginInfo();
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };
    /**
     * Both fields are written by setStatusBarHeight; height is what ends up in
     * AppData.setState_height.
     */
    private boolean isNotchScreen;
    private int height;
    private AlertDialog.Builder mBuilder;

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_SCREEN_FULL = true;
        ALLOW_TITLEBAR_SHOW = false;
        // A "flag" extra of false ends the activity and the whole process. A missing extra counts
        // as true, so a normal launch proceeds.
        if (getIntent().getBooleanExtra("flag", true)) {
            super.onCreate(savedInstanceState);
        } else {
            finish();
            System.exit(0);
        }
        //保存标题栏(ActionBar)的高度
        TypedValue tv = new TypedValue();
        // The theme's actionBarSize is converted to pixels for the current density, e.g. 56dp at
        // density 3.0 gives 168px, which is stored for later layouts.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            AppData.getInstance().setActionBarHeigth(this, actionBarHeight);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address lookup runs again on every resume, which also resets
        // baseUrl_flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches start the same address lookup; the pre-M branch only adds a timing
            // marker first.
            getBaseUrl();
        } else {
            printCurrentTime(TAG, "getBaseUrl()_start");//       计时
            getBaseUrl();
        }

        setStatusBarHeight(getActivity());//设置状态栏的高度并保存
    }

    @Override
    protected void onDestroy() {
        // The dialog from DialogComponent is shared, so it is dismissed here to keep it from
        // outliving this activity's window.
        if (DialogComponent.getDialog() != null) {
            DialogComponent.getDialog().dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initTheme() {
        // Paired with onBackBasePressed below, which always passes true whatever it receives.
        ALLOW_GOBACK = false;
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .transparentNavigationBar()  //透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
                .barColor(R.color.white)  //修改颜色
                .statusBarDarkFont(true)   //修改图标颜色
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    protected void onBackBasePressed(boolean isEvent) {
        super.onBackBasePressed(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        mAvLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        // The indicator keeps spinning until an onNext branch hides it.
        mAvLoadingIndicatorView.show();
        mTvRetry = (TextView) findViewById(R.id.tv_retry);
        mTvRetry.setOnClickListener(this);
        // A tap anywhere on the root layout opens the SetLink screen, where the server address can
        // be changed.
        findViewById(R.id.rl_splash).setOnClickListener(view -> onDisplaySettingButton(SetLink.class));
    }

    @Override
    protected void initListener() {

    }

    /**
     * Makes sure only the first BaseConfigEvent after each getBaseUrl call is processed. Later
     * ones are ignored until getBaseUrl resets it.
     */
    boolean baseUrl_flag = false;

    /*获取地址*/
    private void getBaseUrl() {
        // Reset before the request so that the reply to this lookup is handled even after an
        // earlier one.
        baseUrl_flag = false;
        AppData.getInstance().setAppCode(this, IAppDefaultConfig.APP_CODE);
        DeviceVerifyAbility mDeviceVerifyAbility = (DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY);
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method returns before the request is sent, so this call
        // produces no BaseConfigEvent and the indicator stays visible.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        // Asks the server address of the setting (SetLink); with none set it is the default gateway.
        mDeviceVerifyAbility.getCurrentServiceUrl(SplashActivity.this,"/ilink-common/bus/getCurrentServiceUrl", AppData.getInstance().getBaseUrl(this), "DD74F408961466C2F2EA563A77885227",true);
    }

    /*    验证设备是否合法  */
    private void validateDeviceReg() {
        // The outcome is handled by the DeviceVerifyEvent branch of onNext, which calls doSuccess
        // on success.
        DeviceVerifyAbility mdeVerifyAbility = (DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY);
        mdeVerifyAbility.validateDeviceReg(this, "/ilink-device/bus/validateDeviceReg", "DD74F408961466C2F2EA563A77885219", true);
    }

    /**
     * The order of the checks sets priority: a fingerprint lock wins over a gesture lock, which
     * wins over a stored user code. For example, with both locks enabled only FingerprintActivity
     * opens.
     */
    public void doSuccess() {
        printCurrentTime(TAG, "doSuccess()_start");
        if (SPUtils.getInstance(this).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK)) {//指纹解锁页面
            jumpToActivity(FingerprintActivity.class);
            finish();
        } else if (SPUtils.getInstance(this).getBoolean(IAppDefaultConfig.GESTURE_LOCK)) {//手势解锁页面
            jumpToActivityThenFinish(GestureLockActivity.class);
        } else if (!TextUtils.isEmpty(UserData.getInstance().getUserCode(this))) {
            printCurrentTime(TAG, "checkSesion()_start");
            checkSesion();
        } else {//登录页面
            if (isShow) {
                SpecialActivity.SpecialActivityStart(SplashActivity.this, LoginActivity.class);
            } else {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                // When MapDataUtils holds a "schemaData" entry, the login screen is started with
                // FLAG_ACTIVITY_NEW_TASK.
                if (MapDataUtils.getInstance().get("schemaData") != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intent);
            }
            finish();
        }
    }

    /*  校验会话是否有效  */
    private void checkSesion() {
        LoginAbility mLoginAbility = (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
        mLoginAbility.checkSession(this, "/ilink-user/bus/checkSession", "DD74F408961466C2F2EA563A77885221", true, checkSessionCallBack);
    }

    @Override
    protected void onNext(BaseEvent event) {
        if ((event instanceof BaseConfigEvent) && !baseUrl_flag) {
            printCurrentTime(TAG, "getBaseUrl()_end");//       计时
            baseUrl_flag = true;
            BaseConfigEvent baseConfigEvent = (BaseConfigEvent) event;
            if (baseConfigEvent.isSuccess()) {
                JSONArray welcome_page = null;
                welcome_page = AppData.getInstance().getWelcome_page(this);
                if (welcome_page != null) {
                    try {
                        // The ad flag is "1" only when the first entry has a non-empty "id". For
                        // example, [{"id":"a1","imgUrl":"…"}] gives "1", while [] gives "0".
                        if (welcome_page.length() == 0 || welcome_page.getJSONObject(0) == null || TextUtils.isEmpty(welcome_page.getJSONObject(0).getString("id"))) {//   若服务器无广告配置信息
                            AppData.getInstance().setIsShowADS(SplashActivity.this, "0");
                        } else {
                            AppData.getInstance().setIsShowADS(SplashActivity.this, "1");
                        }
                        // The image is downloaded only when SPUtils has no string under that id,
                        // so each id is fetched once. With an empty array, getJSONObject(0) throws
                        // here after the flag was already set to "0", and the catch below absorbs
                        // it.
                        if (TextUtils.isEmpty(SPUtils.getInstance(this).getString(welcome_page.getJSONObject(0).getString("id")))) {
                            SaveImgToLocalUtils.saveImg2Local(this, welcome_page.getJSONObject(0).getString("id"), welcome_page.getJSONObject(0).getString("imgUrl"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A missing welcome_page array also means no ad.
                    AppData.getInstance().setIsShowADS(SplashActivity.this, "0");
                }

                // isShow is read back from storage rather than from the local result, so it
                // follows whatever value was persisted above.
                if ("1".equals(AppData.getInstance().getIsShowADS(this))) {
                    isShow = true;
                } else {
                    isShow = false;
                }
                // Keeps the resolved base URL in SPUtils under "baseUrl" before device validation
                // starts.
                SPUtils.getInstance(SplashActivity.this).put("baseUrl", AppData.getInstance().getBaseUrl(SplashActivity.this));
                printCurrentTime(TAG, "validateDeviceReg()_start");
                validateDeviceReg();
            } else {
                // On a failed lookup the indicator is replaced by the retry label, and a dialog
                // reports that the network address could not be fetched. Both of its buttons only
                // close it.
                mAvLoadingIndicatorView.setVisibility(View.GONE);
                mTvRetry.setVisibility(View.VISIBLE);
                DialogComponent.setDialogCustomDouble(this, "获取网络地址失败!", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                    @Override
                    public void doConfirm() {

                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }
        }

        // Unlike the config branch, this branch has no guard flag, so every DeviceVerifyEvent that
        // arrives triggers routing or an error.
        if (event instanceof DeviceVerifyEvent) {
            printCurrentTime(TAG, "validateDeviceReg()_end");
            mAvLoadingIndicatorView.setVisibility(View.GONE);
            DeviceVerifyEvent mDeviceVerifyEvent = (DeviceVerifyEvent) event;
            if (mDeviceVerifyEvent.isSuccess()) {
                doSuccess();
            } else {
                // A failure with no message just closes the splash. With a message, the message is
                // shown and the retry label appears.
                if (TextUtils.isEmpty(mDeviceVerifyEvent.getmMsg())) {
                    finish();
                } else {
                    DialogComponent.setDialogCustomDouble(this, mDeviceVerifyEvent.getmMsg(), "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                        @Override
                        public void doConfirm() {
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
                    mAvLoadingIndicatorView.setVisibility(View.GONE);
                    mTvRetry.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only swaps the indicator and the label back; no request is sent from here.
            case R.id.tv_retry:
                mAvLoadingIndicatorView.setVisibility(View.VISIBLE);
                mTvRetry.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void setStatusBarHeight(final Context context) {
        // On API 28 and above the window is laid out full screen into the short-edge cutout area.
        // The height is then measured each time insets are applied, so it is stored later rather
        // than during this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            View decorView = getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    DisplayCutout cutout = insets.getDisplayCutout();
                    // No cutout means the system "status_bar_height" dimension is used.
                    if (cutout == null) {
                        Log.i("status_bar_height", "cutout==null, is not notch screen");
                        isNotchScreen = false;
                        Resources resources = context.getResources();
                        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                        if (!isNotchScreen) {
                            height = resources.getDimensionPixelSize(resourceId);
                        }
                    } else {
                        List<Rect> rects = cutout.getBoundingRects();
                        // A cutout with no bounding rects leaves height at its previous value.
                        if (rects == null || rects.size() == 0) {
                            Log.i("status_bar_height", "rects==null || rects.size()==0, is not notch screen");
                            isNotchScreen = true;
                        } else {
                            Log.i("status_bar_height", "rect size:" + rects.size());
                            isNotchScreen = true;
                            // Each pass assigns the same safe top inset. For example, a 1-rect
                            // cutout with a safe inset of 80 stores 80.
                            for (Rect rect : rects) {
                                height = cutout.getSafeInsetTop();//这是手机顶部的状态栏
                            }
                        }
                    }
                    AppData.getInstance().setState_height(SplashActivity.this, height);
                    return insets;
                }
            });

        } else {
            // Below API 28, isNotchScreen is never assigned in this class and stays false, so the
            // system dimension is always used and stored at once.
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (!isNotchScreen) {
                height = resources.getDimensionPixelSize(resourceId);
            }
            AppData.getInstance().setState_height(SplashActivity.this, height);
        }
    }

    /**
     * Called from checkSessionCallBack.doFail before the login screen opens.
     */
    public void clearIMLoginInfo() {
        //清除云信登录状态
        NIMClient.getService(AuthService.class).logout();
        saveLoginInfo("", "");
        // 清空历史登录信息
        getSharedPreferences("AVChatKit", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    /**
     * Blank strings overwrite the account and token kept in Preferences for the IM client.
     */
    private static void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
