/*
 * Drives a schedule screen that pairs a month or week calendar with a list of one week's events.
 * Calendar callbacks, the today button and bus events update the day fields, the header and the
 * month background, recompute the week window (queryStartDate, queryEndDate) and call
 * querySchedule. querySchedule merges server days with device calendar days, sorts and colors
 * them, refills dataList and scrolls to the focused day. markByYear rebuilds a whole year's dot
 * marks: markFromSystem resets the shared map with device events first, and the server callback in
 * mark adds its marks to a copy before handing it to the calendar. Views must be bound before
 * initData runs, since it writes to them.
 */
package com.eltario.base.ilink.activity.schedule;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.utils.CalendarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.adapter.XRecyclerviewAdapter;
import com.eltario.base.ilink.activity.schedule.event.ICalendarSelect;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.base.ilink.activity.schedule.share.event.MyColorSelectEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ScrollCalendarViewEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ShareColorSelectEvent;
import com.eltario.base.ilink.activity.schedule.share.slide.ScheduleSlideFragment;
import com.eltario.base.ilink.activity.schedule.share.util.ScheduleShareUtil;
import com.eltario.base.ilink.activity.schedule.util.SystemCalenderUtil;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.notice.RefershScheduleEvent;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 日程
 */
public class ScheduleFragment extends Fragment implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener {
    private static final String TAG = "ScheduleFragment";
    private View mBaseView;
    /**
     * Optional listener told of day selections, with a proposed time range from getTimeString, and
     * of month changes; every call site checks it for null.
     */
    public ICalendarSelect iCalendarSelect;

    private TextView tv_day_today, tv_today_icon;
    private CalendarView mCalendarView;
    private XRecyclerView listView;
    private LinearLayoutManager linearLayoutManager;
    private ImageView iv_arrow;
    /**
     * The real current day as yyyy-MM-dd, set at start and by the today button; showToTodayButton
     * hides the button only when the shown date equals it.
     */
    private String strCurrentDay = "";
    /**
     * Days shown in the list; the adapter was given this same list, so it is cleared and refilled
     * in place and then notifyDataSetChanged is called, rather than being replaced.
     */
    private List<DayScheduleModel> dataList = new ArrayList<>();

    private CalendarLayout mCalendarLayout;
    /**
     * Scheme marks for the calendar keyed by Calendar.toString(); markFromSystem replaces it with
     * device-calendar marks, and the callback in mark copies it before adding server marks.
     */
    private Map<String, Calendar> map = new HashMap<>();
    private NestedScrollView nestedScrollView;
    /**
     * The date whose week drives the list query and the scroll target: the clicked day, the 1st of
     * a new month, January 1st of a new year, or the first day of a new week.
     */
    private String today = "";
    private XRecyclerviewAdapter xRecyclerviewAdapter;

    /**
     * Inclusive yyyy-MM-dd bounds of the week shown in the list, taken as entries 0 and 6 of
     * TimeUtils.getWeekDay; the change handlers compare new bounds with these to skip repeat
     * queries.
     */
    private String queryStartDate;
    private String queryEndDate;
    /**
     * Month backgrounds indexed by month - 1, so a month must be 1 to 12; for March, index 2 picks
     * schedule_month_bg_3.
     */
    private int bags[] = new int[]{
            R.drawable.schedule_month_bg_1, R.drawable.schedule_month_bg_2, R.drawable.schedule_month_bg_3,
            R.drawable.schedule_month_bg_4, R.drawable.schedule_month_bg_5, R.drawable.schedule_month_bg_6,
            R.drawable.schedule_month_bg_7, R.drawable.schedule_month_bg_8, R.drawable.schedule_month_bg_9,
            R.drawable.schedule_month_bg_10, R.drawable.schedule_month_bg_11, R.drawable.schedule_month_bg_12};
    /**
     * Background of the last chosen month, reapplied when the calendar returns from week view to
     * month view.
     */
    private int mSelectMonthDrawable = 0;
    /**
     * Created in onCreateView and cleared in onDestroy; it carries the delayed scroll posted by
     * scrollToPosition.
     */
    private Handler mHandler;

    /**
     * JSON array of the shared user codes built by loadScheduleShareColors and passed to every
     * server query.
     */
    private String scheduleShareUserCodesJson;
    private String[] scheduleShareColorUserList;
    /**
     * Maps a shared user code to its slot in the stored color array; entries are added or
     * overwritten but never removed.
     */
    private final HashMap<String, Integer> scheduleShareColorMap = new HashMap<>();
    /**
     * Set true while a touch is in progress and back to false when it ends. During a touch,
     * scrollTop does not scroll.
     */
    private boolean isTouchScroll = false;
    private String myUserCode;
    /**
     * Passed to every server query; read from ScheduleShareUtil at start and replaced when a
     * MyColorSelectEvent arrives.
     */
    private boolean isShowMySchedule;
    /**
     * Year whose marks were last requested, so resume, unhide and bus events re-mark the same
     * year.
     */
    private String curYear;
    /**
     * Day used by getTimeString when a time range for a new schedule is proposed.
     */
    private String selectingDay = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView binds the views that initData writes to, and initData sets the
        // first week window before querying. The bus subscription comes last, so a sticky event
        // finds everything ready.
        mBaseView = inflater.inflate(R.layout.fragment_schedule, null);
        mHandler = new Handler();
        initView();
        initData();
        initListener();
        onEventReceiveToMainThreadNew();
        return mBaseView;
    }

    protected void initView() {
        mCalendarLayout = mBaseView.findViewById(R.id.calendarLayout);
        mCalendarView = mBaseView.findViewById(R.id.calendarView);
        tv_day_today = mBaseView.findViewById(R.id.tv_day_today);
        tv_today_icon = mBaseView.findViewById(R.id.tv_today_icon);
        listView = mBaseView.findViewById(R.id.listview);
        iv_arrow = mBaseView.findViewById(R.id.iv_arrow);
        nestedScrollView = mBaseView.findViewById(R.id.nested_scrollview);
        // Tells the layout whether the inner scroll view starts at its top; later updates come
        // from the scroll listener set in initListener.
        mCalendarLayout.setScrollTop(nestedScrollView.getScrollY() == 0);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        xRecyclerviewAdapter = new XRecyclerviewAdapter(getActivity(), dataList);
        listView.setLayoutManager(linearLayoutManager);
        // Pull refresh and load more are both off, so the list shows one fixed week and user pulls
        // do not drive the loading listener below.
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(false);
        listView.setRefreshProgressStyle(22);
        listView.setLoadingMoreProgressStyle(2);
        listView.removeAllHeaderView();
        listView.setAdapter(xRecyclerviewAdapter);
        mCalendarView.setWeekBackground(R.drawable.shape_week, Color.parseColor("#A5A8AD"));
    }

    protected void initListener() {
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnViewChangeListener(this);
        // Jumps back to the real today: it resets all three day fields, the header, the month
        // background and the week window, then queries without checking whether the window
        // changed.
        tv_today_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
                tv_today_icon.setVisibility(View.GONE);
                int[] ymd = CalendarUtil.getYMD(new Date());
                today = ymd[0] + "-" + TimeUtils.getAllType(ymd[1]) + "-" + TimeUtils.getAllType(ymd[2]);
                strCurrentDay = today;
                selectingDay = today;
                if (null != iCalendarSelect) {
                    iCalendarSelect.onDaySelect(getTimeString());
                }
                // getOtherYear is empty for the current year, so only the month and day show.
                tv_day_today.setText(getOtherYear(ymd[0]) + TimeUtils.getAllType(ymd[1]) + "月" + TimeUtils.getAllType(ymd[2]) + "日");
                mSelectMonthDrawable = bags[ymd[1] - 1];
                mCalendarView.setBackgroundResource(mSelectMonthDrawable);
                queryStartDate = TimeUtils.getWeekDay(today).get(0);
                queryEndDate = TimeUtils.getWeekDay(today).get(6);
                querySchedule("", scheduleShareUserCodesJson);
            }
        });

        // Toggles the calendar between the expanded month view and the shrunk week view;
        // onViewChange then swaps the arrow icon.
        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCalendarLayout.isExpand()) {
                    mCalendarLayout.shrink();
                    return;
                }
                mCalendarLayout.expand();
            }
        });
        // Each handler moves the window by seven days but issues no query; both gestures are
        // disabled in initView, so user pulls do not run them.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                queryStartDate = TimeUtils.getDateDelay(queryStartDate, -7);
                queryEndDate = TimeUtils.getDateDelay(queryEndDate, -7);
            }

            @Override
            public void onLoadMore() {
                queryStartDate = TimeUtils.getDateDelay(queryStartDate, 7);
                queryEndDate = TimeUtils.getDateDelay(queryEndDate, +7);
            }
        });
        // Tracks whether a finger is down so scrollTop does not fight a user drag; returning false
        // leaves the touch for the scroll view to handle.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchScroll = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isTouchScroll = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isTouchScroll = false;
                        break;
                }
                return false;
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any offset up to 20 px counts as the top, so an offset of 15 still reports top
                // to the calendar layout.
                mCalendarLayout.setIsScrollTop(scrollY <= 20);
            }
        });
    }

    /**
     * Sets up the starting state for today: it reads the user code, share colors and own-schedule
     * flag, shows today in the header, queries today's week and marks the current year.
     */
    protected void initData() {
        // Colors load before the first query because querySchedule needs
        // scheduleShareUserCodesJson.
        myUserCode = UserData.getInstance().getUserCode(getActivity());
        loadScheduleShareColors();
        isShowMySchedule = ScheduleShareUtil.getSelectMine(getActivity());
        int[] ymd = CalendarUtil.getYMD(new Date());
        today = ymd[0] + "-" + TimeUtils.getAllType(ymd[1]) + "-" + TimeUtils.getAllType(ymd[2]);
        strCurrentDay = today;
        selectingDay = today;
        // Month and day are zero-padded inline, so month 7, day 5 of the current year shows as
        // 07月05日.
        tv_day_today.setText(getOtherYear(ymd[0]) + (ymd[1] >= 10 ? ymd[1] : "0" + ymd[1]) + "月" + (ymd[2] >= 10 ? ymd[2] : "0" + ymd[2]) + "日");
        mSelectMonthDrawable = bags[ymd[1] - 1];
        mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        // The first list window is the week that contains today.
        queryStartDate = TimeUtils.getWeekDay(today).get(0);
        queryEndDate = TimeUtils.getWeekDay(today).get(6);
        querySchedule("", scheduleShareUserCodesJson);
        curYear = String.valueOf(ymd[0]);
        // Year marks are requested after the list query; both calls finish asynchronously in their
        // callbacks.
        markByYear(String.valueOf(ymd[0]));
    }

    /**
     * Builds yyyy-MM-dd with month and day padded to two digits, so (year, 3, 7) gives year-03-07.
     */
    private String getFormatDate(int year, int mon, int day) {
        return year + "-" + (mon >= 10 ? mon : ("0" + mon)) + "-" +
                (day >= 10 ? day : ("0" + day));
    }

    public void setCalendarSelect(ICalendarSelect iCalendarSelect) {
        this.iCalendarSelect = iCalendarSelect;
    }

    /**
     * Shows the back-to-today button only when date differs from strCurrentDay; the comparison is
     * on exact strings, so both sides need the same padded form.
     */
    private void showToTodayButton(String date) {
        if (strCurrentDay.equals(date)) {
            tv_today_icon.setVisibility(View.GONE);
        } else {
            tv_today_icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only user clicks change state; selections reported with isClick false are only logged.
        if (isClick) {
            today = getFormatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            selectingDay = today;
            if (null != iCalendarSelect) {
                iCalendarSelect.onDaySelect(getTimeString());
            }
            showToTodayButton(selectingDay);
            tv_day_today.setText(getOtherYear(calendar.getYear()) + (calendar.getMonth() >= 10 ? calendar.getMonth() : "0" + calendar.getMonth()) + "月" + (calendar.getDay() >= 10 ? calendar.getDay() : "0" + calendar.getDay()) + "日");
            // The month of the clicked day picks the background.
            mSelectMonthDrawable = bags[calendar.getMonth() - 1];
            mCalendarView.setBackgroundResource(mSelectMonthDrawable);
            String startDate = TimeUtils.getWeekDay(today).get(0);
            String endDate = TimeUtils.getWeekDay(today).get(6);
            queryStartDate = startDate;
            queryEndDate = endDate;
            // A click always queries, even inside the week already shown, so every tap refreshes
            // the list.
            querySchedule("", scheduleShareUserCodesJson);
        }
        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        Log.e("onViewChange", "  ---  " + (isMonthView ? "月视图" : "周视图"));
        // Month view shows the month picture; week view makes the calendar background transparent,
        // since #00000000 has alpha 0.
        if (isMonthView) {
            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_up));
            mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        } else {
            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_down));
            mCalendarView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public void onYearChange(int year) {
        Log.e("onYearChange", " 年份变化 " + year);
        // A new year moves focus to its January 1st and the first month background.
        today = year + "-01-01";
        selectingDay = today;
        if (null != iCalendarSelect) {
            iCalendarSelect.onDaySelect(getTimeString());
        }
        tv_day_today.setText(getOtherYear(year) + "01月01日");
        mSelectMonthDrawable = bags[0];
        mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        String startDate = TimeUtils.getWeekDay(today).get(0);
        String endDate = TimeUtils.getWeekDay(today).get(6);
        // Queries only when the week window actually moves; the year is re-marked either way.
        if (!startDate.equals(queryStartDate) || !endDate.equals(queryEndDate)) {
            queryStartDate = startDate;
            queryEndDate = endDate;
            querySchedule("", scheduleShareUserCodesJson);
        }
        showToTodayButton(selectingDay);
        markByYear(String.valueOf(year));
    }

    @Override
    public void onMonthChange(int year, int month) {
        if (null != iCalendarSelect) {
            // The listener hears about the change before any state here is updated.
            iCalendarSelect.onMonthChange(year, month);
        }
        mCalendarView.getSelectedCalendar();
        // today becomes the 1st of the new month, so month 4 gives year-04-01.
        today = year + "-" + (month >= 10 ? month : "0" + month) + "-01";
        String startDate = TimeUtils.getWeekDay(today).get(0);
        String endDate = TimeUtils.getWeekDay(today).get(6);
        // In the current month of the current year the header and the query week follow the
        // current day; otherwise they use the 1st.
        if (mCalendarView.getCurYear() == year && mCalendarView.getCurMonth() == month) {
            tv_day_today.setText(getOtherYear(year) + (month >= 10 ? month : "0" + month) + "月" + (mCalendarView.getCurDay() >= 10 ? mCalendarView.getCurDay() : "0" + mCalendarView.getCurDay()) + "日");
            // The week is recomputed around the current day, so returning to the current month
            // keeps the list on today's week.
            startDate = TimeUtils.getWeekDay(year + "-" + (month >= 10 ? month : "0" + month) + "-" + mCalendarView.getCurDay()).get(0);
            endDate = TimeUtils.getWeekDay(year + "-" + (month >= 10 ? month : "0" + month) + "-" + mCalendarView.getCurDay()).get(6);
        } else {
            tv_day_today.setText(getOtherYear(year) + (month >= 10 ? month : "0" + month) + "月01日");
        }
        mSelectMonthDrawable = bags[month - 1];
        mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        // Because today is the 1st here, the back-to-today button shows unless the current day is
        // itself the 1st.
        showToTodayButton(today);
        // Skips the query when the new week equals the current window, as when a month starts
        // inside a week that is already shown.
        if (!startDate.equals(queryStartDate) || !endDate.equals(queryEndDate)) {
            queryStartDate = startDate;
            queryEndDate = endDate;
            querySchedule("", scheduleShareUserCodesJson);
        }
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        for (Calendar calendar : weekCalendars) {
            Log.e("onWeekChange", calendar.toString());
        }
        // The first entry of the week becomes today, so the query window is that week.
        today = getFormatDate(weekCalendars.get(0).getYear(), weekCalendars.get(0).getMonth(), weekCalendars.get(0).getDay());
        Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
        // The header follows the calendar's selected day rather than the first day of the week.
        tv_day_today.setText(getOtherYear(selectedCalendar.getYear()) + (selectedCalendar.getMonth() >= 10 ? selectedCalendar.getMonth() : "0" + selectedCalendar.getMonth()) + "月" + (selectedCalendar.getDay() >= 10 ? selectedCalendar.getDay() : "0" + selectedCalendar.getDay()) + "日");
        // Week view has no month picture.
        mCalendarView.setBackgroundColor(Color.parseColor("#00000000"));
        String startDate = TimeUtils.getWeekDay(today).get(0);
        String endDate = TimeUtils.getWeekDay(today).get(6);
        showToTodayButton(today);
        if (!startDate.equals(queryStartDate) || !endDate.equals(queryEndDate)) {
            queryStartDate = startDate;
            queryEndDate = endDate;
            querySchedule("", scheduleShareUserCodesJson);
        }
    }

    @Override
    public void onYearViewChange(boolean isClose) {
        Log.e("onYearViewChange", "年视图 -- " + (isClose ? "关闭" : "打开"));
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        Log.e("onCalendarIntercept", calendar.toString());
        // No day is intercepted, so every day can be selected.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    /**
     * Returns an empty prefix for the current year and year + "年" for any other, so a header adds
     * the year only when it differs.
     */
    private String getOtherYear(int year) {
        if (year == CalendarUtil.getYMD(new Date())[0]) {
            return "";
        } else {
            return year + "年";
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Both reload paths mark the year on view.
            querySchedule("", scheduleShareUserCodesJson);
            // curYear is re-marked rather than the current year, so a year the user browsed to
            // stays marked.
            markByYear(curYear);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-queries the current window and re-marks curYear, so changes made on
        // other screens show up on return.
        querySchedule("", scheduleShareUserCodesJson);
        markByYear(curYear);
    }

    /**
     * 滑动到顶部
     */
    public void scrollTop() {
        if (!isTouchScroll) {
            if (nestedScrollView != null) {
                // FOCUS_UP scrolls to the very top of the scroll view.
                nestedScrollView.fullScroll(View.FOCUS_UP);
            }
        }
    }

    /**
     * 查询日程
     */
    public void querySchedule(String type, String shareUserCodesJson) {
        // Device events are read synchronously before the server call, and the callback captures
        // them for merging.
        List<DayScheduleModel> sysWeekScheduleList = getWeekSchedule(queryStartDate, queryEndDate);
        ScheduleAbility mScheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        // The server call covers the same week window and passes the shared user codes and
        // isShowMySchedule.
        mScheduleAbility.queryShareSchedule(getActivity(), true, queryStartDate, queryEndDate, "",
                shareUserCodesJson, isShowMySchedule, "", new QueryShareScheduleCallBack() {
                    @Override
                    public void doSuccess(List<DayScheduleModel> list) {
                        // The list is cleared first, so every branch below fully replaces what was
                        // shown.
                        dataList.clear();
                        if (list == null || list.size() == 0) {  //网络请求日程为空
                            // With no server days, device days alone fill the list; with neither,
                            // the empty-state view is shown instead.
                            if (null != sysWeekScheduleList && sysWeekScheduleList.size() != 0) {
                                listView.setVisibility(View.VISIBLE);
                                mBaseView.findViewById(R.id.ll_nothing).setVisibility(View.GONE);
                                dataList.addAll(sysWeekScheduleList);
                                xRecyclerviewAdapter.notifyDataSetChanged();
                                scrollToPosition(today);
                            } else {
                                listView.setVisibility(View.GONE);
                                mBaseView.findViewById(R.id.ll_nothing).setVisibility(View.VISIBLE);
                                SpannableString string = new SpannableString(getString(R.string.nothing_schedule));
                                // Colors characters 7 and 8 of the nothing_schedule text with the
                                // theme color; the end index 9 is exclusive.
                                string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themecolor)), 7, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                TextView tvDetail = mBaseView.findViewById(R.id.tv_nothing_detail);
                                tvDetail.setText(string);
                                // Tapping the empty-state text opens ScheduleActivity with the
                                // range from getTimeString.
                                tvDetail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String timeString = getTimeString();
                                        ScheduleActivity.start(getContext(), timeString);
                                    }
                                });
                            }
                        } else {
                            // mDayScheduleList holds the same model objects as list, in the same
                            // order, so an index j from list addresses the same day here.
                            List<DayScheduleModel> mDayScheduleList = new ArrayList<>();
                            mDayScheduleList.addAll(list);
                            List<DayScheduleModel> remDayScheduleList = new ArrayList<>();
                            //是否有系统日程
                            if (null != sysWeekScheduleList && sysWeekScheduleList.size() > 0) {
                                //日期相同,则合并日程
                                for (int i = 0; i < sysWeekScheduleList.size(); i++) {
                                    // Each device day joins the first server day with an equal
                                    // date string: its items are appended to that server day's
                                    // list, and the device day is recorded for removal.
                                    for (int j = 0; j < list.size(); j++) {
                                        if (sysWeekScheduleList.get(i).getSchedule_date().equals(list.get(j).getSchedule_date())) {
                                            mDayScheduleList.get(j).getList().addAll(sysWeekScheduleList.get(i).getList());
                                            remDayScheduleList.add(sysWeekScheduleList.get(i));
                                            break;
                                        }
                                    }
                                }

                                //移除已合并的数据
                                sysWeekScheduleList.removeAll(remDayScheduleList);
                                // Device days with no matching server day are appended as separate
                                // entries.
                                mDayScheduleList.addAll(sysWeekScheduleList);
                                //排序
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Date strings and start-time strings are compared as text,
                                    // which follows time order only for zero-padded fixed-width
                                    // formats. Sorting happens only when device days exist, so
                                    // server-only results keep the order the server returned.
                                    mDayScheduleList.sort((o1, o2) -> o1.getSchedule_date().compareTo(o2.getSchedule_date()));
                                    for (int i = 0; i < mDayScheduleList.size(); i++) {
                                        mDayScheduleList.get(i).getList().sort((o1, o2) -> o1.getStart_time().compareTo(o2.getStart_time()));
                                    }
                                } else {
                                    // Before API level 24 List.sort is not available, so
                                    // Collections.sort applies the same two orderings.
                                    Collections.sort(mDayScheduleList, new Comparator<DayScheduleModel>() {
                                        @Override
                                        public int compare(DayScheduleModel o1, DayScheduleModel o2) {
                                            return o1.getSchedule_date().compareTo(o2.getSchedule_date());
                                        }
                                    });
                                    for (int i = 0; i < mDayScheduleList.size(); i++) {
                                        Collections.sort(mDayScheduleList.get(i).getList(), new Comparator<ScheduleBean>() {
                                            @Override
                                            public int compare(ScheduleBean o1, ScheduleBean o2) {
                                                return o1.getStart_time().compareTo(o2.getStart_time());
                                            }
                                        });
                                    }
                                }
                            }

                            listView.setVisibility(View.VISIBLE);
                            mBaseView.findViewById(R.id.ll_nothing).setVisibility(View.GONE);
                            dataList.addAll(mDayScheduleList);

                            //设置颜色
                            for (DayScheduleModel dayScheduleModel : dataList) {
                                // Every item is reset to the default color index, then takes its
                                // owner's slot from scheduleShareColorMap when its source person
                                // code is found there.
                                for (ScheduleBean scheduleBean : dayScheduleModel.getList()) {
                                    scheduleBean.setColor_index(ScheduleShareConstant.defaultColorIndex);
                                    if (scheduleBean.getSource_person_code() != null) {
                                        if (scheduleShareColorMap.containsKey(scheduleBean.getSource_person_code())) {
                                            scheduleBean.setColor_index(scheduleShareColorMap.get(scheduleBean.getSource_person_code()));
                                        }
                                    }
                                }
                            }

                            xRecyclerviewAdapter.notifyDataSetChanged();
                            // The scroll is posted after notifyDataSetChanged, with a short delay
                            // so the rows can be laid out first.
                            scrollToPosition(today);
                        }
                    }

                    @Override
                    public void doFailed(String errorMessage) {

                    }

                    @Override
                    public void doSuccess(String scheduleCode) {

                    }
                });
    }

    /**
     * Runs once after 10 ms: it finds the row for date and smooth-scrolls the outer scroll view so
     * that row sits where the first day row is. If the row has no view yet, it gives up without
     * retrying.
     */
    private void scrollToPosition(final String date) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = dayIndexOfDataList(date);
                // The target is looked up at adapter position index + 1 and measured from position
                // 1, the first day row; a target row 400 px below it scrolls to y 400.
                View view = linearLayoutManager.findViewByPosition(index + 1);//找到所需要滚动的位置的view
                if (view == null) {//如果没有view，就是还没有加载，
                    return;
                }
                View view1 = linearLayoutManager.findViewByPosition(1);
                int point = view.getTop() - view1.getTop();
                nestedScrollView.smoothScrollTo(0, point);
                mHandler.removeCallbacks(this);
            }
        }, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending scroll so it cannot run against destroyed views.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取一周的系统日程
     */
    private List<DayScheduleModel> getWeekSchedule(String startDate, String endDate) {
        // Returns null when syncing is off or calendar permission is missing; querySchedule treats
        // null like an empty list.
        List<DayScheduleModel> sysWeekScheduleList = null;
        if (SPUtils.getInstance(getContext()).getBoolean("IS_SYNC_SCHEDULE") && RxPermissionsUtils.hasCalendarPermission(getActivity())) {
            java.util.Calendar beginTime = java.util.Calendar.getInstance();
            java.util.Calendar endTime = java.util.Calendar.getInstance();
            // Dates must be yyyy-MM-dd: the year is read from characters 0 to 3, the month from 5
            // to 6 and the day from 8 to 9, and the month is then made zero-based for
            // java.util.Calendar.
            int begin_year = Integer.parseInt(startDate.substring(0, 4));
            int begin_month = Integer.parseInt(startDate.substring(5, 7));
            int begin_day = Integer.parseInt(startDate.substring(8, 10));
            int end_year = Integer.parseInt(endDate.substring(0, 4));
            int end_month = Integer.parseInt(endDate.substring(5, 7));
            int end_day = Integer.parseInt(endDate.substring(8, 10));
            beginTime.set(begin_year, begin_month - 1, begin_day, 0, 0);
            // The range runs from 00:00 of the first day to 23:59 of the last, covering the whole
            // week.
            endTime.set(end_year, end_month - 1, end_day, 23, 59);
            sysWeekScheduleList = SystemCalenderUtil.getCalenderScheduleFromInstances(Objects.requireNonNull(getContext()), beginTime, endTime);
        }
        return sysWeekScheduleList;
    }

    /**
     * 拿到执行时间
     */
    private String getTimeString() {
        // Proposes a one-hour slot that starts an hour from now: at 14:30 the start uses hour 15,
        // minute 30 and the end uses hour 16, minute 30, each formatted by
        // TimeUtils.getHourAndMin.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(java.util.Calendar.HOUR, 1);
        Date date1 = calendar.getTime();
        String startTime = TimeUtils.getHourAndMin(date1.getHours(), date1.getMinutes());

        java.util.Calendar c = java.util.Calendar.getInstance();
        Date d = new Date();
        c.setTime(d);
        c.add(java.util.Calendar.HOUR, 2);
        Date d1 = c.getTime();
        String endTime = TimeUtils.getHourAndMin(d1.getHours(), d1.getMinutes());

        // Both ends carry selectingDay, and the day part is not advanced when the added hours pass
        // midnight, as at 23:30.
        return selectingDay + " " + startTime + "~" + selectingDay + " " + endTime;

    }

    /**
     * 标记某年某月的
     *
     * @param year  年
     * @param month 月
     */
    public void markByYearAndMonth(String year, String month) {
        // Queries from the 1st to day 31 of the month; year and month are inserted as given, so a
        // one-digit month yields a string that is not yyyy-MM-dd.
        String startDate = year + "-" + month + "-01";
        String endDate = year + "-" + month + "-31";
        mark(startDate, endDate, scheduleShareUserCodesJson);
    }

    /**
     * 标记一年的
     *
     * @param year 年
     */
    public void markByYear(String year) {
        // Records the year so later refreshes re-mark the same year.
        curYear = year;
        String startDate = year + "-01-01";
        String endDate = year + "-12-31";
        // System marks are computed first. The mark callback later adds server marks to a copy of
        // that map before calling setSchemeDate.
        markFromSystem(year);
        mark(startDate, endDate, scheduleShareUserCodesJson);
    }

    /**
     * 标记系统日历
     */
    public void markFromSystem(String year) {
        // The map is replaced on every call, so marks from a previously shown year do not carry
        // over.
        map = new HashMap<>();
        if (SPUtils.getInstance(getContext()).getBoolean("IS_SYNC_SCHEDULE") && RxPermissionsUtils.hasCalendarPermission(getActivity())) {
            java.util.Calendar beginTime = java.util.Calendar.getInstance();
            java.util.Calendar endTime = java.util.Calendar.getInstance();
            beginTime.set(Integer.parseInt(year), 0, 1);
            // Month index 12 is past December; the default lenient java.util.Calendar rolls it to
            // January 1st of the next year, so the range spans the whole year.
            endTime.set(Integer.parseInt(year), 12, 1);
            List<DayScheduleModel> sysYearScheduleList = SystemCalenderUtil.getCalenderScheduleFromInstances(Objects.requireNonNull(getContext()), beginTime, endTime);
            java.util.Calendar mCalendar = java.util.Calendar.getInstance();
            mCalendar.setTime(new Date());
            if (sysYearScheduleList.size() > 0) {
                for (int i = 0; i < sysYearScheduleList.size(); i++) {
                    // Empty dates and dates without a dash are skipped; the rest split into year,
                    // month and day and are marked green with 0xFF25B86E.
                    if (!sysYearScheduleList.get(i).getSchedule_date().equals("")) {
                        if (sysYearScheduleList.get(i).getSchedule_date().contains("-")) {
                            String[] day = sysYearScheduleList.get(i).getSchedule_date().split("-");
                            Calendar mCalendar1 = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), 0xFF25B86E, "");
                            map.put(mCalendar1.toString(), mCalendar1);
                        }
                    }
                }
            }
        }
    }

    /**
     * 打标记
     */
    public void mark(String startDate, String endDate, String shareUsers) {
        // Fetches server days for the range and marks them on the calendar without touching the
        // list.
        ScheduleAbility mScheduleAbility = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        mScheduleAbility.queryShareSchedule(getActivity(), false, startDate, endDate,
                "", shareUsers, isShowMySchedule, "", new QueryShareScheduleCallBack() {
                    @Override
                    public void doSuccess(List<DayScheduleModel> list) {
                        // Works on a copy so the map built by markFromSystem is not changed in
                        // place; a server mark for a day replaces the device mark stored under the
                        // same key.
                        map = new HashMap<>(map);
                        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
                        mCalendar.setTime(new Date());
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).getSchedule_date().equals("")) {
                                    if (list.get(i).getSchedule_date().contains("-")) {
                                        String[] day = list.get(i).getSchedule_date().split("-");
                                        Calendar mCalendar1;
                                        boolean isSelfSchedule = false;
                                        // A day is green when any of its items has a source person
                                        // code equal to myUserCode, and gray (0xFF999999)
                                        // otherwise.
                                        for (ScheduleBean item : list.get(i).getList()) {
                                            if (item.getSource_person_code() != null && item.getSource_person_code().equals(myUserCode)) {
                                                isSelfSchedule = true;
                                                break;
                                            }
                                        }
                                        if (isSelfSchedule) {
                                            mCalendar1 = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), 0xFF25B86E, "");
                                        } else {
                                            mCalendar1 = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), 0xFF999999, "");
                                        }
                                        map.put(mCalendar1.toString(), mCalendar1);
                                    }
                                }
                            }
                            // setSchemeDate runs only when the server returns at least one day;
                            // with an empty or null list the calendar keeps its previous marks,
                            // since device marks from markFromSystem reach the calendar only
                            // through this call.
                            mCalendarView.setSchemeDate(map);
                        }
                    }

                    @Override
                    public void doFailed(String errorMessage) {

                    }

                    @Override
                    public void doSuccess(String scheduleCode) {

                    }
                });
    }

    /**
     * 返回数据所在的索引
     */
    public int dayIndexOfDataList(String date) {
        // Normalizes each date by parsing and formatting it with DEFAULT_FORMAT2 before comparing.
        // The last match wins, and 0 is returned when nothing matches, so the scroll then targets
        // the first day.
        int index = 0;
        for (DayScheduleModel dayAllBean : dataList) {
            if (TimeUtils.date2String(TimeUtils.string2Date(dayAllBean.getSchedule_date(), TimeUtils.DEFAULT_FORMAT2), TimeUtils.DEFAULT_FORMAT2).equals(date)) {
                index = dataList.indexOf(dayAllBean);
            }
        }
        return index;
    }

    /**
     * 比较日期，date 晚于 now 时返回 true
     *
     * @return boolean
     */
    public boolean compareDateTime(String date, String now) {
        // Returns true only when date is strictly later than now; equal days and unparsable input
        // both give false.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            sdf.format(new Date());
            Date date2 = sdf.parse(date);
            Date nowDate = sdf.parse(now);
            if (date2.after(nowDate)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds a calendar entry holding only year, month, day, a scheme color and text, used as one
     * mark in the scheme map.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 订阅事件：刷新日程、滚动日历到指定日期、分享日程颜色变化、是否显示我的日程
     */
    public void onEventReceiveToMainThreadNew() {
        // Sticky subscription, so the last event posted before this fragment subscribed is also
        // delivered; events arrive on the scheduler set by SchedulerProvider.
        RxBus.getInstance().toObservableSticky(this, BaseEvent.class)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(event -> {
                    // Errors are caught per event, so one failing event does not end the RxJava
                    // subscription.
                    try {
                        if (event instanceof RefershScheduleEvent) {
                            querySchedule("", scheduleShareUserCodesJson);
                            markByYear(curYear);
                        } else if (event instanceof ScrollCalendarViewEvent && ((ScrollCalendarViewEvent) event).getViewState() == ScheduleSlideFragment.VIEW_STATE_LIST) {
                            // Removes the sticky copy so the same scroll is not replayed on a
                            // later subscription.
                            RxBus.getInstance().removeStickyEvent(ScrollCalendarViewEvent.class);
                            int year = ((ScrollCalendarViewEvent) event).year;
                            int month = ((ScrollCalendarViewEvent) event).month;
                            int day = ((ScrollCalendarViewEvent) event).day;
                            mCalendarView.scrollToCalendar(year, month, day, true);
                            // The header omits the year when it equals the current year, as
                            // getOtherYear does elsewhere.
                            if (year == com.haibin.calendarview.month.CalendarUtil.getCurTimeIntArrInfo()[0]) {
                                tv_day_today.setText((month >= 10 ? month : "0" + month) +
                                        "月" +
                                        (day >= 10 ? day : "0" + day) + "日");
                            } else {
                                tv_day_today.setText(year + "年" +
                                        (month >= 10 ? month : "0" + month) +
                                        "月" +
                                        (day >= 10 ? day : "0" + day) +
                                        "日");
                            }
                        } else if (event instanceof ShareColorSelectEvent) {
                            // Only a successful color change reloads the colors and refreshes both
                            // the list and the marks.
                            if (((ShareColorSelectEvent) event).success) {
                                loadScheduleShareColors();
                                querySchedule("", scheduleShareUserCodesJson);
                                markByYear(curYear);
                            }
                        } else if (event instanceof MyColorSelectEvent) {
                            // Toggles the display of the user's own schedule, then reloads the
                            // list and the marks with the new flag.
                            isShowMySchedule = ((MyColorSelectEvent) event).isShowMySchedule;
                            querySchedule("", scheduleShareUserCodesJson);
                            markByYear(curYear);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 设置分享日程的颜色关系
     */
    private void loadScheduleShareColors() {
        // Each array slot holds a user code or "=" for an empty slot, and the slot index becomes
        // that user's color index: for ["a", "=", "b"], a maps to 0, b maps to 2, and the JSON is
        // ["a","b"].
        scheduleShareColorUserList = ScheduleShareUtil.getColorArr(getActivity());
        List<String> scheduleShareUserList = new ArrayList<>();
        for (int i = 0; i < scheduleShareColorUserList.length; i++) {
            if (!scheduleShareColorUserList[i].equals("=")) {
                scheduleShareUserList.add(scheduleShareColorUserList[i]);
                scheduleShareColorMap.put(scheduleShareColorUserList[i], i);
            }
        }
        Gson gson = new Gson();
        scheduleShareUserCodesJson = gson.toJson(scheduleShareUserList);
    }
}
