/*
 * Shows the user's profile header (portrait, name and code) above a tabbed pager. initView reads
 * everything from UserData and loads the portrait with Glide, falling back to an image drawn from
 * one character when no portrait is stored. initData builds the pages through initFragment and
 * links the tab strip to the pager. The fragment list is shared between initFragment and the
 * adapter, so its order is the tab order.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.fragment.DetailFragment;
import com.eltario.base.ilink.activity.user.fragment.EmplymentSheetFragment;
import com.eltario.base.ilink.activity.user.fragment.RecordFragment;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.Worldtoimg;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSelfServiceActivity extends DPBaseActivity {
    private NavigationTabStrip navigationTabStrip;
    private ViewPager message_vp;
    private CircleImageView iv_user_portraits;
    private TextView tv_user_username, tv_user_usercode;
    private ImageButton ibtn_titlebar_goback;
    /**
     * Pages in tab order. The adapter reads this list directly, so it has to be filled before the
     * adapter is set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DetailFragment detailFragment;
    private EmplymentSheetFragment emplymentSheetFragment;
    private RecordFragment recordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //将titlebar隐藏
        ALLOW_TITLEBAR_SHOW = false;
        // Runs after the flag is cleared, so the base class creation already sees it as false.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employeeselfinfo;
    }

    @Override
    protected void initView() {
        navigationTabStrip = (NavigationTabStrip) findViewById(R.id.navigationTabStrip);
        message_vp = (ViewPager) findViewById(R.id.message_vp);
        iv_user_portraits = (CircleImageView) findViewById(R.id.iv_user_portraits);
        tv_user_username = (TextView) findViewById(R.id.tv_user_username);
        tv_user_usercode = (TextView) findViewById(R.id.tv_user_usercode);
        ibtn_titlebar_goback = (ImageButton) findViewById(R.id.ibtn_titlebar_goback2);
        String portrait = UserData.getInstance().getPortrait(EmployeeSelfServiceActivity.this);
        // Without a stored portrait, an image is drawn from a single character instead.
        if (TextUtils.isEmpty(portrait)) {
            String names;
            String userName = UserData.getInstance().getUserName(EmployeeSelfServiceActivity.this);
            if (!TextUtils.isEmpty(userName)) {
                // Takes the last character of the user name; for example, "Alice" gives "e".
                names = userName.substring(userName.length() - 1, userName.length());
            } else {
                // A fixed one-character fallback used when no user name is stored.
                names = "风";
            }
            Glide.with(EmployeeSelfServiceActivity.this).
                    applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(Worldtoimg.getBitmapByWorld(EmployeeSelfServiceActivity.this, names))
                    .into(iv_user_portraits);
        } else {
            // Both branches use the same default portrait options, so only the image source
            // differs.
            Glide.with(EmployeeSelfServiceActivity.this).
                    applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(portrait)
                    .into(iv_user_portraits);
        }
        tv_user_username.setText(UserData.getInstance().getUserName(EmployeeSelfServiceActivity.this));
        tv_user_usercode.setText(UserData.getInstance().getUserCode(EmployeeSelfServiceActivity.this));
    }

    @Override
    protected void initListener() {
        ibtn_titlebar_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // Must run before the adapter is set, because getCount reads the list size.
        initFragment();
        //ViewPager adapter
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        message_vp.setAdapter(fragmentPagerAdapter);
        // Binds the tabs to the pager with tab 0 selected; setCurrentItem then shows the first
        // page.
        navigationTabStrip.setViewPager(message_vp, 0);
        message_vp.setCurrentItem(0);
    }

    /**
     * Each call appends to fragments, so calling it again would add the pages a second time.
     */
    public void initFragment() {
        detailFragment = new DetailFragment();
        emplymentSheetFragment = new EmplymentSheetFragment();
        recordFragment = new RecordFragment();
        // Order here is tab order: the detail page first, the record page second.
        fragments.add(detailFragment);
        fragments.add(recordFragment);
    }
}
