/*
 * Receives the response of the encrypted SMS-send request in SmsAuthManager.sendSms and logs it. A
 * coded error becomes SendSmsCallBack.error and a success becomes getSmsSuccess(true); with a null
 * callback only the log happens.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.epassbase.bean.BaseEncryptObserver;
import com.garvotor.epassbase.log.LogUtil;

public class SendSmsEncryptObserver extends BaseEncryptObserver {
    public final SmsAuthManager manager;
    public final SendSmsCallBack callback;

    public SendSmsEncryptObserver(SmsAuthManager manager, Context context, SendSmsCallBack callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCodeError(String errCode, String errMsg, Object obj) {
        LogUtil.getInstance().d("请求失败：" + errCode);
        if (null != callback) callback.error(errCode, errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        LogUtil.getInstance().i("请求成功：" + o);
        // Success always reports true; the response object only goes to the log.
        if (null != callback) callback.getSmsSuccess(true);
    }
}
