/*
 * Runs the workbench screen: a title bar with the company logo and name, a tenant list that slides
 * open over a mantle view, and a stack of cards that CardsManager draws from the cards stored by
 * WorkCardDBManager. When isFresh is set, onResume asks the server for the user's cards;
 * baseIntnetCallBack stores them and posts a sticky UpdateWorkCardsEvent, and onNextNew turns that
 * event into updateView. If an attendance card is enabled, updateView starts AMap location and
 * getClockinInfo fetches the day's clock-in rules. Location fixes and clock-in info write shared
 * fields (locLatLng, strAddress, clockin_type, clockin_flag, clockin_oper, strClockText), and
 * clockCard reads them when the clock button is tapped.
 */
package com.eltario.base.ilink.activity.apps.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.event.WorkBenchFreshEvent;
import com.eltario.base.ilink.activity.home.slide.FreshCurrentTanentCodeEvent;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoClassifyAdapter;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoClassifyDataModel;
import com.eltario.base.ilink.activity.todocenter.event.FreshTodoNumEvent;
import com.eltario.base.ilink.workbench.RequestCenter;
import com.eltario.base.ilink.workbench.activity.EditCardActivity;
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
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.WorkBenchTodoListFreshEvent;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.FastClockinEvent;
import com.eltario.baseabilitysdk.event.notice.FastClockEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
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

/**
 * 工作台
 *
 */
public class WorkBenchsFragment extends DPBaseFragment implements LocationSource, AMapLocationListener, IH5AppOpenListener, WorkBenchClickListener
{

    /**
     * True while the tenant list is open; setSelectAndArrow inverts it after each open or close.
     */
    private boolean isShow = false; // 顶部顶部选择框s
    private TopRightMenu mTopRightMenu; //更多菜单
    private RecyclerView classify; //部门选择
    private ImageView iv; //公司头像
    /**
     * Static and read by onResume, which then queries the server cards once and clears it;
     * refuse() sets it.
     */
    public static boolean isFresh = false;
    private LinearLayout wrokbench_ll;
    private TodoClassifyAdapter todoClassifyAdapter;
    private ImageView arrow;
    private LinearLayout mycompany;
    private List<TodoClassifyDataModel> classifyData = new ArrayList<>();
    public static String selectedClassify = "";
    /**
     * Rebuilt by each updateView call: allCardsM holds the enabled cards sorted by sortNum, and
     * allCardModelCode holds the list that is handed to CardsManager.
     */
    private List<MyCardModel> allCardModelCode = new ArrayList<>();
    private List<MyCardModel> allCardsM = new ArrayList<>();

    /**
     * At most one client is held at a time: initLocation destroys the previous one through
     * stopLocation before it creates a new one.
     */
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workbenchs;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Registers this fragment as the listener that VoiceAssistantActivity calls through open();
     * onDestroy clears it again. isFreshClockInInfo starts true, so the first onResume without
     * isFresh fetches clock-in info.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        VoiceAssistantActivity.setH5OpenListener(this);
        super.onCreate(savedInstanceState);
        isFresh = false;
        isFreshClockInInfo = true;
    }

    protected void initView() {
        mycompany = mBaseView.findViewById(R.id.mycompany);
        iv = mBaseView.findViewById(R.id.left_title_img1);
        arrow = mBaseView.findViewById(R.id.arrow);
        classify = mBaseView.findViewById(R.id.classify);
        // The arrow gets the expand icon only when the user belongs to more than one organisation.
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) != null && UserData.getInstance().getOrg_hierarchy_data(getActivity()).size() > 1) {
            arrow.setBackground(getResources().getDrawable(R.mipmap.icon_spreadout_black));
        }
        setTitleBar();
        wrokbench_ll = mBaseView.findViewById(R.id.wrokbench_ll);
        // Draws the cards from local storage straight away, without waiting for the server query
        // that onResume may start.
        updateView(false);
    }


    /**
     * Can run more than once, because refuse() calls it again; setOnClickListener replaces any
     * earlier listener, so the handlers do not pile up.
     */
    protected void initListener() {
        ImageView title_iv = mBaseView.findViewById(R.id.iv_titlebar_right1);
        title_iv.setImageResource(R.mipmap.icon_setting);
        //进入智能助手页面
        mBaseView.findViewById(R.id.robot_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultSource source = new ConsultSource(null, "自定义入口", null);
                source.prompt = "小舟同学连接成功!";
                Unicorn.openServiceActivity(getContext(), "智能助手", source);
            }
        });
        // This button and title_iv both log the same behaviour event and open EditCardActivity;
        // only the title_iv path guards against fast double taps.
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //三个点(设置按钮)
                BehaviorRequestCenter.getInstance(getActivity());
                BehaviorRequestCenter.collectAcion("event_workspace_open_cardsetting");
                jumpToActivity(EditCardActivity.class);
            }
        });
        title_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //三个点(设置按钮)
                    BehaviorRequestCenter.getInstance(getActivity());
                    BehaviorRequestCenter.collectAcion("event_workspace_open_cardsetting");
                    jumpToActivity(EditCardActivity.class);
                }
            }
        });
        // Passes the current open state, so a tap opens a closed list and closes an open one.
        onTitleTextButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectAndArrow(isShow);
            }
        });
        // Does nothing when there is no organisation data or the list is empty.
        mycompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) == null
                        ||UserData.getInstance().getOrg_hierarchy_data(getActivity()).size()<1) {
                    return;
                }
                setSelectAndArrow(isShow);
            }
        });
        // Tapping the mantle always passes true, which hides the list and the mantle.
        mBaseView.findViewById(R.id.mantle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectAndArrow(true);
            }
        });
        // Card clicks are routed back to this fragment's onClick, which handles the two clock-in
        // views.
        CardsManager.getInstance(getActivity(), wrokbench_ll).setOnClickListener(this);


    }

    /**
     * isShow is the state before the call: true hides the list and mantle and shows the expand
     * icon, false shows them with the shrink icon. For example, with isShow false the list opens
     * and the field becomes true.
     */
    public void setSelectAndArrow(boolean isShow) {

        // With exactly one organisation the arrow is hidden and nothing is toggled, so the field
        // keeps its value. When the data is null, the code takes the branch that shows the arrow.
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) != null
                && UserData.getInstance().getOrg_hierarchy_data(getActivity()).size() == 1) {
            arrow.setVisibility(View.GONE);
            return;
        } else {
            arrow.setVisibility(View.VISIBLE);
        }
        if (isShow) {//选用户
            classify.setVisibility(View.GONE);
            mBaseView.findViewById(R.id.mantle).setVisibility(View.GONE);
            arrow.setBackground(getResources().getDrawable(R.mipmap.icon_spreadout_black));
        } else {
            classify.setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.mantle).setVisibility(View.VISIBLE);
            arrow.setBackground(getResources().getDrawable(R.mipmap.icon_shrink_black));
        }
        this.isShow = !this.isShow;
    }

    /**
     * Builds one list entry per non-null organisation and marks the one whose tenant code equals
     * the current tenant as selected. It returns early when there is no organisation data, and
     * then the list gets no adapter.
     */
    protected void initData() {
        if (UserData.getInstance().getOrg_hierarchy_data(getActivity()) == null) {
            return;
        }
        for (OrgInfoModel datum : UserData.getInstance().getOrg_hierarchy_data(getActivity())
                ) {
            if (datum == null) {
                continue;
            }
            if (UserData.getInstance().getCurrentTanentCode(getActivity()).equals(datum.getTenantCode())) {
                classifyData.add(new TodoClassifyDataModel("", datum.getLogo_url(), datum.getCompany_name(), true));
            } else {
                classifyData.add(new TodoClassifyDataModel("", datum.getLogo_url(), datum.getCompany_name(), false));
            }
        }
        todoClassifyAdapter = new TodoClassifyAdapter(getActivity(), R.layout.item_todo_classify, classifyData);
        classify.setLayoutManager(new LinearLayoutManager(getActivity()));
        classify.setAdapter(todoClassifyAdapter);
        // A click position counts only non-null organisations, matching how the entries were built
        // above, and getTenantCodeAt maps it back to a tenant code. The local selection and
        // overlay are updated whatever the server answers. Only a successful report calls refuse()
        // to reload the title and cards.
        todoClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //修改当前切换的租户信息缓存
                UserData.getInstance().setCurrentTanentCode(getActivity(), getTenantCodeAt(position));
                // Sticky posts reach subscribers that register later as well, so other screens
                // pick up the new tenant and to-do counts.
                RxBus.getInstance().postSticky(new FreshCurrentTanentCodeEvent(true));
                RxBus.getInstance().postSticky(new FreshTodoNumEvent(true));
                RequestCenter.reportChangeTenant(getActivity(), new BaseIntnetCallBack<Void>() {
                    @Override
                    public void doSuccess(String message) {
                        refuse();
                    }

                    @Override
                    public void doSuccessData(List<Void> entries) {

                    }

                    @Override
                    public void doFailed(String message) {
                        ToastComponent.info(getActivity(), getString(R.string.toast_do_fail) + message);
                    }
                });

                for (TodoClassifyDataModel classifyDataModel : classifyData
                        ) {
                    classifyDataModel.setSelected(false);
                }
                classifyData.get(position).setSelected(true);
                todoClassifyAdapter.notifyDataSetChanged();
                setSelectAndArrow(true);
            }
        });
    }

    /**
     * Skips null entries in the same way initData does. For example, with [A, null, B], position 1
     * returns B's code. A position past the last non-null entry returns null.
     */
    private String getTenantCodeAt(int position) {
        int index = 0;
        for (OrgInfoModel item : UserData.getInstance().getOrg_hierarchy_data(getActivity())) {
            if (item == null) {
                continue;
            }
            if (index++ == position) {
                return item.getTenantCode();
            }
        }
        return null;
    }

    /**
     * Location restarts here only after onHiddenChanged has reported the fragment as shown; before
     * that, location is started only by updateView when an attendance card is enabled.
     */
    @Override
    public void onResume() {
        if (isVisiable) {
            startLocation();
        }

        // onNextNew handles this event by refreshing the MYTODOLIST_MODEL card, so every resume
        // refreshes the to-do card.
        RxBus.getInstance().postSticky(new WorkBenchTodoListFreshEvent(true));
        super.onResume();
        // The card reload takes precedence: on a resume with isFresh set, clock-in info is not
        // fetched here, although the redrawn attendance card fetches it through updateView.
        if (isFresh) {
            RequestCenter.queryUserAllCardsInfo(getActivity(), "1", baseIntnetCallBack);
            isFresh = false;
        }else if (isFreshClockInInfo) {
            getClockinInfo();
        }


    }

    /**
     * Written only by onHiddenChanged: true when shown, false when hidden.
     */
    private boolean isVisiable = false;

    /**
     * Stops and destroys the location client, so no fixes arrive while the fragment is paused.
     */
    @Override
    public void onPause() {
        stopLocation();
        super.onPause();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            startLocation();
            isVisiable =true;
        }else{
            stopLocation();
            isVisiable =false;
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Calls onResume directly with isFresh set, so the server card query starts at once; this also
     * posts the to-do refresh event and may restart location. It then binds the listeners again.
     */
    public void refuse() {
        setTitleBar();
        isFresh = true;
        onResume();
        initListener();

    }

    /**
     * 设置标题栏
     *
     */
    public void setTitleBar() {
        // iv is null until initView has run, and then nothing is drawn. The logo falls back to the
        // app icon and the title to the app name when the stored company image or name is empty.
        if (iv == null)
            return;
        iv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(UserData.getInstance().getCompany_img(getActivity()))) {
            Glide.with(getActivity()).load(UserData.getInstance().getCompany_img(getActivity())).into(iv);
        } else {
            iv.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.app_icon));
        }
        TextView textView = mBaseView.findViewById(R.id.tv_titlebar_title1);
        if (StringUtils.isEmpty(UserData.getInstance().getCompany_name(getActivity()))) {
            textView.setText(getActivity().getString(R.string.app_name));
        } else {
            textView.setText(UserData.getInstance().getCompany_name(getActivity()));
        }
    }

    /**
     * A successful FastClockinEvent fetches clock-in info again so the attendance card shows the
     * new record.
     */
    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof FastClockinEvent) {
            if (((FastClockinEvent) event).isSuccess()) {
                getClockinInfo();
            }
        } else if (event instanceof UpdateWorkCardsEvent) {
            // The sticky copy is removed before it is handled, so a later subscription does not
            // receive the same update again.
            RxBus.getInstance().removeStickyEvent(UpdateWorkCardsEvent.class);
            UpdateWorkCardsEvent updateWorkCardsEvent = (UpdateWorkCardsEvent) event;
            updateView(true);

        }
        // These checks are separate ifs, but an event is a single type, so at most one branch runs
        // for it.
        if (event instanceof WorkBenchFreshEvent) {
            RxBus.getInstance().removeStickyEvent(WorkBenchFreshEvent.class);
            refuse();
        }
        if (event instanceof WorkBenchTodoListFreshEvent) {
            RxBus.getInstance().removeStickyEvent(WorkBenchTodoListFreshEvent.class);
            WorkBenchTodoListFreshEvent workBenchTodoListFreshEvent = (WorkBenchTodoListFreshEvent) event;
            // The to-do card is refreshed only when the CardsManager singleton already exists.
            if (workBenchTodoListFreshEvent.isSuccess() && CardsManager.getCardsManager() != null) {
                CardsManager.getCardsManager().freshByCard("MYTODOLIST_MODEL",true);
            }
        }
    }
    /**
     * Always hands CardsManager an INIT placeholder first, then either the enabled cards in
     * ascending sortNum or, when none are enabled, a single EMPTY placeholder. For example,
     * enabled cards with sortNum 3 and 1 plus a disabled card with 2 give the list [1, 3].
     */
    public void updateView(boolean isRefresh) {
        List<MyCardModel> allCards = WorkCardDBManager.getWorkCardViewList(getActivity());
        //处理首次加载流程：
        List<MyCardModel> tempAllCardsM = new ArrayList<>();
        MyCardModel inxC = new MyCardModel();
        inxC.setCardCode("INIT");
        tempAllCardsM.add(inxC);
        CardsManager.getInstance(getActivity(), wrokbench_ll).attendViewAndDataByCardID(tempAllCardsM,isRefresh);
        // Both lists are cleared so that repeated calls do not append cards twice.
        allCardModelCode.clear();
        allCardsM.clear();
        for (MyCardModel myCardModel : allCards) {
            if (myCardModel.getIsEnable()) {
                allCardsM.add(myCardModel);
            }
        }
        Collections.sort(allCardsM, cardModelComparator);

        if (allCardsM != null && allCardsM.size() > 0) {
            for (MyCardModel model : allCardsM) {
                if (model.getIsEnable()) { //只取启用的card
                    // A card counts as attendance by its code or by its name containing either
                    // keyword. Each matching card restarts location and fetches clock-in info, and
                    // each initLocation call replaces the previous client.
                    if (TextUtils.equals(model.getCardCode(), "ATTENDENCE_MODEL") || model.getCardName().contains("考勤") || model.getCardName().contains("Attendance")) {
                        //处理打开APP，第一次成功获取的定位信息。
                        initLocation(); //考勤卡片启动定位
                        getClockinInfo();
                    }
                    allCardModelCode.add(model);
                }
            }
            CardsManager.getInstance(getActivity(), wrokbench_ll).attendViewAndDataByCardID(allCardModelCode,isRefresh);
        }else {
            // Even with no enabled cards, CardsManager gets a one-card list and never an empty
            // one.
            MyCardModel myCardModel = new MyCardModel();
            myCardModel.setCardCode("EMPTY");// 什么card都没有，也需要一个
            tempAllCardsM.clear();
            tempAllCardsM.add(myCardModel);
            CardsManager.getInstance(getActivity(), wrokbench_ll).attendViewAndDataByCardID(tempAllCardsM,isRefresh);
        }
    }

    /**
     * IH5AppOpenListener 跳转应用市场
     */
    @Override
    public void open() {
        // Launches the entry keyed "app_cm" through CardsManager; VoiceAssistantActivity reaches
        // this through the listener registered in onCreate.
        CardsManager.getInstance(getActivity(), null).launchAppByPoisiton("app_cm");
    }

    /**
     * attendanceDate, clockAddressData, frequency_id and the clock times are written only by a
     * successful getClockinInfo that has a group id, and are read by clockCard. When there is no
     * group, they keep their values from an earlier call.
     */
    private String attendanceDate; //考勤日期
    private List<ClockinInfoModel.ClockinAddressDataBean> clockAddressData;
    private String frequency_id;
    private String clockStartTime;
    private String clockEndTime;
    /**
     * Builds the request as string parameters: the service path, the user's id, code and name
     * serialized by Gson as "json", and the extra fields filled by NetAbilityService serialized as
     * "extra". It then calls the attendance ability fetched from AbilityGateWay. Failures are
     * ignored.
     */
    private void getClockinInfo() {
        HashMap<String,String> ability_param = new HashMap<>();
        HashMap<String,String> extra_param = new HashMap<>();
        HashMap<String,Object> json_param = new HashMap<>();
        ability_param.put("ums_appId","YOUR_UMS_APP_ID");
        ability_param.put("ums_operUrl","/ilink-attendance/getClockinInfo");
        json_param.put("user_id",UserData.getInstance().getUserID(getContext()));
        json_param.put("user_code",UserData.getInstance().getUserCode(getContext()));
        json_param.put("user_name",UserData.getInstance().getUserName(getContext()));
        NetAbilityService.getInstance().generateExtraJson(getActivity(),extra_param);
        ability_param.put("json",new Gson().toJson(json_param));
        ability_param.put("extra",new Gson().toJson(extra_param));
        ((AttendanceAbility) AbilityGateWay.getInstance().
                getAbility(AbilityAbscractModuleConstants.ATTENDANCE)).
                getClockinInfo(getActivity(), ability_param, false, new GetClockInInfoCallBack() {
                    @Override
                    public void doSuccess(List<ClockinInfoModel> listObjs) {
                        // Only the first returned record is used.
                        ClockinInfoModel clockinInfoModel = listObjs.get(0);
                        // Without a group id, no field is changed and the card is not updated.
                        if (TextUtils.isEmpty(clockinInfoModel.getGroup_id())) { //没有考勤组
                            return;
                        }
                        long currentTime = System.currentTimeMillis();
                        long serverCurrentTime = clockinInfoModel.getCurrent_timestamp();
                        attendanceDate = clockinInfoModel.getAttendance_date();
                        clockAddressData = clockinInfoModel.getClockin_address_data();
                        frequency_id = clockinInfoModel.getFrequency_id();
                        // These strings join the attendance date and a time with a space, the form
                        // clockCard parses with yyyy-MM-dd HH:mm:ss.
                        clockStartTime = clockinInfoModel.getAttendance_date()+" "+clockinInfoModel.getClockin_start_time();
                        clockEndTime = clockinInfoModel.getAttendance_date()+" "+clockinInfoModel.getClockin_end_time();
                        isWorkDay = clockinInfoModel.getIs_work_day();
                        groupId = clockinInfoModel.getGroup_id();
                        // isNotWork becomes true for a work day that lacks a start or end time;
                        // clockCard then skips the early-leave prompt. Only this line writes it.
                        if (isWorkDay ==1 && (TextUtils.isEmpty(clockinInfoModel.getClockin_start_time()) || TextUtils.isEmpty(clockinInfoModel.getClockin_end_time()))) { //考勤日
                            isNotWork = true;
                        }
                        // "in" gives flag 1 and operation 1, and "out" gives flag 2 and operation
                        // 1; any other value keeps the previous flag, operation and text.
                        if (TextUtils.equals(clockinInfoModel.getClockin_desc(), "in")) { //签到
                            clockin_flag = 1;
                            clockin_oper = 1;
                            strClockText = "上班打卡";
                        } else if (TextUtils.equals(clockinInfoModel.getClockin_desc(), "out")){ //签退
                            clockin_flag = 2;
                            clockin_oper = 1;
                            strClockText = "下班打卡";
                        }
                        // Any record with flag 2 switches to update mode whatever the description
                        // says. For example, desc "in" with a flag-2 record in clockin_data ends
                        // with flag 2, operation 2 and the update label.
                        boolean isHasOut = false;
                        for (int i = 0;i<clockinInfoModel.getClockin_data().size();i++) {
                            ClockinInfoModel.ClockinDataBean clockinDataBean = clockinInfoModel.getClockin_data().get(i);
                            if (clockinDataBean.getClockin_flag() == 1) { //有上班打卡记录
                            }else if (clockinDataBean.getClockin_flag() == 2) {
                                isHasOut = true;
                            }
                        }
                        if (isHasOut) {
                            clockin_flag = 2;
                            clockin_oper = 2;
                            strClockText = "更新打卡";
                        }
                        // The range check needs both a location fix and at least one clock-in
                        // address; without them, clockin_type and the button text are not changed
                        // here.
                        if(locLatLng != null && clockAddressData!=null && clockAddressData.size() >0) {
                            boolean inRange = false;
                            // Stops at the first address whose own clockin_range contains the
                            // current position.
                            for (int i =0;i<clockAddressData.size();i++) {
                                inRange = ClockInHelper.inRange(locLatLng,new LatLng(clockAddressData.get(i).getLatitude(),clockAddressData.get(i).getLongitude()),clockAddressData.get(i).getClockin_range());
                                if (inRange) {
                                    break;
                                }
                            }

                            if (inRange) { // 在签到地点范围内
                                clockin_type = 1; //签到
                                // Picks the nearest address by straight-line distance, starting
                                // from index 0. For example, distances 120, 40 and 300 give minI
                                // 1. Its name replaces the location's POI name only within
                                // IN_COMPANY_RANGE; otherwise strAddress keeps the POI name.
                                float minD = ClockInHelper.calculateLineDistance(locLatLng,new LatLng(clockAddressData.get(0).getLatitude(),clockAddressData.get(0).getLongitude()));
                                int minI = 0;
                                for (int i =0;i<clockAddressData.size();i++) {
                                    float distance = ClockInHelper.calculateLineDistance(locLatLng,new LatLng(clockAddressData.get(i).getLatitude(),clockAddressData.get(i).getLongitude()));
                                    if (minD > distance) {
                                        minD = distance;
                                        minI = i;
                                    }
                                }
                                boolean isInCompany = ClockInHelper.inRange(locLatLng, new LatLng(clockAddressData.get(minI).getLatitude(), clockAddressData.get(minI).getLongitude()), ClockInHelper.IN_COMPANY_RANGE);
                                if (isInCompany) {//在公司念
                                    strAddress = clockAddressData.get(minI).getAddress_name();
                                }
                            } else {
                                // Outside every range the type becomes field clock-in, and
                                // clockCard then opens LocationActivity instead of clocking in.
                                clockin_type = 2;
                                strClockText = "外勤打卡";
                            }
                            CardsManager.getInstance(getActivity(),null).setClockInButtonText(strClockText);
                        }
                        // Sent for every record that has a group, even when the range check above
                        // was skipped.
                        CardsManager.getInstance(getActivity(),null).setClockInfo(clockinInfoModel);

                    }

                    @Override
                    public void doFailed(String message) {

                    }

                    @Override
                    public void doSuccess(String message) {
                    }
                });
    }

    /*声明AMapLocationListener接口，获取定位信息回调方法*/
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success case. A fix stores the position and POI name that
        // getClockinInfo and clockCard use.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                isOpenLocation = true; //成功打开定位
                locLatLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                strAddress = aMapLocation.getPoiName();
                Log.i("ilink","我的位置："+locLatLng.latitude+","+locLatLng.longitude);
                // The first successful fix fetches clock-in info once more, because any earlier
                // fetch had no locLatLng and skipped the range check.
                if (!isInit) {
                    isInit =true; //执行self卡片自己定位
                    getClockinInfo(); //处理app首次安装无法拿到定位
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Only codes 12 and 13 clear isOpenLocation and relabel the button; other errors
                // are only logged and leave isOpenLocation as it was.
                if (aMapLocation.getErrorCode() == 12 || aMapLocation.getErrorCode() == 13) { //没有开启定位
                    isOpenLocation =false; //没有打开定位
                    strClockText = "开启定位";
                    CardsManager.getInstance(getActivity(),null).setClockInButtonText(strClockText);
                }
            }
        }
    }

    /**
     * Each call stops and destroys the held client, then builds a new one in mLocationClient;
     * stopLocation acts only on the client held in the field.
     */
    private void initLocation() {
        // Sets up battery-saving mode that prefers GPS, continuous fixes every 2000 ms and address
        // lookup, with results delivered to onLocationChanged. Any exception is printed and
        // swallowed, so location simply stays off.
        try {
            stopLocation();
            mLocationClient = new AMapLocationClient(getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            //设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
            //如果设置setOnceLocation(true)，将会按gps、wifi、基站依次定位逐次降级，可以保证一定返回经纬度，
            // 但时间可能较长。如果同时设置setOnceLocationLatest(true)，那么将不再继续定位，而直接使用缓存结果并立即返回。
            mLocationOption.setGpsFirst(true);

            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);

            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);

            //设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiActiveScan(true);

            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒,默认2000ms
            mLocationOption.setInterval(2000);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onRequestPermissionsResult reacts only to this request code.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 0;
    /**
     * The three clock-in codes below start at 1, are set by getClockinInfo and are advanced
     * locally after a successful clock-in.
     */
    private int clockin_type = 1; //1 签到 2 外勤
    private int clockin_flag = 1; //1签到  2签退
    private int clockin_oper = 1; //1打卡 2更新
    private int isWorkDay = 1; //1工作日 2休息日 是否工作日  （注：疑似打卡日，如果没有考勤组等情况不算）
    private String groupId = ""; //考勤组id
    private boolean isNotWork = false; //非工作日
    /**
     * Null until the first successful fix; clockCard shows the locate-failed toast while it is
     * null.
     */
    private  LatLng locLatLng = null; //经纬度
    String strAddress = ""; //地址
    /**
     * Makes the first successful fix trigger exactly one extra getClockinInfo.
     */
    boolean isInit = false; //获取自身位置是否启动
    /**
     * False until a fix succeeds, so a tap before any fix shows the dialog that opens the location
     * settings.
     */
    private  boolean isOpenLocation = false; //是否允许图
    /*打卡点击回调*/
    @Override
    public void onClick(View view) {
        // Both views first pass a per-view fast double-tap check and then ask for location
        // permission; a permanent denial (noAsk) does nothing.
        switch (view.getId()) {
            case R.id.clock_tv: //点击 打卡 点击
                if (ButtonUtils.isFastDoubleClick(R.id.clock_tv)) {
                    return;
                }
                RxPermissionsUtils.locationPermissionApply((AppCompatActivity) getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        clockCard();
                    }

                    @Override
                    public void refuse() {
                        ToastComponent.info(getContext(),getContext().getString(R.string.toast_location_permission));
                    }

                    @Override
                    public void noAsk() {

                    }
                });
                break;
            case R.id.cl_clock: //点击 外框 点击

                if (ButtonUtils.isFastDoubleClick(R.id.cl_clock)) {
                    return;
                }
                RxPermissionsUtils.locationPermissionApply((AppCompatActivity) getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        // Setting the flag makes the next onResume fetch clock-in info again after
                        // the user returns from ClockInMainActivity.
                        jumpToActivity(ClockInMainActivity.class);
                        isFreshClockInInfo =true;
                    }

                    @Override
                    public void refuse() {
                        ToastComponent.info(getContext(),getContext().getString(R.string.toast_location_permission));
                    }

                    @Override
                    public void noAsk() {

                    }
                });
                break;
        }
    }

    /**
     * Every start builds a fresh client through initLocation.
     */
    public void startLocation() {
        initLocation();
    }

    public void stopLocation() {
        // The null check and the reset to null make repeated calls harmless and keep a client from
        // being destroyed twice.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }

    }
    /**
     * Label pushed to the clock-in button; null until getClockinInfo or a location error sets it.
     */
    private String strClockText;
    private boolean isFreshClockInInfo = false;
    /**
     * Checks run in this order: location switched on, position and address known, group id
     * present, attendance date present. Only then does it clock in (type 1) or open the field
     * clock-in screen (type 2).
     */
    private void clockCard() {
        if (!isOpenLocation) { //手机顶部定位服务被关闭
            DialogComponent.setDialogCustomDouble(getContext(), "手机定位服务被关闭，去处理？", "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                @Override
                public void doConfirm() {
                    openLocation(getContext());
                }

                @Override
                public void doCancel() {

                }
            });
            return;
        }
        if (locLatLng != null&&!TextUtils.isEmpty(strAddress)) {//已经有位置信息
            if (TextUtils.isEmpty(groupId)) {//考勤组id ===空
                ToastUtils.showToast(getActivity(),getString(R.string.toast_no_attendance_group),Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(attendanceDate)) {//打卡日期 ===空
                ToastUtils.showToast(getActivity(),"服务异常，打卡日期不能为空",Toast.LENGTH_SHORT);
                return;
            }
            try {
                if (clockin_type == 1) { //工作日



                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The early-leave prompt appears only for a clock-out on a work day with times
                    // set, before clockEndTime. For example, with the end time at 18:00 and now
                    // 17:30, the dialog asks first. Short-circuiting means clockEndTime is parsed
                    // only when the earlier conditions hold.
                    if (clockin_flag == 2&&isWorkDay==1&&!isNotWork //签退 && 工作日 && 已设置工作日
                            && System.currentTimeMillis()< sdf.parse(clockEndTime).getTime()) { //当前 小余 下班时间
                        DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                        MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否早退打卡", "是", "否", null).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();

                                // The same request as the direct path, sent only after the user
                                // confirms; success switches to update mode.
                                ClockInHelper.clockIn(getContext(), locLatLng, attendanceDate, strAddress, clockin_oper, clockin_type, clockin_flag, frequency_id, "", "", new ClockInCallBack() {
                                    @Override
                                    public void doSuccess() {
                                        ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_success), Toast.LENGTH_SHORT);
                                        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                                        if (vibrator != null) {
                                            vibrator.vibrate(100);
                                        }
                                        // Shows the current time, formatted like the server times,
                                        // against the flag that was just used.
                                        CardsManager.getInstance(getActivity(),null).setClockInText(clockin_flag, sdf.format(new Date()));
                                        //本地自己更新
                                        clockin_flag = 2;
                                        clockin_oper = 2;
                                        strClockText ="更新打卡";
                                        CardsManager.getInstance(getActivity(),null).setClockInButtonText(strClockText);
                                    }

                                    @Override
                                    public void doFailed(String message) {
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
                    } else { //上班打卡||更新打卡 || 下班&&工作日 ||下班&&非工作日
                        // After success, a clock-out switches to update mode and a clock-in
                        // relabels the button for clocking out; both leave flag 2. For example, a
                        // successful clock-in moves flag from 1 to 2 with operation 1, so the next
                        // tap clocks out.
                        ClockInHelper.clockIn(getContext(), locLatLng, attendanceDate, strAddress, clockin_oper, clockin_type, clockin_flag, frequency_id, "", "", new ClockInCallBack() {
                            @Override
                            public void doSuccess() {
                                ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_success), Toast.LENGTH_SHORT);
                                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                                if (vibrator != null) {
                                    vibrator.vibrate(100);
                                }
                                CardsManager.getInstance(getActivity(),null).setClockInText(clockin_flag, sdf.format(new Date()));
                                if (clockin_flag == 2) {//下班打卡
                                    clockin_oper = 2;
                                    strClockText = "更新打卡";
                                } else { //上班打卡
                                    strClockText ="下班打卡";
                                }
                                clockin_flag = 2;
                                CardsManager.getInstance(getActivity(),null).setClockInButtonText(strClockText);
                            }

                            @Override
                            public void doFailed(String message) {
                                ToastUtils.showToast(getContext(), getString(R.string.toast_clock_in_fail), Toast.LENGTH_SHORT);
                            }
                        });
                    }

                } else if (clockin_type ==2) { //外勤
                    jumpToActivity(LocationActivity.class);
                }
            } catch (ParseException e) {
                // An unparsable clockEndTime ends up here, and nothing is sent.
                e.printStackTrace();
            }
        } else {//没有位置信息
            // Reached when there is no fix yet or the address is empty.
            ToastUtils.showToast(getContext(),getString(R.string.toast_locate_fail),Toast.LENGTH_SHORT);
            return;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // A first result of PERMISSION_GRANTED restarts location; an empty or denied result
            // shows a toast.
            case WRITE_COARSE_LOCATION_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                    //这里进行授权被允许的处理
                    initLocation();
                } else {//用户不允许，
                    //这里进行权限被拒绝的处理
                    Toast.makeText(getContext(),getString(R.string.toast_open_location_permission),Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Opens the system location source settings with the given context.
     */
    public void openLocation(Context context) {

        Intent i = new Intent();
        i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(i);
    }

    /**
     * Clearing the static listener keeps VoiceAssistantActivity from holding on to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceAssistantActivity.setH5OpenListener(null);
    }

    /**
     * Orders cards by ascending sortNum and returns 0 for equal values; Collections.sort is
     * stable, so equal cards keep their stored order.
     */
    public Comparator<MyCardModel> cardModelComparator = new Comparator<MyCardModel>() {
        public int compare(MyCardModel cardModel1, MyCardModel cardModel2) {
            // 按 sortNum 升序
            if (cardModel1.getSortNum() > cardModel2.getSortNum()) {
                return 1;
            }
            return (cardModel1.getSortNum() < cardModel2.getSortNum() ? -1 : 0);
        }
    };

    /**
     * 清空查询的卡片数据
     */
    public void clearSelfCardsData() {
        // Empties the four local card stores; called before the fresh server cards are written.
        WorkCardDBManager.clear();
        CardBannerDBManager.clear();
        CardAnnouncementDBManager.clear();
        CardMyAppsDBManager.clear();
    }

    BaseIntnetCallBack<MyCardModel> baseIntnetCallBack = new BaseIntnetCallBack<MyCardModel>() {
        @Override
        public void doSuccessData(List<MyCardModel> objects) {
            // An empty or null result leaves local storage untouched but still posts the update,
            // so the view redraws from the cards already stored.
            if (objects == null || objects.size() <= 0) {
                //没有到查出数据,返回空数据 数据会发生变化
                RxBus.getInstance().postSticky(new UpdateWorkCardsEvent());
                return;
            }
            clearSelfCardsData();//处理数据
            // The update event is posted only when the write reports success; server failures are
            // ignored.
            if (WorkCardDBManager.addWorkCardViewList(getActivity(), objects)) {
                RxBus.getInstance().postSticky(new UpdateWorkCardsEvent());
            }
        }

        @Override
        public void doSuccess(String message) {

        }

        @Override
        public void doFailed(String message) {
        }
    };

    @Override
    protected void onNext(BaseEvent baseEvent) {
        super.onNext(baseEvent);
        // 签到回调响应
        if (baseEvent instanceof FastClockEvent) {
            if (((FastClockEvent)baseEvent).isSuccess()) {
                // Waits 500 ms on the fragment's handler before fetching clock-in info again after
                // a successful FastClockEvent.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getClockinInfo();
                    }
                },500);
            }
        }
    }

    /**
     * activate and deactivate are empty; location is driven by this fragment's own
     * AMapLocationClient instead.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
    }

    @Override
    public void deactivate() {
    }
}
