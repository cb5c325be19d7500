/*
 * Acts as a reflection-based service locator that turns a fully qualified class name into a
 * cached, lazily created instance. Loading the class builds the singleton, whose constructor calls
 * init: init fetches the SafetyVerify singleton, creates an empty cache and fills the shared
 * constants with class names through loadConf. getAbility first asks SafetyVerify to accept the
 * name, then returns the cached object or creates one by reflection and stores it. The verifier,
 * the cache and the constants are all static state that every caller shares.
 */
package com.eltario.baseabilitysdk.abilitygateway.internal;

import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.safe.SafetyVerify;

import java.util.HashMap;
import java.util.Map;

/**
 * 能力网关
 */
public class AbilityGateWay {
    /**
     * Cache from class name to its created instance. It is filled only after a successful
     * creation, so stored values are non-null.
     */
    private static Map<String, Object> sAbilityMap ;
    /**
     * While this is null, getAbility returns null for every name without trying to create
     * anything.
     */
    private static SafetyVerify sSafetyVerify;
    /**
     * Declared after the two fields above, which have no initialisers. The values set by the
     * constructor's init call therefore are not overwritten later in static initialisation.
     */
    private static final AbilityGateWay sInstance = new AbilityGateWay();
    public static AbilityGateWay getInstance() {
        return sInstance;
    }
    /**
     * Runs once during class initialisation, so the constants and cache are ready before
     * getInstance returns.
     */
    private AbilityGateWay() {
        init();
    }
    /**
     * Public and repeatable. A second call replaces the cache with a new empty map, so later
     * lookups create fresh instances, and it reassigns every constant through loadConf.
     */
    public static void init() {
        //安全验证
        sSafetyVerify = SafetyVerify.getInstance();
        sAbilityMap = new HashMap<>();
        loadConf();
    }

    /**
     * Maps each constant to a concrete class name. A name is checked only when getAbility reflects
     * on it: a missing class shows up as a logged exception and a null result.
     */
    public static void loadConf(){
        AbilityAbscractModuleConstants.NET = "com.eltario.baseabilitysdk.ability.sdkability.NetAbility";
        AbilityAbscractModuleConstants.DEVICE_VERIFY =  "com.eltario.baseabilitysdk.ability.sdkability.DeviceVerifyAbility";
        AbilityAbscractModuleConstants.DEVICE_REGISTER =  "com.eltario.baseabilitysdk.ability.sdkability.DeviceRegisterAbility";
        AbilityAbscractModuleConstants.APK_UPDATE =  "com.eltario.baseabilitysdk.ability.sdkability.ApkUpdateAbility";
        AbilityAbscractModuleConstants.LOGIN =  "com.eltario.baseabilitysdk.ability.sdkability.LoginAbility";
        AbilityAbscractModuleConstants.DEVICE_LIST = "com.eltario.baseabilitysdk.ability.sdkability.DeviceAbility";
        AbilityAbscractModuleConstants.DEVICE_BASE_INFO = "com.eltario.baseabilitysdk.ability.baseability.DeviceBaseInfoAbility";
        AbilityAbscractModuleConstants.DOWNLOAD = "com.eltario.baseabilitysdk.ability.baseability.DownloadAbility";
        AbilityAbscractModuleConstants.FILE = "com.eltario.baseabilitysdk.ability.baseability.FileAbility";
        AbilityAbscractModuleConstants.LOG = "com.eltario.baseabilitysdk.ability.baseability.LogAbility";
        AbilityAbscractModuleConstants.BUGLY = "com.eltario.baseabilitysdk.ability.sdkability.BugCollectAbility";
        AbilityAbscractModuleConstants.ALIPUSH = "com.eltario.baseabilitysdk.ability.sdkability.AliPushAbility";
        AbilityAbscractModuleConstants.UMENG = "com.eltario.baseabilitysdk.ability.sdkability.ShareAbility";
        AbilityAbscractModuleConstants.HEAD_LOGO = "com.eltario.baseabilitysdk.ability.sdkability.UPFileAbility";
        AbilityAbscractModuleConstants.NETSERVICEABILITY = "com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility";
        AbilityAbscractModuleConstants.MESSAGESERVICE = "com.eltario.baseabilitysdk.ability.baseability.MessageAbility";
        AbilityAbscractModuleConstants.RECORDUSERCLICKEVENT = "com.eltario.baseabilitysdk.ability.sdkability.RecordUserClickEventAbility";
        AbilityAbscractModuleConstants.IM = "com.eltario.baseabilitysdk.ability.sdkability.IMAbility";
        AbilityAbscractModuleConstants.CONTACT = "com.eltario.baseabilitysdk.ability.sdkability.ContactAbility";
        AbilityAbscractModuleConstants.SCHEDULE = "com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility";
        AbilityAbscractModuleConstants.ATTENDANCE = "com.lorrirex.ilink.attendance.ability.AttendanceAbility";
        AbilityAbscractModuleConstants.WORKBENCH = "com.eltario.baseabilitysdk.ability.sdkability.WorkBenchAbility";

        AbilityAbscractModuleConstants.ANNOUNCEMENT = "com.eltario.baseabilitysdk.ability.sdkability.AnnouncementAbility";
        AbilityAbscractModuleConstants.TODOCENTER = "com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility";
        AbilityAbscractModuleConstants.OTHERS_SERVICE = "com.eltario.baseabilitysdk.ability.sdkability.OthersAbility";

        AbilityAbscractModuleConstants.IMPORTANT_MSG = "com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility";
    }

    /**
     * Generic return type with an unchecked cast. A wrong T fails with ClassCastException at the
     * caller's assignment, not here. Example: the first getAbility(NET) creates a NetAbility and
     * caches it, and a second call returns that same object.
     */
    public <T> T getAbility(String className){
        Object object = null;
        if(sSafetyVerify != null) {
            //安全验证方式
            if(!sSafetyVerify.safeVerify(className)) return null;
            if (sAbilityMap.containsKey(className) && sAbilityMap.get(className) != null) {
                object = sAbilityMap.get(className);
            } else {
                try {
                    // Needs an accessible no-argument constructor. Any failure is caught and
                    // printed, nothing is cached and null is returned, so the next call for the
                    // same name tries again.
                    object = Class.forName(className).newInstance();
                    sAbilityMap.put(className , object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return (T) object;
    }
}
