/*
 * Observer that SessionRequester.sendRequest subscribes when content encryption is off. It logs
 * each outcome and forwards it to the per-request callback listener, on the main thread that
 * sendRequest observes on.
 */
package work;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.bean.BaseObserver;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epasswork.bean.AdditionnalAuthData;
import com.garvotor.epasswork.callback.RequestListener;

public class PlainRequestObserver extends BaseObserver<Object> {

    public final SessionRequester requester;
    public final RequestListener listener;


    public PlainRequestObserver(SessionRequester requester, Context context, RequestListener listener) {
        super(context);
        this.requester = requester;
        this.listener = listener;
    }


    @Override
    public void onCodeError(String code, String error, Object data) {
        LogUtil.getInstance().d("请求失败：" + code);
        // The additional-auth code gets a rewritten message built from the nextAuthType in the
        // parsed error data. Any other code passes its original error text through. The listener
        // is called without a null check.
        if ("error.dispatchercenter.jwt.additional.auth".equals(code)) {
            AdditionnalAuthData authData = JSON.parseObject(data.toString(), AdditionnalAuthData.class);
            listener.onCodeError(code, "需要进行增强认证,认证类型为：" + authData.getNextAuthType());

        } else {
            listener.onCodeError(code, error);
        }
    }

    @Override
    public void onSuccess(Object data) {
        LogUtil.getInstance().i("请求成功：" + data);
        listener.onSuccess(data);
    }


}
