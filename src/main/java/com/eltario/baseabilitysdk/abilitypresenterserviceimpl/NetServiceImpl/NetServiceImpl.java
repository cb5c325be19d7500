/*
 * Sends backend requests for message counts, H5 app lists, banners, to-do items, recently used
 * apps, recommendations and updates to a user's app list, then hands each result to a callback or
 * an event bus. Every method follows the same path. It fills a header map with ums_appId and
 * ums_operUrl, serializes a body map to JSON under "json", and serializes an extra map filled by
 * NetAbilityService.generateExtraJson under "extra", so the whole request travels in that one
 * header map. It then gets the IH5App or IWork service from NetAbilityService and composes
 * ResponseTransformer.handleResult() and then SchedulerProvider.applySchedulers() before
 * subscribing. Results reach callers through callbacks passed in, greenrobot EventBus, or one of
 * two RxBus classes.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.NetServiceImpl;

import android.content.Context;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.NetService.netinterface.IH5App;
import com.eltario.baseabilitysdk.abilitypresenterservice.NetService.netinterface.IWork;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.Device.DeviceData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.RecommededForYouModel;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.event.NetServiceEvent.BadgeCountEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.BannerListEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.GetLastClickAppsEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.GetRecommenedForYouInfoEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.ServiceEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.SetLastClickAppsEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.UserTodoInfoEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.WaitingCountEvent;
import com.eltario.baseabilitysdk.event.home.SmallCount;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NetServiceImpl {
    /**
     * The constructor is private, so getInstance is the only way to get an instance.
     */
    private NetServiceImpl() {
    }

    /**
     * The instance is created eagerly when the class is initialized, so getInstance never returns
     * null and needs no locking.
     */
    private static NetServiceImpl netServiceImpl = new NetServiceImpl();

    public static NetServiceImpl getInstance() {
        return netServiceImpl;
    }

    /**
     * In initH5AppList the int parameter also named flag hides this field, so data_flag there
     * comes from the argument.
     */
    boolean flag = true;

    /**
     * 获取消息数量
     *
     * @param context
     * @param operUrl
     * @param appId
     */
    public void getAppMessageList(Context context, String operUrl, String appId, boolean forceRefresh) {
        // All three maps are new on every call, so concurrent requests do not share request state.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        // The user code is read when the request is built, so a request made before login sends
        // whatever UserData returns at that moment.
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("push_platform", IAppDefaultConfig.APP_CODE);
        // generateExtraJson fills the extra map in place. It must run before the map is
        // serialized, or "extra" would be sent as an empty JSON object.
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        // The body is serialized once here, so any put into body after this line would not reach
        // the server.
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        final List<SmallCount> smallCounts = new ArrayList<>();
        // Order matters. handleResult runs first, with the context and forceRefresh flag, and
        // turns the raw response into the list. The scheduler transformer comes second. The two
        // consumers receive the list or the error.
        NetAbilityService.getInstance().getService(IH5App.class).getMessage(header).compose(new ResponseTransformer<List<IntervalMessageBean>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<IntervalMessageBean>>applySchedulers()).subscribe(new Consumer<List<IntervalMessageBean>>() {
            @Override
            public void accept(List<IntervalMessageBean> list) throws Exception {
                // A null or empty list posts nothing at all: no ServiceEvent and no badge event.
                // Listeners keep whatever they last received.
                if (list != null && list.size() > 0) {
                    // The raw list is posted as a sticky EventBus event before counting, so a
                    // subscriber that registers later still gets the latest message list.
                    EventBus.getDefault().postSticky(new ServiceEvent(true, list));
                    // The badge total is the sum of msg_num over all entries. For example, entries
                    // with 3 and 2 messages give BadgeCountEvent(5). Each entry also becomes a
                    // SmallCount pairing its count with its app_id.
                    int MessageCount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        String app_id = list.get(i).getApp_id();
                        MessageCount += list.get(i).getMsg_num();
                        smallCounts.add(new SmallCount(list.get(i).getMsg_num(), app_id));
                    }
                    // This goes through the RxBus in abilitypresenterservice, not
                    // com.eltario.baseabilitysdk.utils.RxBus, which the other methods use.
                    // Listeners must subscribe on this bus to get badge counts.
                    RxBus.getInstance().post(new BadgeCountEvent(MessageCount));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures use post, not postSticky, so only subscribers registered at that moment
                // see them. The text is the throwable's message, which may be null.
                EventBus.getDefault().post(new ServiceEvent(false, throwable.getMessage()));
            }
        });

    }

    /**
     * 获取H5APP列表
     */
    public void initH5AppList(Context context, String operUrl, String appId, boolean forceRefresh, int flag, final InitH5AppListCallBack initH5AppListCallBack) {
        // Unlike most methods here, this one reports only through the supplied callback and posts
        // no bus event.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        // device_type comes from DeviceData.getAppType, whereas the other requests send the
        // literal "android".
        body.put("device_type", DeviceData.getInstance().getAppType(context));
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("app_code", AppData.getInstance().getApp_code(context));
        // The int argument is sent as its decimal string. For example, 1 is sent as "1".
        body.put("data_flag", String.valueOf(flag));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IH5App.class).getH5AppList(header).compose(new ResponseTransformer<List<H5AppModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<H5AppModel>>applySchedulers()).subscribe(new Consumer<List<H5AppModel>>() {
            @Override
            public void accept(List<H5AppModel> h5AppModelList) throws Exception {
                // There is no null or empty check, so the callback gets the list exactly as
                // handleResult emitted it and must handle an empty list itself.
                initH5AppListCallBack.doSuccess(h5AppModelList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The callback gets only the throwable's message, so the failure type is lost.
                initH5AppListCallBack.doFail(throwable.getMessage());
            }
        });
    }

    /**
     * 获取轮播数据的接口
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param forceRefresh
     */
    public void getBannerList(Context context, String operUrl, String appId, boolean forceRefresh) {
        // This overload publishes its outcome as a sticky BannerListEvent on utils.RxBus instead
        // of calling back.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        // The "imei" key carries the Android ID from DeviceBaseInfoService, not a hardware IMEI.
        body.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        // The current tenant code is sent twice, under g_tenant_code and tenant_code, both read
        // from UserData.
        body.put("g_tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        body.put("tenant_code", UserData.getInstance().getCurrentTanentCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IWork.class).getTopPicList(header).compose(new ResponseTransformer<List<BannerModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<BannerModel>>applySchedulers()).subscribe(new Consumer<List<BannerModel>>() {
            @Override
            public void accept(List<BannerModel> bannerModels) throws Exception {
                // An empty or null list counts as failure. It posts BannerListEvent(false,
                // "暂无数据"), meaning "no data", so subscribers never get a success event with
                // nothing to show.
                if (bannerModels != null && !bannerModels.isEmpty()) {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new BannerListEvent(bannerModels, true));
                } else {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new BannerListEvent(false, "暂无数据"));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network or transform error is also posted sticky, so the last outcome replaces
                // any earlier banner event for late subscribers.
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new BannerListEvent(false, throwable.getMessage()));
            }
        });
    }


    /**
     * This callback overload sends only app_code and imei. It omits the tenant codes that the
     * event-based overload adds, so the two may get different banner sets for the same user.
     */
    public void getBannerList(Context context, String operUrl, String appId, boolean forceRefresh, final BaseIntnetCallBack<BannerModel> bannerCallback) {
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        body.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IWork.class).getTopPicList(header).compose(new ResponseTransformer<List<BannerModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<BannerModel>>applySchedulers()).subscribe(new Consumer<List<BannerModel>>() {
            @Override
            public void accept(List<BannerModel> bannerModels) throws Exception {
                // The empty-list rule matches the event version: only a non-empty list reaches
                // doSuccessData. Empty or null goes to doFailed with "no data".
                if (bannerModels != null && !bannerModels.isEmpty()) {
                    bannerCallback.doSuccessData(bannerModels);
                } else {
                    bannerCallback.doFailed("暂无数据");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                bannerCallback.doFailed(throwable.getMessage());
            }
        });
    }

    /**
     * 获取待办数量
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param forceRefresh
     */
    public void getWaitingAppList(Context context, String operUrl, String appId, boolean forceRefresh) {
        // This requests the apps with pending items and reports a sticky WaitingCountEvent on
        // utils.RxBus.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        body.put("device_type", "android");
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IWork.class).getWaitingAppList(header).compose(new ResponseTransformer<List<H5AppModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<H5AppModel>>applySchedulers()).subscribe(new Consumer<List<H5AppModel>>() {
            @Override
            public void accept(List<H5AppModel> h5AppModels) throws Exception {
                if (h5AppModels != null && !h5AppModels.isEmpty()) {
                    // On success the event carries true, the text "成功" ("success") and the list.
                    // The other two outcomes carry false and a null list, so subscribers should
                    // check the boolean before using the list.
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new WaitingCountEvent(true, "成功", h5AppModels));
                } else {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new WaitingCountEvent(false, "暂无数据", null));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new WaitingCountEvent(false, throwable.getMessage(), null));
            }
        });
    }

    /**
     * 请求用户最新的待办 和 已办 信息的方法
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param type         请求类型
     * @param forceRefresh
     */
    public void getUserTodoAppInfo(Context context, String operUrl, String appId, String type, boolean forceRefresh) {
        // type is sent as given in the body and nowhere else. The server's reply decides what it
        // selects.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        body.put("device_type", "android");
        body.put("type", type);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IWork.class).getUserTodoAppInfo(header).compose(new ResponseTransformer<List<H5AppModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<H5AppModel>>applySchedulers()).subscribe(new Consumer<List<H5AppModel>>() {
            @Override
            public void accept(List<H5AppModel> h5AppModels) throws Exception {
                if (h5AppModels != null && !h5AppModels.isEmpty()) {
                    // A non-empty list gives a sticky success event. An empty or null list gives a
                    // sticky false event with "no data".
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new UserTodoInfoEvent(true, "成功", h5AppModels));
                } else {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new UserTodoInfoEvent(false, "暂无数据", null));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error branch uses post rather than postSticky, unlike both success branches.
                // That affects whether a subscriber registering after the failure receives it.
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().post(new UserTodoInfoEvent(false, throwable.getMessage(), null));
            }
        });
    }

    /**
     * 获取最近使用的APP信息
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param forceRefresh
     */
    public void getLastClickApps(Context context, String operUrl, String appId, boolean forceRefresh) {
        // This fetches recently used apps for the current user and device. Results go out as a
        // sticky GetLastClickAppsEvent.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("device_type", "android");
        // The device is identified by the Android ID under the key "imei", the same as in the
        // banner and set-last-click requests.
        body.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IWork.class).getLastClickApps(header).compose(new ResponseTransformer<List<H5AppModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<H5AppModel>>applySchedulers()).subscribe(new Consumer<List<H5AppModel>>() {
            @Override
            public void accept(List<H5AppModel> h5AppModels) throws Exception {
                if (h5AppModels != null && !h5AppModels.isEmpty()) {
                    // The same three-way rule as the other list requests applies: a non-empty list
                    // means success with data, empty or null means false with "no data", and an
                    // error means false with the throwable's message.
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new GetLastClickAppsEvent(true, "成功", h5AppModels));
                } else {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new GetLastClickAppsEvent(false, "暂无数据", null));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new GetLastClickAppsEvent(false, throwable.getMessage(), null));
            }
        });
    }

    /**
     * @param context
     * @param operUrl
     * @param appId
     * @param forceRefresh
     */
    public void setLastClickApps(Context context, String operUrl, String appId, String appCode, boolean forceRefresh) {
        // This records that appCode was opened. Its body differs from getLastClickApps by carrying
        // app_code and no device_type.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("app_code", appCode);
        body.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        // The request goes to the same IWork.getLastClickApps service method as getLastClickApps.
        // The server tells the two apart only by the body fields.
        NetAbilityService.getInstance().getService(IWork.class).getLastClickApps(header).compose(new ResponseTransformer<List<H5AppModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<H5AppModel>>applySchedulers()).subscribe(new Consumer<List<H5AppModel>>() {
            @Override
            public void accept(List<H5AppModel> h5AppModels) throws Exception {
                // The returned list is ignored. Any successful emission from handleResult, even an
                // empty list, posts SetLastClickAppsEvent(true, "成功").
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new SetLastClickAppsEvent(true, "成功"));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new SetLastClickAppsEvent(false, throwable.getMessage()));
            }
        });
    }

    public void getRecommendedForYou(Context context, String operUrl, String appId, String appCode, boolean forceRefresh, final RecommendForYouCallBack recommendForYouCallBack) {
        // app_code holds the configured host app code, while the caller's appCode travels as
        // sub_app_code.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        body.put("device_type", "android");
        body.put("sub_app_code", appCode);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
       NetAbilityService.getInstance().getService(IWork.class).getRecommendedForYou(header).compose(new ResponseTransformer<List<H5AppModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<H5AppModel>>applySchedulers()).subscribe(new Consumer<List<H5AppModel>>() {
            @Override
            public void accept(List<H5AppModel> h5AppModels) throws Exception {
                // There is no null check before isEmpty. Only the first element reaches doSuccess
                // and any further entries are dropped. An empty list is reported as "没有权限",
                // meaning "no permission".
                if (!h5AppModels.isEmpty()) {
                    recommendForYouCallBack.doSuccess(h5AppModels.get(0));
                } else {
                    recommendForYouCallBack.doFail("没有权限");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors reach the same doFail as the empty case, so the callback cannot tell a
                // permission refusal from a network error except by the text.
                recommendForYouCallBack.doFail(throwable.getMessage());
            }
        });
    }

    public void getRecommededForYouInfo(Context context, String operUrl, String appId, boolean forceRefresh) {
        // This fetches recommendation details for the current user and host app and posts a sticky
        // GetRecommenedForYouInfoEvent on utils.RxBus.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        body.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        NetAbilityService.getInstance().getService(IWork.class).getRecommededForYouInfo(header).compose(new ResponseTransformer<List<RecommededForYouModel>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<RecommededForYouModel>>applySchedulers()).subscribe(new Consumer<List<RecommededForYouModel>>() {
            @Override
            public void accept(List<RecommededForYouModel> recommededForYouModels) throws Exception {
                // As in getRecommendedForYou, the list is not null-checked. An empty list posts an
                // event with a null list, false and "没有数据" ("no data").
                if (!recommededForYouModels.isEmpty()) {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new GetRecommenedForYouInfoEvent(recommededForYouModels, true, "成功"));
                } else {
                    com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new GetRecommenedForYouInfoEvent(null, false, "没有数据"));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error event also carries a null list, so subscribers must check the boolean
                // before reading the models.
                com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new GetRecommenedForYouInfoEvent(null, false, throwable.getMessage()));
            }
        });
    }

    /**
     * 更新用户的应用列表
     * @param context
     * @param operUrl
     * @param appId
     * @param forceRefresh
     * @param appCode
     * @param initH5AppListCallBackUpdate
     */
    public static void updateUserAppList(Context context, String operUrl, String appId, boolean forceRefresh,String appCode,BaseIntnetCallBack<Void> initH5AppListCallBackUpdate) {
        // This method is static, unlike the rest, so it is called on the class directly and does
        // not go through getInstance.
        Map<String, String> header = new HashMap<>();
        Map<String, String> body = new HashMap<>();
        Map<String, String> extra = new HashMap<>();
        header.put("ums_appId", appId);
        header.put("ums_operUrl", operUrl);
        body.put("user_code", UserData.getInstance().getUserCode(context));
        // The caller's appCode string is sent unchanged under app_data. How it encodes the app
        // list is up to the caller.
        body.put("app_data", appCode);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        header.put("json", new Gson().toJson(body));
        header.put("extra", new Gson().toJson(extra));
        // The response type is List<Void>, so no payload is used. Success only means handleResult
        // emitted something.
        NetAbilityService.getInstance().getService(IH5App.class).updateUserAppList(header).compose(new ResponseTransformer<List<Void>>(context, forceRefresh).handleResult()).compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers()).subscribe(new Consumer<List<Void>>() {
            @Override
            public void accept(List<Void> voids) throws Exception {
                // On success the callback always gets the fixed text "暂无任何应用" ("no apps yet"), not
                // server data.
                initH5AppListCallBackUpdate.doSuccess("暂无任何应用");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error message is passed to doFailed as is and may be null if the throwable
                // has no message.
                initH5AppListCallBackUpdate.doFailed(throwable.getMessage());
            }
        });
    }
}
