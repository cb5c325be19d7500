/*
 * Shows who has and has not acknowledged a team message. `start` passes the message in the intent,
 * and `initView` reads it back and hands it to an `AckMsgViewModel`. Each ack-info update rewrites
 * the two tab labels with counts that leave out accounts ending in "_robot". The read and unread
 * lists are two fragments in a pager that cannot be swiped, so only the tab clicks in `onClick`
 * switch between them.
 */
package com.eltario.android.im.session.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.android.im.R;
import com.eltario.android.im.session.fragment.ReadAckMsgFragment;
import com.eltario.android.im.session.fragment.UnreadAckMsgFragment;
import com.eltario.android.im.session.model.AckMsgViewModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.view.NoScrollViewPager;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息接收人列表 Activity
 */
public class AckMsgInfoActivity extends DPBaseActivity implements View.OnClickListener {

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * Stores the message under `EXTRA_MESSAGE`, and `initView` reads it back from that key with
     * `getSerializableExtra`.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.setClass(context, AckMsgInfoActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    private NoScrollViewPager pager;

    /**
     * The list order fixes the pager indices: 0 is the read fragment and 1 is the unread one.
     * `onClick` and `initData` both depend on this.
     */
    private List<Fragment> fragments = new ArrayList<>();
    FragmentPagerAdapter fragmentPagerAdapter;

    LinearLayout ll_tab_read;
    LinearLayout ll_tab_unread;

    TextView tv_read;
    TextView tv_unread;

    View v_read_line;
    View v_unread_line;

    private UnreadAckMsgFragment unreadAckMsgFragment;
    private ReadAckMsgFragment readAckMsgFragment;

    private AckMsgViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before `super.onCreate`, so the base class already has them when its
        // own `onCreate` runs.
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ack_msg_info_layout;
    }

    @Override
    protected void initView() {
        setTitleBarText("消息接收人列表");
        pager = (NoScrollViewPager) findViewById(R.id.main_tab_pager);

        ll_tab_read = (LinearLayout) findViewById(R.id.ll_tab_read);
        ll_tab_unread = (LinearLayout) findViewById(R.id.ll_tab_unread);

        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_unread = (TextView) findViewById(R.id.tv_unread);

        v_read_line = findViewById(R.id.v_read_line);
        v_unread_line = findViewById(R.id.v_unread_line);

        IMMessage msg = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        viewModel = ViewModelProviders.of(this).get(AckMsgViewModel.class);
        viewModel.init(msg);
        // Runs on every update from the view model, so both tab labels always show the latest
        // counts.
        viewModel.getTeamMsgAckInfo().observe(this, new Observer<TeamMsgAckInfo>() {
            @Override
            public void onChanged(@Nullable TeamMsgAckInfo teamMsgAckInfo) {
                // Robot accounts are counted so they can be subtracted from the total. For
                // example, `getAckCount()` 5 with two "_robot" entries shows a count of 3.
                int robotReadCount = 0;
                for (String ack : teamMsgAckInfo.getAckAccountList()) {
                    if (ack.endsWith("_robot")) {
                        robotReadCount += 1;
                    }
                }
                int ackCount = teamMsgAckInfo.getAckCount() - robotReadCount;
                // Clamps the count to zero, so the label never shows a negative number if robot
                // entries outnumber the reported count.
                if (ackCount <= 0) {
                    ackCount = 0;
                }

                int robotUnReadCount = 0;
                for (String ack : teamMsgAckInfo.getUnAckAccountList()) {
                    if (ack.endsWith("_robot")) {
                        robotUnReadCount += 1;
                    }
                }
                // Same rule as the read count: unacknowledged robot accounts are subtracted and
                // the result is clamped at zero.
                int unackCount = teamMsgAckInfo.getUnAckCount() - robotUnReadCount;
                if (unackCount <= 0) {
                    unackCount = 0;
                }
                tv_read.setText("已读(" + ackCount + ")");
                tv_unread.setText("未读(" + unackCount + ")");
            }
        });
    }

    @Override
    protected void initListener() {
        ll_tab_read.setOnClickListener(this);
        ll_tab_unread.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must run before the adapter is set, because `getItem` and `getCount` read the fragments
        // list directly.
        initFragment();
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        pager.setAdapter(fragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        pager.setOffscreenPageLimit(2);
        // The screen opens on index 1, the unread list.
        pager.setCurrentItem(1);
        // Swiping is disabled, so the pager changes page only through the tab clicks in `onClick`.
        pager.setNoScroll(true);
    }

    public void initFragment() {
        unreadAckMsgFragment = new UnreadAckMsgFragment();
        readAckMsgFragment = new ReadAckMsgFragment();
        // The read fragment is added first to take index 0, which matches `setCurrentItem(0)` in
        // `onClick`.
        fragments.add(readAckMsgFragment);
        fragments.add(unreadAckMsgFragment);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked tab gets the first color and a visible underline. The other tab gets the
        // second color, and its underline is set to GONE.
        if (id == R.id.ll_tab_read) {
            tv_read.setTextColor(Color.parseColor("#196FFF"));
            tv_unread.setTextColor(Color.parseColor("#494A4C"));
            v_read_line.setVisibility(View.VISIBLE);
            v_unread_line.setVisibility(View.GONE);
            pager.setCurrentItem(0);
        } else if (id == R.id.ll_tab_unread) {
            tv_read.setTextColor(Color.parseColor("#494A4C"));
            tv_unread.setTextColor(Color.parseColor("#196FFF"));
            v_read_line.setVisibility(View.GONE);
            v_unread_line.setVisibility(View.VISIBLE);
            // Index 1 is the unread fragment, following the order set in `initFragment`.
            pager.setCurrentItem(1);
        }
    }
}
