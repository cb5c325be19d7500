package com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection;

import static com.eltario.base.ilink.StartTestSupport.tab;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.home.slide.MyInfoActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a screen records the user's action: its event code with the action's label, at the analytics address. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorRequestCenterTest {
    private ContactsUserTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void openingMyProfileRecordsItsLabelledAction() throws Exception {
        // the message tab's portrait opens the side panel, whose user row opens my profile
        tab(s.home, "消息").getView().findViewById(R.id.iv_user_portraits).performClick();
        s.home.findViewById(R.id.fl_home_slide).findViewById(R.id.ll_user_info).performClick();
        s.next(MyInfoActivity.class);
        waitUntil(() -> s.server.store.clicks.toString().contains("event_sys_open_detailinfo"));
        for (Object click : s.server.store.clicks) {
            if (click.toString().contains("event_sys_open_detailinfo")) {
                assertTrue(click.toString(), click.toString().contains("用户详情信息"));
            }
        }
    }
}
