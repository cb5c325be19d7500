/*
 * Reads event instances in a time range from the device calendar provider and turns them into
 * per-date schedule groups. getCalenderScheduleFromInstances picks the provider URI by brand and
 * provider version and maps each cursor row to a ScheduleBean with "yyyy-MM-dd HH:mm:ss" times. It
 * splits timed events that span whole days into one piece per date, then sorts the pieces by date
 * and groups them into DayScheduleModel entries. The private formatters and the timeAddOneDay and
 * betweenDays helpers all use that same string format.
 */
package com.eltario.base.ilink.activity.schedule.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;

import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class SystemCalenderUtil {

    private static String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";
    private static String CALENDER_URL = "content://com.android.calendar/calendars";
    private static String CALENDER_URI_FOR_COLOROS = "content://com.coloros.calendar/instances/when";
    private static String COLOR_OS_CALENDAR_PACKAGE ="com.android.providers.calendar";


    private static final String TAG = "SystemCalenderUtil";
    /**
     * Columns requested from the instances table; rows are read back by column name through
     * getColumnIndex, so the order here is not relied on.
     */
    public static final String[] INSTANCE_PROJECTION = new String[] {
            CalendarContract.Instances.EVENT_ID,      // 0
            CalendarContract.Instances.BEGIN,         // 1
            CalendarContract.Instances.TITLE,          // 2
            CalendarContract.Instances.END,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.ALL_DAY,
    };




    /**
     * Returns one DayScheduleModel per start date in ascending date order, each holding that
     * date's pieces; the list is empty if the provider returns no cursor or no rows.
     */
    @SuppressLint("NewApi")
    public static ArrayList<DayScheduleModel> getCalenderScheduleFromInstances(Context context, Calendar startCalendar, Calendar endCalendar){
        long startMillis = startCalendar.getTimeInMillis();
        long endMillis = endCalendar.getTimeInMillis();

        ArrayList<ScheduleBean> unindexedScheduleList = new ArrayList<>();

        ArrayList<DayScheduleModel> scheduleList = new ArrayList<>();

        ContentResolver contentResolver = context.getContentResolver();
        String mimei = Build.BRAND;
        long versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(COLOR_OS_CALENDAR_PACKAGE,0);
            // getLongVersionCode exists from API 28; older releases only have the int versionCode.
            // The NewApi suppression above covers this call.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // provider package missing: use the standard calendar provider
        }
        Cursor query ;

        // The vendor URI is used only when the brand is exactly "OPPO" and the provider version is
        // at least this threshold; a missing package leaves versionCode at 0, which fails the
        // check.
        if (mimei.equals("OPPO") && versionCode >= 7001000L){//OPPO
            Log.e(TAG,"calendar for colorOS");
            Uri.Builder builder = Uri.parse(CALENDER_URI_FOR_COLOROS).buildUpon();
            // Start and end millis are appended as path segments, giving the
            // .../when/<begin>/<end> form the instances endpoint expects.
            ContentUris.appendId(builder, startMillis);
            ContentUris.appendId(builder, endMillis);
            query = contentResolver.query(builder.build(), INSTANCE_PROJECTION,
                    null, null, "begin ASC");
        }else {
            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(builder, startMillis);
            ContentUris.appendId(builder, endMillis);
            query = contentResolver.query(builder.build(), INSTANCE_PROJECTION,
                    null, null,"begin ASC");
        }

        if (query == null) {
            return scheduleList;
        }
        while (query.moveToNext()) {
            ScheduleBean scheduleBean = new ScheduleBean();
            // Instances of a recurring event share one event_id, so p_id can repeat across rows.
            scheduleBean.setP_id(query.getString(query.getColumnIndex("event_id")));
            scheduleBean.setPerson_status(ScheduleHelper.STATUS_MY_PHONE);
            // begin and end are epoch millis, stored as local "yyyy-MM-dd HH:mm:ss" strings
            // (all-day events are reformatted in UTC below).
            scheduleBean.setStart_time(timeStamp2Date(Long.parseLong(query.getString(query.getColumnIndex("begin")))));
            scheduleBean.setEnd_time(timeStamp2Date(Long.parseLong(query.getString(query.getColumnIndex("end")))));
            scheduleBean.setSchedule_title(query.getString(query.getColumnIndex("title")));
            scheduleBean.setDescription(query.getString(query.getColumnIndex("description")));
            scheduleBean.setAddress(query.getString(query.getColumnIndex("eventLocation")));
            scheduleBean.setIs_allday(query.getInt(query.getColumnIndex("allDay")));


            // The calendar provider stores all-day times as UTC midnight, so formatting in UTC
            // keeps the date from shifting in other zones. All-day events stay as one entry even
            // when they cover several dates.
            if (scheduleBean.getIs_allday() == 1){
                //全天
                scheduleBean.setStart_time(utcTimeStamp2Date(Long.parseLong(query.getString(query.getColumnIndex("begin")))));
                scheduleBean.setEnd_time(utcTimeStamp2Date(Long.parseLong(query.getString(query.getColumnIndex("end")))));
                unindexedScheduleList.add(scheduleBean);
            }else {

                String currentP_id = scheduleBean.getP_id();
                String startDateTime = scheduleBean.getStart_time();
                String endDateTime = scheduleBean.getEnd_time();

                // Counts whole 24-hour spans, truncated: 23:00 to 01:00 the next day gives 0, so
                // such an event stays one entry under its start date.
                int days = betweenDays(startDateTime,endDateTime).intValue();
                //跨天
                //是否跨天用天数判断
                if (days == 0){
                    //同一天
                    unindexedScheduleList.add(scheduleBean);

                }else {//天数差在1天以上，即为跨天（24小时以上）
                    // Counts calendar dates from start to end so every covered day gets a piece.
                    days = 0;
                    // Steps the start forward one day at a time, keeping its time of day, until
                    // the date parts match. An event from 10:00 to 09:00 two days later lasts 47
                    // hours, so betweenDays gave 1, but this loop yields 2 and three pieces are
                    // made.
                    for (String d = startDateTime; !d.substring(0,10).equals(endDateTime.substring(0,10)); d = timeAddOneDay(d)) {
                        days++;
                    }

                    //将跨天日程拆解为 起始天日程，中间天日程，结束天日程
                    int i = 0;
                    int j =0;

                    // Makes days+1 pieces. When i is 0, the piece runs from the original start to
                    // 23:59:59 of that date. Middle values cover a full date, and the last piece
                    // runs from 00:00:00 of the end date to the original end. The "j_" prefix,
                    // with j equal to i, gives each piece a distinct p_id.
                    while (i<days+1){ // i代表天数差
                        ScheduleBean scheduleBeanDays = new ScheduleBean();
                        scheduleBeanDays.setP_id(currentP_id);
                        scheduleBeanDays.setPerson_status(scheduleBean.getPerson_status());
                        scheduleBeanDays.setStart_time(scheduleBean.getStart_time());
                        scheduleBeanDays.setEnd_time(scheduleBean.getEnd_time());
                        scheduleBeanDays.setSchedule_title(scheduleBean.getSchedule_title());
                        scheduleBeanDays.setDescription(scheduleBean.getDescription());
                        scheduleBeanDays.setAddress(scheduleBean.getAddress());

                        //起始天日程实体

                        if (i == 0){
                            scheduleBeanDays.setP_id(j + "_" + currentP_id);
                            //只需要把end_time设为startDateTime的当天的23:59:59即可
                            scheduleBeanDays.setEnd_time(startDateTime.substring(0,10)+" 23:59:59");
                        }else if (i>0 && i<days){
                            //中间天日程实体
                            scheduleBeanDays.setP_id(j + "_" + currentP_id);
                            // Adds one day to startDateTime and keeps only the date; storing the
                            // result back into startDateTime below makes the next middle piece
                            // land on the following date.
                            scheduleBeanDays.setStart_time(timeAddOneDay(startDateTime).substring(0,10)+" 00:00:00");
                            scheduleBeanDays.setEnd_time(scheduleBeanDays.getStart_time().substring(0,10)+" 23:59:59");
                            startDateTime = scheduleBeanDays.getStart_time();// start_time加一天
                        }else {
                            //结束日程实体
                            scheduleBeanDays.setP_id(j + "_" + currentP_id);
                            scheduleBeanDays.setStart_time(endDateTime.substring(0,10)+" 00:00:00");
                            scheduleBeanDays.setEnd_time(endDateTime);
                        }
                        unindexedScheduleList.add(scheduleBeanDays);
                        j++;
                        i++;

                    }
                }
            }
        }
        //对接口返回的未按时间序列化的list进行处理，将同一天的日程合并
        ArrayList<ScheduleBean> sameDateList = new ArrayList<>();
        // Compares only the date prefix; for this fixed-width format, string order equals date
        // order. Collections.sort is stable, so entries of one date keep their insertion order,
        // which follows the provider's begin ASC order.
        Collections.sort(unindexedScheduleList, new Comparator<ScheduleBean>() {
            @Override
            public int compare(ScheduleBean a, ScheduleBean b) {
                return a.getStart_time().substring(0,10).compareTo(b.getStart_time().substring(0,10));
            }
        });
        // Walks the sorted list, adding entries to the current day's group. On a new date it
        // stores the finished group, starts a fresh one and steps i back so the same entry is
        // rechecked against the new date; the last entry stores the open group. Dates A, A, B give
        // a group of two for A and a group of one for B.
        if (unindexedScheduleList.size()>0){
            String tempDate = unindexedScheduleList.get(0).getStart_time().substring(0,10);
            DayScheduleModel dayScheduleModel = new DayScheduleModel();
            for (int i = 0; i < unindexedScheduleList.size(); i++) {
                if (tempDate.equals(unindexedScheduleList.get(i).getStart_time().substring(0,10))){
                    //是同一天
                    sameDateList.add(unindexedScheduleList.get(i));
                    dayScheduleModel.setSchedule_date(tempDate);
                    dayScheduleModel.setList(sameDateList);
                    if (i == unindexedScheduleList.size()-1){
                        scheduleList.add(dayScheduleModel);
                    }
                }else {//不同一天
                    scheduleList.add(dayScheduleModel);
                    tempDate =unindexedScheduleList.get(i).getStart_time().substring(0,10);
                    sameDateList = new ArrayList<>();
                    dayScheduleModel = new DayScheduleModel();
                    i--;
                }
            }
        }


        query.close();
        return scheduleList;
    }

    // 时间戳转String
    private static String timeStamp2Date(long time){
        // Formats in the device's default time zone.
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time);
        return  sdf.format(date);
    }

    /**
     * Same format as timeStamp2Date but always in UTC, for the provider's all-day timestamps.
     */
    private static String utcTimeStamp2Date(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    // 日期时间加一天
    public static String timeAddOneDay(String time){
        // Parses in the default zone and adds one calendar day, so month and year roll over and
        // the time of day is kept; returns null if the string is not in this format.
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = dateFormat.parse(time);
            Calendar c=Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DAY_OF_MONTH, 1);
            return dateFormat.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns end minus start in whole 24-hour days, truncated toward zero and negative if end
     * precedes start; returns null when either string fails to parse.
     */
    public static Long betweenDays(String sTime, String eTime){


        String format = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Date parse1 ;
        Date parse2;
        try {
            parse1 = dateFormat.parse(sTime);
            parse2 = dateFormat.parse(eTime);

            startCalendar.setTime(parse1);
            endCalendar.setTime(parse2);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        long startMillis = startCalendar.getTimeInMillis();
        long endMillis = endCalendar.getTimeInMillis();
        return (endMillis - startMillis)/86400000;
    }
}
