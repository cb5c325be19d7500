/*
 * Shows a four-page swipeable introduction. The launch extra "type" decides whether the page has a
 * title bar, and whether it also loses back navigation. Four page fragments are then put into a
 * pager adapter, the pager starts on page 0, and the indicator is attached to it. The type is kept
 * in a static field so that the last page can read it when its button is pressed.
 */
package com.eltario.base.ilink.activity.appintroduction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.view.indicator.UIndicator;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @filename 应用引导页界面
 * 
 */
public class AppIntroductionActivity extends DPBaseActivity
{
    /**
     * @todo 应用引导页底部切换标签控件
     */
    private UIndicator indicator4;
    /**
     * @todo 内容滑动
     */
    private ViewPager intropage_vpager;
    /**
     * @todo 第一页切换的内容
     */
    private IntroPageFragment1 initFragments1;
    /**
     * @todo 第二页切换的内容
     */
    private IntroPageFragment2 initFragments2;
    /**
     * @todo 第三页切换的内容
     */
    private IntroPageFragment3 initFragments3;
    /**
     * @todo 第四页切换的内容
     */
    private IntroPageFragment4 initFragments4;

    /**
     * @todo Fragment适配器
     */
    private TabFragmentPagerAdapter tabFragmentPagerAdapter;
    /**
     * @todo 每一页的内容集合
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * IntroPageFragment4 reads this when its button is clicked. Because it is static, it keeps its
     * value while the process lives, so an intent without the extra reuses the previous value; it
     * is empty only until some launch sets it.
     */
    public static String type = "";

    protected void onCreate(Bundle savedInstanceState)
    {
        if (getIntent().hasExtra("type"))
        {
            type = getIntent().getStringExtra("type");
        }

        // Only these two values change the flags. Any other value, including empty, leaves both
        // flags unchanged.
        if (type.equals("settingactivity"))
        {
            ALLOW_TITLEBAR_SHOW = true;
        }
        else if (type.equals("introductionactivity"))
        {
            ALLOW_TITLEBAR_SHOW = false;
            ALLOW_GOBACK = false;
        }
        // The flags are assigned before this call, so anything the base class does with them while
        // creating the screen sees the chosen values.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_appintroduction;
    }

    @Override
    protected void initView()
    {
        intropage_vpager = (ViewPager) findViewById(R.id.intropage_vpager);
        indicator4 = (UIndicator) findViewById(R.id.indicator4);
    }

    @Override
    protected void initListener()
    {
        // Only the settings entry sets a title text, because the introduction entry has its title
        // bar turned off.
        if (type.equals("settingactivity"))
        {
            setTitleBarText(getString(R.string.product_guide));
            
        }
        else if (type.equals("introductionactivity"))
        {

        }
    }

    @Override
    protected void initData()
    {
        // This relies on initView having already found the pager and indicator. The list must be
        // filled before the adapter is built from it, and each call to initFragments appends four
        // more pages.
        initFragments();
        tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        intropage_vpager.setAdapter(tabFragmentPagerAdapter);
        intropage_vpager.setCurrentItem(0);///<设置起始展示页面
        // The indicator is attached last, once the pager has its adapter and starting page.
        indicator4.attachToViewPager(intropage_vpager);
    }

    /** 
     * 获取每一页的实例化内容 
     *  
     */
    public void initFragments()
    {
        initFragments1 = new IntroPageFragment1();
        initFragments2 = new IntroPageFragment2();
        initFragments3 = new IntroPageFragment3();
        initFragments4 = new IntroPageFragment4();
        // The order of adding sets the page order: index 0 is shown first, and index 3 is the last
        // page with the button.
        fragments.add(initFragments1);
        fragments.add(initFragments2);
        fragments.add(initFragments3);
        fragments.add(initFragments4);

    }

}
