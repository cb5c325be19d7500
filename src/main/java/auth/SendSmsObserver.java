/*
 * Handles the plain SMS-send response from SmsAuthManager.sendSms the same way as
 * SendSmsEncryptObserver: errors go to SendSmsCallBack.error and success to getSmsSuccess(true).
 * Both are logged, and forwarding is skipped when the callback is null.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.epassbase.bean.BaseObserver;
import com.garvotor.epassbase.log.LogUtil;

public class SendSmsObserver extends BaseObserver<Object> {
    public final SmsAuthManager manager;
    public final SendSmsCallBack callback;

    public SendSmsObserver(SmsAuthManager manager, Context context, SendSmsCallBack callback) {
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
        // The response body is logged, not passed on.
        if (null != callback) callback.getSmsSuccess(true);
    }

}
