package com.eltario.baseabilitysdk.abilitypresenterserviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceAbility;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceVerifyAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.ability.sdkability.OthersAbility;
import com.eltario.baseabilitysdk.ability.sdkability.RecordUserClickEventAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.MessageService.MessageCenterService;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckVCodeEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.CreateScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.QueryShareScheduleCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoNumModel;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetWorkStatusEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.UpdateWorkStatusEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.BaseConfigEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceListEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceVerifyEvent;
import com.eltario.baseabilitysdk.event.FileEvent.UploadEvent;
import com.eltario.baseabilitysdk.event.FileEvent.WpsPreviewCallBack;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.event.LoginEvent.ChangPwdEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckVCodeCallBack;
import com.eltario.baseabilitysdk.event.LoginEvent.LoginEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.SendSMSVervificationCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.SearchPersonByOrgCallBack;
import com.eltario.baseabilitysdk.event.message.MessageEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.GetLastClickAppsEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.SetLastClickAppsEvent;
import com.eltario.baseabilitysdk.event.message.TodoNumListEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/**
 * The service jobs through the abilities the screens use, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesBackendTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private final List<BaseEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        RxBus.getInstance().tObservable(BaseEvent.class).subscribe(events::add);
        // The splash screen's first request: the environment, which sets the server address.
        ((DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY))
                .getCurrentServiceUrl(context, "/ilink-common/bus/getCurrentServiceUrl", server.umsUrl(), "APP", false);
        assertTrue(await(BaseConfigEvent.class).isSuccess());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> T await(Class<T> type) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (BaseEvent e : events) {
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            sleep();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 1500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertNotNull(ref.get());
        return ref.get();
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private LoginAbility login() {
        return (LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN);
    }

    private void logIn(String user, String password) {
        login().login(context, "/ilink-user/bus/login", "APP", user, password, false);
    }

    @Test
    public void environmentSetsServerAddressAndDeviceIsChecked() {
        assertEquals(server.umsUrl(), AppData.getInstance().getBaseUrl(context));
        assertEquals("http://127.0.0.1:" + server.port() + "/smart/", AppData.getInstance().getSmart_url(context));
        DeviceVerifyAbility verify = (DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY);
        verify.validateDeviceReg(context, "/ilink-device/bus/validateDeviceReg", "APP", false);
        assertTrue(await(DeviceVerifyEvent.class).isSuccess());

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "blocked-device");
        verify.validateDeviceReg(context, "/ilink-device/bus/validateDeviceReg", "APP", false);
        assertFalse(await(DeviceVerifyEvent.class).isSuccess());
    }

    @Test
    public void passwordLoginStoresUserAndSessionChecks() {
        logIn("zhangsan", "wrong");
        LoginEvent refused = await(LoginEvent.class);
        assertFalse(refused.isSuccess());
        assertEquals("用户名或密码不正确", refused.getmMsg());
        assertEquals("", UserData.getInstance().getUserCode(context));

        logIn("zhangsan", "123456");
        assertTrue(await(LoginEvent.class).isSuccess());
        assertEquals("张三", UserData.getInstance().getUserName(context));
        assertEquals("zhangsan", UserData.getInstance().getIMAccount(context));

        AtomicReference<Object> checked = new AtomicReference<>();
        CheckSessionCallBack callBack = new CheckSessionCallBack() {
            @Override
            public void doSuccess(UserInfoModel user) {
                checked.set(user);
            }

            @Override
            public void doFail(String msg) {
                checked.set(msg);
            }
        };
        login().checkSession(context, "/ilink-user/bus/checkSession", "APP", false, callBack);
        assertEquals("zhangsan", ((UserInfoModel) await(checked)).getUser_code());

        // A session replaced by a log-in elsewhere is refused.
        UserData.getInstance().setSession(context, "stale");
        checked.set(null);
        login().checkSession(context, "/ilink-user/bus/checkSession", "APP", false, callBack);
        assertEquals("会话超时", await(checked));
    }

    @Test
    public void createdScheduleIsListedAndSearchFilters() throws Exception {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        ScheduleAbility schedule = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        AtomicReference<String> created = new AtomicReference<>();
        schedule.createSchedule(context, "/ilink-schedule/createSchedule", "APP", false, "评审会", "会议室B", "", "0", "0",
                "2026-12-20 14:00:00", "2026-12-20 15:00:00", "0", new JSONArray(), "2026-12-15 09:00:00", "", "", "0",
                new JSONArray(), 0, "", new CreateScheduleCallBack() {
                    @Override
                    public void dosuccess(String pId) {
                        created.set(pId);
                    }

                    @Override
                    public void doFailed(String message) {
                        created.set("failed " + message);
                    }
                });
        assertEquals("成功", await(created));

        assertEquals("评审会", query(schedule, "评审").get(0).getList().get(0).getSchedule_title());
        assertEquals(2, query(schedule, "").size());
        assertTrue(query(schedule, "出差").isEmpty());
    }

    private List<DayScheduleModel> query(ScheduleAbility schedule, String keyWord) {
        AtomicReference<List<DayScheduleModel>> found = new AtomicReference<>();
        schedule.queryShareSchedule(context, false, "2026-12-01", "2026-12-31", keyWord, "", true, "0", new QueryShareScheduleCallBack() {
            @Override
            public void doSuccess(List<DayScheduleModel> list) {
                found.set(list);
            }

            @Override
            public void doSuccess(String json) {
            }

            @Override
            public void doFailed(String error) {
                fail(error);
            }
        });
        return await(found);
    }

    @Test
    public void portraitUploadStoresItsUrlAndPreviews() throws Exception {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        AppData.getInstance().setFileUpUrl(context, "http://127.0.0.1:" + server.port() + "/");
        File photo = File.createTempFile("portrait", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Activity activity = Robolectric.setupActivity(Activity.class);
        AtomicReference<String> done = new AtomicReference<>();
        ((UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO))
                .upFile(activity, photo.getPath(), "APP", new UploadEvent() {
                    @Override
                    public void uploadSuccess(String fileUrl) {
                        done.set("ok");
                    }

                    @Override
                    public void uploadFail() {
                        done.set("fail");
                    }
                });
        assertEquals("ok", await(done));
        String portrait = UserData.getInstance().getPortrait(context);
        assertTrue(portrait.startsWith("http://127.0.0.1:" + server.port() + "/files/"));

        // The uploaded file opens in the online preview.
        HashMap<String, String> file = new HashMap<>();
        file.put("url", portrait);
        file.put("fname", photo.getName());
        AtomicReference<WpsPreviewModel> preview = new AtomicReference<>();
        ((UPFileAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.HEAD_LOGO))
                .getWPSFile("http://127.0.0.1:" + server.port() + "/ilinkGW_sit/ilink-wpstrans/v2/preview/", file, new WpsPreviewCallBack() {
                    @Override
                    public void success(WpsPreviewModel model) {
                        preview.set(model);
                    }

                    @Override
                    public void fail() {
                        org.junit.Assert.fail("preview failed");
                    }
                });
        assertEquals(portrait, await(preview).getPath());
    }

    @Test
    public void appMessagesDevicesFriendsAndClicks() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);

        AtomicReference<MessageEvent> messages = onStickyBus(MessageEvent.class);
        MessageCenterService.getMessage(context, "/ilink-msg/bus/getUserMsgList", "APP", "A1", false);
        assertEquals("报销申请", await(messages).getData().get(0).getTitle());
        AtomicReference<TodoNumListEvent> notices = onStickyBus(TodoNumListEvent.class);
        MessageCenterService.getTodoNoticeList(context, "/ilink-msg/bus/getTodoNoticeList", "APP", 1, false);
        assertEquals("审批待办", await(notices).getList().get(0).getTitle());

        ((DeviceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_LIST))
                .getDeviceList(Robolectric.setupActivity(Activity.class), "/ilink-device/bus/getOtherUserBindDevice", "APP");
        assertEquals("pad-0001", await(DeviceListEvent.class).getData().get(0).getImei());

        AtomicReference<List<FriendEntity>> friends = new AtomicReference<>();
        ((IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM))
                .getFriendsList(context, "/ilink-im/showfriend", "APP", false, new GetFriendsListCallBack() {
                    @Override
                    public void doSuccess(List<FriendEntity> list) {
                        friends.set(list);
                    }

                    @Override
                    public void doFailed(String codeMsg) {
                        fail(codeMsg);
                    }
                });
        assertEquals("李四", await(friends).get(0).getUser_name());

        ((RecordUserClickEventAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.RECORDUSERCLICKEVENT))
                .recordUserClickEvent(context, "ClientActionService", "设备登记", "event_register");
        for (int i = 0; i < 1500 && server.store.clicks.isEmpty(); i++) {
            sleep();
        }
        assertTrue(server.store.clicks.get(0).toString().contains("event_register"));
    }

    private <T> AtomicReference<T> onStickyBus(Class<T> type) {
        AtomicReference<T> got = new AtomicReference<>();
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        lifecycle.markState(Lifecycle.State.RESUMED);
        com.eltario.baseabilitysdk.utils.RxBus.getInstance().toObservable(() -> lifecycle, type).subscribe(got::set);
        return got;
    }

    @Test
    public void smsCodeLogsInItsPhoneOnly() {
        AtomicReference<String> sent = new AtomicReference<>();
        login().sendSMSVerificationCode(context, "/ilink-user/bus/sendSMSVerificationCode", "YOUR_SMS_APP_KEY", "13800000002", "86", false,
                new SendSMSVervificationCallBack() {
                    @Override
                    public void doSuccess(String to_tag_url) {
                        sent.set("成功");
                    }

                    @Override
                    public void doFailed(String msg) {
                        sent.set(msg);
                    }
                });
        assertEquals("成功", await(sent));

        login().loginByPhone(context, "/ilink-user/bus/loginByPhone", "APP", "13800000002", "000000x", false);
        assertEquals("验证码错误", await(LoginEvent.class).getmMsg());
        login().loginByPhone(context, "/ilink-user/bus/loginByPhone", "APP", "13800000002", server.store.codes.get("13800000002"), false);
        assertTrue(await(LoginEvent.class).isSuccess());
        assertEquals("李四", UserData.getInstance().getUserName(context));
    }

    @Test
    public void sidePanelWorkStatusShowsInProfile() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        ContactAbility contact = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        AtomicReference<GetWorkStatusEvent> states = onStickyBus(GetWorkStatusEvent.class);
        HashMap<String, Object> query = new HashMap<>();
        query.put("class_type", "penson_status");
        contact.getWorkStatusList(context, "/ilink-common/bus/getDataByClassTypeInfo", "APP", query, false);
        assertEquals("会议中", await(states).getList().get(1).getData_value());

        AtomicReference<UpdateWorkStatusEvent> updated = onStickyBus(UpdateWorkStatusEvent.class);
        HashMap<String, Object> pick = new HashMap<>();
        pick.put("user_code", "zhangsan");
        pick.put("status_desc", "会议中");
        pick.put("status_img", "");
        contact.updateStatusDesc(context, "/ilink-address-book/updateStautsDesc", "APP", pick, false, false);
        assertTrue(await(updated).isSuccess());

        AtomicReference<GetContactUserInfoEvent> profile = onStickyBus(GetContactUserInfoEvent.class);
        contact.getUserInfoList(context, "/ilink-address-book/getUserInfo", "APP", "zhangsan", false);
        assertEquals("会议中", await(profile).getList().get(0).getStatus_desc());
    }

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
    public void contactSearchFiltersByName() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        List<?> companies = (List<?>) search("李");
        assertEquals("李四", ((CompanyAndEmploeesModel) companies.get(0)).getEmployees().get(0).getName());
        assertEquals(1, ((CompanyAndEmploeesModel) companies.get(0)).getEmployees().size());
        assertEquals("数量为：0", search("王"));
    }

    /** A callback that keeps the data list, or the error text. */
    private static <T> BaseIntnetCallBack<T> into(AtomicReference<Object> got) {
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

    private int pendingNum(TodoCenterAbility todo) {
        AtomicReference<Object> got = new AtomicReference<>();
        todo.getTodoNum(context, false, into(got));
        return ((List<TodoNumModel>) await(got)).get(0).getPendingNum();
    }

    @Test
    public void todoCentrePagesSearchesAndPutsOff() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        TodoCenterAbility todo = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        TodoDataEntity<TodoResultModel> page = todos(todo, "1", "");
        assertEquals(2, page.getPages());
        assertEquals("李四的请假申请", page.getDataRow().get(0).getProcessTitle());
        assertEquals("差旅报销", todos(todo, "10", "报销").getDataRow().get(0).getProcessTitle());
        assertEquals(1, todos(todo, "10", "报销").getDataRow().size());

        assertEquals(2, pendingNum(todo));
        AtomicReference<Object> putOff = new AtomicReference<>();
        todo.updatePendingNowDealStatus(context, 1, "P1", false, into(putOff));
        await(putOff);
        assertEquals(1, pendingNum(todo));
    }

    @Test
    public void launchedAppsAreListedLatestFirst() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        for (String app : new String[]{"approval", "notice"}) {
            AtomicReference<SetLastClickAppsEvent> recorded = onStickyBus(SetLastClickAppsEvent.class);
            CommonRequestCenter.setLastClickAppList(context, app, false);
            assertTrue(await(recorded).isSuccess());
        }
        AtomicReference<GetLastClickAppsEvent> recent = onStickyBus(GetLastClickAppsEvent.class);
        CommonRequestCenter.getLastClickAppList(context, false);
        List<H5AppModel> apps = await(recent).getList();
        assertEquals("notice", apps.get(0).getApp_code());
        assertEquals("approval", apps.get(1).getApp_code());
    }

    @Test
    public void myOkrAndTheTenantsLiveStream() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        OthersAbility others = (OthersAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.OTHERS_SERVICE);
        AtomicReference<Object> okr = new AtomicReference<>();
        others.oneselfOKR(context, "/ilink-3rdparty/okr/query", "APP", false, UserData.getInstance().getUser_phone(context), into(okr));
        assertEquals("完成迁移", ((List<OKRselfModel>) await(okr)).get(0).getTargetName());

        AtomicReference<Object> live = new AtomicReference<>();
        others.getZhiBoInfo(context, false, into(live));
        assertEquals("年终大会", ((List<ZhiBoEntity>) await(live)).get(0).getName());
    }

    @Test
    public void passwordChangeNeedsOldOneAndResetNeedsTheCode() {
        logIn("zhangsan", "123456");
        await(LoginEvent.class);
        login().changPwd(context, "/ilink-user/bus/changPwd", "APP", false, "zhangsan", "wrong", "abc789");
        assertFalse(await(ChangPwdEvent.class).isSuccess());
        login().changPwd(context, "/ilink-user/bus/changPwd", "APP", false, "zhangsan", "123456", "abc789");
        assertTrue(await(ChangPwdEvent.class).isSuccess());
        logIn("zhangsan", "abc789");
        assertTrue(await(LoginEvent.class).isSuccess());

        String phone = "13800000001";
        AtomicReference<String> sent = new AtomicReference<>();
        login().sendVCode(context, "/ilink-user/vcode/sendVCode", "APP", phone, "ResetPassword", false, new SendSMSVervificationCallBack() {
            @Override
            public void doSuccess(String to_tag_url) {
                sent.set("ok");
            }

            @Override
            public void doFailed(String msg) {
                sent.set(msg);
            }
        });
        assertEquals("ok", await(sent));
        assertEquals("验证码错误", checkCode(phone, "000000x"));
        CheckVCodeEntity checked = (CheckVCodeEntity) checkCode(phone, server.store.codes.get(phone));
        login().changePwdByCert(context, "/ilink-user/bus/changePwdByCert", "APP", "111222", phone, checked.getV_token(), "ResetPassword", false);
        assertTrue(await(ChangPwdEvent.class).isSuccess());
        logIn("zhangsan", "111222");
        assertTrue(await(LoginEvent.class).isSuccess());
    }

    private Object checkCode(String phone, String code) {
        AtomicReference<Object> got = new AtomicReference<>();
        login().checkVCode(context, "/ilink-user/vcode/checkVCode", "APP", "ResetPassword", phone, code, false, new CheckVCodeCallBack() {
            @Override
            public void doSuccess(List<CheckVCodeEntity> models) {
                got.set(models.get(0));
            }

            @Override
            public void doFailed(String msg) {
                got.set(msg);
            }
        });
        return await(got);
    }

    /** The ids of the messages in an important-message list reply, or the reply's code when refused. */
    private List<Object> vital(java.util.function.Consumer<CreateImportantMessageCallBack> call) {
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
        if (model.getCode() != 0) {
            ids.add(model.getCode());
            return ids;
        }
        for (Object row : (List<?>) ((java.util.Map<?, ?>) model.getData().get(0)).get("list")) {
            ids.add(((java.util.Map<?, ?>) row).get("vital_msg_info_id"));
        }
        return ids;
    }

    @Test
    public void importantMessagesAreListedReadAndWithdrawnBySenderOnly() {
        String url = "http://127.0.0.1:" + server.port() + "/ilinkGW_sit/ilink-vitalmsg/vitalmsg/";
        ImportantMsgAbility msgs = (ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG);
        assertEquals(java.util.Arrays.asList("V2", "V1"), vital(cb -> msgs.msgAllListByAccid(context, url + "msgAllListByAccid/", "zhangsan", "1000", "1", "", cb)));
        assertEquals(java.util.Arrays.asList("V2"), vital(cb -> msgs.msgAllListByAccid(context, url + "msgAllListByAccid/", "zhangsan", "1000", "1", "周报", cb)));
        assertEquals(java.util.Arrays.asList("V1"), vital(cb -> msgs.msgNotReadListByAccid(context, url + "msgNotReadListByAccid/", "zhangsan", "1000", "1", "", cb)));

        vital(cb -> msgs.markMsg2HasRead(context, url + "markMsg2HasRead/", "zhangsan", new String[]{"V1"}, cb));
        assertTrue(vital(cb -> msgs.msgNotReadListByAccid(context, url + "msgNotReadListByAccid/", "zhangsan", "1000", "1", "", cb)).isEmpty());

        assertEquals(java.util.Arrays.asList(1), vital(cb -> msgs.cancelMsgByVitalId(context, url + "cancelMsgByVitalId/", "zhangsan", "V1", cb)));
        vital(cb -> msgs.cancelMsgByVitalId(context, url + "cancelMsgByVitalId/", "zhangsan", "V2", cb));
        assertEquals(java.util.Arrays.asList("V1"), vital(cb -> msgs.msgAllListByAccid(context, url + "msgAllListByAccid/", "zhangsan", "1000", "1", "", cb)));
    }
}
