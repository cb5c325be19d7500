/*
 * Leader version of the profile screen, using a different layout. It shows the same header of
 * portrait, name and code from UserData above a tab strip and pager. initView fills the header,
 * loading the stored portrait with Glide or, if none is stored, an image drawn from one character.
 * initData fills the shared fragment list through initFragment and hands it to the pager, whose
 * page count follows that list.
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
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.Worldtoimg;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSelfServiceLeaderActivity extends DPBaseActivity {
    private NavigationTabStrip navigationTabStrip;
    private ViewPager message_vp;
    private CircleImageView iv_user_portraits;
    private TextView tv_user_username, tv_user_usercode;
    private ImageButton ibtn_titlebar_goback;
    /**
     * Pages in tab order, read directly by the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DetailFragment detailFragment;
    private EmplymentSheetFragment emplymentSheetFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //将titlebar隐藏
        ALLOW_TITLEBAR_SHOW = false;
        // Runs after the flag is cleared, so the base class creation sees it as false.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employeeselfleaderinfo;
    }

    @Override
    protected void initView() {
        navigationTabStrip = (NavigationTabStrip) findViewById(R.id.navigationTabStrip);
        message_vp = (ViewPager) findViewById(R.id.message_vp);
        iv_user_portraits = (CircleImageView) findViewById(R.id.iv_user_portraits);
        tv_user_username = (TextView) findViewById(R.id.tv_user_username);
        tv_user_usercode = (TextView) findViewById(R.id.tv_user_usercode);
        ibtn_titlebar_goback = (ImageButton) findViewById(R.id.ibtn_titlebar_goback2);
        String portrait = UserData.getInstance().getPortrait(EmployeeSelfServiceLeaderActivity.this);
        // An empty stored portrait switches to a generated image drawn from a single character.
        if (TextUtils.isEmpty(portrait)) {
            String names;
            String userName = UserData.getInstance().getUserName(EmployeeSelfServiceLeaderActivity.this);
            if (!TextUtils.isEmpty(userName)) {
                // Last character of the name; for example, "Bob" gives "b".
                names = userName.substring(userName.length() - 1, userName.length());
            } else {
                // A fixed one-character fallback used when no user name is stored.
                names = "风";
            }
            Glide.with(EmployeeSelfServiceLeaderActivity.this).
                    applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(Worldtoimg.getBitmapByWorld(EmployeeSelfServiceLeaderActivity.this, names))
                    .into(iv_user_portraits);
        } else {
            Glide.with(EmployeeSelfServiceLeaderActivity.this).
                    applyDefaultRequestOptions(IAppDefaultConfig.USER_PORTRAIT_OPTIONS)
                    .load(portrait)
                    .into(iv_user_portraits);
        }
        tv_user_username.setText(UserData.getInstance().getUserName(EmployeeSelfServiceLeaderActivity.this));
        tv_user_usercode.setText(UserData.getInstance().getUserCode(EmployeeSelfServiceLeaderActivity.this));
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
        // Fills the list first, because getCount and getItem read it.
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
        // Tab 0 is selected on binding, and the pager opens on the same page.
        navigationTabStrip.setViewPager(message_vp, 0);
        message_vp.setCurrentItem(0);
    }

    /**
     * Only the detail page is added, so the pager has one page. Each call appends again.
     */
    public void initFragment() {
        detailFragment = new DetailFragment();
        emplymentSheetFragment = new EmplymentSheetFragment();
        fragments.add(detailFragment);
    }
}
