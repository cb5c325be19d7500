/*
 * Decides what a scanned QR text opens. A JSON object whose qr_type is "vcard" opens
 * UserInfoActivity for the first user_code in data. Otherwise, an http(s) address opens in
 * WebPageActivityEx, and any other text is passed to IAMService.authQR().
 */
package com.eltario.base.ilink.commen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.iam.IAMService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;

import org.json.JSONObject;

/**
 * 扫一扫的结果：名片二维码（{"qr_type":"vcard","data":[{"user_code":…}]}）打开此人资料，网址在
 * 网页中打开，其余按电脑端登录码授权。
 */
public class ScanQRResult {

    public static void scanQRResultFor(Activity activity, String result) {
        // Null or empty results are ignored.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // optString returns "" when the key is missing, so JSON of any other kind falls
            // through to the address and login-code checks.
            if ("vcard".equals(obj.optString("qr_type"))) {
                DepartmentModel user = new DepartmentModel();
                // Only the first element of data is used. A missing array or key throws, and the
                // exception is caught below, so such a vcard also falls through to the address and
                // login-code path.
                user.setCode(obj.getJSONArray("data").getJSONObject(0).getString("user_code"));
                Intent intent = new Intent(activity, UserInfoActivity.class);
                intent.putExtra("obj", user);
                activity.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            // 不是 JSON：按网址或登录码处理
        }
        if (result.startsWith("http://") || result.startsWith("https://")) {
            Intent intent = new Intent(activity, WebPageActivityEx.class);
            intent.putExtra("transfer", "url");
            intent.putExtra("jump_url", result);
            // The app name is passed as an empty string.
            intent.putExtra("appname", "");
            activity.startActivity(intent);
        } else {
            IAMService.getInstance(activity).authQR(result);
        }
    }
}
