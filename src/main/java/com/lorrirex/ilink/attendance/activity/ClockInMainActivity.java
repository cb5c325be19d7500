/*
 * Main attendance screen that switches among clock-in, statistics and settings fragments with a
 * bottom navigation bar. initData builds the three fragments once into a list, and initListener
 * maps each menu item to a list index and a title. showFragment hides whichever fragment is
 * visible before adding or showing the chosen one, so each keeps its state while hidden. The route
 * extras start_date and end_date are injected by ARouter and handed to the statistics fragment as
 * arguments.
 */
package com.lorrirex.ilink.attendance.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.fragment.ClockInFragment;
import com.lorrirex.ilink.attendance.fragment.ItalentStatisticsFragment;
import com.lorrirex.ilink.attendance.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 打卡主界面<br/>
 */

@Route(path = "/attendance/activity/ClockInMainActivity")
public class ClockInMainActivity extends DPBaseActivity {

    /**
     * Set by ARouter.inject in initView; initData copies it into the statistics fragment's
     * arguments, so injection must happen before initData runs.
     */
    @Autowired(name = "start_date")
    public String start_date = "";

    @Autowired(name = "end_date")
    public String end_date = "";


    private BottomNavigationView bottom_navigation;

    ClockInFragment clockInFragment;
    ItalentStatisticsFragment statisticsFragment;
    SettingFragment settingFragment;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarText(UserData.getInstance().getCompany_name(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_main;
    }

    @Override
    protected void initView() {
        bottom_navigation = findViewById(R.id.bottom_navigation);
        // A null tint list makes the menu icons draw with their own colours instead of a single
        // tint.
        bottom_navigation.setItemIconTintList(null);
        // BottomNavigationView takes this size in pixels, so it does not scale with screen
        // density.
        bottom_navigation.setItemIconSize(41);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initListener() {
        bottom_navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.menu_clockin) {
                    // Indexes 0, 1 and 2 follow the add order in initData, so reordering those
                    // adds changes which fragment each item opens.
                    showFragment(fragments.get(0));
                    setTitleBarText(UserData.getInstance().getCompany_name(ClockInMainActivity.this));
                } else if (itemId == R.id.menu_statistics) {
                    showFragment(fragments.get(1));
                    setTitleBarText("统计");
                } else if (itemId == R.id.menu_setting) {
                    showFragment(fragments.get(2));
                    setTitleBarText("设置");
                }
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        clockInFragment = new ClockInFragment();
        statisticsFragment = new ItalentStatisticsFragment();
        Bundle aregs = new Bundle();
        aregs.putString("start_date", start_date);
        aregs.putString("end_date", end_date);
        statisticsFragment.setArguments(aregs);
        settingFragment = new SettingFragment();
        fragments.add(clockInFragment);
        fragments.add(statisticsFragment);
        fragments.add(settingFragment);
        showFragment(fragments.get(0));
    }

    /**
     * 显示指定碎片
     */
    private void showFragment(Fragment fg) {
        if (fg == null) {
            return;
        }
        // Tapping the item of the fragment that is already visible commits no transaction.
        if (fg.isVisible()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every visible fragment before the chosen one appears. Example: going from clock-in
        // to statistics the first time hides clock-in and adds statistics; going back hides
        // statistics and shows the clock-in fragment that was already added.
        for (Fragment f : fragments) {
            if (f.isAdded() && f.isVisible()) {
                transaction.hide(f);
            }
        }
        if (!fg.isAdded()) {
            transaction.add(R.id.ll_framelayout, fg);
        } else {
            transaction.show(fg);
        }
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clockInFragment is assigned only in initData, so this call depends on initData having
        // run before the activity is destroyed.
        clockInFragment.release();
    }

}
