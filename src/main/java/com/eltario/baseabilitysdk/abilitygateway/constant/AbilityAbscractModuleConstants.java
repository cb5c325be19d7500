/*
 * Holds the class names of the ability implementations as mutable static strings, all empty until
 * AbilityGateWay.loadConf assigns them. Callers pass these values to AbilityGateWay.getAbility, so
 * reading one before the gateway class has been initialised gives an empty string, which
 * SafetyVerify rejects.
 */
package com.eltario.baseabilitysdk.abilitygateway.constant;

/**
 * 全局变量/替换常量
 */
public class AbilityAbscractModuleConstants {
    /**
     * Not final, so any code can reassign an entry at runtime and send later lookups to a
     * different class.
     */
    public static String NET = "";
    public static String DEVICE_VERIFY = "";
    public static String DEVICE_REGISTER = "";
    public static String APK_UPDATE = "";
    public static String LOGIN = "";
    public static String DEVICE_LIST = "";
    public static String DEVICE_BASE_INFO = "";
    public static String DOWNLOAD = "";
    public static String FILE = "";
    public static String LOG = "";
    public static String BUGLY = "";
    public static String ALIPUSH = "";
    public static String UMENG = "";
    public static String HEAD_LOGO = "";
    public static String APP_UPDATE = "";
    public static String NETSERVICEABILITY = "";
    public static String MESSAGESERVICE = "";
    public static String RECORDUSERCLICKEVENT = "";
    public static String IM = "";
    public static String CONTACT = "";
    public static String SCHEDULE = "";
    public static String ATTENDANCE = "";
    public static String WORKBENCH = "";
    public static String MSG_BUS = "";
    public static String MSG_PUSH = "";
    public static String ANNOUNCEMENT = "";
    public static String TODOCENTER = "";
    public static String OTHERS_SERVICE = "";
    public static String IMPORTANT_MSG = "";
}
