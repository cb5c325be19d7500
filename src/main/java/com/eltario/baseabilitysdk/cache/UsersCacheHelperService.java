/*
 * Android service that refreshes the local user cache for every organisation in the current user's
 * org hierarchy each time it is started. For each tenant it reads that tenant's last sync time, or
 * an empty string if none is stored, and starts a thread that asks the cache to sync from that
 * time. It binds to nothing, so it is used only through start commands.
 */
package com.eltario.baseabilitysdk.cache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.zhangke.zlog.ZLog;

import java.util.List;

public class UsersCacheHelperService extends Service {

    /**
     * Shared by every loop pass and reset to an empty string at the start of each one.
     */
    private String lastTime;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command; the loop only starts threads, so this returns quickly.
        syncContactsUsers();/////同步某个租户所有人用户
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service works only through start commands.
        return null;
    }

    //////通过tenantCode
    public void syncContactsUsers() {
        try {
            // A null list throws inside the try and is only logged, so nothing syncs.
            List<OrgInfoModel> orgInfoModels = UserData.getInstance().getOrg_hierarchy_data(UsersCacheHelperService.this);
            for (OrgInfoModel orgInfoModel : orgInfoModels) {
                lastTime = "";
                // The lookup runs twice: once to test for a stored row, once to read its time.
                if (UsersInfoCache.getTenantAndUsersCacheUpdateLastTime(orgInfoModel.getTenantCode()) != null) {
                    lastTime = UsersInfoCache.getTenantAndUsersCacheUpdateLastTime(orgInfoModel.getTenantCode()).getLastSyncTime();
                }
                ZLog.i("syncContactsUsers", "TenantCode:" + orgInfoModel.getTenantCode() + "LastTime:" + lastTime + "CurrentTime:" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DEFAULT_FORMAT));
                // keep this tenant's sync time; the field is overwritten by the next iteration
                final String tenantLastTime = lastTime;
                // One thread per tenant; the sync it calls then sends a network request and writes
                // the reply to the database on another thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UsersInfoCache.syncContactsUsers(UsersCacheHelperService.this, orgInfoModel.getTenantCode(), tenantLastTime);
                    }
                }).start();
            }
        } catch (Exception e) {
            // Any failure stops the loop for the tenants that remain, and it is only logged.
            e.printStackTrace();
        }
    }


}
