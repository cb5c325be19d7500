/*
 * Runs the attendance clock-in map screen: it tracks the device with the AMap location client,
 * compares each fix with the clock-in addresses fetched from the attendance service, and decides
 * whether a punch is in range (clockin_type 1) or outside (clockin_type 2). Enabling my-location
 * on the map makes the map call activate, which checks permissions and starts the client. The
 * first good fix in onLocationChanged sends getClockinInfo once, and every fix then runs
 * refreshClockinUI to update the labels, the button, the markers and the range circles. A tap on
 * the punch bar checks the rules for the current mode and calls clockCard, which submits through
 * ClockInHelper. A background thread posts to MyHandler each second so the button shows the time
 * and the current label. Almost all state lives in fields shared by these callbacks, so the order
 * in which they set one another matters.
 */
package com.lorrirex.ilink.attendance.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.FastClockinEvent;
import com.eltario.baseabilitysdk.event.notice.FastClockEvent;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.Worldtoimg;
import com.eltario.baseabilitysdk.utils.fileutils.BitmapUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.thread.DefaultExecutorSupplier;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.callback.ClockInCallBack;
import com.lorrirex.ilink.attendance.callback.GetClockInInfoCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;
import com.lorrirex.ilink.attendance.utils.ClockInHelper;
import com.lorrirex.ilink.attendance.view.OutsidePopupDialog;
import com.zhangke.zlog.ZLog;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity plays several map roles at once: it is the map's LocationSource
 * (activate/deactivate), the listener that receives client fixes, the adapter that builds marker
 * info windows, and the listener for reverse-geocode results.
 */
public class LocationActivity extends AppCompatActivity implements
        LocationSource, AMapLocationListener, AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        GeocodeSearch.OnGeocodeSearchListener {
    private AMap aMap;
    private MapView mapView;
    private TextView btn_check_in;
    private LinearLayout ll_re_location;
    private EditText et_remark;
    private float MAX_CLOCK_DISTANCE = 10000f;
    /**
     * Accuracy threshold in meters: a fix whose reported accuracy is worse than 100 while Wi-Fi is
     * switched off makes the open-Wi-Fi banner visible.
     */
    private int BEST_ACCURACY = 100;
    /**
     * Milliseconds between continuous location requests, handed to the client option in
     * initLocation.
     */
    private int LOCATION_TIME = 2000;
    private View top_flag;
    private int PICK_AVATAR_REQUEST = 2;
    /**
     * Latest device position. It is seeded from the launching intent's "latLng" extra and replaced
     * on every successful fix. clockCard refuses to submit while it is null, and refreshClockinUI
     * does nothing without it.
     */
    private LatLng locLatLng = null;
    private LatLng comLatLng = null;
    private String attendanceDate;

    /**
     * Set to the clock-in range of the nearest address each time getNearMeAddress runs.
     */
    private float radius = 200;
    private Circle circle;

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private OnLocationChangedListener mListener = null;
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 0;
    /**
     * Text shown after the clock on the punch button. MyHandler rewrites the button every second,
     * so changing this field is enough to change what the user sees. It starts as the "cannot
     * clock" label.
     */
    private String strClockType = "无法打卡";
    String strAddress = "";

    /**
     * 1 when the last fix fell inside some address's range, 2 when it fell outside.
     * refreshClockinUI sets it, and it selects the tap-time validation rules, the self marker's
     * title and whether the info window shows its status icon.
     */
    private int clockin_type = 1;
    /**
     * 1 for an on-duty punch and 2 for an off-duty punch. It comes from the server's clockin_desc
     * "in"/"out" and moves from 1 to 2 after an on-duty punch succeeds.
     */
    private int clockin_flag = 1;
    /**
     * 1 for a first punch and 2 for updating an existing off-duty punch. It becomes 2 when the
     * server already holds a flag-2 record, or after an off-duty or early-leave punch succeeds.
     */
    private int clockin_oper = 1;
    private String remarks = "";

    TimeThread timeThread;
    private MyHandler mHandler;
    /**
     * Becomes true after a successful fix and is reset by the relocate button, so clockCard waits
     * until a fresh fix has arrived.
     */
    private boolean isInited = false;

    /**
     * Keeps the address markers and their range circles from being added more than once. They are
     * added on the first refresh that has addresses.
     */
    private boolean companyMarkerDrew;

    private String clockStartTime;
    private String clockEndTime;
    private LinearLayout ll_clock;
    private LinearLayout ll_open_wifi;
    private RelativeLayout rl_open_wifi;
    private ImageView iv_img;
    private ImageView iv_del;
    private ImageView iv_camera;

    private String compressPath1;
    /**
     * Work-day flag from the server. The early-leave prompt in clockCard is only considered while
     * it equals 1.
     */
    private int isWorkDay = 1;
    /**
     * Forces refreshClockinUI to rebuild the self marker instead of moving it. It is set when the
     * in-range or outside status flips and when a downloaded avatar arrives.
     */
    private boolean refreshMyMarker;
    private String groupId = "";
    /**
     * True when the server gave no start or end time. This skips the early-leave check, including
     * the parse of clockEndTime.
     */
    private boolean isNotWork = false;
    private Marker mySelfMarker;
    private Bitmap bitmap;

    /**
     * Id returned by the attachment upload. Empty means no picture is attached, which blocks an
     * outside punch when the outside rules need a picture.
     */
    private String fileId = "";
    private List<ClockinInfoModel.ClockinAddressDataBean> clockAddressData = new ArrayList<>();
    private List<ClockinInfoModel.ClockinAddressDataBean> clockNearAddressData = new ArrayList<>();

    private String frequency_id;
    /**
     * Nearest clock-in address, chosen by getNearMeAddress. It stays null until a refresh has
     * addresses to choose from, and while it is null clockCard refuses to submit and no self
     * marker is drawn.
     */
    private ClockinInfoModel.ClockinAddressDataBean addressDataBean = null;
    /**
     * Nearest address, recorded in the in-range branch of refreshClockinUI.
     */
    ClockinInfoModel.ClockinAddressDataBean clockinBean;
    /**
     * True after a successful fix and false after location errors 12 or 13. clockCard uses it to
     * decide whether to offer the location settings screen.
     */
    private boolean isOpenLocation = false;
    /**
     * Outside-punch policy from the server: whether outside punches are allowed, and whether they
     * need approval, a remark or a picture.
     */
    private ClockinInfoModel.OutsideBean outsideBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive each activity lifecycle call. onCreate is forwarded here, and
        // onResume, onPause, onSaveInstanceState and onDestroy are forwarded below.
        mapView.onCreate(savedInstanceState);
        btn_check_in = (TextView) findViewById(R.id.btn_check_in);
        ll_re_location = (LinearLayout) findViewById(R.id.ll_re_location);
        et_remark = (EditText) findViewById(R.id.et_remark);
        top_flag = findViewById(R.id.top_flag);
        ll_clock = (LinearLayout) findViewById(R.id.ll_clock);
        // The punch bar stays disabled until getClockinInfo returns a record with an attendance
        // group.
        ll_clock.setEnabled(false);
        ll_open_wifi = (LinearLayout) findViewById(R.id.ll_open_wifi);
        rl_open_wifi = (RelativeLayout) findViewById(R.id.rl_open_wifi);
        iv_camera = (ImageView) findViewById(R.id.iv_camera);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        iv_del = (ImageView) findViewById(R.id.iv_del);

        // Extras from the caller let the map center and the address show before the first fix
        // arrives.
        if (getIntent().getExtras() != null) {
            locLatLng = getIntent().getExtras().getParcelable("latLng");
            strAddress = getIntent().getExtras().getString("address");
        }

        // The handler must exist before initData starts TimeThread, because the thread posts to it
        // at once.
        mHandler = new MyHandler(this);

        // initView wires the map, and enabling my-location there leads to activate and the
        // location start. initData then starts the ticker and the event subscription, and
        // initListener attaches the click handlers.
        initTheme();
        initView();
        initData();
        initListener();
    }

    protected void initView() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();

        // Registering this activity as the location source and then enabling my-location makes the
        // map call activate, which is where permission checks and the location client begin.
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(false);

        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeColor(Color.argb(10, 0, 0, 180));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));
        // The built-in location dot is hidden. The avatar marker drawn by refreshClockinUI stands
        // for the user instead.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // With an initial position from the intent, the camera jumps there and the passed address
        // is shown before any fix.
        if (locLatLng != null) {
            moveToPostion(locLatLng);
            TextView tv_address = (TextView) findViewById(R.id.tv_address);
            tv_address.setText(strAddress);
        }
    }

    protected void initListener() {
        ll_re_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast repeat tap on the same view id is ignored, so a double tap cannot restart
                // locating twice.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                moveToPostion(locLatLng);
                // Stopping and then starting the client restarts continuous locating, so a fresh
                // fix follows.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
                // Clearing isInited makes clockCard reject taps until the restarted client
                // delivers a fix.
                isInited = false;
            }
        });

        ll_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remark is read at tap time. The outside rules check it, and clockCard sends
                // it with the punch.
                remarks = et_remark.getText().toString();
                // An empty groupId means getClockinInfo found no attendance group, or has not
                // returned yet.
                if (TextUtils.isEmpty(groupId)) {
                    ToastUtils.showToast(LocationActivity.this, getString(R.string.not_join_attendance), 0);
                    return;
                }

                // In range, no extra rule applies and the tap goes straight to clockCard.
                if (clockin_type == 1) {

                } else if (clockin_type == 2) {
                    // Outside rules are checked in order and the first one that fails shows its
                    // message and stops the tap. Forbidden comes first, then approval needed but
                    // not granted (a dialog offers to submit one), then a missing remark, then a
                    // missing picture. When outsideBean is null none of these rules apply.
                    if (outsideBean != null) {
                        if (outsideBean.getAllow().intValue() == 0) {
                            ToastComponent.info(LocationActivity.this, getString(R.string.oustside_tips));
                            return;
                        }
                        if (outsideBean.getAllow().intValue() == 1 && outsideBean.getNeedApproval().intValue() == 1 &&
                                outsideBean.getApproved().intValue() == 0) {
                            DialogComponent.setDialogCustomDouble(LocationActivity.this, getString(R.string.outside_tips1),
                                    getString(R.string.cancel), getString(R.string.submit_appr),
                                    new DialogComponent.CallBackDoubleButton() {
                                        @Override
                                        public void doConfirm() {
                                            new OutsidePopupDialog(LocationActivity.this).showPopupWindow();
                                        }

                                        @Override
                                        public void doCancel() {

                                        }
                                    });
                            return;
                        }
                        if (outsideBean.getAllow().intValue() == 1 && outsideBean.getNeedRemark().intValue() == 1 &&
                                StringUtils.isEmpty(remarks)) {
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.fill_remark_info), 0);
                            return;
                        }
                        if (outsideBean.getAllow().intValue() == 1 && outsideBean.getNeedPiture().intValue() == 1 &&
                                StringUtils.isEmpty(fileId)) {
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.upload_attachment), 0);
                            return;
                        }
                    }

                } else {
                    // Reached when clockin_type is neither 1 nor 2. In that case an update punch
                    // (clockin_oper 2) requires a remark.
                    if (clockin_oper == 2) {
                        if (StringUtils.isEmpty(remarks)) {
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.fill_remark_info), 0);
                            return;
                        }
                    }
                }
                clockCard();
            }
        });

        View iv_left = findViewById(R.id.iv_left);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_left.getLayoutParams();
        // The back arrow sits just below the status bar. Example: a height of 60 gives a 66 px top
        // margin, and a reported height of 0 falls back to 100, giving 110.
        int height = AppData.getInstance().getState_height(getBaseContext());
        if (height == 0) {
            height = 100;
        }
        layoutParams.topMargin = (height * 11) / 10;
        iv_left.setLayoutParams(layoutParams);

        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow broadcasts a refresh and hides the soft keyboard from the decor
                // view before finishing, so no keyboard remains on the screen underneath.
                sendRefreshBroadcast();
                View v = getWindow().peekDecorView();

                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                finish();
            }
        });

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFromGallery();
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the picture also clears fileId, so an outside punch that needs a
                // picture is blocked again.
                iv_camera.setVisibility(View.VISIBLE);
                iv_img.setImageDrawable(null);
                iv_del.setVisibility(View.GONE);
                compressPath1 = "";
                fileId = "";
            }
        });
        // Opens the system Wi-Fi settings from the banner that onLocationChanged shows when
        // accuracy is poor and Wi-Fi is off.
        rl_open_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the same intent twice, once through LocalBroadcastManager and once system-wide, so
     * receivers registered in either way are told to refresh. The back arrow and the back key both
     * call it.
     */
    private void sendRefreshBroadcast() {

        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                intent);

        sendBroadcast(intent);

    }

    protected void initData() {
        // Prepares the avatar early, so a text avatar is ready when the first self marker is
        // built.
        initUserHeadImg();

        // The ticker thread runs until onDestroy interrupts it.
        timeThread = new TimeThread();
        timeThread.start();
        // Subscribes to sticky bus events, including fast clock-in results posted elsewhere.
        onEventReceiveToMainThreadNew();
    }

    /**
     * Guards run in order: a fix must have arrived, location must be on, the position, nearest
     * address and address text must exist, and the attendance date must be known. Each failing
     * guard shows a message and returns without sending anything.
     */
    private void clockCard() {
        if (!isInited) {
            ToastUtils.showToast(this, getString(R.string.clock_init), 0);
            return;
        }
        // isOpenLocation is false before any successful fix or after location errors 12/13. In
        // that case the dialog offers the system location settings instead of punching.
        if (!isOpenLocation) {
            DialogComponent.setDialogCustomDouble(this, getString(R.string.open_location_permission),
                    getString(R.string.btn_cancel), getString(R.string.btn_confirm),
                    new DialogComponent.CallBackDoubleButton() {
                        @Override
                        public void doConfirm() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
            return;
        }

        if (locLatLng == null || addressDataBean == null
                || TextUtils.isEmpty(strAddress)) {
            ToastUtils.showToast(this, getString(R.string.failed_and_retry), 0);
            return;
        }
        if (TextUtils.isEmpty(attendanceDate)) {
            ToastUtils.showToast(this, "服务异常，打卡日期不能为空", 0);
            return;
        }

        // A ParseException from clockEndTime is caught here: its trace is printed and no punch is
        // submitted.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The early-leave prompt appears only for an off-duty punch on a work day with a
            // schedule, before the end time. Because of short-circuiting the parse only runs when
            // the earlier tests pass. Example: with clockEndTime "<date> 18:00:00" and the current
            // time 17:30, the user must confirm.
            if (clockin_flag == 2 && isWorkDay == 1 && !isNotWork && System.currentTimeMillis() < sdf.parse(clockEndTime).getTime()) {
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                MessageDialog.show(this, "提示", "是否早退打卡",
                        "是", "否", null)
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // The dialog is dismissed first. The punch is then sent with the
                                // current fields, including remarks and fileId.
                                baseDialog.doDismiss();
                                ClockInHelper.clockIn(LocationActivity.this, locLatLng, attendanceDate, strAddress, clockin_oper,
                                        clockin_type, clockin_flag, frequency_id, fileId, remarks, new ClockInCallBack() {

                                            @Override
                                            public void doSuccess() {
                                                // After a successful punch the picture, fileId and
                                                // remark are cleared, so the next punch starts
                                                // empty.
                                                iv_camera.setVisibility(View.VISIBLE);
                                                iv_del.setVisibility(View.GONE);
                                                iv_img.setImageDrawable(null);
                                                compressPath1 = "";
                                                fileId = "";
                                                remarks = "";
                                                et_remark.setText(remarks);

                                                // A confirmed early leave is already an off-duty
                                                // punch, so the screen switches to update mode.
                                                clockin_oper = 2;
                                                strClockType = "更新打卡";
                                                ToastUtils.showToast(LocationActivity.this, getString(R.string.clock_in_success), 0);
                                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                                if (vibrator != null) {
                                                    vibrator.vibrate(100);
                                                }

                                            }

                                            @Override
                                            public void doFailed(String error) {
                                                ToastUtils.showToast(LocationActivity.this, getString(R.string.clock_in_fail), 0);
                                            }
                                        });
                                return true;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return true;
                            }
                        }).setButtonOrientation(LinearLayout.VERTICAL);
            } else {
                // Normal path: the punch is sent without confirmation and its success advances the
                // mode.
                ClockInHelper.clockIn(this, locLatLng, attendanceDate, strAddress, clockin_oper, clockin_type, clockin_flag,
                        frequency_id, fileId, remarks, new ClockInCallBack() {

                            @Override
                            public void doSuccess() {
                                iv_camera.setVisibility(View.VISIBLE);
                                iv_del.setVisibility(View.GONE);
                                iv_img.setImageDrawable(null);
                                compressPath1 = "";
                                fileId = "";
                                remarks = "";
                                et_remark.setText(remarks);
                                // Success moves on-duty (flag 1) to off-duty with the matching
                                // label. A successful off-duty punch switches to update mode (oper
                                // 2).
                                if (clockin_flag == 1) {
                                    clockin_flag = 2;
                                    strClockType = "下班打卡";

                                } else if (clockin_flag == 2) {
                                    clockin_oper = 2;
                                    strClockType = "更新打卡";
                                }
                                ToastUtils.showToast(LocationActivity.this, getString(R.string.clock_in_success), 0);
                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                if (vibrator != null) {
                                    vibrator.vibrate(100);
                                }
                            }

                            @Override
                            public void doFailed(String error) {
                                ToastUtils.showToast(LocationActivity.this, getString(R.string.clock_in_fail), 0);
                            }
                        });
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the request as string maps: the operation path, a JSON body with the current user's
     * id, code and name, and an "extra" JSON that NetAbilityService fills. The result sets the
     * group, the addresses, the outside policy, the schedule and the punch mode.
     */
    private void getClockinInfo() {
        HashMap<String, String> appMap = new HashMap<>();
        Map<String, String> ticketMap = new HashMap<>();
        Map<String, String> extraMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        appMap.put("ums_appId", "YOUR_UMS_APP_ID");
        appMap.put("ums_operUrl", "/ilink-attendance/getClockinInfo");
        jsonMap.put("user_id", UserData.getInstance().getUserID(this));
        jsonMap.put("user_code", UserData.getInstance().getUserCode(this));
        jsonMap.put("user_name", UserData.getInstance().getUserName(this));
        NetAbilityService.getInstance().generateExtraJson(this, extraMap);

        appMap.put("json", new Gson().toJson(jsonMap));
        appMap.put("extra", new Gson().toJson(extraMap));

        // The attendance ability is looked up through the gateway by module constant and cast to
        // AttendanceAbility.
        AttendanceAbility attendanceAbility = (AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE);
        attendanceAbility.getClockinInfo(this, appMap, true, new GetClockInInfoCallBack() {
            @Override
            public void doSuccess(List<ClockinInfoModel> clockinInfoModelList) {
                // Only the first model in the list is used.
                ClockinInfoModel clockinInfoModel = clockinInfoModelList.get(0);
                groupId = clockinInfoModel.getGroup_id();
                // Without a group the bar stays disabled with the "cannot clock" label.
                // clockAddressData is then never filled, so refreshClockinUI keeps returning early
                // and leaves this state alone.
                if (TextUtils.isEmpty(clockinInfoModel.getGroup_id())) {
                    ((TextView) findViewById(R.id.tv_in_range)).setText("未添加考勤组");
                    ((TextView) findViewById(R.id.tv_clock_status)).setVisibility(View.GONE);
                    ll_clock.setEnabled(false);
                    ll_clock.setBackground(getResources().getDrawable(R.drawable.shape_bottom_no_allow_clcok));
                    strClockType = "无法打卡";
                    return;
                }
                attendanceDate = clockinInfoModel.getAttendance_date();
                clockAddressData = clockinInfoModel.getClockin_address_data();
                outsideBean = clockinInfoModel.getOutside();

                clockStartTime = clockinInfoModel.getClockin_start_time();
                // The date is prefixed so that clockCard can parse the value with "yyyy-MM-dd
                // HH:mm:ss". Example: an end time "18:00:00" becomes "<attendance date> 18:00:00".
                clockEndTime = clockinInfoModel.getAttendance_date() + " " + clockinInfoModel.getClockin_end_time();
                if (TextUtils.isEmpty(clockinInfoModel.getClockin_start_time()) ||
                        TextUtils.isEmpty(clockinInfoModel.getClockin_end_time())) {
                    isNotWork = true;
                }
                isWorkDay = clockinInfoModel.getIs_work_day();
                frequency_id = clockinInfoModel.getFrequency_id();

                // The bar is enabled here, and refreshClockinUI may disable it again when outside
                // punches are forbidden.
                ll_clock.setEnabled(true);
                if (TextUtils.equals(clockinInfoModel.getClockin_desc(), "in")) {
                    strClockType = "上班打卡";
                    clockin_flag = 1;
                    clockin_oper = 1;
                } else if (TextUtils.equals(clockinInfoModel.getClockin_desc(), "out")) {
                    strClockType = "下班打卡";
                    clockin_flag = 2;
                    clockin_oper = 1;
                }
                boolean isUpdate = false;
                // Any existing record with flag 2 means off-duty was already punched, so the mode
                // becomes update no matter what clockin_desc said.
                for (int i = 0; i < clockinInfoModel.getClockin_data().size(); i++) {
                    ClockinInfoModel.ClockinDataBean clockinDataBean = clockinInfoModel.getClockin_data().get(i);
                    if (clockinDataBean.getClockin_flag().intValue() == 2) {
                        isUpdate = true;
                    }
                }
                if (isUpdate) {
                    clockin_flag = 2;
                    clockin_oper = 2;
                    strClockType = "更新打卡";
                }
                // Applies the new addresses to the current fix at once instead of waiting for the
                // next one.
                refreshClockinUI();
            }


            @Override
            public void doSuccess(String result) {

            }

            @Override
            public void doFailed(String error) {
                // A failure is only shown when there is no network: the label becomes "cannot
                // connect" and the bar is disabled. Other failures leave the screen as it was.
                if (!NetWorkUtils.isNetConnected(LocationActivity.this)) {
                    strClockType = "无法连接";
                    ll_clock.setEnabled(false);
                    ll_clock.setBackground(getResources().getDrawable(R.drawable.shape_bottom_no_allow_clcok));
                }
            }
        });

    }

    /**
     * Runs after every fix, after clock info arrives, and on handler message 2. It returns early
     * until both a position and at least one address exist, so the button state set by
     * getClockinInfo stays as it is.
     */
    private void refreshClockinUI() {
        if (locLatLng == null) {
            return;
        }
        if (clockAddressData.size() == 0) {
            return;
        }
        findViewById(R.id.tv_clock_status).setVisibility(View.VISIBLE);
        boolean flag = false;
        if (locLatLng != null && clockAddressData != null && clockAddressData.size() > 0) {
            // Refreshes the nearest address, the radius and the marker list before the range test.
            getNearMeAddress();
            for (int i = 0; i < clockAddressData.size(); i++) {
                // The scan stops at the first address whose range contains the fix, so one
                // in-range address is enough.
                flag = ClockInHelper.inRange(locLatLng,
                        new LatLng(clockAddressData.get(i).getLatitude(), clockAddressData.get(i).getLongitude())
                        , clockAddressData.get(i).getClockin_range());
                if (flag) {
                    break;
                }
            }
        }
        if (flag) {
            ll_clock.setBackground(getResources().getDrawable(R.drawable.shape_bottom_button));
            ((TextView) findViewById(R.id.tv_in_range)).setText("在考勤范围内");
            ((TextView) findViewById(R.id.tv_clock_status)).setText("正常");
            ((TextView) findViewById(R.id.tv_clock_status)).setTextColor(Color.parseColor("#26B86E"));
            ((TextView) findViewById(R.id.tv_clock_status)).setBackground(getResources().getDrawable(R.drawable.shape_textview_border));
            // A switch from outside to in range makes the self marker rebuild with the new title
            // and icon state.
            if (clockin_type == 2) {
                refreshMyMarker = true;
            }
            clockin_type = 1;
            // Nearest-address scan with a strict comparison, so ties keep the earlier index.
            // Example: distances 80, 40, 40 select index 1.
            float min = ClockInHelper.calculateLineDistance(locLatLng,
                    new LatLng(clockAddressData.get(0).getLatitude(), clockAddressData.get(0).getLongitude()));
            int index = 0;
            for (int i = 0; i < clockAddressData.size(); i++) {
                float minTemp = ClockInHelper.calculateLineDistance(locLatLng,
                        new LatLng(clockAddressData.get(i).getLatitude(), clockAddressData.get(i).getLongitude()));
                if (min > minTemp) {
                    min = minTemp;
                    index = i;
                }
            }
            clockinBean = clockAddressData.get(index);
            LatLng resLatLng = new LatLng(clockAddressData.get(index).getLatitude(), clockAddressData.get(index).getLongitude());
            // The address text becomes the company address name only when the fix is within
            // IN_COMPANY_RANGE of the nearest address. Otherwise the location or geocoder address
            // stays.
            if (ClockInHelper.inRange(locLatLng, resLatLng, ClockInHelper.IN_COMPANY_RANGE)) {
                strAddress = clockAddressData.get(index).getAddress_name();
            }
            // Restores the label for the current flag and operation, which the outside branch may
            // have replaced during an earlier refresh.
            if (clockin_flag == 1) {
                strClockType = "上班打卡";
            } else if (clockin_flag == 2) {
                if (clockin_oper == 1) {
                    strClockType = "下班打卡";
                } else if (clockin_oper == 2) {
                    strClockType = "更新打卡";
                }
            }
        } else {
            ((TextView) findViewById(R.id.tv_in_range)).setText("不在考勤范围内");
            ((TextView) findViewById(R.id.tv_clock_status)).setText("外勤");
            ((TextView) findViewById(R.id.tv_clock_status)).setTextColor(getResources().getColor(R.color.gray));
            ((TextView) findViewById(R.id.tv_clock_status)).setBackground(getResources().getDrawable(R.drawable.shape_textview_border_ex));
            strClockType = "外勤打卡";
            if (clockin_type == 1) {
                refreshMyMarker = true;
            }
            clockin_type = 2;
            ll_clock.setBackground(getResources().getDrawable(R.drawable.shape_bottom_outside));
            // When the server forbids outside punches, the bar is disabled and shows the outside
            // tips.
            if (outsideBean != null && outsideBean.getAllow().intValue() == 0) {
                strClockType = "无法打卡";
                ll_clock.setEnabled(false);
                ((TextView) findViewById(R.id.tv_in_range)).setText(getString(R.string.oustside_tips));
                ll_clock.setBackground(getResources().getDrawable(R.drawable.shape_bottom_no_allow_clcok));
            }

            ((TextView) findViewById(R.id.tv_address)).setText(strAddress);
        }

        // Recomputes enablement after both branches: enabled when in range, when there is no
        // policy, or when outside punches are allowed. Example: type 2 with allow 0 gives false,
        // and every other combination gives true.
        ll_clock.setEnabled(clockin_type == 1 || outsideBean == null || outsideBean.getAllow().intValue() != 0);
        // Each address gets one marker and one range circle, added once.
        if (!companyMarkerDrew && clockNearAddressData.size() > 0) {
            for (int i = 0; i < clockNearAddressData.size(); i++) {
                aMap.addMarker(getCompanyOptions(clockNearAddressData.get(i)));
            }
            companyMarkerDrew = true;
        }

        // The first marker, or a flagged refresh, builds a new marker and centers on it. Later
        // fixes only move the existing marker.
        if (addressDataBean != null) {
            if (mySelfMarker == null || refreshMyMarker) {
                mySelfMarker = aMap.addMarker(myselfLocatOption(locLatLng));

                mySelfMarker.showInfoWindow();
                refreshMyMarker = false;
                moveToPostion(locLatLng);
            } else {
                // While the activity is resumed the camera animates to the fix. While it is paused
                // the marker is simply set to the new position.
                if (useMoveToLocationWithMapMode) {

                    startMoveLocationAndMap(locLatLng);
                } else {
                    startChangeLocation(locLatLng);
                }
            }

        }

    }

    private void startMoveLocationAndMap(LatLng latLng) {
        if (projection == null) {
            projection = aMap.getProjection();
        }
        if (mySelfMarker != null && projection != null) {
            LatLng markerLatLng = mySelfMarker.getPosition();
            // ignore movements shorter than 10 meters
            if (AMapUtils.calculateLineDistance(latLng, markerLatLng) < 10) {
                return;
            }
            // pin the marker to its screen position so it travels with the camera,
            // the callback puts it back on the target coordinate afterwards
            Point markerPoint = aMap.getProjection().toScreenLocation(markerLatLng);
            mySelfMarker.setPositionByPixels(markerPoint.x, markerPoint.y);
            myCancelCallback.setTargetLatlng(latLng);
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);
        }
    }

    /**
     * Moves the self marker only when its position actually differs from the new fix.
     */
    private void startChangeLocation(LatLng latLng) {
        LatLng markerLatLng = mySelfMarker.getPosition();
        if (markerLatLng == null || !markerLatLng.equals(latLng)) {
            mySelfMarker.setPosition(latLng);
        }
    }

    /**
     * Cached map projection, fetched on the first animated move.
     */
    Projection projection;
    /**
     * True between onResume and onPause, and selects the animated move in refreshClockinUI.
     */
    boolean useMoveToLocationWithMapMode = true;


    /**
     * The comparison uses >=, so among equal distances the later address wins, unlike the strict
     * scan in refreshClockinUI. Example: distances 50, 30, 30 select index 2 and take its range as
     * radius. Every address, not only the nearest, is copied into clockNearAddressData, and those
     * entries become the map markers.
     */
    private void getNearMeAddress() {
        clockNearAddressData.clear();
        float minDistance = 0;
        for (int i = 0; i < clockAddressData.size(); i++) {
            float nearLength = ClockInHelper.calculateLineDistance(
                    new LatLng(locLatLng.latitude, locLatLng.longitude),
                    new LatLng(clockAddressData.get(i).getLatitude(), clockAddressData.get(i).getLongitude())
            );
            if (i == 0) minDistance = nearLength;
            if (minDistance >= nearLength) {
                addressDataBean = clockAddressData.get(i);
                radius = clockAddressData.get(i).getClockin_range();
                minDistance = nearLength;
            }
            clockNearAddressData.add(clockAddressData.get(i));

        }
    }

    /**
     * Continuous high-accuracy locating every LOCATION_TIME ms with GPS preferred and an address
     * attached to each fix, which gives onLocationChanged its POI name. Cached and mock locations
     * are both disabled.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(LOCATION_TIME);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setGpsFirst(true);

            mLocationOption.setNeedAddress(true);
            mLocationOption.setLocationCacheEnable(false);

            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

            // The geocoder is created here. getAddressByRegeocode uses it when a fix has no POI
            // name.
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Locating restarts on resume and stops on pause, so no fixes arrive while the screen is
        // hidden.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        useMoveToLocationWithMapMode = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        useMoveToLocationWithMapMode = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting breaks TimeThread out of its sleep and ends its loop. The pending handler
        // messages are then dropped.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * The map calls this method and passes the listener that later fixes are forwarded to.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;

        // From Android M onward, permissions are checked at runtime before the client starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showPermissions();
        } else {
            initLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clears the map's listener.
        mListener = null;
    }

    GeocodeSearch geocoderSearch;
    Bitmap mHeadBitmap = null;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a usable fix. Any other code is logged, and only codes 12 and 13
            // change state.
            if (amapLocation.getErrorCode() == 0) {
                isOpenLocation = true;
                locLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                ZLog.i("LocationActivity", "最新定位:" + locLatLng);

                // The fix's POI name is used as the address. When it is empty, a reverse-geocode
                // request fills the address in later through onRegeocodeSearched.
                strAddress = amapLocation.getPoiName();
                if (TextUtils.isEmpty(strAddress)) {
                    getAddressByRegeocode(locLatLng);
                }
                mListener.onLocationChanged(amapLocation);

                // Only the first good fix requests clock info and centers the map. The requested
                // flag keeps later fixes from repeating this.
                if (!requested) {
                    getClockinInfo();
                    requested = true;
                    moveToPostion(locLatLng);
                    TextView tv_address = (TextView) findViewById(R.id.tv_address);
                    tv_address.setText(strAddress);
                }
                // Every fix re-runs the range test and the marker update.
                refreshClockinUI();

                WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Example: an accuracy of 150 m with Wi-Fi off shows the banner, while 150 m with
                // Wi-Fi on, or 80 m, hides it.
                if (amapLocation.getAccuracy() > BEST_ACCURACY && !wifiManager.isWifiEnabled()) {
                    ll_open_wifi.setVisibility(View.VISIBLE);
                } else {
                    ll_open_wifi.setVisibility(View.GONE);
                }
                isInited = true;
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());

                // These two codes mark location as unavailable, so clockCard offers the location
                // settings screen.
                if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 13) {
                    isOpenLocation = false;

                }
            }
        }
    }

    private void getAddressByRegeocode(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse geocode within 200 m around the fix, in the map's coordinate system. The result
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a successful lookup with a formatted address replaces the address text. A failed
        // request changes nothing.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                strAddress = result.getRegeocodeAddress().getFormatAddress();
                TextView tv_address = (TextView) findViewById(R.id.tv_address);
                tv_address.setText(strAddress);
            } else {
                ZLog.e("LocationActivity", "对不起，没有搜索到相关数据！");
            }
        }
    }

    /**
     * Set by the first good fix, so getClockinInfo is sent from onLocationChanged only once.
     */
    private boolean requested = false;

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }


    /**
     * Builds one address marker with the timecard icon and the address name as title. It also
     * draws that address's range circle as a side effect.
     */
    private MarkerOptions getCompanyOptions(ClockinInfoModel.ClockinAddressDataBean mClockinAddressDataBean) {
        MarkerOptions options = new MarkerOptions();

        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_timecard_location)));

        // Records the nearest address's position, not the position of the address being marked.
        comLatLng = new LatLng(addressDataBean.getLatitude(), addressDataBean.getLongitude());
        LatLng resLatLng = new LatLng(mClockinAddressDataBean.getLatitude(), mClockinAddressDataBean.getLongitude());
        options.position(resLatLng);
        drawCircle(resLatLng, mClockinAddressDataBean.getClockin_range());
        options.title(mClockinAddressDataBean.getAddress_name());
        options.period(60);
        return options;
    }

    /**
     * Returns null without a nearest address, but refreshClockinUI only calls it once
     * addressDataBean is set. Any previous self marker is removed first, so only one remains on
     * the map.
     */
    private MarkerOptions myselfLocatOption(LatLng latLng) {
        if (addressDataBean == null) {
            return null;
        }
        if (mHeadBitmap == null) {
            mHeadBitmap = initUserHeadImg();
        }
        if (mySelfMarker != null) {
            mySelfMarker.remove();
        }

        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        // The title is shown by render in the info window and follows the in-range or outside
        // status.
        options.title(clockin_type == 1 ? "已进入考勤范围" : "不在考勤范围内");
        options.draggable(true);
        // Until an avatar bitmap exists the marker keeps the map's default icon. When a download
        // finishes, refreshMyMarker makes the next refresh rebuild it.
        if (mHeadBitmap != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.drawMark(mHeadBitmap, 85, true)));
        }
        options.setFlat(true);
        options.period(60);
        options.anchor(0.5f, 0.5f);
        return options;
    }

    /**
     * With no portrait URL, the avatar is a text image of the last two characters of the user
     * name. Example: "abc" gives "bc"; an empty or one-character name gives "--". With a URL, the
     * image downloads on a background executor and null is returned until it arrives.
     */
    public Bitmap initUserHeadImg() {
        String strHeadImag = UserData.getInstance().getPortrait(this);
        try {
            if (StringUtils.isEmpty(strHeadImag)) {
                String userName = UserData.getInstance().getUserName(this);
                String sub = "";
                if (!TextUtils.isEmpty(userName) && userName.length() > 1) {
                    userName = userName.substring(userName.length() - 2, userName.length());
                    sub = userName;
                } else {
                    sub = "--";
                }
                mHeadBitmap = Worldtoimg.getBitmapByWorldB(this, sub);
            } else {
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection connection = null;
                        InputStream input = null;
                        try {
                            URL url = new URL(strHeadImag);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            input = connection.getInputStream();
                            final Bitmap head = BitmapFactory.decodeStream(input);
                            // Handed to the main thread, where the next fix redraws the self
                            // marker with it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mHeadBitmap = head;
                                    refreshMyMarker = true;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {

        }
        // For a URL portrait this returns whatever mHeadBitmap held before, since the download
        // sets it later.
        return mHeadBitmap;

    }

    /**
     * Starts locating only when coarse location, fine location and phone state are all granted.
     * Otherwise all three are requested and onRequestPermissionsResult continues.
     */
    public void showPermissions() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_PHONE_STATE},
                            WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // The grant of the first requested permission decides whether locating starts. Otherwise a
        // dialog offers the location settings.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                DialogComponent.setDialogCustomDouble(this, "手机定位服务被关闭，去处理？",
                        "取消", "确定",
                        new DialogComponent.CallBackDoubleButton() {
                            @Override
                            public void doConfirm() {
                                openLocation(LocationActivity.this);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
            }
        }
    }

    public void openLocation(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * Adds a translucent circle with the radius in meters on a high z-index, so it stays above the
     * map's other overlays. Each call adds a new circle, and the field only keeps the latest one.
     */
    public void drawCircle(LatLng latLng, int radius) {
        if (circle != null) {
            circle = null;
        }
        circle = aMap.addCircle(new CircleOptions().
                center(latLng).radius(radius)
                .zIndex(99999)
                .fillColor(Color.argb(30, 50, 154, 225))
                .strokeColor(Color.argb(100, 50, 154, 225))
                .strokeWidth(5));
    }

    private void moveToPostion(LatLng pointLatLng) {
        // Jumps the camera without animation and keeps the current zoom.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(pointLatLng));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods build the same custom layout and fill it through render.
        View view = getLayoutInflater().inflate(R.layout.custom_mylocation_contents,
                null);
        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.custom_mylocation_contents,
                null);
        render(marker, view);
        return view;
    }

    /**
     * Puts the marker's title in the window and hides the status icon while the fix is outside.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView tv_content = ((TextView) view.findViewById(R.id.tv_content));
        if (clockin_type != 1) {
            view.findViewById(R.id.iv_status).setVisibility(View.GONE);
        }
        tv_content.setText(title);
    }

    private void pickFromGallery() {

        // Single-image picker with a square, free-style crop. The result comes back to
        // onActivityResult with request code 2770.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(false)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(false)
                .isDragFrame(true)
                .forResult(2770);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the refresh broadcast and finishes, the same as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendRefreshBroadcast();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed pick is handled. With a maximum of one image the first entry is the
        // whole selection, and the cropped file path is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2770:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);


                    compressPath1 = selectList1.get(0).getCutPath();

                    UPFileAbility upFileAbility = (UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO);
                    // Only after a successful upload do fileId, the thumbnail and the delete icon
                    // change. A failed upload leaves the earlier attachment as it was.
                    upFileAbility.uploadClockFile(this, compressPath1, new UploadEvent() {
                                @Override
                                public void uploadSuccess(String res) {

                                    fileId = res;
                                    Glide.with(LocationActivity.this).applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS).load(compressPath1).into(iv_img);
                                    iv_camera.setVisibility(View.GONE);
                                    iv_del.setVisibility(View.VISIBLE);
                                    ToastComponent.info(LocationActivity.this, getString(R.string.upload_success));
                                }

                                @Override
                                public void uploadFail() {
                                    ToastComponent.info(LocationActivity.this, getString(R.string.upload_fail));
                                }
                            });
                    break;

            }
        }

    }

    protected void initTheme() {
        // Dark status-bar text, and keyboardEnable so the layout adjusts while the remark keyboard
        // is open.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();

    }

    /**
     * Applies the font scale saved under "textSizeScale" to every resource lookup. The stored
     * default of 0, or any value up to 0.5, leaves the system scale. Example: 1.2 makes text 20%
     * larger.
     */
    @Override
    public Resources getResources() {
        float oldDpi = SPUtils.getInstance(this).getFloat("textSizeScale", 0);
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (oldDpi > 0.5) {
            configuration.fontScale = oldDpi;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Posts message 1 every second until interrupted. The interruption from onDestroy is caught
     * and ends the loop.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            } while (true);
        }
    }

    /**
     * Static handler holding only a weak reference, so queued messages do not keep a finished
     * activity alive.
     */
    private static class MyHandler extends Handler {
        WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null) {
                return;
            }
            LocationActivity activity = (LocationActivity) reference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    CharSequence timeService = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    // Message 1 rewrites the button as the current time followed by the mode
                    // label, for example "09:01:05" and then the label.
                    activity.btn_check_in.setText(String.format("%s %s", timeService, activity.strClockType));
                    break;
                case 2:
                    activity.refreshClockinUI();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Sticky subscription tied to this activity, with schedulers applied so the consumer can touch
     * views. A successful fast clock-in re-fetches clock info, posts FastClockinEvent(true) and
     * shows a popup with the current time.
     */
    @SuppressLint("CheckResult")
    public void onEventReceiveToMainThreadNew() {
        RxBus.getInstance().toObservableSticky(this, BaseEvent.class)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        if (event instanceof FastClockEvent) {
                            boolean isSuccess = ((FastClockEvent) event).isSuccess();
                            if (isSuccess) {
                                getClockinInfo();

                                final View popView = LayoutInflater.from(LocationActivity.this).inflate(com.eltario.baseabilitysdk.R.layout.fast_clockin_notice, null);

                                popView.setFocusable(true);
                                popView.setFocusableInTouchMode(true);
                                popView.measure(0, 0);

                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(new Date());
                                calendar.getTime();


                                // The popup text follows clockin_flag as it stands when the event
                                // is handled.
                                if (clockin_flag == 1) {
                                    ((TextView) popView.findViewById(com.eltario.baseabilitysdk.R.id.tv_content)).setText("上班极速打卡成功");
                                } else {
                                    ((TextView) popView.findViewById(com.eltario.baseabilitysdk.R.id.tv_content)).setText("下班极速打卡成功");
                                }
                                RxBus.getInstance().postSticky(new FastClockinEvent(true));


                                ((TextView) popView.findViewById(com.eltario.baseabilitysdk.R.id.tv_clockin_time)).setText(TimeUtils.getNowHourMinuteString());
                                DisplayMetrics dm = getResources().getDisplayMetrics();

                                PopupWindow popupWindow = null;
                                popupWindow = new PopupWindow(popView, dm.widthPixels, popView.getMeasuredHeight());
                                popupWindow.setTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

                                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                                // Below Android N the popup drops below top_flag. From N onward it
                                // is placed at top_flag's on-screen y coordinate.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    popupWindow.showAsDropDown(top_flag);
                                } else {
                                    int[] location = new int[2];
                                    top_flag.getLocationOnScreen(location);
                                    popupWindow.showAtLocation(top_flag, Gravity.NO_GRAVITY, 0, location[1]);
                                }
                                final PopupWindow finalPopupWindow = popupWindow;
                                popView.findViewById(com.eltario.baseabilitysdk.R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (finalPopupWindow != null) {
                                            finalPopupWindow.dismiss();
                                        }

                                    }
                                });

                                // The popup closes itself after 3000 ms on the UI thread, or
                                // earlier through its OK button. The timer is then cancelled so
                                // its thread ends.
                                final Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (finalPopupWindow != null) {
                                                    finalPopupWindow.dismiss();
                                                }
                                            }
                                        });
                                        timer.cancel();
                                    }
                                }, 3000);


                            }
                        }
                    }
                });
    }

    /**
     * A single callback instance is reused. Each animated move only replaces its target.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    /**
     * Finishes the animated move started in startMoveLocationAndMap: the marker was pinned to
     * screen pixels during the camera animation and is fixed back to the target coordinate at the
     * end.
     */
    class MyCancelCallback implements AMap.CancelableCallback {

        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }

        @Override
        public void onFinish() {

            // A cancelled animation leaves the marker where it is.
            if (mySelfMarker != null && targetLatlng != null) {
                mySelfMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {

        }
    }
}
