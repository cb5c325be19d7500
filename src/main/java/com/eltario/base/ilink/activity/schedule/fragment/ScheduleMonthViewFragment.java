/*
 * Shows a month grid of schedules. Each month change computes the first and last dates of the
 * 42-day grid. querySchedule then fetches shared schedules for that range from the schedule
 * ability and, when sync is on and calendar permission is granted, merges in system calendar
 * entries by date. It builds one ScheduleEntity list per grid cell for the month view. The range,
 * year, month and page position are kept in fields so onResume and bus events can repeat the same
 * query, and share colors from ScheduleShareUtil supply both the user-code JSON sent with the
 * query and each entry's color index.
 */
package com.eltario.base.ilink.activity.schedule.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.haibin.calendarview.month.CalendarUtil;
import com.haibin.calendarview.month.ScheduleEntity;
import com.haibin.calendarview.month.ScheduleMonthView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.event.ICalendarSelect;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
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
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 加载月视图
 */

public class ScheduleMonthViewFragment extends Fragment {

    /**
     * Found in initView; initListener and every later call dereference it, so initView has to run
     * first.
     */
    private ScheduleMonthView scheduleMonthView;

    private static final String TAG = "ScheduleMonthViewFragment";

    /**
     * Optional callback told of month changes and of the default time slot for a tapped day; each
     * use checks it for null.
     */
    public ICalendarSelect iCalendarSelect;

    /**
     * First and last dates of the 42-cell grid for the shown month; both stay null until the first
     * onMonthChange, and onResume skips its query while they are null.
     */
    private String startDate, endDate;

    /**
     * Compared with each schedule's source person code to mark entries as the user's own.
     */
    private String myUserCode;

    /**
     * Passed to the query as the show-mine flag; read from ScheduleShareUtil at start and replaced
     * by MyColorSelectEvent.
     */
    private boolean isShowMySchedule;

    /**
     * Raw color slots; a slot holding "=" has no user, and any other slot holds a user code.
     */
    private String[] scheduleShareColorUserList;

    /**
     * Maps a shared user's code to its slot position in the color array, which becomes the entry's
     * color index; each reload adds or overwrites entries.
     */
    private final HashMap<String, Integer> scheduleShareColorMap = new HashMap<>();

    /**
     * Last month shown and its pager position, saved so onResume and bus events can rerun the same
     * query.
     */
    private int selectYear, selectMonth, selectPosition;

    /**
     * JSON array of the user codes found in the color slots, sent with every query.
     */
    private String scheduleShareUserCodesJson;

    /**
     * Year, month and day of the last tapped cell as given by onItemSelect; the empty-day click
     * reads it, so it holds a value only after a day has been selected.
     */
    private int[] selectDate;

    /**
     * Receives only the pager position on each month change.
     */
    public OnMonthChangeListener onMonthChangeListener;

    public ScheduleMonthView getScheduleMonthView() {
        return scheduleMonthView;
    }

    public void setCalendarSelect(ICalendarSelect iCalendarSelect) {
        this.iCalendarSelect = iCalendarSelect;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    /**
     * Inflates the layout and wires it in a set order: initView finds the view and loads colors,
     * initListener then attaches callbacks to that view, and the sticky bus subscription comes
     * last so a replayed event finds the view and color map ready.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {

        View calendarItem = inflater.inflate(R.layout.fragment_schedule_month_view, group, false);

        initView(calendarItem);

        initListener();

        onEventReceiveToMainThreadNew();

        return calendarItem;
    }

    private void initView(View calendarItem) {

        myUserCode = UserData.getInstance().getUserCode(getActivity());

        // Loaded before the first month change so the first query already carries the user-code
        // JSON and the color map is filled.
        loadScheduleShareColors();

        isShowMySchedule = ScheduleShareUtil.getSelectMine(getActivity());

        scheduleMonthView = calendarItem.findViewById(R.id.schedule_month_view);

    }

    private void initListener() {

        scheduleMonthView.setScheduleMonthViewListener(new ScheduleMonthView.ScheduleMonthViewListener() {
            @Override
            public void onMonthChange(int year, int month, int position) {
                //根据年份 月份去查询 显示的是一月，二月或其他月的数据
                if (iCalendarSelect != null)
                    iCalendarSelect.onMonthChange(year, month);

                if (onMonthChangeListener != null)
                    onMonthChangeListener.onMonthChange(position);

                //计算42天视图的起止日期
                int[] start42Date = CalendarUtil.get42FirstDateByYearAndMonth(year, month);

                // Both bounds come from the same year and month, so the query also covers the
                // leading and trailing days of adjacent months that fill the grid.
                int[] end42Date = CalendarUtil.get42LastDateByYearAndMonth(year, month);

                startDate = CalendarUtil.formatToYearMonthDay(start42Date[0], start42Date[1], start42Date[2]);

                endDate = CalendarUtil.formatToYearMonthDay(end42Date[0], end42Date[1], end42Date[2]);

                // Saved alongside the dates so later re-queries from onResume or events use this
                // month.
                selectYear = year;

                selectMonth = month;

                selectPosition = position;

                if (startDate != null && endDate != null) {
                    querySchedule(startDate, endDate, position, year, month, scheduleShareUserCodesJson);
                }

            }

            @Override
            public void onItemSelect(int[] selectDate, int position) {

                // Kept for onNoneScheduleClickListener, which builds its default slot from the
                // same date.
                ScheduleMonthViewFragment.this.selectDate = selectDate;

                if (iCalendarSelect != null) {
                    // The selected date is turned into a default one-hour slot string before being
                    // handed on.
                    iCalendarSelect.onDaySelect(getInitialTimeSlotForSchedule(selectDate[0], selectDate[1], selectDate[2]));
                }
            }
        });

        scheduleMonthView.setScheduleListViewListener(new ScheduleMonthView.ScheduleListViewListener() {
            @Override
            public void onNoneScheduleClickListener() {
                // Opens the create screen with a default slot on the last selected day; selectDate
                // must already hold a value from onItemSelect.
                ScheduleActivity.start(getContext(), getInitialTimeSlotForSchedule(selectDate[0], selectDate[1], selectDate[2]));
            }

            @Override
            public void onScheduleItemClickListener(ScheduleEntity mItem) {

                //删除或拒绝的日程不能点击
                if (mItem.getPersonStatus() == ScheduleHelper.STATUS_MY_PHONE)
                    return;
                // Only entries whose share role allows viewing details, or that are the user's
                // own, open the detail screen; other roles do nothing on tap.
                if ((mItem.getPerms() == ScheduleShareConstant.PERMS_VIEW_DETAIL || mItem.getPerms() == ScheduleShareConstant.PERMS_MYSELF)) {
                    Intent intent = new Intent(getContext(), ScheduleDetailActivity.class);
                    // Besides the id, the source user, name and color index go along so the detail
                    // screen gets them with the schedule.
                    intent.putExtra("p_id", mItem.getScheduleId());
                    intent.putExtra("sourceUserCode", mItem.getSourceUserCode());
                    intent.putExtra("sourceUserName", mItem.getSourceName());
                    intent.putExtra("colorIndex", mItem.getColorIndex());
                    intent.putExtra("scheduleTitle", mItem.getScheduleName()); //保存一份临时的 才能详情界面标题不变
                    intent.putExtra("KEY_INTENT_SCHEDULE_DATE", mItem.getScheduleDate()); //保存一份临时的 才能详情界面标题不变

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes on every return to the fragment, but only once a month change has set the
        // range.
        if (startDate != null && endDate != null)
            querySchedule(startDate, endDate, selectPosition, selectYear, selectMonth, scheduleShareUserCodesJson);
    }

    /**
     * Reads system entries and the 42-day grid synchronously, then asks the schedule ability for
     * shared schedules in the range. The view is updated only in the success callback, where both
     * sources are merged and spread over 42 per-day lists tagged with dataPosition. The failure
     * callback does nothing, so the view keeps its previous lists.
     */
    public void querySchedule(final String startDate, final String endDate, final int dataPosition, final int year,
                              final int month, String userCodesJson) {

        // Null when syncing is off or calendar permission is missing, which skips the merge below.
        final List<DayScheduleModel> sysMonthScheduleList = getMonthSchedule(startDate, endDate);

        // One [year, month, day] row per grid cell in grid order, used to match days by their
        // formatted date.
        final int[][] daysData = CalendarUtil.get42DaysDataByYearAndMonth(year, month);

        ScheduleAbility scheduleAbility = ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE));

        // Passes the range, the share user-code JSON, the show-mine flag and "desc"; the grid code
        // below expects day models in descending date order.
        scheduleAbility.queryShareSchedule(getActivity(),false, startDate, endDate, "", userCodesJson, isShowMySchedule, "desc", new QueryShareScheduleCallBack() {
            @Override
            public void doSuccess(List<DayScheduleModel> data) {

                // Starts as the server list and is replaced by the merged list only when system
                // entries exist.
                List<DayScheduleModel> models = data;

                //系统日程与服务端日程日期相同时合并到同一天
                if (sysMonthScheduleList != null && sysMonthScheduleList.size() > 0) {

                    List<DayScheduleModel> specialModels = new ArrayList<>();

                    // specialModels holds the same day objects as data in the same order, so index
                    // j found in data points at the matching day here, and system entries are
                    // appended into that server day's own list.
                    specialModels.addAll(models);

                    List<DayScheduleModel> removeModels = new ArrayList<>();

                    for (int i = 0; i < sysMonthScheduleList.size(); i++) {

                        for (int j = 0; j < data.size(); j++) {

                            // Matching is by exact schedule_date string; a system day joins the
                            // first server day with that date, and the break stops it from being
                            // added twice.
                            if (sysMonthScheduleList.get(i).getSchedule_date().equals(data.get(j).getSchedule_date())) {

                                //全部同步和直接添加  然后准备根据starttime进行排序
                                specialModels.get(j).getList().addAll(sysMonthScheduleList.get(i).getList());
                                //包含同一天 则将新的一天移除
                                removeModels.add(sysMonthScheduleList.get(i));
                                break;
                            }
                        }
                    }

                    // Matched system days are dropped and the rest are appended as days of their
                    // own, so a date appears once as long as the server sends one model per date.
                    sysMonthScheduleList.removeAll(removeModels);
                    specialModels.addAll(sysMonthScheduleList);

                    // Both branches sort the same way: days by date descending and each day's
                    // entries by start_time descending, comparing the strings. List.sort needs API
                    // 24, so older devices use Collections.sort.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        specialModels.sort((o1, o2) -> o2.getSchedule_date().compareTo(o1.getSchedule_date()));
                        for (int i = 0; i < specialModels.size(); i++) {
                            specialModels.get(i).getList().sort((o1, o2) -> o2.getStart_time().compareTo(o1.getStart_time()));
                        }

                    } else {
                        Collections.sort(specialModels, new Comparator<DayScheduleModel>() {
                            @Override
                            public int compare(DayScheduleModel o1, DayScheduleModel o2) {
                                return o2.getSchedule_date().compareTo(o1.getSchedule_date());
                            }
                        });

                        for (int i = 0; i < specialModels.size(); i++) {

                            Collections.sort(specialModels.get(i).getList(), new Comparator<ScheduleBean>() {
                                @Override
                                public int compare(ScheduleBean o1, ScheduleBean o2) {
                                    return o2.getStart_time().compareTo(o1.getStart_time());
                                }
                            });
                        }
                    }

                    models = specialModels;

                }

                //按42天依次生成每天的日程列表
                List<List<ScheduleEntity>> monthList = new ArrayList<>();
                // With days in descending date order and grid cells ascending, each match uses up
                // the day at the tail, so the next cell's search starts at size - index - 1.
                // Example: for days [03-05, 03-02], the cell for 03-02 matches j = 1 and sets
                // index to 1, and the cell for 03-05 starts at j = 0.
                int index = 0;

                // Exactly 42 lists are built, one per cell; a cell with no matching day gets an
                // empty list.
                for (int i = 0; i < 42; i++) {

                    List<ScheduleEntity> scheduleList = new ArrayList<>();

                    for (int j = models.size() - index - 1; j >= 0; j--) {

                        if (CalendarUtil.formatToYearMonthDay(daysData[i][0], daysData[i][1], daysData[i][2]).equals
                                (models.get(j).getSchedule_date())) {
                            // 显示小红点
                            index++;

                            for (int k = 0; k < models.get(j).getList().size(); k++) {

                                ScheduleBean scheduleBean = models.get(j).getList().get(k);

                                ScheduleEntity scheduleEntity = new ScheduleEntity();

                                scheduleEntity.setScheduleId(scheduleBean.getSchedule_id());
                                scheduleEntity.setScheduleType(0);
                                scheduleEntity.setScheduleName(scheduleBean.getSchedule_title());
                                // All-day entries show a fixed label; the others show start and
                                // end as HH:mm - HH:mm, e.g. 09:00 - 10:30.
                                scheduleEntity.setScheduleTime(scheduleBean.getIs_allday() == 1 ? "全天" : (getHourAndMinute(scheduleBean.getStart_time()) + " - " + getHourAndMinute(scheduleBean.getEnd_time())));
                                scheduleEntity.setScheduleLocation(scheduleBean.getAddress());
                                scheduleEntity.setScheduleStatus(scheduleBean.getSchedule_status());
                                scheduleEntity.setPersonStatus(scheduleBean.getPerson_status());
                                // Set when the end time is earlier than now, as decided by
                                // isBeforeNow.
                                scheduleEntity.setBefore(isBeforeNow(scheduleBean.getEnd_time()));
                                scheduleEntity.setSourceUserCode(scheduleBean.getSource_person_code());
                                scheduleEntity.setSourceName(scheduleBean.getSource_person_name());
                                scheduleEntity.setPerms(scheduleBean.getShare_role());
                                // -1 marks no share color; it is replaced below only when the
                                // source user is in the color map.
                                scheduleEntity.setColorIndex(-1);//初始化颜色
                                String schedule_date = scheduleBean.getStart_time().split(" ")[0];
                                scheduleEntity.setScheduleDate(schedule_date);//日程开始日期 作为详情业务界面标题 而不是当前系统时间

                                //是否是我自己的日程
                                if (scheduleBean.getSource_person_code() != null) {
                                    // An entry counts as mine only when its source code equals the
                                    // logged-in user's code; with a null source code, the mine
                                    // flag and the color stay at their defaults.
                                    scheduleEntity.setMine(scheduleBean.getSource_person_code().equals(myUserCode));

                                    //如果是共享日程则设置一下对应的color
                                    if (scheduleShareColorMap.containsKey(scheduleBean.getSource_person_code())) {
                                        int colorIndex = scheduleShareColorMap.get(scheduleBean.getSource_person_code());
                                        scheduleEntity.setColorIndex(colorIndex);
                                    }
                                }

                                scheduleList.add(scheduleEntity);

                            }

                            // Each cell takes at most one day model; the break ends the search
                            // once that day's entries are added.
                            break;

                        }


                    }

                    monthList.add(scheduleList);

                }

                // Hands the 42 lists to the view together with the pager position the query was
                // started for.
                scheduleMonthView.setScheduleList(monthList, dataPosition);

            }

            // This overload and doFailed leave the view unchanged.
            @Override
            public void doSuccess(String userCodes) {

            }

            @Override
            public void doFailed(String e) {

            }
        });

    }

    /**
     * Returns system calendar days for the range, or null unless the stored IS_SYNC_SCHEDULE flag
     * is set and calendar permission is granted; the permission check runs only when the flag is
     * set.
     */
    private List<DayScheduleModel> getMonthSchedule(String startDate, String endDate) {

        //开启了同步系统日程且有日历权限时读取系统日程
        boolean isSyncSchedule = SPUtils.getInstance(getContext()).getBoolean("IS_SYNC_SCHEDULE");

        boolean hasCalendarPermission = isSyncSchedule && RxPermissionsUtils.hasCalendarPermission(getActivity());

        if (hasCalendarPermission) {

            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            // Dates are parsed by fixed offsets, so they must be yyyy-MM-dd: year in characters
            // 0-3, month in 5-6 and day in 8-9.
            int startYear = Integer.parseInt(startDate.substring(0, 4));
            int startMonth = Integer.parseInt(startDate.substring(5, 7));
            int startDay = Integer.parseInt(startDate.substring(8, 10));
            int endYear = Integer.parseInt(endDate.substring(0, 4));
            int endMonth = Integer.parseInt(endDate.substring(5, 7));
            int endDay = Integer.parseInt(endDate.substring(8, 10));
            // Calendar months are zero-based, hence the - 1; the start is set to 00:00 and the end
            // to 23:59 so both boundary days are covered.
            startCalendar.set(startYear, startMonth - 1, startDay, 0, 0);
            endCalendar.set(endYear, endMonth - 1, endDay, 23, 59);

            return SystemCalenderUtil.getCalenderScheduleFromInstances(Objects.requireNonNull(getContext()), startCalendar, endCalendar);


        } else {
            //没有系统日程数据(默认)
            return null;
        }

    }

    /**
     * Decodes the date-time with CalendarUtil and zero-pads fields 3 and 4 as hour and minute, so
     * hour 9 and minute 5 give 09:05; it is used for end times as well as start times.
     */
    public static String getHourAndMinute(String startTime) {
        int[] start_time_decode = CalendarUtil.decodeDateTime(startTime);

        String resStartTime;

        String resStartHour = start_time_decode[3] < 10 ? ("0" + start_time_decode[3]) : start_time_decode[3] + "";

        String resStartMinute = start_time_decode[4] < 10 ? ("0" + start_time_decode[4]) : start_time_decode[4] + "";

        resStartTime = resStartHour + ":" + resStartMinute;
        return resStartTime;
    }


    /**
     生成新建日程的默认时间段
     */
    public static String getInitialTimeSlotForSchedule(int selectYear, int selectMonth, int selectDay) {
        // yyyy-MM-dd HH:mm~yyyy-MM-dd HH:mm 默认时长一小时
        String currDate = CalendarUtil.formatToYearMonthDay(selectYear, selectMonth, selectDay);

        // Only the date comes from the arguments; the hours come from the current clock time.
        Calendar c = Calendar.getInstance();

        int m_hour = c.get(Calendar.HOUR_OF_DAY);

        String beginHourMinute = "";

        String endHourMinute = "";

        String hour, minute;

        // From 23:00 on there is no next full hour on the same day, so the begin time keeps the
        // current minute after 23 and the end part is left blank, leaving the string to end with
        // the date and a space.
        if (m_hour >= 23) {

            //表示超过了时间轴

            minute = (c.get(Calendar.MINUTE)) < 10 ? ("0" + c.get(Calendar.MINUTE)) : c.get(Calendar.MINUTE) + "";

            beginHourMinute = "23:" + minute;

        } else {

            // Otherwise the slot runs from the next full hour to the one after, zero-padded: at
            // 14:37 it is 15:00 to 16:00, and at 08:10 it is 09:00 to 10:00.
            hour = (m_hour + 1) < 10 ? ("0" + (m_hour + 1)) : (m_hour + 1) + "";

            beginHourMinute = hour + ":00";

            hour = (m_hour + 2) < 10 ? ("0" + (m_hour + 2)) : (m_hour + 2) + "";

            endHourMinute = hour + ":00";
        }

        return currDate + " " + beginHourMinute + "~" + currDate + " " + endHourMinute;
    }

    //判断时间是否早于当前时间
    public static boolean isBeforeNow(String timeText) {
        // Compares decoded fields in order against CalendarUtil.getCurTime, up to the length of
        // the current-time array, and the first differing field decides. Equal years with month 3
        // against a current month of 4 give true without checking further, and a fully equal time
        // gives false.
        int[] isIsCurrTimeDecode = CalendarUtil.decodeDateTime(timeText);

        int[] currTimeDecode = CalendarUtil.getCurTime();

        for (int i = 0; i < currTimeDecode.length; i++) {
            if (isIsCurrTimeDecode[i] < currTimeDecode[i]) {
                return true;
            } else if (isIsCurrTimeDecode[i] == currTimeDecode[i]) {
                continue;
            } else {
                return false;
            }
        }
        return false;
    }

    public void onEventReceiveToMainThreadNew() {
        // Subscribes to sticky BaseEvents tied to this fragment, so events posted before this
        // subscription still arrive once it is made.
        RxBus.getInstance().toObservableSticky(this, BaseEvent.class).compose
                (SchedulerProvider.getInstance().applySchedulers()).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                // The catch keeps an error in one event from reaching the subscriber, which RxJava
                // would treat as terminal and which would end further delivery.
                try {
                    if (baseEvent instanceof ScrollCalendarViewEvent) {
                        //月视图滚动到指定年月，并移除已处理的粘性事件
                        if (((ScrollCalendarViewEvent) baseEvent).getViewState() == ScheduleSlideFragment.VIEW_STATE_MONTH) {
                            // Removing the sticky event stops it from being replayed to later
                            // subscribers; events for other view states are left in place.
                            RxBus.getInstance().removeStickyEvent(ScrollCalendarViewEvent.class);

                            int selectedYears = ((ScrollCalendarViewEvent) baseEvent).year;
                            int selectedMonths = ((ScrollCalendarViewEvent) baseEvent).month;

                            scheduleMonthView.scrollCalendar(selectedYears, selectedMonths);
                        }
                    } else if (baseEvent instanceof ShareColorSelectEvent) {
                        //更新共享日程界面
                        if (((ShareColorSelectEvent) baseEvent).success) {
                            // Colors are reloaded first so the re-query sends the new user-code
                            // JSON and entries get the new color indexes.
                            loadScheduleShareColors();

                            querySchedule(startDate, endDate, selectPosition, selectYear, selectMonth, scheduleShareUserCodesJson);

                        }


                    } else if (baseEvent instanceof MyColorSelectEvent) {
                        // Only the show-mine flag changes; the same range and share users are
                        // queried again.
                        isShowMySchedule = ((MyColorSelectEvent) baseEvent).isShowMySchedule;

                        querySchedule(startDate, endDate, selectPosition, selectYear, selectMonth, scheduleShareUserCodesJson);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Rebuilds the share user list from the color slots and stores slot position i as that user's
     * color index. Example: slots ["=", "u1", "=", "u2"] give the map u1→1, u2→3 and the JSON
     * ["u1","u2"].
     */
    private void loadScheduleShareColors() {
        scheduleShareColorUserList = ScheduleShareUtil.getColorArr(getActivity());

        ArrayList<String> colorUsers = new ArrayList<>();

        for (int i = 0; i < scheduleShareColorUserList.length; i++) {

            if (!scheduleShareColorUserList[i].equals("=")) {
                colorUsers.add(scheduleShareColorUserList[i]);
                //storage color
                scheduleShareColorMap.put(scheduleShareColorUserList[i], i);
            }

        }

        Gson gson = new Gson();

        scheduleShareUserCodesJson = gson.toJson(colorUsers);

    }

    /**
     * Lets a parent follow the pager position when the shown month changes.
     */
    public interface OnMonthChangeListener {

        void onMonthChange(int clickPostion);
    }

}
