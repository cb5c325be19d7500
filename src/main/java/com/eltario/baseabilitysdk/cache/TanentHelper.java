/*
 * Decides whether an IM account belongs to the current tenant by checking the local user cache for
 * a row with that account and tenant code.
 */
package com.eltario.baseabilitysdk.cache;

import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

public class TanentHelper {

    public static boolean isInsideUserTanent(String accid) {
        UsersCacheEntity usersCacheEntity = UsersInfoCache.getUserCacheEntityByAccidAndTenantCode(accid, UserData.getInstance().getCurrentTanentCode(AppData.getInstance().getContext()));
        // Only the cache row counts; the NIM profile lookup inside the called method cannot make
        // this true on its own.
        if (usersCacheEntity != null) {
            return true;
        }
        return false;
    }


}
