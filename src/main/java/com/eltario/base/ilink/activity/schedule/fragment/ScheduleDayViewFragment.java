/*
 * Shows one selected day: a calendar header that switches between month and week views, a timeline
 * of the day's schedules in a TimeSectionPicker, and a list of all-day schedules above it. Every
 * date change, whether from a calendar callback, the today button or a bus event, updates
 * selectingDay, the header text and the month background, then calls querySchedule. querySchedule
 * merges system-calendar entries with the shared-schedule query result and splits out the all-day
 * items. markByYear puts coloured dots on every day of curYear that has schedules. Share colours
 * and the user-code JSON must be loaded before any query, because both queries send that JSON.
 */
package com.eltario.base.ilink.activity.schedule.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.utils.CalendarUtil;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.adapter.ScheduleAllDayAdapter;
import com.eltario.base.ilink.activity.schedule.event.ICalendarSelect;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.base.ilink.activity.schedule.share.event.MyColorSelectEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ScrollCalendarViewEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ShareColorSelectEvent;
import com.eltario.base.ilink.activity.schedule.share.slide.ScheduleSlideFragment;
import com.eltario.base.ilink.activity.schedule.share.util.ScheduleShareUtil;
import com.eltario.base.ilink.activity.schedule.util.SystemCalenderUtil;
import com.eltario.base.ilink.activity.schedule.view.TimeSectionPicker;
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
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.view.TimeSectionScroller;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ScheduleDayViewFragment extends Fragment
        implements CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearViewChangeListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnViewChangeListener,
        TimeSectionPicker.OnItemSelectListener {

    private static final String TAG = "ScheduleDayViewFragment";
    private View mBaseView;
    private TextView tv_today_icon;
    private TextView tv_day_today;
    private CalendarView mCalendarView;
    private ImageView iv_arrow;
    private CalendarLayout mCalendarLayout;
    public ICalendarSelect iCalendarSelect;
    private String today = "";
    /**
     * Twelve month backgrounds indexed by month minus one, so month 1 uses bags[0] and month 12
     * uses bags[11].
     */
    private final int[] bags = new int[]{R.drawable.schedule_month_bg_1, R.drawable.schedule_month_bg_2, R.drawable.schedule_month_bg_3, R.drawable.schedule_month_bg_4, R.drawable.schedule_month_bg_5, R.drawable.schedule_month_bg_6, R.drawable.schedule_month_bg_7, R.drawable.schedule_month_bg_8, R.drawable.schedule_month_bg_9, R.drawable.schedule_month_bg_10, R.drawable.schedule_month_bg_11, R.drawable.schedule_month_bg_12};
    /**
     * Background of the month last shown; onViewChange restores it when the calendar returns from
     * week view to month view.
     */
    private int mSelectMonthDrawable = 0;
    private String curYear;
    private int curMonth;
    private int curDayOfMonth;

    /**
     * Holds the day models behind the current timeline; only its first element is read.
     */
    private List<DayScheduleModel> dataList = new ArrayList<>();
    /**
     * Dot markers keyed by the library Calendar's toString(). markFromSystem replaces this map,
     * and mark builds a copy of it before adding server dates.
     */
    private Map<String, Calendar> map = new HashMap<>();
    private String selectingDay = "";//正在选择日历
    private String strCurrentDay = "";//今天
    TimeSectionPicker timeSectionPicker;
    TimeSectionScroller timeSectionScrollView;

    /**
     * Timed schedules of the selected day after all-day items are removed; onItemSelect searches
     * it to find the details for a tapped block.
     */
    private List<ScheduleBean> schedule_info;
    private LinearLayout container_schedule_all_day;
    private RecyclerView rv_schedule_all_day;
    private ScheduleAllDayAdapter scheduleAllDayAdapter;
    private String[] scheduleShareColorUserList;
    /**
     * Maps a shared user's code to the slot position of that user in the stored colour array,
     * which becomes the schedule's colour index. Entries are only added or overwritten, never
     * removed.
     */
    private final HashMap<String, Integer> scheduleShareColorMap = new HashMap<>();
    /**
     * Backing list of scheduleAllDayAdapter; it is cleared and refilled on each querySchedule
     * result, so the adapter always sees the same list instance.
     */
    private final List<ScheduleBean> allDaySchedules = new ArrayList<>();
    private boolean isShowMySchedule;
    private String myUserCode;
    /**
     * JSON array of the shared user codes, sent with every shared-schedule query;
     * loadScheduleShareColors rebuilds it.
     */
    private String scheduleShareUserCodesJson;


    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // The views are looked up before initView because initView reads the scroll position of
        // timeSectionScrollView. initData then needs views and listeners in place, and the bus
        // subscription comes last.
        mBaseView = layoutInflater.inflate(R.layout.fragment_schedule_day_view, null);
        timeSectionPicker = mBaseView.findViewById(R.id.t_picker);
        timeSectionScrollView = mBaseView.findViewById(R.id.timeSectionScrollView);
        initView();
        initListener();
        initData();
        onEventReceiveToMainThreadNew();
        return mBaseView;
    }

    protected void initView() {
        // Loaded first so that scheduleShareUserCodesJson exists before initData sends its first
        // query.
        loadScheduleShareColors();
        isShowMySchedule = ScheduleShareUtil.getSelectMine(getActivity());
        myUserCode = UserData.getInstance().getUserCode(getActivity());
        mCalendarLayout = mBaseView.findViewById(R.id.calendarLayout);
        // The calendar layout may treat the day list as scrolled to the top only while the
        // timeline scroll view is at offset 0.
        mCalendarLayout.setScrollTop(timeSectionScrollView.getScrollY() == 0);
        mCalendarView = mBaseView.findViewById(R.id.calendarView);
        tv_day_today = mBaseView.findViewById(R.id.tv_day_today);
        tv_today_icon = mBaseView.findViewById(R.id.tv_today_icon);
        iv_arrow = mBaseView.findViewById(R.id.iv_arrow);
        container_schedule_all_day = mBaseView.findViewById(R.id.container_schedule_all_day);
        rv_schedule_all_day = mBaseView.findViewById(R.id.rv_schedule_all_day);

        scheduleAllDayAdapter = new ScheduleAllDayAdapter(R.layout.item_schedule_all_day, allDaySchedules);
        rv_schedule_all_day.setAdapter(scheduleAllDayAdapter);
        rv_schedule_all_day.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Opens details only when ScheduleHelper.canClick allows it for that item. The date extra
        // is the part of start_time before the first space.
        scheduleAllDayAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScheduleBean itemData = (ScheduleBean) adapter.getData().get(position);
            if (ScheduleHelper.canClick(itemData)) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ScheduleDetailActivity.class);
                    intent.putExtra("p_id", itemData.getP_id());
                    intent.putExtra("sourceUserCode", itemData.getSource_person_code());
                    intent.putExtra("sourceUserName", itemData.getSource_person_name());
                    intent.putExtra("colorIndex", itemData.getColor_index());
                    intent.putExtra("scheduleTitle", itemData.getSchedule_title());
                    intent.putExtra("KEY_INTENT_SCHEDULE_DATE", itemData.getStart_time().split(" ")[0]);
                    getActivity().startActivity(intent);
                }
            }
        });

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
        timeSectionPicker.setOnItemSelectListener(this);
        tv_today_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores today in four steps: scroll the calendar, hide the button, mark the
                // picker as today, then rebuild today's date string. The value is rebuilt here so
                // the button still gives the right day after midnight.
                mCalendarView.scrollToCurrent();
                tv_today_icon.setVisibility(View.GONE);
                timeSectionPicker.setIsToday(true);
                int[] ymd = CalendarUtil.getYMD(new Date());
                today = ymd[0] + "-" + TimeUtils.getAllType(ymd[1]) + "-" + TimeUtils.getAllType(ymd[2]);
                strCurrentDay = today;
                selectingDay = today;
                if (iCalendarSelect != null) {
                    // The listener receives the selected day plus a start one hour and an end two
                    // hours from now, as built by getTimeString.
                    iCalendarSelect.onDaySelect(getTimeString());
                }
                tv_day_today.setText(getOtherYear(ymd[0]) + TimeUtils.getAllType(ymd[1]) + "月" + TimeUtils.getAllType(ymd[2]) + "日");
                // A month number m picks bags[m - 1]; for example, March (3) picks bags[2].
                mSelectMonthDrawable = bags[ymd[1] - 1];
                mCalendarView.setBackgroundResource(mSelectMonthDrawable);
                querySchedule(today);
            }
        });

        iv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow toggles the calendar between its expanded month view and its shrunk
                // week view.
                if (mCalendarLayout.isExpand()) {
                    mCalendarLayout.shrink();
                } else {
                    mCalendarLayout.expand();
                }
            }
        });
        // View.OnScrollChangeListener exists only from API 23, so older devices never update the
        // scroll-top flag after initView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timeSectionScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The calendar may collapse or expand through a drag only when the previous
                    // scroll offset is within 20 px of the top and the picker has no booking
                    // rectangle drawn.
                    mCalendarLayout.setIsScrollTop(Math.abs(oldScrollY) <= 20 && !timeSectionPicker.hasBookRect);
                }
            });
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initData() {
        // today, strCurrentDay and selectingDay all start as the same zero-padded "yyyy-MM-dd"
        // string; showToTodayButton later compares strCurrentDay against the selected day.
        int[] ymd = CalendarUtil.getYMD(new Date());
        today = ymd[0] + "-" + TimeUtils.getAllType(ymd[1]) + "-" + TimeUtils.getAllType(ymd[2]);
        strCurrentDay = today;
        selectingDay = today;

        // The year prefix appears only when the year is not the current one, so in the current
        // year the header shows just "MM月dd日".
        tv_day_today.setText(getOtherYear(ymd[0]) + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]) + "月"
                + (ymd[2] < 10 ? "0" + ymd[2] : ymd[2]) + "日");

        querySchedule(today);//查询今天日程
        curYear = String.valueOf(ymd[0]);
        // Sets curYear, which later refreshes in onResume, onHiddenChanged and the bus events use
        // for re-marking.
        markByYear(String.valueOf(ymd[0]));//标记全年标注小点

        // The nested posts delay the check until both the picker and the calendar have run their
        // queued work.
        timeSectionPicker.post(() -> mCalendarView.post(() -> showToTodayButton(selectingDay)));

    }

    /**
     * Reads the system-calendar entries for the date synchronously, then queries shared schedules
     * for that same single day (start and end equal). The timeline and the all-day list are
     * rebuilt only inside the callback.
     */
    public void querySchedule(String date) {
        List<DayScheduleModel> sysDaySchedule = getDaySchedule(date);
        timeSectionPicker.setSelectDate(date);
        ScheduleAbility abilityInstance = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        abilityInstance.queryShareSchedule(getActivity(), false, date, date,
                "", scheduleShareUserCodesJson, isShowMySchedule, "", new QueryShareScheduleCallBack() {
                    @Override
                    public void doSuccess(String data) {
                    }

                    @Override
                    public void doFailed(String message) {
                        // A failed query is handled as an empty result, so the system-calendar
                        // entries for the day are still shown.
                        doSuccess((List<DayScheduleModel>) null);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void doSuccess(List<DayScheduleModel> object) {
                        // All three holders are cleared first, so a day with no schedules from
                        // either source leaves an empty timeline and a hidden all-day box.
                        allDaySchedules.clear();
                        timeSectionPicker.clear();
                        dataList.clear();
                        if (null == object || object.size() == 0) {
                            // With no server data, the system entries are used as they are: not
                            // sorted, not recoloured and not flagged as the user's own. They are
                            // still split into timed and all-day items.
                            if (sysDaySchedule != null && sysDaySchedule.size() != 0) {
                                dataList.addAll(sysDaySchedule);
                                schedule_info = removeAllDaySchedules(dataList.get(0).getList());
                                timeSectionPicker.setData(schedule_info);
                            }
                        } else {
                            if (sysDaySchedule != null && sysDaySchedule.size() > 0) {
                                //合并日历的数据和c#的数据
                                object.get(0).getList().addAll(sysDaySchedule.get(0).getList());
                            }
                            dataList.addAll(object);
                            schedule_info = dataList.get(0).getList();
                            //按照就 小到大排序
                            //时间戳排序
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                                Collections.sort(schedule_info, new Comparator<ScheduleBean>() {
                                    @Override
                                    public int compare(ScheduleBean o1, ScheduleBean o2) {
                                        return o1.getStart_time().compareTo(o2.getStart_time());
                                    }
                                });
                            } else {
                                schedule_info.sort((o1, o2) -> o1.getStart_time().compareTo(o2.getStart_time()));
                            }

                            for (int i = 0; i < schedule_info.size(); i++) {
                                // Each item first gets the default colour, then the colour of its
                                // source person's slot if that code is in scheduleShareColorMap.
                                // With slots ["a", "=", "b"], an item from "b" gets index 2.
                                schedule_info.get(i).setColor_index(ScheduleShareConstant.defaultColorIndex);
                                if (schedule_info.get(i).getSource_person_code() != null
                                        && scheduleShareColorMap.containsKey(schedule_info.get(i).getSource_person_code())) {
                                    schedule_info.get(i).setColor_index(scheduleShareColorMap.get(schedule_info.get(i).getSource_person_code()));
                                }
                                // my_schedule is set only when both the source name and the code
                                // are present; otherwise the item keeps whatever value it already
                                // had.
                                if (schedule_info.get(i).getSource_person_name() != null
                                        && schedule_info.get(i).getSource_person_code() != null) {
                                    schedule_info.get(i).setMy_schedule(schedule_info.get(i)
                                            .getSource_person_code().equals(myUserCode));
                                }
                            }
                            // The list is edited in place, so schedule_info keeps only the timed
                            // items after this call.
                            removeAllDaySchedules(schedule_info);
                            timeSectionPicker.setData(schedule_info);
                        }

                        // The all-day box is resized before the adapter is notified, so the new
                        // rows appear in a box of the matching height.
                        notifyAllDayListHeight(allDaySchedules.size());
                        scheduleAllDayAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns null when calendar sync is off or the calendar permission is missing. Otherwise it
     * returns a list, possibly empty, of the system-calendar day models whose schedule_date equals
     * the date exactly.
     */
    private List<DayScheduleModel> getDaySchedule(String date) {
        List<DayScheduleModel> sysDaySchedule = null;
        // The system calendar is read for the whole week that contains the date (index 0 to index
        // 6 of TimeUtils.getWeekDay), and the result is then filtered down to the one day.
        List<String> weekDays = TimeUtils.getWeekDay(date);
        String begin_date = weekDays.get(0);
        String end_date = TimeUtils.getWeekDay(date).get(6);

        if (SPUtils.getInstance(getContext()).getBoolean("IS_SYNC_SCHEDULE")) {
            //需要读取系统日历的日程
            if (RxPermissionsUtils.hasCalendarPermission(getActivity())) {
                java.util.Calendar beginCal = java.util.Calendar.getInstance();
                java.util.Calendar endCal = java.util.Calendar.getInstance();
                // Fixed substring positions assume "yyyy-MM-dd": characters 0–3 give the year, 5–6
                // the month, 8–9 the day. A string in any other shape throws
                // NumberFormatException.
                int beginYear = Integer.parseInt(begin_date.substring(0, 4));
                int beginMonth = Integer.parseInt(begin_date.substring(5, 7));
                int beginDay = Integer.parseInt(begin_date.substring(8, 10));
                int endYear = Integer.parseInt(end_date.substring(0, 4));
                int endMonth = Integer.parseInt(end_date.substring(5, 7));
                int endDay = Integer.parseInt(end_date.substring(8, 10));
                // java.util.Calendar months are zero-based, so month 3 is set as index 2. The
                // window runs from 00:00 on the first weekday to 23:59 on the last.
                beginCal.set(beginYear, beginMonth - 1, beginDay, 0, 0);
                endCal.set(endYear, endMonth - 1, endDay, 23, 59);
                List<DayScheduleModel> calenderScheduleFromInstances = SystemCalenderUtil.getCalenderScheduleFromInstances(Objects.requireNonNull(getContext()), beginCal, endCal);
                List<DayScheduleModel> list = new ArrayList<>();
                for (int i = 0; i < calenderScheduleFromInstances.size(); i++) {
                    if (calenderScheduleFromInstances.get(i).getSchedule_date().equals(date)) {
                        list.add(calenderScheduleFromInstances.get(i));
                    }
                }
                sysDaySchedule = list;
            }
        }
        return sysDaySchedule;
    }

    @Override
    public void onYearChange(int year) {
        // A year change always moves the selection to January 1 of that year and uses the January
        // background.
        selectingDay = year + "-01-01";

        if (iCalendarSelect != null) {
            iCalendarSelect.onDaySelect(getTimeString());
        }
        tv_day_today.setText(getOtherYear(year) + "01月01日");
        mSelectMonthDrawable = bags[0];
        mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        querySchedule(selectingDay);
        //重新标注
        markByYear(String.valueOf(year));
    }

    /**
     * Zero-pads the month and day; for example (Y, 3, 5) gives "Y-03-05", the same format as today
     * and the query dates.
     */
    private String getFormatDate(int year, int month, int day) {
        return year + "-" + (month < 10 ? "0" + month : month) + "-"
                + (day < 10 ? "0" + day : day);
    }

    public void setiCalendarSelect(ICalendarSelect iCalendarSelect) {
        this.iCalendarSelect = iCalendarSelect;
    }

    private void showToTodayButton(String selectDay) {
        // The "back to today" button is hidden, and the picker is told it shows today, only when
        // the selected day string equals the stored current day.
        if (strCurrentDay.equals(selectDay)) {
            //不显示回今天
            tv_today_icon.setVisibility(View.GONE);
            timeSectionPicker.setIsToday(true);
        } else {
            tv_today_icon.setVisibility(View.VISIBLE);
            timeSectionPicker.setIsToday(false);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Only user taps are handled here; selections made by the calendar itself are ignored, and
        // other callbacks update the state for those.
        if (isClick) {
            selectingDay = getFormatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());

            if (iCalendarSelect != null) {
                iCalendarSelect.onDaySelect(getTimeString());
            }
            showToTodayButton(selectingDay);

            tv_day_today.setText(getOtherYear(calendar.getYear()) + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() :
                    calendar.getMonth())
                    + "月" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay()) + "日");
            // The selected day's month picks the background drawable from bags.
            mSelectMonthDrawable = bags[calendar.getMonth() - 1];
            mCalendarView.setBackgroundResource(mSelectMonthDrawable);
            querySchedule(selectingDay);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        if (iCalendarSelect != null) {
            iCalendarSelect.onMonthChange(year, month);
        }
        mCalendarView.getSelectedCalendar();
        // A month change selects the first day of that month, or today in the current month.
        selectingDay = year + "-" + (month < 10 ? "0" + month : month) + "-01";

        // When the new month is the current month, the selection moves to today's day number and
        // the header shows that day; otherwise the header shows the 1st.
        if (mCalendarView.getCurYear() == year && mCalendarView.getCurMonth() == month) {
            selectingDay = getFormatDate(year, month, mCalendarView.getCurDay());
            tv_day_today.setText(getOtherYear(year) + (month < 10 ? "0" + month : month)
                    + "月" + (mCalendarView.getCurDay() < 10 ? "0" + mCalendarView.getCurDay() : mCalendarView.getCurDay()) + "日");
        } else {
            tv_day_today.setText(getOtherYear(year) + (month < 10 ? "0" + month : month)
                    + "月" + "01日");
        }
        mSelectMonthDrawable = bags[month - 1];
        mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        showToTodayButton(selectingDay);
        // querySchedule runs after showToTodayButton, so the button and the picker's today flag
        // match the new selection before data arrives.
        querySchedule(selectingDay);
    }

    @Override
    public void onYearViewChange(boolean isClose) {

    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        //周 视图当前周，切换今天文字为选中日
        Calendar calendar = mCalendarView.getSelectedCalendar();
        selectingDay = getFormatDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        tv_day_today.setText(getOtherYear(calendar.getYear()) + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth())
                + "月" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay()) + "日");
        // Week view always uses a transparent background; onViewChange puts the month drawable
        // back when month view returns.
        mCalendarView.setBackgroundColor(Color.parseColor("#00000000"));

        showToTodayButton(selectingDay);
        querySchedule(selectingDay);
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        //切换图标
        if (isMonthView) {
            // Month view shows the up arrow and the month drawable; week view shows the down arrow
            // and a transparent background.
            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_up));
            mCalendarView.setBackgroundResource(mSelectMonthDrawable);
        } else {
            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_down));
            mCalendarView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, the share colours and the "show mine" flag are
        // read again from storage, because they may have changed while it was hidden.
        if (!hidden) {
            loadScheduleShareColors();
            isShowMySchedule = ScheduleShareUtil.getSelectMine(getActivity());
            querySchedule(selectingDay);
            markByYear(curYear);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes both the day's timeline and the year's dots on every resume, using the last
        // selected day and year.
        querySchedule(selectingDay);
        markByYear(curYear);
    }

    /**
     * Builds a default range on the selected day from one to two hours after now; at 14:20 the
     * hours become 15:20 and 16:20, each formatted by TimeUtils.getHourAndMin. Only the clock time
     * moves forward: after 23:00 the hours wrap past midnight, but the date part stays
     * selectingDay.
     */
    private String getTimeString() {
        java.util.Calendar calendarSt = java.util.Calendar.getInstance();
        calendarSt.setTime(new Date());
        calendarSt.add(java.util.Calendar.HOUR, 1);
        Date startDate = calendarSt.getTime();

        int startHour = startDate.getHours();
        int startM = startDate.getMinutes();
        String st = TimeUtils.getHourAndMin(startHour, startM);

        java.util.Calendar calendarEt = java.util.Calendar.getInstance();
        calendarEt.setTime(new Date());
        calendarEt.add(java.util.Calendar.HOUR, 2);
        Date endDate = calendarEt.getTime();

        int endHour = endDate.getHours();
        int endM = endDate.getMinutes();
        String et = TimeUtils.getHourAndMin(endHour, endM);
        return selectingDay + " " + st + "~" + selectingDay + " " + et;
    }

    /**
     * type -1 creates a schedule from model, 2 is ignored, 0 opens details, and 3 forwards
     * model as the selected time.
     */
    @Override
    public void onItemSelect(int type, String model) {
        if (type == -1) {//新建
            // For a new schedule, model is passed on unchanged to ScheduleActivity.start.
            ScheduleActivity.start(getContext(), model);
        } else if (type == 2) {
            //不处理
        } else if (type == 0) {
            // For type 0, model is "p_id,userCode". Details open only for a 32-character p_id.
            String p_id = model.split(",")[0];
            // split(",")[1] requires a comma in model; without one it throws
            // ArrayIndexOutOfBoundsException.
            String userCode = model.split(",")[1];
            if (p_id.length() == 32) {
                Intent intent = new Intent(getContext(), ScheduleDetailActivity.class);
                intent.putExtra("p_id", p_id);
                // The tapped block is matched on both p_id and source person code, because the
                // same p_id can appear for different shared users. Only the first match with
                // view-detail or own permission opens details.
                for (ScheduleBean schedule : schedule_info) {
                    if (p_id.equals(schedule.getP_id()) && userCode.equals(schedule.getSource_person_code())) {
                        if (schedule.getShare_role() == ScheduleShareConstant.PERMS_VIEW_DETAIL || schedule.getShare_role() == ScheduleShareConstant.PERMS_MYSELF) {
                            intent.putExtra("sourceUserCode", schedule.getSource_person_code());
                            intent.putExtra("sourceUserName", schedule.getSource_person_name());
                            intent.putExtra("colorIndex", schedule.getColor_index());
                            intent.putExtra("scheduleTitle", schedule.getSchedule_title());
                            intent.putExtra("KEY_INTENT_SCHEDULE_DATE", schedule.getStart_time().split(" ")[0]);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        } else if (type == TimeSectionPicker.TYPE_CLICK) {
            //日程选中
            if (iCalendarSelect != null) {
                // A plain click on the timeline passes the picker's model string on as the
                // selected day and time.
                iCalendarSelect.onDaySelect(model);
            }
        }
    }

    /**
     * markFromSystem rebuilds the map synchronously first; mark then adds server dates
     * asynchronously for January 1 to December 31 of the same year.
     */
    public void markByYear(String year) {
        curYear = year;
        String start, end;
        start = year + "-01-01";
        end = year + "-12-31";
        markFromSystem(year);
        mark(start, end);
    }

    public void markFromSystem(String year) {
        // A new map is created on every call, so dots from a previously marked year are dropped
        // even when sync is off.
        map = new HashMap<>();
        if (SPUtils.getInstance(getContext()).getBoolean("IS_SYNC_SCHEDULE")) {
            //需要读取系统日历的日程
            if (RxPermissionsUtils.hasCalendarPermission(getActivity())) {
                java.util.Calendar beginCal = java.util.Calendar.getInstance();
                java.util.Calendar endCal = java.util.Calendar.getInstance();
                beginCal.set(Integer.parseInt(year), 0, 1);
                // Month index 12 is past December; java.util.Calendar is lenient by default, so it
                // rolls over to January 1 of the next year and the range covers the whole year.
                endCal.set(Integer.parseInt(year), 12, 1);
                List<DayScheduleModel> calenderScheduleFromInstances = SystemCalenderUtil.getCalenderScheduleFromInstances(Objects.requireNonNull(getContext()), beginCal, endCal);
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(new Date());//设置日历时间为今天
                //系统日历中有日程的日期在这里打点
                if (calenderScheduleFromInstances != null && calenderScheduleFromInstances.size() > 0) {
                    for (int i = 0; i < calenderScheduleFromInstances.size(); i++) {
                        // Entries need a non-empty date containing '-'; the three parts are then
                        // read as year, month and day. A part that is not a number throws
                        // NumberFormatException.
                        if (!calenderScheduleFromInstances.get(i).getSchedule_date().equals("") && calenderScheduleFromInstances.get(i).getSchedule_date().contains("-")) {
                            String[] days = calenderScheduleFromInstances.get(i).getSchedule_date().split("-");
                            Calendar calendar = getSchemeCalendar(Integer.parseInt(days[0]), Integer.parseInt(days[1]),
                                    Integer.parseInt(days[2]), 0xFF25B86E, "");
                            map.put(calendar.toString(), calendar);
                        }
                    }
                }
            }
        }
    }

    /**
     * Queries shared schedules between start and end and dots every returned date. The calendar's
     * scheme dates are replaced only when the result is non-empty; on failure or an empty result
     * the calendar is not updated by this call.
     */
    public void mark(String start, String end) {
        ScheduleAbility abilityInstance = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        abilityInstance.queryShareSchedule(getActivity(), false, start, end, "", scheduleShareUserCodesJson, isShowMySchedule, "", new QueryShareScheduleCallBack() {
            @Override
            public void doSuccess(String data) {

            }

            @Override
            public void doFailed(String message) {

            }

            @Override
            public void doSuccess(List<DayScheduleModel> object) {
                // The server result is added to a copy of the map that markFromSystem built.
                map = new HashMap<>(map);
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTime(new Date());//设置日历时间为今天
                //打点
                if (object != null && object.size() > 0) {
                    for (int i = 0; i < object.size(); i++) {
                        if (!object.get(i).getSchedule_date().equals("") && object.get(i).getSchedule_date().contains("-")) {
                            String[] days = object.get(i).getSchedule_date().split("-");
                            boolean isMySchedule = false;
                            // A day is dotted green if at least one of its schedules belongs to
                            // myUserCode, and grey if all belong to other users.
                            for (ScheduleBean scheduleBean : object.get(i).getList()) {
                                if (scheduleBean.getSource_person_code() != null && scheduleBean.getSource_person_code().equals(myUserCode)) {
                                    isMySchedule = true;
                                    break;
                                }
                            }
                            Calendar calendar;
                            if (isMySchedule)
                                calendar = getSchemeCalendar(Integer.parseInt(days[0]), Integer.parseInt(days[1]),
                                        Integer.parseInt(days[2]), 0xFF25B86E, "");
                            else
                                calendar = getSchemeCalendar(Integer.parseInt(days[0]), Integer.parseInt(days[1]),
                                        Integer.parseInt(days[2]), 0xFF999999, "");
                            map.put(calendar.toString(), calendar);
                        }
                    }
                    // setSchemeDate receives the whole merged map, so system and server dots show
                    // together.
                    mCalendarView.setSchemeDate(map);
                }
            }
        });
    }

    /**
     * 当前年份与查询不一致，显示非当年年份
     */
    private String getOtherYear(int year) {
        // Returns an empty prefix for the current year and "year年" for any other; for example, a
        // date in the following year gets that year followed by 年.
        return year == CalendarUtil.getYMD(new Date())[0] ? "" : year + "年";
    }

    /**
     * 标记的日期
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a marker holding only the date, the dot colour and the scheme text; this fragment
        // always passes "" as the text.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    public void onEventReceiveToMainThreadNew() {
        // The subscription is sticky, so an event posted before this fragment subscribed is still
        // delivered. The schedulers from SchedulerProvider decide which thread accept runs on.
        RxBus.getInstance().toObservableSticky(this, BaseEvent.class)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent o) throws Exception {
                        try {
                            if (o instanceof RefershScheduleEvent) {
                                querySchedule(selectingDay);//查询今天日程
                                markByYear(curYear);//标记全年标注小点
                            } else if (o instanceof ScrollCalendarViewEvent) {
                                // Only scroll events addressed to the day view are handled. The
                                // sticky copy is removed so that the event is not delivered again.
                                if (((ScrollCalendarViewEvent) o).getViewState() == ScheduleSlideFragment.VIEW_STATE_DAY) {
                                    RxBus.getInstance().removeStickyEvent(ScrollCalendarViewEvent.class);
                                    int year = ((ScrollCalendarViewEvent) o).year;
                                    int month = ((ScrollCalendarViewEvent) o).month;
                                    int day = ((ScrollCalendarViewEvent) o).day;
                                    mCalendarView.scrollToCalendar(year, month, day, true);
                                    // This is the same year-prefix rule as getOtherYear, but
                                    // today's year comes from the calendar library's own utility.
                                    if (year == com.haibin.calendarview.month.CalendarUtil.getCurTimeIntArrInfo()[0])
                                        tv_day_today.setText((month < 10 ? "0" + month : month) + "月" + (day < 10 ? "0" + day : day) + "日");
                                    else
                                        tv_day_today.setText(year + "年" + (month < 10 ? "0" + month : month) + "月" + (day < 10 ? "0" + day : day) + "日");
                                    // The selection is updated here, but this branch does not
                                    // query the schedules itself.
                                    selectingDay = getFormatDate(year, month, day);
                                }
                            } else if (o instanceof ShareColorSelectEvent) {
                                // A colour change reloads the share colours and JSON before
                                // querying, because both queries send the new user list.
                                if (((ShareColorSelectEvent) o).success) {
                                    loadScheduleShareColors();
                                    querySchedule(selectingDay);
                                    markByYear(curYear);
                                }
                            } else if (o instanceof MyColorSelectEvent) {
                                // The new "show mine" flag is taken from the event itself instead
                                // of storage, then the day and the year are queried again.
                                isShowMySchedule = ((MyColorSelectEvent) o).isShowMySchedule;
                                querySchedule(selectingDay);
                                markByYear(curYear);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each position in the stored colour array is a colour slot, and "=" marks an empty slot. For
     * ["a", "=", "b"] the map becomes a→0, b→2 and the JSON becomes ["a","b"].
     */
    private void loadScheduleShareColors() {
        this.scheduleShareColorUserList = ScheduleShareUtil.getColorArr(getActivity());
        List<String> list = new ArrayList<>();
        for (int i = 0; i < scheduleShareColorUserList.length; i++) {
            if (scheduleShareColorUserList[i].equals("=")) continue;
            list.add(scheduleShareColorUserList[i]);
            scheduleShareColorMap.put(scheduleShareColorUserList[i], i);
        }
        Gson gson = new Gson();
        this.scheduleShareUserCodesJson = gson.toJson(list);
    }

    private List<ScheduleBean> removeAllDaySchedules(List<ScheduleBean> data) {
        Iterator<ScheduleBean> iter = data.iterator();
        while (iter.hasNext()) {
            ScheduleBean item = iter.next();
            // An item counts as all-day when is_allday is 1, or when its start time is 00:00 and
            // its end time is 23:59. Such items move to allDaySchedules in the order they appear.
            if (item.getIs_allday() == 1 || (TimeUtils.getHourAndMin(item.getStart_time()).equals("00:00") && TimeUtils.getHourAndMin(item.getEnd_time()).equals("23:59"))) {
                allDaySchedules.add(item);
                // Removing through the iterator lets the list shrink while it is being walked
                // without a ConcurrentModificationException.
                iter.remove();
            }
        }
        return data;
    }

    private void notifyAllDayListHeight(int size) {
        // Returns early when the fragment is detached, because dp2px needs the activity.
        if (getActivity() == null)
            return;
        container_schedule_all_day.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container_schedule_all_day.getLayoutParams();
        // Each row takes 30 dp for up to three rows; four or more rows share a fixed 96 dp height;
        // no rows hides the box.
        switch (size) {
            case 0:
                container_schedule_all_day.setVisibility(View.GONE);
                break;
            case 1:
                layoutParams.height = SizeUtils.dp2px(getActivity(), 30f);
                break;
            case 2:
                layoutParams.height = SizeUtils.dp2px(getActivity(), 60f);
                break;
            case 3:
                layoutParams.height = SizeUtils.dp2px(getActivity(), 90f);
                break;
            default:
                layoutParams.height = SizeUtils.dp2px(getActivity(), 96f);
                break;
        }
        container_schedule_all_day.setLayoutParams(layoutParams);
    }


}
