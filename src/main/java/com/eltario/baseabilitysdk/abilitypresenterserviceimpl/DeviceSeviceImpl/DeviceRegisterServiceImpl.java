/*
 * Sends the device-registration calls (verification code, device activation and user-code check)
 * and reports their results as events on an RxBus instead of returning them. Each method builds
 * the same request shape: a ums map with the app id and operation URL, plus a json map and an
 * extra map that are each turned into JSON strings and stored under "json" and "extra". The map
 * then goes through the IDeviceRegister service, ResponseTransformer and the scheduler setup
 * before the subscribe step. Callers have to listen for ValidateCodeEvent, DeviceRegisterEvent or
 * ValidateUserCodeEvent to learn the outcome.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl;

import android.content.Context;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.netinterface.IDeviceRegister;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceRegisterEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.ValidateCodeEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.ValidateUserCodeEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class DeviceRegisterServiceImpl {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * never null.
     */
    private static DeviceRegisterServiceImpl deviceRegisterServiceImpl = new DeviceRegisterServiceImpl();

    private DeviceRegisterServiceImpl() {
    }

    public static DeviceRegisterServiceImpl getInstance() {
        return deviceRegisterServiceImpl;
    }

    /**
     * 发送验证码
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param email
     * @param userCode
     * @param isLoading
     */
    public void getVerificationCodeImpl(Context context, String operUrl, String appId, String email, String userCode, boolean isLoading) {
        // ums is the body that is actually posted; json and extra are nested inside it as strings,
        // so a json map of user_code A1 ends up as the value {"user_code":"A1"} under the "json"
        // key.
        HashMap<String, String> ums = new HashMap<>();
        HashMap<String, String> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        ums.put("ums_appId", appId);
        ums.put("ums_operUrl", operUrl);
        json.put("user_code", userCode);
        json.put("user_email", email);
        json.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        // Must run before extra is serialized on the next lines, because the Gson string is a
        // snapshot and entries added later would not be sent.
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        String jsonStr = new Gson().toJson(json);
        String extraStr = new Gson().toJson(extra);
        ums.put("json", jsonStr);
        ums.put("extra", extraStr);
        // isLoading is used only to build the ResponseTransformer; the subscribe step then splits
        // the outcome between the success and error consumers.
        NetAbilityService.getInstance().getService(IDeviceRegister.class)
                .getValidateCode(ums)
                .compose(new ResponseTransformer(context, isLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> object) throws Exception {
                        // Success carries an empty message, so listeners should read the boolean
                        // and not the text.
                        RxBus.getInstance().post(new ValidateCodeEvent(true, ""));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message comes straight from the throwable and may be null.
                        RxBus.getInstance().post(new ValidateCodeEvent(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * 设备激活
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param verifyCode
     * @param isLoading
     */
    public void deviceRegister(Context context, String operUrl, String appId, String userCode, String verifyCode, boolean isLoading) {
        // The device details come from the DeviceBaseInfoService singleton; imei is its Android
        // ID, as in the other two methods.
        DeviceBaseInfoService deviceBaseInfoService = DeviceBaseInfoService.getInstance();
        HashMap<String, String> ums = new HashMap<>();
        HashMap<String, String> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        ums.put("ums_appId", appId);
        ums.put("ums_operUrl", operUrl);
        json.put("user_code", userCode);
        json.put("v_code", verifyCode);
        json.put("type", deviceBaseInfoService.getRegisterType());
        json.put("equipment_type", deviceBaseInfoService.getPhoneModel());
        json.put("os", deviceBaseInfoService.getOS());
        json.put("os_version", deviceBaseInfoService.getBuildVersion());
        json.put("manufacturer", deviceBaseInfoService.getBuildBRAND());
        json.put("imei", deviceBaseInfoService.getAndroidId(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        String jsonStr = new Gson().toJson(json);
        String extraStr = new Gson().toJson(extra);
        ums.put("json", jsonStr);
        ums.put("extra", extraStr);
        NetAbilityService.getInstance().getService(IDeviceRegister.class)
                .userDeviceReg(ums)
                .compose(new ResponseTransformer(context, isLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> object) throws Exception {
                        RxBus.getInstance().post(new DeviceRegisterEvent(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure posts only false, and the throwable's message is dropped, so
                        // listeners cannot tell why activation failed.
                        RxBus.getInstance().post(new DeviceRegisterEvent(false));
                    }
                });
    }

    /**
     * 校验员工号
     *
     * @param context
     * @param operUrl
     * @param appId
     * @param userCode
     * @param isLoading
     */
    public void getValidateCode(Context context, String operUrl, String appId, String userCode, boolean isLoading) {
        HashMap<String, String> ums = new HashMap<>();
        HashMap<String, String> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        ums.put("ums_appId", appId);
        ums.put("ums_operUrl", operUrl);
        // This check sends only the user code; no device fields are added to json.
        json.put("user_code", userCode);
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        String jsonStr = new Gson().toJson(json);
        String extraStr = new Gson().toJson(extra);
        ums.put("json", jsonStr);
        ums.put("extra", extraStr);
        NetAbilityService.getInstance().getService(IDeviceRegister.class)
                .validateCode(ums)
                .compose(new ResponseTransformer(context, isLoading).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> object) throws Exception {
                        // Unlike the other two methods, this uses the RxBus class in the utils
                        // package and posts sticky events, so listeners for ValidateUserCodeEvent
                        // must watch that bus.
                        com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new ValidateUserCodeEvent(true, "员工号验证通过"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new ValidateUserCodeEvent(false, throwable.getMessage()));
                    }
                });
    }
}
