package com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection;

import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.home.slide.MyInfoActivity;

import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;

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
        AppData.getInstance().setSmart_url(s.app, s.server.store.host + "smart/");
        s.start(MyInfoActivity.class, null);
        waitUntil(() -> !s.server.store.clicks.isEmpty());
        String click = s.server.store.clicks.get(0).toString();
        assertTrue(click, click.contains("event_sys_open_detailinfo") && click.contains("用户详情信息"));
    }
}
