/*
 * Logs in through StartTestSupport, waits for the tenant user sync to record its time, then reads
 * one user from the cache by IM account.
 */
package com.eltario.baseabilitysdk.cache;

import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.eltario.base.ilink.StartTestSupport;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The log-in syncs the users of the user's tenant: each is found by IM account with its department. */
@RunWith(RobolectricTestRunner.class)
public class UsersInfoCacheTest {
    private StartTestSupport s;

    @Before
    public void setUp() throws Exception {
        // The support object starts the server and is stopped after each test.
        s = new StartTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void syncedTenantUsersAreFoundByImAccount() throws Exception {
        s.logIn();
        // A non-null last-update time for tenant T1 is taken as the sign that the sync has written
        // its users, so the cache is read only after it appears.
        waitUntil(() -> UsersInfoCache.getTenantAndUsersCacheUpdateLastTime("T1") != null);

        // The lookup goes by IM account, and the row must carry the department name as well as the
        // user name.
        UsersCacheEntity lisi = UsersInfoCache.getUserCacheEntityByAccid(s.app, "lisi");
        assertEquals("李四", lisi.getUser_name());
        assertEquals("市场部", lisi.getDept_name());
    }
}
