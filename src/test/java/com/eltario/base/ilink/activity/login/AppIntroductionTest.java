package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appintroduction.AppIntroductionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The product guide after device registration: four pages, the last one leads to the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIntroductionTest {
    private StartTestSupport start;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    @Test
    public void lastPageOpensTheLoginScreen() throws Exception {
        AppIntroductionActivity guide = start.start(AppIntroductionActivity.class,
                new Intent(start.app, AppIntroductionActivity.class).putExtra("type", "introductionactivity"));
        ViewPager pager = guide.findViewById(R.id.intropage_vpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        StartTestSupport.settle();
        guide.findViewById(R.id.immediately_tv).performClick();
        start.next(LoginActivity.class);
    }
}
