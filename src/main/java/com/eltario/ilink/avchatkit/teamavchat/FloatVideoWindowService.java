/*
 * Bound service whose binder returns the service instance itself, so a client in the same process
 * can call the service directly once bound.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 会议小窗服务，绑定后通过 MyBinder 取得服务本身。
 */
public class FloatVideoWindowService extends Service {
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class MyBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }
}
