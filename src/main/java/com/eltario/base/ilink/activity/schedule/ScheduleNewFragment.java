/*
 * Hosts the schedule screen's list, day and month pages in a pager that cannot be swiped and is
 * switched by a segment control or by view-state changes observed from an activity-scoped
 * ScheduleShareViewModel. Each child page calls back through ICalendarSelect: onDaySelect stores
 * the picked date text and its day, and onMonthChange stores the year and month and refreshes the
 * title. Those stored year, month and day are posted in a ScrollCalendarViewEvent on every
 * view-state change. The month page also reports its offset from the current month, which drives a
 * header arrow that scrolls back to it.
 */
package com.eltario.base.ilink.activity.schedule;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import com.haibin.calendarview.month.CalendarUtil;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.SearchScheduleActivity;
import com.eltario.base.ilink.activity.schedule.event.ICalendarSelect;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleDayViewFragment;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleMonthViewFragment;
import com.eltario.base.ilink.activity.schedule.share.activity.ShareSettingActivity;
import com.eltario.base.ilink.activity.schedule.share.event.ScheduleSlideDrawerEvent;
import com.eltario.base.ilink.activity.schedule.share.event.ScrollCalendarViewEvent;
import com.eltario.base.ilink.activity.schedule.share.slide.ScheduleSlideFragment;
import com.eltario.base.ilink.activity.schedule.share.vm.ScheduleShareViewModel;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.view.view.NoScrollViewPager;

import java.util.Calendar;

public class ScheduleNewFragment extends Fragment implements ICalendarSelect {
    private View mBaseView;
    private ImageView ivSearch;//搜索
    private ImageView ivSwitch;//切换
    private TextView tvDate;//中间文本
    private SegmentControlView segmentcontrolview;
    private NoScrollViewPager viewPager;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private RelativeLayout rl_title_bar;
    private ConstraintLayout rl_title_bar_right;
    private RelativeLayout rl_add_schedule;
    /**
     * The three pages are built while the fragment object is constructed, so each one already
     * holds this fragment as its ICalendarSelect before the pager attaches it; index order 0 list,
     * 1 day, 2 month is the order the view-state switch and the segment control rely on.
     */
    private Fragment[] LFragments = new Fragment[]{initScheduleFragment(),initScheduleDayViewFragment(),initScheduleMonthViewFragment()};
    private String[] LTitles = new String[]{"","",""};
    private int ItemWhat=1;
    private String TAG=ScheduleNewFragment.class.getSimpleName();
    private ScheduleShareViewModel scheduleShareViewModel;
    /**
     * Last date text reported by a child page, handed to ScheduleActivity.start when adding a
     * schedule; it stays empty until a page calls onDaySelect.
     */
    String dateTimeString = "";
    /**
     * Index of the page chosen by the last view-state change, with 2 meaning the month page; it
     * decides whether the month arrow may be shown.
     */
    private int curView = 0;
    /**
     * Year, month (1-based) and day shared across the three pages; they start at today and are
     * updated by the ICalendarSelect callbacks.
     */
    private int curYearAllView = 0;
    private int curMonthAllView = 0;
    private int curDayAllView = 0;
    private ImageView month_circle_arrow_view;

    private int arrowState = 0;//0表示都不显示 -1表示向右的  1表示向左的

    /**
     * Kept as a field so listeners can reach the month page directly;
     * initScheduleMonthViewFragment creates it only once.
     */
    private ScheduleMonthViewFragment scheduleMonthViewFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBaseView = inflater.inflate(R.layout.fragment_schedule_new, null);
        initData();
        // initData runs first so the date fields hold today, and initView must run before
        // initListener because the listeners are set on the views it finds.
        initView();
        initListener();
        // The ViewModel is scoped to the activity, so other fragments share it. The observer is
        // bound to this fragment's view lifecycle, so it is removed when the view is destroyed.
        scheduleShareViewModel = ViewModelProviders.of(getActivity()).get(ScheduleShareViewModel.class);
        //滑动界面ViewPager
        scheduleShareViewModel.scheduleViewState.observe(getViewLifecycleOwner(), (viewState)->{
              doOnSwitchCalendarViewEvent(viewState);
        });
        return mBaseView;
    }





    private ScheduleFragment initScheduleFragment(){
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setCalendarSelect(this);
        return fragment;
    }

    private ScheduleDayViewFragment initScheduleDayViewFragment(){
        ScheduleDayViewFragment fragment = new ScheduleDayViewFragment();
        fragment.setiCalendarSelect(this);

        return fragment;
    }

    private ScheduleMonthViewFragment initScheduleMonthViewFragment(){
        if(scheduleMonthViewFragment == null){
            scheduleMonthViewFragment = new ScheduleMonthViewFragment();
            scheduleMonthViewFragment.setCalendarSelect(this);

        }
        return scheduleMonthViewFragment;
    }

    protected void initView() {
        LTitles[0] = getString(R.string.list);
        LTitles[1] = getString(R.string.day);
        LTitles[2] = "月";
        ivSearch=mBaseView.findViewById(R.id.iv_titlebar_right);
        ivSwitch=mBaseView.findViewById(R.id.iv_calendar_switch);
        tvDate = mBaseView.findViewById(R.id.tv_date);
        segmentcontrolview = mBaseView.findViewById(R.id.segmentcontrolview);
        viewPager = mBaseView.findViewById(R.id.view_pager);
        rl_title_bar = mBaseView.findViewById(R.id.rl_titlebar);
        rl_title_bar_right = mBaseView.findViewById(R.id.rl_titlebar_right);
        rl_add_schedule = mBaseView.findViewById(R.id.rl_add_schedule);
        /**
         * 月视图的差距箭头 这个是显示在头部的
         */
        month_circle_arrow_view = mBaseView.findViewById(R.id.month_circle_arrow_view);

        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return LFragments[position];
            }

            @Override
            public int getCount() {
                return LFragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {

                return LTitles[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Three pages with a limit of at least two keeps every page attached, so switching never
        // recreates a child and its state.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setNoScroll(true);
        segmentcontrolview.setViewPager(viewPager);
        setMarginTop();

    }
    @Override
    public void onHiddenChanged(boolean hidden) {
         // Only a fragment becoming visible forwards the change to the current child page; hiding
         // is not passed on.
         if(!hidden&&getCurrentFragment()!=null)
             getCurrentFragment().onHiddenChanged(hidden);
                 super.onHiddenChanged(hidden);
        }
    private Fragment getCurrentFragment() {
        if (viewPager == null) {
            return null;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        int position = viewPager.getCurrentItem();
        // FragmentPagerAdapter tags each child it adds with this "android:switcher:" name built
        // from the pager id and position, so the lookup finds the page being shown, or null if
        // that page was never added.
        return fragmentManager.findFragmentByTag(makeFragmentName(viewPager.getId(), position));
    }

    private String makeFragmentName(int viewId, int id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Pushes the title bar down by the status bar height from AppData; the cast requires the title
     * bar's parent to be a LinearLayout.
     */
    private void setMarginTop() {
        int state_height = AppData.getInstance().getState_height(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_title_bar.getLayoutParams();
        params.topMargin = state_height;
        rl_title_bar.setLayoutParams(params);
    }

    protected void initListener() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastDoubleClick is keyed by view id, so a quick second tap on the same button
                // is ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    BehaviorRequestCenter.getInstance(getActivity());
                    BehaviorRequestCenter.collectAcion("event_schedule_open_search");
                    Intent intent = new Intent(getContext(), SearchScheduleActivity.class);
                    startActivity(intent);

                }
            }
        });
        rl_add_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    TracePointManager.getInstance().tracePoint(1, "APP04", "APP04_003", "APP04_003_001");
                    // Opens the add screen with the last date reported by a child page, or an
                    // empty string if none was reported.
                    ScheduleActivity.start(getContext(), dateTimeString);
                }
            }
        });
        segmentcontrolview.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newlySelectedItemIndex) {
                if (viewPager!=null) {
                    viewPager.setCurrentItem(newlySelectedItemIndex,false);
                }
                // Choosing the month segment scrolls the month page back to the current month; any
                // other segment hides the arrow, which belongs only to the month page.
                if (newlySelectedItemIndex == 2) {
                    scheduleMonthViewFragment.getScheduleMonthView().scrollToThisMonth();
                } else {
                    month_circle_arrow_view.setVisibility(View.GONE);
                }
            }
        });
        month_circle_arrow_view.setOnLongClickListener(view -> {
            Intent intent = new Intent(getActivity(), ShareSettingActivity.class);
            startActivity(intent);
            return true;
        });

        month_circle_arrow_view.setOnClickListener(view -> {
            if (scheduleMonthViewFragment.getScheduleMonthView()!=null) {
                scheduleMonthViewFragment.getScheduleMonthView().scrollToThisMonth();
                month_circle_arrow_view.setVisibility(View.GONE);
            }
        });
        //监听月视图的变化来更新图标的显示
        scheduleMonthViewFragment.setOnMonthChangeListener((monthState -> {
            // The month page reports its position around 1000: exactly 1000 hides the arrow and
            // sets arrowState 0, a larger value such as 1002 shows the left-pointing icon and sets
            // 1, and a smaller one such as 997 shows the right-pointing icon and sets -1.
            if (monthState == 1000) {
                month_circle_arrow_view.setVisibility(View.GONE);
                arrowState = 0;
            } else if (monthState > 1000) {
                month_circle_arrow_view.setVisibility(View.VISIBLE);
                month_circle_arrow_view.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_month_arrow_left));
                arrowState = 1;
            } else {
                month_circle_arrow_view.setVisibility(View.VISIBLE);
                month_circle_arrow_view.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_month_arrow_right));
                arrowState = -1;
            }
        }));



        ivSwitch.setOnClickListener((v)->{
            ScheduleSlideDrawerEvent event = new ScheduleSlideDrawerEvent(true);
            // Asks the slide drawer to open by posting the event on the shared RxBus instead of
            // calling it directly.
            RxBus.getInstance().postSticky(event);

        });
    }
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        int yearCurr = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1-based month used in the
        // title and in onMonthChange.
        int monthCurr = calendar.get(Calendar.MONTH) + 1;
        int dayCurr = calendar.get(Calendar.DAY_OF_MONTH);
        curYearAllView = yearCurr;
        curMonthAllView = monthCurr;
        curDayAllView = dayCurr;
    }
    /**
     * 记录选中的日期，并从中取出当前的日
     */
    @Override
    public void onDaySelect(String dateTimeString) {
         this.dateTimeString = dateTimeString;
        // Null or blank text keeps the previous day; otherwise the day is taken from the part
        // before "~", then before the first space, then the third "-" field, so text starting with
        // "Y-M-15 10:00" gives 15.
        if (dateTimeString != null && !dateTimeString.replace(" ", "").equals("")) {
            String[] split = dateTimeString.split("~");
            split = split[0].split(" ")[0].split("-");
            curDayAllView = Integer.parseInt(split[2]);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        this.curYearAllView = year;
        this.curMonthAllView = month;
        int maxDayCurMonth = CalendarUtil.getDaysOfMonth(year, month);
        // Keeps the stored day valid for the new month, for example day 31 moving to a 30-day
        // month becomes 1 rather than pointing past the month's end.
        if (curDayAllView > maxDayCurMonth) {
            curDayAllView = 1;
        }

        setYearAndMonthText();
    }
    /**
     * 显示年月
     */
    private void setYearAndMonthText() {
        String text = curYearAllView + "年" + curMonthAllView + "月";
        tvDate.setText(text);
    }

    /**
     * 点击了左右视图切换的时候，进行其他的操作
     */
    private void doOnSwitchCalendarViewEvent(int viewState) {
        // The event carries the date as it was before switching, so the page being shown can open
        // at the same year, month and day.
        ScrollCalendarViewEvent scrollCalendarViewEvent = new ScrollCalendarViewEvent(curYearAllView, curMonthAllView, curDayAllView, viewState);
        RxBus.getInstance().postSticky(scrollCalendarViewEvent);
        // A view state that matches none of these cases leaves the page and curView unchanged, but
        // the event is still posted and the title refreshed.
        switch (viewState) {
            case ScheduleSlideFragment.VIEW_STATE_LIST://列表
                curView = 0;
                viewPager.setCurrentItem(0);
                break;
            case ScheduleSlideFragment.VIEW_STATE_DAY: //日
                curView = 1;
                viewPager.setCurrentItem(1);
                break;
            case ScheduleSlideFragment.VIEW_STATE_MONTH: //月
                curView = 2;
                viewPager.setCurrentItem(2);

                break;
        }
        setYearAndMonthText();
        //处理月视图箭头图标的显示

        if (curView != 2) {
            month_circle_arrow_view.setVisibility(View.GONE);
        } else {
            // Returning to the month page shows the arrow again only if the last month report was
            // not the current month.
            if (arrowState != 0)
                month_circle_arrow_view.setVisibility(View.VISIBLE);
        }
    }


}
