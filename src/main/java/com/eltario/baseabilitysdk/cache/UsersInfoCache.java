/*
 * Local cache of user records, stored per tenant with greenDAO, plus a table holding each tenant's
 * last sync time. Network calls through the contact ability fill the user table. A tenant's time
 * row changes only after its user rows are written, so a failed write keeps the old time and the
 * next sync asks from there again. Most lookups filter by the current tenant code. The
 * account-based lookups fill blank name or avatar fields from NIM's user info. A miss by user code
 * starts a background sync and returns at once without waiting.
 */
package com.eltario.baseabilitysdk.cache;

import android.content.Context;
import android.text.TextUtils;

import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.TenantAndUsersCacheUpdateLastTimeEntityDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.UsersCacheEntityDao;
import com.eltario.baseabilitysdk.db.dbmanager.userscache.TenantAndUsersCacheUpdateLastTimeEntityDbManager;
import com.eltario.baseabilitysdk.db.dbmanager.userscache.UsersCacheEntityDbManager;
import com.eltario.baseabilitysdk.entity.dbEntity.TenantAndUsersCacheUpdateLastTimeEntity;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SyncContactsUserModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.zhangke.zlog.ZLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class UsersInfoCache {

    /**
     * Created once at class load and shared by every static method in the class, including the
     * background threads that sync writes from.
     */
    static TenantAndUsersCacheUpdateLastTimeEntityDbManager tenantAndUsersCacheUpdateLastTimeEntityDbManager = new TenantAndUsersCacheUpdateLastTimeEntityDbManager();
    static UsersCacheEntityDbManager usersCacheEntityDbManager = new UsersCacheEntityDbManager();


    public static UsersInfoCache usersInfoCache;
    /**
     * Lazily creates one shared instance with double-checked locking; the static methods below do
     * not use it.
     */
    public static UsersInfoCache getInstance() {
        if (null == usersInfoCache) {
            synchronized (UsersInfoCache.class) {
                if (null == usersInfoCache) {
                    usersInfoCache = new UsersInfoCache();
                }
            }
        }
        return usersInfoCache;
    }


//////通过tenantCode更新/同步某个租户所有人用户
    public static void syncContactsUsers(final Context context, final String tenantCode, String lastUpDateTime) {
        // Asks the server for the users that changed in one tenant since the given time; an empty
        // time is what the helper service passes when the tenant has no stored row.
        ContactAbility contactAbility = AbilityGateWay.getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT);
        // The false flag is passed as given; the result arrives only through the list callback
        // below.
        contactAbility.getAllContactsUsersByTenantCode(context, tenantCode, lastUpDateTime, false, new BaseIntnetCallBack<SyncContactsUserModel>() {
            @Override
            public void doSuccess(String result) {
            }

            @Override
            public void doSuccessData(final List<SyncContactsUserModel> data) {
                // An empty or null reply writes nothing and leaves the tenant's sync time as it
                // was.
                if (data == null || data.size() == 0) {
                    return;
                }
                ZLog.i("syncContactsUsersEnd", "TenantCode:" + tenantCode + "CurrentTime:" + TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DEFAULT_FORMAT), true);
                // The database writes run on their own thread instead of in the callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the first element is used: it carries the new sync time and the
                            // user list.
                            SyncContactsUserModel sm = data.get(0);
                            boolean isInsertU = true;
                            TenantAndUsersCacheUpdateLastTimeEntity entity = new TenantAndUsersCacheUpdateLastTimeEntity();
                            entity.setTenantCode(tenantCode);
                            entity.setLastSyncTime(sm.getSyncTime());
                            List<UsersCacheEntity> usersCacheEntities = new ArrayList<>();
                            // With no user list, isInsertU stays true, so the sync time still
                            // advances even though no users were written.
                            if (sm.getUsersData() != null) {
                                for (UsersCacheEntity usersDatum : sm.getUsersData()) {
                                    // The tenant code is stamped on every row because lookups
                                    // filter on it.
                                    usersDatum.setTenant_code(tenantCode);
                                    usersCacheEntities.add(usersDatum);
                                }
                                // One batch insert-or-replace; its result decides whether the sync
                                // time is saved.
                                isInsertU = usersCacheEntityDbManager.insertOrReplaceList(usersCacheEntities); ////是否插入或者更新user信息成功
                            }

                            if (isInsertU) {  ///如果更新/插入用户信息成功则更新/插入更新table
                                // Updates the existing time row if there is one, so repeated syncs
                                // do not add rows for the same tenant.
                                TenantAndUsersCacheUpdateLastTimeEntity lastTimeEntity = UsersInfoCache.getTenantAndUsersCacheUpdateLastTime(tenantCode);
                                if (lastTimeEntity == null) {
                                    tenantAndUsersCacheUpdateLastTimeEntityDbManager.insert(entity);///插入更新信息
                                } else {  //update
                                    lastTimeEntity.setLastSyncTime(entity.getLastSyncTime());
                                    tenantAndUsersCacheUpdateLastTimeEntityDbManager.update(lastTimeEntity);///更新信息
                                }
                            }
                        } catch (Exception e) {
                            // An exception here is only logged; if it happens before the time row
                            // is written, the next sync reuses the old time.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            // A network failure is ignored, so the stored time is unchanged and the next sync
            // tries from the same point.
            @Override
            public void doFailed(String error) {

            }
        });
    }


    /**
     * Fetches user records for the given code string and saves each one. The callers pass a list's
     * toString(), so one code "U001" arrives as "[U001]". Each record is inserted; if that fails
     * an update is tried, and if that also fails the user sees a toast.
     */
    public static void syncUserInfo(final Context context, String userCode) {
        ContactAbility contactAbility = AbilityGateWay.getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.getUserInfoByUserCode(context, userCode, false, new BaseIntnetCallBack<UsersCacheEntity>() {
            @Override
            public void doSuccess(String result) {
            }

            @Override
            public void doSuccessData(List<UsersCacheEntity> data) {
                if (data == null || data.size() == 0) {
                    return;
                }
                try {
                    List<UsersCacheEntity> usersCacheEntities = new ArrayList<>();
                    if (data != null) {
                        for (UsersCacheEntity user : data) {
                            // A record with no tenant code gets the current tenant, so the
                            // tenant-filtered lookups can find it.
                            if (TextUtils.isEmpty(user.getTenant_code())) {
                                user.setTenant_code(UserData.getInstance().getCurrentTanentCode(context));
                            }
                            usersCacheEntities.add(user);
                            // Insert is tried first, and update only when insert reports failure.
                            boolean isInsert = usersCacheEntityDbManager.insert(user); ////是否插入或者更新user信息成功
                            if (!isInsert) {
                                isInsert = usersCacheEntityDbManager.update(user);////尝试更新一下
                                if (!isInsert) {
                                    ToastComponent.info(context, "数据同步失败");
                                }
                            }


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doFailed(String error) {

            }
        });
    }


    /**
     * If a tenant has more than one row, the last one in query order is returned; with no rows,
     * null.
     */
    public static TenantAndUsersCacheUpdateLastTimeEntity getTenantAndUsersCacheUpdateLastTime(String tenantCode) {
        List<TenantAndUsersCacheUpdateLastTimeEntity> list = tenantAndUsersCacheUpdateLastTimeEntityDbManager.getQueryBuilder().where(TenantAndUsersCacheUpdateLastTimeEntityDao.Properties.TenantCode.eq(tenantCode)).list();
        if (list != null && list.size() != 0) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }


    /**
     * Returns the IM account of the cached user with this code in the current tenant. On a miss or
     * an exception it returns the code itself, so "U001" with no cache row gives "U001". A cached
     * row with no account gives null.
     */
    public static String getUserCodeAccid(final Context context, String user_code) {
        UsersCacheEntity usersCacheEntity = null;
        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(context);
            QueryBuilder qb = usersCacheEntityDbManager.getQueryBuilder();
            List<UsersCacheEntity> matchList = qb.where(UsersCacheEntityDao.Properties.User_code.eq(user_code)).where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode)).list();
            if (matchList != null && matchList.size() != 0) {
                usersCacheEntity = matchList.get(0);
            } else {
                List<String> userCodes = new ArrayList<>();
                userCodes.add(user_code);
                // The sync runs in the background, so this call still returns the code; a later
                // call can hit once the row is saved.
                syncUserInfo(context, userCodes.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity != null ? usersCacheEntity.getIm_accid() : user_code;
    }


    ////通过IM的 Accid 获取用户信息
    public static UsersCacheEntity getUserCacheEntityByAccid(final Context context, String Accid) {
        // Looks up the cached user by IM account in the current tenant and fills in from NIM's
        // user info. None of the changes made here are saved to the database.
        UsersCacheEntity usersCacheEntity = null;
        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(context);
            // May be null; every use below checks for that first.
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(Accid);

            QueryBuilder qb = usersCacheEntityDbManager.getQueryBuilder();
            List<UsersCacheEntity> matchList = qb.where(UsersCacheEntityDao.Properties.Im_accid.eq(Accid)).where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode)).list();

            if (matchList != null && matchList.size() != 0) {
                usersCacheEntity = matchList.get(0);
                if (nimUserInfo != null) {
                    // Only blank fields are filled, so a name or avatar already cached takes
                    // priority over NIM's.
                    if (TextUtils.isEmpty(usersCacheEntity.getUser_img())) {
                        usersCacheEntity.setUser_img(nimUserInfo.getAvatar());
                    }
                    if (TextUtils.isEmpty(usersCacheEntity.getUser_name())) {
                        usersCacheEntity.setUser_name(nimUserInfo.getName());
                    }
                }

            } else {
                // On a cache miss, a temporary entity is built from NIM's data alone, holding only
                // a name, an avatar and the account.
                usersCacheEntity = new UsersCacheEntity();
                if (nimUserInfo != null) {
                    usersCacheEntity.setUser_name(nimUserInfo.getName());
                    usersCacheEntity.setUser_img(nimUserInfo.getAvatar());
                    usersCacheEntity.setIm_accid(nimUserInfo.getAccount());
                } else {
                    // Null when neither the cache nor NIM knows the account.
                    usersCacheEntity = null;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }


    /**
     * The same lookup by user code as getUserCodeAccid, but it returns the entity, or null on a
     * miss; the sync started on a miss means a later call may succeed.
     */
    public static UsersCacheEntity getUserCacheEntityByUserCode(final Context context, String user_code) {
        UsersCacheEntity usersCacheEntity = null;
        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(context);
            QueryBuilder qb = usersCacheEntityDbManager.getQueryBuilder();
            List<UsersCacheEntity> matchList = qb.where(UsersCacheEntityDao.Properties.User_code.eq(user_code)).where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode)).list();
            if (matchList != null && matchList.size() != 0) {
                usersCacheEntity = matchList.get(0);
            } else {
                List<String> userCodes = new ArrayList<>();
                userCodes.add(user_code);
                syncUserInfo(context, userCodes.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }


    //通过IM的 Accid 和 租户Code 获取用户信息
    public static UsersCacheEntity getUserCacheEntityByAccidAndTenantCode(String Accid, String tenantCode) {
        // Takes the tenant code from the caller instead of the current tenant. A miss returns
        // null, with no NIM-built fallback, which is what TanentHelper relies on for its
        // membership test.
        UsersCacheEntity usersCacheEntity = null;
        try {
            NimUserInfo nimUserInfo = NIMClient.getService(UserService.class).getUserInfo(Accid);
            QueryBuilder qb = usersCacheEntityDbManager.getQueryBuilder();
            List<UsersCacheEntity> matchList = qb.where(UsersCacheEntityDao.Properties.Im_accid.eq(Accid)).where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode)).list();
            if (matchList != null && matchList.size() != 0) {
                usersCacheEntity = matchList.get(0);

                if (nimUserInfo != null) {
                    if (TextUtils.isEmpty(usersCacheEntity.getUser_img())) {
                        usersCacheEntity.setUser_img(nimUserInfo.getAvatar());
                    }
                    if (TextUtils.isEmpty(usersCacheEntity.getUser_name())) {
                        usersCacheEntity.setUser_name(nimUserInfo.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }


    /**
     * The numeric uid is compared as its decimal string, so 42 matches a stored "42". The tenant
     * comes from the application context.
     */
    public static UsersCacheEntity getUserCacheEntityByUid(long uid) {
        UsersCacheEntity usersCacheEntity = null;
        try {
            String tenantCode = UserData.getInstance().getCurrentTanentCode(AppData.getInstance().getContext());
            QueryBuilder qb = usersCacheEntityDbManager.getQueryBuilder();
            List<UsersCacheEntity> matchList = qb.where(UsersCacheEntityDao.Properties.U_id.eq(String.valueOf(uid))).where(UsersCacheEntityDao.Properties.Tenant_code.eq(tenantCode)).list();
            if (matchList != null && matchList.size() != 0) {
                usersCacheEntity = matchList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }


    /**
     * Has no tenant filter, so the first row for the account in any tenant wins. A miss returns an
     * empty entity rather than null; null comes back only after an exception.
     */
    private UsersCacheEntity getUserCacheEntityByAccidIn(String Accid) {
        UsersCacheEntity usersCacheEntity = null;
        try {
            QueryBuilder qb = usersCacheEntityDbManager.getQueryBuilder();
            List<UsersCacheEntity> matchList = null;
            matchList = qb.where(UsersCacheEntityDao.Properties.Im_accid.eq(Accid)).list();
            if (matchList != null && matchList.size() != 0) {
                usersCacheEntity = matchList.get(0);
            } else {
                usersCacheEntity = new UsersCacheEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usersCacheEntity;
    }


    /**
     * Empties both tables; the helper service then finds no time row and syncs each tenant with an
     * empty time.
     */
    public static void clearContactUsersCache() {
        if(tenantAndUsersCacheUpdateLastTimeEntityDbManager!=null){
            tenantAndUsersCacheUpdateLastTimeEntityDbManager.deleteAll();
        }
        if(usersCacheEntityDbManager!=null){
            usersCacheEntityDbManager.deleteAll();
        }
    }
}
