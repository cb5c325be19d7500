/*
 * Shows the received and sent red-packet record lists as two pages of a ViewPager, switched by
 * tabs. initView builds the fragments in a fixed order, with received at 0 and sent at 1, and
 * opens page 1. It then replaces the tabs made by setupWithViewPager with two labelled ones.
 * initListener maps the selected tab's text back to a page index. onResume and onDestroy send
 * trace points for the same codes, and the one from onDestroy carries the time spent since the
 * last resume.
 */
package com.netease.nim.uikit.business.session.redpacket.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.redpacket.constant.RedpacketHelper;
import com.netease.nim.uikit.business.session.redpacket.fragment.ReceiveListFragment;
import com.netease.nim.uikit.business.session.redpacket.fragment.SentOutListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 收到的红包和发出的红包
 */
public class RedPacketRecordListActivity extends DPBaseActivity {

    private TabLayout tab_layout;
    private ViewPager view_pager;
    /**
     * The order of this list fixes each page's position; RecordAdapter holds the same list, and
     * the tab order and tab-to-page mapping below rely on it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private RecordAdapter adapter;
    private ReceiveListFragment receiveListFragment;
    private SentOutListFragment sentOutListFragment;
    /**
     * Reset on every onResume, so the duration reported in onDestroy runs from the most recent
     * resume, not from creation.
     */
    private long onEnterTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ALLOW_TITLEBAR_SHOW = true;
        setTitleBarText(getString(R.string.redpacket));
        setTitleBarTextColor(getResources().getColor(R.color.white));
        setTitleBackgroundColor(getResources().getColor(R.color.redpacket_theme));
        setBackButtonImage(R.mipmap.icon_white);
        RedpacketHelper.initTheme(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RedPacketRecordListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_record;
    }

    @Override
    protected void initView() {
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);

        receiveListFragment = new ReceiveListFragment();
        sentOutListFragment = new SentOutListFragment();
        fragments.add(receiveListFragment);
        fragments.add(sentOutListFragment);
        adapter = new RecordAdapter(getSupportFragmentManager(), fragments);
        // With two fragments the limit is 1, so the page not on screen is kept alive instead of
        // being rebuilt on each switch.
        view_pager.setOffscreenPageLimit(fragments.size() - 1);
        view_pager.setAdapter(adapter);
        // The screen opens on the sent list, index 1.
        view_pager.setCurrentItem(1);
        tab_layout.setupWithViewPager(view_pager);
        // setupWithViewPager has already created one tab per page. These are removed and replaced
        // by two labelled tabs, which must stay in the same order as fragments.
        tab_layout.removeAllTabs();
        tab_layout.addTab(tab_layout.newTab().setText(R.string.i_receive));
        tab_layout.addTab(tab_layout.newTab().setText(R.string.sent));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Mapping goes by label: only a tab whose text equals i_receive opens page 0, and
                // any other labelled tab opens page 1.
                if (tab.getText() == null) {
                    return;
                }
                if (tab.getText().equals(getString(R.string.i_receive))) {
                    view_pager.setCurrentItem(0);
                } else {
                    view_pager.setCurrentItem(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onEnterTime = System.currentTimeMillis();
        TracePointManager.getInstance().tracePoint(2, 0, 0L, "APP01", "APP01_009");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The elapsed milliseconds since the last onResume are reported under the same codes as
        // the enter point.
        TracePointManager.getInstance().tracePoint(2, 1, System.currentTimeMillis() - onEnterTime, "APP01", "APP01_009");
    }

    /**
     * Serves the fragments built in initView from the shared list; getItem returns those instances
     * rather than creating new ones, and the page count follows the list size.
     */
    public class RecordAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public RecordAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
