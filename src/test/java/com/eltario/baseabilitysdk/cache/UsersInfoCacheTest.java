package com.eltario.baseabilitysdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.DismissLoadingDialogEvent;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UsersInfoCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(context, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setCurrentTanentCode(context, "T1");
    }

    @After
    public void tearDown() {
        server.stop();
        RxBus.getInstance().removeStickyEvent(DismissLoadingDialogEvent.class);
    }

    @Test
    public void syncedTenantUsersAreFoundByImAccount() throws Exception {
        UsersInfoCache.syncContactsUsers(context, "T1", "");
        for (int i = 0; i < 400 && UsersInfoCache.getTenantAndUsersCacheUpdateLastTime("T1") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(UsersInfoCache.getTenantAndUsersCacheUpdateLastTime("T1"));

        UsersCacheEntity lisi = UsersInfoCache.getUserCacheEntityByAccid(context, "lisi");
        assertEquals("李四", lisi.getUser_name());
        assertEquals("市场部", lisi.getDept_name());
    }
}
