/*
 * Keeps a local database cache of contact users and, per tenant, a record of the last contact sync
 * time. syncContactsUsers and syncUserInfo ask the contact ability for users through an
 * asynchronous callback and upsert each returned user: insert first, update if insert returns
 * false. The lookup methods read that cache, filtered by the current tenant. The lookups by user
 * code start a background syncUserInfo on a miss, so the first call misses and a later call can
 * hit. Both database managers are static fields shared by every method here, and
 * clearContactUsersCache empties both tables.
 */
package com.eltario.baseabilitysdk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TenantAndUsersCacheUpdateLastTimeEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.UsersCacheEntityDao;
import com.eltario.baseabilitysdk.db.dbmanager.TenantAndUsersCacheUpdateLastTimeEntityDbManager;
import com.eltario.baseabilitysdk.db.dbmanager.UsersCacheEntityDbManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TenantAndUsersCacheUpdateLastTimeEntity;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SyncContactsUserModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsUsersHelper {

    /**
     * Shared manager for the per-tenant last-sync-time rows, read by
     * getTenantAndUsersCacheUpdateLastTime and written only at the end of syncContactsUsers.
     */
    static TenantAndUsersCacheUpdateLastTimeEntityDbManager tenantAndUsersCacheUpdateLastTimeEntityDbManager = new TenantAndUsersCacheUpdateLastTimeEntityDbManager();
    /**
     * Shared manager for cached user rows; the sync callbacks write through it and every lookup
     * method queries it.
     */
    static UsersCacheEntityDbManager usersCacheEntityDbManager = new UsersCacheEntityDbManager();


    /**
     * 根据租户获取可联系人员列表，写入本地缓存并记录同步时间
     */
    public static void syncContactsUsers(final Context context, final String tenantCode, final String accountId) {
        ((ContactAbility) AbilityGateWay.getInstance().
                getAbility(AbilityAbscractModuleConstants.CONTACT)).getAllContactsUsersByTenantCode(context, tenantCode, accountId, false, new BaseIntnetCallBack<SyncContactsUserModel>() {
            // Plain success messages and failures are ignored, so a failed request leaves the
            // cache and the sync time as they were; only doSuccessData writes anything.
            @Override
            public void doSuccess(String message) {

            }

            @Override
            public void doFailed(String message) {

            }

            @Override
            public void doSuccessData(List<SyncContactsUserModel> datas) {

                // A null or empty response returns before any database work, so neither users nor
                // the sync time change.
                if (null == datas || datas.size() == 0) {
                    return;
                }
                // Any exception in the block below is printed and swallowed; user rows already
                // written before it stay in the table.
                try {
                    // Only the first model of the response is read; it carries both the sync time
                    // and the user list.
                    SyncContactsUserModel syncContactsUserModel = datas.get(0);
                    // The sync-time row is built before the loop but is only stored if every user
                    // upsert below succeeds.
                    TenantAndUsersCacheUpdateLastTimeEntity tenantAndUsersCacheUpdateLastTimeEntity = new TenantAndUsersCacheUpdateLastTimeEntity();
                    tenantAndUsersCacheUpdateLastTimeEntity.setTenantCode(tenantCode);
                    tenantAndUsersCacheUpdateLastTimeEntity.setLastSyncTime(syncContactsUserModel.getSyncTime());


                    List<UsersCacheEntity> users = new ArrayList<>();
                    boolean isAllOpearetSuccess = true;
                    if (null != syncContactsUserModel.getUsersData()) {
                        for (UsersCacheEntity usersCacheEntity : syncContactsUserModel.getUsersData()) {
                            // Each user is stamped with the requested tenant code, because the
                            // lookups filter on the tenant column and would miss rows without it.
                            usersCacheEntity.setTenant_code(tenantCode);
                            users.add(usersCacheEntity);

                            // Upsert: insert is tried first, and a false result falls back to
                            // update. Only when both return false is the batch marked failed, and
                            // the loop still goes on writing the remaining users.
                            if (!usersCacheEntityDbManager.insert(usersCacheEntity)) {
                                if (!usersCacheEntityDbManager.update(usersCacheEntity)) {
                                    isAllOpearetSuccess = false;
                                }
                            }
                        }
                    }

                    //存入用户同步时间表中
                    if (isAllOpearetSuccess) {
                        // The stored row is updated in place when one exists, rather than
                        // inserting a second row for the same tenant. For example, an existing row
                        // for tenant T gets its time replaced by the new sync time.
                        TenantAndUsersCacheUpdateLastTimeEntity tenantAndUsersCacheUpdateLastTimeEntityDao =
                                getTenantAndUsersCacheUpdateLastTime(tenantCode);
                        if (null == tenantAndUsersCacheUpdateLastTimeEntityDao) {
                            tenantAndUsersCacheUpdateLastTimeEntityDbManager.insert(tenantAndUsersCacheUpdateLastTimeEntity);
                        } else {
                            tenantAndUsersCacheUpdateLastTimeEntityDao.setLastSyncTime(tenantAndUsersCacheUpdateLastTimeEntity.getLastSyncTime());
                            tenantAndUsersCacheUpdateLastTimeEntityDbManager.update(tenantAndUsersCacheUpdateLastTimeEntityDao);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Fetches and caches user info for the given code string; callers here pass a list's toString
     * form, such as "[u01]". Unlike syncContactsUsers, it records no sync time, and it shows a
     * toast for each user whose insert and update both fail.
     */
    public static void syncUserInfo(final Context context, String userCodeS) {
        ((ContactAbility) AbilityGateWay.getInstance().
                getAbility(AbilityAbscractModuleConstants.CONTACT)).getUserInfoByUserCode(context, userCodeS, false, new BaseIntnetCallBack<UsersCacheEntity>() {
            @Override
            public void doSuccess(String message) {

            }

            @Override
            public void doFailed(String message) {

            }

            @Override
            public void doSuccessData(List<UsersCacheEntity> datas) {

                if (null == datas || datas.size() == 0) {
                    return;
                }
                try {

                    List<UsersCacheEntity> users = new ArrayList<>();
                    if (null != datas) {
                        for (UsersCacheEntity usersCacheEntity : datas) {
                            // A user without a tenant code gets the current tenant, so the
                            // tenant-filtered lookups below can find the row.
                            if (TextUtils.isEmpty(usersCacheEntity.getTenant_code())) {
                                usersCacheEntity.setTenant_code(UserData.getInstance().getCurrentTanentCode(context));
                            }
                            users.add(usersCacheEntity);
                            // Same insert-then-update upsert as in syncContactsUsers. Three
                            // failing users would show three toasts.
                            if (!usersCacheEntityDbManager.insert(usersCacheEntity)) {
                                if (!usersCacheEntityDbManager.update(usersCacheEntity)) {
                                    ToastComponent.info(context, "数据同步失败");
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Returns the last row matching the tenant code in query order, or null when there is none.
     * syncContactsUsers updates an existing row instead of adding one, so normally there is at
     * most one row per tenant.
     */
    public static TenantAndUsersCacheUpdateLastTimeEntity getTenantAndUsersCacheUpdateLastTime(String tanentCode) {
        List<TenantAndUsersCacheUpdateLastTimeEntity> list = tenantAndUsersCacheUpdateLastTimeEntityDbManager.getQueryBuilder()
                .where(TenantAndUsersCacheUpdateLastTimeEntityDao.Properties.TenantCode.eq(tanentCode)).list();
        if (null == list || list.size() == 0) {
            return null;
        } else {
            return list.get(list.size() - 1);
        }
    }


    /**
     * Looks up a cached user by user code within the current tenant and returns the first match.
     * On a miss it returns null at once and starts syncUserInfo, whose result arrives later
     * through the callback. An exception also yields null.
     */
    public static UsersCacheEntity getUserCacheEntityByUserCode(Context context, String userCode) {
        UsersCacheEntity usersCacheEntity = null;

        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(context);
            List<UsersCacheEntity> list = usersCacheEntityDbManager.getQueryBuilder()
                    .where(UsersCacheEntityDao.Properties.User_code.eq(userCode))
                    .where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode))
                    .list();
            if (null != list && list.size() != 0) {
                usersCacheEntity = list.get(0);
            } else {
                List<String> userCodes = new ArrayList<>();
                userCodes.add(userCode);
                // ArrayList.toString puts brackets around the elements, so user code u01 is sent
                // as "[u01]".
                syncUserInfo(context, userCodes.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return usersCacheEntity;
    }

    /**
     * Same lookup and background sync on a miss as getUserCacheEntityByUserCode, but it returns a
     * string. A hit returns the cached IM account id, which can itself be null if that column is
     * empty. A miss or an exception returns the user code unchanged: "u01" comes back as "u01"
     * until a sync has cached that user.
     */
    public static String getUserCodeAccid(Context context,String userCode) {
        UsersCacheEntity usersCacheEntity = null;

        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(context);
            List<UsersCacheEntity> list = usersCacheEntityDbManager.getQueryBuilder()
                    .where(UsersCacheEntityDao.Properties.User_code.eq(userCode))
                    .where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode))
                    .list();
            if (null != list && list.size() != 0) {
                usersCacheEntity = list.get(0);
            } else {
                List<String> userCodes = new ArrayList<>();
                userCodes.add(userCode);
                syncUserInfo(context, userCodes.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return (usersCacheEntity!=null?usersCacheEntity.getIm_accid():userCode);
    }

    /**
     * 从本地缓存及云信中获取用户信息
     */
    public static UsersCacheEntity getUserCacheEntityByAccid(Context context, String faccid) {
        // Matches on the IM account id and the current tenant, and uses NIM user info to fill
        // gaps. A hit returns the cached row. A miss returns a new entity built only from NIM
        // data, or null when NIM has no info either.
        UsersCacheEntity usersCacheEntity = null;
        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(context);

            // The NIM lookup is made before the cache query and may return null; both branches
            // below check for that.
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(faccid);
            List<UsersCacheEntity> list = usersCacheEntityDbManager.getQueryBuilder()
                    .where(UsersCacheEntityDao.Properties.Im_accid.eq(faccid))
                    .where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode))
                    .list();
            // On a hit, only a blank avatar or blank name is filled from NIM. These values are set
            // on the returned object in memory and are not written back to the table.
            if (null != list && list.size() != 0) {
                usersCacheEntity = list.get(0);
                if (nimUserInfo != null) {
                    if (TextUtils.isEmpty(usersCacheEntity.getUser_img())) {
                        usersCacheEntity.setUser_img(nimUserInfo.getAvatar());
                    }
                    if (TextUtils.isEmpty(usersCacheEntity.getUser_name())) {
                        usersCacheEntity.setUser_name(nimUserInfo.getName());
                    }
                }

            } else {
                // The entity built from NIM has a name, an avatar and an account id, but no tenant
                // code or user code, and it is not stored.
                usersCacheEntity = new UsersCacheEntity();
                if (null != nimUserInfo) {
                    usersCacheEntity.setUser_name(nimUserInfo.getName());
                    usersCacheEntity.setUser_img(nimUserInfo.getAvatar());
                    usersCacheEntity.setIm_accid(nimUserInfo.getAccount());
                } else {
                    usersCacheEntity = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }

    /**
     * Unlike the public lookup, this one does not filter by tenant. On a miss it returns an empty
     * new entity rather than null; only an exception leaves it null.
     */
    private UsersCacheEntity getUserCacheEntityByAccidIn(String faccid) {
        UsersCacheEntity usersCacheEntity = null;
        try {
            List<UsersCacheEntity> list = usersCacheEntityDbManager.getQueryBuilder()
                    .where(UsersCacheEntityDao.Properties.Im_accid.eq(faccid))
                    .list();
            if (null != list && list.size() != 0) {
                usersCacheEntity = list.get(0);
            } else {
                usersCacheEntity = new UsersCacheEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }

    /**
     * Deletes every row of both tables for all tenants. The null checks skip a manager that is
     * null.
     */
    public static void clearContactUsersCache() {
        if(tenantAndUsersCacheUpdateLastTimeEntityDbManager != null){
            tenantAndUsersCacheUpdateLastTimeEntityDbManager.deleteAll();
        }
        if(usersCacheEntityDbManager != null){
            usersCacheEntityDbManager.deleteAll();
        }
    }

}
