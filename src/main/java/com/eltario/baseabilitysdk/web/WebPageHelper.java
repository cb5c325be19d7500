/*
 * Fills a caller-supplied map with keys starting with @ that hold the current user, device, app
 * and tenant values, plus the sub-app code and name passed in and the current time in
 * milliseconds. The values come from the UserData, DeviceBaseInfoService, AppData and
 * IAppDefaultConfig singletons. Existing entries with the same keys are overwritten.
 */
package com.eltario.baseabilitysdk.web;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;

import java.net.URLEncoder;
import java.util.Map;

public class WebPageHelper {
    public static void initParams(Context context, String subAppCode, String subAppName, Map<String, String> map) {
        // @usercode and @user_code hold the same value, as do @tenant_code and @curr_tenant_code,
        // so pages may use either spelling.
        map.put("@usercode", UserData.getInstance().getUserCode(context));
        map.put("@user_name", UserData.getInstance().getUserName(context));
        map.put("@user_code", UserData.getInstance().getUserCode(context));
        map.put("@token", UserData.TOKEN);
        map.put("@imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        try {
            // The session is URL-encoded as UTF-8; if that throws, the error is printed,
            // @session_id is left out, and the remaining keys are still filled.
            map.put("@session_id", URLEncoder.encode(UserData.getInstance().getSession(context), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("@type", DeviceBaseInfoService.getInstance().getAppType());
        map.put("@app_code", IAppDefaultConfig.getInstance().getAPP_CODE());
        map.put("@app_version", String.valueOf(AppData.getInstance().getAppVersion(context)));
        map.put("@app_version_desc", AppData.getInstance().getAppVersionName(context));
        map.put("@device_type", "mobile");
        map.put("@sub_app_code", subAppCode);
        map.put("@sub_app_name", subAppName);
        map.put("@mp_token", UserData.getInstance().getMpToken(context));
        map.put("@tenant_code", UserData.getInstance().getCurrentTanentCode(context));//tenant_code
        map.put("@curr_tenant_code", UserData.getInstance().getCurrentTanentCode(context));//curr_tenant_code
        // Read at call time, so the map must be filled again to get a fresh value.
        map.put("@time_stamp",System.currentTimeMillis()+"");
        map.put("@company_name",UserData.getInstance().getCurrentOrgInfoByTanentCode(context).getCompany_name());
    }
}
