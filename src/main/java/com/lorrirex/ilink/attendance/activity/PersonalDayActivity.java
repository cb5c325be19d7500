/*
 * Hosts a single StatisticsFragment for the date passed in the "SELECT_DATE" extra, forwarding
 * that value unchanged as the fragment's argument of the same name.
 */
package com.lorrirex.ilink.attendance.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.lorrirex.ilink.attendance.R;
import com.lorrirex.ilink.attendance.fragment.StatisticsFragment;

/**
 * @desc: 个人打卡统计<br/>
 */

public class PersonalDayActivity extends DPBaseActivity {
    private FrameLayout mFrameLayout;
    private String selectDate;
    private StatisticsFragment statisticsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        setTitleBarText("统计");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_day;
    }

    @Override
    protected void initView() {
        mFrameLayout = findViewById(R.id.frameLayout);
        // When the activity is recreated, the FragmentManager already holds the restored fragment,
        // so adding another would stack a duplicate. In that case the statisticsFragment and
        // selectDate fields stay null.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) != null) {
            return;
        }
        statisticsFragment = new StatisticsFragment();
        // getStringExtra returns null when the extra is missing, and the fragment then receives
        // that null.
        selectDate = getIntent().getStringExtra("SELECT_DATE");
        Bundle aregs = new Bundle();
        aregs.putString("SELECT_DATE", selectDate);
        statisticsFragment.setArguments(aregs);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = supportFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.frameLayout, statisticsFragment);
        mFragmentTransaction.show(statisticsFragment);
        mFragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
