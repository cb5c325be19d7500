/*
 * Declares the state of a schedule-editing form: text views and edit fields for title, address,
 * remark and start and end day and time, four TimePickerView pickers, a lock SwitchButton,
 * reminder settings and the chosen participants. The class holds fields only. Values such as the
 * time strings and dates start as null, while description, p_id, reminder_info and
 * alreadySelectPerson start empty and the two flags start false.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.kyleduo.switchbutton.SwitchButton;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleDetailModel;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class UpdateScheduleActivity {

    private static final int CONTACT_REQUEST_CODE = 666;

    private ScheduleDetailModel scheduleDetailModel;
    private TextView tv_day_start;
    private TextView tv_time_start;
    private TextView tv_day_end;
    private TextView tv_time_end;
    private EditText et_schedule_title;
    private EditText et_schedule_address;
    private TextView tv_remark;
    private LinearLayout ll_end_datetime;
    private LinearLayout ll_start_datetime;
    private SwitchButton swb_lock;
    private String strStartTime;
    private String strEndTime;
    private String startDay;
    private String endDay;
    private String startTime;
    private String endTime;
    private String reminder_type;
    /**
     * Starts as an empty JSONArray, so reminder entries can be added to it without a null check.
     */
    private JSONArray reminder_info = new JSONArray();
    private String scheduleTitle;
    private String schudeuleAddress;
    private String description = "";//日程描述
    private String p_id = "";//日程的参与人id
    private boolean mSwitchButtonLock = false;//日程是否加锁
    private boolean isCanSave = false;//是否可以保存日程
    private TimePickerView pvStartTimeAllDay;
    private TimePickerView pvEndTimeAllDay;
    private TimePickerView pvStartTime;
    private TimePickerView pvEndTime;
    public List<Contact> alreadySelectPerson = new ArrayList<>();
    private Date mStartDate;
    private Date mEndDate;
}
