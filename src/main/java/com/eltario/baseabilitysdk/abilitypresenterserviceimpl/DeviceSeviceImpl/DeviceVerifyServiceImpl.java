/*
 * Static helpers that fetch or change this app's server configuration and report the outcome on
 * RxBus, or through a callback in one variant. Every method builds the same request shape: metaMap
 * holds ums_appId and ums_operUrl, plus "json" and "extra", which are jsonMap and extraMap
 * serialized by Gson. Each one then points the shared NetAbilityService at a URL with initService,
 * calls one IAppConfig endpoint, and runs the reply through ResponseTransformer and
 * SchedulerProvider before subscribing. Results are written into the AppData and DeviceData
 * singletons, so call order matters: validateDeviceRegImpl targets whatever base URL AppData
 * already holds, which getBaseUrlImpl or the getCurrentServiceUrl methods store.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.netinterface.IAppConfig;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.Device.DeviceData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.BaseConfigModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.CurrentEnvConfigModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceRegisterModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.EnvConfigModel;
import com.eltario.baseabilitysdk.entity.others.AreaCode;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.BaseConfigEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceVerifyEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.SetEnvConfigEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.SetEnvConfigUpEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.imgs.SaveImgToLocalUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 设备认证服务
 */


public class DeviceVerifyServiceImpl {

    /**
     * Records the Android id and app type in DeviceData, then asks xbb_url for the base
     * configuration. Only the first returned model is used: its base_url is stored in AppData and
     * BaseConfigEvent(true) is posted. A null or empty list posts no event at all, and a request
     * error posts BaseConfigEvent(false, message).
     */
    public static void getBaseUrlImpl(final Context context, String umsOperUrl, String xbb_url, String umsAppid, final boolean displayError) {
        // The device identifiers are persisted before any request is made, so they are stored even
        // if the request later fails.
        DeviceData.getInstance().setAndroidId(context, DeviceBaseInfoService.getInstance().getAndroidId(context));
        DeviceData.getInstance().setAppType(context, DeviceBaseInfoService.getInstance().getAppType());
        HashMap<String, String> metaMap = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();

        metaMap.put("ums_appId", umsAppid);
        metaMap.put("ums_operUrl", umsOperUrl);
        // extraMap is filled in place and must be complete before it is serialized into "extra"
        // two lines below, because Gson takes its snapshot at that moment.
        NetAbilityService.getInstance().generateExtraJson(context, extraMap);
        // No fields are put into jsonMap here, so "json" is sent as "{}".
        metaMap.put("json", new Gson().toJson(jsonMap));
        metaMap.put("extra", new Gson().toJson(extraMap));
        // getService on the next statement relies on the URL set here, so the two calls must stay
        // in this order.
        NetAbilityService.getInstance().initService(xbb_url);
        // Errors from the call, from handleResult or thrown inside the success consumer reach the
        // Throwable consumer below. In RxJava, an exception thrown in onNext is routed to onError.
        NetAbilityService.getInstance()
                .getService(IAppConfig.class)
                .getBaseConfig(metaMap)
                .compose(new ResponseTransformer<List<BaseConfigModel>>(context, displayError).handleResult())
                .compose(SchedulerProvider.getInstance().<List<BaseConfigModel>>applySchedulers())
                .subscribe(new Consumer<List<BaseConfigModel>>() {
                    @Override
                    public void accept(List<BaseConfigModel> baseConfigModels) throws Exception {
                        // A null or empty result ends silently, so listeners waiting for
                        // BaseConfigEvent get nothing in that case.
                        if (baseConfigModels != null && !baseConfigModels.isEmpty()) {
                            BaseConfigModel baseConfigModel = baseConfigModels.get(0);
                            AppData.getInstance().setBaseUrl(context, baseConfigModel.getBase_url());
                            // The event is posted after the base URL is stored, so a listener that
                            // reads AppData on receipt sees the new value.
                            RxBus.getInstance().post(new BaseConfigEvent(true));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() may be null, so listeners can receive a failure event with
                        // no text.
                        RxBus.getInstance().post(new BaseConfigEvent(false, throwable.getMessage()));
                    }
                });

    }

    /**
     * Asks the server whether this device is registered, sending the Android id under the key
     * "imei". Unlike its neighbours, it does not touch DeviceData and takes no URL parameter. A
     * base URL must already be stored in AppData for the request to go anywhere.
     */
    public static void validateDeviceRegImpl(final Context context, String umsOperUrl, String umsAppid, final boolean displayError) {
        HashMap<String, String> metaMap = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();

        metaMap.put("ums_appId", umsAppid);
        metaMap.put("ums_operUrl", umsOperUrl);
        jsonMap.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        NetAbilityService.getInstance().generateExtraJson(context, extraMap);
        metaMap.put("json", new Gson().toJson(jsonMap));
        metaMap.put("extra", new Gson().toJson(extraMap));
        // The target is the stored base URL, for example one saved earlier by getBaseUrlImpl or a
        // getCurrentServiceUrl method.
        NetAbilityService.getInstance().initService(AppData.getInstance().getBaseUrl(context));
        NetAbilityService.getInstance()
                .getService(IAppConfig.class)
                .validateDeviceReg(metaMap)
                .compose(new ResponseTransformer<List<DeviceRegisterModel>>(context, displayError).handleResult())
                .compose(SchedulerProvider.getInstance().<List<DeviceRegisterModel>>applySchedulers())
                .subscribe(new Consumer<List<DeviceRegisterModel>>() {
                    @Override
                    public void accept(List<DeviceRegisterModel> deviceRegisterModels) throws Exception {
                        if (deviceRegisterModels != null && !deviceRegisterModels.isEmpty()) {
                            // Only the exact string "1" counts as verified. For example, "0" or ""
                            // posts DeviceVerifyEvent(false, ""). A null value throws here, and
                            // RxJava then delivers that exception to the error consumer.
                            if (deviceRegisterModels.get(0).getValidateDevice().equals("1")) {
                                RxBus.getInstance().post(new DeviceVerifyEvent(true));
                            } else {
                                // The empty message separates a "not registered" answer from a
                                // request error, which carries the throwable's message.
                                RxBus.getInstance().post(new DeviceVerifyEvent(false, ""));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new DeviceVerifyEvent(false, throwable.getMessage()));
                    }
                });


    }


    /**
     * Requests the environment list for this app's code from xbb_url and forwards the whole list
     * in SetEnvConfigEvent; a failed request posts SetEnvConfigEvent with a null list. Nothing is
     * stored locally.
     */
    public static void getEnvConfigImpl(final Context context, String umsOperUrl, String umsAppid, final boolean displayError, String xbb_url) {
        DeviceData.getInstance().setAndroidId(context, DeviceBaseInfoService.getInstance().getAndroidId(context));
        DeviceData.getInstance().setAppType(context, DeviceBaseInfoService.getInstance().getAppType());
        HashMap<String, String> metaMap = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();

        metaMap.put("ums_appId", umsAppid);
        metaMap.put("ums_operUrl", umsOperUrl);
        // The app code from IAppDefaultConfig is the only request field this endpoint gets.
        jsonMap.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        NetAbilityService.getInstance().generateExtraJson(context, extraMap);
        metaMap.put("json", new Gson().toJson(jsonMap));
        metaMap.put("extra", new Gson().toJson(extraMap));
        NetAbilityService.getInstance().initService(xbb_url);
        NetAbilityService.getInstance()
                .getService(IAppConfig.class)
                .getEnvConfig(metaMap)
                .compose(new ResponseTransformer<List<EnvConfigModel>>(context, displayError).handleResult())
                .compose(SchedulerProvider.getInstance().<List<EnvConfigModel>>applySchedulers())
                .subscribe(new Consumer<List<EnvConfigModel>>() {
                    @Override
                    public void accept(List<EnvConfigModel> envConfigModels) throws Exception {
                        // An empty result posts nothing, while a failure posts a null list, so
                        // listeners can tell a failure apart but never see an empty result.
                        if (envConfigModels != null && !envConfigModels.isEmpty()) {
                            RxBus.getInstance().post(new SetEnvConfigEvent(envConfigModels));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new SetEnvConfigEvent(null));
                    }
                });

    }


    /**
     * Fetches the current environment for this device, app and user, then installs it. The first
     * model's values are written into AppData, NetAbilityService is re-pointed at the new gateway,
     * the first welcome image may be saved locally, and BaseConfigEvent(true) is posted. A request
     * error posts BaseConfigEvent(false, message).
     */
    public static void getCurrentServiceUrlImpl(final Context context, String umsOperUrl, String xbb_url, String umsAppid, final boolean displayError) {

        DeviceData.getInstance().setAndroidId(context, DeviceBaseInfoService.getInstance().getAndroidId(context));
        DeviceData.getInstance().setAppType(context, DeviceBaseInfoService.getInstance().getAppType());
        HashMap<String, String> metaMap = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();

        metaMap.put("ums_appId", umsAppid);
        metaMap.put("ums_operUrl", umsOperUrl);
        jsonMap.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        jsonMap.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        jsonMap.put("user_code", UserData.getInstance().getUserCode(context));
        // The device type is always sent as the fixed string "0".
        jsonMap.put("device_type", "0");
        // Screen size is sent as "width,height". For example, a width of 1080 and a height of 1920
        // gives "1080,1920".
        jsonMap.put("img_size_type", String.format("%s,%s", DeviceBaseInfoService.getInstance().getDevcieWidthPixels(context), DeviceBaseInfoService.getInstance().getDeviceHeightPixels(context)));
        NetAbilityService.getInstance().generateExtraJson(context, extraMap);
        metaMap.put("json", new Gson().toJson(jsonMap));
        metaMap.put("extra", new Gson().toJson(extraMap));
        NetAbilityService.getInstance().initService(xbb_url);
        NetAbilityService.getInstance()
                .getService(IAppConfig.class)
                .getCurrentServiceUrl(metaMap)
                .compose(new ResponseTransformer<List<CurrentEnvConfigModel>>(context, displayError).handleResult())
                .compose(SchedulerProvider.getInstance().<List<CurrentEnvConfigModel>>applySchedulers())
                .subscribe(new Consumer<List<CurrentEnvConfigModel>>() {
                    @Override
                    public void accept(List<CurrentEnvConfigModel> currentEnvConfigModels) throws Exception {
                        if (currentEnvConfigModels != null && !currentEnvConfigModels.isEmpty()) {
                            CurrentEnvConfigModel currentEnvConfigModel = currentEnvConfigModels.get(0);
                            // The updated flag and a millisecond timestamp are recorded before any
                            // field is replaced.
                            AppData.getInstance().setUpdated(context, true);
                            AppData.getInstance().setUpdateTime(System.currentTimeMillis());
                            // "ums/" is appended as-is. A base_url "x/" becomes "x/ums/", while
                            // "x" without a trailing slash becomes "xums/".
                            AppData.getInstance().setBaseUrl(context, currentEnvConfigModel.getBase_url() + "ums/");
                            // Later getService calls made without another initService now go to
                            // the new gateway.
                            NetAbilityService.getInstance().initService(AppData.getInstance().getBaseUrl(context));
                            // Files are uploaded through the same gateway (its base/uploadFiles).
                            AppData.getInstance().setFileUpUrl(context, AppData.getInstance().getBaseUrl(context));
                            // The env fields and login image are stored outside the try, so they
                            // persist even if a later step throws.
                            AppData.getInstance().setEnv_type(context, currentEnvConfigModel.getEnv_type());
                            AppData.getInstance().setEnv_name(context, currentEnvConfigModel.getEnv_name());
                            AppData.getInstance().setSmart_url(context, currentEnvConfigModel.getSmart_url());
                            AppData.getInstance().setLogin_img(context, currentEnvConfigModel.getLogin_img());

                            // The steps below can throw: for example, a null is_show_ads on
                            // equals, or a missing "id" or "imgUrl" key in the welcome JSON. Any
                            // exception skips the remaining steps, keeps the writes already made
                            // and is only printed. BaseConfigEvent(true) is still posted
                            // afterwards.
                            try {
                                // Only the exact string "true" enables the flag; null, "TRUE" or
                                // "1" all store false.
                                if ("true".equals(currentEnvConfigModel.getMos_control())) {
                                    AppData.getInstance().setMos_control(true);
                                } else {
                                    AppData.getInstance().setMos_control(false);
                                }
                                AppData.getInstance().setErrCodeMsgMap(context, currentEnvConfigModel.getErrCodeMsgMap());
                                AppData.getInstance().setAreaCodeList(AreaCode.formatAreaCodeList(currentEnvConfigModel.getArea_code()));
                                AppData.getInstance().setWelcome_page(context, currentEnvConfigModel.getWelcome_page());
                                // "1" is stored only when welcome_page is non-empty and
                                // is_show_ads equals "1". An empty welcome_page gives "0" without
                                // reading is_show_ads, because || short-circuits. A non-empty page
                                // with is_show_ads "0" also gives "0".
                                AppData.getInstance().setIsShowADS(context, TextUtils.isEmpty(currentEnvConfigModel.getWelcome_page()) || !currentEnvConfigModel.getIs_show_ads().equals("1") ? "0" : "1");
                                // The welcome page is read back from AppData as a JSON array. The
                                // length check guards the getJSONObject(0) calls below.
                                if (AppData.getInstance().getWelcome_page(context) != null && AppData.getInstance().getWelcome_page(context).length() > 0) {
                                    // Only the first entry is considered. Its image is saved under
                                    // its id, and only when that id is non-empty.
                                    if (!TextUtils.isEmpty(AppData.getInstance().getWelcome_page(context).getJSONObject(0).getString("id"))) {
                                        SaveImgToLocalUtils.saveImg2Local(context,
                                                AppData.getInstance().getWelcome_page(context).getJSONObject(0).getString("id"),
                                                AppData.getInstance().getWelcome_page(context).getJSONObject(0).getString("imgUrl"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reached after every non-empty result, including one where the try
                            // block failed partway.
                            RxBus.getInstance().post(new BaseConfigEvent(true));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new BaseConfigEvent(false, throwable.getMessage()));
                    }
                });

    }


    /**
     * Same request and same AppData updates as getCurrentServiceUrlImpl. On success no event is
     * posted and callBack gets the list; a failure posts BaseConfigEvent(false, message) and
     * reaches callBack's doFailed.
     */
    public static void getCurrentServiceUrlImplCallBack(final Context context, String umsOperUrl, String xbb_url, String umsAppid, final boolean displayError, final BaseIntnetCallBack<CurrentEnvConfigModel> callBack) {
        // The request and the AppData writes mirror getCurrentServiceUrlImpl, so a change to one
        // usually needs the same change in the other.
        DeviceData.getInstance().setAndroidId(context, DeviceBaseInfoService.getInstance().getAndroidId(context));
        DeviceData.getInstance().setAppType(context, DeviceBaseInfoService.getInstance().getAppType());
        HashMap<String, String> metaMap = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();

        metaMap.put("ums_appId", umsAppid);
        metaMap.put("ums_operUrl", umsOperUrl);
        jsonMap.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        jsonMap.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        jsonMap.put("user_code", UserData.getInstance().getUserCode(context));
        jsonMap.put("device_type", "0");
        jsonMap.put("img_size_type", String.format("%s,%s", DeviceBaseInfoService.getInstance().getDevcieWidthPixels(context), DeviceBaseInfoService.getInstance().getDeviceHeightPixels(context)));
        NetAbilityService.getInstance().generateExtraJson(context, extraMap);
        metaMap.put("json", new Gson().toJson(jsonMap));
        metaMap.put("extra", new Gson().toJson(extraMap));
        NetAbilityService.getInstance().initService(xbb_url);
        NetAbilityService.getInstance()
                .getService(IAppConfig.class)
                .getCurrentServiceUrl(metaMap)
                .compose(new ResponseTransformer<List<CurrentEnvConfigModel>>(context, displayError).handleResult())
                .compose(SchedulerProvider.getInstance().<List<CurrentEnvConfigModel>>applySchedulers())
                .subscribe(new Consumer<List<CurrentEnvConfigModel>>() {
                    @Override
                    public void accept(List<CurrentEnvConfigModel> currentEnvConfigModels) throws Exception {
                        if (currentEnvConfigModels != null && !currentEnvConfigModels.isEmpty()) {
                            CurrentEnvConfigModel currentEnvConfigModel = currentEnvConfigModels.get(0);
                            AppData.getInstance().setUpdated(context, true);
                            AppData.getInstance().setUpdateTime(System.currentTimeMillis());
                            AppData.getInstance().setBaseUrl(context, currentEnvConfigModel.getBase_url() + "ums/");
                            NetAbilityService.getInstance().initService(AppData.getInstance().getBaseUrl(context));
                            // Files are uploaded through the same gateway (its base/uploadFiles).
                            AppData.getInstance().setFileUpUrl(context, AppData.getInstance().getBaseUrl(context));
                            AppData.getInstance().setEnv_type(context, currentEnvConfigModel.getEnv_type());
                            AppData.getInstance().setEnv_name(context, currentEnvConfigModel.getEnv_name());
                            AppData.getInstance().setSmart_url(context, currentEnvConfigModel.getSmart_url());
                            AppData.getInstance().setLogin_img(context, currentEnvConfigModel.getLogin_img());

                            // Exceptions here are printed and swallowed exactly as in
                            // getCurrentServiceUrlImpl, so the callback still fires after a
                            // partial update.
                            try {
                                if ("true".equals(currentEnvConfigModel.getMos_control())) {
                                    AppData.getInstance().setMos_control(true);
                                } else {
                                    AppData.getInstance().setMos_control(false);
                                }
                                AppData.getInstance().setErrCodeMsgMap(context, currentEnvConfigModel.getErrCodeMsgMap());
                                AppData.getInstance().setAreaCodeList(AreaCode.formatAreaCodeList(currentEnvConfigModel.getArea_code()));
                                AppData.getInstance().setWelcome_page(context, currentEnvConfigModel.getWelcome_page());
                                AppData.getInstance().setIsShowADS(context, TextUtils.isEmpty(currentEnvConfigModel.getWelcome_page()) || !currentEnvConfigModel.getIs_show_ads().equals("1") ? "0" : "1");
                                if (AppData.getInstance().getWelcome_page(context) != null && AppData.getInstance().getWelcome_page(context).length() > 0) {
                                    if (!TextUtils.isEmpty(AppData.getInstance().getWelcome_page(context).getJSONObject(0).getString("id"))) {
                                        SaveImgToLocalUtils.saveImg2Local(context,
                                                AppData.getInstance().getWelcome_page(context).getJSONObject(0).getString("id"),
                                                AppData.getInstance().getWelcome_page(context).getJSONObject(0).getString("imgUrl"));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This sits outside the null and empty check, so doSuccessData also
                        // receives a null or empty list, and callers must handle both.
                        callBack.doSuccessData(currentEnvConfigModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The event is posted before the callback, so both RxBus listeners and the
                        // caller learn of the failure.
                        RxBus.getInstance().post(new BaseConfigEvent(false, throwable.getMessage()));
                        callBack.doFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * Asks the server to switch this device and app to env_type and reports only success or
     * failure through SetEnvConfigUpEvent. This method writes nothing to AppData, so the stored
     * base URL and environment fields stay as they were.
     */
    public static void setCurrentServiceUrlImpl(final Context context, String umsOperUrl, String xbb_url, String umsAppid, final boolean displayError, String env_type) {
        DeviceData.getInstance().setAndroidId(context, DeviceBaseInfoService.getInstance().getAndroidId(context));
        DeviceData.getInstance().setAppType(context, DeviceBaseInfoService.getInstance().getAppType());
        HashMap<String, String> metaMap = new HashMap<>();
        HashMap<String, String> jsonMap = new HashMap<>();
        HashMap<String, String> extraMap = new HashMap<>();

        metaMap.put("ums_appId", umsAppid);
        metaMap.put("ums_operUrl", umsOperUrl);
        // Filling extraMap before jsonMap is harmless, because the maps are independent and both
        // are serialized only afterwards.
        NetAbilityService.getInstance().generateExtraJson(context, extraMap);
        jsonMap.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        jsonMap.put("app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        jsonMap.put("env_type", env_type);
        metaMap.put("json", new Gson().toJson(jsonMap));
        metaMap.put("extra", new Gson().toJson(extraMap));
        NetAbilityService.getInstance().initService(xbb_url);
        NetAbilityService.getInstance()
                .getService(IAppConfig.class)
                .setCurrentServiceUrl(metaMap)
                .compose(new ResponseTransformer<List<Void>>(context, displayError).handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> voids) throws Exception {
                        // The list content is ignored; any non-error response counts as success,
                        // even an empty or null list.
                        RxBus.getInstance().post(new SetEnvConfigUpEvent(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No message is passed here, unlike the other failure events in this
                        // class.
                        RxBus.getInstance().post(new SetEnvConfigUpEvent(false));
                    }
                });

    }
}
