/*
 * Derives how a schedule entry is shown from the status fields of a ScheduleBean: how transparent
 * it is, the status prefix and source suffix on its title, whether its detail can be opened, and
 * whether its text is struck through. Each ScheduleBean overload only unpacks bean fields into the
 * primitive overload. Both alpha methods use the same condition and call isBeforeNow to test
 * whether the end time has already passed.
 */
package com.eltario.base.ilink.activity.schedule.helper;

import android.graphics.Paint;
import android.widget.TextView;

import com.haibin.calendarview.month.CalendarUtil;
import com.eltario.base.ilink.activity.schedule.share.ScheduleShareConstant;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;

/**
 * Describe: 日程相关的辅助类
 */
public class ScheduleHelper {

    private static final String TAG = ScheduleHelper.class.getSimpleName();
    public static final int TYPE_REPEAT_NO = 1;// 不重复
    public static final int TYPE_REPEAT = 2;// 重复

    public static final int STATUS_MY_PHONE = -1;//手机日历
    public static final int STATUS_SCHEDULE_NOT_RESPONSE = 0;//未响应的日程
    public static final int STATUS_SCHEDULE_REFUSE = 1;//拒绝的日程
    public static final int STATUS_SCHEDULE_ACCEPT = 2;//已接受的日程
    public static final int STATUS_SCHEDULE_CANCEL = 2;//已取消的日程：对应接口返回的状态2 已取消 （key：schedule_status）
    public static final int STATUS_SCHEDULE_END = 5;//已结束的日程

    //状态的透明度及其百分比
    public static final int ALPHA_CUR = 255;
    /**
     * 102 is the integer form of ALPHA_PRE_PERCENT: 255 × 0.4 = 102.
     */
    public static final int ALPHA_PRE = 102;
    public static final float ALPHA_CUR_PERCENT = 1f;
    public static final float ALPHA_PRE_PERCENT = 0.4f;

    //获取日程的透明度：未响应、已接受、手机日历且未结束、未取消时不透明，否则 40%
    public static int getViewAlpha(ScheduleBean scheduleBean) {
        return getViewAlpha(scheduleBean.getSchedule_status(), scheduleBean.getPerson_status(), scheduleBean.getEnd_time());
    }

    public static int getViewAlpha(int sScheduleStatus, int sPersonStatus, String endTime) {
        // The entry is fully opaque only when all three hold: the person has not responded, has
        // accepted, or it comes from the phone calendar; the end time has not passed; and the
        // schedule is not cancelled. Anything else is dimmed.
        if ((sPersonStatus == STATUS_SCHEDULE_NOT_RESPONSE || sPersonStatus == STATUS_SCHEDULE_ACCEPT ||
                sPersonStatus == STATUS_MY_PHONE) && (!isBeforeNow(endTime)) && sScheduleStatus != STATUS_SCHEDULE_CANCEL) {
            return ALPHA_CUR;
        } else {
            return ALPHA_PRE;
        }
    }

    public static float getViewAlphaPercent(ScheduleBean scheduleBean) {
        return getViewAlphaPercent(scheduleBean.getSchedule_status(), scheduleBean.getPerson_status(), scheduleBean.getEnd_time());
    }

    public static float getViewAlphaPercent(int sScheduleStatus, int sPersonStatus, String endTime) {
        // Uses the same condition as getViewAlpha, so the two must be changed together for the int
        // and float alphas to agree.
        if ((sPersonStatus == STATUS_SCHEDULE_NOT_RESPONSE || sPersonStatus == STATUS_SCHEDULE_ACCEPT ||
                sPersonStatus == STATUS_MY_PHONE) && (!isBeforeNow(endTime)) && sScheduleStatus != STATUS_SCHEDULE_CANCEL) {
            return ALPHA_CUR_PERCENT;
        } else {
            return ALPHA_PRE_PERCENT;
        }
    }

    //根据自己的响应显示标题
    public static String createScheduleNameByStatus(ScheduleBean scheduleBean) {
        return createScheduleNameByStatus(scheduleBean.getSchedule_title(), scheduleBean.getSchedule_status(), scheduleBean.getPerson_status(), scheduleBean.getShare_role());
    }

    public static String createScheduleNameByStatus(String scheduleTitle, int sScheduleStatus, int sPersonStatus, int sShareRole) {
        String startTitle = "";

        // For the busy-only share role the title is returned unchanged, with no status prefix.
        if (sShareRole == ScheduleShareConstant.PERMS_VIEW_BUSY) {

        } else if (sScheduleStatus == STATUS_SCHEDULE_CANCEL) {
            scheduleTitle = "[已取消] " + scheduleTitle;
        } else {
            // Person statuses without a case here, such as the phone calendar value, get no
            // prefix.
            switch (sPersonStatus) {
                case STATUS_SCHEDULE_NOT_RESPONSE:
                    startTitle = "[未响应] ";
                    scheduleTitle = startTitle + scheduleTitle;
                    break;
                case STATUS_SCHEDULE_REFUSE:
                    startTitle = "[已拒绝] ";
                    scheduleTitle = startTitle + scheduleTitle;
                    break;
                case STATUS_SCHEDULE_ACCEPT:
                    startTitle = "[已接受] ";
                    scheduleTitle = startTitle + scheduleTitle;
                    break;
                case STATUS_SCHEDULE_END:
                    startTitle = "[已结束] ";
                    scheduleTitle = startTitle + scheduleTitle;
                    break;
            }
        }

        return scheduleTitle;
    }

    //根据状态和来源生成标题
    public static String createSNameByStatusSrc(ScheduleBean scheduleBean) {
        return createSNameByStatusSrc(scheduleBean.getSchedule_title(), scheduleBean.getSchedule_status(), scheduleBean.getPerson_status(),
                scheduleBean.getShare_role(), scheduleBean.isMy_schedule(), scheduleBean.getSource_person_name());
    }

    public static String createSNameByStatusSrc(String scheduleTitle, int sScheduleStatus, int sPersonStatus, int sShareRole,
                                                boolean isMySchedule, String sourcePersonName) {
        // The source is chosen in this order: phone calendar first, then the user's own schedule,
        // then the other person's name.
        if (sPersonStatus == STATUS_MY_PHONE) {
            return createScheduleNameByStatus(scheduleTitle, sScheduleStatus, sPersonStatus, sShareRole) + " | 手机日历";
        } else if (isMySchedule) {
            return createScheduleNameByStatus(scheduleTitle, sScheduleStatus, sPersonStatus, sShareRole) + " | 我的日历";
        } else {
            return createScheduleNameByStatus(scheduleTitle, sScheduleStatus, sPersonStatus, sShareRole) + " | 来自" + sourcePersonName;
        }
    }

    //日程详情是否可以点击
    public static boolean canClick(ScheduleBean scheduleBean) {
        return canClick(scheduleBean.getP_id(), scheduleBean.getShare_role());
    }

    public static boolean canClick(String sPid, int sShareRole) {
        // Only a p_id of exactly 32 characters, shared with detail-view or owner permission, makes
        // the entry clickable. A null p_id gives false.
        return sPid != null && sPid.length() == 32 && (sShareRole == ScheduleShareConstant.PERMS_VIEW_DETAIL || sShareRole == ScheduleShareConstant.PERMS_MYSELF);
    }

    //设置日程状态为删除线
    public static void setTextCancel(TextView textView) {
        int flag = Paint.STRIKE_THRU_TEXT_FLAG;
        // ORs the strike-through bit into the current flags, so other paint flags are kept.
        textView.getPaint().setFlags(textView.getPaintFlags() | flag);
    }


    public static void setTextNotCancel(TextView textView) {
        int flag = Paint.STRIKE_THRU_TEXT_FLAG;
        // Clears only the strike-through bit by ANDing with its complement.
        textView.getPaint().setFlags(textView.getPaintFlags() & (~flag));
    }

    public static boolean isBeforeNow(String endTime) {
        // Both date arrays are compared position by position from index 0, and the first position
        // that differs decides the result.
        int[] other = CalendarUtil.decodeDateTime(endTime);
        int[] cur = CalendarUtil.getCurTime();
        for (int i = 0; i < cur.length; i++) {
            if (other[i] < cur[i]) {
                return true;
            } else if (other[i] == cur[i]) {

            } else {
                return false;
            }
        }
        // When every compared position is equal, the end time counts as not yet passed.
        return false;
    }
}
