/*
 * Authenticates a scanned QR code for the logged-in user. It takes the user id from the stored JWT
 * and requires the code to start with a configured prefix. It then strips the prefix, tries to
 * decrypt the rest with the configured key, and sends the result to AuthManager.doAuth with the
 * auth type "qr", wrapping the caller's callback in QrAuthAdapter.
 */
package auth;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.eaccount3.bean.QrAuthPara;
import com.garvotor.eaccount3.bean.QrContentData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassbase.util.auth.V2SignUtil;

public class QrAuthManager {
    public static final QrAuthManager instance = new QrAuthManager();

    public static QrAuthManager getInstance() {
        return instance;
    }

    /**
     * 二维码认证入口
     *
     * @param qrCodeStr 扫描得到的二维码内容
     * @param callback
     */
    public void authQrCode(Context context, String qrCodeStr, AuthCallBack callback) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt) && jwt != null) {
            // Without a stored JWT a toast is shown and the method returns; the callback is not
            // called.
            Toast.makeText(context, "请登录后，再进行二维码扫描", Toast.LENGTH_SHORT).show();
            return;
        }
        // Logs a fixed masked marker rather than the token.
        LogUtil.getInstance().w("Jwt:***");
        String[] user = jwt.split("\\.");
        // The token's second dot-separated segment is base64url-decoded into JwtDecodeData; a
        // token without a dot throws ArrayIndexOutOfBoundsException.
        JwtDecodeData jwtDecodeData = JSON.parseObject(new String(Base64.decode(user[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)), JwtDecodeData.class);


        QrAuthPara.UserInfoBean bean = new QrAuthPara.UserInfoBean(jwtDecodeData.getUserid(), jwtDecodeData.getUserid(), "");


        /**
         * 步骤2:判断qrcode是否需要解密  解密方法(首先判断是否包含配置的前缀，不包含前缀的提示不匹配，解密失败的原样认证)
         */
        //获取手动配置的前缀值
        String knownQrPre = (String) SPUtils.get(context, "bambooclound_qr_decrypt_prefix", "");
        // An empty prefix is rejected here, before startsWith, where it would match every code.
        if ("".equals(knownQrPre)) {
            Toast.makeText(context, "当前未设置二维码解密前缀，无法认证，请前往主界面进行设置", Toast.LENGTH_SHORT).show();
            return;
        }

        QrAuthPara qrAuthPara;
        // 步骤2.1 前缀判断
        LogUtil.getInstance().d("截取前的内容：" + qrCodeStr);
        // qrCodeStr must be non-null, since startsWith is called on it.
        if (qrCodeStr.startsWith(knownQrPre)) {
            // With prefix "P" and code "Pabc", "abc" is left to decrypt.
            String cont = qrCodeStr.substring(knownQrPre.length());

            /**
             * 进行解密操作
             */
            //获取手动配置的解密秘钥
            String knownQrSecret = (String) SPUtils.get(context, "bambooclound_qr_decrypt_key", "");
            if ("".equals(knownQrSecret)) {
                Toast.makeText(context, "当前未设置二维码解密秘钥，无法认证，请前往主界面进行设置", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                String decrypt = V2SignUtil.decrypt(cont, knownQrSecret);
                QrContentData scRes = JSON.parseObject(decrypt, QrContentData.class);
                // On success the decrypted cont field becomes both the request content and the id
                // passed to doAuth.
                qrAuthPara = new QrAuthPara(bean, scRes.getCont());
                qrCodeStr = scRes.getCont();
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from decrypting, parsing or reading cont falls back to the
                // original code, with its prefix still attached.
                qrAuthPara = new QrAuthPara(bean, qrCodeStr);
            }
            AuthManager.getInstance().doAuth(context, qrAuthPara, qrCodeStr, "qr", false, new QrAuthAdapter(this, callback));
        } else {
            // A code without the prefix is not sent; only a toast is shown.
            Toast.makeText(context, "二维码解密前缀和后台不匹配，无法认证，请前往主界面进行设置", Toast.LENGTH_SHORT).show();
        }
    }
}
