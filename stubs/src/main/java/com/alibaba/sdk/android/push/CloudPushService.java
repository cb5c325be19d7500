// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push), not served. There is no push
// server here: registering reports failure, and the message service class goes unused.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "no push server in this build");
    }

    public void setPushIntentService(Class<? extends AliyunMessageIntentService> service) {
    }
}
