/*
 * Forwards each AuthCallBack event to a wrapped callback only when that callback is non-null, so
 * code holding an optional callback can pass this wrapper instead; with a null callback all three
 * events are dropped without error.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;

/**
 * 对回调判空后转发的封装
 */
public class NullSafeAuthCallBack implements AuthCallBack {
    public final AuthFlowManager manager;
    public final AuthCallBack callback;

    public NullSafeAuthCallBack(AuthFlowManager manager, AuthCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }


    @Override
    public void doAuthSuccess(String authList, String authedList) {
        if (null != callback)
            callback.doAuthSuccess(authList, authedList);
    }

    @Override
    public void needBindDevice(String bindExpectAuthType) {
        if (null != callback)
            callback.needBindDevice(bindExpectAuthType);
    }


    @Override
    public void error(String code, String err) {
        if (null != callback)
            callback.error(code, err);
    }
}
