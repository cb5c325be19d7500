/*
 * On each connectivity broadcast, posts a sticky NetWorkEvent whose flag is false only when
 * NetWorkUtils reports no connection and the app is not in the background.
 */
package com.eltario.baseabilitysdk.NetWork.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.utils.RxBus;

public class NetWorkStateReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts true, so a connected device always posts true, and an offline device with the app
        // in the background also posts true.
        boolean boo = true;
        if (!NetWorkUtils.isNetConnected(context)) {
            //只有程序运行在前台且网络断开时才为false
            if (BaseApplication.isBackgroundStatus) {
                boo = true;
            } else {
                boo = false;
            }
        }
        RxBus.getInstance().postSticky(new NetWorkEvent(boo));
    }
}
