/*
 * Shows when a list of contacts is busy on one day and lets the user pick a time range against
 * that, returning the range to the caller. initData reads the start and end Calendar and a JSON
 * contact list from the intent, creates one empty busy-box list per contact, builds the avatar row
 * and calls showBusy. showBusy sends one shared-schedule query per contact and hands all the boxes
 * to BusyBoxView once every query has answered. Dragging inside BusyBoxView reports new minutes
 * and busy indices back through its listener, which updates both calendars, the bottom text and
 * the busy markers. Contact position is the shared index for contacts, boxes and contactViews.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.helper.ScheduleHelper;
import com.eltario.base.ilink.activity.schedule.view.busy.BusyBoxLayout;
import com.eltario.base.ilink.activity.schedule.view.busy.BusyBoxView;
import com.eltario.base.ilink.activity.schedule.view.busy.BusyViewHelper;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.ScheduleBean;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ViewBusyActivity extends DPBaseActivity {
    /**
     * Both the start and end extras carry Calendar objects as Serializable extras; initData reads
     * them and the confirm button sends them back under the same keys.
     */
    public static final String KEY_INTENT_START = "KEY_INTENT_START";//intent传递 开始日程的key
    public static final String KEY_INTENT_END = "KEY_INTENT_END";//intent传递 结束日程的key
    /**
     * The value is a JSON array that Gson turns into a Contact list; its order fixes the index
     * used by boxes, contactViews and the busy indices from BusyBoxView.
     */
    public static final String KEY_INTENT_PERSON = "KEY_INTENT_PERSON";//intent传递的 接收忙碌人员的key
    private static final String TAG = "ViewBusyActivity";
    private FrameLayout btn_next_date;
    private FrameLayout btn_pre_date;
    private TextView tv_cur_date;
    private ImageView iv_busy_state;
    private TextView tv_cur_date_bottom;
    private TextView tv_busy_person;
    private TextView btn_sure;
    private BusyBoxLayout ll_busy_person;
    private BusyBoxView busyBoxView;
    private HorizontalScrollView scroll_busy_person;
    /**
     * Scratch calendar reused by getMinute for each parse, so parsing never allocates a new
     * Calendar.
     */
    private final Calendar tmpCalendar = Calendar.getInstance();
    /**
     * Both calendars are replaced by the intent extras in initData; the two always move day by day
     * together, and only their hour and minute differ.
     */
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private List<Contact> contacts = new ArrayList<>();
    private final SimpleDateFormat requestFormat = (SimpleDateFormat) TimeUtils.DEFAULT_FORMAT2; //请求后台时使用的时间格式
    private final SimpleDateFormat parseFormat = (SimpleDateFormat) TimeUtils.DEFAULT_FORMAT; //解析后台返回时间的格式
    /**
     * True while the last touch went to busyBoxView, false after a touch on the avatar row; it
     * picks which of the two scroll listeners forwards the scroll.
     */
    private boolean isTouchBusyView;

    @Override
    protected void initView() {
        setTitleBarText("查看闲忙");
        btn_pre_date = findViewById(R.id.btn_pre_date);
        btn_next_date = findViewById(R.id.btn_next_date);
        tv_cur_date = findViewById(R.id.tv_cur_date);
        iv_busy_state = findViewById(R.id.iv_busy_state);
        tv_cur_date_bottom = findViewById(R.id.tv_cur_date_bottom);
        tv_busy_person = findViewById(R.id.tv_busy_person);
        btn_sure = findViewById(R.id.btn_sure);
        ll_busy_person = findViewById(R.id.ll_busy_person);
        scroll_busy_person = findViewById(R.id.scroll_busy_person);
        busyBoxView = findViewById(R.id.busy_box_view);
    }

    @Override
    protected void initListener() {
        setOnTouchListener();
        setGoBackClickListener(view -> finish());
        //上一天
        btn_pre_date.setOnClickListener(view -> {
            // Shifting both calendars by the same day keeps the chosen times, then the labels are
            // redrawn and showBusy queries the new day.
            startCalendar.add(Calendar.DATE, -1);
            endCalendar.add(Calendar.DATE, -1);
            setTopTimeText();
            setBottomTimeText();
            showBusy();
        });
        //下一天
        btn_next_date.setOnClickListener(view -> {
            startCalendar.add(Calendar.DATE, 1);
            endCalendar.add(Calendar.DATE, 1);
            setTopTimeText();
            setBottomTimeText();
            showBusy();
        });
        //确定
        btn_sure.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Calendar is Serializable, so the chosen range travels back whole, date included,
            // with RESULT_OK.
            intent.putExtra(KEY_INTENT_START, startCalendar);
            intent.putExtra(KEY_INTENT_END, endCalendar);
            setResult(RESULT_OK, intent);
            finish();
        });
        //同步参会人员滚动
        scroll_busy_person.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (!isTouchBusyView) {
                busyBoxView.scrollTo(scrollX, busyBoxView.getScrollY());
            }
        });
        busyBoxView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            if (isTouchBusyView) {
                scroll_busy_person.scrollTo(scrollX, busyBoxView.getScrollY());
            }
        });
        busyBoxView.setBusyBoxListener(new BusyBoxView.BusyBoxListener() {
            //拖动闲忙中显示的时间
            @Override
            public void onTimeChange(int[] times) {
                // times holds minutes from 00:00; for {570, 630} the range becomes 09:30 to 10:30
                // through division and remainder by 60.
                startCalendar.set(Calendar.HOUR_OF_DAY, times[0] / 60);
                startCalendar.set(Calendar.MINUTE, times[0] % 60);
                // 1440 would be 24:00, which the hour field cannot hold on the same day, so the
                // end is clamped to 23:59 to keep endCalendar on the current date.
                if (times[1] == 1440) {
                    //结束时间为24:00时 视为23:59
                    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    endCalendar.set(Calendar.MINUTE, 59);
                } else {
                    endCalendar.set(Calendar.HOUR_OF_DAY, times[1] / 60);
                    endCalendar.set(Calendar.MINUTE, times[1] % 60);
                }
                setBottomTimeText();
            }

            @Override
            public void onBusyPersonsChange(List<Integer> busyPersons) {
                // busyPersons holds indices into contacts, so the bottom text and the avatar
                // markers read the same positions.
                setBottomBusy(busyPersons);
                updateContactsView(busyPersons);
            }
        });
    }

    @Override
    protected void initData() {
        // These extras replace the calendars created at field initialisation, so every later step
        // uses the caller's date.
        startCalendar = (Calendar) getIntent().getSerializableExtra(KEY_INTENT_START);
        endCalendar = (Calendar) getIntent().getSerializableExtra(KEY_INTENT_END);
        contacts = new Gson().fromJson(getIntent().getStringExtra(KEY_INTENT_PERSON), new TypeToken<List<Contact>>() {
        }.getType());
        // initBoxes must run before setBoxes and initBusyPersonList, because both rely on boxes
        // having one entry per contact.
        initBoxes();
        busyBoxView.setBoxes(boxes);
        busyBoxView.setContacts(contacts);
        // The view takes the range as minutes from midnight; 14:30 to 15:00 passes 870 and 900.
        busyBoxView.setScheduleMinutes(startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE),
                endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE));
        setTopTimeText();
        setBottomTimeText();
        initBusyPersonList();
        showBusy();
        // Posting defers the centring until busyBoxView has been laid out and reports a real
        // height; hasInitScroll keeps it to a single run.
        busyBoxView.post(() -> {
            if (hasInitScroll) return;
            // 成功获取busyBoxView高度后 滚动scroll_view 使得日程在窗口中间展示
            hasInitScroll = true;
            int halfHeight = busyBoxView.getHeight() / 2;
            int startMin = startCalendar.get(Calendar.HOUR_OF_DAY) * 60 + startCalendar.get(Calendar.MINUTE);
            int endMin = endCalendar.get(Calendar.HOUR_OF_DAY) * 60 + endCalendar.get(Calendar.MINUTE);
            // The middle of the range in minutes is scaled by one dp per minute; with 09:00 to
            // 10:00, a midpoint of 570 and 2 px per dp gives 1140 px, and a 800 px view scrolls by
            // 1140 - 400 = 740 so the range sits centred.
            float scheduleY = BusyViewHelper.dp2Px(1.0F) * (startMin + endMin) / 2f;
            if (scheduleY > halfHeight) {
                busyBoxView.scrollBy(0, (int) (scheduleY - halfHeight));
            }
        });
    }

    private void initBusyPersonList() {
        ll_busy_person.removeAllViews();
        // boxes.size() equals contacts.size() after initBoxes, so each contact gets one avatar
        // item, added to contactViews in the same order.
        for (int i = 0; i < boxes.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_schedule_busy_person, ll_busy_person, false);
            CustomImgeView ivPerson = view.findViewById(R.id.iv_person);
            ImageView ivBusy = view.findViewById(R.id.iv_busy);
            TextView tvName = view.findViewById(R.id.tv_name);
            HeadPortraitUtils.setTextHeadPortrait(this, contacts.get(i).getImg_url(), contacts.get(i).getName(), ivPerson);
            tvName.setText(contacts.get(i).getName());
            ll_busy_person.addView(view);
            contactViews.add(view);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_busy;
    }

    /**
     * 顶部文字显示当前天 展示格式 : xx年xx月xx日(周X)
     */
    private void setTopTimeText() {
        String topDate = "";
        topDate += startCalendar.get(Calendar.YEAR) + "年";
        topDate += (startCalendar.get(Calendar.MONTH) + 1) + "月";
        topDate += startCalendar.get(Calendar.DAY_OF_MONTH) + "日";
        topDate += "(";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays from 周日 to 周六.
        topDate += weekDays[startCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        topDate += ")";
        tv_cur_date.setText(topDate);
    }

    /**
     * 底部文字显示当前选择的时间 展示格式 : x月x日(周X) 00:00-00:00
     */
    private void setBottomTimeText() {
        String bottomText = "";
        bottomText += (startCalendar.get(Calendar.MONTH) + 1) + "月";
        bottomText += startCalendar.get(Calendar.DAY_OF_MONTH) + "日";
        bottomText += "(";
        bottomText += weekDays[startCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        bottomText += ") ";
        // Hours and minutes below ten get a leading zero, so 9:05 to 10:30 on a Tuesday in March
        // reads like 3月5日(周二) 09:05-10:30.
        bottomText += startCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + startCalendar.get(Calendar.HOUR_OF_DAY) : startCalendar.get(Calendar.HOUR_OF_DAY);
        bottomText += ":";
        bottomText += startCalendar.get(Calendar.MINUTE) < 10 ? "0" + startCalendar.get(Calendar.MINUTE) : startCalendar.get(Calendar.MINUTE);
        bottomText += "-";
        bottomText += endCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + endCalendar.get(Calendar.HOUR_OF_DAY) : endCalendar.get(Calendar.HOUR_OF_DAY);
        bottomText += ":";
        bottomText += endCalendar.get(Calendar.MINUTE) < 10 ? "0" + endCalendar.get(Calendar.MINUTE) : endCalendar.get(Calendar.MINUTE);
        tv_cur_date_bottom.setText(bottomText);
    }

    /**
     * 显示闲忙
     */
    private void showBusy() {
        // Each call starts a new round: the counter is reset and queryRound is bumped so callbacks
        // from an earlier day can tell they are out of date.
        responseCount = 0;
        final int round = ++queryRound;
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            int index = i;
            ((ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE)).queryShareSchedule(this, false,
                    contact.getCode(), formatCalendar(startCalendar), formatCalendar(endCalendar), "",
                    "", true, "", new QueryShareScheduleCallBack() {
                        @Override
                        public void doSuccess(String sharName) {
                        }

                        @Override
                        public void doFailed(String err) {
                            // A reply from an older round is dropped, so switching days quickly
                            // never mixes two days' boxes; a failed query leaves that contact with
                            // no busy boxes for this round.
                            if (round != queryRound) return;
                            boxes.get(index).clear();
                            responseCount++;
                            // 全部请求响应后再setBoxes
                            if (responseCount == contacts.size()) {
                                busyBoxView.setBoxes(boxes);
                            }
                        }

                        @Override
                        public void doSuccess(List<DayScheduleModel> list) {
                            if (round != queryRound) return;
                            boxes.get(index).clear();
                            // Only the first day in the reply is read, since each query covers one
                            // start and end on the same date.
                            DayScheduleModel dayScheduleModel = list.get(0);
                            for (ScheduleBean scheduleBean : dayScheduleModel.getList()) {
                                //非忙碌的排除
                                if (scheduleBean.getPerson_status() != ScheduleHelper.STATUS_SCHEDULE_ACCEPT) {
                                    continue;
                                }
                                int startMinute = getMinute(scheduleBean.getStart_time());
                                int endMinute = getMinute(scheduleBean.getEnd_time());
                                // Each box is a pair of minutes from midnight, the same unit
                                // setScheduleMinutes uses, so the view can compare boxes and the
                                // chosen range directly.
                                boxes.get(index).add(new int[]{startMinute, endMinute});
                            }
                            responseCount++;
                            // 全部请求响应后再setBoxes
                            if (responseCount == contacts.size()) {
                                busyBoxView.setBoxes(boxes);
                            }
                        }
                    });
        }
    }

    /**
     * One list of [startMinute, endMinute] pairs per contact, kept in contact order; showBusy
     * clears and refills each inner list in place.
     */
    private final List<List<int[]>> boxes = new ArrayList<>();

    private void initBoxes() {
        for (int i = 0; i < contacts.size(); i++) {
            this.boxes.add(new ArrayList<>());
        }
    }

    private String formatCalendar(Calendar calendar) {
        // Query times use requestFormat, while replies are read back with parseFormat in
        // getMinute.
        return requestFormat.format(calendar.getTime());
    }

    /**
     * 格式化的时间 变为距离 00:00 的分钟数
     */
    private int getMinute(String formatString) {
        // The date part is dropped and only hour and minute count, so 14:30 on any day gives 870;
        // a string that fails to parse yields 0, which is midnight.
        int minute = 0;
        try {
            Date date = parseFormat.parse(formatString);
            tmpCalendar.setTime(date);
            int hours = tmpCalendar.get(Calendar.HOUR_OF_DAY);
            int minutes = tmpCalendar.get(Calendar.MINUTE);
            minute = hours * 60 + minutes;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minute;
    }


    /**
     * 设置底部忙碌提示
     */
    private void setBottomBusy(List<Integer> busyPersons) {
        // An empty list means no one conflicts with the chosen range, so the free icon and the
        // all-free message are shown.
        if (busyPersons.size() == 0) {
            iv_busy_state.setImageResource(R.mipmap.icon_kongxian_richeng);
            tv_busy_person.setText("所有人均空闲");
        } else {
            iv_busy_state.setImageResource(R.mipmap.icon_chongtu_richeng);
            // Only the first busy contact is named, with the total count; for indices [2, 4] the
            // text is contact 2's name followed by 等2人有日程冲突.
            String content = contacts.get(busyPersons.get(0)).getName() + "等" + busyPersons.size() + "人有日程冲突";
            tv_busy_person.setText(content);
        }
    }


    /**
     * Avatar item views in contact order; busy indices from BusyBoxView index into this list
     * directly.
     */
    private final List<View> contactViews = new ArrayList<>();

    /**
     * 冲突参会人显示忙碌标识
     */
    private void updateContactsView(List<Integer> busyPersons) {
        //全部设置为不忙碌
        for (View view : contactViews) {
            // Every marker is hidden first so contacts who are no longer busy lose their mark
            // before the current busy ones are shown.
            view.findViewById(R.id.iv_busy).setVisibility(View.INVISIBLE);
        }
        //设置为忙碌
        for (int i : busyPersons) {
            contactViews.get(i).findViewById(R.id.iv_busy).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 当前天是周几 周日~周六
     */
    private final String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 手指拖动区域有参会人忙碌框 和 参会人列表 两个地方 记录当前触摸的是哪个区域，决定由哪个控件同步滚动
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setOnTouchListener() {
        // Each listener only records which area was touched and then passes the event to the
        // view's own handling, so scrolling still works as usual.
        busyBoxView.setOnTouchListener((View v, MotionEvent event) -> {
            isTouchBusyView = true;
            return busyBoxView.onTouchEvent(event);
        });
        scroll_busy_person.setOnTouchListener((View v, MotionEvent event) -> {
            isTouchBusyView = false;
            return scroll_busy_person.onTouchEvent(event);
        });
    }

    /**
     * Set once the first centring scroll has run, so a later posted run does not scroll again.
     */
    private boolean hasInitScroll = false;

    /**
     * Replies counted for the current round; showBusy resets it to 0 before sending.
     */
    private int responseCount = 0;

    /**
     * Incremented by each showBusy call; callbacks carry the value they started with and ignore
     * replies whose round no longer matches.
     */
    private int queryRound = 0;
}
