/*
 * Main screen with six tab fragments that are kept alive and switched by hide/show, plus left and
 * right drawers. initView builds the tabs, reuses any that the fragment manager restored under tag
 * "tab"+index, and adds the two drawer fragments once. initData posts a sticky workbench refresh,
 * selects the tab from INDEX, and optionally opens a pushed chat session. Drawer events from RxBus
 * open or close the matching side. Back presses close drawers first and need a second press to
 * leave.
 */
package com.eltario.base.ilink.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.team.TeamCreateHelper;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.activity.contacts.fragment.ContactsFragment;
import com.eltario.base.ilink.activity.home.event.WorkBenchFreshEvent;
import com.eltario.base.ilink.activity.home.slide.HomeSlideFragment;
import com.eltario.base.ilink.activity.message.events.SlideDrawerEvent;
import com.eltario.base.ilink.activity.message.fragment.RecentContactNewFragment;
import com.eltario.base.ilink.activity.schedule.ScheduleNewFragment;
import com.eltario.base.ilink.activity.schedule.share.event.ScheduleSlideDrawerEvent;
import com.eltario.base.ilink.activity.schedule.share.slide.ScheduleSlideFragment;
import com.eltario.base.ilink.activity.user.fragment.UserFragment;
import com.eltario.base.ilink.activity.work.fragment.WorkNewFragment;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签 消息、工作、日程、工作台、联系人、我的；左侧滑出个人首页（HomeSlideFragment，
 * 消息页点头像时发 SlideDrawerEvent 打开）。工作页的“更多”经 MoreFragment.sendMessage 切到该号标签。
 * 启动参数：INDEX 选中的标签（推送通知打开工作页用 1）；pushSessionMSG（sessionID、sessionType）
 * 打开推送对应的会话。
 */
public class HomeActivity extends DPBaseActivity implements View.OnClickListener, WorkNewFragment.MoreFragment {
    private static final long EXIT_INTERVAL = 2000;

    /**
     * Slot index is the tab number used by INDEX, the bar's view tags and sendMessage.
     */
    private final Fragment[] tabs = new Fragment[6];
    private TextView[] tabViews;
    private DrawerLayout dl_home;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        dl_home = findViewById(R.id.dl_home);
        LinearLayout tabBar = findViewById(R.id.ll_home_tabs);
        // Each bar child is tagged with its position, which onClick hands to selectTab. Child
        // order must therefore match the tabs array order.
        tabViews = new TextView[tabBar.getChildCount()];
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i] = (TextView) tabBar.getChildAt(i);
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
        }
        tabs[0] = new RecentContactNewFragment();
        tabs[1] = new WorkNewFragment();
        tabs[2] = new ScheduleNewFragment();
        tabs[3] = new WorkBenchsFragment();
        tabs[4] = new ContactsFragment();
        tabs[5] = new UserFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager re-adds the fragments it kept. They replace the
        // fresh instances and are hidden, so selectTab ends up showing exactly one.
        for (int i = 0; i < tabs.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                tabs[i] = restored;
                transaction.hide(restored);
            }
        }
        // Drawer fragments are added only when none was restored, which avoids duplicates after
        // recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_home_slide) == null) {
            transaction.add(R.id.fl_home_slide, new HomeSlideFragment())
                    .add(R.id.fl_schedule_slide, new ScheduleSlideFragment());
        }
        transaction.commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // 登录或会话校验后进入首页：工作台首次显示时拉取卡片
        RxBus.getInstance().postSticky(new WorkBenchFreshEvent());
        // With no INDEX extra, tab 0 is selected.
        selectTab(getIntent().getIntExtra("INDEX", 0));
        Bundle push = getIntent().getBundleExtra("pushSessionMSG");
        if (push != null) {
            openPushSession(push);
        }
    }

    private void openPushSession(Bundle push) {
        String sessionId = push.getString("sessionID");
        if (push.getInt("sessionType") == SessionTypeEnum.Team.getValue()) {
            NimUIKit.startTeamSession(this, sessionId);
        } else {
            NimUIKit.startP2PSession(this, sessionId);
        }
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    @Override
    public void sendMessage(int messageCode) {
        selectTab(messageCode);
    }

    private void selectTab(int index) {
        // An out-of-range index or a reselect of the current tab is ignored, so no empty
        // transaction is committed.
        if (index < 0 || index >= tabs.length || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            // First display adds the fragment with tag "tab"+index, which is the tag initView
            // looks up when restoring.
            transaction.add(R.id.fl_home_content, tabs[index], "tab" + index);
        }
        transaction.commit();
        current = index;
        int accent = getResources().getColor(R.color.colorAccent);
        int grey = getResources().getColor(R.color.text_Grey);
        // The selected tab's label is drawn in the accent colour and every other label in grey.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == index ? accent : grey);
        }
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof SlideDrawerEvent) {
            // The sticky copy is removed so the same open or close request is not delivered again
            // later.
            RxBus.getInstance().removeStickyEvent(SlideDrawerEvent.class);
            if (baseEvent.isSuccess()) {
                dl_home.openDrawer(GravityCompat.START);
            } else {
                dl_home.closeDrawer(GravityCompat.START);
            }
        } else if (baseEvent instanceof ScheduleSlideDrawerEvent) {
            // 日程页的日历抽屉（视图切换、共享日历）从右侧滑出
            RxBus.getInstance().removeStickyEvent(ScheduleSlideDrawerEvent.class);
            if (baseEvent.isSuccess()) {
                dl_home.openDrawer(GravityCompat.END);
            } else {
                dl_home.closeDrawer(GravityCompat.END);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (dl_home.isDrawerOpen(GravityCompat.START)) {
            dl_home.closeDrawer(GravityCompat.START);
            return;
        }
        if (dl_home.isDrawerOpen(GravityCompat.END)) {
            dl_home.closeDrawer(GravityCompat.END);
            return;
        }
        // 两秒内再按一次返回才退到后台
        if (System.currentTimeMillis() - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = System.currentTimeMillis();
            ToastComponent.info(this, getString(R.string.toast_press_again_to_exit));
            return;
        }
        moveTaskToBack(true);
    }

    /** 消息页“发起群聊”的选人结果（请求 200，结果 201 带所选联系人）：建群并打开群聊 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the matching request/result pair with data is handled. Null contacts are skipped
        // when collecting IM account ids.
        if (requestCode == 200 && resultCode == 201 && data != null) {
            ArrayList<String> accounts = new ArrayList<>();
            for (Contact contact : (List<Contact>) data.getSerializableExtra("RESULT_DATA")) {
                if (contact != null) {
                    accounts.add(contact.getIm_accid());
                }
            }
            TeamCreateHelper.createAdvancedTeam(this, accounts);
        }
    }
}
