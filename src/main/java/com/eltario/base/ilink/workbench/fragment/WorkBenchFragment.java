/*
 * Builds the work bench screen from locally stored card models and keeps its attendance card in
 * sync with the server and the device position. The card list is read from the card database,
 * filtered to enabled cards, sorted by sort number and handed to CardsManager to render into the
 * container. When isFresh is set, the next resume downloads all cards, replaces the local tables
 * and posts a sticky UpdateWorkCardsEvent, which onNextNew consumes to rebuild the view. When an
 * attendance card is present, AMap continuous location is started; the first fix, and several
 * events and resumes, call getClockinInfo, which combines the server's attendance rules with the
 * last position into shared fields (clock-in type, flag, operation, button text, address). A tap
 * on the clock button later reads those same fields in clockCard to decide between clocking in
 * directly, asking about leaving early, or opening another screen.
 */
package com.eltario.base.ilink.workbench.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.RequestCenter;
import com.eltario.base.ilink.workbench.activity.VoiceAssistantActivity;
import com.eltario.base.ilink.workbench.core.CardsManager;
import com.eltario.base.ilink.workbench.db.CardAnnouncementDBManager;
import com.eltario.base.ilink.workbench.db.CardBannerDBManager;
import com.eltario.base.ilink.workbench.db.CardMyAppsDBManager;
import com.eltario.base.ilink.workbench.db.WorkCardDBManager;
import com.eltario.base.ilink.workbench.event.IH5AppOpenListener;
import com.eltario.base.ilink.workbench.event.UpdateWorkCardsEvent;
import com.eltario.base.ilink.workbench.event.WorkBenchClickListener;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.FastClockinEvent;
import com.eltario.baseabilitysdk.event.notice.FastClockEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.lorrirex.ilink.attendance.activity.LocationActivity;
import com.lorrirex.ilink.attendance.callback.ClockInCallBack;
import com.lorrirex.ilink.attendance.callback.GetClockInInfoCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;
import com.lorrirex.ilink.attendance.utils.ClockInHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WorkBenchFragment extends DPBaseFragment implements LocationSource, AMapLocationListener, IH5AppOpenListener, WorkBenchClickListener {

    /**
     * When true, the next onResume downloads all cards from the server instead of refreshing
     * clock-in info, and is reset to false right after the request is sent.
     */
    public static boolean isFresh = false;
    private LinearLayout wrokbench_ll;
    /**
     * Compared against the request code in onRequestPermissionsResult; a match with a granted
     * result restarts location.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 0;
    /**
     * Enabled cards in sorted order, the list actually passed to CardsManager; cleared at the
     * start of every updateView so rebuilds never accumulate duplicates.
     */
    private List<MyCardModel> allCardModelCode = new ArrayList<>();
    /**
     * Enabled cards collected from the database before sorting; cleared and refilled on each
     * updateView.
     */
    private List<MyCardModel> allCardsM = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before the superclass onCreate runs, so the value is already in place during
        // base setup.
        setTopMargin = false;
        // Registers this fragment for voice assistant app launches; onDestroy unregisters it with
        // null so a destroyed fragment is not called back.
        VoiceAssistantActivity.setH5OpenListener(this);
        super.onCreate(savedInstanceState);
        isFresh = false;
        // Makes the first onResume (when isFresh is false) fetch clock-in info.
        isFreshClockInInfo = true;
    }


    @Override
    protected void initView() {
        wrokbench_ll = mBaseView.findViewById(R.id.wrokbench_ll);
        // Initial build from whatever the card database already holds, without refresh semantics.
        updateView(false);
    }

    @Override
    protected void initListener() {
        // Hands CardsManager the container and this fragment as click listener, so taps on card
        // views reach onClick below.
        CardsManager.getInstance(getActivity(), wrokbench_ll).setOnClickListener((WorkBenchClickListener) this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The server reload takes priority; it does not call getClockinInfo directly, but its
        // event rebuilds the view, and updateView fetches clock-in info itself when an attendance
        // card is present.
        if (isFresh) {
            RequestCenter.queryUserAllCardsInfo(getActivity(), "1", baseIntnetCallBack);
            isFresh = false;
        } else if (isFreshClockInInfo) {
            getClockinInfo();
        }
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // A successful fast clock-in refreshes attendance data immediately so the card shows the
        // new record.
        if (event instanceof FastClockinEvent) {
            if (((FastClockinEvent) event).isSuccess()) {
                getClockinInfo();
            }
        } else if (event instanceof UpdateWorkCardsEvent) {
            // The event is sticky, so it is removed once handled; otherwise it would be delivered
            // again to the next subscriber and trigger another rebuild.
            RxBus.getInstance().removeStickyEvent(UpdateWorkCardsEvent.class);
            UpdateWorkCardsEvent updateWorkCardsEvent = (UpdateWorkCardsEvent) event;
            updateView(true);
        }
    }

    /**
     * Renders an "INIT" placeholder card first, then replaces it with either the sorted enabled
     * cards or a single "EMPTY" card when none are enabled; isRefresh is passed through to
     * CardsManager unchanged on both calls.
     */
    public void updateView(boolean isRefresh) {
        List<MyCardModel> myCardModels = WorkCardDBManager.getWorkCardViewList(getActivity());
        List<MyCardModel> templist = new ArrayList<>();
        MyCardModel myCardModel = new MyCardModel();
        myCardModel.setCardCode("INIT");
        templist.add(myCardModel);
        CardsManager.getInstance(getActivity(), wrokbench_ll).attendViewAndDataByCardID(templist, isRefresh);
        allCardModelCode.clear();
        allCardsM.clear();

        for (MyCardModel myCardModel2 : myCardModels) {
            if (myCardModel2.getIsEnable()) {
                allCardsM.add(myCardModel2);
            }
        }
        // Sorting happens after filtering, so only enabled cards are ordered; see
        // cardModelComparator for the order.
        Collections.sort(allCardsM, cardModelComparator);
        // An empty enabled list falls through to the else branch, which shows the "EMPTY"
        // placeholder instead of cards.
        if (allCardsM != null && allCardsM.size() > 0) {
            for (MyCardModel myCardModel1 : allCardsM) {

                if (myCardModel1.getIsEnable()) {
                    // A card counts as the attendance card by its code or by a name containing
                    // "考勤" or "Attendance"; each match restarts location (initLocation stops any
                    // running client first) and fetches clock-in info.
                    if (TextUtils.equals(myCardModel1.getCardCode(), "ATTENDENCE_MODEL") || myCardModel1.getCardName().contains("考勤") || myCardModel1.getCardName().contains("Attendance")) {
                        initLocation();
                        getClockinInfo();

                    }
                    allCardModelCode.add(myCardModel1);
                }

            }
            CardsManager.getInstance(getActivity(), wrokbench_ll).attendViewAndDataByCardID(allCardModelCode, isRefresh);
        } else {
            MyCardModel myCardModel1 = new MyCardModel();
            myCardModel1.setCardCode("EMPTY");
            templist.clear();
            templist.add(myCardModel1);
            CardsManager.getInstance(getActivity(), wrokbench_ll).attendViewAndDataByCardID(templist, isRefresh);
        }
    }

    /**
     * Orders cards ascending by sort number, returning 0 for equal values; Collections.sort is
     * stable, so cards with equal numbers keep their database order. Example: sort numbers 3, 1, 2
     * become 1, 2, 3.
     */
    public Comparator<MyCardModel> cardModelComparator = new Comparator<MyCardModel>() {

        @Override
        public int compare(MyCardModel myCardModel1, MyCardModel myCardModel2) {

            return myCardModel1.getSortNum() > myCardModel2.getSortNum() ? 1 : (myCardModel1.getSortNum() < myCardModel2.getSortNum() ? -1 : 0);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbench;
    }

    @Override
    public void open() {
        // Invoked through the IH5AppOpenListener registered in onCreate; asks CardsManager to
        // launch the app registered under "app_cm".
        CardsManager.getInstance(getActivity(), null).launchAppByPoisiton("app_cm");
    }

    /**
     * Receives the result of queryUserAllCardsInfo from onResume.
     */
    BaseIntnetCallBack<MyCardModel> baseIntnetCallBack = new BaseIntnetCallBack<MyCardModel>() {
        @Override
        public void doSuccess(String returnResult) {

        }

        @Override
        public void doSuccessData(List<MyCardModel> dataList) {
            // A non-empty result wipes all four card tables before storing the new list, and the
            // view is rebuilt only if storing succeeded; a null or empty result leaves the tables
            // untouched but still posts the event, so the view is rebuilt from the existing data.
            if (dataList != null && dataList.size() > 0) {
                clearSelfCardsData();
                boolean result = WorkCardDBManager.addWorkCardViewList(getActivity(), dataList);

                if (result) {
                    RxBus.getInstance().postSticky(new UpdateWorkCardsEvent());
                }
            } else {
                RxBus.getInstance().postSticky(new UpdateWorkCardsEvent());
            }

        }

        // Failures are ignored, so the screen keeps showing the last stored cards.
        @Override
        public void doFailed(String mess) {


        }
    };

    /**
     * Clears the work card, banner, announcement and my-apps tables so no stale card data survives
     * a server reload.
     */
    public void clearSelfCardsData() {
        WorkCardDBManager.clear();
        CardBannerDBManager.clear();
        CardAnnouncementDBManager.clear();
        CardMyAppsDBManager.clear();
    }


    /**
     * Ensures only the first successful location fix triggers getClockinInfo; without it,
     * continuous updates every 2000 ms would fetch clock-in info on each fix.
     */
    boolean isInit = false;

    /**
     * Sends the user's id, code and name as JSON, plus extra parameters from NetAbilityService, to
     * the attendance service, then derives the clock-in state from the reply into this fragment's
     * fields and pushes the result to the attendance card.
     */
    private void getClockinInfo() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        HashMap<String, String> json = new HashMap<>();
        params.put("ums_appId", "YOUR_UMS_APP_ID");
        // Operation path that selects the clock-in info function on the server.
        params.put("ums_operUrl", "/ilink-attendance/getClockinInfo");// 必填，功能标记
        json.put("user_id", UserData.getInstance().getUserID(getContext()));// 必填，用户id
        json.put("user_code", UserData.getInstance().getUserCode(getContext()));// 必填，用户编码
        json.put("user_name", UserData.getInstance().getUserName(getContext()));// 必填，用户名

        NetAbilityService.getInstance().generateExtraJson(getActivity(), extra);
        params.put("json", new Gson().toJson(json));// 发送网络请求json参数
        params.put("extra", new Gson().toJson(extra));// 发送网络请求额外业务参数

        // The attendance ability is looked up from the gateway by its module constant and cast to
        // AttendanceAbility.
        AttendanceAbility attendanceAbility = ((AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE));
        attendanceAbility.getClockinInfo(getActivity(), params, false, new GetClockInInfoCallBack() {
            @Override
            public void doSuccess(List<ClockinInfoModel> clockinInfoModels) {
                // Only the first model of the reply is used; an empty group id means the user has
                // no attendance group, and returning here leaves all previous fields, including
                // groupId, unchanged.
                ClockinInfoModel infoModel = clockinInfoModels.get(0);
                if (TextUtils.isEmpty(infoModel.getGroup_id())) {// 未设置考勤组
                    return;
                }
                long timestamp = System.currentTimeMillis();
                long currentTimestamp = infoModel.getCurrent_timestamp();
                attendanceDate = infoModel.getAttendance_date();
                clockAddressData = infoModel.getClockin_address_data();
                frequency_id = infoModel.getFrequency_id();
                // Built as date plus space plus time so clockCard can parse it with the
                // "yyyy-MM-dd HH:mm:ss" pattern; the two parts must together match that pattern.
                clockStartTime = infoModel.getAttendance_date() + " " + infoModel.getClockin_start_time();
                clockEndTime = infoModel.getAttendance_date() + " " + infoModel.getClockin_end_time();
                isWorkDay = infoModel.getIs_work_day();//0休息日 1.工作日
                groupId = infoModel.getGroup_id();
                isNotWork = false;
                // A work day without a start or end time is marked isNotWork, which later
                // suppresses the early-leave prompt.
                if (isWorkDay == 1 && (TextUtils.isEmpty(infoModel.getClockin_start_time()) || TextUtils.isEmpty(infoModel.getClockin_end_time()))) {
                    isNotWork = true;
                }


                // "in" selects a new start-of-work clock-in; "out" below selects a new end-of-work
                // one; any other description keeps the values from the previous call.
                if (TextUtils.equals(infoModel.getClockin_desc(), "in")) {
                    clockin_flag = 1;
                    clockin_oper = 1;
                    strClockText = "上班打卡";

                }

                if (TextUtils.equals(infoModel.getClockin_desc(), "out")) {
                    clockin_flag = 2;
                    clockin_oper = 1;
                    strClockText = "下班打卡";

                }

                // Any existing record with flag 2 means the end-of-work clock-in already exists,
                // so the operation switches to updating it; flag 1 records change nothing.
                boolean isUpdate = false;
                for (int i = 0; i < infoModel.getClockin_data().size(); i++) {
                    ClockinInfoModel.ClockinDataBean clockinDataBean = infoModel.getClockin_data().get(i);
                    if (clockinDataBean.getClockin_flag() == 1) {//上班打卡

                    } else if (clockinDataBean.getClockin_flag() == 2) {//下班打卡
                        isUpdate = true;
                    }
                }

                if (isUpdate) {
                    // 设置打卡类型，及按钮提示文字
                    clockin_flag = 2;
                    clockin_oper = 2;
                    strClockText = "更新打卡";
                }


                // The position check runs only once a location fix exists and the group has
                // addresses; otherwise type and button text keep their earlier values and the
                // button text is not pushed.
                if (locLatLng != null && clockAddressData != null && clockAddressData.size() > 0) {// 考勤位置数据不为空，获取到经纬度
                    boolean isPass = false;
                    for (int i = 0; i < clockAddressData.size(); i++) {
                        // Stops at the first address whose own clock-in range contains the current
                        // position.
                        isPass = ClockInHelper.inRange(locLatLng, new LatLng(clockAddressData.get(i).getLatitude(), clockAddressData.get(i).getLongitude()), clockAddressData.get(i).getClockin_range());
                        if (isPass) {
                            break;
                        }
                    }

                    if (isPass) {
                        clockin_type = 1;// 普通打卡

                        // 找出距离最近的考勤地点
                        int addressIndex = 0;
                        // Finds the nearest address: the distance to index 0 is the start value
                        // and only a strictly smaller distance replaces it, so ties keep the
                        // earlier index. Example: distances 120, 80, 80 give index 1.
                        float temp = ClockInHelper.calculateLineDistance(locLatLng, new LatLng(clockAddressData.get(0).getLatitude(), clockAddressData.get(0).getLongitude()));
                        for (int i = 0; i < clockAddressData.size(); i++) {
                            float temp2 = ClockInHelper.calculateLineDistance(locLatLng, new LatLng(clockAddressData.get(i).getLatitude(), clockAddressData.get(i).getLongitude()));
                            if (temp > temp2) {
                                temp = temp2;
                                addressIndex = i;
                            }
                        }

                        // The address name replaces the POI name only when the nearest address is
                        // within IN_COMPANY_RANGE; the next location fix overwrites strAddress
                        // again with the POI name.
                        if (ClockInHelper.inRange(locLatLng, new LatLng(clockAddressData.get(addressIndex).getLatitude(), clockAddressData.get(addressIndex).getLongitude()), ClockInHelper.IN_COMPANY_RANGE)) {
                            strAddress = clockAddressData.get(addressIndex).getAddress_name();
                        }

                    } else {
                        // 考勤外勤打卡
                        clockin_type = 2;
                        // Being outside every range forces field clock-in, which clockCard routes
                        // to LocationActivity.
                        strClockText = "外勤打卡";
                    }

                    CardsManager.getInstance(getActivity(), null).setClockInButtonText(strClockText);
                }

                // 设置考勤卡片信息
                CardsManager.getInstance(getActivity(), null).setClockInfo(infoModel);
            }

            @Override
            public void doSuccess(String returnResult) {

            }

            @Override
            public void doFailed(String mess) {

            }
        });
    }

    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Owned by this fragment: created in initLocation and destroyed and nulled in stopLocation.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    @Override
    public void activate(OnLocationChangedListener listener) {
    }

    @Override
    public void deactivate() {

    }

    /**
     * 1 is a normal clock-in at an attendance address, 2 a field clock-in outside every range.
     */
    private int clockin_type = 1;// 普通打卡
    private int clockin_flag = 1; // 上班打卡
    /**
     * 1 records a new clock-in, 2 updates an existing end-of-work record, which clockCard sends to
     * LocationActivity.
     */
    private int clockin_oper = 1;             // 打卡操作
    private String attendanceDate;          // 打卡日期
    private List<ClockinInfoModel.ClockinAddressDataBean> clockAddressData; // 考勤地点数据
    /**
     * Null until the first successful fix; clockCard refuses to clock in while it is null.
     */
    private LatLng locLatLng = null;       // 位置经纬度
    /**
     * Holds the POI name of the last fix, or the matched attendance address name set in
     * getClockinInfo; an empty value blocks clocking in.
     */
    String strAddress = "";
    private String strClockText;
    /**
     * Set true by any successful fix and false by error codes 12 or 13; other errors leave it
     * unchanged.
     */
    private boolean isOpenLocation = false;
    private String clockStartTime;
    private String clockEndTime;
    private String frequency_id;
    /**
     * Once set, every later onResume without isFresh refetches clock-in info; the shown code never
     * resets it.
     */
    private boolean isFreshClockInInfo = false;
    /**
     * 1 for a work day, 0 for a rest day, as sent by the server.
     */
    private int isWorkDay = 1;
    /**
     * Empty until a reply carries a group id; clockCard shows the no-group toast while it is
     * empty.
     */
    private String groupId = "";
    private boolean isNotWork = false;

    /**
     * 定位回调函数
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is success; only then are position and address updated.
            if (amapLocation.getErrorCode() == 0) {
                isOpenLocation = true;
                //定位成功回调信息，设置相关消息
                locLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                strAddress = amapLocation.getPoiName();
                Log.i("ilink", "我的位置：" + locLatLng.latitude + "," + locLatLng.longitude);

                // After the first fix, clock-in info is fetched once so the range check can run
                // with a real position.
                if (!isInit) {
                    isInit = true;
                    getClockinInfo();
                }

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                //错误码12、13时提示开启定位
                if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 13) {
                    isOpenLocation = false;
                    strClockText = "开启定位";
                    CardsManager.getInstance(getActivity(), null).setClockInButtonText(strClockText);
                }

            }
        }
    }


    /**
     * Restarts continuous AMap location with this fragment as listener; calling stopLocation first
     * means repeated calls from updateView leave only one client running. Any exception during
     * setup is printed and location stays off.
     */
    private void initLocation() {
        stopLocation();
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为省电模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置是否优先返回GPS定位结果
            mLocationOption.setGpsFirst(true);
            //返回地址信息
            mLocationOption.setNeedAddress(true);
            //持续定位
            mLocationOption.setOnceLocation(false);
            mLocationOption.setWifiActiveScan(true);//设置是否主动刷新WIFI

            mLocationOption.setMockEnable(false);
            // With once-location disabled, a fix arrives about every 2000 ms until stopLocation is
            // called.
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons are debounced per view id and require location permission; cl_clock opens
        // the clock-in screen and marks clock-in info for refresh on the next resume, clock_tv
        // clocks in from the workbench.
        int id = v.getId();
        if (id == R.id.cl_clock) {
            if (!ButtonUtils.isFastDoubleClick(R.id.cl_clock)) {
                RxPermissionsUtils.locationPermissionApply((AppCompatActivity) getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        jumpToActivity(ClockInMainActivity.class);
                        isFreshClockInInfo = true;
                    }

                    @Override
                    public void refuse() {
                        // A refused permission only shows a toast; noAsk does nothing.
                        ToastComponent.info(getContext(), getContext().getString(R.string.toast_location_permission));
                    }

                    @Override
                    public void noAsk() {


                    }
                });
            }
        } else if (id == R.id.clock_tv) {
            if (!ButtonUtils.isFastDoubleClick(R.id.clock_tv)) {
                RxPermissionsUtils.locationPermissionApply((AppCompatActivity) getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        clockCard();
                    }

                    @Override
                    public void refuse() {
                        ToastComponent.info(getContext(), getContext().getString(R.string.toast_location_permission));
                    }

                    @Override
                    public void noAsk() {


                    }
                });
            }
        }

    }


    /**
     * 启动定位
     */
    public void startLocation() {
        // Same as initLocation, so it also restarts a running client.
        initLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // Destroyed and set to null so the next stopLocation is a no-op and initLocation
            // always builds a fresh client.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Checks, in this order, location enabled, a fix with an address, an attendance group and an
     * attendance date, showing a dialog or toast for the first failure; only when all pass does it
     * act on clockin_type, clockin_oper and clockin_flag as set by getClockinInfo.
     */
    private void clockCard() {
        if (!isOpenLocation) {
            DialogComponent.setDialogCustomDouble(getContext(), "手机定位服务被关闭，去处理？", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                @Override
                public void doCancel() {

                }

                @Override
                public void doConfirm() {
                    openLocation(getContext());
                }
            });
        } else if (locLatLng == null || TextUtils.isEmpty(strAddress)) {
            ToastUtils.showToast(getContext(), getString(R.string.toast_locate_fail), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(groupId)) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_no_attendance_group), Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(attendanceDate)) {
            ToastUtils.showToast(getActivity(), "服务异常，打卡日期不能为空", Toast.LENGTH_SHORT);
        } else {

            try {
                if (clockin_type == 1) {// 普通打卡
                    if (clockin_oper == 2) {
                        // Updating an existing end-of-work record is done on LocationActivity
                        // rather than here.
                        jumpToActivity(LocationActivity.class);
                    } else {
                        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The end time is parsed only when earlier conditions hold; leaving on a
                        // work day before the end time asks for confirmation first. Example: with
                        // end time 18:00:00, a tap at 17:30 shows the prompt, a tap at 18:05
                        // clocks in directly. A parse failure is caught below and nothing is
                        // clocked.
                        if (clockin_flag == 2 && isWorkDay == 1 && !isNotWork && System.currentTimeMillis() < ft.parse(clockEndTime).getTime()) {// 工作日下班时间之前，提示是否早退
                            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                            MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否早退打卡", "是", "否", null)
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            baseDialog.doDismiss();
                                            ClockInHelper.clockIn(getContext(), locLatLng, attendanceDate, strAddress, clockin_oper, clockin_type, clockin_flag, frequency_id, "", "", new ClockInCallBack() {
                                                @Override
                                                public void doSuccess() {
                                                    ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_success), Toast.LENGTH_SHORT);
                                                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                                                    if (vibrator != null) {
                                                        vibrator.vibrate(100);
                                                    }
                                                    // Shows the clock time on the card for the flag just
                                                    // used, then moves to update mode, because only an
                                                    // end-of-work clock-in reaches this dialog.
                                                    CardsManager.getInstance(getActivity(), null).setClockInText(clockin_flag, ft.format(new Date()));
                                                    clockin_flag = 2;
                                                    clockin_oper = 2;
                                                    strClockText = "更新打卡";
                                                    CardsManager.getInstance(getActivity(), null).setClockInButtonText(strClockText);
                                                }

                                                @Override
                                                public void doFailed(String mess) {
                                                    ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_fail), Toast.LENGTH_SHORT);
                                                }
                                            });
                                            return true;
                                        }
                                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return true;
                                }
                            }).setButtonOrientation(LinearLayout.VERTICAL);
                        } else {
                            // 打卡
                            ClockInHelper.clockIn(getContext(), locLatLng, attendanceDate, strAddress, clockin_oper, clockin_type, clockin_flag, frequency_id, "", "", new ClockInCallBack() {
                                @Override
                                public void doSuccess() {
                                    ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_success), Toast.LENGTH_SHORT);
                                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                                    if (vibrator != null) {
                                        vibrator.vibrate(100);
                                    }
                                    CardsManager.getInstance(getActivity(), null).setClockInText(clockin_flag, ft.format(new Date()));
                                    // After an end-of-work clock-in the next tap updates it; after
                                    // a start-of-work clock-in the operation stays 1, so the next
                                    // tap records a new end-of-work clock-in. Example: flag 1 and
                                    // oper 1 become flag 2 and oper 1, then flag 2 and oper 2
                                    // after the next success.
                                    if (clockin_flag == 2) {
                                        clockin_oper = 2;
                                        strClockText = "更新打卡";
                                    } else {
                                        strClockText = "下班打卡";
                                    }
                                    clockin_flag = 2;

                                    CardsManager.getInstance(getActivity(), null).setClockInButtonText(strClockText);
                                }

                                @Override
                                public void doFailed(String mess) {
                                    ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_fail), Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                } else if (clockin_type == 2) {// 外勤打卡
                    // Field clock-in is always completed on LocationActivity.
                    jumpToActivity(LocationActivity.class);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for this request code are handled; a granted first result restarts
        // location, anything else shows a toast.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //进行相关操作
                initLocation();
            } else {
                //取消相关操作
                Toast.makeText(getContext(), getString(R.string.toast_open_location_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 打开定位设置页面
     */
    public void openLocation(Context mContext) {
        // Opens the system location source settings using the given context, not the fragment's
        // own.
        Intent callGPSSettingIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        mContext.startActivity(callGPSSettingIntent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the location client and unregisters the voice assistant listener so
        // neither calls back into a destroyed fragment.
        stopLocation();
        VoiceAssistantActivity.setH5OpenListener(null);
    }

    @Override
    protected void onNext(BaseEvent baseEvent) {
        super.onNext(baseEvent);
        if (baseEvent instanceof FastClockEvent) {
            if (((FastClockEvent) baseEvent).isSuccess()) {
                // A successful FastClockEvent refreshes clock-in info after a 500 ms delay on the
                // base fragment's handler, whereas FastClockinEvent in onNextNew refreshes
                // immediately.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getClockinInfo();
                    }
                }, 500);
            }
        }
    }

}
