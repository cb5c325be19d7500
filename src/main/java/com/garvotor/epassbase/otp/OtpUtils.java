/*
 * Stores an OTP key in two places, in SPUtils under its own key and in TokenPersistence as a
 * Token. SPUtils.clearUserInfo removes both copies.
 */
package com.garvotor.epassbase.otp;

import android.content.Context;
import android.text.TextUtils;

import com.garvotor.epassbase.sp.SPUtils;

/**
 * 认证成功后保存服务端下发的 OTP Key，供 EpassAuthSDK.getOTPKey 生成动态码
 */
public class OtpUtils {

    public static void initOtp(Context context, String otpKey) {
        // A null or empty key writes nothing.
        if (TextUtils.isEmpty(otpKey)) {
            return;
        }
        SPUtils.put(context, "bambooclound_user_otpkey", otpKey);
        new TokenPersistence(context).save(new Token(otpKey));
    }
}
