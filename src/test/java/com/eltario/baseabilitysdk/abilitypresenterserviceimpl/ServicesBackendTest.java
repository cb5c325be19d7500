/*
 * Drives the service abilities and the first screens end to end against the test server held by
 * StartTestSupport, which each test builds afresh and stops afterwards. Replies arrive through
 * callbacks. Each callback drops its result into an AtomicReference, and await pumps the
 * Robolectric main looper until the reference is filled or about fifteen seconds have passed.
 * Small helpers wrap each ability call in that pattern and unwrap the reply, so a test is a
 * sequence of calls and assertions. Tests that need a session call s.logIn() first. Tests that
 * need a failure stop s.server mid-test, which also makes later calls in that test fail.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.login.LoginActivity;
import com.eltario.base.ilink.activity.login.SplashActivity;
import com.eltario.base.ilink.workbench.core.CardsAction;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceVerifyAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.CurrentEnvConfigModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.workbench.AnnouncementModel;
import com.eltario.baseabilitysdk.entity.todo.TodoNumModel;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.SetEnvConfigEvent;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.event.WorkBenchEvent.GetAnnouncementListCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.net.api.ApiConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The service jobs against the backend stand-in, from the program's start: the splash screen's device
 * check, the log-in screen's SMS code, the message tab's live stream, and the rules of the contact
 * search, the to-do centre and the important messages that the screens rest on, as the logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesBackendTest {
    /**
     * Rebuilt for every test; it owns the test server (s.server), whose store records issued SMS
     * codes and other data the assertions read back.
     */
    private StartTestSupport s;
    private Context context;

    @Before
    public void setUp() throws Exception {
        s = new StartTestSupport();
        // Every ability call in this class takes this application as its Context.
        context = s.app;
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so a server from one test never lingers
        // into the next.
        s.stop();
    }

    /**
     * Polls up to 1500 rounds; each round idles the main looper so queued callbacks can run, then
     * sleeps 10 ms. It stops as soon as the reference is set. A callback that sets null looks like
     * no reply, so it fails the assertNotNull the same way a timeout does.
     */
    private static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 1500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertNotNull(ref.get());
        return ref.get();
    }

    /**
     * An interrupt is rethrown unchecked, so await needs no throws clause; the interrupt ends the
     * test.
     */
    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theEnvironmentSetsTheAnalyticsAddressAndABlockedDeviceClosesTheSplash() throws Exception {
        // this device is on the server's block list
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "blocked-device");
        // launch starts the splash screen, whose startup runs the device check against the server.
        SplashActivity splash = s.launch();
        // Waits until the splash closes itself, which for this device must happen without moving
        // on.
        waitUntil(splash::isFinishing);
        // The smart URL is built from the test server's own port. That shows the environment reply
        // was read and stored before the splash closed.
        assertEquals("http://127.0.0.1:" + s.server.port() + "/smart/", AppData.getInstance().getSmart_url(context));
        // No next activity was queued: a blocked device goes neither to log-in nor to the home
        // screen.
        assertNull(shadowOf(s.app).getNextStartedActivity());
    }

    @Test
    public void aSmsCodeLogsInItsPhoneOnly() throws Exception {
        s.launch();
        // s.next waits for the log-in screen that the splash opens for a device that is not
        // blocked.
        LoginActivity login = s.next(LoginActivity.class);
        // Switches the screen to SMS-code log-in. The privacy box is ticked before the send button
        // is pressed.
        login.findViewById(R.id.tv_login_sms).performClick();
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        ((EditText) login.findViewById(R.id.met_login_phone)).setText("13800000002");
        login.findViewById(R.id.tv_sendvalidatecode).performClick();
        // The server keeps each issued code under its phone number; once it appears there, the
        // send request has reached the server.
        waitUntil(() -> s.server.store.codes.get("13800000002") != null);

        ((EditText) login.findViewById(R.id.met_login_validatecode)).setText("000000");
        // The button is clicked only after it becomes enabled following the code entry.
        waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the wrong-code toast text from the server's rejection.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code opens no screen.
        assertNull(shadowOf(s.app).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.met_login_validatecode)).setText(s.server.store.codes.get("13800000002"));
        login.findViewById(R.id.btn_login).performClick();
        s.next(HomeActivity.class);
        // The stored user name is the one the server holds for this phone, so the session belongs
        // to the phone that received the code.
        assertEquals("李四", UserData.getInstance().getUserName(context));
    }

    @Test
    public void messageTabShowsTheTenantsLiveStream() throws Exception {
        // logIn returns the home activity; the tab helper finds the message tab, whose view is
        // then searched for the live-stream title text.
        View messages = StartTestSupport.tab(s.logIn(), "消息").getView();
        waitUntil(() -> StartTestSupport.shows(messages, "年终大会正在直播"));
    }

    /**
     * Runs the contact ability's search for keyWord. It returns the company list on success or the
     * failure text on failure, so each caller casts to the outcome it expects.
     */
    private Object search(String keyWord) {
        AtomicReference<Object> found = new AtomicReference<>();
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT))
                .search(context, "/ilink-address-book/searchGroupByOrg", "APP", keyWord, false, new SearchPersonByOrgCallBack() {
                    @Override
                    public void doSuccess(List<CompanyAndEmploeesModel> models) {
                        found.set(models);
                    }

                    @Override
                    public void doFailed(String msg) {
                        found.set(msg);
                    }
                });
        return await(found);
    }

    @Test
    public void contactSearchFiltersByName() throws Exception {
        s.logIn();
        // The keyword filters employees by name: the first company holds exactly one match.
        List<?> companies = (List<?>) search("李");
        assertEquals("李四", ((CompanyAndEmploeesModel) companies.get(0)).getEmployees().get(0).getName());
        assertEquals(1, ((CompanyAndEmploeesModel) companies.get(0)).getEmployees().size());
        // No match comes back through doFailed as a count text of zero, not as an empty list.
        assertEquals("数量为：0", search("王"));
    }

    /** A callback that keeps the data list, or the error text. */
    private static <T> BaseIntnetCallBack<T> into(AtomicReference<Object> got) {
        // doSuccess(String) is left empty, so only the parsed list or the error string reaches the
        // reference. A null list would make await time out.
        return new BaseIntnetCallBack<T>() {
            @Override
            public void doSuccess(String json) {
            }

            @Override
            public void doSuccessData(List<T> data) {
                got.set(data);
            }

            @Override
            public void doFailed(String error) {
                got.set(error);
            }
        };
    }

    @Test
    public void theEnvironmentCallbackHearsTheEnvironmentOrTheFailure() throws Exception {
        DeviceVerifyAbility verify = (DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY);
        AtomicReference<Object> got = new AtomicReference<>();
        // Against the running server, the first environment entry reports env type "sit".
        verify.getCurrentServiceUrlCallBack(context, "/ilink-common/bus/getCurrentServiceUrl", AppData.getInstance().getBaseUrl(context), "APP", false, into(got));
        assertEquals("sit", ((List<CurrentEnvConfigModel>) await(got)).get(0).getEnv_type());
        // With the server stopped, the same call must end in doFailed, which sets a String.
        s.server.stop();
        AtomicReference<Object> failed = new AtomicReference<>();
        verify.getCurrentServiceUrlCallBack(context, "/ilink-common/bus/getCurrentServiceUrl", AppData.getInstance().getBaseUrl(context), "APP", false, into(failed));
        assertTrue(await(failed) instanceof String);

        // the environment list failing is heard by the list's listeners, not as a base config failure
        List<Object> heard = new ArrayList<>();
        AtomicReference<SetEnvConfigEvent> envList = new AtomicReference<>();
        // Subscribing on Object.class catches every event posted on the bus while the environment
        // list is requested; the Disposable is kept so counting can stop.
        Disposable listening = RxBus.getInstance().tObservable(Object.class).subscribe(heard::add);
        RxBus.getInstance().tObservable(SetEnvConfigEvent.class).subscribe(envList::set);
        // The server is already stopped here, so this request fails.
        verify.getEnvConfig(context, "/ilink-common/bus/getEnvConfig", "APP", false, AppData.getInstance().getBaseUrl(context));
        // The list event is still posted, with a null list, so its listeners learn of the failure.
        assertNull(await(envList).getList());
        // Disposing before counting stops any later post from changing the count; one event in
        // total means nothing else was posted for this failure.
        listening.dispose();
        assertEquals(1, heard.size());
    }

    @Test
    public void aFailedAnnouncementListReachesTheCallback() throws Exception {
        // Stopped first, so the announcement request itself fails.
        s.server.stop();
        AtomicReference<Object> got = new AtomicReference<>();
        HashMap<String, String> ums = new HashMap<>();
        // The operation path travels in the map under "ums_operUrl" rather than as an argument.
        ums.put("ums_operUrl", "/ilink-announcement/getAnnouncementList");
        CardsAction.getAnnouncementList(context, ums, false, new GetAnnouncementListCallBack() {
            @Override
            public void doSuccess(List<AnnouncementModel> data) {
                got.set(data);
            }

            @Override
            public void doSuccess(String json) {
            }

            @Override
            public void doFailed(String error) {
                got.set(error);
            }
        });
        // The error reaches the three-method callback as a String through doFailed.
        assertTrue(await(got) instanceof String);
    }

    /**
     * Requests page 1 of the to-do list with the given page size and title filter (proType "0",
     * empty appName). It returns the first entity of the reply, which carries the page count and
     * rows.
     */
    private TodoDataEntity<TodoResultModel> todos(TodoCenterAbility todo, String pageSize, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("proType", "0");
        params.put("pageSize", pageSize);
        params.put("pageIndex", "1");
        params.put("appName", "");
        params.put("processTitle", title);
        AtomicReference<Object> got = new AtomicReference<>();
        todo.getTodoList(context, params, false, into(got));
        return ((List<TodoDataEntity<TodoResultModel>>) await(got)).get(0);
    }

    /**
     * Reads the pending count from the first entry of the to-do count reply.
     */
    private int pendingNum(TodoCenterAbility todo) {
        AtomicReference<Object> got = new AtomicReference<>();
        todo.getTodoNum(context, false, into(got));
        return ((List<TodoNumModel>) await(got)).get(0).getPendingNum();
    }

    @Test
    public void todoCentrePagesSearchesAndPutsOff() throws Exception {
        s.logIn();
        TodoCenterAbility todo = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        // Page size 1 over the two pending items gives 2 pages, and the first page's row is the
        // leave request.
        TodoDataEntity<TodoResultModel> page = todos(todo, "1", "");
        assertEquals(2, page.getPages());
        assertEquals("李四的请假申请", page.getDataRow().get(0).getProcessTitle());
        // The title filter narrows the list to the one reimbursement row, checked again by size on
        // the next line.
        assertEquals("差旅报销", todos(todo, "10", "报销").getDataRow().get(0).getProcessTitle());
        assertEquals(1, todos(todo, "10", "报销").getDataRow().size());

        assertEquals(2, pendingNum(todo));
        AtomicReference<Object> putOff = new AtomicReference<>();
        // Puts item P1 off with status 1. The pending count is read again afterwards, so the
        // change must be saved on the server, and it drops from 2 to 1.
        todo.updatePendingNowDealStatus(context, 1, "P1", false, into(putOff));
        await(putOff);
        assertEquals(1, pendingNum(todo));
    }

    /** The ids of the messages in an important-message list reply, or the reply's code when refused. */
    private List<Object> vital(java.util.function.Consumer<CreateImportantMessageCallBack> call) {
        // A failed request calls fail() and ends the test at once, so only a real reply is ever
        // awaited.
        AtomicReference<ImportantMsgModel> got = new AtomicReference<>();
        call.accept(new CreateImportantMessageCallBack() {
            @Override
            public void success(ImportantMsgModel model) {
                got.set(model);
            }

            @Override
            public void fail() {
                org.junit.Assert.fail("request failed");
            }
        });
        ImportantMsgModel model = await(got);
        List<Object> ids = new ArrayList<>();
        // A nonzero code is returned alone as a one-item list, so a refusal compares directly
        // against, for example, a list holding only 1.
        if (model.getCode() != 0) {
            ids.add(model.getCode());
            return ids;
        }
        // On code 0 the rows are the maps under "list" in the first data entry. Their
        // vital_msg_info_id values are collected in the server's order.
        for (Object row : (List<?>) ((java.util.Map<?, ?>) model.getData().get(0)).get("list")) {
            ids.add(((java.util.Map<?, ?>) row).get("vital_msg_info_id"));
        }
        return ids;
    }

    @Test
    public void importantMessagesAreListedReadAndWithdrawnBySenderOnly() throws Exception {
        s.logIn();
        // Every important-message operation shares this base under host 1; each call appends its
        // own action path.
        String url = ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/";
        // The logged-in user's IM account; every list and action below is made as this account.
        String me = UserData.getInstance().getIMAccount(context);
        ImportantMsgAbility msgs = (ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG);
        // The full list holds V2 then V1, in that order; the search text on the next line narrows
        // it to V2.
        assertEquals(java.util.Arrays.asList("V2", "V1"), vital(cb -> msgs.msgAllListByAccid(context, url + "msgAllListByAccid/", me, "1000", "1", "", cb)));
        assertEquals(java.util.Arrays.asList("V2"), vital(cb -> msgs.msgAllListByAccid(context, url + "msgAllListByAccid/", me, "1000", "1", "周报", cb)));
        // Only V1 is unread before the mark-read call.
        assertEquals(java.util.Arrays.asList("V1"), vital(cb -> msgs.msgNotReadListByAccid(context, url + "msgNotReadListByAccid/", me, "1000", "1", "", cb)));

        // The reply is only awaited; the proof is the unread list on the next line coming back
        // empty.
        vital(cb -> msgs.markMsg2HasRead(context, url + "markMsg2HasRead/", me, new String[]{"V1"}, cb));
        assertTrue(vital(cb -> msgs.msgNotReadListByAccid(context, url + "msgNotReadListByAccid/", me, "1000", "1", "", cb)).isEmpty());

        // Withdrawing V1 is refused with code 1, by the test's name because this account did not
        // send it.
        assertEquals(java.util.Arrays.asList(1), vital(cb -> msgs.cancelMsgByVitalId(context, url + "cancelMsgByVitalId/", me, "V1", cb)));
        vital(cb -> msgs.cancelMsgByVitalId(context, url + "cancelMsgByVitalId/", me, "V2", cb));
        // After V2 is withdrawn, the full list holds only V1, so the refused withdrawal left V1 in
        // place.
        assertEquals(java.util.Arrays.asList("V1"), vital(cb -> msgs.msgAllListByAccid(context, url + "msgAllListByAccid/", me, "1000", "1", "", cb)));
    }
}
