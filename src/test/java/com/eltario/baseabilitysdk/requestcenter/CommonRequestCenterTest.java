package com.eltario.baseabilitysdk.requestcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.eltario.baseabilitysdk.NetWork.DismissLoadingDialogEvent;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.utils.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CommonRequestCenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(context, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(context, "zhangsan");
    }

    @After
    public void tearDown() {
        server.stop();
        RxBus.getInstance().removeStickyEvent(DismissLoadingDialogEvent.class);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 400 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(ref.get());
        return ref.get();
    }

    @Test
    public void savedMyAppsAreListedInTheirNewOrder() throws Exception {
        final AtomicReference<String> saved = new AtomicReference<>();
        CommonRequestCenter.updateUserAppList(context, false, "[{\"app_code\":\"notice\"},{\"app_code\":\"approval\"}]",
                new BaseIntnetCallBack<Void>() {
                    @Override
                    public void doSuccess(String msg) {
                        saved.set("ok");
                    }

                    @Override
                    public void doSuccessData(List<Void> data) {
                    }

                    @Override
                    public void doFailed(String msg) {
                        saved.set("failed: " + msg);
                    }
                });
        assertEquals("ok", await(saved));

        final AtomicReference<List<String>> codes = new AtomicReference<>();
        CommonRequestCenter.initUserH5AppList(context, false, 1, new InitH5AppListCallBack() {
            @Override
            public void doSuccess(List<H5AppModel> appList) {
                List<String> list = new ArrayList<>();
                for (H5AppModel app : appList) {
                    if (app.getIs_myapp() == 1) {
                        list.add(app.getApp_code());
                    }
                }
                codes.set(list);
            }

            @Override
            public void doFail(String msg) {
                codes.set(new ArrayList<String>());
            }
        });
        List<String> expected = new ArrayList<>();
        expected.add("notice");
        expected.add("approval");
        assertEquals(expected, await(codes));
    }
}
