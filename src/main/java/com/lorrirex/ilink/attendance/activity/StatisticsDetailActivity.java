/*
 * Shows the signed-in user's attendance statistics as expandable groups for either one month or
 * one seven-day week. onCreate injects route extras first, then finds views, attaches listeners
 * and sets the first range and mode. The range lives in strStartDate/strEndDate as yyyy-MM-dd
 * strings and the mode lives in type. The segment control and the left/right arrows rewrite both
 * and then call renderstatisdetail. That method clears the shared group list, sends the range
 * through the attendance ability, refills the list on success and opens a group named by OPEN_MODE
 * if one was given. Tapping a child row opens PersonalDayActivity with a date taken from that
 * group.
 */
package com.lorrirex.ilink.attendance.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.haibin.calendarview.utils.CalendarUtil;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.constant.H5UrlConstant;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.ability.AttendanceAbility;
import com.lorrirex.ilink.attendance.adapter.ExpandableAdapter;
import com.lorrirex.ilink.attendance.callback.GetDetailCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinDetailModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤统计详情
 */
@Route(path = "/attendance/activity/StatisticsDetailActivity")
public class StatisticsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ExpandableListView mExpandableListView;
    private ExpandableAdapter mExpandableAdapter;
    /**
     * The same list object is passed to the adapter and is only cleared and refilled in place,
     * never reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<ClockinDetailModel> mExpandableModeList = new ArrayList<>();
    private TextView tv_date;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private SegmentControlView segmentcontrolview;
    private RelativeLayout rl_titlebar;
    private ImageButton imageButton;
    private int selectYear = 0;                     // 记录选择的年
    /**
     * Treated as a 1-based month (1 to 12), padded with a leading zero below 10 wherever it is
     * shown or turned into a date string.
     */
    private int selectMonth = 0;                    // 记录选择的月
    /**
     * Group name from the OPEN_MODE extra; when non-empty, a successful load expands only the
     * group whose name matches it exactly.
     */
    private String openMode;
    /**
     * Always the first day of selectYear/selectMonth in yyyy-MM-dd form, not the real current
     * date. It is used as the week anchor when switching to week mode in the current month, and as
     * the date for 出勤班次 rows.
     */
    private String today;//选择月份的第一天

    //ARouter 注入的参数:
    @Autowired(name = "abnormal_date")
    public String abnormal_date = "";
    /**
     * Together with strEndDate this is the active query range. In month mode initData overwrites
     * both, while in fromIM mode the injected values are shown and requested as given.
     */
    @Autowired(name = "strStartDate")
    public String strStartDate = "";
    @Autowired(name = "strEndDate")
    public String strEndDate = "";
    @Autowired(name = "fromIM")
    public boolean fromIM = false;

    /**
     * 当fromIM为false 时，type=1
     * 当fromIM为true 时，type=2
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Decides which branch the left/right arrows take and whether empty-group toasts say 本月 or 本周.
     */
    private int type = 1;                     // 类型，周：2 ；月：1

    /**
     * inject must run before initData, which reads fromIM and the injected range. initView must
     * run before initListener, which attaches to the views it finds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        //注入路由参数
        ARouter.getInstance().inject(this);
        initTheme();
        initView();
        initListener();
        initData();
    }

    protected void initView() {
        rl_titlebar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        imageButton = (ImageButton) findViewById(R.id.ibtn_titlebar_goback);
        segmentcontrolview = (SegmentControlView) findViewById(R.id.segmentcontrolview);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        tv_date = (TextView) findViewById(R.id.tv_date);
        mExpandableListView = findViewById(R.id.expand_listview);

        //登录人默认头像
        HeadPortraitUtils.setTextHeadPortrait(this, UserData.getInstance().getPortrait(this),
                UserData.getInstance().getUserName(this), ((ImageView) findViewById(R.id.iv_head)));
        ((TextView) findViewById(R.id.tv_clock_name)).setText(UserData.getInstance().getUserName(this));
        // The list is still empty here, so the call below only refreshes an empty adapter.
        mExpandableAdapter = new ExpandableAdapter(mExpandableModeList, this);
        mExpandableListView.setAdapter(mExpandableAdapter);
        allExpandAndNotifyDataSetChanged();
    }

    /**
     * 取消所有展开，刷新adapter
     */
    private void allExpandAndNotifyDataSetChanged() {
        // Collapses every group so that nothing starts expanded after a refill.
        for (int i = 0; i < mExpandableModeList.size(); i++) {
            mExpandableListView.collapseGroup(i);
        }
        mExpandableAdapter.notifyDataSetChanged();
    }

    /**
     * 根据名称展开模块
     */
    private void expandItemByGroupName(String openMode) {
        // TextUtils.equals also matches two nulls. If no group name matches, every group ends up
        // collapsed.
        for (int i = 0; i < mExpandableModeList.size(); i++) {
            if (TextUtils.equals(mExpandableModeList.get(i).getGroupName(), openMode)) {
                mExpandableListView.expandGroup(i);
            } else {
                mExpandableListView.collapseGroup(i);
            }
        }
        mExpandableAdapter.notifyDataSetChanged();
    }

    protected void initListener() {
        ll_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                List<ClockinDetailModel.ChildDataBean> childDataBeans = mExpandableModeList.get(groupPosition).getChildData();
                // A null or empty child list gives a toast such as 本月无迟到记录. The handler still
                // returns false, so the group expands anyway.
                if (childDataBeans == null || childDataBeans.size() == 0) {
                    ToastComponent.info(StatisticsDetailActivity.this, (type == 1 ? "本月" : "本周") + "无" + mExpandableModeList.get(groupPosition).getGroupName() + "记录");
                }
                //返回false，不拦截展开
                return false;
            }
        });
        //只展开当前点击的，其他全部关闭
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one group open at a time.
                for (int i = 0; i < mExpandableModeList.size(); i++) {
                    if (groupPosition != i) {
                        mExpandableListView.collapseGroup(i);
                    }
                }
            }
        });
        //不拦截
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView arg0, View v, int groupPosition, int childPosition, long id) {
                try {
                    //组名
                    String dateString = "";
                    // For 迟到, 早退, 缺卡 and 旷工 rows dateString stays empty. 出勤班次 uses today, and any
                    // other group uses the child name up to its first space, so a name "A B" sends
                    // "A". Any exception, such as a missing child or a null name, is swallowed, so
                    // no page opens.
                    if (!TextUtils.equals(mExpandableModeList.get(groupPosition).getGroupName(), "迟到")
                            && !TextUtils.equals(mExpandableModeList.get(groupPosition).getGroupName(), "早退")
                            && !TextUtils.equals(mExpandableModeList.get(groupPosition).getGroupName(), "缺卡")
                            && !TextUtils.equals(mExpandableModeList.get(groupPosition).getGroupName(), "旷工")) {
                        if (TextUtils.equals(mExpandableModeList.get(groupPosition).getGroupName(), "出勤班次")) {
                            //显示当天
                            dateString = today;
                        } else {
                            //获取子节点
                            String childName1 = mExpandableModeList.get(groupPosition).getChildData().get(childPosition).getChildName();
                            dateString = childName1.split(" ")[0];
                        }
                    }
                    Intent intent = new Intent(StatisticsDetailActivity.this, PersonalDayActivity.class);
                    //点击条目对应传递日期
                    intent.putExtra("SELECT_DATE", dateString);
                    startActivity(intent);
                } catch (Throwable throwable) {
                    // 忽略
                }

                return false;
            }
        });
        //选择标签改变监听--切换周和月
        segmentcontrolview.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex == 0) { //周
                    type = 2;
                    // When the current range lies in the real current month, the week is anchored
                    // at today, the first of the selected month. Otherwise it is anchored at the
                    // old start.
                    if (isCurrentMonth(strStartDate)) {
                        strStartDate = today;
                    }
                    // The anchor is copied because strStartDate is overwritten on the next line,
                    // before the second lookup; entries 0 and 6 of the returned list become the
                    // range.
                    String tempDate = strStartDate;
                    strStartDate = TimeUtils.getWeekDayFromMonday(tempDate).get(0);
                    strEndDate = TimeUtils.getWeekDayFromMonday(tempDate).get(6);
                    tv_date.setText(getFormatWeek(strStartDate, strEndDate));
                    renderstatisdetail();
                } else if (newSelectedIndex == 1) { //月
                    type = 1;
                    TimeUtils.string2Millis(strStartDate, TimeUtils.DEFAULT_FORMAT2);
                    try {
                        // The month is taken from strEndDate, so a week that spans two months
                        // switches to the month of its last day. If parsing fails, the range is
                        // left unchanged but a request is still sent.
                        Date date = sdf.parse(strEndDate);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        strStartDate = TimeUtils.getFirstDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                        strEndDate = TimeUtils.getLastDayOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
                        tv_date.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : (calendar.get(Calendar.MONTH) + 1)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    renderstatisdetail();
                }
            }
        });
        //返回
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //数据规则
        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps on the rule link are ignored, so only one web page opens.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The title 考勤规则 is used by startH5App as both appcode and appname.
                startH5App("考勤规则", String.format(H5UrlConstant.AttendanceRule + "?user_code=@usercode"));
            }
        });
    }

    protected void initData() {
        // YEAR and MONTH default to the current year and month from CalendarUtil.getYMD.
        int[] ymd = CalendarUtil.getYMD(new Date());
        selectYear = getIntent().getIntExtra("YEAR", ymd[0]);
        selectMonth = getIntent().getIntExtra("MONTH", ymd[1]);
        openMode = getIntent().getStringExtra("OPEN_MODE");
        // For a selected year Y and month 3 this builds "Y-03-01".
        today = selectYear + "-" + (selectMonth < 10 ? "0" + selectMonth : selectMonth) + "-" + "01";
        // The non-IM path shows the whole selected month in month mode. The IM path shows the
        // injected week in week mode, so it needs both injected strings to be non-null and to
        // contain a '-'.
        if (!fromIM) {
            strStartDate = TimeUtils.getFirstDayOfMonth(selectYear, selectMonth);
            strEndDate = TimeUtils.getLastDayOfMonth(selectYear, selectMonth);
            tv_date.setText(selectYear + "-" + (selectMonth < 10 ? "0" + selectMonth : selectMonth));
            segmentcontrolview.setSelectedIndex(1);
            type = 1;
        } else {
            tv_date.setText(getFormatWeek(strStartDate, strEndDate));
            segmentcontrolview.setSelectedIndex(0);
            type = 2;
        }
    }

    private String getFormatWeek(String startDate, String endDate) {
        // Drops everything up to and including the first '-', then turns the remaining '-' into
        // '.'. Inputs "Y-03-04" and "Y-03-10" give "03.04 - 03.10".
        return startDate.substring(startDate.indexOf("-") + 1, startDate.length()).replace("-", ".")
                + " - " + endDate.substring(endDate.indexOf("-") + 1, endDate.length()).replace("-", ".");
    }

    private void renderstatisdetail() {
        // The list is emptied and the adapter notified before the request; it is notified again
        // in the success branch when the result is non-empty.
        mExpandableModeList.clear();
        mExpandableAdapter.notifyDataSetChanged();
        // headMap carries the routing headers. Its json entry is jsonMap serialized by Gson with
        // the user code, an empty nf and the start/end range, and its extra entry is whatever
        // generateExtraJson put in extraMap.
        HashMap<String, String> headMap = new HashMap<String, String>();
        Map<String, String> extraMap = new HashMap<String, String>();
        Map<String, String> jsonMap = new HashMap<String, String>();
        String app_id = "YOUR_UMS_APP_ID";
        headMap.put("ums_appId", app_id);
        headMap.put("ums_operUrl", "/ilink-attendance/statistics/renderstatisdetail");
        //请求json
        jsonMap.put("uc", UserData.getInstance().getUserCode(this));
        jsonMap.put("nf", "");
        jsonMap.put("start", strStartDate);
        jsonMap.put("end", strEndDate);
        //生成extra json
        NetAbilityService.getInstance().generateExtraJson(this, extraMap);
        headMap.put("json", new Gson().toJson(jsonMap));
        headMap.put("extra", new Gson().toJson(extraMap));

        // The attendance ability is looked up from the gateway on every request and cast to
        // AttendanceAbility.
        AttendanceAbility service = (AttendanceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.ATTENDANCE);
        service.renderstatisdetail(this, headMap, true, new GetDetailCallBack() {
            @Override
            public void doSuccess(String toJson) {

            }

            @Override
            public void doSuccess(List<ClockinDetailModel> result) {
                // A null or empty result leaves the list cleared from before the request, and so
                // does the empty failure handler, so no rows from the previous range stay on
                // screen.
                if (result != null && result.size() != 0) {
                    mExpandableModeList.addAll(result);
                    // Without OPEN_MODE every group is collapsed; otherwise only the group named
                    // by it is expanded. Both paths notify the adapter.
                    if (TextUtils.isEmpty(openMode)) {
                        allExpandAndNotifyDataSetChanged();
                    } else {

                        expandItemByGroupName(openMode);
                    }
                }
            }

            @Override
            public void doFailed(String msg) {

            }
        });
    }

    //获取上个月月初日期
    private Calendar getPreMonth(String strDate) {
        // If parsing fails the exception skips the add, so the returned calendar holds the current
        // time. Callers only read its year and month.
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(strDate);
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, -1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    //获取下个月月初日期
    private Calendar getLastMonth(String strDate) {
        // Like getPreMonth but one month forward; the month-mode right arrow compares the result
        // against now to block future months.
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(strDate);
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Steps back seven days from the parsed date, or returns the current time if parsing fails.
     */
    private Calendar getPreWeek(String strDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(strDate);
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -7);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Steps forward seven days from the parsed date; the week-mode right arrow checks the result
     * against now.
     */
    private Calendar getLastWeek(String strDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(strDate);
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 7);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Left goes to the previous month or week, then reloads. A week is rebuilt by stepping the
        // start back seven days and asking TimeUtils for that date's week, taking entries 0 and 6.
        if (id == R.id.ll_left) {
            if (type == 1) {
                Calendar preMonthCalender = getPreMonth(strStartDate);
                int month = preMonthCalender.get(Calendar.MONTH) + 1;
                strStartDate = TimeUtils.getFirstDayOfMonth(preMonthCalender.get(Calendar.YEAR), month);
                strEndDate = TimeUtils.getLastDayOfMonth(preMonthCalender.get(Calendar.YEAR), month);
                tv_date.setText(preMonthCalender.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month));
            } else {
                Calendar preWeekCalender = getPreWeek(strStartDate);
                int month = preWeekCalender.get(Calendar.MONTH) + 1;
                String tempDate = preWeekCalender.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) + "-" + preWeekCalender.get(Calendar.DATE);
                strStartDate = TimeUtils.getWeekDayFromMonday(tempDate).get(0);
                strEndDate = TimeUtils.getWeekDayFromMonday(tempDate).get(6);
                tv_date.setText(getFormatWeek(strStartDate, strEndDate));
            }
            renderstatisdetail();
        } else if (id == R.id.ll_right) {
            //当前日历
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(new Date());
            if (type == 1) {
                Calendar lastMonthCalender = getLastMonth(strStartDate);
                if (!lastMonthCalender.before(currentCalendar)) {
                    ToastUtils.showToast(this, getString(R.string.cannot_select_future), 0);
                    return;
                }
                int month = lastMonthCalender.get(Calendar.MONTH) + 1;
                strStartDate = TimeUtils.getFirstDayOfMonth(lastMonthCalender.get(Calendar.YEAR), month);
                strEndDate = TimeUtils.getLastDayOfMonth(lastMonthCalender.get(Calendar.YEAR), month);
                tv_date.setText(lastMonthCalender.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month));
            } else {
                Calendar lastWeekCalender = getLastWeek(strStartDate);
                if (!lastWeekCalender.before(currentCalendar)) {
                    ToastUtils.showToast(this, getString(R.string.cannot_select_future), 0);
                    return;
                }
                int month = lastWeekCalender.get(Calendar.MONTH) + 1;
                String tempDate = lastWeekCalender.get(Calendar.YEAR) + "-" + (month < 10 ? "0" + month : month) + "-" + lastWeekCalender.get(Calendar.DATE);
                strStartDate = TimeUtils.getWeekDayFromMonday(tempDate).get(0);
                strEndDate = TimeUtils.getWeekDayFromMonday(tempDate).get(6);
                tv_date.setText(getFormatWeek(strStartDate, strEndDate));
            }
            renderstatisdetail();
        }
    }

    //选择的日期是否为本月
    private boolean isCurrentMonth(String selectDate) {
        // Compares only the year and month fields of the parsed date with those of the current
        // date; the day is ignored.
        long strStartDateTime = TimeUtils.string2Millis(selectDate, TimeUtils.DEFAULT_FORMAT2);
        Date date = new Date(strStartDateTime);
        Date today = new Date();
        return date.getYear() == today.getYear() && date.getMonth() == today.getMonth();
    }

    //沉浸式状态栏
    protected void initTheme() {
        // Dark status bar text and keyboard-aware layout are applied whether or not a navigation
        // bar is present.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .init();
        }
    }

    /**
     * 启动H5页面
     */
    private void startH5App(String appcode, String jump_url) {
        // The web page is told to load jump_url as a URL, with the given code as both code and
        // name, and showTitle set to 0.
        Intent intent = new Intent(this, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        intent.putExtra("appcode", appcode);
        intent.putExtra("appname", appcode);
        intent.putExtra("jump_url", jump_url);
        intent.putExtra("showTitle", 0);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Reads the stored textSizeScale preference on every call, with 0 as the default. Only
        // values above 0.5 replace the configuration's fontScale, but updateConfiguration runs
        // every time.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        //按用户偏好设置字体大小倍数
        float fontScale = SPUtils.getInstance(this).getFloat("textSizeScale", 0f);
        if (fontScale > 0.5) {
            configuration.fontScale = fontScale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
